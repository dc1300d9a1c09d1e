/*
 * Mutable bean extending BaseResponse holding fifteen String fields about one person and their
 * employer. Figures such as wage amounts, ratios and year-month dates are kept as text, and
 * nothing here converts or checks them. Each accessor pair only stores and returns its field, so a
 * field reads null until its setter has been called.
 */
package com.syrirex.bean.response;

public class EEI_InfoResponse extends BaseResponse{
	private String AAC003	;	//姓名
	private String AAB019	;	//比例
	private String AAB069	;	//单位名称
	private String AAB100	;	//明细单位编号
	private String AAC002	;	//个人编号
	private String AAC004	;	//性别
	private String AAC007	;	//参加工作年月
	private String AAC008	;	//状态(暂停交费)
	private String AAC013	;	//封存标识
	private String AAC040	;	//缴费工资额
	private String AAC041	;	//工资列本金额
	private String AAC049	;	//开始缴费年月
	private String AAE206	;	//封存时间
	private String AIC160	;	//显示标志
	private String AAB301	;	//行政区代码
	
	/**
	 * Because the first two letters are capitals, the JavaBeans rule keeps the property name
	 * derived from getAAC003 as AAC003 instead of lowercasing it.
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
	public String getAAB069() {
		return AAB069;
	}
	public void setAAB069(String aAB069) {
		AAB069 = aAB069;
	}
	public String getAAB100() {
		return AAB100;
	}
	public void setAAB100(String aAB100) {
		AAB100 = aAB100;
	}
	public String getAAB019() {
		return AAB019;
	}
	/**
	 * The value is stored as given; since the ratio arrives as text, nothing here rejects an
	 * out-of-range or malformed figure.
	 */
	public void setAAB019(String aAB019) {
		AAB019 = aAB019;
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
	public String getAIC160() {
		return AIC160;
	}
	public void setAIC160(String aIC160) {
		AIC160 = aIC160;
	}
	public String getAAC013() {
		return AAC013;
	}
	public void setAAC013(String aAC013) {
		AAC013 = aAC013;
	}
	public String getAAE206() {
		return AAE206;
	}
	public void setAAE206(String aAE206) {
		AAE206 = aAE206;
	}
	public String getAAC008() {
		return AAC008;
	}
	public void setAAC008(String aAC008) {
		AAC008 = aAC008;
	}
	public String getAAC040() {
		return AAC040;
	}
	public void setAAC040(String aAC040) {
		AAC040 = aAC040;
	}
	public String getAAB301() {
		return AAB301;
	}
	public void setAAB301(String aAB301) {
		AAB301 = aAB301;
	}
	public String getAAC041() {
		return AAC041;
	}
	public void setAAC041(String aAC041) {
		AAC041 = aAC041;
	}
	
}
