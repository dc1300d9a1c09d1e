package com.syrirex.mobilepublicservice.config;

/**
 * The logged-in person, kept for the whole run: set at login, read by the screens and requests.
 */
public class BusinessConfig {

	public static String LOGIN_NAME;	//姓名

	public static String LOGIN_CARDNO;	//身份证号

	public static String LOGIN_MOBILENO;	//手机号

	public static String AAC100;	//用户渠道标识

	public static String batchID;	//认证批次号
}
