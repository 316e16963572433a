/*
 * Posts ad-channel reports to the msdk domain's report endpoint. A shared builder gives each
 * report the base and signed parameters, the action, the channel's sdk_type, and the current user
 * id and name. A pay report adds the order fields; a virtual report sends only the shared set.
 */
package com.gr.sdk.service;

import com.solsavio.sdk.UserApi;
import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.imp.XUtilsManager;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.service.BaseService;

import java.util.Map;

/**
 * Ad-channel pay reports; the raw JSON reply (ReportBean keys) comes back with the caller's code.
 */
public class EnterService extends BaseService {

    private static final String REPORT_URL = "/msdk/report.php";

    private static EnterService instance;

    public static EnterService getInstance() {
        if (instance == null) {
            instance = new EnterService();
        }
        return instance;
    }

    private EnterService() {
    }

    /**
     * A fresh map is built on every call, so order fields from one pay report never carry over
     * into a later virtual report.
     */
    private Map<String, Object> params(String action, int sdkType) {
        Map<String, Object> params = getBaseMap();
        params.putAll(getSignBaseMap());
        params.put("do", action);
        params.put("sdk_type", sdkType);
        // The user id and name are read from UserApi when the report is built, not when the order
        // was made.
        params.put("uid", UserApi.getInstance().getUserId());
        params.put("username", UserApi.getInstance().getUserName());
        return params;
    }

    // syncDate: the sync_date of the order-state reply, or ""
    public void getPayReport(int sdkType, GrPayParams payParams, String syncDate, int code, HttpCallBack callBack) {
        Map<String, Object> params = params("pay_report", sdkType);
        params.put("order_id", payParams.getOrderID());
        params.put("price", payParams.getPrice());
        // An empty syncDate is still sent as a key with no value, not left out.
        params.put("sync_date", syncDate);
        XUtilsManager.getInstance().postHttp(code, GrSDK.getInstance().getDomainMsdk() + REPORT_URL, params, callBack);
    }

    public void getVirtualReport(int sdkType, int code, HttpCallBack callBack) {
        // The virtual report carries no order id or price, only the shared fields.
        XUtilsManager.getInstance().postHttp(code, GrSDK.getInstance().getDomainMsdk() + REPORT_URL, params("virtual_report", sdkType), callBack);
    }
}
