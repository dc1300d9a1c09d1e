/*
 * Mutable holder for the fields shared by every BaseProtocolBean request. It has the same shape as
 * BaseParam except that AAC058 replaces AAC003. Fields start null and are stored unchecked, so
 * each one a request needs must be set before signing.
 */
package com.syrirex.bean.request;

/**
 * Fields every BaseProtocolBean request sends; subclasses add their own.
 */
public class BaseRequest {

	private String AAC002;	//身份证号
	private String AAC058;	//证件类型
	private String apiKey;	//接入方标识
	private String devType;	//设备类型
	private String devId;	//设备标识
	private String outFlowseq;	//外部流水号
	private String apiSign;	//签名密钥，发送前由EncodeSHA换成签名

	public String getAAC002() {
		return AAC002;
	}

	public void setAAC002(String AAC002) {
		this.AAC002 = AAC002;
	}

	public String getAAC058() {
		return AAC058;
	}

	public void setAAC058(String AAC058) {
		this.AAC058 = AAC058;
	}

	public String getApiKey() {
		return apiKey;
	}

	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}

	public String getDevType() {
		return devType;
	}

	public void setDevType(String devType) {
		this.devType = devType;
	}

	public String getDevId() {
		return devId;
	}

	public void setDevId(String devId) {
		this.devId = devId;
	}

	public String getOutFlowseq() {
		return outFlowseq;
	}

	public void setOutFlowseq(String outFlowseq) {
		this.outFlowseq = outFlowseq;
	}

	public String getApiSign() {
		return apiSign;
	}

	public void setApiSign(String apiSign) {
		this.apiSign = apiSign;
	}
}
