/*
 * Builds the signed form parameters for a paged payment query and parses the JSON reply into an
 * EII_PayResponse carrying paging figures and a list of EII_Pay records. seriaSendData selects the
 * identifier fields, adds the AAE030/AAE031 pair, optional page index and size and the device
 * fields, then signs all of them into apiSign. seriaReturnValue reads the top-level resultCode and
 * message, fills the page data only when the code is 0, and reports -1 for an empty reply or any
 * exception raised while reading.
 */
package com.syrirex.bean;

import android.text.TextUtils;
import android.util.Log;

import com.syrirex.bean.data.EII_Pay;
import com.syrirex.bean.request.EII_PayRequest;
import com.syrirex.bean.response.EII_PayResponse;
import com.syrirex.tools.EncodeSHA;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class EII_PayBean extends
		BaseProtocolBean<EII_PayRequest, EII_PayResponse> {

	@Override
	protected List<NameValuePair> seriaSendData(EII_PayRequest data) {
		List<NameValuePair> names = new ArrayList<NameValuePair>();
		// When AAE010 is null or empty, AAC002 and AAC058 identify the person instead; otherwise
		// only AAE010 is sent.
		if (TextUtils.isEmpty(data.getAAE010())) {
			names.add(new BasicNameValuePair("AAC002", data.getAAC002()));
			names.add(new BasicNameValuePair("AAC058", data.getAAC058()));
		} else {
			names.add(new BasicNameValuePair("AAE010", data.getAAE010()));
		}
		names.add(new BasicNameValuePair("AAE030", data.getAAE030()));
		names.add(new BasicNameValuePair("AAE031", data.getAAE031()));
		// Paging values that are null or empty are omitted from the request entirely rather than
		// sent blank.
		if (!TextUtils.isEmpty(data.getPAGEINDEX())) {
			names.add(new BasicNameValuePair("PAGEINDEX", data.getPAGEINDEX()));
		}
		if (!TextUtils.isEmpty(data.getPAGESIZE())) {
			names.add(new BasicNameValuePair("PAGESIZE", data.getPAGESIZE()));
		}
		names.add(new BasicNameValuePair("apiKey", data.getApiKey()));
		names.add(new BasicNameValuePair("devType", data.getDevType()));
		names.add(new BasicNameValuePair("devId", data.getDevId()));
		names.add(new BasicNameValuePair("outFlowseq", data.getOutFlowseq()));
		// The signature is computed from the list as it stands at this call and cannot include
		// itself, so it covers all pairs above and must remain last.
		names.add(new BasicNameValuePair("apiSign", EncodeSHA.encodeSHA(names,
				data.getApiSign())));
		return names;
	}

	@Override
	protected EII_PayResponse seriaReturnValue(String resultValue) {
		EII_PayResponse response = new EII_PayResponse();
		if (TextUtils.isEmpty(resultValue)) {
			response.setResultCode(-1);
			response.setMessage("数据异常！");
		} else {
			Log.e("LCQ", "Response：" + resultValue);
			try {
				JSONObject jObject = JSONObject.parseObject(resultValue);
				JSONObject data = jObject.getJSONObject("data");
				// A missing resultCode reads as 0 through getIntValue, which sends the code down
				// the success branch.
				int resultCode = jObject.getIntValue("resultCode");
				response.setResultCode(resultCode);
				response.setMessage(jObject.getString("message"));
				if (resultCode == 0) {
					// A missing data object makes this line throw, and a missing DATALIST throws
					// at size(); the catch then replaces the code and message but leaves earlier
					// paging fields in place.
					response.setDataSize(data.getIntValue("DATASIZE"));
					response.setPageCount(data.getIntValue("PAGECOUNT"));
					response.setPageIndex(data.getIntValue("PAGEINDEX"));
					response.setTitle(data.getString("title"));
					JSONArray dataList = data.getJSONArray("DATALIST");
					List<EII_Pay> payList = new ArrayList<EII_Pay>();
					for (int i = 0; i < dataList.size(); i++) {
						JSONObject temp = dataList.getJSONObject(i);
						EII_Pay p = new EII_Pay();
						// Each item becomes one EII_Pay in array order; fields whose keys are
						// absent stay null, and an empty DATALIST gives an empty list.
						p.setAAB069(temp.getString("AAB069"));
						p.setAAC002(temp.getString("AAC002"));
						p.setAAC003(temp.getString("AAC003"));
						p.setAAE180(temp.getString("AAE180"));
						p.setAAE002(temp.getString("AAE002"));
						p.setAAE003(temp.getString("AAE003"));
						p.setAAA157(temp.getString("AAA157"));
						p.setAAC012(temp.getString("AAC012"));
						p.setAAD006(temp.getString("AAD006"));
						p.setAAE079(temp.getString("AAE079"));
						p.setAAE140(temp.getString("AAE140"));
						p.setAAE080(temp.getString("AAE080"));
						payList.add(p);
					}
					response.setPayList(payList);
				}
			} catch (Exception e) {
				response.setResultCode(-1);
				response.setMessage("数据异常！");
			}

		}
		return response;
	}

}
