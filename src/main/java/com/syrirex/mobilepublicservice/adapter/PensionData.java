/*
 * One row of an insurance payment query, with every value kept as a string.
 * ListPensionQueryAdapter displays the month, company name, base, company pay and either personal
 * pay or pay type. The month count and the three totals are not read by that adapter.
 */
package com.syrirex.mobilepublicservice.adapter;

/**
 * 参保缴费查询的一行（SIqueryManage 按险种填写）
 */
public class PensionData {
	private String basePay;
	private String companyName;
	private String companyPay;
	private String currentMonth;
	private String payTotalMonths;
	private String personalPay;
	private String companyTotalPay;
	private String personalTotalPay;
	private String totalPay;
	/**
	 * Payment type, the line the adapter shows for query types 112 and 114 in place of personal
	 * pay.
	 */
	private String payType;

	public String getBasePay() {
		return basePay;
	}

	public void setBasePay(String basePay) {
		this.basePay = basePay;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getCompanyPay() {
		return companyPay;
	}

	public void setCompanyPay(String companyPay) {
		this.companyPay = companyPay;
	}

	public String getCurrentMonth() {
		return currentMonth;
	}

	public void setCurrentMonth(String currentMonth) {
		this.currentMonth = currentMonth;
	}

	public String getPayTotalMonths() {
		return payTotalMonths;
	}

	public void setPayTotalMonths(String payTotalMonths) {
		this.payTotalMonths = payTotalMonths;
	}

	public String getPersonalPay() {
		return personalPay;
	}

	public void setPersonalPay(String personalPay) {
		this.personalPay = personalPay;
	}

	public String getCompanyTotalPay() {
		return companyTotalPay;
	}

	public void setCompanyTotalPay(String companyTotalPay) {
		this.companyTotalPay = companyTotalPay;
	}

	public String getPersonalTotalPay() {
		return personalTotalPay;
	}

	public void setPersonalTotalPay(String personalTotalPay) {
		this.personalTotalPay = personalTotalPay;
	}

	public String getTotalPay() {
		return totalPay;
	}

	public void setTotalPay(String totalPay) {
		this.totalPay = totalPay;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}
}
