package com.syrirex.bean.response;

import com.syrirex.bean.data.UI_Deal;
import java.util.List;

/**
 * One page of UI_Deal rows as UI_DealBean's parser fills it.
 */
public class UI_DealResponse extends BaseResponse {

	private int dataSize;	//总条数
	private int pageCount;	//总页数
	private int pageIndex;	//当前页
	private String title;	//标题
	private List<UI_Deal> dealList;	//DATALIST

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

	public void setDealList(List<UI_Deal> dealList) {
		this.dealList = dealList;
	}
}
