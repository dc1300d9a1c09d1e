/*
 * Builds the signed form parameters for a paged accident record query and decodes its JSON reply
 * into an EII_AccidentResponse. Unlike the other paged queries here, the request sends no AAE030
 * or AAE031, only identity, optional paging and device pairs before apiSign. On success
 * seriaReturnValue copies the paging figures and maps each DATALIST row to an EII_Accident with
 * six fields.
 */
package com.syrirex.bean;

import android.text.TextUtils;
import android.util.Log;

import com.syrirex.bean.data.EII_Accident;
import com.syrirex.bean.request.EII_AccidentRequest;
import com.syrirex.bean.response.EII_AccidentResponse;
import com.syrirex.tools.EncodeSHA;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 工伤保险信息查询——>工伤认证记录查询
 * @Title EII_AccidentBean
 */
public class EII_AccidentBean extends BaseProtocolBean<EII_AccidentRequest, EII_AccidentResponse> {

    @Override
    protected List<NameValuePair> seriaSendData(EII_AccidentRequest request) {
        // Pair counts vary with the request: AAE010 with both paging values gives eight pairs, and
        // AAC002/AAC058 with no paging gives seven.
        List<NameValuePair> sendData = new ArrayList<NameValuePair>();
        if (TextUtils.isEmpty(request.getAAE010())) { // 当AAE010不存在时，必须要有AAC002与AAC058
            sendData.add(new BasicNameValuePair("AAC002", request.getAAC002()));
            sendData.add(new BasicNameValuePair("AAC058", request.getAAC058()));
        } else {
            sendData.add(new BasicNameValuePair("AAE010", request.getAAE010()));
        }
  
        // An empty or null PAGEINDEX or PAGESIZE adds no pair at all rather than an empty value.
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
        // encodeSHA receives every pair added above plus the request's apiSign value, so a new
        // parameter must be appended before this line to be part of its input.
        sendData.add(new BasicNameValuePair("apiSign", EncodeSHA.encodeSHA(sendData, request.getApiSign())));
        return sendData;
    }

    @Override
    protected EII_AccidentResponse seriaReturnValue(String response) {
        EII_AccidentResponse data = new EII_AccidentResponse();
        int resultCode = 0;
        // A null or empty reply returns resultCode -1 and the fixed message at once.
        if (TextUtils.isEmpty(response)) {
            resultCode = -1;
            data.setResultCode(resultCode);
            data.setMessage("数据异常！");
        } else {
            Log.e("LCQ", "Response：" + response);
            // There is no try block here, so text that is not JSON propagates out as an exception.
            JSONObject jsonObject = JSONObject.parseObject(response);
            JSONObject json_data = jsonObject.getJSONObject("data");
            // The code comes from the top level, not from data; a missing key reads as 0 and
            // counts as success.
            resultCode = jsonObject.getIntValue("resultCode");

            data.setResultCode(resultCode);
            data.setMessage(jsonObject.getString("message"));
            if (resultCode == 0) {
           
                // data is needed only on success; a success reply without it throws at this line.
                data.setDataSize(json_data.getIntValue("DATASIZE"));
                data.setPageCount(json_data.getIntValue("PAGECOUNT"));
                data.setPageIndex(json_data.getIntValue("PAGEINDEX"));
                data.setTitle(json_data.getString("title"));
                
            
                JSONArray json_list = json_data.getJSONArray("DATALIST");
         
                List<EII_Accident> accidentList = new ArrayList<EII_Accident>();
                // One EII_Accident per element, in array order; an empty DATALIST leaves the list
                // empty, and a missing one throws on size().
                for (int i = 0; i < json_list.size(); i++) {
                    // 包装
                    JSONObject json_obj = json_list.getJSONObject(i);
                    EII_Accident accident = new EII_Accident();
                    accident.setAAB069(json_obj.getString("AAB069"));
                    accident.setAAC002(json_obj.getString("AAC002"));
                    accident.setAAC003(json_obj.getString("AAC003"));
                    accident.setALC007(json_obj.getString("ALC007"));
                    accident.setALC020(json_obj.getString("ALC020"));
                    accident.setALC026(json_obj.getString("ALC026"));
                    accidentList.add(accident);
                }
                data.setAccidentList(accidentList);
         
            }
        }
        // When the code is non-zero, the paging fields and accidentList are left as a new
        // EII_AccidentResponse has them.
        return data;
    }
}
