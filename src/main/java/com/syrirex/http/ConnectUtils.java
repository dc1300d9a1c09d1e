/*
 * Posts form parameters to a URL over HTTP and returns the response body as one string, or a
 * readable error text when the request does not succeed. sendData builds a new client for each
 * call, sends a URL-encoded UTF-8 POST, and passes a 200 response to processEntity, which joins
 * the body lines.
 */
package com.syrirex.http;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

public class ConnectUtils {
    public static final int HTTP_OK = 0;

    /**
     * timeOut is in milliseconds and limits both connecting and each socket read. The method
     * returns the body for status 200 and an error text with the code for any other status. If an
     * exception is thrown it returns the preset default text, and if a 200 body cannot be read it
     * returns null.
     */
    public static String sendData(List<NameValuePair> params, String path, int timeOut) {
        String result = "数据发送异常!";
        DefaultHttpClient client = new DefaultHttpClient();// 使用标准的http客户端
        try {
            HttpConnectionParams.setConnectionTimeout(client.getParams(),
                    timeOut);
            HttpConnectionParams.setSoTimeout(client.getParams(), timeOut);
            HttpPost httpPost = new HttpPost(path);
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params,
                    "UTF-8");
            httpPost.setEntity(entity);
            httpPost.setHeader("Content-Type",
                    "application/x-www-form-urlencoded; " + "charset=utf-8");

            HttpResponse response = client.execute(httpPost);
            int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode == HttpStatus.SC_OK) {
                result = processEntity(response.getEntity());
            } else {
                result = "错误码：" + statusCode + "(网络连接失败)";
            }

        } catch (Exception e) {
            Log.e("ConnectUtils", "sendData failed: " + path, e);
        } finally {
            // Runs on every path and releases the connections of the client created for this call.
            client.getConnectionManager().shutdown();
        }
        return result;
    }

    private static String processEntity(HttpEntity entity) {
        String result = null;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                entity.getContent(), "utf-8"))) {
            String line = "";
            result = "";
            // readLine strips line terminators, so a body of two lines "a" and "b" comes back as
            // "ab".
            while ((line = in.readLine()) != null) {
                result += line;
            }
        } catch (Exception e) {
            result = null;
        }
        return result;
    }
}
