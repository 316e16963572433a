/*
 * Acts as the single entry point a game calls to start up, log in, pay, submit role data, exit and
 * forward its Activity lifecycle, delegating most work to GrSDK, the control center and the plugin
 * singletons. initSDK stores the game callback, installs a GRSDKListener, starts IM and crash
 * reporting, then runs getLoginTypeSuccess, which either starts the third-party user plugin or
 * reports init success at once. Network replies come back to onResponse and onFailure keyed by
 * Constants tags and are routed to private handlers. Paying is a chain of two requests (order id,
 * then charge platform flag) that shares state through the params and orderId fields. isLoggingIn,
 * isGetLoginType and isLoginAfter keep one login in flight and replay a login asked for before
 * setup finished.
 */
package com.solsavio.sdk.common;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.solsavio.sdk.BaseApi;
import com.solsavio.sdk.GrAPI;
import com.solsavio.sdk.UserApi;
import com.solsavio.sdk.bean.CustomerBean;
import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.GrInitResult;
import com.solsavio.sdk.bean.GrPayInfo;
import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.bean.GrPayResult;
import com.solsavio.sdk.bean.GrPayTypeInfo;
import com.solsavio.sdk.bean.GrTokenBean;
import com.solsavio.sdk.bean.GrUserExtraData;
import com.solsavio.sdk.bean.KfBean;
import com.solsavio.sdk.bean.LoginReturn;
import com.solsavio.sdk.bean.PrivateKeyResult;
import com.solsavio.sdk.control.GrControlCenter;
import com.solsavio.sdk.dialog.GrActiveCodeDialog;
import com.solsavio.sdk.dialog.GrExitDialog;
import com.solsavio.sdk.dialog.GrHomeDialog;
import com.solsavio.sdk.dialog.GrKeFuDialog;
import com.solsavio.gamesdk.dialog.GrPayDialog;
import com.solsavio.sdk.floatView.GrFloatView;
import com.solsavio.sdk.interfaces.GRSDKListener;
import com.solsavio.sdk.interfaces.SolsaVioCallBackListener;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.plugin.SolsavioAddictionCheck;
import com.solsavio.sdk.plugin.SolsavioControl;
import com.solsavio.sdk.plugin.SolsavioCrash;
import com.solsavio.sdk.plugin.SolsavioIM;
import com.solsavio.sdk.plugin.SolsavioMSAID;
import com.solsavio.sdk.plugin.SolsavioPay;
import com.solsavio.sdk.plugin.SolsavioUser;
import com.solsavio.sdk.service.PayService;
import com.solsavio.sdk.service.SystemService;
import com.solsavio.sdk.update.GrCheckUpdate;
import com.solsavio.sdk.utils.DialogHelper;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.SPUtil;
import com.solsavio.sdk.utils.StringUtil;
import com.solsavio.sdk.utils.ToastUtils;
import com.solsavio.sdk.utils.UiMessageUtils;
import com.solsavio.sdk.utils.Util;

import org.json.JSONObject;

/**
 * Implements HttpCallBack so it can pass itself as the callback to PayService and SystemService;
 * every reply then arrives in onResponse or onFailure with the tag given in the request.
 */
public class GrConnectSDK implements HttpCallBack {

    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static GrConnectSDK instance;
    /**
     * Static and set only by initSDK; the message callback, the listener and logoutConfig call it
     * without a null check, so initSDK must run before any of them.
     */
    private static GrSDKCallBack SDKCallBack;
    /**
     * getChargePlatformResult refuses any params.getPrice() above this, e.g. 20000 passes and
     * 20001 is rejected with a toast.
     */
    private final int maxPrice = 20000;
    private boolean isGetRedPaket;
    private boolean isRpShow;
    /**
     * Role data from the last non-null submitExtendData call; sdkPay builds its order parameter
     * from it and GrPayDialog receives it, so it is null until the game submits role data.
     */
    private GrUserExtraData extraData;
    /**
     * Filled from a successful order reply in orderResult and later published with the pay-finish
     * message when the listener gets code 10.
     */
    private String orderId = "";
    private boolean isCheckVerified = false;
    /**
     * Written by sdkPay and then filled in by orderResult and getChargePlatformResult; a second
     * sdkPay before the chain ends replaces it.
     */
    private GrPayParams params;
    /**
     * Becomes true in getLoginTypeSuccess; until then sdkLogin defers the login instead of
     * starting it.
     */
    private boolean isGetLoginType = false;
    /**
     * Marks a login asked for before isGetLoginType was set, so getLoginTypeSuccess can replay it
     * once.
     */
    private boolean isLoginAfter = false;
    //用于记录玩家进入的是哪个角色
    private String enterRoleId = null;
    /**
     * Set back to true on each doInitSDK and cleared only when the listener receives code 1 or 2.
     */
    private boolean isIniting = true;
    /**
     * Guard that makes sdkLogin return early while a login is in flight; every login result,
     * cancel, failure and logout path sets it back to false.
     */
    private boolean isLoggingIn = false;
    /**
     * Registered with UiMessageUtils only in the non-third-party branch of getLoginTypeSuccess, so
     * these message ids are handled only on that path.
     */
    UiMessageUtils.UiMessageCallback messageCallback = new UiMessageUtils.UiMessageCallback() {
        @Override
        public void handleMessage(@NonNull UiMessageUtils.UiMessage uiMessage) {
            switch (uiMessage.getId()) {
                // Both ids take the same path: the shared token is cleared in place, then GrSDK is
                // told about the logout.
                case -982:
                case -981:
                    // 切换账号
                    setLogoutState();
                    GrSDK.getInstance().onLogout();
                    break;
                // Order matters: the behavior upload, IM stop and float view removal run before
                // the token is cleared and the game gets onExit.
                case 100001:
                    BaseApi.getInstance().uploadSDKBehavior(48);
                    SolsavioIM.getInstance().stop();
                    GrFloatView.getInstance().onDestroyFloatView();
                    setLogoutState();
                    SDKCallBack.onExit();
                    break;
                // Clearing the guard lets the next sdkLogin call start a fresh login after the
                // cancel.
                case -1:
                    isLoggingIn = false;
                    SDKCallBack.onLoginCancel();
                    break;
                // The progress dialog shown here is hidden in onAuthResult when the token request
                // succeeds; the login parameter is read and the account saved to history before
                // GrSDK.onLoginResult is handed the result.
                case -995:
                    LogUtil.i("LOGIN_SUCCESS : " + uiMessage.getId());
                    DialogHelper.showProgressDialog(GrSDK.getInstance().getContext(), "\u6b63\u5728\u767b\u9646\u6e38\u620f\u670d\u52a1\u5668,\u8bf7\u7a0d\u540e");
                    String ruid = StringUtil.getSolsaVioLoginParam(GrSDK.getInstance().getContext(), "1");
                    GrControlCenter.getInstance().saveHistoryAccount();
                    GrSDK.getInstance().onLoginResult(ruid, GrSDK.getInstance().getContext());
                    break;
            }
        }
    };

    private GrConnectSDK() {
    }

    //初始化单例，如果已存在则不会做多余的操作
    public static GrConnectSDK getInstance() {
        // No locking; the instance is simply built on first use.
        if (instance == null) {
            instance = new GrConnectSDK();
        }
        return instance;
    }

    //游戏初始化操作
    public void initSDK(Activity activity, GrSDKCallBack sdkCallBack) {
        // Stored first because the listener and the init steps that follow report through it.
        SDKCallBack = sdkCallBack;
        BaseConnectSDK.getInstance().initSDK(sdkCallBack);
        // The listener is installed before doInitSDK so the result codes raised during init, such
        // as code 1 from getLoginTypeSuccess, already have a receiver.
        setCallBackListener(activity);
        SolsavioMSAID.getInstance().getOAID();
        doInitSDK(activity);
    }

    private void doInitSDK(Activity activity) {
        LogUtil.i("version:2.3.2");
        // Reset here so isIniting() reads true again while a repeated init is running.
        isIniting = true;
        //获取或恢复mainactiviy的context
        GrSDK.getInstance().setMainContext(activity);
        //缓存设备信息
        Util.setGrPhoneModel(activity);
        //获取私钥
        getPrivateKey(activity);
        //初始化IM
        SolsavioIM.getInstance().init(activity);
        //检查application是否接入
        if (GrSDK.getInstance().getApplication() == null) {
            // Init does not stop on this check; a missing application only logs an error and shows
            // a toast.
            LogUtil.e("don't have onAppCreate", "\u8bf7\u5728application\u7c7b\u63a5\u5165onAppCreate\u65b9\u6cd5\u5e76\u5728manifest.xml\u4e2d\u6ce8\u518capplication", 0);
            ToastUtils.toastShow(activity, "\u8bf7\u5728application\u7c7b\u63a5\u5165onAppCreate\u65b9\u6cd5\u5e76\u5728manifest.xml\u4e2d\u6ce8\u518capplication");
        }
        //检测必接入方法是否实现
        if (GrSDK.getInstance().developInfo == null || GrSDK.getInstance().domainInfo == null) {
            // Like the check above, this only logs and toasts; init carries on with whatever
            // developInfo and domainInfo hold.
            LogUtil.e("don't have onAppAttachBaseContext", "\u8bf7\u5728application\u7c7b\u63a5\u5165onAppAttachBaseContext\u65b9\u6cd5\u5e76\u5728manifest.xml\u4e2d\u6ce8\u518capplication", 0);
            ToastUtils.toastShow("\u8bf7\u5728application\u7c7b\u63a5\u5165onAppAttachBaseContext\u65b9\u6cd5\u5e76\u5728manifest.xml\u4e2d\u6ce8\u518capplication");
        }
        LogUtil.i("application is already");
        //调用控制初始化
        GrControlCenter.getInstance().inital();
        //启动IM
        SolsavioIM.getInstance().start();
        SolsavioCrash.getInstance().init();
        SolsavioCrash.getInstance().initCrashReport();
        // Called directly at the end of init; it also sets isGetLoginType, which sdkLogin depends
        // on.
        getLoginTypeSuccess();
    }

    /**
     * Clearing first means a repeated initSDK replaces the old listener instead of adding a second
     * one that would fire every callback twice.
     */
    private void setCallBackListener(final Activity activity) {
        //清除旧的监听
        GrSDK.getInstance().clearSDKListener();
        //增加对 SDK 的回调监听
        GrSDK.getInstance().setSDKListener(new GRSDKListener() {
            @Override
            public void onResult(int code, String msg) {
                // Turns the internal result codes into game callbacks: 1 maps to onInitResult(0),
                // 2 to onInitResult(-3), 10 to onPayResult(-962) after publishing the order id,
                // and 11 to onPayResult(-961). Code 5 only clears the login guard and does not
                // notify the game.
                switch (code) {
                    case -981:
                        isLoggingIn = false;
                        SDKCallBack.onLogoutResult(code);
                        break;
                    case 33:
                        SDKCallBack.onInitUserPluginResult(code);
                        break;
                    case 34:
                        SDKCallBack.onInitUserPluginResult(code);
                        break;
                    case 1:
                        // 调用初始化接口
                        isIniting = false;
                        SDKCallBack.onInitResult(0);
                        LogUtil.i("onResult:init success");
                        break;
                    case 2:
                        // 调用初始化接口
                        isIniting = false;
                        SDKCallBack.onInitResult(-3);
                        LogUtil.i("onResult:init fail");
                        break;
                    case 5:
                        // 调用登录接口
                        LogUtil.i("onResult:login fail");
                        isLoggingIn = false;
                        break;
                    case 7:
                        LogUtil.i("CODE_UNLOGIN");
                        isLoggingIn = false;
                        SDKCallBack.onLoginCancel();
                        break;
                    case 10:
                        SolsavioIM.getInstance().publishPayFinish(orderId, "log", 1);
                        SDKCallBack.onPayResult(-962);
                        break;
                    case 11:
                        SDKCallBack.onPayResult(-961);
                        break;
                    default:
                        LogUtil.i("code :" + code);
                        break;
                }
            }

            @Override
            public void onInitResult(GrInitResult initResult) {

            }

            @Override
            public void onLoginResult(String token) {
                isLoggingIn = false;
            }

            @Override
            public void onAuthResult(GrTokenBean token) {
                // The guard is cleared before checking the result, so success and failure both
                // allow a new login.
                isLoggingIn = false;
                //登录操作
                if (token.isSuc()) {
                    // One try covers all three steps, so an exception in the game's onLoginResult
                    // or in loginConfig skips the steps after it, including the update check, and
                    // is only printed.
                    try {
                        LogUtil.i("get Token success !");
                        DialogHelper.hideProgressDialog();
                        SDKCallBack.onLoginResult(token);
                        loginConfig(activity, token);
                        GrCheckUpdate.getInstance().checkUpdate(activity, token.getUsername(), null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // On failure the message, when present, is shown as a toast; the game callback
                    // is not invoked on this branch.
                    LogUtil.i("get Token fail !");
                    if (null != token && token.getMsg() != null)
                        ToastUtils.toastShow(token.getMsg());
                }
            }

            @Override
            public void onPayResult(GrPayResult grPayResult) {

            }

            @Override
            public void onLogout() {
                // Cleanup is left to logoutConfig, which also reports onLogoutResult(-981) to the
                // game.
                isLoggingIn = false;
                //登出操作
                logoutConfig(activity);
            }
        });
    }

    //登陆数据处理
    private void loginConfig(Activity activity, GrTokenBean token) {
        // Both preference flags are set on every successful login; logoutConfig resets only the
        // first of them.
        SPUtil.share("GR_COM_PLATFORM_SUCCESS", true);
        SPUtil.share("solsavio_is_logined", true);
        //需要实名认证时启动防沉迷检查
        if (token.getCheck_verified() == 1) {
            // The platform flag is parsed as an int; a non-numeric flag throws
            // NumberFormatException, which the try in onAuthResult catches, skipping the rest of
            // loginConfig.
            SolsavioAddictionCheck.getInstance().start(activity, Integer.parseInt(BaseConnectSDK.getInstance().getLoginPlatformFlag()));
        }
        //账号未激活时弹出激活码框
        LoginReturn session = GrBaseInfo.getInstance().getSessionObj();
        // Reads the session stored by the login flow; no dialog is shown when there is no session
        // yet.
        if (session != null && session.getAct_code_state() == 1) {
            GrActiveCodeDialog.getInstance(activity).show();
        }

        if (BaseConnectSDK.getInstance().isSupportThird())
            SolsavioUser.getInstance().loginAuthResult(token);
        //获取客服信息
        getKfAddress(new KfBean().userName(token.getUsername()));
        SolsavioAddictionCheck.getInstance().ageWarnTipsDismiss(activity);
        LogUtil.i("dismiss age warn tips");
        // The login is published to IM and crash reporting only after the dialogs and the
        // customer-service request have been started.
        SolsavioIM.getInstance().publishLogin(token.getUsername(), "log", 1);
        SolsavioCrash.getInstance().login(token.getUsername());
    }

    /**
     * 第三方登录成功后，设置会话信息
     */
    public void thirdLoginReturn(GrTokenBean token) {
        // Builds a fresh session from the token instead of updating the old one; the numeric user
        // id becomes a string by concatenation, e.g. 1024 becomes "1024".
        LoginReturn loginReturn = new LoginReturn();
        loginReturn.setSessionid(token.getToken());
        loginReturn.setUid(token.getUserID() + "");
        loginReturn.setUname(token.getUsername());
        loginReturn.setAct_code_state(token.getAct_code_state());
        loginReturn.setBindPhone(token.getBindPhone());
        loginReturn.setCheck_verified(token.getCheck_verified());
        loginReturn.setFcm(token.getFcm());
        loginReturn.setHidewindow(token.getHidewindow());
        loginReturn.setH5_sdk_url(token.getH5_sdk_url());
        loginReturn.setRed_packet_url(token.getRed_packet_url());
        loginReturn.setPhone_number(token.getPhone_number());
        GrBaseInfo.getInstance().setSessionObj(loginReturn);
    }

    //登出数据处理
    private void logoutConfig(Activity activity) {
        LogUtil.i("logout sdk inner");
        // 清除数据
        GrSDK.getInstance().setH5AutoLoginStatus(false);
        SPUtil.share("GR_COM_PLATFORM_SUCCESS", false);
        Log.d("xyy", "logoutConfig SOLSAVIO_LOGIN\uff1a" + SPUtil.getBoolValue("solsavio_login"));
        GrBaseInfo.getInstance().setSessionObj(null);
        SolsavioIM.getInstance().publishMessage("LOGOUT", "log", 1);
        SolsavioAddictionCheck.getInstance().ageWarnTipsShow(activity);
        SolsavioCrash.getInstance().logout();
        // Uses the same -981 code the listener forwards on a logout result.
        SDKCallBack.onLogoutResult(-981);

    }

    //sdk登陆
    public void sdkLogin(Activity activity) {
        // A second call while a login is in flight is ignored and produces no callback.
        if (isLoggingIn) {
            Log.d("xyy", "isLoggingIn");
            return;
        }

        isLoggingIn = true;
        SolsavioAddictionCheck.getInstance().ageWarnTipsShow(activity);
        // Deferred path: with isLoginAfter set and the guard cleared, getLoginTypeSuccess sets
        // isGetLoginType and then calls sdkLogin again, which passes both checks this time and
        // starts the login.
        if (!isGetLoginType) {
            LogUtil.i("getlogin type fail");
            isLoginAfter = true;
            isLoggingIn = false;
            getLoginTypeSuccess();
            return;
        }
        // The third-party plugin handles the login when supported; otherwise the control center's
        // own login runs.
        if (BaseConnectSDK.getInstance().isSupportThird()) {
            LogUtil.i("loginPlatformFlag");
            SolsavioUser.getInstance().login();
        } else {
            GrControlCenter.getInstance().login();
        }
    }

    //充值
    public void sdkPay(Activity activity, GrPayParams payparams) {
        // Kept in the field because orderResult and getChargePlatformResult complete it after the
        // replies arrive.
        this.params = payparams;
        //获取订单号
        DialogHelper.showProgressDialog(activity, "\u6b63\u5728\u83b7\u53d6\u8ba2\u5355\u53f7,\u8bf7\u7a0d\u540e...");
        // Uses extraData, so the order request carries the role last submitted by the game.
        String thirdPayParam = StringUtil.getThirdPayParam(activity, extraData, payparams);
        PayService.getInstance().getThirdOrderId(activity, Constants.GET_THIRD_ORDER_ID,
                thirdPayParam, GrConnectSDK.getInstance());
    }

    //用户信息处理
    public void submitExtendData(Activity activity, GrUserExtraData data) {
        // A null submission is logged and dropped without touching extraData or the server.
        if (data == null) {
            LogUtil.i("extraData\u4e3a\u7a7a\uff0c\u8bf7\u68c0\u67e5\u7a7a\u503c");
            return;
        }
        LogUtil.i("submitExtendData:" + data.getDataType());
        // Stored before the upload so a later sdkPay uses this role even if the upload fails.
        this.extraData = data;
        extraDataEnterGame(data);
        if (BaseConnectSDK.getInstance().isSupportThird())
            SolsavioUser.getInstance().submitExtraData(data);
        // onResponse has no branch for the UP_DATA tag, so the reply to this upload is not acted
        // on.
        SystemService.getInstance().upDataToServer(Constants.UP_DATA,
                activity, data, GrConnectSDK.getInstance());
    }

    /**
     * submit the media event
     *
     * @param eventTpye event type
     * @param jsonObject event related info
     */
    public void submitMediaEvent(String eventTpye, JSONObject jsonObject) {
        LogUtil.i("submitMediaEvent:" + eventTpye);
        // Without a third-party plugin the event is only logged.
        if (BaseConnectSDK.getInstance().isSupportThird()) {
            SolsavioUser.getInstance().submitMediaData(eventTpye, jsonObject);
        }
    }

    //暂时只放拦截角色进入游戏做处理
    private void extraDataEnterGame(GrUserExtraData data) {
        // Only data type 3 for a role other than the last one entered triggers a customer-service
        // request; e.g. submitting role "A" twice fetches once, then switching to "B" fetches
        // again. enterRoleId starts null, so the first type-3 submission always counts.
        if (data.getDataType() == 3 && !data.getRoleID().equals(enterRoleId)) {
            enterRoleId = data.getRoleID();
            getKfAddress(new KfBean()
                    .userName(UserApi.getInstance().getUserName())
                    .roleId(data.getRoleID())
                    .roleName(data.getRoleName())
                    .serverName(data.getServerName()));
        }
    }

    // 退出游戏
    public void sdkExit(Activity activity) {
        BaseApi.getInstance().uploadSDKBehavior(44);
        LogUtil.i("exit");
        // When the plugin handles exit the SDK's own exit dialog is not shown.
        if (isSupportExit())
            SolsavioUser.getInstance().exit();
        else
            new GrExitDialog(activity).show();
    }

    // 退出游戏
    public void sdkExit(Activity activity, int type) {
        // Same flow as the single-argument sdkExit, except the type is passed on to GrExitDialog.
        BaseApi.getInstance().uploadSDKBehavior(44);
        LogUtil.i("exit");
        if (isSupportExit())
            SolsavioUser.getInstance().exit();
        else
            new GrExitDialog(activity, type).show();
    }

    /**
     * 清理登陆态
     */
    public void setLogoutState() {
        // Empties the existing token object in place instead of replacing it, so anything holding
        // the same GrSDK token sees the cleared values; nothing happens when there is no token.
        if (GrSDK.getInstance().getUToken() != null) {
            GrSDK.getInstance().getUToken().setExtension(null);
            GrSDK.getInstance().getUToken().setSdkUserID(null);
            GrSDK.getInstance().getUToken().setSdkUsername(null);
            GrSDK.getInstance().getUToken().setSuc(false);
            GrSDK.getInstance().getUToken().setToken(null);
            GrSDK.getInstance().getUToken().setUserID(0);
            GrSDK.getInstance().getUToken().setUsername(null);
        }
    }

    //登出
    public void sdkLogout(Activity activity) {
        LogUtil.i("logout");
        // With a third-party plugin, cleanup is left to the plugin; otherwise the control center
        // logs out and the callback below clears local state.
        if (BaseConnectSDK.getInstance().isSupportThird())
            SolsavioUser.getInstance().logout();
        else
            SolsavioControl.getInstance().logout(new SolsaVioCallBackListener.OnCallbackListener() {
                @Override
                public void callback(final int code) {
                    GrFloatView.getInstance().onDestroyFloatView();

                    setLogoutState();
                    GrBaseInfo.getInstance().setSessionObj(null);
                    SolsavioCrash.getInstance().logout();
                    // The -981 result reaches the listener, which clears isLoggingIn and reports
                    // onLogoutResult to the game; the code passed to this callback is not used.
                    GrSDK.getInstance().onResult(-981, "logout success");
                }
            });
    }

    private boolean isSupportExit() {
        // Exit support is asked of the plugin only when third-party login is enabled; otherwise it
        // is always false.
        if (BaseConnectSDK.getInstance().isSupportThird()) {
            return SolsavioUser.getInstance().isSupport("exit");
        } else return false;
    }

    /**
     * Runs at the end of doInitSDK and again from the deferred path in sdkLogin, so the
     * customer-service and rule requests are sent each time it runs.
     */
    public void getLoginTypeSuccess() {
        //获取客服电话，邮件
        getKfAddress(null);
        //获取注册协议展示规则
        SystemService.getInstance().getRegisterProtocolState(Constants.REGISTER_PROTOCOL_STATES, GrSDK.getInstance().getContext(), this);
        //获取绑定手机礼包规则
        SystemService.getInstance().getGameBindPhoneGiftRule(Constants.GAME_BIND_PHONE_GIFT_RULES, GrSDK.getInstance().getContext(), this);
        // Set before the login replay below so the replayed sdkLogin passes its isGetLoginType
        // check.
        isGetLoginType = true;
        LogUtil.i("isSupportThird : " + BaseConnectSDK.getInstance().isSupportThird());
        // The third-party path reports init through GrSDK.init; the built-in path registers the
        // message callback and reports codes 1 and 34 at once, so the game gets onInitResult(0)
        // and onInitUserPluginResult(34) before this method returns.
        if (BaseConnectSDK.getInstance().isSupportThird()) {
            GrSDK.getInstance().init(GrSDK.getInstance().getContext());
        } else {
            UiMessageUtils.getInstance().addListener(messageCallback);

            //初始化成功回调
            GrSDK.getInstance().onResult(1, "init success");
            GrSDK.getInstance().onResult(34, "not init userPlugin");
        }
        SolsavioAddictionCheck.getInstance().init();
        //初始化完成前调用过登录时，补发登录
        if (isLoginAfter) {
            sdkLogin(GrSDK.getInstance().getContext());
            isLoginAfter = false;
        }

        SolsavioCrash.getInstance().setDeviceID(Util.getDeviceParams());
        SolsavioCrash.getInstance().setOaid(Util.getMSADeviceParams() + "");
        // 渠道号初始化
        String ChannelId = GrSDK.getInstance().getSDKParams().getString("SOLSAVIO_CHANNEL_KEY");
        // Activation runs only for channels outside SOLSAVIO_INIT_CHANNELS. A failure under tag 1 is
        // reported as init fail, code 2.
        if (!Constants.SOLSAVIO_INIT_CHANNELS.contains(ChannelId)) {
            // A successful reply falls into onResponse's default branch, so nothing further
            // happens on success.
            SystemService.getInstance().activateGame(GrSDK.getInstance().getApplication(), true, Constants.ACTIVATE_GAME, GrConnectSDK.getInstance());
        }
    }

    @Override
    public void onResponse(int moduleTag, Object model) {
        // Each reply model is cast to the type its tag implies; tags with no branch, such as
        // UP_DATA and ACTIVATE_GAME, are ignored.
        switch (moduleTag) {
            case Constants.GET_THIRD_ORDER_ID:
                orderResult((GrPayInfo) model);
                break;
            case Constants.GET_CHARGE_PLATFORM_FLAG:
                getChargePlatformResult((GrPayTypeInfo) model);
                break;
            case Constants.KF_ADDRESS:
                KfAddressResult((CustomerBean) model);
                break;
            case Constants.PRIVATE_KEY:
                privateKeyResult((PrivateKeyResult) model);
                break;
            case Constants.REGISTER_PROTOCOL_STATES:
                // Only a success flag is stored for both rule requests; the reply model itself is
                // not read.
                SPUtil.share("REGISTER_PROTOCOL_STATE", true);
                break;
            case Constants.GAME_BIND_PHONE_GIFT_RULES:
                SPUtil.share("GAME_BIND_PHONE_GIFT_RULE", true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int moduleTag, String error) {
        // For the customer-service, order and charge-flag tags, null is passed so each handler
        // runs its failure path; a failed activation is reported as init failure code 2, which the
        // listener turns into onInitResult(-3).
        switch (moduleTag) {
            case Constants.KF_ADDRESS:
                KfAddressResult(null);
                break;
            case Constants.GET_THIRD_ORDER_ID:
                orderResult(null);
                break;
            case Constants.GET_CHARGE_PLATFORM_FLAG:
                getChargePlatformResult(null);
                break;
            case Constants.ACTIVATE_GAME:
                GrSDK.getInstance().onResult(2, "init fail");
                break;
            case Constants.REGISTER_PROTOCOL_STATES:
                SPUtil.share("REGISTER_PROTOCOL_STATE", false);
                break;
            case Constants.GAME_BIND_PHONE_GIFT_RULES:
                SPUtil.share("GAME_BIND_PHONE_GIFT_RULE", false);
                break;
        }
    }

    //订单处理
    private void orderResult(GrPayInfo orderModel) {
        // The progress dialog from sdkPay is hidden first, whatever the outcome.
        DialogHelper.hideProgressDialog();
        if (orderModel == null) {
            // Every ending except ret "1" marks the order step finished here; for ret "1" this
            // happens later in getChargePlatformResult.
            GrAPI.GETORDER_STATU = GrAPI.GETORDER_END;
            return;
        }
        String RET = orderModel.getRet();
        // Ret "1" copies the order id, extension, discount and paid amount into params, saves the
        // order id to preferences, then asks for the charge platform flag so payment continues in
        // getChargePlatformResult.
        if (RET.equals("1")) {
            orderId = orderModel.getOrderId();
            params.setOrderID(orderId);
            params.setExtension(orderModel.getExtension());
            params.setDiscount(orderModel.getDiscount());
            params.setPaid_amount(orderModel.getPaidAmount());
            SPUtil.share("solsavio_orderid", orderId);
            PayService.getInstance().getChargePlatformFlag(GrSDK.getInstance().getContext(), Constants.GET_CHARGE_PLATFORM_FLAG,
                    BaseConnectSDK.getInstance().getLoginPlatformFlag(), GrConnectSDK.getInstance());
        } else if (RET.equals("0")) {
            GrAPI.GETORDER_STATU = GrAPI.GETORDER_END;
            // A popup value of 1 also opens the addiction dialog before the server message is
            // shown.
            if (orderModel.getPopup() == 1)
                SolsavioAddictionCheck.getInstance().addictionShow(GrSDK.getInstance().getContext(), 0);
            ToastUtils.toastShow(orderModel.getMsg());
        } else {
            // Any other ret shows the message only when it is not empty.
            if (!TextUtils.isEmpty(orderModel.getMsg()))
                ToastUtils.toastShow(orderModel.getMsg());
            GrAPI.GETORDER_STATU = GrAPI.GETORDER_END;
        }
    }

    public void getChargePlatformResult(GrPayTypeInfo typeInfo) {
        // A failed request ends the order step with a network error toast.
        if (typeInfo == null) {
            GrAPI.GETORDER_STATU = GrAPI.GETORDER_END;
            ToastUtils.toastShow(GrRUtil.string("gr_network_error"));
            return;
        }
        // The price is checked only after the charge flag reply, so the order id has already been
        // obtained by then.
        if (params.getPrice() > maxPrice) {
            ToastUtils.toastShow("\u5145\u503c\u91d1\u989d\u8fc7\u5927\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9");
            GrAPI.GETORDER_STATU = GrAPI.GETORDER_END;
            return;
        }
        String RET = typeInfo.getRet();
        int HIDE_ALIPAY = typeInfo.getHide_alipay();
        int HIDE_WX = typeInfo.getHide_wx();
        int HIDE_UPMP = typeInfo.getHide_union_pay();
        int ALIPAY_WAY = typeInfo.getAlipay_way();
        // The hide flags and alipay way are copied into params so the pay dialog or plugin can
        // read them.
        params.setHideAlipay(HIDE_ALIPAY);
        params.setHideWx(HIDE_WX);
        params.setHideUpmp(HIDE_UPMP);
        params.setAliPayWay(ALIPAY_WAY);

        // Ret "1" shows the SDK's own pay dialog and records the price. Any other ret hands params
        // straight to SolsavioPay.
        if (RET.equals("1")) {
            GrPayDialog grPayDialog =
                    new GrPayDialog(GrSDK.getInstance().getContext(), params, extraData);
            grPayDialog.show();
            //记录充值的面额
            SPUtil.share("solsavio_pay_price", params.getPrice());
        } else {
            LogUtil.i("t pay : ");
            SolsavioPay.getInstance().pay(params);
        }
        // Both payment branches end the order step here once the dialog or plugin has been
        // started.
        GrAPI.GETORDER_STATU = GrAPI.GETORDER_END;
    }

    //客户处理
    private void KfAddressResult(CustomerBean kfModel) {
        // Only ret 1 counts as success; then the bean is handed to GrSDK and its fields are saved.
        if (kfModel != null && kfModel.getRet() == 1) {
            GrSDK.getInstance().setCustomerBean(kfModel);
            SPUtil.share("solsavio_kfaddress_phonenum", kfModel.getPhonenum());
            SPUtil.share("solsavio_kfaddress_url", kfModel.getContact_url());
            //提取出qqurl
            SPUtil.share("solsavio_kfqqaddress_url", kfModel.getQq_url());
            //提取出状态位
            SPUtil.share("solsavio_kfaddress_state", kfModel.getState());
        } else {
            // On failure the preferences are reset to empty strings and state 1 rather than left
            // from an earlier reply; the bean held by GrSDK is left unchanged.
            SPUtil.share("solsavio_kfaddress_phonenum", "");
            SPUtil.share("solsavio_kfaddress_url", "");
            //提取出qqurl
            SPUtil.share("solsavio_kfqqaddress_url", "");
            //提取出状态位 默认正常状态
            SPUtil.share("solsavio_kfaddress_state", 1);
        }
    }

    //开屏获取私钥处理
    private void privateKeyResult(PrivateKeyResult privateKeyResult) {
        // A null result, also what any failure would give, leaves the device id and key unset;
        // both are set together on success.
        if (privateKeyResult != null) {
            GrBaseInfo.getInstance().setUdId(Util.getDeviceParams());
            GrBaseInfo.getInstance().setPrivateKey(privateKeyResult.getPri_k2());
        }
    }

    //获取私钥
    private void getPrivateKey(Activity activity) {
        // Reply arrives in privateKeyResult via the PRIVATE_KEY tag.
        SystemService.getInstance().getPrivateKey(Constants.PRIVATE_KEY, GrConnectSDK.getInstance());
    }

    /**
     * Returns null until initSDK has stored a callback.
     */
    public GrSDKCallBack getCallBackListener() {
        if (SDKCallBack != null) {
            return SDKCallBack;
        } else {
            return null;
        }
    }

    //获取客服信息
    public void getKfAddress(KfBean kfBean) {
        // kfBean may be null, as getLoginTypeSuccess passes, or carry the user and role details
        // from loginConfig and extraDataEnterGame.
        SystemService.getInstance().getKfAddress(Constants.KF_ADDRESS,
                GrSDK.getInstance().getContext(), kfBean, GrConnectSDK.getInstance());
    }

    public void grShowCustomerDialog(Activity activity) {
        BaseApi.getInstance().uploadSDKBehavior(38);
        GrKeFuDialog.getInstance(activity, 0).show();
    }

    public void grShowAccountDialog(Activity activity) {
        // 监控行为数据：个人中心按钮点击
        BaseApi.getInstance().uploadSDKBehavior(17);
        GrHomeDialog.getInstance(activity, false).show();
    }

    /**
     * Set only by grSetCheckVerified; the login token's check_verified value does not change it.
     */
    public boolean getCheckVerified() {
        return isCheckVerified;
    }

    public GrUserExtraData getExtraData() {
        return extraData;
    }

    public boolean isGetRedPaket() {
        return isGetRedPaket;
    }

    public void setGetRedPaket(boolean getRedPaket) {
        isGetRedPaket = getRedPaket;
    }

    public boolean isIniting() {
        return isIniting;
    }

    public boolean isLoggingIn() {
        return isLoggingIn;
    }

    public void grSetCheckVerified(boolean checkVerified) {
        isCheckVerified = checkVerified;
    }

    /**
     * This and each lifecycle method below forward their arguments unchanged to the GrSDK method
     * of the same name.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        GrSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        GrSDK.getInstance().onConfigurationChanged(newConfig);
    }

    public void onCreate(Bundle savedInstanceState) {
        GrSDK.getInstance().onCreate(savedInstanceState);
    }

    public void onDestroy() {
        GrSDK.getInstance().onDestroy();
    }

    public void onNewIntent(Intent intent) {
        GrSDK.getInstance().onNewIntent(intent);
    }

    public void onPause() {
        GrSDK.getInstance().onPause();
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        GrSDK.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    public void onRestart() {
        GrSDK.getInstance().onRestart();
    }

    public void onResume() {
        GrSDK.getInstance().onResume();
    }

    public void onSaveInstanceState(Bundle outState) {
        GrSDK.getInstance().onSaveInstanceState(outState);

    }

    public void onStart() {
        GrSDK.getInstance().onStart();
    }

    public void onStop() {
        GrSDK.getInstance().onStop();
    }

    public void setExtraData(GrUserExtraData extraData) {
        this.extraData = extraData;
    }

    /**
     * Lets outside code clear the guard; if no result ever clears it, sdkLogin keeps returning
     * early until this is called with false.
     */
    public void setLoggingIn(boolean loggingIn) {
        isLoggingIn = loggingIn;
    }

    public boolean isRpShow() {
        return isRpShow;
    }

    public void setRpShow(boolean rpShow) {
        isRpShow = rpShow;
    }
}
