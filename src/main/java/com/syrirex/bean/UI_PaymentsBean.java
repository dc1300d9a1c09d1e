/*
 * Turns a payments query into signed form pairs and turns the JSON reply into a
 * UI_PaymentsResponse, through the two hooks it overrides from BaseProtocolBean. seriaSendData
 * picks the identity keys, adds AAE030 and AAE031, then the optional paging keys and the fixed
 * client keys, and appends the EncodeSHA signature as the final pair. seriaReturnValue always sets
 * the code and message first, and reads the paging values and DATALIST rows only when resultCode
 * is 0.
 */
package com.syrirex.bean;

import android.text.TextUtils;
import android.util.Log;

import com.syrirex.bean.data.UI_Payments;
import com.syrirex.bean.request.UI_PaymentsRequest;
import com.syrirex.bean.response.UI_PaymentsResponse;
import com.syrirex.tools.EncodeSHA;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UI_PaymentsBean extends BaseProtocolBean<UI_PaymentsRequest,UI_PaymentsResponse>{

    @Override
    protected List<NameValuePair> seriaSendData(UI_PaymentsRequest request) {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        // Identity goes one way or the other, never both. A non-empty AAE010 is sent alone;
        // otherwise AAC002 and AAC058 are sent. TextUtils.isEmpty treats null and "" alike.
        if(TextUtils.isEmpty(request.getAAE010())){
            list.add(new BasicNameValuePair("AAC002", request.getAAC002()));
            list.add(new BasicNameValuePair("AAC058", request.getAAC058()));
        }else{
            list.add(new BasicNameValuePair("AAE010", request.getAAE010()));
        }

        list.add(new BasicNameValuePair("AAE030", request.getAAE030()));
        list.add(new BasicNameValuePair("AAE031", request.getAAE031()));

        // A blank paging key is left out rather than sent empty. For example, PAGEINDEX "2" with
        // PAGESIZE "" sends only PAGEINDEX.
        if(!TextUtils.isEmpty(request.getPAGEINDEX())){
            list.add(new BasicNameValuePair("PAGEINDEX", request.getPAGEINDEX()));
        }
        if(!TextUtils.isEmpty(request.getPAGESIZE())){
            list.add(new BasicNameValuePair("PAGESIZE", request.getPAGESIZE()));
        }

        // These four pairs are added on every call, whatever their values, so they always sit just
        // before apiSign.
        list.add(new BasicNameValuePair("apiKey", request.getApiKey()));
        list.add(new BasicNameValuePair("devType", request.getDevType()));
        list.add(new BasicNameValuePair("devId", request.getDevId()));
        list.add(new BasicNameValuePair("outFlowseq", request.getOutFlowseq()));

        // This must stay the last add. The signature is computed from the pairs in the list at
        // this moment, with request.getApiSign() as the second input, so a pair appended later
        // would not be part of it.
        list.add(new BasicNameValuePair("apiSign", EncodeSHA.encodeSHA(list,request.getApiSign())));

        return list;
    }

    @Override
    protected UI_PaymentsResponse seriaReturnValue(String value) {
        UI_PaymentsResponse response = new UI_PaymentsResponse();
        // A null or empty body gives resultCode -1 and a fixed message, and parsing is skipped.
        if(TextUtils.isEmpty(value)){
            response.setResultCode(-1);
            response.setMessage("数据异常！");
            return response;
        }

        Log.e("LCQ","Response："+value);

        JSONObject json = JSONObject.parseObject(value);

        JSONObject data = json.getJSONObject("data");

        // fastjson's getIntValue returns 0 for a missing key, so a reply with no resultCode takes
        // the success path.
        int resultCode = json.getIntValue("resultCode");
        response.setResultCode(resultCode);
        response.setMessage(json.getString("message"));
        if(resultCode != 0){
            return response;
        }

        // The same 0 default applies here: an absent DATASIZE, PAGECOUNT or PAGEINDEX is stored as
        // 0.
        response.setDataSize(data.getIntValue("DATASIZE"));
        response.setPageCount(data.getIntValue("PAGECOUNT"));
        response.setPageIndex(data.getIntValue("PAGEINDEX"));
        response.setTitle(data.getString("title"));

        JSONArray dataList = data.getJSONArray("DATALIST");
        List<UI_Payments> paymentsList = new ArrayList<UI_Payments>();

        // Builds one UI_Payments per DATALIST element, in array order. getString gives null for
        // any absent key.
        for(int i = 0;i < dataList.size();i++){
            JSONObject dataItem = dataList.getJSONObject(i);
            UI_Payments payItem = new UI_Payments();
            payItem.setAAC002(dataItem.getString("AAC002"));
            payItem.setAAC003(dataItem.getString("AAC003"));
            payItem.setAAE002(dataItem.getString("AAE002"));
            payItem.setAAE003(dataItem.getString("AAE003"));
            payItem.setAAC010(dataItem.getString("AAC010"));
            payItem.setAAC021(dataItem.getString("AAC021"));
            payItem.setAAE030(dataItem.getString("AAE030"));
            payItem.setAAE031(dataItem.getString("AAE031"));
            payItem.setAAE129(dataItem.getString("AAE129"));
            paymentsList.add(payItem);
        }
        response.setPaymentsList(paymentsList);
        return response;
    }
}
