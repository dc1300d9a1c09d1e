/*
 * Sends a login request identified by AAC002 and AAC003 and maps the reply into a LoginResult
 * holding the person's fields and one SIInfo record. sendData adds the device fields and then a
 * signature computed over all earlier pairs. returnData copies the fields only when the top-level
 * resultCode is 0. An empty reply, or any exception thrown while reading, leaves resultCode -1.
 */
package com.syrirex.bean;

import android.text.TextUtils;
import android.util.Log;

import com.syrirex.bean.data.SIInfo;
import com.syrirex.bean.param.LoginParam;
import com.syrirex.bean.result.LoginResult;
import com.syrirex.tools.EncodeSHA;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class LoginBean extends BaseBean<LoginParam, LoginResult> {

	@Override
	protected List<NameValuePair> sendData(LoginParam data) {
		List<NameValuePair> names = new ArrayList<NameValuePair>();
		names.add(new BasicNameValuePair("AAC002", data.getAAC002()));
		names.add(new BasicNameValuePair("AAC003", data.getAAC003()));
		names.add(new BasicNameValuePair("apiKey", data.getApiKey()));
		names.add(new BasicNameValuePair("devType", data.getDevType()));
		names.add(new BasicNameValuePair("devId", data.getDevId()));
		names.add(new BasicNameValuePair("outFlowseq", data.getOutFlowseq()));
		// The signature is computed before its own pair is added and covers exactly the pairs
		// above, so new parameters belong before this line.
		names.add(new BasicNameValuePair("apiSign", EncodeSHA.encodeSHA(names,
				data.getApiSign())));
		return names;
	}

	@Override
	protected LoginResult returnData(String resultValue) {
		LoginResult response = new LoginResult();
		if (TextUtils.isEmpty(resultValue)) {
			response.setResultCode(-1);
			response.setMessage("数据异常！");
		} else {
			Log.e("LCQ", "Response：" + resultValue);
			try {
				JSONObject jObject = JSONObject.parseObject(resultValue);
				JSONObject data = jObject.getJSONObject("data");
				// getIntValue turns a missing resultCode into 0, which takes the success branch.
				int resultCode = jObject.getIntValue("resultCode");
				response.setResultCode(resultCode);
				response.setMessage(jObject.getString("message"));
				if (resultCode == 0) {
					// Fields missing from data are stored as null; a missing data object throws
					// here and ends in the catch.
					response.setAAC000(data.getString("AAC000"));
					response.setAAC001(data.getString("AAC001"));
					response.setAAC002(data.getString("AAC002"));
					response.setAAC003(data.getString("AAC003"));
					response.setAAC004(data.getString("AAC004"));
					response.setAAC005(data.getString("AAC005"));
					response.setAAC006(data.getString("AAC006"));
					response.setAAC903(data.getString("AAC903"));
					response.setAAC100(data.getString("AAC100"));
					// Only the first SIINFO element is read. An empty array throws at
					// getJSONObject(0), and a missing one throws as null; in both cases the catch
					// reports -1 even though the person fields above are already set.
					JSONArray siinfoArray = data.getJSONArray("SIINFO");
					SIInfo siinfo = new SIInfo();
					siinfo.setAAB034(siinfoArray.getJSONObject(0).getString("AAB034"));
					siinfo.setAAB100(siinfoArray.getJSONObject(0).getString("AAB100"));
					siinfo.setAAB301(siinfoArray.getJSONObject(0).getString("AAB301"));
					siinfo.setAAC000(siinfoArray.getJSONObject(0).getString("AAC000"));
					siinfo.setAAC001(siinfoArray.getJSONObject(0).getString("AAC001"));
					siinfo.setAAC008(siinfoArray.getJSONObject(0).getString("AAC008"));
					siinfo.setAAC012(siinfoArray.getJSONObject(0).getString("AAC012"));
					siinfo.setAAZ500(siinfoArray.getJSONObject(0).getString("AAZ500"));
					siinfo.setAAB069(siinfoArray.getJSONObject(0).getString("AAB069"));
					response.setSiInfo(siinfo);
				}
			} catch (Exception e) {
				response.setResultCode(-1);
				response.setMessage("数据异常！");
			}

		}
		return response;
	}



}
