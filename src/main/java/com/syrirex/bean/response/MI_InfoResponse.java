/*
 * Mutable bean extending BaseResponse with eight String fields for a person, their employer and
 * account status; every accessor stores or returns its field unchanged, and each field is null
 * until set.
 */
package com.syrirex.bean.response;

public class MI_InfoResponse extends BaseResponse{
	private String AAC003	;	//姓名
	private String AAC002	;	//个人编号
	private String AAB301	;	//行政区
	private String AAB069	;	//单位名称
	private String AAC006	;	//个人账户情况
	private String AAC004	;	//性别
	private String AAC012	;	//本息情况
	/**
	 * Like the other fields, this one is plain text with no default value; getAAC040 returns null
	 * until setAAC040 has been called.
	 */
	private String AAC040	;
	
	public String getAAC003() {
		return AAC003;
	}
	public void setAAC003(String aAC003) {
		AAC003 = aAC003;
	}
	public String getAAC002() {
		return AAC002;
	}
	public void setAAC002(String aAC002) {
		AAC002 = aAC002;
	}
	public String getAAB301() {
		return AAB301;
	}
	public void setAAB301(String aAB301) {
		AAB301 = aAB301;
	}
	public String getAAB069() {
		return AAB069;
	}
	public void setAAB069(String aAB069) {
		AAB069 = aAB069;
	}
	public String getAAC004() {
		return AAC004;
	}
	public void setAAC004(String aAC004) {
		AAC004 = aAC004;
	}
	public String getAAC006() {
		return AAC006;
	}
	public void setAAC006(String aAC006) {
		AAC006 = aAC006;
	}
	public String getAAC012() {
		return AAC012;
	}
	public void setAAC012(String aAC012) {
		AAC012 = aAC012;
	}
	public String getAAC040() {
		return AAC040;
	}
	public void setAAC040(String aAC040) {
		AAC040 = aAC040;
	}
	
}
