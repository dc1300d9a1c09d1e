/*
 * Builds the signed fields for one account lookup and parses the reply into a CRI_AccountResponse
 * through BaseProtocolBean.query. The person is identified by AAE010 when it is present, otherwise
 * by AAC002 with AAC058. Unlike the paged beans, it reads the result code, message and all six
 * account fields from the data object.
 */
package com.syrirex.bean;

import android.text.TextUtils;
import android.util.Log;

import com.syrirex.bean.request.CRI_AccountRequest;
import com.syrirex.bean.response.CRI_AccountResponse;
import com.syrirex.tools.EncodeSHA;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 账户信息操作类
 */
public class CRI_AccountBean extends BaseProtocolBean<CRI_AccountRequest, CRI_AccountResponse> {

    @Override
    protected List<NameValuePair> seriaSendData(CRI_AccountRequest requestValue) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        // TextUtils.isEmpty treats null and "" alike, so either one sends the AAC002 and AAC058
        // pair instead of AAE010.
        if(TextUtils.isEmpty(requestValue.getAAE010())){
            params.add(new BasicNameValuePair("AAC002", requestValue.getAAC002()));
            params.add(new BasicNameValuePair("AAC058", requestValue.getAAC058()));
        }else {
            params.add(new BasicNameValuePair("AAE010", requestValue.getAAE010()));
        }
        params.add(new BasicNameValuePair("apiKey", requestValue.getApiKey()));
        params.add(new BasicNameValuePair("devType", requestValue.getDevType()));
        params.add(new BasicNameValuePair("devId", requestValue.getDevId()));
        params.add(new BasicNameValuePair("outFlowseq", requestValue.getOutFlowseq()));
        // The signature covers only the identification fields and the four device and key fields
        // added so far.
        params.add(new BasicNameValuePair("apiSign", EncodeSHA.encodeSHA(params, requestValue.getApiSign())));

        return params;
    }

    @Override
    protected CRI_AccountResponse seriaReturnValue(String returnValue) {
        CRI_AccountResponse response = new CRI_AccountResponse();
        if (TextUtils.isEmpty(returnValue)) {
            response.setResultCode(-1);
            response.setMessage("数据异常！");
        } else {
            Log.e("LCQ", "Response：" + returnValue);
            // No catch surrounds parsing, so malformed JSON throws to the caller of query rather
            // than yielding -1.
            JSONObject jsonObject = JSONObject.parseObject(returnValue);
            JSONObject dataJson = jsonObject.getJSONObject("data");
            // resultCode and message come from data, not the top level. A missing resultCode reads
            // as 0 and is taken as success.
            int resultCode = dataJson.getIntValue("resultCode");
            response.setResultCode(resultCode);
            response.setMessage(dataJson.getString("message"));
            if (resultCode == 0) {
                response.setAAC002(dataJson.getString("AAC002"));
                response.setAAC003(dataJson.getString("AAC003"));
                response.setAAE002(dataJson.getString("AAE002"));
                response.setAAE240(dataJson.getString("AAE240"));
                response.setAAE245(dataJson.getString("AAE245"));
                response.setAAE250(dataJson.getString("AAE250"));
            }
        }
        return response;
    }
}
