/*
 * Builds signed form parameters for a paged, date-bounded payment query and converts the JSON
 * reply into a UI_PayResponse with a list of UI_Pay rows. seriaSendData orders the pairs as
 * identity, date bounds, optional paging, device fields and finally apiSign. seriaReturnValue
 * reads the top-level resultCode and message, then the data object's paging counts and DATALIST.
 * The whole parse is wrapped in a try block, so a malformed reply ends as resultCode -1.
 */
package com.syrirex.bean;

import android.text.TextUtils;
import android.util.Log;

import com.syrirex.bean.data.UI_Pay;
import com.syrirex.bean.request.UI_PayRequest;
import com.syrirex.bean.response.UI_PayResponse;
import com.syrirex.tools.EncodeSHA;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UI_PayBean extends BaseProtocolBean<UI_PayRequest, UI_PayResponse> {

	@Override
	protected List<NameValuePair> seriaSendData(UI_PayRequest data) {
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		// For example, an AAE010 of "" sends AAC002 and AAC058, while an AAE010 of "X" sends only
		// AAE010.
		if (TextUtils.isEmpty(data.getAAE010())) {
			list.add(new BasicNameValuePair("AAC002", data.getAAC002()));
			list.add(new BasicNameValuePair("AAC058", data.getAAC058()));
		} else {
			list.add(new BasicNameValuePair("AAE010", data.getAAE010()));
		}
		list.add(new BasicNameValuePair("AAE030", data.getAAE030()));
		list.add(new BasicNameValuePair("AAE031", data.getAAE031()));

		// PAGEINDEX and PAGESIZE are checked independently, so either can be sent without the
		// other, and an empty one is also absent from the signing input.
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
		// EncodeSHA gets the list and the request's apiSign value, and its result is added as the
		// final pair.
		list.add(new BasicNameValuePair("apiSign", EncodeSHA.encodeSHA(list, data.getApiSign())));

		return list;
	}

	@Override
	protected UI_PayResponse seriaReturnValue(String returnValue) {
		UI_PayResponse tHttpBean = new UI_PayResponse();
		if (TextUtils.isEmpty(returnValue)) {
			// 数据异常
			tHttpBean.setResultCode(-1);
			tHttpBean.setMessage("数据异常！");
		} else {
			Log.e("LCQ", "Response：" + returnValue);
			// 序列化数据
			try {
				JSONObject jsonObject = JSONObject.parseObject(returnValue);
				JSONObject dataObj = jsonObject.getJSONObject("data");
				int resultCode = jsonObject.getIntValue("resultCode");
				tHttpBean.setResultCode(resultCode);
				tHttpBean.setMessage(jsonObject.getString("message"));
				// A non-zero code skips all body parsing, so no paging values or list are set on
				// the response.
				if (resultCode == 0) {
					tHttpBean.setDataSize(dataObj.getIntValue("DATASIZE"));
					tHttpBean.setPageCount(dataObj.getIntValue("PAGECOUNT"));
					tHttpBean.setPageIndex(dataObj.getIntValue("PAGEINDEX"));
					tHttpBean.setTitle(dataObj.getString("title"));
					JSONArray dataList = dataObj.getJSONArray("DATALIST");
					List<UI_Pay> list = new ArrayList<UI_Pay>();
					for (int i = 0; i < dataList.size(); i++) {
						JSONObject obj = dataList.getJSONObject(i);
						UI_Pay bean = new UI_Pay();
						bean.setAAB069(obj.getString("AAB069"));
						bean.setAAC002(obj.getString("AAC002"));
						bean.setAAC003(obj.getString("AAC003"));
						bean.setAAE080(obj.getString("AAE080"));
						bean.setAAE081(obj.getString("AAE081"));
						bean.setAAE180(obj.getString("AAE180"));
						bean.setAAE002(obj.getString("AAE002"));
						bean.setAAE003(obj.getString("AAE003"));
						list.add(bean);
					}
					tHttpBean.setPayList(list);
				}
			} catch (Exception e) {
				// 数据异常
				tHttpBean.setResultCode(-1);
				tHttpBean.setMessage("数据异常！");
			}

		}
		return tHttpBean;
	}

}
