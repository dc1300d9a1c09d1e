package com.syrirex.bean.response;

import com.syrirex.bean.data.EEI_Pension;
import java.util.List;

/**
 * One page of EEI_Pension rows as EEI_PensionBean's parser fills it.
 */
public class EEI_PensionResponse extends BaseResponse {

	private int dataSize;	//总条数
	private int pageCount;	//总页数
	private int pageIndex;	//当前页
	private String title;	//标题
	private List<EEI_Pension> pensionList;	//DATALIST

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

	public void setPensionList(List<EEI_Pension> pensionList) {
		this.pensionList = pensionList;
	}
}
