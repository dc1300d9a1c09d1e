/*
 * Holds two strings, AAE100 and AAE013, on top of BaseResult, each read and written by plain
 * accessors.
 */
package com.syrirex.bean.result;

public class AppealResult extends BaseResult{
	
	private String AAE100;
	
	private String AAE013;

	public String getAAE100() {
		return AAE100;
	}

	public void setAAE100(String aAE100) {
		AAE100 = aAE100;
	}

	public String getAAE013() {
		return AAE013;
	}

	public void setAAE013(String aAE013) {
		AAE013 = aAE013;
	}
	
	
}
