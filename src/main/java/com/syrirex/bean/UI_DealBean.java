/*
 * Builds signed form parameters for a paged query without a date range and converts the JSON reply
 * into a UI_DealResponse holding UI_Deal rows. seriaSendData shapes the UI_DealRequest into pairs.
 * seriaReturnValue maps the reply, reading resultCode and message at the top level and the paging
 * counts and DATALIST array from the data object.
 */
package com.syrirex.bean;

import android.text.TextUtils;
import android.util.Log;

import com.syrirex.bean.data.UI_Deal;
import com.syrirex.bean.request.UI_DealRequest;
import com.syrirex.bean.response.UI_DealResponse;
import com.syrirex.tools.EncodeSHA;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UI_DealBean extends BaseProtocolBean<UI_DealRequest, UI_DealResponse> {

	@Override
	protected List<NameValuePair> seriaSendData(UI_DealRequest data) {
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		// With AAE010 null or empty, AAC002 and AAC058 identify the request; otherwise only AAE010
		// is sent.
		if (TextUtils.isEmpty(data.getAAE010())) {
			list.add(new BasicNameValuePair("AAC002", data.getAAC002()));
			list.add(new BasicNameValuePair("AAC058", data.getAAC058()));
		} else {
			list.add(new BasicNameValuePair("AAE010", data.getAAE010()));
		}

		// Unlike the pay and detail queries, no AAE030/AAE031 pair is sent here, so the only
		// optional pairs after the identity are the paging ones, each skipped when empty.
		if (!TextUtils.isEmpty(data.getPAGEINDEX())) {
			list.add(new BasicNameValuePair("PAGEINDEX", data.getPAGEINDEX()));
		}
		if (!TextUtils.isEmpty(data.getPAGESIZE())) {
			list.add(new BasicNameValuePair("PAGESIZE", data.getPAGESIZE()));
		}

		list.add(new BasicNameValuePair("apiKey", data.getApiKey()));
		list.add(new BasicNameValuePair("devType", data.getDevType()));
		list.add(new BasicNameValuePair("devId", data.getDevId()));
		list.add(new BasicNameValuePair("outFlowseq", data.getOutFlowseq()));
		// apiSign is computed from every pair added above and appended last; any parameter added
		// after this line would fall outside EncodeSHA's input.
		list.add(new BasicNameValuePair("apiSign", EncodeSHA.encodeSHA(list, data.getApiSign())));

		return list;
	}

	@Override
	protected UI_DealResponse seriaReturnValue(String returnValue) {
		UI_DealResponse tHttpBean = new UI_DealResponse();
		if (TextUtils.isEmpty(returnValue)) {
			// 数据异常
			tHttpBean.setResultCode(-1);
			tHttpBean.setMessage("数据异常！");
		} else {
			Log.e("LCQ", "Response：" + returnValue);
			// 序列化数据
			JSONObject jsonObject = JSONObject.parseObject(returnValue);
			JSONObject dataObj = jsonObject.getJSONObject("data");
			int resultCode = jsonObject.getIntValue("resultCode");
			tHttpBean.setResultCode(resultCode);
			tHttpBean.setMessage(jsonObject.getString("message"));
			// Only a resultCode of 0 fills in the paging data and the list; any other code leaves
			// just the code and message.
			if (resultCode == 0) {
				tHttpBean.setDataSize(dataObj.getIntValue("DATASIZE"));
				tHttpBean.setPageCount(dataObj.getIntValue("PAGECOUNT"));
				tHttpBean.setPageIndex(dataObj.getIntValue("PAGEINDEX"));
				tHttpBean.setTitle(dataObj.getString("title"));
				JSONArray dataList = dataObj.getJSONArray("DATALIST");
				List<UI_Deal> list = new ArrayList<UI_Deal>();
				// Each array element becomes one UI_Deal, kept in array order, and any key missing
				// from an element is left null by getString.
				for (int i = 0; i < dataList.size(); i++) {
					JSONObject obj = dataList.getJSONObject(i);
					UI_Deal bean = new UI_Deal();
					bean.setAAC002(obj.getString("AAC002"));
					bean.setAAC003(obj.getString("AAC003"));
					bean.setAAC021(obj.getString("AAC021"));
					bean.setAAE116(obj.getString("AAE116"));
					bean.setAJC001(obj.getString("AJC001"));
					bean.setAJC055(obj.getString("AJC055"));
					bean.setAJC058(obj.getString("AJC058"));
					bean.setAJC059(obj.getString("AJC059"));
					bean.setAJC090(obj.getString("AJC090"));
					bean.setAJC097(obj.getString("AJC097"));
					bean.setAJC099(obj.getString("AJC099"));
					bean.setAJC100(obj.getString("AJC100"));
					bean.setAJC106(obj.getString("AJC106"));
					list.add(bean);
				}
				tHttpBean.setDealList(list);
			}
		}
		return tHttpBean;
	}

}
