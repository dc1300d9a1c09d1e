/*
 * Adds a page of EEI_Pay rows, paging counts, a title and three money totals to BaseResponse's
 * code and message. pageCount, pageIndex and title have setters only, while dataSize, payList and
 * the totals can be read back.
 */
package com.syrirex.bean.response;

import com.syrirex.bean.data.EEI_Pay;
import java.util.List;

/**
 * One page of EEI_Pay rows as EEI_PayBean's parser fills it.
 */
public class EEI_PayResponse extends BaseResponse {

	private int dataSize;	//总条数
	private int pageCount;	//总页数
	private int pageIndex;	//当前页
	private String title;	//标题
	private List<EEI_Pay> payList;	//DATALIST
	/**
	 * The three totals are kept as the strings the parser set. No arithmetic happens here, and
	 * totalPay is not checked against the other two.
	 */
	private String companyPayTotal;	//单位缴费合计
	private String personlPayTotal;	//个人缴费合计
	private String totalPay;	//缴费总额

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

	public List<EEI_Pay> getPayList() {
		return payList;
	}

	public void setPayList(List<EEI_Pay> payList) {
		this.payList = payList;
	}

	public String getCompanyPayTotal() {
		return companyPayTotal;
	}

	public void setCompanyPayTotal(String companyPayTotal) {
		this.companyPayTotal = companyPayTotal;
	}

	public String getPersonlPayTotal() {
		return personlPayTotal;
	}

	public void setPersonlPayTotal(String personlPayTotal) {
		this.personlPayTotal = personlPayTotal;
	}

	public String getTotalPay() {
		return totalPay;
	}

	public void setTotalPay(String totalPay) {
		this.totalPay = totalPay;
	}
}
