/*
 * Builds the signed request for one person's basic information and copies the reply's fields into
 * an EII_InfoResponse. The request carries either AAE010 or the AAC002/AAC058 pair, followed by
 * the device fields, with apiSign computed last over all earlier pairs. Unlike the list queries,
 * resultCode, message and the detail fields are all read from inside the data object rather than
 * from the top level.
 */
package com.syrirex.bean;

import android.text.TextUtils;
import android.util.Log;

import com.syrirex.bean.request.EII_InfoRequest;
import com.syrirex.bean.response.EII_InfoResponse;
import com.syrirex.tools.EncodeSHA;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class EII_InfoBean extends
		BaseProtocolBean<EII_InfoRequest, EII_InfoResponse> {

	@Override
	protected List<NameValuePair> seriaSendData(EII_InfoRequest data) {
		List<NameValuePair> names = new ArrayList<NameValuePair>();
		// AAE010 alone is sent, or, when it is null or empty, AAC002 together with AAC058 instead.
		if (TextUtils.isEmpty(data.getAAE010())) {
			names.add(new BasicNameValuePair("AAC002", data.getAAC002()));
			names.add(new BasicNameValuePair("AAC058", data.getAAC058()));
		} else {
			names.add(new BasicNameValuePair("AAE010", data.getAAE010()));
		}
		names.add(new BasicNameValuePair("apiKey", data.getApiKey()));
		names.add(new BasicNameValuePair("devType", data.getDevType()));
		names.add(new BasicNameValuePair("devId", data.getDevId()));
		names.add(new BasicNameValuePair("outFlowseq", data.getOutFlowseq()));
		// apiSign is computed from the pairs present at the moment of this call, so it has to stay
		// the final addition to the list.
		names.add(new BasicNameValuePair("apiSign", EncodeSHA.encodeSHA(names,
				data.getApiSign())));
		return names;
	}

	@Override
	protected EII_InfoResponse seriaReturnValue(String resultValue) {
		EII_InfoResponse response = new EII_InfoResponse();
		if (TextUtils.isEmpty(resultValue)) {
			response.setResultCode(-1);
			response.setMessage("数据异常！");
		} else {
			Log.e("LCQ", "Response：" + resultValue);
			JSONObject jObject = JSONObject.parseObject(resultValue)
					.getJSONObject("data");
			// getIntValue returns 0 when resultCode is absent from data, and 0 is treated as
			// success, so the detail fields are then copied; any that are missing become null.
			int resultCode = jObject.getIntValue("resultCode");
			response.setResultCode(resultCode);
			response.setMessage(jObject.getString("message"));
			if (resultCode == 0) {
				response.setAAC002(jObject.getString("AAC002"));
				response.setAAC003(jObject.getString("AAC003"));
				response.setAAC040(jObject.getString("AAC040"));
				response.setAAB069(jObject.getString("AAB069"));
				response.setAAB301(jObject.getString("AAB301"));
				response.setAAC008(jObject.getString("AAC008"));
				response.setAAC049(jObject.getString("AAC049"));
				response.setAAZ113(jObject.getString("AAZ113"));
			}
		}
		return response;
	}

}
