/*
 * Builds the signed form parameters for a paged payment detail query and decodes its JSON reply
 * into an EEI_PayResponse. seriaSendData puts the identity pairs first, then AAE030, AAE031, the
 * optional paging pairs and the device pairs, and signs the list last. seriaReturnValue maps each
 * DATALIST row to an EEI_Pay while summing two amount columns with BigDecimal into company,
 * personal and overall totals. All parsing sits in one try block, so any failure there becomes
 * resultCode -1.
 */
package com.syrirex.bean;

import android.text.TextUtils;
import android.util.Log;

import com.syrirex.bean.data.EEI_Pay;
import com.syrirex.bean.request.EEI_PayRequest;
import com.syrirex.bean.response.EEI_PayResponse;
import com.syrirex.tools.EncodeSHA;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 历年缴费明细查询
 * @Title EEI_PayBean
 */
public class EEI_PayBean extends BaseProtocolBean<EEI_PayRequest, EEI_PayResponse> {

    @Override
    protected List<NameValuePair> seriaSendData(EEI_PayRequest request) {
        // With AAE010 set and both paging values given, the list holds ten pairs. Each empty
        // paging value removes one pair, and the AAC002/AAC058 path adds one.
        List<NameValuePair> sendData = new ArrayList<NameValuePair>();
        if (TextUtils.isEmpty(request.getAAE010())) { // 当AAE010不存在时，必须要有AAC002与AAC058
            sendData.add(new BasicNameValuePair("AAC002", request.getAAC002()));
            sendData.add(new BasicNameValuePair("AAC058", request.getAAC058()));
        } else {
            sendData.add(new BasicNameValuePair("AAE010", request.getAAE010()));
        }
        sendData.add(new BasicNameValuePair("AAE030", request.getAAE030()));
        sendData.add(new BasicNameValuePair("AAE031", request.getAAE031()));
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
        // apiSign stays last: encodeSHA is given every pair added before it along with the
        // request's apiSign value.
        sendData.add(new BasicNameValuePair("apiSign", EncodeSHA.encodeSHA(sendData, request.getApiSign())));
        return sendData;
    }

    @Override
    protected EEI_PayResponse seriaReturnValue(String response) {
        EEI_PayResponse data = new EEI_PayResponse();
        int resultCode = 0;
        // A null or empty reply yields resultCode -1 and the fixed message; the catch below maps
        // parse failures to the same result.
        if (TextUtils.isEmpty(response)) {
            resultCode = -1;
            data.setResultCode(resultCode);
            data.setMessage("数据异常！");
        } else {
            Log.e("LCQ", "Response：" + response);
            // The catch covers text that is not JSON, a success reply with no data or DATALIST,
            // and any amount that is null or not a decimal number.
            try {
                JSONObject jsonObject = JSONObject.parseObject(response);
                JSONObject json_data = jsonObject.getJSONObject("data");
                // resultCode and message come from the top level; a missing resultCode reads as 0
                // and is treated as success.
                resultCode = jsonObject.getIntValue("resultCode");

                data.setResultCode(resultCode);
                data.setMessage(jsonObject.getString("message"));
                if (resultCode == 0) {
               
                    data.setDataSize(json_data.getIntValue("DATASIZE"));
                    data.setPageCount(json_data.getIntValue("PAGECOUNT"));
                    data.setPageIndex(json_data.getIntValue("PAGEINDEX"));
                    data.setTitle(json_data.getString("title")); 
                    
                
                    JSONArray json_list = json_data.getJSONArray("DATALIST");
             
                    List<EEI_Pay> payList = new ArrayList<EEI_Pay>();
                    // Both sums start at zero, so an empty DATALIST gives "0" for all three totals
                    // and an empty list.
                    BigDecimal pTotal = BigDecimal.ZERO;
                    BigDecimal cTotal = BigDecimal.ZERO;
                    for (int i = 0; i < json_list.size(); i++) {
                        // 包装
                        JSONObject json_obj = json_list.getJSONObject(i);
                        EEI_Pay pay = new EEI_Pay();
                        pay.setAAB069(json_obj.getString("AAB069"));
                        pay.setAAB100(json_obj.getString("AAB100"));
                        pay.setAAC002(json_obj.getString("AAC002"));
                        pay.setAAC003(json_obj.getString("AAC003"));
                        pay.setAAE030(json_obj.getString("AAE030"));
                        pay.setAAE031(json_obj.getString("AAE031"));
                        pay.setAAE080(json_obj.getString("AAE080"));
                        pay.setAAE081(json_obj.getString("AAE081"));

                
                
                        pay.setAAE082(json_obj.getString("AAE082"));

                        pay.setAAE180(json_obj.getString("AAE180"));

                        pay.setAIF004(json_obj.getString("AIF004"));

                        pay.setAIF005(json_obj.getString("AIF005"));

                        // For each row, AAE081 adds to the personal total and AAE080 to the
                        // company total. Rows (AAE080 "100.5", AAE081 "40") and ("200", "60") give
                        // company 300.5, personal 100 and total 400.5.
                        pTotal = pTotal.add(new BigDecimal(json_obj.getString("AAE081")));
                        // A row whose amount fails to parse throws before it is added. setPayList
                        // is then never reached, so the response carries no list.
                        cTotal = cTotal.add(new BigDecimal(json_obj.getString("AAE080")));

                        payList.add(pay);
                    }

                    // The overall total is derived here from the two column sums; it is not read
                    // from the reply.
                    BigDecimal total = pTotal.add(cTotal);

                    // Totals are exact decimal sums, kept to the places of the amounts: "0.10"
                    // and "0.20" give "0.30", "40" and "60" give "100".
                    data.setCompanyPayTotal(cTotal.toPlainString());
                    data.setPersonlPayTotal(pTotal.toPlainString());
                    data.setTotalPay(total.toPlainString());

                
                    data.setPayList(payList);
                    
                }
            } catch (Exception e) {
                // Fields set before the failure, such as DATASIZE, PAGEINDEX or title, stay on the
                // response; only the code and message are overwritten.
                resultCode = -1;
                data.setResultCode(resultCode);
                data.setMessage("数据异常！");
            }
        }
        return data;
    }
}
