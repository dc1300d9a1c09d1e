/*
 * Mutable bean extending BaseResponse with seven String fields for one person's account figures;
 * accessor pairs only pass references in and out, and no arithmetic links the accumulated amounts
 * to one another.
 */
package com.syrirex.bean.response;

public class MI_AccountResponse extends BaseResponse{
	private String AAC003		;	//姓名
	private String AAC002		;	//个人编号
	private String AAE252		;	//账户累计利息额
	private String BAE262		;	//账户累计个人缴费
	private String BAE266		;	//账户累计利息数额
	private String AAE250		;	//职业年金存储额
	private String AAE240		;	//基本养老金账户【基本养老金账户】
	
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
	public String getAAE252() {
		return AAE252;
	}
	public void setAAE252(String aAE252) {
		AAE252 = aAE252;
	}
	public String getBAE262() {
		return BAE262;
	}
	/**
	 * The parameter's lowercase first letter makes it distinct from BAE262, so the unqualified
	 * assignment writes the field rather than the parameter.
	 */
	public void setBAE262(String bAE262) {
		BAE262 = bAE262;
	}
	public String getBAE266() {
		return BAE266;
	}
	public void setBAE266(String bAE266) {
		BAE266 = bAE266;
	}
	public String getAAE250() {
		return AAE250;
	}
	public void setAAE250(String aAE250) {
		AAE250 = aAE250;
	}
	public String getAAE240() {
		return AAE240;
	}
	public void setAAE240(String aAE240) {
		AAE240 = aAE240;
	}
	
}
