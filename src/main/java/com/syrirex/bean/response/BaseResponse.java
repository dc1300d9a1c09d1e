package com.syrirex.bean.response;

/**
 * Result code (0 is success) and message of a BaseProtocolBean reply.
 */
public class BaseResponse {

	private int resultCode;	//0 成功
	private String message;

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
