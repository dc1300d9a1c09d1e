/*
 * Builds the signed form parameters for a personal information query and maps the JSON reply onto
 * an EEI_InfoResponse. seriaSendData sends only the identity and device pairs plus apiSign. When
 * the reply's resultCode is 0, seriaReturnValue copies fifteen string fields from its data object.
 */
package com.syrirex.bean;

import android.text.TextUtils;
import android.util.Log;

import com.syrirex.bean.request.EEI_InfoRequest;
import com.syrirex.bean.response.EEI_InfoResponse;
import com.syrirex.tools.EncodeSHA;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class EEI_InfoBean extends BaseProtocolBean<EEI_InfoRequest, EEI_InfoResponse> {

	@Override
	protected List<NameValuePair> seriaSendData(EEI_InfoRequest request) {
		List<NameValuePair> sendData = new ArrayList<NameValuePair>();
		if (TextUtils.isEmpty(request.getAAE010())) { // 当AAE010不存在时，必须要有AAC002与AAC058
			sendData.add(new BasicNameValuePair("AAC002", request.getAAC002()));
			sendData.add(new BasicNameValuePair("AAC058", request.getAAC058()));
		} else {
			sendData.add(new BasicNameValuePair("AAE010", request.getAAE010()));
		}

		sendData.add(new BasicNameValuePair("apiKey", request.getApiKey()));
		sendData.add(new BasicNameValuePair("devType", request.getDevType()));
		sendData.add(new BasicNameValuePair("devId", request.getDevId()));
		sendData.add(new BasicNameValuePair("outFlowseq", request.getOutFlowseq()));
		// encodeSHA receives the pairs added above and the request's apiSign value; its result
		// becomes the final pair, so any new pair must be added before this line to be in its
		// input.
		sendData.add(new BasicNameValuePair("apiSign", EncodeSHA.encodeSHA(sendData, request.getApiSign())));
		return sendData;

	}

	@Override
	protected EEI_InfoResponse seriaReturnValue(String response) {

		EEI_InfoResponse data = new EEI_InfoResponse();
		int resultCode = 0;
		// A null or empty reply short-circuits to resultCode -1 with the fixed message.
		if (TextUtils.isEmpty(response)) {
			resultCode = -1;
			data.setResultCode(resultCode);
			data.setMessage("数据异常！");
		} else {
			Log.e("LCQ", "Response：" + response);
			// Nothing here catches exceptions, so text that is not JSON, or a reply with no data
			// object, throws out of this method.
			JSONObject jsonObject = JSONObject.parseObject(response);
			// 结果码与消息从data对象中读取
			JSONObject json_data = jsonObject.getJSONObject("data");
			// The code is read inside data, and a missing key reads as 0, which takes the success
			// path.
			resultCode = json_data.getIntValue("resultCode");
			data.setResultCode(resultCode);
			data.setMessage(json_data.getString("message"));
			// Only a code of 0 fills the fields; getString leaves absent keys null rather than
			// failing, so a partial data object still decodes.
			if (resultCode == 0) {
				data.setAAB019(json_data.getString("AAB019"));
				data.setAAB069(json_data.getString("AAB069"));
				data.setAAB100(json_data.getString("AAB100"));
				data.setAAB301(json_data.getString("AAB301"));
				data.setAAC002(json_data.getString("AAC002"));
				data.setAAC003(json_data.getString("AAC003"));
				data.setAAC004(json_data.getString("AAC004"));
				data.setAAC007(json_data.getString("AAC007"));
				data.setAAC008(json_data.getString("AAC008"));
				data.setAAC013(json_data.getString("AAC013"));
				
				data.setAAC040(json_data.getString("AAC040"));
				data.setAAC041(json_data.getString("AAC041"));
				data.setAAC049(json_data.getString("AAC049"));
				data.setAAE206(json_data.getString("AAE206"));
				data.setAIC160(json_data.getString("AIC160"));
			}
		}
		return data;
	}

}
