/*
 * Builds the signed form parameters for a single-record lookup and maps the JSON reply onto the
 * flat fields of a UI_InfoResponse. seriaSendData sends only identity, device and signing pairs
 * from a UI_InfoRequest. seriaReturnValue copies a fixed set of keys from the reply's data object
 * once the reply reports success.
 */
package com.syrirex.bean;

import android.text.TextUtils;
import android.util.Log;

import com.syrirex.bean.request.UI_InfoRequest;
import com.syrirex.bean.response.UI_InfoResponse;
import com.syrirex.tools.EncodeSHA;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UI_InfoBean extends BaseProtocolBean<UI_InfoRequest, UI_InfoResponse> {

	@Override
	protected List<NameValuePair> seriaSendData(UI_InfoRequest data) {
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		// An empty or null AAE010 switches the identity to the AAC002 and AAC058 pair.
		if (TextUtils.isEmpty(data.getAAE010())) {
			list.add(new BasicNameValuePair("AAC002", data.getAAC002()));
			list.add(new BasicNameValuePair("AAC058", data.getAAC058()));
		} else {
			list.add(new BasicNameValuePair("AAE010", data.getAAE010()));
		}

		list.add(new BasicNameValuePair("apiKey", data.getApiKey()));
		list.add(new BasicNameValuePair("devType", data.getDevType()));
		list.add(new BasicNameValuePair("devId", data.getDevId()));
		list.add(new BasicNameValuePair("outFlowseq", data.getOutFlowseq()));
		// Signing happens after all other pairs are added, because EncodeSHA receives the list as
		// it stands at this point.
		list.add(new BasicNameValuePair("apiSign", EncodeSHA.encodeSHA(list, data.getApiSign())));

		return list;
	}

	@Override
	protected UI_InfoResponse seriaReturnValue(String returnValue) {
		UI_InfoResponse tHttpBean = new UI_InfoResponse();
		if (TextUtils.isEmpty(returnValue)) {
			// 数据异常
			tHttpBean.setResultCode(-1);
			tHttpBean.setMessage("数据异常！");
		} else {
			Log.e("LCQ", "Response：" + returnValue);
			// 序列化数据
			JSONObject jsonObject = JSONObject.parseObject(returnValue);
			JSONObject dataObj = jsonObject.getJSONObject("data");
			// resultCode and message come from the data object here, so a reply that carries them
			// only at the top level would read as 0 and null.
			int resultCode = dataObj.getIntValue("resultCode");
			tHttpBean.setResultCode(resultCode);
			tHttpBean.setMessage(dataObj.getString("message"));
			// On success each key is copied as a string, and any key absent from data becomes a
			// null field.
			if (resultCode == 0) {
				tHttpBean.setAAC002(dataObj.getString("AAC002"));
				tHttpBean.setAAC003(dataObj.getString("AAC003"));
				tHttpBean.setAAC004(dataObj.getString("AAC004"));
				tHttpBean.setAAC006(dataObj.getString("AAC006"));
				tHttpBean.setAAC007(dataObj.getString("AAC007"));
				tHttpBean.setAAC008(dataObj.getString("AAC008"));
				tHttpBean.setAAC009(dataObj.getString("AAC009"));
				tHttpBean.setAAC028(dataObj.getString("AAC028"));
				tHttpBean.setAAC040(dataObj.getString("AAC040"));
				tHttpBean.setAAC049(dataObj.getString("AAC049"));
				tHttpBean.setAAE116(dataObj.getString("AAE116"));
				tHttpBean.setAJC050(dataObj.getString("AJC050"));
				tHttpBean.setAJC052(dataObj.getString("AJC052"));
				tHttpBean.setAAB069(dataObj.getString("AAB069"));
			}
		}
		return tHttpBean;
	}

}
