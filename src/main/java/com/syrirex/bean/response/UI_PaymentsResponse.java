package com.syrirex.bean.response;

import com.syrirex.bean.data.UI_Payments;
import java.util.List;

/**
 * One page of UI_Payments rows as UI_PaymentsBean's parser fills it.
 */
public class UI_PaymentsResponse extends BaseResponse {

	private int dataSize;	//总条数
	private int pageCount;	//总页数
	private int pageIndex;	//当前页
	private String title;	//标题
	private List<UI_Payments> paymentsList;	//DATALIST

	public void setDataSize(int dataSize) {
		this.dataSize = dataSize;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setPaymentsList(List<UI_Payments> paymentsList) {
		this.paymentsList = paymentsList;
	}
}
