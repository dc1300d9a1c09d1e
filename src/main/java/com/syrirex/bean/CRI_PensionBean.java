/*
 * Builds the signed form parameters for a paged pension record query and decodes its JSON reply
 * into a CRI_PensionResponse. seriaSendData turns a CRI_PensionRequest into an ordered list of
 * name-value pairs that ends with a signature. seriaReturnValue copies the paging figures and maps
 * each DATALIST row to one CRI_Pension. The two methods share no state; each works only on its
 * argument.
 */
package com.syrirex.bean;

import android.text.TextUtils;
import android.util.Log;

import com.syrirex.bean.data.CRI_Pension;
import com.syrirex.bean.request.CRI_PensionRequest;
import com.syrirex.bean.response.CRI_PensionResponse;
import com.syrirex.tools.EncodeSHA;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 社会保障代办——>养老金记录
 * @Title CRI_PensionBean
 */
public class CRI_PensionBean extends BaseProtocolBean<CRI_PensionRequest, CRI_PensionResponse> {

    @Override
    protected List<NameValuePair> seriaSendData(CRI_PensionRequest request) {
        List<NameValuePair> sendData = new ArrayList<NameValuePair>();
        if (TextUtils.isEmpty(request.getAAE010())) { // 当AAE010不存在时，必须要有AAC002与AAC058
            sendData.add(new BasicNameValuePair("AAC002", request.getAAC002()));
            sendData.add(new BasicNameValuePair("AAC058", request.getAAC058()));
        } else {
            sendData.add(new BasicNameValuePair("AAE010", request.getAAE010()));
        }
        // AAE030 and AAE031 are sent on every call whatever their value; only the paging pairs
        // below are skipped when empty.
        sendData.add(new BasicNameValuePair("AAE030", request.getAAE030()));
        sendData.add(new BasicNameValuePair("AAE031", request.getAAE031()));
        // An empty or null PAGEINDEX or PAGESIZE adds no pair. With AAE010 set and both paging
        // values given, the list holds ten pairs; with neither paging value it holds eight.
        if (!TextUtils.isEmpty(request.getPAGEINDEX())) {
            sendData.add(new BasicNameValuePair("PAGEINDEX", request.getPAGEINDEX()));
        }
        if (!TextUtils.isEmpty(request.getPAGESIZE())) {
            sendData.add(new BasicNameValuePair("PAGESIZE", request.getPAGESIZE()));
        }
        sendData.add(new BasicNameValuePair("apiKey", request.getApiKey()));
        sendData.add(new BasicNameValuePair("devType", request.getDevType()));
        sendData.add(new BasicNameValuePair("devId", request.getDevId()));
        sendData.add(new BasicNameValuePair("outFlowseq", request.getOutFlowseq()));
        // apiSign must stay the last pair: encodeSHA receives the list as built up to here
        // together with the request's apiSign value, so a pair appended after this line would not
        // be part of its input.
        sendData.add(new BasicNameValuePair("apiSign", EncodeSHA.encodeSHA(sendData, request.getApiSign())));
        return sendData;
    }

    @Override
    protected CRI_PensionResponse seriaReturnValue(String response) {
        CRI_PensionResponse data = new CRI_PensionResponse();
        int resultCode = 0;
        // A null or empty reply yields resultCode -1 with the fixed message and no parsing.
        if (TextUtils.isEmpty(response)) {
            resultCode = -1;
            data.setResultCode(resultCode);
            data.setMessage("数据异常！");
        } else {
            // The raw reply is logged before parsing, so it is visible even when parsing throws.
            Log.e("LCQ", "Response：" + response);
            // Nothing in this method catches exceptions, so text that is not JSON makes
            // parseObject throw out to the caller.
            JSONObject jsonObject = JSONObject.parseObject(response);
            // data is read before the code is checked but used only on success, so a failure reply
            // without a data object still decodes.
            JSONObject json_data = jsonObject.getJSONObject("data");
            // resultCode and message come from the top level; getIntValue gives 0 for a missing
            // key, so a reply without resultCode takes the success path.
            resultCode = jsonObject.getIntValue("resultCode");

            data.setResultCode(resultCode);
            data.setMessage(jsonObject.getString("message"));
            if (resultCode == 0) {
           
                // A success reply with no data object throws here; absent numeric fields read as
                // 0.
                data.setDataSize(json_data.getIntValue("DATASIZE"));
                data.setPageCount(json_data.getIntValue("PAGECOUNT"));
                data.setPageIndex(json_data.getIntValue("PAGEINDEX"));
                data.setTitle(json_data.getString("title"));
                
            
                JSONArray json_list = json_data.getJSONArray("DATALIST");
         
                List<CRI_Pension> pensionList = new ArrayList<CRI_Pension>();
                // Each DATALIST element becomes one CRI_Pension in the same order. An empty array
                // gives an empty list, and a missing DATALIST throws on size().
                for (int i = 0; i < json_list.size(); i++) {
                    // 包装
                    JSONObject json_obj = json_list.getJSONObject(i);
                    CRI_Pension pension = new CRI_Pension();
                    pension.setAAB069(json_obj.getString("AAB069"));
                    pension.setAAB100(json_obj.getString("AAB100"));
                    pension.setAAC002(json_obj.getString("AAC002"));
                    pension.setAAC003(json_obj.getString("AAC003"));
                    pension.setAA076(json_obj.getString("AA076"));
                    pension.setAAE002(json_obj.getString("AAE002"));
                    pension.setAAE129(json_obj.getString("AAE129"));
                    pensionList.add(pension);
                }
                data.setPensionList(pensionList);
         
            }
        }
        // On a non-zero code only resultCode and message are set; the paging fields and the list
        // keep whatever a new CRI_PensionResponse starts with.
        return data;
    }
}
