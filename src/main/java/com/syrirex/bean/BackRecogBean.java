/*
 * Turns a BackRecogParam into the signed form fields for a BaseBean request and parses the JSON
 * reply into a BackRecogResult. Compared with the appeal request, it also sends AAC903, BIOTYPE
 * and MODELTYPE, and it sends the optional AAE011 only when it is non-empty. Parsing gives code -1
 * with a fixed message on an empty body or any parse exception. It fills AAE013 and AAE100 only
 * for resultCode 0.
 */
package com.syrirex.bean;

import android.text.TextUtils;
import android.util.Log;

import com.syrirex.bean.param.BackRecogParam;
import com.syrirex.bean.result.BackRecogResult;
import com.syrirex.tools.EncodeSHA;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BackRecogBean extends BaseBean<BackRecogParam, BackRecogResult> {

    @Override
    protected List<NameValuePair> sendData(BackRecogParam requestValue) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        params.add(new BasicNameValuePair("AAC100", requestValue.getAAC100()));
        params.add(new BasicNameValuePair("AAC002", requestValue.getAAC002()));
        params.add(new BasicNameValuePair("AAC003", requestValue.getAAC003()));
        params.add(new BasicNameValuePair("AAA666", requestValue.getAAA666()));
        params.add(new BasicNameValuePair("AAC903", requestValue.getAAC903()));
        // BIOTYPE, MODELTYPE and BATCHID are turned into text by concatenating an empty string, so
        // 2 becomes "2".
        params.add(new BasicNameValuePair("BIOTYPE", requestValue.getBioType() + ""));
        params.add(new BasicNameValuePair("MODELTYPE", requestValue.getModelType()+""));
        params.add(new BasicNameValuePair("BATCHID", requestValue.getBatchId() + ""));
        if(!TextUtils.isEmpty(requestValue.getAAE011())){// 非必填
            params.add(new BasicNameValuePair("AAE011", requestValue.getAAE011()));
        }
        params.add(new BasicNameValuePair("apiKey", requestValue.getApiKey()));
        params.add(new BasicNameValuePair("devType", requestValue.getDevType()));
        params.add(new BasicNameValuePair("devId", requestValue.getDevId()));
        params.add(new BasicNameValuePair("outFlowseq", requestValue.getOutFlowseq()));
        // The signature is computed from the list as it stands at this call, so it sees all fields
        // above but not apiSign itself.
        params.add(new BasicNameValuePair("apiSign", EncodeSHA.encodeSHA(params, requestValue.getApiSign())));

        return params;
    }

    @Override
    protected BackRecogResult returnData(String returnValue) {
        BackRecogResult response = new BackRecogResult();
        if (TextUtils.isEmpty(returnValue)) {
            response.setResultCode(-1);
            response.setMessage("数据异常！");
        } else {
            Log.e("LCQ", "Response：" + returnValue);
            try {
                JSONObject jsonObject = JSONObject.parseObject(returnValue);
                JSONObject dataJson = jsonObject.getJSONObject("data");
                int resultCode = jsonObject.getIntValue("resultCode");
                response.setResultCode(resultCode);
                response.setMessage(jsonObject.getString("message"));
                if (resultCode == 0) {
                    response.setAAE013(dataJson.getString("AAE013"));
                    response.setAAE100(dataJson.getString("AAE100"));
                }
            }catch (Exception e){
                // This runs when the body is not JSON, or when resultCode is 0 but data is
                // missing, because dataJson is then null. In either case the server's code and
                // message are overwritten by -1.
                response.setResultCode(-1);
                response.setMessage("数据异常！");
            }


        }
        return response;
    }



}
