/*
 * Sends form-encoded POST requests on the shared thread pool and hands each outcome back on the
 * main handler. postHttp runs post() and can turn the body into a bean with JsonUtility. Any
 * exception on the way, from the network or from parsing, becomes onFailure. The request code is
 * only logged and echoed back to the callback.
 */
package com.solsavio.sdk.imp;

import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.net.json.JsonUtility;
import com.solsavio.sdk.utils.HandlerUtil;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.SolsaVioThreadManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Form POST requests on a background thread; the callback runs on the main thread:
 * onResponse or onFailure, then onFinish.
 */
public class XUtilsManager {

    private static XUtilsManager instance;

    /**
     * synchronized so two threads asking at once cannot create two instances.
     */
    public static synchronized XUtilsManager getInstance() {
        if (instance == null) {
            instance = new XUtilsManager();
        }
        return instance;
    }

    private XUtilsManager() {
    }

    /**
     * Replies with the raw body as a String.
     */
    public void postHttp(int code, String url, Map<String, Object> params, HttpCallBack callBack) {
        postHttp(code, url, params, null, callBack);
    }

    /**
     * Replies with the body parsed into beanClass (raw String when beanClass is null).
     */
    public void postHttp(final int code, final String url, final Map<String, Object> params, final Class<?> beanClass, final HttpCallBack callBack) {
        SolsaVioThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Object result = null;
                String error = null;
                try {
                    String body = post(url, params);
                    LogUtil.i("http " + code + " " + url + " -> " + body);
                    // Parsing happens inside the try, so a body that can't be read as beanClass is
                    // reported as a failure, not as a null result.
                    result = beanClass == null ? body : JsonUtility.createStrongObjectFromJSON(beanClass, body);
                } catch (Exception e) {
                    // toString keeps the exception class name, so e.g. java.io.IOException: HTTP
                    // 500 reaches onFailure as msg.
                    error = e.toString();
                    LogUtil.e("http " + code + " " + url + " failed: " + error);
                }
                // Copied to finals so the main-thread Runnable can capture them; result and error
                // are reassigned above.
                final Object reply = result;
                final String failure = error;
                HandlerUtil.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure == null) {
                            callBack.onResponse(code, reply);
                        } else {
                            callBack.onFailure(code, failure);
                        }
                        callBack.onFinish(code);
                    }
                });
            }
        });
    }

    private static String post(String url, Map<String, Object> params) throws IOException {
        StringBuilder form = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Null values are dropped entirely: {a=1 2, b=null, c=3} becomes a=1+2&c=3, since
                // URLEncoder turns spaces into +. Pair order follows the map's iteration order.
                if (entry.getValue() == null) {
                    continue;
                }
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // Allows 15 s to connect and 15 s per read; going over either throws and ends in
            // onFailure.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestProperty(Constants.USER_AGENT, Constants.SOLSAVIO_USER_AGENT);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            // Any status of 400 or more becomes an IOException carrying the code; anything lower
            // is read as a reply body.
            if (conn.getResponseCode() >= 400) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
            }
            // The whole body is buffered and then decoded as UTF-8, whatever charset the response
            // declares.
            return body.toString("UTF-8");
        } finally {
            // Runs on success and on every exception path once the connection has been opened.
            conn.disconnect();
        }
    }
}
