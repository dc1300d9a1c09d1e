package com.syrirex.bean;

import com.syrirex.bean.request.BaseRequest;
import com.syrirex.bean.response.BaseResponse;
import com.syrirex.http.ConnectUtils;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Same round trip as BaseBean but sent through ConnectUtils; subclasses turn the raw reply,
 * possibly null or empty, into the response.
 */
public abstract class BaseProtocolBean<T extends BaseRequest, R extends BaseResponse> {

    /**
     * 业务处理方法
     *
     * @param value
     * @param url
     * @param timeOut
     * @return
     */
    public R query(T value, String url, int timeOut) {
        List<NameValuePair> params = seriaSendData(value);
        String base = ConnectUtils.sendData(params, url, timeOut);
        return seriaReturnValue(base);
    }

    /**
     * 业务处理数据发送
     *
     * @param value 参数
     * @return
     */
    protected abstract List<NameValuePair> seriaSendData(T value);

    /**
     * 业务处理 数据返回解析
     *
     * @param value json返回字符串
     * @return
     */

    protected abstract R seriaReturnValue(String value);
}
