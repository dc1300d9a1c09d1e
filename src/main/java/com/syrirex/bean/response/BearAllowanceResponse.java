package com.syrirex.bean.response;

import com.syrirex.bean.data.Bear;
import java.util.List;

/**
 * One page of Bear rows as BearAllowanceBean's parser fills it.
 */
public class BearAllowanceResponse extends BaseResponse {

	private int dataSize;	//总条数
	private int pageCount;	//总页数
	private int pageIndex;	//当前页
	private String title;	//标题
	private List<Bear> bearList;	//DATALIST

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

	public void setBearList(List<Bear> bearList) {
		this.bearList = bearList;
	}
}
