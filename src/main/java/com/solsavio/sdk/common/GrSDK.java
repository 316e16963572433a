/*
 * Keeps the SDK's process-wide state in one lazily created instance: configuration bundles read
 * from the app, the current login token and user ID, and the lists of listeners that results are
 * sent to. The host Application calls onAppAttachBaseContext first, which loads params, domains
 * and meta-data and builds the application proxies, then onAppCreate, which runs each proxy's
 * create hook; init then starts the plugin singletons. Login results go to every GRSDKListener and
 * then to GRVerifyService.auth with this object as the HttpCallBack, whose AUTH responses or
 * failures feed onAuthResult to store the token and notify callbacks. Domain getters switch
 * between primary and backup hosts by a persisted flag that resets once the backup window has
 * passed. Activity lifecycle calls are forwarded to the registered activity callback.
 */
package com.solsavio.sdk.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.solsavio.sdk.application.GrPlatformApplication;
import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.bean.CustomerBean;
import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.GrInitResult;
import com.solsavio.sdk.bean.GrPayResult;
import com.solsavio.sdk.bean.GrSDKDomain;
import com.solsavio.sdk.bean.GrSDKParams;
import com.solsavio.sdk.bean.GrTokenBean;
import com.solsavio.sdk.interfaces.GRActivityCallback;
import com.solsavio.sdk.interfaces.GRApplicationListener;
import com.solsavio.sdk.interfaces.GRSDKListener;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.permission.GrPermissions;
import com.solsavio.sdk.permission.PermissionInterceptor;
import com.solsavio.sdk.plugin.SolsavioAddictionCheck;
import com.solsavio.sdk.plugin.SolsavioAnalytics;
import com.solsavio.sdk.plugin.SolsavioDownload;
import com.solsavio.sdk.plugin.SolsavioPay;
import com.solsavio.sdk.plugin.SolsavioShare;
import com.solsavio.sdk.plugin.SolsavioUser;
import com.solsavio.sdk.pluginInterface.GRAddNewCallBack;
import com.solsavio.sdk.service.GRVerifyService;
import com.solsavio.sdk.utils.AppUtils;
import com.solsavio.sdk.utils.GRSDKUtil;
import com.solsavio.sdk.utils.SolsaVioThreadManager;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.SPUtil;
import com.solsavio.sdk.utils.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

/**
 * SDK管理类
 */
public class GrSDK implements HttpCallBack {

    /**
     * Set back to zero at the end of every onResult dispatch.
     */
    int cnt;
    /**
     * Filled by AppUtils.getSDKParams in onAppAttachBaseContext and null before that, which is why
     * each getter below goes through checkDevelopInfoKey and falls back to a default.
     */
    public GrSDKParams developInfo;
    /**
     * Filled by AppUtils.getSDKDomain during attach; the domain getters return an empty string
     * while it is null or lacks the key.
     */
    public GrSDKDomain domainInfo;
    /**
     * Told of both successful and failed authentication in onAuthResult.
     */
    private GRAddNewCallBack.GetTokenData sdkTokenCallBack;
    /**
     * Told only of successful authentication; a failed auth never reaches it.
     */
    private GRAddNewCallBack.GetTokenData tokenCallBack;
    /**
     * Cache for getLogicChannel; zero means nothing was found, so a zero result is looked up again
     * on the next call.
     */
    private int channel;
    /**
     * Set only by setMainContext, not by init; onAuthResult uses it as the host for the addiction
     * dialog.
     */
    private Activity context;
    private Bundle metaData;
    /**
     * Written only when an auth result reports success, so it stays null until the first
     * successful login.
     */
    private String sdkUserID = null;
    private GrTokenBean tokenData = null;
    private final String emptyString = "";
    public Application application;
    /**
     * setSDKListener rejects null and duplicates; every dispatch walks the list in registration
     * order.
     */
    private List<GRSDKListener> listeners = new ArrayList<>();
    /**
     * Holds zero or one entry, because setActivityCallback clears the list before adding.
     */
    private List<GRActivityCallback> activityCallbacks = new ArrayList<>(1);
    /**
     * Rebuilt on every onAppAttachBaseContext call, so proxies are not collected twice.
     */
    private List<GRApplicationListener> applicationListeners = new ArrayList<>(2);
    private CustomerBean customerBean;

    // 单例
    private GrSDK() {
    }

    /**
     * volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed object.
     */
    private static volatile GrSDK instance = null;

    /**
     * Double-checked locking: the second null test inside the lock stops two threads that both saw
     * null from each creating an instance.
     */
    public static GrSDK getInstance() {
        if (instance == null) {
            synchronized (GrSDK.class) {
                if (instance == null) {
                    instance = new GrSDK();
                }
            }
        }
        return instance;
    }

    public Application getApplication() {
        return this.application;
    }

    /**
     * Persisted through SPUtil, so the backup state survives restarts until setBackup changes it
     * or attach resets it.
     */
    public boolean getBackup() {
        return SPUtil.getBoolValue("SOLSAVIO_DOMAIN_BACKUP");
    }

    public Activity getContext() {
        return context;
    }

    /**
     * Milliseconds since the epoch, stamped by setBackup(true) and compared against the backup
     * window during attach.
     */
    public long getSolsavioBackupLastTime() {
        return SPUtil.getLong("SOLSAVIO_LAST_TIME_BACKUP");
    }

    /**
     * Needs application to be set by onAppAttachBaseContext first. Example: the helper returns
     * "12", so channel becomes 12 and later calls return it without a lookup; an empty result
     * gives 0 and the lookup repeats. A non-numeric string makes Integer.parseInt throw
     * NumberFormatException.
     */
    public int getLogicChannel() {
        if (channel > 0) {
            return channel;
        }
        String lc = GRSDKUtil.getLogicChannel(application, "grchannel_");
        if (!TextUtils.isEmpty(lc)) {
            channel = Integer.parseInt(lc);
        } else {
            channel = 0;
        }
        return channel;
    }

    public Bundle getMetaData() {
        return metaData;
    }

    public GrSDKDomain getSDKDomain() {
        return domainInfo;
    }

    public GrSDKParams getSDKParams() {
        return developInfo;
    }

    public String getSDKUserID() {
        return sdkUserID;
    }

    public GrTokenBean getUToken() {
        return tokenData;
    }

    // get data
    public String getAuthURL() {
        // Returns null rather than an empty string when the key is absent; isAuth depends on this
        // null test.
        if (!checkDevelopInfoKey("GR_AUTH_URL")) {
            return null;
        }
        return developInfo.getString("GR_AUTH_URL");
    }

    public String getSDKVersionCode() {
        if (!checkDevelopInfoKey("GR_SDK_VERSION_CODE")) {
            return emptyString;
        }
        return developInfo.getString("GR_SDK_VERSION_CODE");
    }

    public int getCurrChannel() {
        if (!checkDevelopInfoKey("GR_Channel")) {
            return 0;
        }
        return developInfo.getInt("GR_Channel");
    }

    public int getAppID() {
        if (!checkDevelopInfoKey("GR_APPID")) {
            return 0;
        }
        return developInfo.getInt("GR_APPID");
    }

    public String getAppKey() {
        if (!checkDevelopInfoKey("GR_APPKEY")) {
            return "";
        }
        return developInfo.getString("GR_APPKEY");
    }

    /**
     * Unlike the other flags, a missing key defaults to true, so the age warning is on unless
     * configured off.
     */
    public boolean isAgeWarn() {
        if (!checkDevelopInfoKey("GR_AGEWARN")) {
            return true;
        }
        return developInfo.getBoolean("GR_AGEWARN");
    }

    public int getGrRedPacket() {
        if (!checkDevelopInfoKey("GR_REDPACKET")) {
            return 0;
        }
        return developInfo.getInt("GR_REDPACKET");
    }

    public int getGrRedPacketGuide() {
        if (!checkDevelopInfoKey("GR_REDPACKET_GUIDE")) {
            return 0;
        }
        return developInfo.getInt("GR_REDPACKET_GUIDE");
    }

    /**
     * 普通域名
     */
    public String getDomain() {
        if (!checkDomainInfoKey("DOMAIN")) {
            return emptyString;
        }

        // The primary key must exist even when the backup flag is set. Example: DOMAIN present,
        // flag true, DOMAIN_BACKUP absent gives "", not the primary host.
        return getBackup() ? getDomainBackup() : domainInfo.getString("DOMAIN");
    }

    public String getDomainBackup() {
        if (!checkDomainInfoKey("DOMAIN_BACKUP")) {
            return emptyString;
        }
        LogUtil.i("getDomainBackup");
        return domainInfo.getString("DOMAIN_BACKUP");
    }

    public String getDomainH5() {
        if (!checkDomainInfoKey("DOMAIN_H5")) {
            return emptyString;
        }

        // Same primary/backup switch as getDomain, applied to the H5 keys.
        return getBackup() ? getDomainH5Backup() : domainInfo.getString("DOMAIN_H5");
    }

    public String getDomainH5Backup() {
        if (!checkDomainInfoKey("DOMAIN_H5_BACKUP")) {
            return emptyString;
        }
        LogUtil.i("getDomainH5Backup");
        return domainInfo.getString("DOMAIN_H5_BACKUP");

    }

    public String getDomainH5s() {
        if (!checkDomainInfoKey("DOMAIN_H5S")) {
            return emptyString;
        }

        // Same switch for the H5S keys; a missing backup key yields an empty string while the flag
        // is on.
        return getBackup() ? getDomainH5sBackup() : domainInfo.getString("DOMAIN_H5S");
    }

    public String getDomainH5sBackup() {
        if (!checkDomainInfoKey("DOMAIN_H5S_BACKUP")) {
            return emptyString;
        }
        LogUtil.i("getDomainH5sBackup");
        return domainInfo.getString("DOMAIN_H5S_BACKUP");

    }

    public String getDomains() {
        if (!checkDomainInfoKey("DOMAINS")) {
            return emptyString;
        }

        // Same switch for the DOMAINS keys.
        return getBackup() ? getDomainsBackup() : domainInfo.getString("DOMAINS");
    }

    public String getDomainsBackup() {
        if (!checkDomainInfoKey("DOMAINS_BACKUP")) {
            return emptyString;
        }
        LogUtil.i("getDomainsBackup");
        return domainInfo.getString("DOMAINS_BACKUP");

    }

    public String getDomainPay() {
        if (!checkDomainInfoKey("DOMAIN_PAY")) {
            return emptyString;
        }

        // Same switch for the pay keys.
        return getBackup() ? getDomainPayBackup() : domainInfo.getString("DOMAIN_PAY");
    }

    public String getDomainPayBackup() {
        if (!checkDomainInfoKey("DOMAIN_PAY_BACKUP")) {
            return emptyString;
        }
        LogUtil.i("getDomainPayBackup");
        return domainInfo.getString("DOMAIN_PAY_BACKUP");

    }

    public String getDomainMsdk() {
        if (!checkDomainInfoKey("DOMAIN_MSDK")) {
            return emptyString;
        }

        // Same switch for the MSDK keys.
        return getBackup() ? getDomainMsdkBackup() : domainInfo.getString("DOMAIN_MSDK");
    }

    public String getDomainMsdkBackup() {
        if (!checkDomainInfoKey("DOMAIN_MSDK_BACKUP")) {
            return emptyString;
        }
        LogUtil.i("getDomainMsdkBackup");
        return domainInfo.getString("DOMAIN_MSDK_BACKUP");
    }

    public String getDomainTj() {
        if (!checkDomainInfoKey("DOMAIN_TJ")) {
            return emptyString;
        }

        // Same switch for the TJ keys.
        return getBackup() ? getDomainTjBackup() : domainInfo.getString("DOMAIN_TJ");
    }

    public String getDomainTjBackup() {
        if (!checkDomainInfoKey("DOMAIN_TJ_BACKUP")) {
            return emptyString;
        }
        LogUtil.i("getDomainTjBackup");
        return domainInfo.getString("DOMAIN_TJ_BACKUP");
    }

    public long getSolsavioBackupTime() {
        if (!checkDomainInfoKey("SOLSAVIO_BACKUP_TIME")) {
            // Default window of three days: 3*24*60*60 is the int 259200, and the 1000L factor
            // makes the product the long 259,200,000 ms.
            return 3 * 24 * 60 * 60 * 1000L;
        }
        // The window is stored as a string of milliseconds; a non-numeric value makes
        // Long.parseLong throw NumberFormatException.
        return Long.parseLong(domainInfo.getString("SOLSAVIO_BACKUP_TIME"));
    }

    public void setBackup(boolean backup) {
        // Only switching on stamps the time; switching off leaves the old stamp, so the window is
        // always measured from the last switch to backup.
        SPUtil.share("SOLSAVIO_DOMAIN_BACKUP", backup);
        LogUtil.d("setBackup:backup:" + backup);
        if (backup) {
            setSolsavioBackupLastTime(System.currentTimeMillis());
        }
    }

    public void setH5AutoLoginStatus(boolean status) {
        // Auto-login is stored as true only when the SOLSAVIO_VERSION_TAG meta-data is 1 and the
        // caller passes true. Every other case stores false.
        if (isH5AutoLogin() && status) {
            SPUtil.share("solsavio_login", true);
        } else {
            SPUtil.share("solsavio_login", false);
        }
    }

    /**
     * Logs the stored bean, or "null", at error level on every call and returns whatever
     * setCustomerBean last stored.
     */
    public CustomerBean getCustomerBean() {
        if (customerBean != null) {
            LogUtil.e(customerBean.toString());
        } else {
            LogUtil.e("null");
        }
        return customerBean;
    }

    /**
     * Parses the token as JSON; platflag "1" returns true at once. Example: {"platflag":"1"} gives
     * true, while "abc" prints a JSONException and falls through to whether GR_AUTH_URL is
     * configured. optString returns "" for a missing key, so the equals call cannot see null.
     */
    public boolean isAuth(String token) {
        try {
            JSONObject jsonObject = new JSONObject(token);
            String platflag = jsonObject.optString("platflag");
            if (platflag.equals("1")) {
                LogUtil.i("gettoken platflag : " + platflag);
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getAuthURL() != null;
    }

    /**
     * A null listener is never added, and registering the same listener twice leaves a single
     * entry.
     */
    public void setSDKListener(GRSDKListener sdkListener) {
        if (!listeners.contains(sdkListener)) {
            if (sdkListener != null) {
                listeners.add(sdkListener);
            }
        }
    }

    /**
     * Replaces any previous callback, so only the most recent one receives forwarded activity
     * events.
     */
    public void setActivityCallback(GRActivityCallback activityCallback) {
        activityCallbacks.clear();
        if (!activityCallbacks.contains(activityCallback)) {
            if (activityCallback != null) {
                activityCallbacks.add(activityCallback);
            }
        }
    }

    /**
     * Must follow onAppAttachBaseContext, because the proxies it notifies are collected there.
     */
    public void onAppCreate(Application application) {
        LogUtil.i("onAppCreate:");
        x.Ext.init(application);
        //权限拦截
        GrPermissions.setInterceptor(PermissionInterceptor.getInstance());
        // 回调所有Application的生命周期函数
        for (GRApplicationListener applicationListener : applicationListeners) {
            applicationListener.onProxyCreate();
        }
    }

    // 在这里进行插件化的初始化
    public void onAppAttachBaseContext(Application application, Context context) {
        LogUtil.i("onAppAttachBaseContext:");
        // Stored first because getLogicChannel, isH5AutoLogin and the log line just below read
        // this field.
        this.application = application;
        Log.i("GAO_RE", "onAppAttachBaseContext application : " + GrSDK.getInstance().getApplication());
        //增加读写权限
        GrPermissions.addPermission("android.permission.WRITE_EXTERNAL_STORAGE");
        // Cleared before proxies are collected so that a repeated attach does not register them
        // twice.
        applicationListeners.clear();

        // Runs off the calling thread, so nothing later in this method may assume this work has
        // finished.
        SolsaVioThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                GrPlatformApplication.getApp();
                GrR.init(context);
            }
        });
        // 解析插件
        GrPluginFactory.getInstance().loadPluginInfo(context);
        // Loaded before the backup check because getSolsavioBackupTime reads domainInfo.
        developInfo = AppUtils.getSDKParams(context);
        domainInfo = AppUtils.getSDKDomain(context);
        metaData = AppUtils.getMetaData(context);
        // 如果距上次切换超过备用时长，重置成主域名状态
        if (getBackup() && System.currentTimeMillis() - getSolsavioBackupLastTime() > getSolsavioBackupTime()) {
            setBackup(false);
        }
        // 派发Application生命周期代理
        if (developInfo.getString("SOLSAVIO_APPLICATION_PROXY_NAME") != null && !developInfo.getString("SOLSAVIO_APPLICATION_PROXY_NAME").equals("")) {
            String[] split = developInfo.getString("SOLSAVIO_APPLICATION_PROXY_NAME").split(",");
            for (String proxyStr : split) {
                if (!TextUtils.isEmpty(proxyStr)) {
                    GRApplicationListener proxy = newApplicationInstance(application, proxyStr);
                    if (proxy != null) {
                        applicationListeners.add(proxy);
                    }
                }
            }
        }
        // Meta-data entries go through proxyApplication, which performs the same create-and-add
        // step as the loop above.
        if (metaData.containsKey("SOLSAVIO_APPLICATION_PROXY_NAME")) {
            String[] split = metaData.getString("SOLSAVIO_APPLICATION_PROXY_NAME").split(",");
            for (String proxyStr : split) {
                if (!TextUtils.isEmpty(proxyStr)) {
                    proxyApplication(application, proxyStr);
                }
            }
        }
        if (metaData.containsKey("TGRGame_Application")) {
            proxyApplication(application, metaData.getString("TGRGame_Application"));
        }

        // 回调所有Application的生命周期函数
        for (GRApplicationListener applicationListener : applicationListeners) {
            // Each collected proxy gets the attach hook only after every source has been read.
            applicationListener.onProxyAttachBaseContext(context);
        }

        // Runs last, after configuration and proxies are in place.
        setGameInfo();
    }


    /**
     * 重置游戏信息
     */
    private void setGameInfo() {
        // Clears per-session flags so values saved by an earlier run are not carried into this
        // launch.
        SPUtil.share("GR_COM_PLATFORM_SUCCESS", false);
        SPUtil.share("GAME_BIND_PHONE_GIFT_RULE", false);
        GrBaseInfo.getInstance().setLoginType();
    }

    /**
     * 代理Application并处理其生命周期
     *
     * @param application 真实的app
     * @param proxyStr    代理的类路径
     */
    private void proxyApplication(Application application, String proxyStr) {
        // A null proxy, from an empty name or a failed load, is ignored.
        GRApplicationListener proxy = newApplicationInstance(application, proxyStr);
        if (proxy != null) {
            applicationListeners.add(proxy);
        }
    }

    public void onAppConfigurationChanged(Application application, Configuration newConfig) {
        LogUtil.i("onAppConfigurationChanged:");
        for (GRApplicationListener applicationListener : applicationListeners) {
            applicationListener.onProxyConfigurationChanged(newConfig);
        }
    }

    /**
     * 根据启动参数创建相应类型的application
     */
    private GRApplicationListener newApplicationInstance(Application application, String className) {
        // A name starting with "." gets "com.gr.sdk" prepended, so ".Foo" becomes
        // "com.gr.sdk.Foo". The class needs an accessible no-arg constructor and must implement
        // GRApplicationListener; any exception, including a failed cast, is logged and gives null.
        try {
            if (TextUtils.isEmpty(className)) {
                return null;
            }
            if (className.startsWith(".")) {
                className = "com.gr.sdk" + className;
            }
            return (GRApplicationListener) Class.forName(className).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("newApplicationInstance error:" + e.toString());
            return null;
        }
    }

    /**
     * 初始化GrSDK
     *
     * @param context 传入主activity
     */
    public void init(Activity context) {
        // All plugins share one try block, so if the pay plugin throws, the share, analytics and
        // download plugins are not initialized.
        try {
            SolsavioUser.getInstance().init();
            SolsavioPay.getInstance().init();
            SolsavioShare.getInstance().init();
            SolsavioAnalytics.getInstance().init();
            SolsavioDownload.getInstance().init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * SDK返回结果
     */
    public void onResult(int type, String content) {
        // Sends the result to every listener in registration order, then resets cnt.
        for (GRSDKListener sdkListener : listeners) {
            sdkListener.onResult(type, content);
        }
        cnt = 0;
    }


    /**
     * 报送GrSDK初始化结果
     *
     * @param result 初始化结果
     */
    public void onInitResult(GrInitResult result) {
        for (GRSDKListener sdkListener : listeners) {
            sdkListener.onInitResult(result);
        }
    }

    /**
     * 报送token到游戏方
     *
     * @param token 渠道返回原始有效数据
     */
    public void onLoginResult(String token, Activity activity) {
        for (GRSDKListener sdkListener : listeners) {
            sdkListener.onLoginResult(token);
        }
        // Listeners receive the raw token before verification starts; the verification result
        // comes back through onResponse or onFailure with the AUTH code.
        GRVerifyService.getInstance().auth(activity, Constants.AUTH, token, this);
    }

    /**
     * 账号密码返回token
     *
     * @param token 渠道返回原始有效数据
     */
    public void onLoginPwdResult(String token, Activity activity) {
        for (GRSDKListener sdkListener : listeners) {
            sdkListener.onLoginResult(token);
        }
        // Differs from onLoginResult only by the extra "1" argument passed to auth.
        GRVerifyService.getInstance().auth(activity, Constants.AUTH, "1", token, this);
    }


    /**
     * 报送注销广播
     */
    public void onLogout() {
        for (GRSDKListener sdkListener : listeners) {
            sdkListener.onLogout();
        }
    }

    private void onAuthResult(Object result) {
        // On the failure path result is null, so parseAuthResult receives null.
        String resultStr = result != null ? String.valueOf(result) : null;
        GrTokenBean grTokenBean = GRVerifyService.getInstance().parseAuthResult(resultStr);
        // The addiction dialog is shown whenever verified_pop is 1, whether or not authentication
        // succeeded, and uses the activity from setMainContext.
        if (grTokenBean.getVerified_pop() == 1) {
            SolsavioAddictionCheck.getInstance().addictionShow(context, 0);
        }
        if (grTokenBean.isSuc()) {
            // State is updated before the callbacks run, so a callback can already read
            // getSDKUserID and getUToken.
            sdkUserID = grTokenBean.getSdkUserID();
            tokenData = grTokenBean;
            if (tokenCallBack != null) {
                // The cast requires the response to be a String; any other type throws
                // ClassCastException here.
                tokenCallBack.onGetTokenData((String) result);
            }
            if (sdkTokenCallBack != null) {
                sdkTokenCallBack.onGetTokenData((String) result);
            }
        } else {
            if (sdkTokenCallBack != null) {
                // Only sdkTokenCallBack hears about failures.
                sdkTokenCallBack.onGetTokenFail((String) result);
            }
        }
        // Listeners receive the parsed bean on both success and failure, after the token
        // callbacks.
        for (GRSDKListener sdkListener : listeners) {
            sdkListener.onAuthResult(grTokenBean);
        }
    }

    /**
     * 报送支付结果
     *
     * @param result 支付结果
     */
    public void onPayResult(GrPayResult result) {
        for (GRSDKListener sdkListener : listeners) {
            sdkListener.onPayResult(result);
        }
    }

    /**
     * 转发onActivityResult方法
     *
     * @param requestCode 请求码
     * @param resultCode  应答码
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The list is created with the object and not reassigned in this class, so the loop runs
        // over zero or one callback.
        if (activityCallbacks != null)
            for (GRActivityCallback cb : activityCallbacks) {
                cb.onActivityResult(requestCode, resultCode, data);
            }
    }

    /**
     * 转发onBackPressed方法
     */
    public void onBackPressed() {
        if (activityCallbacks != null)
            for (GRActivityCallback cb : activityCallbacks) {
                cb.onBackPressed();
            }
    }

    /**
     * 转发onCreate方法
     */
    public void onCreate(Bundle bundle) {
        if (activityCallbacks != null)
            for (GRActivityCallback cb : activityCallbacks) {
                cb.onCreate(bundle);
            }
    }

    /**
     * 转发onStart方法
     */
    public void onStart() {
        if (activityCallbacks != null)
            for (GRActivityCallback cb : activityCallbacks) {
                cb.onStart();
            }
    }

    /**
     * 转发onPause方法
     */
    public void onPause() {
        if (activityCallbacks != null)
            for (GRActivityCallback cb : activityCallbacks) {
                cb.onPause();
            }
    }

    /**
     * 转发onResume方法
     */
    public void onResume() {
        if (activityCallbacks != null)
            for (GRActivityCallback cb : activityCallbacks) {
                cb.onResume();
            }
    }

    /**
     * 转发onNewIntent方法
     */
    public void onNewIntent(Intent intent) {
        if (activityCallbacks != null)
            for (GRActivityCallback cb : activityCallbacks) {
                cb.onNewIntent(intent);
            }
    }


    /**
     * 转发onStop方法
     */
    public void onStop() {
        if (activityCallbacks != null)
            for (GRActivityCallback cb : activityCallbacks) {
                cb.onStop();
            }
    }

    /**
     * 转发onDestroy方法
     */
    public void onDestroy() {
        if (activityCallbacks != null)
            for (GRActivityCallback cb : activityCallbacks) {
                cb.onDestroy();
            }
    }

    public void onConfigurationChanged(Configuration config) {
        if (activityCallbacks != null)
            for (GRActivityCallback cb : activityCallbacks) {
                cb.onConfigurationChanged(config);
            }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (activityCallbacks != null)
            for (GRActivityCallback cb : activityCallbacks) {
                cb.onSaveInstanceState(outState);
            }
    }

    /**
     * The activity argument is not forwarded; callbacks receive only the request code, permissions
     * and results.
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (activityCallbacks != null)
            for (GRActivityCallback cb : activityCallbacks) {
                cb.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
    }

    public void onRestart() {
        if (activityCallbacks != null)
            for (GRActivityCallback cb : activityCallbacks) {
                cb.onRestart();
            }
    }

    /**
     * Returns false until onAppAttachBaseContext has loaded the params, so every getter returns
     * its default before then.
     */
    private boolean checkDevelopInfoKey(String key) {
        return developInfo != null && developInfo.contains(key);
    }

    private boolean checkDomainInfoKey(String key) {
        return domainInfo != null && domainInfo.contains(key);
    }

    public void clearSDKListener() {
        listeners.clear();
    }

    @Override
    public void onResponse(int code, Object response) {
        // Only the AUTH request code is handled; responses with any other code are ignored.
        if (code == Constants.AUTH)
            onAuthResult(response);

    }

    @Override
    public void onFailure(int code, String msg) {
        // The failure message is dropped; onAuthResult receives null and reports through the
        // parsed bean.
        if (code == Constants.AUTH)
            onAuthResult(null);
    }

    public void setCustomerBean(CustomerBean customerBean) {
        this.customerBean = customerBean;
    }

    public void setSolsavioBackupLastTime(long time) {
        SPUtil.share("SOLSAVIO_LAST_TIME_BACKUP", time);
    }

    /**
     * This activity is used by onAuthResult to show the addiction dialog.
     */
    public void setMainContext(Activity context) {
        this.context = context;
    }

    public void setSDKTokenCallBack(GRAddNewCallBack.GetTokenData tokenCallBack) {
        this.sdkTokenCallBack = tokenCallBack;
    }

    public void setTokenCallBack(GRAddNewCallBack.GetTokenData tokenCallBack) {
        this.tokenCallBack = tokenCallBack;
    }

    public boolean isH5AutoLogin() {
        // Reads the application through the singleton, so it works only after
        // onAppAttachBaseContext has stored it.
        return Util.getIntFromMateData(GrSDK.getInstance().getApplication(), "SOLSAVIO_VERSION_TAG") == 1;
    }
}
