/*
 * Channel adapter that passes GrSDK's init, login, pay, logout, exit and extra-data calls to
 * GrPlatform. Platform results come back as UiMessage ids in handleMessage, which turns them into
 * GrSDK.onResult codes: 1 init, 5 login failed, 7 cancel, 10 pay success, 11 pay failed.
 * Registration, payment, retention and media events go to SDKControl. In a payment, pay stores the
 * order, and message -290 then checks it twice through checkPayState. The first check runs at once
 * and reports to the game; the second runs 20 or 30 s later and uploads or marks the order.
 * handleMessage is registered only in init, so init must run before any result can arrive.
 */
package com.gr.sdk.control;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.mobads.action.BaiduAction;
import com.bytedance.applog.AppLog;
import com.solsavio.gamesdk.GrPlatform;
import com.solsavio.gamesdk.base.GrBase;
import com.solsavio.gamesdk.utils.GrBaseUtil;
import com.solsavio.sdk.BaseApi;
import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.bean.GrSDKBehavior;
import com.solsavio.sdk.bean.GrSDKParams;
import com.solsavio.sdk.bean.GrTokenBean;
import com.solsavio.sdk.bean.GrUserExtraData;
import com.solsavio.sdk.bean.GrUserPayParams;
import com.solsavio.sdk.bean.LoginReturn;
import com.solsavio.sdk.bean.RegisterBean;
import com.solsavio.sdk.common.GrConnectSDK;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.imp.GRActivityCallbackAdapter;
import com.solsavio.sdk.interfaces.GRActivityCallback;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.service.PayService;
import com.solsavio.sdk.utils.DialogHelper;
import com.solsavio.sdk.utils.HandlerUtil;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.SPUtil;
import com.solsavio.sdk.utils.StringUtil;
import com.solsavio.sdk.utils.ToastUtils;
import com.solsavio.sdk.utils.UiMessageUtils;
import com.gr.sdk.BaseSDK;
import com.qq.gdt.action.GDTAction;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class SolsavioSDK extends BaseSDK implements GRActivityCallback, UiMessageUtils.UiMessageCallback {
    private static SolsavioSDK mInstance;
    private SolsavioSDK() {
    }
    /**
     * Last data passed to submitExtraData; pay copies role fields from it, and it is null until
     * that call.
     */
    private GrUserExtraData extraData;
    public static SolsavioSDK getInstance() {
        if (mInstance == null) {
            mInstance = new SolsavioSDK();
        }
        return mInstance;
    }
    /**
     * Read in getParams but only logged in the code shown.
     */
    private int mOrientation;
    /**
     * Turned into a string to build the login parameter passed to the game.
     */
    private int mChannelId;
    /**
     * The order from the latest pay call. Messages -979 and -290 act on this one object, so a
     * newer pay replaces the order they refer to.
     */
    private GrPayParams payParams;

    @Override
    protected void getParams(GrSDKParams param) {
        mOrientation = param.getInt("SCREEN_ORIENTATION");
        mChannelId = param.getInt("SOLSAVIO_CHANNELID");
        LogUtil.i("getParams--mScreen_orientation : " + mOrientation);
    }

    @Override
    protected void init() {
        // The init type selects one extra step: 1 uploads an SDK behavior with the AppLog device
        // id, 2 logs the GDT START_APP action, and 4 sets up Baidu. Any other value adds nothing.
        int initSdkType = GrSDK.getInstance().getSDKParams().getInt("SOLSAVIO_INIT_SDK_TYPE");
        SDKControl.getInstance().init();
        LogUtil.i("s init sdk-- type:" + initSdkType);
        if (initSdkType == 1) {
            GrSDKBehavior sdkBehavior = new GrSDKBehavior();
            sdkBehavior.sdkActionId(1).did(AppLog.getDid());
            BaseApi.getInstance().uploadSDKBehavior(sdkBehavior);
        }
        if (initSdkType == 2) {
            GDTAction.logAction("START_APP");
            LogUtil.i("gdt start and active on");
        } else if (initSdkType == 4) {//百度
            BaiduAction.setPrivacyStatus(1);//同意隐私
            // The stored BD_REQUEST_PERMISSIONS flag makes this simulated grant happen once; after
            // that the branch is skipped.
            if (!SPUtil.getBoolValue("BD_REQUEST_PERMISSIONS")) {
                // A grant result of 0 is PackageManager.PERMISSION_GRANTED, so Baidu is told the
                // phone-state permission was granted.
                BaiduAction.onRequestPermissionsResult(1024, new String[]{"android.permission.READ_PHONE_STATE"}, new int[]{0});//同意申请权限
                SPUtil.share("BD_REQUEST_PERMISSIONS", true);
                Log.i("GAO_RE", "like baidu onRequestPermissionsResult");
            }
        }
        // Lifecycle events go to SDKControl and activity results to GrPlatform through this
        // adapter, which is why this class's own GRActivityCallback methods can stay empty.
        GrSDK.getInstance().setActivityCallback(new GRActivityCallbackAdapter() {
            @Override
            public void onResume() {
                SDKControl.getInstance().onResume();
            }

            @Override
            public void onPause() {
                SDKControl.getInstance().onPause();
            }

            @Override
            public void onDestroy() {
                SDKControl.getInstance().onDestory();
            }

            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                SDKControl.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                GrPlatform.newInstance().onActivityResult(requestCode, resultCode, data);
            }
        });
        // This instance is passed in as the platform's callback target.
        GrPlatform.newInstance().grInitSDK(GrSDK.getInstance().getContext(), this);
        SDKControl.getInstance().activateEvent();

        // Without this listener, no login, logout or pay result from the platform would reach
        // handleMessage.
        UiMessageUtils.getInstance().addListener(this);

        // SDK初始化后操作
        if (GrSDK.getInstance().getGrRedPacket() == 1 &&
                GrSDK.getInstance().getGrRedPacketGuide() == 1) {
            if (!SPUtil.getBoolValue("IS_SHOW_GUIDE")) {
                SPUtil.share("IS_SHOW_GUIDE", true);
                GrBaseUtil.newInstance().showGuide2Dialog(new GrBase.OnCallBack() {
                    @Override
                    public void onCall() {
                        Log.d("xyy", "rp init onFinish init suc");
                        state = SDKState.StateInited;
                        GrSDK.getInstance().onResult(1, "init success");
                    }
                });
            } else {
                state = SDKState.StateInited;
                GrSDK.getInstance().onResult(1, "init success");
            }
        } else {
            Log.d("xyy", "no rp init suc");
            state = SDKState.StateInited;
            GrSDK.getInstance().onResult(1, "init success");
        }
    }

    @Override
    protected void login() {
        LogUtil.i("s login sdk");
        LogUtil.e("login Looper.myLooper() is MainLooper() : " + (Looper.myLooper() == Looper.getMainLooper()));
        // grLogin is always posted to the main thread, whatever thread login was called on.
        HandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.e("login switch Looper.myLooper() is MainLooper() : " + (Looper.myLooper() == Looper.getMainLooper()));
                GrPlatform.newInstance().grLogin(GrSDK.getInstance().getContext());
            }
        });
    }

    @Override
    protected void pay(GrPayParams params) {
        LogUtil.i("s pay");
        this.payParams = params;
        // Gender maps "男" to 1, "女" to 2 and any other non-empty text to 0. Without extra data or
        // with an empty gender, the role fields are left as the game set them.
        if (extraData != null && !TextUtils.isEmpty(extraData.getGender())) {
            int sex = extraData.getGender().equals("男") ? 1 : extraData.getGender().equals("女") ? 2 : 0;

            params.setRoleCreateTime(extraData.getRoleCreateTime())
                    .setPower(extraData.getPower()).setProfession(extraData.getProfession())
                    .setRoleSex(sex)
                    .setMoneyNum(extraData.getMoneyNum());
        }

        GrPlatform.newInstance().grPay(GrSDK.getInstance().getContext(), params);
        // The cart event is sent with the same params right after the platform pay call returns,
        // before any pay result arrives.
        SDKControl.getInstance().addCart(params);
    }

    /**
     * Set true when login finds stored orders that were not uploaded, and never set back in this
     * code. A failed delayed check then calls checkVirtualPayReport, and later login successes
     * skip their own call to it.
     */
    private boolean isDoReUploadPay = false;

    /**
     * delayedTime is only logged. The real wait is 20000 ms, or 30000 ms when the init type is 1.
     */
    private void delayedOrder(GrPayParams params, long delayedTime) {
        LogUtil.i("do d t : " + delayedTime);
        int initSdkType = GrSDK.getInstance().getSDKParams().getInt("SOLSAVIO_INIT_SDK_TYPE");
        long delay = 20000L;
        if (initSdkType == 1) {
            delay = 30000L;
        }
        checkPayState(params, delay);
        LogUtil.i("delayed order : " + params.getOrderID());
    }

    /**
     * Does nothing for a null order, as when a pay message arrives before any pay call.
     */
    private void uploadPay(GrPayParams params, String syncDate) {
        if (params != null) {
            LogUtil.i("tt1 id: " + params.getOrderID());
            SDKControl.getInstance().pay(params, syncDate);
        }
    }

    @Override
    protected void logout() {
        LogUtil.i("s logout sdk");
        LogUtil.e("logout Looper.myLooper() is MainLooper() : " + (Looper.myLooper() == Looper.getMainLooper()));
        // The floating view is removed before the game is told about the logout.
        GrBaseUtil.newInstance().onDestroyFloatView();

        GrSDK.getInstance().onLogout();
    }

    @Override
    public void handleMessage(@NonNull UiMessageUtils.UiMessage message) {
        switch (message.getId()) {
            // The progress dialog shown here stays until getTokenSuccess hides it.
            case -995://登录成功
                LoginReturn loginReturn = GrBaseInfo.getInstance().getSessionObj();
                if (loginReturn != null) {
                    DialogHelper.showProgressDialog(GrSDK.getInstance().getContext(), "正在进入游戏,请稍后...");
                    state = SDKState.StateLogined;
                    // Each stored order is rechecked 1000 ms later on the delayed path. That path
                    // uploads or marks the order and never calls onResult.
                    for (GrUserPayParams params : SDKControl.getInstance().getNoUploadOrder()) {
                        isDoReUploadPay = true;
                        checkPayState(params.getPayParams(), 1000);
                    }
                    String param = StringUtil.getSolsaVioLoginParam(GrSDK.getInstance().getContext(), mChannelId + "");
                    // The verified flag is copied to GrConnectSDK before the game gets the login
                    // result.
                    if (loginReturn.getCheck_verified() == 1) {
                        GrConnectSDK.getInstance().grSetCheckVerified(true);
                    } else {
                        GrConnectSDK.getInstance().grSetCheckVerified(false);
                    }
                    GrSDK.getInstance().onLoginResult(param, GrSDK.getInstance().getContext());

                    // Reports registration only when the name stored from message -991 matches
                    // this login's user name.
                    registerUp(loginReturn.getUname());
                    retentionUp();
                    // Runs only when no stored orders were found. Otherwise the failure branch of
                    // checkPayState makes this call.
                    if (!isDoReUploadPay) {
                        int initSdkType = GrSDK.getInstance().getSDKParams().getInt("SOLSAVIO_INIT_SDK_TYPE");
                        SDKControl.getInstance().checkVirtualPayReport(initSdkType, 0);
                    }
                } else {
                    GrSDK.getInstance().onResult(5, "login failed");
                }
                break;
            case -982://注销成功
            case -981:
                GrSDK.getInstance().onLogout();
                break;
            case -1://取消登录
                GrSDK.getInstance().onResult(7, "login cancel");
                break;
            case -5://登录失败
                if (GrSDK.getInstance().isH5AutoLogin()) {
                    ToastUtils.toastShow(GrR.string.gr_error_parameters);
                }
                GrSDK.getInstance().onResult(5, "login failed");
                break;
            // The game hears of success first, then the current payParams are uploaded with an
            // empty sync date.
            case -979://支付成功
                GrSDK.getInstance().onResult(10, "pay success");
                uploadPay(payParams, "");
                break;
            case 11://支付失败
            case -978:
                GrSDK.getInstance().onResult(11, "pay failed. error:");
                break;
            case -152://支付取消
                GrSDK.getInstance().onResult(11, "pay canceled");
                break;
            // An init failure still sets StateInited, and the game receives code 5.
            case -100://初始化失败
                state = SDKState.StateInited;
                GrSDK.getInstance().onResult(5, "login failed");
                break;
            // Uploads behavior 48, then ends the whole process.
            case 100001:
                BaseApi.getInstance().uploadSDKBehavior(48);
                System.exit(0);
                break;
            // Example: after pay(p), message -290 calls checkPayState(p, 0) and then
            // checkPayState(p, 20000). The first reports 10 or 11 to the game; the second, 20 s
            // later, uploads p or marks it failed. nowTime is only logged.
            case -290://支付
                long nowTime = System.currentTimeMillis() / 1000;
                checkPayState(payParams, 0);
                delayedOrder(payParams, nowTime);
                break;
            case -991://模拟注册返回
                LogUtil.i("tt -- register callback code : -991");
                // Stores the registered name for registerUp; registration is reported only after
                // the matching login succeeds.
                regAccount = ((RegisterBean) message.getObject()).getU();
                break;
            default:
                break;
        }
    }

    @Override
    protected void submitExtraData(GrUserExtraData data) {
        LogUtil.i("extraData = " + data.toString());
        // Stored so a later pay can copy role fields from it.
        this.extraData = data;

        // The data goes to the platform on every call; only the stored copy is replaced.
        GrPlatform.newInstance().grUpData(GrSDK.getInstance().getContext(), data);
    }

    @Override
    protected void submitMediaData(String eventKey, JSONObject value) {
        SDKControl.getInstance().submitMediaData(eventKey, value);
    }

    @Override
    public void loginAuthResult(GrTokenBean model) {
        // Only an auth result with isReg 1 can trigger a registration report. retentionUp runs
        // either way and is limited by its per-day flag.
        if (model.getIsReg() == 1) {
            // The per-user flag key is "SOLSAVIO_REGISTER_UP" + username. registerUp reads the same
            // key, so both paths skip an account already reported.
            if (!SPUtil.getBoolValue("SOLSAVIO_REGISTER_UP" + model.getUsername())) {
                SDKControl.getInstance().register(model.getUsername());
            }
        }
        retentionUp();
    }

    private String regAccount;

    private void registerUp(String uName) {
        // The flag is read before the null check, so the read happens even when there is nothing
        // to report.
        boolean isUploadRegister = SPUtil.getBoolValue("SOLSAVIO_REGISTER_UP" + uName);
        if (regAccount == null) {
            return;
        }
        if (isUploadRegister) {
            return;
        }

        // regAccount is cleared only after a match, so a different name leaves it waiting for a
        // later login.
        if (regAccount.equals(uName)) {
            SDKControl.getInstance().register(regAccount);
            regAccount = null;
        }
    }

    @SuppressLint("SimpleDateFormat")
    private void retentionUp() {
        // The key ends in the date as yyyy-MM-dd in the device's default time zone, so the event
        // can fire once per calendar day.
        SimpleDateFormat simpleDateInfo = new SimpleDateFormat("yyyy-MM-dd");
        Date now = new Date(System.currentTimeMillis());
        String currentTime = simpleDateInfo.format(now);
        String adEventKey = "pay_another_day_open_" + currentTime;
        boolean isRetentionUp = SPUtil.getBoolValue(adEventKey);
        Log.i("GAO_RE", adEventKey + "-isRetentionUp : " + isRetentionUp);
        if (isRetentionUp) {
            return;
        }
        // The payload is always {"day":"1"}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("day", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SDKControl.getInstance().submitMediaData("pay_another_day_open", jsonObject);
        // The flag is stored after the submit call returns, so a throw inside submitMediaData
        // leaves the event unflagged and it is sent again next time.
        SPUtil.share(adEventKey, true);
        Log.i("GAO_RE", adEventKey + "-isRetentionUp : " + SPUtil.getBoolValue(adEventKey) + "-end");
    }

    // a delay of 0 reports the result to the game; otherwise the order is re-checked and uploaded
    private void checkPayState(final GrPayParams params, final long delayedTime) {
        // Runs on the HandlerUtil handler after delayedTime milliseconds; a delay of 0 still runs
        // asynchronously.
        HandlerUtil.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtil.i("do run d t : " + System.currentTimeMillis() / 1000);
                if (delayedTime != 0) {
                    // On the delayed path the stored order is marked state 1 before the server is
                    // asked, so it keeps that state if the request fails.
                    SDKControl.getInstance().updateOrderState(params.getOrderID(), 1);
                }
                // The server is queried by the passed order's id, but the stored order is looked
                // up by the "orderid" field of the response.
                PayService.getInstance().getOrderPayState(params.getOrderID(), new HttpCallBack() {
                    @Override
                    public void onResponse(int code, Object object) {
                        try {
                            String response = (String) object;
                            // A response that is not JSON, or ret != 1, is reported to the game as
                            // a pay failure, but not on the delayed re-check.
                            if (!TextUtils.isEmpty(response) && response.startsWith("{")) {
                                JSONObject jsonObject = new JSONObject(response);
                                int ret = jsonObject.optInt("ret");
                                int state = jsonObject.optInt("state");
                                String msg = jsonObject.optString("msg");
                                // optString returns "" for a missing key, so a response without
                                // orderid finds no stored order.
                                String orderId = jsonObject.optString("orderid");
                                String syncDate = jsonObject.optString("sync_date");
                                LogUtil.i("ret : " + ret + "--state : " + state);
                                if (ret == 1) {
                                    // userPay is null if no order with this id is stored, so the
                                    // upload and payEvent calls that read it would throw; that
                                    // exception is caught below.
                                    GrUserPayParams userPay = SDKControl.getInstance().findByOrderId(orderId);
                                    LogUtil.i("ret : " + ret + "--state : " + state);
                                    // Server state 1 means paid. On the immediate path the game
                                    // gets code 10; on the delayed path the stored order is
                                    // uploaded with the server's sync_date.
                                    if (state == 1) {
                                        if (delayedTime == 0) {
                                            GrSDK.getInstance().onResult(10, "pay success");
                                        } else {
                                            uploadPay(userPay.getPayParams(), syncDate);
                                        }
                                        LogUtil.i("req " + orderId + " pay success : true");
                                    } else {
                                        if (delayedTime == 0) {
                                            GrSDK.getInstance().onResult(11, "pay failed. error:");
                                        } else {
                                            if (isDoReUploadPay) {
                                                int initSdkType = GrSDK.getInstance().getSDKParams().getInt("SOLSAVIO_INIT_SDK_TYPE");
                                                SDKControl.getInstance().checkVirtualPayReport(initSdkType, 0);
                                            }
                                            // A delayed check that finds the order unpaid marks it
                                            // state 2 and records a failed pay event at the stored
                                            // price.
                                            SDKControl.getInstance().updateOrderState(orderId, 2);
                                            SDKControl.getInstance().payEvent(
                                                    orderId,
                                                    userPay.getPayParams().getPrice(),
                                                    false,
                                                    "");
                                        }
                                        LogUtil.i("req " + orderId + " pay success : false");
                                    }
                                    // The server message is shown as a toast on both paths
                                    // whenever ret is 1.
                                    if (!TextUtils.isEmpty(msg)) {
                                        ToastUtils.toastShow(msg);
                                    }
                                } else if (delayedTime == 0) {
                                    GrSDK.getInstance().onResult(11, "pay failed. error:");
                                }
                            } else if (delayedTime == 0) {
                                GrSDK.getInstance().onResult(11, "pay failed. error:");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (delayedTime == 0) {
                                GrSDK.getInstance().onResult(11, "pay failed. error:");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String response) {
                        // A network failure reaches the game only on the immediate path; the
                        // delayed check gives up without retrying.
                        if (delayedTime == 0) {
                            GrSDK.getInstance().onResult(11, "pay failed. error:");
                        }
                    }
                });
            }
        }, delayedTime);
    }

    @Override
    protected void exit() {
        // Exit is handed entirely to the platform.
        GrPlatform.newInstance().grExit(GrSDK.getInstance().getContext());
    }

    @Override
    protected void getTokenSuccess() {
        // Closes the progress dialog opened when login succeeded.
        DialogHelper.hideProgressDialog();
    }

    /**
     * These callbacks stay empty because lifecycle work goes through the adapter registered in
     * init.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }


}
