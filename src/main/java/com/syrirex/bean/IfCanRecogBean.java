/*
 * Asks whether recognition can proceed for a person identified by AAC100, AAC002, AAC003 and
 * AAA666, and parses the reply into an IfCanRecogResult holding a batch id and a list of
 * ModelStatus entries. sendData always sends all four identity fields and the device fields and
 * appends a signature over them. returnData reads the nested data only when the top-level
 * resultCode is 0 and maps an empty reply or any parsing exception to -1.
 */
package com.syrirex.bean;

import android.text.TextUtils;
import android.util.Log;

import com.syrirex.bean.data.ModelStatus;
import com.syrirex.bean.param.IfCanRecogParam;
import com.syrirex.bean.result.IfCanRecogResult;
import com.syrirex.tools.EncodeSHA;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class IfCanRecogBean extends BaseBean<IfCanRecogParam, IfCanRecogResult> {

	@Override
	protected List<NameValuePair> sendData(IfCanRecogParam data) {
		List<NameValuePair> names = new ArrayList<NameValuePair>();
		names.add(new BasicNameValuePair("AAC100", data.getAAC100()));
		names.add(new BasicNameValuePair("AAC002", data.getAAC002()));
		names.add(new BasicNameValuePair("AAC003", data.getAAC003()));
		names.add(new BasicNameValuePair("AAA666", data.getAAA666()));
		names.add(new BasicNameValuePair("apiKey", data.getApiKey()));
		names.add(new BasicNameValuePair("devType", data.getDevType()));
		names.add(new BasicNameValuePair("devId", data.getDevId()));
		names.add(new BasicNameValuePair("outFlowseq", data.getOutFlowseq()));
		// The signature input is the list as built so far, so apiSign is not part of its own input
		// and must stay the last pair added.
		names.add(new BasicNameValuePair("apiSign", EncodeSHA.encodeSHA(names,
				data.getApiSign())));
		return names;
	}

	@Override
	protected IfCanRecogResult returnData(String resultValue) {
		IfCanRecogResult response = new IfCanRecogResult();
		if (TextUtils.isEmpty(resultValue)) {
			response.setResultCode(-1);
			response.setMessage("数据异常！");
		} else {
			Log.e("LCQ", "Response：" + resultValue);
			try {
				JSONObject jObject = JSONObject.parseObject(resultValue);
				JSONObject data = jObject.getJSONObject("data");
				// An absent resultCode reads as 0 through getIntValue and is handled as success.
				int resultCode = jObject.getIntValue("resultCode");
				response.setResultCode(resultCode);
				response.setMessage(jObject.getString("message"));
				if (resultCode == 0) {
					response.setBatchId(data.getString("batchId"));
					// This reply uses camel-case keys such as modelStatus and bioType, unlike the
					// upper-case keys GetModelBean reads into the same ModelStatus type; a missing
					// array is null and throws at size().
					JSONArray modelStatusArray = data.getJSONArray("modelStatus");
					List<ModelStatus> modelStatusList = new ArrayList<ModelStatus>();
					for (int i = 0; i < modelStatusArray.size(); i++) {
						JSONObject tempModel = modelStatusArray.getJSONObject(i);
						ModelStatus modelStatus = new ModelStatus();
						// bioType and modelType default to 0 when absent, while status goes
						// through Integer.parseInt, so a missing or non-numeric status throws into
						// the catch and the reply becomes -1.
						modelStatus.setBioType(tempModel.getIntValue("bioType"));
						modelStatus.setModelType(tempModel.getIntValue("modelType"));
						modelStatus.setStatus(Integer.parseInt(tempModel.getString("status")));
						modelStatusList.add(modelStatus);
					}
					response.setModelStatus(modelStatusList);
				}
			} catch (Exception e) {
				response.setResultCode(-1);
				response.setMessage("数据异常！");
			}

		}
		return response;
	}

}
