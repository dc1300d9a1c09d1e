/*
 * Mutable bean extending BaseResponse with eight String fields for a person and their employer;
 * each setter stores its argument unchanged and each getter returns it, or null if it was never
 * set.
 */
package com.syrirex.bean.response;

public class EII_InfoResponse extends BaseResponse{
	private String AAC003		;	//姓名
	private String AAC002		;	//个人编号
	private String AAB301		;	//行政区
	private String AAB069		;	//单位名称
	private String AAC040		;	//单位缴金额
	private String AAZ113		;	//医疗类别
	private String AAC049		;	//开始工作年月
	private String AAC008		;	//参保状态
	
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
	public String getAAC040() {
		return AAC040;
	}
	public void setAAC040(String aAC040) {
		AAC040 = aAC040;
	}
	public String getAAZ113() {
		return AAZ113;
	}
	public void setAAZ113(String aAZ113) {
		AAZ113 = aAZ113;
	}
	public String getAAC049() {
		return AAC049;
	}
	public void setAAC049(String aAC049) {
		AAC049 = aAC049;
	}
	/**
	 * Returned as raw text; no set of allowed status values is enforced here, so whatever string a
	 * caller set, including null, comes back unchanged.
	 */
	public String getAAC008() {
		return AAC008;
	}
	public void setAAC008(String aAC008) {
		AAC008 = aAC008;
	}
	
}
