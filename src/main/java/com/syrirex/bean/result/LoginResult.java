/*
 * Collects nine string fields and one SIInfo object on top of BaseResult: AAC000 to AAC006, AAC100
 * and AAC903. Each has a plain getter and setter.
 */
package com.syrirex.bean.result;

import com.syrirex.bean.data.SIInfo;

public class LoginResult extends BaseResult {

	/**
	 * AAC100, AAC002, AAC003 and AAC903 also appear under the same names in GetModelResult.
	 */
	private String AAC100;
		
	private String AAC000;
	
	private String AAC001;
	
	private String AAC002;
	
	private String AAC003;
	
	private String AAC004;
	
	private String AAC005;
	
	private String AAC006;
	
	private String AAC903;
	
	private SIInfo siInfo;

	public String getAAC100() {
		return AAC100;
	}

	public void setAAC100(String aAC100) {
		AAC100 = aAC100;
	}

	public String getAAC000() {
		return AAC000;
	}

	public void setAAC000(String aAC000) {
		AAC000 = aAC000;
	}

	public String getAAC001() {
		return AAC001;
	}

	public void setAAC001(String aAC001) {
		AAC001 = aAC001;
	}

	public String getAAC002() {
		return AAC002;
	}

	public void setAAC002(String aAC002) {
		AAC002 = aAC002;
	}

	public String getAAC003() {
		return AAC003;
	}

	public void setAAC003(String aAC003) {
		AAC003 = aAC003;
	}

	public String getAAC004() {
		return AAC004;
	}

	public void setAAC004(String aAC004) {
		AAC004 = aAC004;
	}

	public String getAAC005() {
		return AAC005;
	}

	public void setAAC005(String aAC005) {
		AAC005 = aAC005;
	}

	public String getAAC006() {
		return AAC006;
	}

	public void setAAC006(String aAC006) {
		AAC006 = aAC006;
	}

	public String getAAC903() {
		return AAC903;
	}

	public void setAAC903(String aAC903) {
		AAC903 = aAC903;
	}

	public SIInfo getSiInfo() {
		return siInfo;
	}

	/**
	 * Keeps the reference passed in, so later changes to that SIInfo object are visible through
	 * getSiInfo.
	 */
	public void setSiInfo(SIInfo siInfo) {
		this.siInfo = siInfo;
	}

	
}
