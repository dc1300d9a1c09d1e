/*
 * Builds the signed form fields for one appeal request in the BaseBean flow and turns the JSON
 * reply into an AppealResult. sendData adds the identity fields, then AAE011 if it is set, then
 * the key and device fields, and last an apiSign computed from everything added before it.
 * returnData gives code -1 and a fixed message for an empty body or any parse exception. It copies
 * AAE013 and AAE100 only when resultCode is 0.
 */
package com.syrirex.bean;

import android.text.TextUtils;
import android.util.Log;

import com.syrirex.bean.param.AppealParam;
import com.syrirex.bean.result.AppealResult;
import com.syrirex.tools.EncodeSHA;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 *登记申诉操作类
 */
public class AppealBean extends BaseBean<AppealParam, AppealResult> {

    @Override
    protected List<NameValuePair> sendData(AppealParam requestValue) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        params.add(new BasicNameValuePair("AAC100", requestValue.getAAC100()));
        params.add(new BasicNameValuePair("AAC002", requestValue.getAAC002()));
        params.add(new BasicNameValuePair("AAC003", requestValue.getAAC003()));
        params.add(new BasicNameValuePair("AAA666", requestValue.getAAA666()));
        // Concatenating an empty string sends the batch id as text, so 7 becomes "7".
        params.add(new BasicNameValuePair("BATCHID", requestValue.getBatchId() + ""));
        if(!TextUtils.isEmpty(requestValue.getAAE011())){// 非必填
            params.add(new BasicNameValuePair("AAE011", requestValue.getAAE011()));
        }
        params.add(new BasicNameValuePair("apiKey", requestValue.getApiKey()));
        params.add(new BasicNameValuePair("devType", requestValue.getDevType()));
        params.add(new BasicNameValuePair("devId", requestValue.getDevId()));
        params.add(new BasicNameValuePair("outFlowseq", requestValue.getOutFlowseq()));
        // The list passed here holds every field added above but not apiSign itself, so a field
        // added after this line is not in the list when encodeSHA runs.
        params.add(new BasicNameValuePair("apiSign", EncodeSHA.encodeSHA(params, requestValue.getApiSign())));

        return params;
    }

    @Override
    protected AppealResult returnData(String returnValue) {
        AppealResult response = new AppealResult();
        if (TextUtils.isEmpty(returnValue)) {
            response.setResultCode(-1);
            response.setMessage("数据异常！");
        } else {
            Log.e("LCQ", "Response：" + returnValue);
            try {
                JSONObject jsonObject = JSONObject.parseObject(returnValue);
                JSONObject dataJson = jsonObject.getJSONObject("data");
                // getIntValue yields 0 when resultCode is absent, and the code below treats 0 as
                // success.
                int resultCode = jsonObject.getIntValue("resultCode");
                response.setResultCode(resultCode);
                response.setMessage(jsonObject.getString("message"));
                if (resultCode == 0) {
                    response.setAAE013(dataJson.getString("AAE013"));
                    response.setAAE100(dataJson.getString("AAE100"));
                }
            }catch (Exception e){
                response.setResultCode(-1);
                response.setMessage("数据异常！");
            }
        }
        return response;
    }

}
