/*
 * Requests a person's biometric model record using AAC002 and AAC003 and parses the reply into a
 * GetModelResult with identity fields and two lists, one of BioInfo and one of ModelStatus.
 * sendData appends the device fields and a signature. returnData fills the result only when the
 * top-level resultCode is 0, and turns an empty reply or any exception thrown while parsing into
 * resultCode -1.
 */
package com.syrirex.bean;

import android.text.TextUtils;
import android.util.Log;

import com.syrirex.bean.data.BioInfo;
import com.syrirex.bean.data.ModelStatus;
import com.syrirex.bean.param.GetModelParam;
import com.syrirex.bean.result.GetModelResult;
import com.syrirex.tools.EncodeSHA;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GetModelBean extends
		BaseBean<GetModelParam, GetModelResult> {

	@Override
	protected List<NameValuePair> sendData(GetModelParam data) {
		List<NameValuePair> names = new ArrayList<NameValuePair>();
		names.add(new BasicNameValuePair("AAC002", data.getAAC002()));
		names.add(new BasicNameValuePair("AAC003", data.getAAC003()));
		names.add(new BasicNameValuePair("apiKey", data.getApiKey()));
		names.add(new BasicNameValuePair("devType", data.getDevType()));
		names.add(new BasicNameValuePair("devId", data.getDevId()));
		names.add(new BasicNameValuePair("outFlowseq", data.getOutFlowseq()));
		// EncodeSHA signs only the pairs added above, so apiSign must remain last.
		names.add(new BasicNameValuePair("apiSign", EncodeSHA.encodeSHA(names,
				data.getApiSign())));
		return names;
	}

	@Override
	protected GetModelResult returnData(String resultValue) {
		GetModelResult response = new GetModelResult();
		if (TextUtils.isEmpty(resultValue)) {
			response.setResultCode(-1);
			response.setMessage("数据异常！");
		} else {
			Log.e("LCQ", "Response：" + resultValue);
			try {
				JSONObject jObject = JSONObject.parseObject(resultValue);
				JSONObject data = jObject.getJSONObject("data");
				// getIntValue gives 0 for an absent resultCode, so such a reply is parsed as a
				// success.
				int resultCode = jObject.getIntValue("resultCode");
				response.setResultCode(resultCode);
				response.setMessage(jObject.getString("message"));
				if (resultCode == 0) {
					response.setAAC002(data.getString("AAC002"));
					response.setAAC003(data.getString("AAC003"));
					response.setAAC100(data.getString("AAC100"));
					response.setAAA666(data.getString("AAA666"));
					JSONArray bioInfoArray = data.getJSONArray("BIOINFO");
					JSONArray modelStatusArray = data.getJSONArray("MODELSTATUS");
					List<BioInfo> bioInfoList = new ArrayList<BioInfo>();
					List<ModelStatus> modelStatusList = new ArrayList<ModelStatus>();
					// A missing BIOINFO or MODELSTATUS array comes back null and throws at size(),
					// ending in the catch with -1.
					for (int i = 0; i < bioInfoArray.size(); i++) {
						JSONObject tempBio = bioInfoArray.getJSONObject(i);
						BioInfo bioInfo = new BioInfo();
						// BIOTYPE and STATUS pass through Integer.parseInt on their string form,
						// so a missing or non-numeric value throws NumberFormatException and the
						// whole reply becomes -1; STATUS "1" gives 1, while STATUS "a" fails.
						bioInfo.setBioType(Integer.parseInt(tempBio.getString("BIOTYPE")));
						bioInfo.setStatus(Integer.parseInt(tempBio.getString("STATUS")));
						bioInfoList.add(bioInfo);
					}
					// The BioInfo list is stored before the second loop runs, so a failure while
					// reading MODELSTATUS leaves it attached to a result whose code is -1.
					response.setBioInfo(bioInfoList);
					for (int i = 0; i < modelStatusArray.size(); i++) {
						JSONObject tempModel = modelStatusArray.getJSONObject(i);
						ModelStatus modelStatus = new ModelStatus();
						modelStatus.setBioType(Integer.parseInt(tempModel.getString("BIOTYPE")));
						modelStatus.setModelType(Integer.parseInt(tempModel.getString("MODELTYPE")));
						// STATUS here uses getIntValue, so unlike BIOTYPE and MODELTYPE a missing
						// value becomes 0 instead of failing the parse.
						modelStatus.setStatus(tempModel.getIntValue("STATUS"));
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
