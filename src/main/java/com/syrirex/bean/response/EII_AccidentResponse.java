package com.syrirex.bean.response;

import com.syrirex.bean.data.EII_Accident;
import java.util.List;

/**
 * One page of EII_Accident rows as EII_AccidentBean's parser fills it.
 */
public class EII_AccidentResponse extends BaseResponse {

	private int dataSize;	//总条数
	private int pageCount;	//总页数
	private int pageIndex;	//当前页
	private String title;	//标题
	private List<EII_Accident> accidentList;	//DATALIST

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

	public void setAccidentList(List<EII_Accident> accidentList) {
		this.accidentList = accidentList;
	}
}
