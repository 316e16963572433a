/*
 * Contract that each ad or attribution channel implements: init with the SDK params, then user
 * registration, media events, pay reports and cart adds, plus permission and lifecycle callbacks
 * passed on from the host Activity.
 */
package com.gr.sdk.interfaces;

import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.bean.GrSDKParams;
import com.gr.sdk.bean.ReportBean;

import org.json.JSONObject;

/**
 * One ad / attribution channel, driven by SDKControl.
 */
public interface Control {

    void init(GrSDKParams params);

    void register(String userId);

    void submitMediaData(String event, JSONObject params);

    void pay(ReportBean reportBean);

    void addCart(GrPayParams grPayParams);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onResume();

    void onPause();

    void onDestory();
}
