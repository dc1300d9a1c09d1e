/*
 * Builds the signed form parameters for a paged, date-bounded detail query and turns the JSON
 * reply into an MI_DetailResponse holding a list of MI_Detail rows. seriaSendData and
 * seriaReturnValue override BaseProtocolBean hooks: the first shapes the outgoing pairs from an
 * MI_DetailRequest, and the second maps the raw reply string back. The reply is read from a
 * top-level resultCode and message, plus a data object that carries paging counts and a DATALIST
 * array.
 */
package com.syrirex.bean;

import android.text.TextUtils;
import android.util.Log;

import com.syrirex.bean.data.MI_Detail;
import com.syrirex.bean.request.MI_DetailRequest;
import com.syrirex.bean.response.MI_DetailResponse;
import com.syrirex.tools.EncodeSHA;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MI_DetailBean extends BaseProtocolBean<MI_DetailRequest, MI_DetailResponse> {

	@Override
	protected List<NameValuePair> seriaSendData(MI_DetailRequest data) {
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		// TextUtils.isEmpty is true for both null and "", so a request without AAE010 identifies
		// itself by AAC002 and AAC058, while one with AAE010 sends only that pair.
		if (TextUtils.isEmpty(data.getAAE010())) {
			list.add(new BasicNameValuePair("AAC002", data.getAAC002()));
			list.add(new BasicNameValuePair("AAC058", data.getAAC058()));
		} else {
			list.add(new BasicNameValuePair("AAE010", data.getAAE010()));
		}
		list.add(new BasicNameValuePair("AAE030", data.getAAE030()));
		list.add(new BasicNameValuePair("AAE031", data.getAAE031()));

		// PAGEINDEX and PAGESIZE are added only when non-empty, so an empty one also stays out of
		// the list handed to the signing call below.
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
		// The signature is computed from the list as built up to here, so every other parameter
		// must be added before this line; a pair added after it would not be passed into
		// EncodeSHA.
		list.add(new BasicNameValuePair("apiSign", EncodeSHA.encodeSHA(list, data.getApiSign())));

		return list;
	}

	@Override
	protected MI_DetailResponse seriaReturnValue(String returnValue) {
		MI_DetailResponse tHttpBean = new MI_DetailResponse();
		if (TextUtils.isEmpty(returnValue)) {
			// 数据异常
			tHttpBean.setResultCode(-1);
			tHttpBean.setMessage("数据异常！");
		} else {
			Log.e("LCQ", "Response：" + returnValue);
			// 序列化数据
			JSONObject jsonObject = JSONObject.parseObject(returnValue);
			JSONObject dataObj = jsonObject.getJSONObject("data");
			// getIntValue yields 0 when resultCode is absent, so a reply without it takes the
			// success branch.
			int resultCode = jsonObject.getIntValue("resultCode");
			tHttpBean.setResultCode(resultCode);
			tHttpBean.setMessage(jsonObject.getString("message"));
			if (resultCode == 0) {
				tHttpBean.setDataSize(dataObj.getIntValue("DATASIZE"));
				tHttpBean.setPageCount(dataObj.getIntValue("PAGECOUNT"));
				tHttpBean.setPageIndex(dataObj.getIntValue("PAGEINDEX"));
				tHttpBean.setTitle(dataObj.getString("title"));
				JSONArray dataList = dataObj.getJSONArray("DATALIST");
				List<MI_Detail> list = new ArrayList<MI_Detail>();
				for (int i = 0; i < dataList.size(); i++) {
					JSONObject obj = dataList.getJSONObject(i);
					MI_Detail bean = new MI_Detail();
					bean.setAAB069(obj.getString("AAB069"));
					bean.setAAC002(obj.getString("AAC002"));
					bean.setAAC003(obj.getString("AAC003"));
					bean.setAAE030(obj.getString("AAE030"));
					bean.setAKA130(obj.getString("AKA130"));
					bean.setAKC228(obj.getString("AKC228"));
					bean.setAKC229(obj.getString("AKC229"));
					bean.setAKC230(obj.getString("AKC230"));
					bean.setAKC264(obj.getString("AKC264"));
					bean.setAKE034(obj.getString("AKE034"));
					bean.setAKE039(obj.getString("AKE039"));
					list.add(bean);
				}
				tHttpBean.setDetailList(list);
			}
		}
		return tHttpBean;
	}

}
