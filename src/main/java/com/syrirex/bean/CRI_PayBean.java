/*
 * Sends a signed query that carries AAE030 and AAE031 and may be paged, then parses the reply into
 * a CRI_PayResponse with one CRI_Pay per DATALIST entry, through BaseProtocolBean.query. The
 * person is identified by AAE010 alone or, when that is empty, by AAC002 with AAC058. The code and
 * message come from the top level of the reply. The paging counters, title and list are filled
 * only when the code is 0, and any parse exception becomes code -1.
 */
package com.syrirex.bean;

import android.text.TextUtils;
import android.util.Log;

import com.syrirex.bean.data.CRI_Pay;
import com.syrirex.bean.request.CRI_PayRequest;
import com.syrirex.bean.response.CRI_PayResponse;
import com.syrirex.tools.EncodeSHA;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 缴费信息操作类
 */
public class CRI_PayBean extends BaseProtocolBean<CRI_PayRequest, CRI_PayResponse> {

    @Override
    protected List<NameValuePair> seriaSendData(CRI_PayRequest requestValue) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        // Exactly one identification form is sent: a null or empty AAE010 selects the AAC002 and
        // AAC058 pair.
        if(TextUtils.isEmpty(requestValue.getAAE010())){
            params.add(new BasicNameValuePair("AAC002", requestValue.getAAC002()));
            params.add(new BasicNameValuePair("AAC058", requestValue.getAAC058()));
        }else {
            params.add(new BasicNameValuePair("AAE010", requestValue.getAAE010()));
        }
        // AAE030 and AAE031 are always added, even when empty, unlike the paging fields below.
        params.add(new BasicNameValuePair("AAE030", requestValue.getAAE030()));
        params.add(new BasicNameValuePair("AAE031", requestValue.getAAE031()));
        // PAGEINDEX and PAGESIZE are added only when non-empty, so an unset value is left out
        // rather than sent as "".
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
        // Signs every field above, paging included, and appends apiSign last. A field added after
        // this line would not be in the list when encodeSHA runs.
        params.add(new BasicNameValuePair("apiSign", EncodeSHA.encodeSHA(params, requestValue.getApiSign())));

        return params;
    }

    @Override
    protected CRI_PayResponse seriaReturnValue(String returnValue) {
        CRI_PayResponse response = new CRI_PayResponse();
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
                    // getIntValue reads a missing DATASIZE, PAGECOUNT or PAGEINDEX as 0.
                    response.setDataSize(dataJson.getIntValue("DATASIZE"));
                    response.setPageCount(dataJson.getIntValue("PAGECOUNT"));
                    response.setPageIndex(dataJson.getIntValue("PAGEINDEX"));
                    response.setTitle(dataJson.getString("title"));
                    JSONArray dataList = dataJson.getJSONArray("DATALIST");
                    List<CRI_Pay> pays = new ArrayList<CRI_Pay>();
                    // Keeps the server's order: entry i of DATALIST becomes element i of pays, and
                    // an empty array yields an empty list.
                    for (int i = 0; i < dataList.size(); i++) {
                        JSONObject pay = dataList.getJSONObject(i);
                        CRI_Pay cri_pay = new CRI_Pay();
                        cri_pay.setAAB069(pay.getString("AAB069"));
                        cri_pay.setAAB100(pay.getString("AAB100"));
                        cri_pay.setAAC002(pay.getString("AAC002"));
                        cri_pay.setAAC003(pay.getString("AAC003"));
                        cri_pay.setAAE030(pay.getString("AAE030"));
                        cri_pay.setAAE031(pay.getString("AAE031"));
                        cri_pay.setAAE080(pay.getString("AAE080"));
                        cri_pay.setAAE081(pay.getString("AAE081"));
                        cri_pay.setAAE082(pay.getString("AAE082"));
                        cri_pay.setAAE180(pay.getString("AAE180"));
                        cri_pay.setAIF004(pay.getString("AIF004"));
                        cri_pay.setAIF005(pay.getString("AIF005"));
                        pays.add(cri_pay);
                    }
                    response.setPayList(pays);
                }
            }catch (Exception e){
                // This runs on malformed JSON, or, with resultCode 0, on a missing data object or
                // DATALIST, because a null is then dereferenced. The server's code and message are
                // replaced by -1.
                response.setResultCode(-1);
                response.setMessage("数据异常！");
            }

        }
        return response;
    }
}
