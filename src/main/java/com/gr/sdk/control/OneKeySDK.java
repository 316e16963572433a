/*
 * Drives one-tap phone-number login through the OneLogin library, and falls back to an SMS login
 * dialog when it fails. initSDK asks the server for the protocol state. When that reply arrives,
 * onResponse initialises and registers OneLogin with the returned id, and requestToken depends on
 * that setup. requestToken opens an auth page built by generateUiConfig. On status 200, verify
 * closes the page and sends the token, process id and authcode, packed by getThirdToken, into the
 * SDK's password-login path, together with a one-shot token callback that completes the game
 * login. Any other outcome closes the page and opens the SMS dialog, except the two error codes
 * treated as the user closing it.
 */
package com.gr.sdk.control;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsavio.gamesdk.control.GrLoginControl;
import com.solsavio.gamesdk.dialog.GrSmsLoginDialog;
import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.GrTokenBean;
import com.solsavio.sdk.bean.PhoneModel;
import com.solsavio.sdk.bean.ProtocolBean;
import com.solsavio.sdk.bean.ProtocolDataBean;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.common.GrConnectSDK;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.pluginInterface.GRAddNewCallBack;
import com.solsavio.sdk.pluginInterface.GRFastAuth;
import com.solsavio.sdk.service.GRVerifyService;
import com.solsavio.sdk.service.SystemService;
import com.solsavio.sdk.utils.AppUtils;
import com.solsavio.sdk.utils.DialogHelper;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.HandlerUtil;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.MD5Util;
import com.solsavio.sdk.utils.NetWorkUtil;
import com.solsavio.sdk.utils.SPUtil;
import com.solsavio.sdk.utils.ToastUtils;
import com.solsavio.sdk.utils.Util;
import com.geetest.onelogin.OneLoginHelper;
import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.config.ProtocolShakeStyle;
import com.geetest.onelogin.listener.AbstractOneLoginListener;
import com.geetest.onelogin.view.GTContainerWithLifecycle;
import com.geetest.onelogin.view.GTGifView;
import com.geetest.onelogin.view.GTVideoView;
import com.geetest.onelogin.view.LoadingImageView;

import org.json.JSONObject;

public class OneKeySDK implements HttpCallBack, GRFastAuth {

    /**
     * Created lazily on the first getInstance call and reused afterwards.
     */
    private static OneKeySDK mInstance;

    public static OneKeySDK getInstance(){
        if(mInstance == null){
            mInstance = new OneKeySDK();
        }
        return mInstance;
    }

    /**
     * Answers true for every method name, so every GRFastAuth method is reported as supported.
     */
    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }

    /**
     * Only starts the asynchronous protocol-state request, with this object as the callback.
     * OneLogin is set up later in onResponse, so returning true does not mean that setup has
     * succeeded.
     */
    @Override
    public boolean initSDK() {
        Log.i("GAO_RE","OneKeySDK initSDK");
        SystemService.getInstance().getProtocolPreState(Constants.REGISTER_PROTOCOL_STATES,this);
        return true;
    }

    /**
     * Opens the auth page using the config from generateUiConfig. The listener below receives both
     * the token result and the page's events. onResult moves to the main thread because it shows
     * and hides dialogs.
     */
    @Override
    public void requestToken() {
        Log.i("GAO_RE","OneKeySDK requestToken");
        OneLoginHelper.with().requestToken(generateUiConfig(), new AbstractOneLoginListener() {
            @Override
            public void onResult(final JSONObject jsonObject) {
                // 取号的回调结果
                Log.i("GAO_RE", "取号结果为：" + jsonObject.toString());
                //在主线程中进行UI操作
                HandlerUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // 状态码
                            int status = jsonObject.getInt("status");
                            // Only 200 counts as success. Any other status reads errorCode, and a
                            // missing status or errorCode field throws into the catch.
                            if (status == 200) {
                                //获取到 token 为成功
                                String process_id = jsonObject.getString("process_id");
                                String token = jsonObject.getString("token");
                                // Unlike the getString calls above, optString does not throw when
                                // authcode is absent, so a success result without it still reaches
                                // verify.
                                String authcode = jsonObject.optString("authcode");
                                // verify posts its own main-thread work and returns at once.
                                // Returning here skips the fallback at the end of this method.
                                verify(process_id,token,authcode);
                                return;
                            } else {
                                String error = jsonObject.getString("errorCode");
                                // These two codes only hide the progress dialog and return. The
                                // auth page is not dismissed here and no SMS dialog opens.
                                if(error.equals("-20301") || error.equals("-20302")){
                                    DialogHelper.hideProgressDialog();
                                    Log.i("GAO_RE", "用户点击返回键关闭了授权页面");
                                    return;
                                }else if("-20303".equals(error)){
                                    Log.i("GAO_RE", "用户点击切换账号");
                                }
                                Log.i("GAO_RE", "取号失败:" + jsonObject.toString());
                            }
                        } catch (Exception e) {
                            Log.i("GAO_RE", "取号失败:" + jsonObject.toString());
                            DialogHelper.hideProgressDialog();
                            OneLoginHelper.with().dismissAuthActivity();
                            new GrSmsLoginDialog(GrSDK.getInstance().getContext()).show();
                            return;
                        }
                        // Reached for every failed status except the two early-return codes; the
                        // catch block does the same itself.
                        DialogHelper.hideProgressDialog();
                        // 若取号过程中遇到异常，以上的逻辑将不会执行，该接口确保任何条件下都能销毁授权页
                        OneLoginHelper.with().dismissAuthActivity();
                        new GrSmsLoginDialog(GrSDK.getInstance().getContext()).show();
                    }
                });

            }

            @Override
            public void onAuthActivityCreate(Activity activity) {
                // 授权页生命周期方法 - 授权页创建
            }

            @Override
            public void onAuthActivityViewInit(TextView textViewSlogan, TextView textViewNumber, TextView textViewSwitch, TextView viewLoginBtn, TextView textViewPrivacy, TextView textViewLoadingTips, CheckBox checkBox, RelativeLayout navLayout, RelativeLayout loginLayout, RelativeLayout sloganLayout, RelativeLayout numberLayout, LinearLayout switchLayout, RelativeLayout privacyLayout, RelativeLayout loadingLayout, ImageView imageViewLogo, ImageView imageViewNavReturn, LoadingImageView imageViewLoadingLogo, GTGifView gifView, GTContainerWithLifecycle geTestLogo, GTVideoView videoView, ImageView imageViewLastFrame, FrameLayout frameLayoutLastFrame) {

            }

            @Override
            public void onAuthActivityResult(int requestCode, int resultCode, Intent data) {
                super.onAuthActivityResult(requestCode, resultCode, data);
            }

            @Override
            public void onAuthWebActivityCreate(Activity activity) {
                // 授权页面弹起时的回调
                Log.i("GAO_RE", "当前弹起授权Web页面:" + activity.getClass().getSimpleName());
            }

            @Override
            public void onPrivacyClick(String name, String url) {
                // 当前点击隐私条款名称与地址

                Log.i("GAO_RE", "当前点击了隐私条款名为：" + name + "---地址为:" + url);
            }

            @Override
            public void onLoginButtonClick() {
                Log.i("GAO_RE", "当前点击了登录按钮");
                // Only shows a toast when the privacy box is unchecked; nothing in this method
                // stops the click itself.
                if (!OneLoginHelper.with().isPrivacyChecked()) {
                    ToastUtils.toastShow("请同意服务条款");
                }
            }

            @Override
            public void onLoginLoading() {
                Log.i("GAO_RE", "当前开始登录");
            }

            @Override
            public void onPrivacyCheckBoxClick(boolean isChecked) {
                Log.i("GAO_RE", "当前点击了CheckBox, CheckBox 选择状态:" + isChecked);
            }

            @Override
            public void onSwitchButtonClick() {
                super.onSwitchButtonClick();
            }

            @Override
            public void onBackButtonClick() {
                super.onBackButtonClick();
                // Clears the logging-in flag held by GrConnectSDK when the user leaves by the back
                // button. No other callback in this listener clears it.
                GrConnectSDK.getInstance().setLoggingIn(false);
            }

            @Override
            public void onRequestTokenSecurityPhone(String phone) {
                super.onRequestTokenSecurityPhone(phone);

            }
        });
    }

    /**
     * Packs the OneLogin result, with device and game ids, into the JSON string that verify sends.
     * For token "t", process id "p" and authcode "a", the output holds token "t", process_id "p"
     * and authcode "a", next to the fixed platflag "1", channelKey and ServerVerification 1. If a
     * put throws, the fields added before it are still returned.
     */
    public String getThirdToken(String token,String processId, String authCode){
        JSONObject obj = new JSONObject();
        try {
            obj.put("platflag", "1");
            obj.put("uuid", Util.getDeviceParams());
            obj.put("agent_id", GrBaseInfo.getInstance().getAgentId());
            obj.put("site_id", GrBaseInfo.getInstance().getSiteId());
            obj.put("game_id", GrBaseInfo.getInstance().getAppId());
            obj.put("channelKey", "Flashauthsdk");
            obj.put("ServerVerification", 1);
            obj.put("token",token);
            obj.put("process_id",processId);
            obj.put("authcode",authCode);
        }catch (Exception e){
            e.printStackTrace();
        }
        return obj.toString();
    }

    /**
     * Builds the dialog-style auth page and its two protocol links. sign is the MD5 of appId
     * followed by version, so appId "100" with version "1.2" signs the string "1001.2". The query
     * also carries the network state name and PhoneModel.getBase(). Appending type=1 and type=2
     * gives url1 and url2, which back the 用户协议 and 隐私协议 links below.
     */
    private OneLoginThemeConfig generateUiConfig(){
        String appId = GrBaseInfo.getInstance().getAppId();
        String version = AppUtils.getSolsavioGameVersion(GrSDK.getInstance().getContext());
        String sign = MD5Util.getMD5String(appId+version);
        String baseUrl = GrSDK.getInstance().getDomain()+"/user_protocol.php?gameid="+appId+"&gameversion="+version+"&sign="+sign+"&network="+NetWorkUtil.getNetworkStateName()+ PhoneModel.getBase();
        String url1 = baseUrl+"&type=1";
        String url2 = baseUrl+"&type=2";
        return new OneLoginThemeConfig.Builder()
                //自定义授权页面类型
                .setDialogTheme(true,314,324,0,0,false,false)
                //设置背景图
                .setAuthBGImgPath("gr_white_bg_xiaomi")
                //设置导航返回按钮，isHide 为 true 时隐藏
                .setAuthNavReturnImgView("gr_title_leftback", 0, 0, true, 8)
                //设置 logo 图标
                .setLogoImgView("gr_toolbar_normalbtn", 0, 0, true, 0, 0, 0)
                //设置标语
                .setSloganView(GrRUtil.color("gr_gray_color"), 10, 160, 0, 0)
                //设置手机号
                .setNumberView(GrRUtil.color("gr_gray_color"),24,15,0,0)
                //设置切换账号
                .setSwitchView("切换账号", GrRUtil.color("gr_theme_color"),15,false,55, 0, 0)
                //设置登录按钮样式
                .setLogBtnLayout("gr_btn_logout","gr_btn_logout",268, 45, 110, 0, 0)
                //设置登录文案
                .setLogBtnTextView("一键登录",-1,20)
                //设置登录loading
                .setLogBtnLoadingView("",20,20,12)
                //设置协议文案组件的布局位置
                .setPrivacyLayout(256, 0, 5, 0, true)
                //设置 CheckBox 选择状态
                .setPrivacyCheckBox("gr_checkbox_false", "gr_checkbox_true", false, 9, 9, 2)
                //设置协议文案组件文字两种颜色
                .setPrivacyClauseView(GrRUtil.color("gr_gray_color"), GrRUtil.color("gr_theme_color"), 12)
                //设置协议文案字体
                .setPrivacyClauseViewTypeface(Typeface.defaultFromStyle(Typeface.NORMAL),Typeface.defaultFromStyle(Typeface.NORMAL))
                .setPrivacyClauseTextStrings("我已阅读并同意","用户协议",url1,"","和","隐私协议",url2,"","和","","","并使用本机号码登录")
                //设置协议抖动方式
                .setProtocolShakeStyle(ProtocolShakeStyle.SHAKE_HORIZONTAL)
                .build();
    }

    /**
     * On the main thread, in order: ends the loading state, closes the auth page, installs a
     * one-shot token callback, shows the progress dialog, then sends the JSON from getThirdToken
     * through onLoginPwdResult. The callback is installed before the request goes out, and both of
     * its branches set it back to null.
     */
    private void verify(final String process_id, final String token, final String authcode){
        HandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // stopLoading runs before dismissAuthActivity, so the page's loading state is
                // ended before the page closes.
                OneLoginHelper.with().stopLoading();
                OneLoginHelper.with().dismissAuthActivity();
                GrSDK.getInstance().setSDKTokenCallBack(new GRAddNewCallBack.GetTokenData() {
                    @Override
                    public void onGetTokenData(String tokenData) {
                        LogUtil.i("one request gettoken success");
                        DialogHelper.hideProgressDialog();
                        // The token data is parsed by the verify service and handed to
                        // GrConnectSDK. Its username and password then complete the login through
                        // GrLoginControl, using the stored session object.
                        GrTokenBean grTokenBean = GRVerifyService.getInstance().parseThirdAuthResult(tokenData);
                        GrConnectSDK.getInstance().thirdLoginReturn(grTokenBean);
                        GrLoginControl.getInstance().loginResult(GrBaseInfo.getInstance().getSessionObj(),grTokenBean.getUsername(),grTokenBean.getPasswd());
                        GrSDK.getInstance().setSDKTokenCallBack(null);
                    }

                    @Override
                    public void onGetTokenFail(String msg) {
                        // A failure here only hides the progress dialog. Unlike a failed token
                        // request, it does not open the SMS dialog.
                        DialogHelper.hideProgressDialog();
                        GrSDK.getInstance().setSDKTokenCallBack(null);
                    }
                });
                DialogHelper.showProgressDialog(GrSDK.getInstance().getContext(), "正在进入游戏,请稍后...");
                String json = getThirdToken(token,process_id,authcode);
                GrSDK.getInstance().onLoginPwdResult(json, GrSDK.getInstance().getContext());
            }
        });
    }

    /**
     * Handles only the protocol-state reply requested by initSDK; replies with other request codes
     * are ignored.
     */
    @Override
    public void onResponse(int what, final Object response) {
        switch (what) {
            case Constants.REGISTER_PROTOCOL_STATES:
                HandlerUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        ProtocolBean sdkBean = (ProtocolBean)response;
                        // Only ret 1 sets up OneLogin. The flash-auth status is saved under
                        // gr_flash_auth_status, and flash_auth_id is used both to init and to
                        // register, with 8000 for both request timeouts. Any other ret skips this
                        // setup, which a later requestToken depends on.
                        if(sdkBean.getRet() == 1){
                            ProtocolDataBean bean = sdkBean.getData();
                            SPUtil.share("gr_flash_auth_status",bean.getFlash_auth_status());
                            OneLoginHelper.with()
                                .setLogEnable(true)
                                .init(GrSDK.getInstance().getApplication(), bean.getFlash_auth_id())
                                .setRequestTimeout(8000, 8000)
                                .register(bean.getFlash_auth_id());
                        }
                    }
                });

                break;
        }
    }

    @Override
    public void onFailure(int what, String errorMsg) {

    }

    @Override
    public void onFinish(int what) {
        HttpCallBack.super.onFinish(what);
    }
}
