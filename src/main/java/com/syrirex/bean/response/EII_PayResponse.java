/*
 * Adds a page of EII_Pay rows, paging counts and a title to BaseResponse's code and message. Only
 * dataSize and payList can be read back; pageCount, pageIndex and title have setters only. payList
 * stays null until set.
 */
package com.syrirex.bean.response;

import com.syrirex.bean.data.EII_Pay;
import java.util.List;

/**
 * One page of EII_Pay rows as EII_PayBean's parser fills it.
 */
public class EII_PayResponse extends BaseResponse {

	private int dataSize;	//总条数
	private int pageCount;	//总页数
	private int pageIndex;	//当前页
	private String title;	//标题
	private List<EII_Pay> payList;	//DATALIST

	public int getDataSize() {
		return dataSize;
	}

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

	public List<EII_Pay> getPayList() {
		return payList;
	}

	public void setPayList(List<EII_Pay> payList) {
		this.payList = payList;
	}
}
