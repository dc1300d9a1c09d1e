/*
 * Builds signed query fields for an allowance list and parses a paged JSON reply into a
 * BearAllowanceResponse with one Bear per DATALIST entry, all through BaseProtocolBean.query. The
 * person is identified either by AAE010 alone or, when AAE010 is empty, by the AAC002 and AAC058
 * pair. Paging fields are sent only when set. The page counters, title and list are copied only
 * when resultCode is 0.
 */
package com.syrirex.bean;

import android.text.TextUtils;
import android.util.Log;

import com.syrirex.bean.data.Bear;
import com.syrirex.bean.request.BearAllowanceRequest;
import com.syrirex.bean.response.BearAllowanceResponse;
import com.syrirex.tools.EncodeSHA;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 享受津贴操作类
 */
public class BearAllowanceBean extends BaseProtocolBean<BearAllowanceRequest, BearAllowanceResponse> {

    @Override
    protected List<NameValuePair> seriaSendData(BearAllowanceRequest requestValue) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        // Exactly one identification form is sent: a null or empty AAE010 falls back to AAC002
        // plus AAC058; otherwise those two are left out.
        if(TextUtils.isEmpty(requestValue.getAAE010())){
            params.add(new BasicNameValuePair("AAC002", requestValue.getAAC002()));
            params.add(new BasicNameValuePair("AAC058", requestValue.getAAC058()));
        }else {
            params.add(new BasicNameValuePair("AAE010", requestValue.getAAE010()));
        }
        if(!TextUtils.isEmpty(requestValue.getPAGEINDEX())){// 非必填
            params.add(new BasicNameValuePair("PAGEINDEX", requestValue.getPAGEINDEX()));
        }
        if(!TextUtils.isEmpty(requestValue.getPAGESIZE())){// 非必填
            params.add(new BasicNameValuePair("PAGESIZE", requestValue.getPAGESIZE()));
        }

        params.add(new BasicNameValuePair("apiKey", requestValue.getApiKey()));
        params.add(new BasicNameValuePair("devType", requestValue.getDevType()));
        params.add(new BasicNameValuePair("devId", requestValue.getDevId()));
        params.add(new BasicNameValuePair("outFlowseq", requestValue.getOutFlowseq()));
        // apiSign is computed from the list holding every field above, including any paging
        // fields, and is then appended last.
        params.add(new BasicNameValuePair("apiSign", EncodeSHA.encodeSHA(params, requestValue.getApiSign())));

        return params;
    }

    @Override
    protected BearAllowanceResponse seriaReturnValue(String returnValue) {
        BearAllowanceResponse response = new BearAllowanceResponse();
        if (TextUtils.isEmpty(returnValue)) {
            response.setResultCode(-1);
            response.setMessage("数据异常！");
        } else {
            Log.e("LCQ", "Response：" + returnValue);
            // Parsing here has no catch, so any exception from parseObject or from reading the
            // reply reaches the caller of query.
            JSONObject jsonObject = JSONObject.parseObject(returnValue);
            JSONObject dataJson = jsonObject.getJSONObject("data");
            // resultCode and message are read from the top level of the reply, not from data.
            int resultCode = jsonObject.getIntValue("resultCode");
            response.setResultCode(resultCode);
            response.setMessage(jsonObject.getString("message"));
            if (resultCode == 0) {
                // getIntValue reads a missing DATASIZE, PAGECOUNT or PAGEINDEX as 0.
                response.setDataSize(dataJson.getIntValue("DATASIZE"));
                response.setPageCount(dataJson.getIntValue("PAGECOUNT"));
                response.setPageIndex(dataJson.getIntValue("PAGEINDEX"));
                response.setTitle(dataJson.getString("title"));
                JSONArray dataList = dataJson.getJSONArray("DATALIST");
                List<Bear> bearList = new ArrayList<Bear>();
                // Each array entry becomes one Bear in the same order, and an empty DATALIST gives
                // an empty, non-null list.
                for(int i=0; i<dataList.size(); i++){
                    JSONObject item = dataList.getJSONObject(i);
                    Bear bear = new Bear();
                    bear.setAAB069(item.getString("AAB069"));
                    bear.setAAC002(item.getString("AAC002"));
                    bear.setAAC003(item.getString("AAC003"));
                    bear.setAAA036(item.getString("AAA036"));
                    bear.setAAC004(item.getString("AAC004"));
                    bear.setAAE019(item.getString("AAE019"));
                    bear.setAMC020(item.getString("AMC020"));
                    bear.setAMC030(item.getString("AMC030"));
                    bear.setAMC032(item.getString("AMC032"));
                    bearList.add(bear);
                }
                response.setBearList(bearList);
            }
        }
        return response;
    }
}
