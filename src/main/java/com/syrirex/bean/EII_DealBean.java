/*
 * Builds the signed form parameters for a paged deal query and turns the JSON reply into an
 * EII_DealResponse with paging figures and a list of EII_Deal records. seriaSendData chooses which
 * person identifier fields to send, adds the AAE030/AAE031 pair, optional paging values and device
 * fields, and then appends apiSign computed over everything added before it. seriaReturnValue sets
 * resultCode -1 for an empty reply or for any exception while reading it. It reads the nested data
 * block only when the top-level resultCode is 0.
 */
package com.syrirex.bean;

import android.text.TextUtils;
import android.util.Log;

import com.syrirex.bean.data.EII_Deal;
import com.syrirex.bean.request.EII_DealRequest;
import com.syrirex.bean.response.EII_DealResponse;
import com.syrirex.tools.EncodeSHA;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class EII_DealBean extends
		BaseProtocolBean<EII_DealRequest, EII_DealResponse> {

	@Override
	protected List<NameValuePair> seriaSendData(EII_DealRequest data) {
		List<NameValuePair> names = new ArrayList<NameValuePair>();
		// TextUtils.isEmpty treats null and "" alike, so the request carries either AAE010 alone
		// or, when it is blank, AAC002 with AAC058, and never all three; for example, AAE010 = ""
		// sends AAC002 and AAC058.
		if (TextUtils.isEmpty(data.getAAE010())) {
			names.add(new BasicNameValuePair("AAC002", data.getAAC002()));
			names.add(new BasicNameValuePair("AAC058", data.getAAC058()));
		} else {
			names.add(new BasicNameValuePair("AAE010", data.getAAE010()));
		}
		names.add(new BasicNameValuePair("AAE030", data.getAAE030()));
		names.add(new BasicNameValuePair("AAE031", data.getAAE031()));
		// A blank page index or size is left out of the request rather than sent empty, so it is
		// also absent from the input to the signature.
		if (!TextUtils.isEmpty(data.getPAGEINDEX())) {
			names.add(new BasicNameValuePair("PAGEINDEX", data.getPAGEINDEX()));
		}
		if (!TextUtils.isEmpty(data.getPAGESIZE())) {
			names.add(new BasicNameValuePair("PAGESIZE", data.getPAGESIZE()));
		}
		names.add(new BasicNameValuePair("apiKey", data.getApiKey()));
		names.add(new BasicNameValuePair("devType", data.getDevType()));
		names.add(new BasicNameValuePair("devId", data.getDevId()));
		names.add(new BasicNameValuePair("outFlowseq", data.getOutFlowseq()));
		// The arguments are evaluated before add runs, so the signature covers every pair above
		// but not apiSign itself; a pair appended after this line would be sent but not signed.
		names.add(new BasicNameValuePair("apiSign", EncodeSHA.encodeSHA(names,
				data.getApiSign())));
		return names;
	}

	@Override
	protected EII_DealResponse seriaReturnValue(String resultValue) {
		EII_DealResponse response = new EII_DealResponse();
		if (TextUtils.isEmpty(resultValue)) {
			response.setResultCode(-1);
			response.setMessage("数据异常！");
		} else {
			Log.e("LCQ", "Response：" + resultValue);
			try {
				JSONObject jObject = JSONObject.parseObject(resultValue);
				JSONObject data = jObject.getJSONObject("data");
				// fastjson's getIntValue yields 0 for a missing key, so a reply without resultCode
				// takes the success branch below.
				int resultCode = jObject.getIntValue("resultCode");
				response.setResultCode(resultCode);
				response.setMessage(jObject.getString("message"));
				if (resultCode == 0) {
					// If data is missing it is null and this line throws; a missing DATALIST
					// throws at size(). Either way the catch overwrites the code with -1 but keeps
					// any paging fields already stored.
					response.setDataSize(data.getIntValue("DATASIZE"));
					response.setPageCount(data.getIntValue("PAGECOUNT"));
					response.setPageIndex(data.getIntValue("PAGEINDEX"));
					response.setTitle(data.getString("title"));
					JSONArray dataList = data.getJSONArray("DATALIST");
					List<EII_Deal> dealList = new ArrayList<EII_Deal>();
					for (int i = 0; i < dataList.size(); i++) {
						JSONObject temp = dataList.getJSONObject(i);
						EII_Deal deal = new EII_Deal();
						// Each record field is copied as a string, and a key absent from an item
						// leaves that field null; an empty DATALIST yields an empty list rather
						// than null.
						deal.setAAB069(temp.getString("AAB069"));
						deal.setAAC002(temp.getString("AAC002"));
						deal.setAAC003(temp.getString("AAC003"));
						deal.setAAE002(temp.getString("AAE002"));
						deal.setAAA036(temp.getString("AAA036"));
						deal.setAAC039(temp.getString("AAC039"));
						deal.setAAE129(temp.getString("AAE129"));
						deal.setALA040(temp.getString("ALA040"));
						dealList.add(deal);
					}
					response.setDealList(dealList);
				}
			} catch (Exception e) {
				response.setResultCode(-1);
				response.setMessage("数据异常！");
			}
		}
		return response;
	}

}
