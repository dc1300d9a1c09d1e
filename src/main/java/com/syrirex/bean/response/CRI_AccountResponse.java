/*
 * Mutable bean extending BaseResponse that stores six String values; each getter returns exactly
 * what its setter last stored, null until set, with no parsing or validation.
 */
package com.syrirex.bean.response;

public class CRI_AccountResponse extends BaseResponse{
	private String AAC003		;	//姓名
	private String AAC002		;	//个人编号
	private String AAE002		;	//缴费期
	private String AAE240		;	//基本养老金账户
	private String AAE245		;	//企业年金储存额
	private String AAE250		;	//职业年金存储额
	
	public String getAAC003() {
		return AAC003;
	}
	/**
	 * The parameter differs from the field only in letter case, so the bare AAC003 on the left
	 * resolves to the field; a same-named parameter would need this.
	 */
	public void setAAC003(String aAC003) {
		AAC003 = aAC003;
	}
	public String getAAC002() {
		return AAC002;
	}
	public void setAAC002(String aAC002) {
		AAC002 = aAC002;
	}
	public String getAAE002() {
		return AAE002;
	}
	public void setAAE002(String aAE002) {
		AAE002 = aAE002;
	}
	public String getAAE240() {
		return AAE240;
	}
	public void setAAE240(String aAE240) {
		AAE240 = aAE240;
	}
	public String getAAE245() {
		return AAE245;
	}
	public void setAAE245(String aAE245) {
		AAE245 = aAE245;
	}
	public String getAAE250() {
		return AAE250;
	}
	public void setAAE250(String aAE250) {
		AAE250 = aAE250;
	}
	
}
