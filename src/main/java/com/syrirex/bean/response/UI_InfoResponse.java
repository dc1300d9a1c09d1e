/*
 * Mutable bean extending BaseResponse with fourteen String fields, the first nine about a person
 * and the last five about their employer. The split exists only in declaration order, since every
 * field has the same plain accessor pair. No value is parsed, so rates, amounts and year-months
 * reach callers as the exact text that was set.
 */
package com.syrirex.bean.response;

public class UI_InfoResponse extends BaseResponse{
	private String AAC006	;	//个人封存基数
	private String AAC009	;	//人员类别
	private String AAC002	;	//社会保险号
	private String AAC028	;	//个人身份证号码或其他身份证号码
	private String AJC052	;	//个人缴费费率
	private String AAC007	;	//参加工作时间
	private String AAC008	;	//人员状态(个人)
	private String AAC004	;	//性别
	private String AAC003	;	//姓名
	///单位信息
	private String AAB069	;	//单位名称
	private String AAE116	;	//单位基本情况
	private String AAC040	;	//单位缴纳金额
	private String AAC049	;	//应缴费年月
	private String AJC050	;	//单位缴存费率
	
	/**
	 * Getter order differs from field order, which has no effect on behavior; JavaBeans keeps
	 * names like AAC003 and AJC050 capitalized because their first two letters are uppercase.
	 */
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
	public String getAAC028() {
		return AAC028;
	}
	public void setAAC028(String aAC028) {
		AAC028 = aAC028;
	}
	public String getAAC007() {
		return AAC007;
	}
	public void setAAC007(String aAC007) {
		AAC007 = aAC007;
	}
	public String getAAC049() {
		return AAC049;
	}
	public void setAAC049(String aAC049) {
		AAC049 = aAC049;
	}
	public String getAJC050() {
		return AJC050;
	}
	public void setAJC050(String aJC050) {
		AJC050 = aJC050;
	}
	public String getAAC009() {
		return AAC009;
	}
	public void setAAC009(String aAC009) {
		AAC009 = aAC009;
	}
	public String getAAC040() {
		return AAC040;
	}
	public void setAAC040(String aAC040) {
		AAC040 = aAC040;
	}
	public String getAAC008() {
		return AAC008;
	}
	public void setAAC008(String aAC008) {
		AAC008 = aAC008;
	}
	public String getAJC052() {
		return AJC052;
	}
	/**
	 * Stored as given, so a rate in any form, including blank or null, is accepted without checks.
	 */
	public void setAJC052(String aJC052) {
		AJC052 = aJC052;
	}
	public String getAAE116() {
		return AAE116;
	}
	public void setAAE116(String aAE116) {
		AAE116 = aAE116;
	}
	public String getAAB069() {
		return AAB069;
	}
	public void setAAB069(String aAB069) {
		AAB069 = aAB069;
	}
	
}
