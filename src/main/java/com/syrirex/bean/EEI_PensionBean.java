/*
 * Builds the signed form parameters for a paged pension detail query and turns the JSON reply into
 * an EEI_PensionResponse. seriaSendData emits identity, AAE030/AAE031, optional paging and device
 * pairs, then a signature computed from them. seriaReturnValue reads the code and message from the
 * top level and, on success, the paging figures and one EEI_Pension per DATALIST row from data.
 * Neither method keeps state between calls.
 */
package com.syrirex.bean;

import android.text.TextUtils;
import android.util.Log;

import com.syrirex.bean.data.EEI_Pension;
import com.syrirex.bean.request.EEI_PensionRequest;
import com.syrirex.bean.response.EEI_PensionResponse;
import com.syrirex.tools.EncodeSHA;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 养老待遇发放明细查询
 * @Title EEI_PensionBean
 */
public class EEI_PensionBean extends BaseProtocolBean<EEI_PensionRequest, EEI_PensionResponse> {

    @Override
    protected List<NameValuePair> seriaSendData(EEI_PensionRequest request) {
        // When AAE010 is non-empty it alone identifies the person, and any AAC002 or AAC058 on the
        // request is left out.
        List<NameValuePair> sendData = new ArrayList<NameValuePair>();
        if (TextUtils.isEmpty(request.getAAE010())) { // 当AAE010不存在时，必须要有AAC002与AAC058
            sendData.add(new BasicNameValuePair("AAC002", request.getAAC002()));
            sendData.add(new BasicNameValuePair("AAC058", request.getAAC058()));
        } else {
            sendData.add(new BasicNameValuePair("AAE010", request.getAAE010()));
        }
        sendData.add(new BasicNameValuePair("AAE030", request.getAAE030()));
        sendData.add(new BasicNameValuePair("AAE031", request.getAAE031()));
        // Paging pairs are optional: both present with AAE010 makes ten pairs, and both empty with
        // the AAC002/AAC058 path makes nine.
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
        // The signature pair must be the last one added, since encodeSHA sees only the list as it
        // stands at this point.
        sendData.add(new BasicNameValuePair("apiSign", EncodeSHA.encodeSHA(sendData, request.getApiSign())));
        return sendData;
    }

    @Override
    protected EEI_PensionResponse seriaReturnValue(String response) {
        EEI_PensionResponse data = new EEI_PensionResponse();
        int resultCode = 0;
        // A null or empty reply becomes resultCode -1 with the fixed message; nothing is parsed.
        if (TextUtils.isEmpty(response)) {
            resultCode = -1;
            data.setResultCode(resultCode);
            data.setMessage("数据异常！");
        } else {
            Log.e("LCQ", "Response：" + response);
            // No exception is caught in this method: text that is not JSON throws from parseObject
            // to the caller.
            JSONObject jsonObject = JSONObject.parseObject(response);
            JSONObject json_data = jsonObject.getJSONObject("data");
            // A missing resultCode reads as 0 and takes the success path; data is fetched early
            // but touched only on success, so a failure reply may omit it.
            resultCode = jsonObject.getIntValue("resultCode");

            data.setResultCode(resultCode);
            data.setMessage(jsonObject.getString("message"));
            if (resultCode == 0) {
           
                // A success reply without a data object throws here; absent count fields read as
                // 0.
                data.setDataSize(json_data.getIntValue("DATASIZE"));
                data.setPageCount(json_data.getIntValue("PAGECOUNT"));
                data.setPageIndex(json_data.getIntValue("PAGEINDEX"));
                data.setTitle(json_data.getString("title"));
                
            
                JSONArray json_list = json_data.getJSONArray("DATALIST");
         
                List<EEI_Pension> pensionList = new ArrayList<EEI_Pension>();
                // Rows keep their DATALIST order. An empty array yields an empty list, while a
                // missing DATALIST throws on size().
                for (int i = 0; i < json_list.size(); i++) {
                    // 包装
                    JSONObject json_obj = json_list.getJSONObject(i);
                    EEI_Pension pension = new EEI_Pension();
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
        // For a non-zero code the response holds only resultCode and message.
        return data;
    }
}
