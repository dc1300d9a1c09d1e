/*
 * Fixes the order of one request: a subclass builds form parameters, HttpConnect sends them to the
 * given url with the given timeout, and the same subclass parses the returned string into a
 * result.
 */
package com.syrirex.bean;

import com.syrirex.bean.param.BaseParam;
import com.syrirex.bean.result.BaseResult;
import com.syrirex.http.HttpConnect;

import java.util.List;

import org.apache.http.NameValuePair;

public abstract class BaseBean<T extends BaseParam, R extends BaseResult> {


    public R execute(T requestValue, String url, int timeOut) {
        List<NameValuePair> params = sendData(requestValue);
        String base = HttpConnect.sendData(params, url, timeOut);
        return returnData(base);
    }

    /**
     * 业务处理数据发送
     *
     * @return
     */
    protected abstract List<NameValuePair> sendData(T requestValue);

    /**
     * 业务处理 数据返回解析
     *
     * @param returnValue
     * @return
     */

    protected abstract R returnData(String returnValue);
}
