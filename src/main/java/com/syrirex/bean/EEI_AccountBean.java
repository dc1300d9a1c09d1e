/*
 * Builds the signed form parameters for an account information query and maps the JSON reply onto
 * an EEI_AccountResponse. The request carries only identity and device fields, and the reply's
 * fields are copied flat from its data object, with no list.
 */
package com.syrirex.bean;

import android.text.TextUtils;
import android.util.Log;

import com.syrirex.bean.request.EEI_AccountRequest;
import com.syrirex.bean.response.EEI_AccountResponse;
import com.syrirex.tools.EncodeSHA;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 账户信息查询
 * @Title EEI_AccountBean
 */
public class EEI_AccountBean extends BaseProtocolBean<EEI_AccountRequest, EEI_AccountResponse> {

    @Override
    protected List<NameValuePair> seriaSendData(EEI_AccountRequest request) {
        // With AAE010 set the list holds six pairs: AAE010, apiKey, devType, devId, outFlowseq and
        // apiSign. Without it, AAC002 and AAC058 take its place, for seven.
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
        // apiSign is appended last, after encodeSHA has been given the five or six pairs before it
        // and the request's apiSign value.
        sendData.add(new BasicNameValuePair("apiSign", EncodeSHA.encodeSHA(sendData, request.getApiSign())));
        return sendData;
    }

    @Override
    protected EEI_AccountResponse seriaReturnValue(String response) {
        EEI_AccountResponse data = new EEI_AccountResponse();
        int resultCode = 0;
        // A null or empty reply gives resultCode -1 and the fixed message without parsing.
        if (TextUtils.isEmpty(response)) {
            resultCode = -1;
            data.setResultCode(resultCode);
            data.setMessage("数据异常！");
        } else {
            Log.e("LCQ", "Response：" + response);
            JSONObject jsonObject = JSONObject.parseObject(response);
            // 结果码与消息从data对象中读取
            JSONObject json_data = jsonObject.getJSONObject("data");
            // Unlike the paged queries, a missing data object throws here before any field is set.
            // A missing resultCode inside it reads as 0, which counts as success.
            resultCode = json_data.getIntValue("resultCode");
            data.setResultCode(resultCode);
            data.setMessage(json_data.getString("message"));
            // Only code 0 copies the six fields; getString leaves an absent key null rather than
            // failing.
            if (resultCode == 0) {
                data.setAAC002(json_data.getString("AAC002"));
                data.setAAC003(json_data.getString("AAC003"));
                data.setAAE002(json_data.getString("AAE002"));
                data.setAAE240(json_data.getString("AAE240"));
                data.setAAE245(json_data.getString("AAE245"));
                data.setAAE250(json_data.getString("AAE250"));
            }
        }
        return data;
    }
}
