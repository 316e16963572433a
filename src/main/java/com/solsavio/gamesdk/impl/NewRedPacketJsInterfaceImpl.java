/*
 * Serves as the JavaScript bridge for the page shown in a GrNewRedPacketDialog. Query methods
 * build a JSON string from SPUtil preferences, GrBaseInfo, the extra data held by GrConnectSDK and
 * static PhoneModel fields, and return it straight to the calling script. Action methods post
 * their work to the main thread through HandlerUtil: toasts, tip dialogs, activity launches, exit,
 * logout, pay dialogs and reloads. All callbacks share the activity and dialog given to the
 * constructor. Each JSON builder catches any exception and returns an empty string, so the page
 * must read "" as failure.
 */
package com.solsavio.gamesdk.impl;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.Toast;

import com.solsavio.gamesdk.dialog.GrCustomTipDialog;
import com.solsavio.gamesdk.dialog.GrNewRedPacketDialog;
import com.solsavio.gamesdk.dialog.GrNewRedPacketPayDialog;
import com.solsavio.sdk.BaseApi;
import com.solsavio.sdk.GrAPI;
import com.solsavio.sdk.activity.GrOnlineServiceActivity;
import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.GrUserExtraData;
import com.solsavio.sdk.bean.PhoneModel;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.common.GrConnectSDK;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.control.GrControlCenter;
import com.solsavio.sdk.dialog.GrOnlineServiceDialog;
import com.solsavio.sdk.utils.AppUtils;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.HandlerUtil;
import com.solsavio.sdk.utils.MD5Util;
import com.solsavio.sdk.utils.PhoneUtil;
import com.solsavio.sdk.utils.SPUtil;
import com.solsavio.sdk.utils.ScreenUtils;
import com.solsavio.sdk.utils.Util;

import org.json.JSONObject;

public class NewRedPacketJsInterfaceImpl implements NewRedPacketJsInterface {
    /**
     * Host activity, used as the Context for system services, toasts, dialogs and activity
     * launches. Methods that check it return "" or do nothing when it is null.
     */
    private Activity activity;

    /**
     * Red-packet dialog whose web view is reloaded by reLoadUrl and handed to each pay dialog;
     * grLogout dismisses it when it is non-null.
     */
    private GrNewRedPacketDialog dialog;

    public NewRedPacketJsInterfaceImpl(Activity activity, GrNewRedPacketDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Returns the stored session token, the current time in seconds, the app id as game_id and the
     * saved account name, plus an MD5 sign over them. It needs no activity, so it still answers
     * when the activity is null.
     */
    @JavascriptInterface
    public String grGetLoginStatus() {
        Log.d("xyy_hb", "grGetLoginStatus");

        try {
            String token = SPUtil.getString("SOLSAVIO_LOGIN_RETURN_SESSIONID");
            // Integer division drops the milliseconds, e.g. 1,234,999 ms gives 1234. The same
            // value goes into both the time field and the sign input, so they always match.
            long time = System.currentTimeMillis() / 1000;
            String appId = GrBaseInfo.getInstance().getAppId();
            String userName = SPUtil.getString("solsavio_account");

            JSONObject obj = new JSONObject();
            obj.put("token", token);
            obj.put("time", time);
            obj.put("game_id", appId);
            obj.put("user_name", userName);

            // The sign input is token, appId, userName and time in that order, followed by a
            // suffix string formatted around the app id, with no separators. A verifier must join
            // them in exactly this order for the digest to match. A null value is written into the
            // text as "null" by Java string concatenation.
            String sign = MD5Util.getMD5String(token + appId + userName + time + String.format("YOUR_SIGN_SALT_PREFIX#%s#YOUR_SIGN_SALT_SUFFIX", GrBaseInfo.getInstance().getAppId()));
            obj.put("sign", sign);

            return obj.toString();
        } catch (Exception e) {
            Log.d("xyy_hb", e.toString());
            return "";
        }
    }

    /**
     * Returns "" when the activity is null or GrConnectSDK holds no extra data, so role info is
     * only available after extra data has been set. Otherwise it builds one flat JSON object that
     * mixes role fields, account and channel ids, and device fields.
     */
    @JavascriptInterface
    public String grGetPlayerInfo() {
        if (null == activity) {
            Log.d("xyy_hb", "activity == null");
            return "";
        }

        Log.d("xyy_hb", "grGetPlayerInfo");

        GrUserExtraData data = GrConnectSDK.getInstance().getExtraData();

        if (null == data) {
            Log.d("xyy_hb", "userExtraData == null");
            return "";
        }

        try {
            long time = System.currentTimeMillis() / 1000;
            String appId = GrBaseInfo.getInstance().getAppId();
            String mtype = GrBaseInfo.getInstance().getChannelId();

            // The sign covers appId, seconds and channel id joined without separators, then hashed
            // with MD5. For example, appId "12", time 34 and mtype "5" hash the string "12345".
            String fightSign = appId + time + mtype;
            String sign = MD5Util.getMD5String(fightSign);

            // Maps the gender text to a number: 男 gives 1, 女 gives 2, and null or any other value
            // stays 0.
            int gender = 0;

            if (data.getGender() != null) {
                if(data.getGender().equals("男")){
                    gender = 1;
                } else if(data.getGender().equals("女")){
                    gender = 2;
                }
            }

            JSONObject obj = new JSONObject();
            obj.put("sign", sign);
            obj.put("time", time);
            obj.put("dataType", data.getDataType());
            obj.put("appid", appId);
            obj.put("mtype", mtype);
            obj.put("serverID", data.getServerID());
            obj.put("serverName", data.getServerName());
            // When GrSDK has no user token, both userid and user_name fall back to "nologin".
            // Otherwise the numeric user id is turned into a string by appending "".
            obj.put("userid", GrSDK.getInstance().getUToken() == null ? "nologin" : GrSDK.getInstance().getUToken().getUserID() + "");
            obj.put("roleID", data.getRoleID());
            obj.put("roleName", data.getRoleName());
            obj.put("roleLevel", data.getRoleLevel());
            obj.put("moneyNum", data.getMoneyNum());
            obj.put("uid", GrBaseInfo.getInstance().getAgentId());
            obj.put("sid", GrBaseInfo.getInstance().getSiteId());
            obj.put("model", Build.MODEL);
            //设备信息
            String screenResolution = ScreenUtils.getScreenResolution(activity);
            obj.put("screen_resolution", screenResolution);
            // Battery level and CPU name are read live from the activity. The PhoneModel values
            // below are static fields that must already be filled for these keys to carry data, so
            // resolution is reported twice, from two sources.
            int battery = PhoneUtil.getBattery(activity);
            obj.put("electric", battery);
            String cpuName = PhoneUtil.getCpuName(activity);
            obj.put("processor_model", cpuName);
            obj.put("user_name", GrSDK.getInstance().getUToken() == null ? "nologin" : GrSDK.getInstance().getUToken().getUsername() + "");
            obj.put("role_career", data.getProfession());
            obj.put("role_create_time", data.getRoleCreateTime());
            obj.put("fight",data.getPower());
            obj.put("role_sex", gender);
            obj.put("vip_level", data.getVip());
            obj.put("zhuansheng_lv",data.getReincarnationLevel());
            obj.put("zhuanshengName", data.getReincarnationDesc());
            obj.put("os", "android");
            obj.put("baseband", PhoneModel.baseband);
            obj.put("device_id", PhoneModel.device_id);
            obj.put("device_model", PhoneModel.device_model);
            obj.put("device_brand", PhoneModel.device_brand);
            obj.put("system_version", PhoneModel.system);
            obj.put("oaid", Util.getMSADeviceParams());
            obj.put("memory", PhoneModel.memory);
            obj.put("cpu_count", PhoneModel.cpu_count);
            obj.put("remain_memory", PhoneModel.remain_memory);
            obj.put("cpu_name", PhoneModel.processor_model);
            obj.put("cpu_max_frequency", PhoneModel.cpu_max_frequency);
            obj.put("disk_size", PhoneModel.disk_size);
            obj.put("remain_disk_size", PhoneModel.remain_disk_size);
            obj.put("resolution", PhoneModel.screen_resolution);
            obj.put("network", PhoneModel.network);
            obj.put("app_version", PhoneModel.app_version);
            obj.put("platform", "GR");
            return obj.toString();
        } catch (Exception e) {
            Log.d("xyy_hb", e.toString());
            return "";
        }
    }

    /**
     * On the main thread, and only while the GR_COM_PLATFORM_SUCCESS preference is true, it clears
     * the extra data and both red-packet flags, then calls GrAPI.grExit. With the flag false, the
     * call only logs.
     */
    @JavascriptInterface
    public void grExit() {
        if (null == activity) {
            Log.d("xyy_hb", "activity == null");
            return;
        }

        HandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Log.d("xyy_hb", "grExit");

                if (SPUtil.getBoolValue("GR_COM_PLATFORM_SUCCESS")) {
                    // Clearing the extra data first means any later grGetPlayerInfo call returns
                    // "" until new extra data is set.
                    GrConnectSDK.getInstance().setExtraData(null);
                    GrConnectSDK.getInstance().setGetRedPaket(false);
                    GrConnectSDK.getInstance().setRpShow(false);

                    GrAPI.getInstance().grExit(activity);
                }

            }
        });
    }

    /**
     * Returns a smaller, device-only JSON object. Apart from battery, oaid and user agent, every
     * value comes from PhoneModel static fields, and adinfo, ad_device and ipua_md5 are always
     * empty strings.
     */
    @JavascriptInterface
    public String grGetDeviceInfo() {
        if (null == activity) {
            Log.d("xyy_hb", "activity == null");
            return "";
        }

        Log.d("xyy_hb", "grGetDeviceInfo");

        try {
            JSONObject obj = new JSONObject();
            obj.put("network", PhoneModel.network);
            obj.put("screen_resolution", PhoneModel.screen_resolution);
            obj.put("system", PhoneModel.system);
            obj.put("electric", PhoneUtil.getBattery(activity));
            obj.put("processor_model", PhoneModel.processor_model);
            obj.put("baseband", PhoneModel.baseband);
            obj.put("model", PhoneModel.device_model);
            obj.put("oaid", Util.getMSADeviceParams());
            obj.put("adinfo", "");
            obj.put("ad_device", "");
            obj.put("user-agent", getUserAgent(activity));
            obj.put("ipua_md5", "");
            return obj.toString();
        } catch (Exception e) {
            Log.d("xyy_hb", e.toString());
            return "";
        }
    }

    /**
     * Appends Constants.SOLSAVIO_USER_AGENT to the platform WebView default user agent after "; ".
     * If WebSettings.getDefaultUserAgent throws, the whole result is replaced by
     * Constants.USER_AGENT_DEFAULT, not just the suffix.
     */
    private String getUserAgent(Context context) {
        String userAgent = "";
        try {
            userAgent = WebSettings.getDefaultUserAgent(context) + "; " + Constants.SOLSAVIO_USER_AGENT;
        } catch (Exception e) {
            userAgent = Constants.USER_AGENT_DEFAULT;
            e.printStackTrace();
        }
        return userAgent;
    }

    /**
     * Copies code to the clipboard under the label kkk before checking for package com.tencent.mm.
     * So the text is on the clipboard even when that package is missing and only a toast is shown.
     * When it is installed, its launch intent is started.
     */
    @JavascriptInterface
    public void grCopyJumpToWechat(String code) {
        if (null == activity) {
            Log.d("xyy_hb", "activity == null");
            return;
        }

        HandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Log.d("xyy_hb", "grCopyJumpToWechat");
                //获取剪贴板管理器
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                final ClipData clipData = ClipData.newPlainText("kkk", code);

                cm.setPrimaryClip(clipData);

                boolean isInstalled = com.solsavio.sdk.utils.AppUtils.isAppInstalled(activity, "com.tencent.mm");

                // Toasts use the application context on API level 32 and above, and the activity
                // below that. The same branch recurs in grPhoneKf, grQQKf and grShowToast.
                if (!isInstalled){
                    // 未检测到微信
                    if (Build.VERSION.SDK_INT >= 32) {
                        Toast.makeText(activity.getApplicationContext(), "您尚未安装微信，请安装后重试", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, "您尚未安装微信，请安装后重试", Toast.LENGTH_SHORT).show();
                    }

                    return;
                }

                // 跳转到微信主页
                Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Returns the three stored contact preferences as phone_num, qq_url and contact_url. It does
     * not check the activity, so it works even when the activity is null.
     */
    @JavascriptInterface
    public String grGetKeFuInfo() {
        Log.d("xyy_hb", "grGetKeFuInfo");

        try {
            JSONObject obj = new JSONObject();
            obj.put("phone_num", SPUtil.getString("solsavio_kfaddress_phonenum"));
            obj.put("qq_url", SPUtil.getString("solsavio_kfqqaddress_url"));
            obj.put("contact_url", SPUtil.getString("solsavio_kfaddress_url"));
            return obj.toString();
        } catch (Exception e) {
            Log.d("xyy_hb", e.toString());
            return "";
        }
    }

    /**
     * On the main thread it reports behavior code 40, then shows gr_coming_soon when the stored
     * phone number is empty. Otherwise it opens the dialer with ACTION_DIAL, which fills in "tel:"
     * plus that number without placing the call. An exception inside the try, such as a null
     * preference reaching equals, is caught and printed. The report before the try is not covered.
     */
    @JavascriptInterface
    public void grPhoneKf() {
        if (null == activity) {
            Log.d("xyy_hb", "activity == null");
            return;
        }

        HandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Log.d("xyy_hb", "grPhoneKf");
                BaseApi.getInstance().uploadSDKBehavior(40);
                try {

                    if (SPUtil.getString("solsavio_kfaddress_phonenum").equals("")) {
                        if (Build.VERSION.SDK_INT >= 32) {
                            Toast.makeText(activity.getApplicationContext(), GrRUtil.string("gr_coming_soon"), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity, GrRUtil.string("gr_coming_soon"), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SPUtil.getString("solsavio_kfaddress_phonenum")));
                        activity.startActivity(intent);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reports behavior code 41 and opens GrOnlineServiceDialog with argument 2 only when
     * AppUtils.isQQClientAvailable is true. Otherwise it shows the gr_install_qq toast and reports
     * nothing.
     */
    @JavascriptInterface
    public void grQQKf() {
        if (null == activity) {
            Log.d("xyy_hb", "activity == null");
            return;
        }

        HandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Log.d("xyy_hb", "grQQKf");
                boolean isQQInstall = AppUtils.isQQClientAvailable(activity);
                if (!isQQInstall) {
                    if (Build.VERSION.SDK_INT >= 32) {
                        Toast.makeText(activity.getApplicationContext(), GrRUtil.string("gr_install_qq"), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, GrRUtil.string("gr_install_qq"), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    BaseApi.getInstance().uploadSDKBehavior(41);
                    new GrOnlineServiceDialog(activity, 2).show();
                }
            }
        });
    }

    /**
     * Reports behavior code 42 and starts GrOnlineServiceActivity. Apart from the null-activity
     * guard, it checks nothing first.
     */
    @JavascriptInterface
    public void grOnlineKf() {
        if (null == activity) {
            Log.d("xyy_hb", "activity == null");
            return;
        }

        HandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Log.d("xyy_hb", "grOnlineKf");
                BaseApi.getInstance().uploadSDKBehavior(42);
                activity.startActivity(new Intent(activity, GrOnlineServiceActivity.class));
            }
        });
    }

    /**
     * Returns the GrControlCenter version directly on the calling bridge thread, unlike the UI
     * methods, which post their work to the main thread.
     */
    @Override
    @JavascriptInterface
    public String grSDKVersion() {
        String version = GrControlCenter.getInstance().getVersion();
        Log.e("xyy_hb", "grSDKVersion：" + version);
        return version;
    }

    @Override
    @JavascriptInterface
    public void gr53Online(String url) {

    }

    @Override
    @JavascriptInterface
    public void grLogin() {

    }

    /**
     * Like grExit, it does nothing but log unless GR_COM_PLATFORM_SUCCESS is true. When the flag
     * is set, it also dismisses the red-packet dialog before calling GrAPI.grLogout.
     */
    @Override
    @JavascriptInterface
    public void grLogout() {
        HandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Log.d("xyy_hb", "grLogout");

                if (SPUtil.getBoolValue("GR_COM_PLATFORM_SUCCESS")) {
                    Log.d("xyy_hb", "go grLogout");
                    GrConnectSDK.getInstance().setExtraData(null);
                    GrConnectSDK.getInstance().setGetRedPaket(false);
                    GrConnectSDK.getInstance().setRpShow(false);

                    if (null != dialog) {
                        dialog.dismiss();
                    }

                    GrAPI.getInstance().grLogout(activity);
                }

            }
        });
    }

    @Override
    @JavascriptInterface
    public void grQQOnline(String url) {

    }

    @Override
    @JavascriptInterface
    public void grReLogin() {

    }

    @Override
    @JavascriptInterface
    public void grShowCJTWDialog() {
        HandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                new GrCustomTipDialog(activity, "微信公众号 \"青木乐园\" 复制成功，是否打开微信搜索公众号并关注", "打开", "取消", new GrCustomTipDialog.Callback() {
                    @Override
                    public void confirm() {

                    }

                    @Override
                    public void cancel() {

                    }
                }).show();
            }
        });
    }

    /**
     * Confirm calls System.exit(0), which ends the whole process without going through grExit or
     * its state clearing. The cancel callback runs no code here.
     */
    @Override
    @JavascriptInterface
    public void grShowExitDialog() {
        HandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                new GrCustomTipDialog(activity, "确认退出？", "确认", "取消", new GrCustomTipDialog.Callback() {
                    @Override
                    public void confirm() {
                        System.exit(0);
                    }

                    @Override
                    public void cancel() {

                    }
                }).show();
            }
        });
    }

    /**
     * length goes straight to Toast.makeText, so the page should send the Toast.LENGTH_SHORT (0)
     * or Toast.LENGTH_LONG (1) value.
     */
    @Override
    @JavascriptInterface
    public void grShowToast(final String msg, final int length) {
        HandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Log.d("xyy_hb", "grShowToast");

                if (Build.VERSION.SDK_INT >= 32) {
                    Toast.makeText(activity.getApplicationContext(), msg, length).show();
                } else {
                    Toast.makeText(activity, msg, length).show();
                }
            }
        });
    }

    @Override
    @JavascriptInterface
    public void grShowWXBindingStepDialog() {

    }

    @Override
    @JavascriptInterface
    public void grSubmitExtendData(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5,
                                   String arg6, String arg7, String arg8, String arg9, String arg10, String arg11,
                                   String arg12, String arg13, String arg14, String arg15, String arg16, String arg17,
                                   String arg18, String arg19, String arg20) {

    }

    /**
     * Opens a GrNewRedPacketPayDialog for pay_url with type 0 and passes along the red-packet
     * dialog's web view. The two-argument overload below differs only in passing webview_type
     * instead of 0.
     */
    @JavascriptInterface
    public void openPayWebView(String pay_url) {

        HandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Log.d("xyy_hb", "openPayWebView");
                GrNewRedPacketPayDialog newRedPacketPayDialog = new GrNewRedPacketPayDialog(activity, pay_url, 0L, dialog.getWebView());
                newRedPacketPayDialog.show();
            }
        });

    }

    @JavascriptInterface
    public void openPayWebView(String pay_url, int webview_type) {

        HandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Log.d("xyy_hb", "openPayWebView: " + webview_type);
                GrNewRedPacketPayDialog newRedPacketPayDialog = new GrNewRedPacketPayDialog(activity, pay_url, webview_type, dialog.getWebView());
                newRedPacketPayDialog.show();
            }
        });

    }

    @Override
    @JavascriptInterface
    public void pay(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6,
                    String arg7, String arg8, String arg9, String arg10, String arg11, String arg12) {

    }

    @Override
    @JavascriptInterface
    public void playerInfo(String arg0, String arg1, String arg2, String arg3) {

    }

    /**
     * On the main thread it clears the web view cache, then loads dialog.getH5_sdk_url() again, so
     * the reload comes after the cache is cleared.
     */
    @JavascriptInterface
    public void reLoadUrl() {
        HandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Log.d("xyy_hb", "reLoad");
                dialog.getWebView().clearCache();
                dialog.getWebView().load(dialog.getH5_sdk_url());
            }
        });
    }
}
