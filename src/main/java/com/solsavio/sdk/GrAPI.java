/*
 * Game-facing SDK facade that adds initialization, login, logout, payment, exit, data reporting
 * and support panels to BaseApi's lifecycle forwarding, mostly by delegating to GrConnectSDK.
 * Actions the user triggers are posted to the main thread through HandlerUtil and checked in
 * order. An initialization still in progress shows a toast, and a fast repeated click is dropped.
 * Login also requires a network connection and a passed update check. Payment is further gated by
 * the static GETORDER_STATU flag and by UserApi's login state. Pause, resume and create update the
 * floating button before forwarding to BaseApi.
 */
package com.solsavio.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.bean.GrUserExtraData;
import com.solsavio.sdk.bean.KfBean;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.common.GrConnectSDK;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.common.GrSDKCallBack;
import com.solsavio.sdk.floatView.GrFloatViewOntouch;
import com.solsavio.sdk.interfaces.GrUpdateListener;
import com.solsavio.sdk.plugin.SolsavioFastAuth;
import com.solsavio.sdk.plugin.SolsavioMSAID;
import com.solsavio.sdk.update.GrCheckUpdate;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.HandlerUtil;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.NetWorkUtil;
import com.solsavio.sdk.utils.SPUtil;
import com.solsavio.sdk.utils.ToastUtils;
import com.solsavio.sdk.utils.Util;

import org.json.JSONObject;

public class GrAPI extends BaseApi {

    /**
     * Separate from BaseApi's own singleton field. The private constructor makes getInstance the
     * only way to obtain a GrAPI.
     */
    private static GrAPI commplatform;

    public static final int GETORDER_BEGIN = 3;
    public static final int GETORDER_END = 4;
    /**
     * Shared payment-request state that starts at 0. grPay sets it to GETORDER_BEGIN when it sends
     * an order. While it holds that value, every later grPay shows a do-not-repeat toast instead
     * of paying, until other code changes it.
     */
    public static int GETORDER_STATU = 0;

    public static GrAPI getInstance() {
        if (commplatform == null) {
            commplatform = new GrAPI();
        }
        return commplatform;
    }

    private GrAPI() {
    }

    /**
     * 初始化接口。
     *
     * @param activity 上下文
     * @param callBack 回调
     */
    public void grInitSDK(Activity activity, GrSDKCallBack callBack) {
        Log.d("xyy", "grInitSDK");
        // These three steps run before the null check. Fast-auth init, the stored privacy-agreed
        // flag and the OAID request therefore happen even when initialization then fails.
        SolsavioFastAuth.getInstance().initSDK();
        SPUtil.share("is_agreed_privacy", true);
        SolsavioMSAID.getInstance().getOAID();

        // With no activity, failure code 2 is reported through GrSDK.onResult and the supplied
        // callback is never handed to GrConnectSDK.
        if (activity == null) {
            GrSDK.getInstance().onResult(2, "init fail, activity == null");
            return;
        }

        LogUtil.i("enter init sdk");
        GrConnectSDK.getInstance().initSDK(activity, callBack);
    }

    /**
     * 请求权限接口。
     *
     * @param activity 上下文
     * @param callBack 回调
     */
    public void grCheckSDKPermissions(Activity activity, final GrSDKCallBack callBack) {
        super.checkSDKPermissions(activity, callBack);
    }


    /**
     * 悬浮球，关闭游戏浮标。
     */
    @Override
    public void grOnPause() {
        // The floating button is switched to its background state before BaseApi forwards the
        // pause to BaseConnectSDK.
        GrFloatViewOntouch.getInstance().isFloatHint(false, Constants.HANDLER_RUNONBACKGROUND);
        super.grOnPause();

    }

    /**
     * 悬浮球，开启游戏浮标
     */
    @Override
    public void grOnResume() {
        GrFloatViewOntouch.getInstance().isFloatHint(false, Constants.HANDLER_RUNONFOREGROUND);
        super.grOnResume();

    }

    /**
     * 悬浮球，开启游戏浮标
     */
    @Override
    public void grOnCreate(Bundle bundle) {
        GrFloatViewOntouch.getInstance().isFloatHint(false, Constants.HANDLER_RUNONFOREGROUND);
        super.grOnCreate(bundle);
    }


    /**
     * 数据上报接口。
     *
     * @param activity 上下文
     * @param sdkExtendData 上报数据
     */
    public void grSubmitExtendData(Activity activity, GrUserExtraData sdkExtendData) {
        Log.d("xyy", "grSubmitExtendData");
        GrConnectSDK.getInstance().submitExtendData(activity, sdkExtendData);
    }

    /**
     * 设置游戏角色信息，用于获取客服地址。
     */
    public void grSetGamePlayerInfo(String roleId, String roleName, String serverName) {
        // Builds the support-address request from the current account name, which is null when
        // there is no session, plus the given role data.
        GrConnectSDK.getInstance().getKfAddress(new KfBean()
                .userName(UserApi.getInstance().getUserName())
                .roleId(roleId)
                .roleName(roleName)
                .serverName(serverName));
    }

    /**
     * 退出接口。
     *
     * @param activity 上下文
     */
    public void grExit(final Activity activity) {
        HandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Log.d("xyy", "grExit");
                GrConnectSDK.getInstance().sdkExit(activity);
            }
        });
    }

    /**
     * 登录接口。
     *
     * @param activity 上下文
     */
    public void grLogin(final Activity activity) {
        HandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Log.d("xyy", "grLogin");
                // The checks run in this order, and any failing check ends the attempt. Only the
                // initializing and no-network cases tell the user.
                if (GrConnectSDK.getInstance().isIniting()) {
                    ToastUtils.toastShow(activity, "正在初始化，请稍后...");
                    return;
                }
                // 防止快速点击
                if (Util.isFastDoubleClick()) {
                    return;
                }
                if (!NetWorkUtil.isConnected()) {
                    ToastUtils.toastShow(activity, activity.getString(GrR.string.gr_network_error));
                    return;
                }
                GrCheckUpdate.getInstance().checkUpdate(activity, null, new GrUpdateListener() {

                    @Override
                    public void onResult(int code) {
                        // Every result code except -204 continues to sdkLogin. A result of -204
                        // ends the flow without a message.
                        if (code != -204) {
                            LogUtil.i("sdkLogin");
                            GrConnectSDK.getInstance().sdkLogin(activity);
                        }
                    }
                });
            }
        });
    }

    /**
     * 登出接口。
     *
     * @param activity 上下文
     */
    public void grLogout(final Activity activity) {
        HandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Log.d("xyy", "grLogout");
                GrConnectSDK.getInstance().sdkLogout(activity);
            }
        });
    }

    /**
     * 支付接口。
     *
     * @param activity 上下文
     * @param payParams 订单信息
     */
    public void grPay(final Activity activity, final GrPayParams payParams) {
        HandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Log.d("xyy", "grPay");
                if (GrConnectSDK.getInstance().isIniting()){
                    ToastUtils.toastShow(activity,"正在初始化，请稍后...");
                    return;
                }
                if (Util.isFastDoubleClick()){
                    return;
                }
                // Example: the first grPay after login moves the flag from 0 to GETORDER_BEGIN and
                // calls sdkPay, so a second call lands in the else branch. The login check happens
                // only when no order is pending, and the flag is set before sdkPay runs.
                if (GETORDER_STATU != GETORDER_BEGIN) {
                    if (!UserApi.getInstance().isLogin()) {
                        ToastUtils.toastShow(activity, GrRUtil.string("gr_no_login"));
                        return;
                    }
                    GETORDER_STATU = GETORDER_BEGIN; //已发起获取订单信息请求
                    GrConnectSDK.getInstance().sdkPay(activity,payParams);
                } else {
                    ToastUtils.toastShow(activity, GrRUtil.string("gr_ordering_please_do_not_repeat"));
                }
            }
        });
    }

    @Override
    public void grPrintVersion() {
        super.grPrintVersion();
    }

    /**
     * 弹出账号维护面板
     */
    public void grShowAccountDialog(Activity activity) {
        HandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Same initialization check as login and pay, but without the fast-click or login
                // checks.
                if (GrConnectSDK.getInstance().isIniting()){
                    ToastUtils.toastShow(activity,"正在初始化，请稍后...");
                    return;
                }
                GrConnectSDK.getInstance().grShowAccountDialog(activity);
            }
        });
    }

    /**
     * 弹出客服面板
     */
    public void grShowCustomerDialog(Activity activity) {
        HandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (GrConnectSDK.getInstance().isIniting()){
                    ToastUtils.toastShow(activity,"正在初始化，请稍后...");
                    return;
                }
                GrConnectSDK.getInstance().grShowCustomerDialog(activity);
            }
        });
    }

    /**
     * 投放媒体上报事件。
     *
     * @param eventName 事件
     * @param userData  事件参数
     */
    public void grSubmitMediaEvent(String eventName, JSONObject userData) {
        // Runs directly on the caller's thread, unlike the methods above that post to the main
        // thread.
        GrConnectSDK.getInstance().submitMediaEvent(eventName, userData);
    }

}
