/*
 * Queries a person's records for one year in one of five record kinds and turns each reply into
 * PensionData rows. query chooses the endpoint suffix and the request builder from a numeric type.
 * Each builder sends the identity number with a date range from the year's first to its last day,
 * copies the result code and message into ResponseData, and converts the pay list only when the
 * code is 0. One instance holds the application context used to keep the saved trace counter.
 */
package com.syrirex.mobilepublicservice.si;

import android.content.Context;

import com.syrirex.aeyeutils.CommUtils;
import com.syrirex.aeyeutils.SharedPreferencesUtils;
import com.syrirex.bean.CRI_PayBean;
import com.syrirex.bean.EEI_PayBean;
import com.syrirex.bean.EII_PayBean;
import com.syrirex.bean.MI_PayBean;
import com.syrirex.bean.UI_PayBean;
import com.syrirex.bean.data.CRI_Pay;
import com.syrirex.bean.data.EEI_Pay;
import com.syrirex.bean.data.EII_Pay;
import com.syrirex.bean.data.MI_Pay;
import com.syrirex.bean.data.UI_Pay;
import com.syrirex.bean.request.CRI_PayRequest;
import com.syrirex.bean.request.EEI_PayRequest;
import com.syrirex.bean.request.EII_PayRequest;
import com.syrirex.bean.request.MI_PayRequest;
import com.syrirex.bean.request.UI_PayRequest;
import com.syrirex.bean.response.CRI_PayResponse;
import com.syrirex.bean.response.EEI_PayResponse;
import com.syrirex.bean.response.EII_PayResponse;
import com.syrirex.bean.response.MI_PayResponse;
import com.syrirex.bean.response.UI_PayResponse;
import com.syrirex.config.AeyeConfig;
import com.syrirex.mobilepublicservice.adapter.PensionData;

import java.util.ArrayList;
import java.util.List;

public class SIqueryManage
{
	/**
	 * Static, so constructing a new instance directly replaces the context that getOutFlowseq uses
	 * for the counter.
	 */
	private static Context mContext;
	private static SIqueryManage manage = null;
	public SIqueryManage(Context ctx)
	{
		mContext = ctx;
	}
	/**
	 * Builds the instance from the application context on the first call only; later calls return
	 * it and ignore their argument.
	 */
	public static SIqueryManage getManage(Context context)
	{
		if (manage == null)
		{
			manage = new SIqueryManage(context.getApplicationContext());
		}
		return manage;
	}
	/**
	 * Types 111 to 115 each map to one endpoint and one builder. Any other type sends no request
	 * and returns null, so callers must check for null. addr is a new local string, so adding the
	 * suffix leaves AeyeConfig.POS_ADDR unchanged.
	 */
	public ResponseData query(int type,String year,String aAC002)
	{
		ResponseData data = null;
		String addr = AeyeConfig.POS_ADDR;
		if (type == 111)
		{
			addr = addr + "SI.01.01.02";
			data = queryEEI(addr, year, aAC002);
		}
		else if (type == 113)
		{
			addr = addr + "SI.01.50.02";
			data = query_CRI(addr, year, aAC002);
		}
		else if (type == 114)
		{
			addr = addr + "SI.04.01.02";
			data = query_EII(addr, year, aAC002);
		}
		else if (type == 112)
		{
			addr = addr + "SI.03.01.02";
			data = query_MI(addr, year, aAC002);
		}
		else if (type == 115)
		{
			addr = addr + "SI.02.01.02";
			data = query_UI(addr, year, aAC002);
		}
		return data;
	}
	private ResponseData queryEEI(String url,String year,String aAC002)
	{
		// Returned on failure as well, so callers must read the result code before they use the
		// data list.
		ResponseData data = new ResponseData();
		EEI_PayRequest request = new EEI_PayRequest();
		request.setAAC002(aAC002);
		request.setAAC058("1");
		// year is appended without any check. For example, "2019" gives AAE030 "20190101" and
		// AAE031 "20191231".
		request.setAAE030(year+"0101");
		request.setAAE031(year+"1231");
		request.setApiKey("YOUR_API_KEY");
		request.setDevId("00:00:00:00");
		request.setDevType("101");
		// Building the request uses up one saved counter value before anything is sent.
		request.setOutFlowseq(getOutFlowseq());
		request.setApiSign("YOUR_API_SIGN");
		EEI_PayBean bean = new EEI_PayBean();
		EEI_PayResponse result = bean.query(request, url, AeyeConfig.TIMEOUT);
		int resultCode = result.getResultCode();
		data.setResultCode(resultCode);
		data.setMessage(result.getMessage());
		// When the code is not 0, only the code and the message are set, and the data list is not
		// filled.
		if (resultCode == 0)
		{
			data.setDataList(getDataEEI(result));
		}
		return data;
	}
	/**
	 * Makes one row per pay record. The response-wide values (record count and the company,
	 * personal and overall totals) are repeated on every row, so a view can read them from any
	 * row. An empty pay list gives an empty result.
	 */
	private  List<PensionData> getDataEEI(EEI_PayResponse result)
	{
		List<PensionData> pensionData = new ArrayList<PensionData>();
		pensionData.clear();
		List<EEI_Pay> payList = result.getPayList();
		for (int i = 0; i < payList.size(); i++) {
			PensionData data = new PensionData();
			data.setBasePay(payList.get(i).getAIF005());
			data.setCompanyName(payList.get(i).getAAB069());
			data.setCompanyPay(payList.get(i).getAAE080());
			data.setCurrentMonth(payList.get(i).getAAE030());
			// This is the count reported by the response, not the loop index, so it is the same on
			// every row.
			data.setPayTotalMonths(""+result.getDataSize());
			data.setPersonalPay(payList.get(i).getAAE081());
			data.setCompanyTotalPay(""+result.getCompanyPayTotal());
			data.setPersonalTotalPay(""+result.getPersonlPayTotal());
			data.setTotalPay(""+result.getTotalPay());
			pensionData.add(data);
		}
		return pensionData;
	}
	/**
	 * Same flow as queryEEI, but with the CRI request, bean and response types.
	 */
	private ResponseData query_CRI(String url,String year,String aAC002)
	{
		ResponseData data = new ResponseData();
		CRI_PayRequest request = new CRI_PayRequest();
		request.setAAC002(aAC002);
		request.setAAC058("1");
		request.setAAE030(year+"0101");
		request.setAAE031(year+"1231");
		request.setApiKey("YOUR_API_KEY");
		request.setDevId("00:00:00:00");
		request.setDevType("101");
		request.setOutFlowseq(getOutFlowseq());
		request.setApiSign("YOUR_API_SIGN");
		CRI_PayBean bean = new CRI_PayBean();
		CRI_PayResponse result = bean.query(request, url, AeyeConfig.TIMEOUT);
		int resultCode = result.getResultCode();
		data.setResultCode(resultCode);
		data.setMessage(result.getMessage());
		if (resultCode == 0)
		{
			data.setDataList(getDataCRI(result));
		}
		return data;
	}
	/**
	 * Unlike the EEI mapping, base pay comes from AAE180 and no totals are copied; each row holds
	 * its own record's values plus the record count.
	 */
	private  List<PensionData> getDataCRI(CRI_PayResponse result)
	{
		List<PensionData> pensionData = new ArrayList<PensionData>();
		pensionData.clear();
		List<CRI_Pay> payList = result.getPayList();
		for (int i = 0; i < payList.size(); i++) {
			PensionData data = new PensionData();
			data.setBasePay(payList.get(i).getAAE180());
			data.setCompanyName(payList.get(i).getAAB069());
			data.setCompanyPay(payList.get(i).getAAE080());
			data.setCurrentMonth(payList.get(i).getAAE030());
			data.setPayTotalMonths(""+result.getDataSize());
			data.setPersonalPay(payList.get(i).getAAE081());
			pensionData.add(data);
		}
		return pensionData;
	}
	/**
	 * Same flow as queryEEI, but with the EII types.
	 */
	private ResponseData query_EII(String url,String year,String aAC002)
	{
		ResponseData data = new ResponseData();
		EII_PayRequest request = new EII_PayRequest();
		request.setAAC002(aAC002);
		request.setAAC058("1");
		request.setAAE030(year+"0101");
		request.setAAE031(year+"1231");
		request.setApiKey("YOUR_API_KEY");
		request.setDevId("00:00:00:00");
		request.setDevType("101");
		request.setOutFlowseq(getOutFlowseq());
		request.setApiSign("YOUR_API_SIGN");
		EII_PayBean bean = new EII_PayBean();
		EII_PayResponse result = bean.query(request, url, AeyeConfig.TIMEOUT);
		int resultCode = result.getResultCode();
		data.setResultCode(resultCode);
		data.setMessage(result.getMessage());
		if (resultCode == 0)
		{
			data.setDataList(getDataEII(result));
		}
		return data;
	}
	/**
	 * The month comes from AAE003 rather than AAE030, and a pay type from AAA157 is set in place
	 * of a personal pay.
	 */
	private  List<PensionData> getDataEII(EII_PayResponse result)
	{
		List<PensionData> pensionData = new ArrayList<PensionData>();
		pensionData.clear();
		List<EII_Pay> payList = result.getPayList();
		for (int i = 0; i < payList.size(); i++) {
			PensionData data = new PensionData();
			data.setBasePay(payList.get(i).getAAE180());
			data.setCompanyName(payList.get(i).getAAB069());
			data.setCompanyPay(payList.get(i).getAAE080());
			data.setCurrentMonth(payList.get(i).getAAE003());
			data.setPayTotalMonths(""+result.getDataSize());
			data.setPayType(payList.get(i).getAAA157());
			pensionData.add(data);
		}
		return pensionData;
	}
	/**
	 * Same flow as queryEEI, but with the MI types.
	 */
	private ResponseData query_MI(String url,String year,String aAC002)
	{
		ResponseData data = new ResponseData();
		MI_PayRequest request = new MI_PayRequest();
		request.setAAC002(aAC002);
		request.setAAC058("1");
		request.setAAE030(year+"0101");
		request.setAAE031(year+"1231");
		request.setApiKey("YOUR_API_KEY");
		request.setDevId("00:00:00:00");
		request.setDevType("101");
		request.setOutFlowseq(getOutFlowseq());
		request.setApiSign("YOUR_API_SIGN");
		MI_PayBean bean = new MI_PayBean();
		MI_PayResponse result = bean.query(request, url, AeyeConfig.TIMEOUT);
		int resultCode = result.getResultCode();
		data.setResultCode(resultCode);
		data.setMessage(result.getMessage());
		if (resultCode == 0)
		{
			data.setDataList(getDataMI(result));
		}
		return data;
	}
	/**
	 * Same shape as the EII mapping, except that company pay is read from AAE082 rather than
	 * AAE080.
	 */
	private  List<PensionData> getDataMI(MI_PayResponse result)
	{
		List<PensionData> pensionData = new ArrayList<PensionData>();
		pensionData.clear();
		List<MI_Pay> payList = result.getPayList();
		for (int i = 0; i < payList.size(); i++) {
			PensionData data = new PensionData();
			data.setBasePay(payList.get(i).getAAE180());
			data.setCompanyName(payList.get(i).getAAB069());
			data.setCompanyPay(payList.get(i).getAAE082());
			data.setCurrentMonth(payList.get(i).getAAE003());
			data.setPayTotalMonths(""+result.getDataSize());
			data.setPayType(payList.get(i).getAAA157());
			pensionData.add(data);
		}
		return pensionData;
	}
	/**
	 * Same flow as queryEEI, but with the UI types.
	 */
	private ResponseData query_UI(String url,String year,String aAC002)
	{
		ResponseData data = new ResponseData();
		UI_PayRequest request = new UI_PayRequest();
		request.setAAC002(aAC002);
		request.setAAC058("1");
		request.setAAE030(year+"0101");
		request.setAAE031(year+"1231");
		request.setApiKey("YOUR_API_KEY");
		request.setDevId("00:00:00:00");
		request.setDevType("101");
		request.setOutFlowseq(getOutFlowseq());
		request.setApiSign("YOUR_API_SIGN");
		UI_PayBean bean = new UI_PayBean();
		UI_PayResponse result = bean.query(request, url, AeyeConfig.TIMEOUT);
		int resultCode = result.getResultCode();
		data.setResultCode(resultCode);
		data.setMessage(result.getMessage());
		if (resultCode == 0)
		{
			data.setDataList(getDataUI(result));
		}
		return data;
	}
	/**
	 * Sets the same fields as the CRI mapping, but takes the month from AAE003.
	 */
	private  List<PensionData> getDataUI(UI_PayResponse result)
	{
		List<PensionData> pensionData = new ArrayList<PensionData>();
		pensionData.clear();
		List<UI_Pay> payList = result.getPayList();
		for (int i = 0; i < payList.size(); i++) {
			PensionData data = new PensionData();
			data.setBasePay(payList.get(i).getAAE180());
			data.setCompanyName(payList.get(i).getAAB069());
			data.setCompanyPay(payList.get(i).getAAE080());
			data.setCurrentMonth(payList.get(i).getAAE003());
			data.setPayTotalMonths(""+result.getDataSize());
			data.setPersonalPay(payList.get(i).getAAE081());
			pensionData.add(data);
		}
		return pensionData;
	}
	
	
	/**
	 * Uses the same counter file and key as RecogManage, so requests from both classes draw from
	 * one saved sequence, and each call moves it on by one.
	 */
	private static String getOutFlowseq() {
		
		
		String strTime = CommUtils.getSimpleDate();
		String traceNo = SharedPreferencesUtils.getConfig(mContext,
				"traceNo.cfg", "TRACE_NO");
		return strTime + getTraceNo(traceNo);
	}
	
	// Increments the counter and keeps its last 18 digits, zero-padded
	private static String getTraceNo(String lastTraceNo) {
		// An unset counter counts from 0; a stored one must parse as a long. For example, "000000000000000099"
		// becomes "000000000000000100". The result is always exactly 18 digits.
		long next = (lastTraceNo == null || lastTraceNo.length() == 0 ? 0L : Long.parseLong(lastTraceNo)) + 1L;
		String traceNo = "000000000000000000" + next;
		StringBuffer sbBuffer = new StringBuffer(traceNo);
		sbBuffer = sbBuffer.reverse();
		StringBuffer sbBuffer2 = new StringBuffer();
		for (int i = 0; i < 18; i++) {
			sbBuffer2.append(sbBuffer.charAt(i));
		}
		sbBuffer2 = sbBuffer2.reverse();
		traceNo = sbBuffer2.toString();
		// 将计数器的值,return回去存起来
		SharedPreferencesUtils.saveConfg(mContext, "traceNo.cfg",
				"TRACE_NO", traceNo);
		return traceNo;
	}
}
