package com.syrirex.bean.response;

import com.syrirex.bean.data.CRI_Pension;
import java.util.List;

/**
 * One page of CRI_Pension rows as CRI_PensionBean's parser fills it.
 */
public class CRI_PensionResponse extends BaseResponse {

	private int dataSize;	//总条数
	private int pageCount;	//总页数
	private int pageIndex;	//当前页
	private String title;	//标题
	private List<CRI_Pension> pensionList;	//DATALIST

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

	public void setPensionList(List<CRI_Pension> pensionList) {
		this.pensionList = pensionList;
	}
}
