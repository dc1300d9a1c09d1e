/*
 * Builds the signed request for a person's account summary and copies the reply into an
 * MI_AccountResponse. The request sends either AAE010 or the AAC002/AAC058 pair, then the device
 * fields, then apiSign computed over all of them. The reply's resultCode, message and account
 * fields are all read from the nested data object, and the fields are copied only when that code
 * is 0; an empty reply gives -1.
 */
package com.syrirex.bean;

import android.text.TextUtils;
import android.util.Log;

import com.syrirex.bean.request.MI_AccountRequest;
import com.syrirex.bean.response.MI_AccountResponse;
import com.syrirex.tools.EncodeSHA;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MI_AccountBean extends
		BaseProtocolBean<MI_AccountRequest, MI_AccountResponse> {

	@Override
	protected List<NameValuePair> seriaSendData(MI_AccountRequest data) {
		List<NameValuePair> names = new ArrayList<NameValuePair>();
		// A null or empty AAE010 switches to identifying the person by AAC002 and AAC058;
		// otherwise AAE010 is the only identifier sent.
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
		// apiSign is derived from the list as it stands here, so it covers the pairs above and
		// must be appended last.
		names.add(new BasicNameValuePair("apiSign", EncodeSHA.encodeSHA(names,
				data.getApiSign())));
		return names;
	}

	@Override
	protected MI_AccountResponse seriaReturnValue(String resultValue) {
		MI_AccountResponse response = new MI_AccountResponse();
		if (TextUtils.isEmpty(resultValue)) {
			response.setResultCode(-1);
			response.setMessage("数据异常！");
		} else {
			Log.e("LCQ", "Response：" + resultValue);
			// Unlike the beans that read resultCode at the top level, this one reads resultCode,
			// message and every field from inside data.
			JSONObject jObject = JSONObject.parseObject(resultValue)
					.getJSONObject("data");
			// A missing resultCode becomes 0 via getIntValue and counts as success, so the fields
			// below are copied; any that are absent become null.
			int resultCode = jObject.getIntValue("resultCode");
			response.setResultCode(resultCode);
			response.setMessage(jObject.getString("message"));
			if (resultCode == 0) {
				response.setAAC002(jObject.getString("AAC002"));
				response.setAAC003(jObject.getString("AAC003"));
				response.setAAE240(jObject.getString("AAE240"));
				response.setAAE250(jObject.getString("AAE250"));
				response.setAAE252(jObject.getString("AAE252"));
				response.setBAE262(jObject.getString("BAE262"));
				response.setBAE266(jObject.getString("BAE266"));
			}
		}
		return response;
	}

}
