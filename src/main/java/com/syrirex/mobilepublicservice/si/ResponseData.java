/*
 * Plain holder. dataList stays null until set, and ListPensionQueryAdapter counts a null list as
 * empty.
 */
package com.syrirex.mobilepublicservice.si;

import com.syrirex.mobilepublicservice.adapter.PensionData;
import java.util.List;

/**
 * What SIqueryManage.query returns: code, message and, on code 0, the rows.
 */
public class ResponseData {

	private int resultCode;	//0 成功
	private String message;
	private List<PensionData> dataList;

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

	public List<PensionData> getDataList() {
		return dataList;
	}

	public void setDataList(List<PensionData> dataList) {
		this.dataList = dataList;
	}
}
