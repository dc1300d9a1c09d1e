/*
 * Static settings; only the last four are final, so the others can be changed at run time.
 */
package com.syrirex.config;

public class AeyeConfig {

	public static String HEAD = "http://";
	
	public static String IP = "203.0.113.10:9002";
	
	public static String WSDL = "/api/bags/";
	
	/**
	 * Joined once when the class loads, so later changes to HEAD, IP or WSDL leave it unchanged.
	 */
	public static String POS_ADDR = HEAD + IP + WSDL;

	public static String ADDR_FILE = "system_ip";
	
	public static int TIMEOUT = 30000;
	
	public static float FACE_RECOGNIZE_VIS_THRESHOLD = 0.514f;
	
	public static float FACE_APPEAL_VIS_THRESHOLS = 0.44f;
	
	
	public static final int MODEL_OK = 1;

	public static final int MODEL_FAIL = 0;

	public static final int BIOTYPE = 11;

	public static final int MODELTYPE = 111;
}
