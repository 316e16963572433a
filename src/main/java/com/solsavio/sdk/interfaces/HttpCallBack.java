package com.solsavio.sdk.interfaces;

/**
 * 网络请求回调。code is the request code the caller passed to the service.
 */
public interface HttpCallBack {

    void onResponse(int code, Object result);

    void onFailure(int code, String msg);

    /**
     * Empty by default. XUtilsManager calls it after onResponse or onFailure.
     */
    default void onFinish(int code) {
    }
}
