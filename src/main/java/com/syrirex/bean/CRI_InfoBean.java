/*
 * Sends one signed identification query and copies fifteen string fields from the reply's data
 * object into a CRI_InfoResponse, through BaseProtocolBean.query. The request carries AAE010
 * alone, or AAC002 and AAC058 when AAE010 is empty, followed by the key and device fields and a
 * signature over them. The result code and message are taken from data rather than the top level.
 * The fields are filled only when that code is 0.
 */
package com.syrirex.bean;

import android.text.TextUtils;
import android.util.Log;

import com.syrirex.bean.request.CRI_InfoRequest;
import com.syrirex.bean.response.CRI_InfoResponse;
import com.syrirex.tools.EncodeSHA;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 劳动者基本信息操作类
 */
public class CRI_InfoBean extends BaseProtocolBean<CRI_InfoRequest, CRI_InfoResponse> {

    @Override
    protected List<NameValuePair> seriaSendData(CRI_InfoRequest requestValue) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        // A null or an empty AAE010 both choose the AAC002 and AAC058 pair.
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
        // apiSign is computed from the five or six fields added above and appended after them, so
        // it is not part of its own input.
        params.add(new BasicNameValuePair("apiSign", EncodeSHA.encodeSHA(params, requestValue.getApiSign())));

        return params;
    }

    @Override
    protected CRI_InfoResponse seriaReturnValue(String returnValue) {
        CRI_InfoResponse response = new CRI_InfoResponse();
        if (TextUtils.isEmpty(returnValue)) {
            response.setResultCode(-1);
            response.setMessage("数据异常！");
        } else {
            Log.e("LCQ", "Response：" + returnValue);
            // Parsing is not wrapped in a catch, so a body that is not JSON throws out of query.
            JSONObject jsonObject = JSONObject.parseObject(returnValue);
            JSONObject dataJson = jsonObject.getJSONObject("data");
            int resultCode = dataJson.getIntValue("resultCode");
            response.setResultCode(resultCode);
            response.setMessage(dataJson.getString("message"));
            // A missing resultCode in data reads as 0, so the copy below still runs, and getString
            // stores each absent field as null.
            if (resultCode == 0) {
                response.setAAB019(dataJson.getString("AAB019"));
                response.setAAB069(dataJson.getString("AAB069"));
                response.setAAB100(dataJson.getString("AAB100"));
                response.setAAB301(dataJson.getString("AAB301"));
                response.setAAC002(dataJson.getString("AAC002"));
                response.setAAC003(dataJson.getString("AAC003"));
                response.setAAC004(dataJson.getString("AAC004"));
                response.setAAC007(dataJson.getString("AAC007"));
                response.setAAC008(dataJson.getString("AAC008"));
                response.setAAC013(dataJson.getString("AAC013"));
                response.setAAC040(dataJson.getString("AAC040"));
                response.setAAC041(dataJson.getString("AAC041"));
                response.setAAC049(dataJson.getString("AAC049"));
                response.setAAE206(dataJson.getString("AAE206"));
                response.setAIC160(dataJson.getString("AIC160"));
            }
        }
        return response;
    }
}
