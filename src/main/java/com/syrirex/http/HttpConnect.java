/*
 * Sends URL-encoded form posts and writes text to a fixed file on device storage. sendData makes
 * one request per call: it creates a client, logs the URL and posts the parameters as UTF-8. On
 * status 200 it reads the body through processEntity, and in every case it then shuts the client
 * down. saveFile is separate from the HTTP path; it uses external storage when it is mounted and
 * otherwise the download cache directory.
 */
package com.syrirex.http;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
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

public class HttpConnect {
    public static final int HTTP_OK = 0;
    public static final String TAG = "HttpConnect";

    /**
     * On status 200 the result is the body text, and on any other status it is an error text that
     * carries the code. If anything throws (timeout, bad URL, encoding), the preset default text
     * is returned; if the 200 body fails to read, the result is null. timeOut is in milliseconds
     * and applies to both connect and read.
     */
    public static String sendData(List<NameValuePair> params, String path, int timeOut) {
        String result = "数据发送异常!";
        DefaultHttpClient client = new DefaultHttpClient();// 使用标准的http客户端
        try {
            HttpConnectionParams.setConnectionTimeout(client.getParams(),
                    timeOut);
            HttpConnectionParams.setSoTimeout(client.getParams(), timeOut);
            HttpPost httpPost = new HttpPost(path);
            Log.v(TAG, "url:" + path);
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
            Log.e(TAG, "sendData failed: " + path, e);
        } finally {
            // Closes the client created for this call, even after an exception.
            client.getConnectionManager().shutdown();
        }
        return result;
    }
    /**
     * Each call replaces the whole file, because the stream is opened without append.
     * msg.getBytes() uses the platform default charset, and a null msg throws a
     * NullPointerException that the catch below only prints.
     */
    public static void saveFile(String msg){
        String filePath = "";
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (sdCardExist) {// 判断sd卡是否存在
            filePath = Environment.getExternalStorageDirectory().toString()
                    + File.separator + "hello.txt";

        } else {
            filePath = Environment.getDownloadCacheDirectory().toString()
                    + File.separator + "hello.txt";

        }
        try {
            Log.v(TAG, "filePath==" + filePath);
            File file = new File(filePath);
            // Creates any missing parent directories first, so createNewFile does not fail on a
            // new path.
            if (!file.exists()) {
                File dir = new File(file.getParent());
                dir.mkdirs();
                file.createNewFile();
            }
            try (FileOutputStream outStream = new FileOutputStream(file)) {
                outStream.write(msg.getBytes());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static String processEntity(HttpEntity entity) {
        String result = null;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                entity.getContent(), "utf-8"))) {
            String line = "";
            result = "";
            // Lines are joined with no separator, since readLine drops the terminators.
            while ((line = in.readLine()) != null) {
                result += line;
            }
        } catch (Exception e) {
            result = null;
        }
        return result;
    }
}
