package com.syrirex.bean.response;

import com.syrirex.bean.data.MI_Detail;
import java.util.List;

/**
 * One page of MI_Detail rows as MI_DetailBean's parser fills it.
 */
public class MI_DetailResponse extends BaseResponse {

	private int dataSize;	//总条数
	private int pageCount;	//总页数
	private int pageIndex;	//当前页
	private String title;	//标题
	private List<MI_Detail> detailList;	//DATALIST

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

	public void setDetailList(List<MI_Detail> detailList) {
		this.detailList = detailList;
	}
}
