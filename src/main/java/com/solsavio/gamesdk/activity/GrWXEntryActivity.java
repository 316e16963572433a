/*
 * Acts as the screen WeChat returns to. It shows a wait spinner, registers the WeChat API with the
 * app id from manifest meta-data, and passes the launching intent to that API. When the intent
 * carries both a path and a userName, it also opens that mini program. Results arrive in onResp,
 * which either shows a result dialog or posts a code straight to the handler. The handler forwards
 * -979 (success) or -978 (failure) through UiMessageUtils and finishes the activity, while the
 * type field and the pause flag let onResume report a return from the mini program without a
 * result as a failure.
 */
package com.solsavio.gamesdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.solsavio.gamesdk.base.GRR;
import com.solsavio.gamesdk.base.GrConstants;
import com.solsavio.sdk.base.WeakHandler;
import com.solsavio.sdk.utils.DialogHelper;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.UiMessageUtils;
import com.solsavio.sdk.utils.Util;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 客户端入口Activity，用于接收微信的回调结果
 * <Br/>
 */

public class GrWXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;
    /**
     * Only pay() moves it to 1 and only the mini program branch of onResp moves it to 2; onResume
     * is the only reader.
     */
    private int type = -1;  // type 的值：初始=-1，已拉起小程序=1，小程序已返回结果=2

    /**
     * onPause sets isPause and onResume clears it, so the first onResume after onCreate sees false
     * and shows no dialog.
     */
    private boolean isPause = false, isResume = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(GRR.layout.solsavio_black);
        // The app id comes from manifest meta-data under SOLSAVIO_WX_APP_ID and is used for both
        // client creation and registration.
        String wxAppId = Util.getStringFromMateData(this,GrConstants.SOLSAVIO_WX_APP_ID);

        // The spinner is hidden again only by onResp or by the handler.
        DialogHelper.showProgressDialog(this, "请稍等...");

        Intent intent = getIntent();
        String path = intent.getStringExtra("path");
        String userName = intent.getStringExtra("userName");

        // 注册api到微信
        api = WXAPIFactory.createWXAPI(this, wxAppId, false);
        api.registerApp(wxAppId);
        // When WeChat itself started this activity with a result, this call dispatches it to
        // onResp.
        api.handleIntent(getIntent(), this);

        // Both extras must be present; with either one missing no mini program is opened and the
        // activity just waits for a WeChat result.
        if (path != null && userName != null) {
            pay(path, userName);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
        // 拉起小程序后返回且未收到结果时，按支付失败处理
        // Type 1 with a prior pause means the user came back before any result arrived, so the
        // failure code -978 is shown.
        if (isPause && type == 1) {
            // 支付失败
            this.showAlertDialog(-978);
        }
        if (isPause) {
            isPause = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
        if (isResume) {
            isResume = false;
        }
    }

    /**
     * 拉起微信支付
     *
     * @param path
     * @param userName
     */
    private void pay(String path, String userName) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        req.path = path; // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; // 0代表正式版
        api.sendReq(req);
        // From here on, a pause followed by a resume with no result in between makes onResume show
        // the failure dialog.
        type = 1;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest intent; Android calls onNewIntent
        // before onResume, so a result delivered here sets type to 2 before onResume checks it.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    // 微信返回的结果将回调到onResp方法
    @SuppressLint("LongLogTag")
    @Override
    public void onResp(BaseResp baseResp) {
        // The spinner is hidden for every response type, including ones neither branch below
        // handles, which leave the activity open.
        DialogHelper.hideProgressDialog();
        // 小程序回调
        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            // The cast holds because the command type was checked just above.
            String extraData = ((WXLaunchMiniProgram.Resp) baseResp).extMsg; // 对应小程序组件 <button
            // open-type="launchApp"
            LogUtil.i("extraData : " + extraData);
            type = 2;
            // The comparison starts from the literal, so a null extMsg counts as failure: "TRUE"
            // gives -979, while null or "false" gives -978.
            if ("true".equalsIgnoreCase(extraData)) {
                // 支付成功
                this.showAlertDialog(-979);
            } else {
                // 支付失败
                this.showAlertDialog(-978);
            }
        }
        // 支付回调
        else if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            LogUtil.i("onPayFinish,errCode=" + baseResp.errCode);
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                // Unlike the mini program branch, this branch skips the dialog and posts the code
                // at once, which finishes the activity.
                handler.sendEmptyMessage(-979);
            } else {
                handler.sendEmptyMessage(-978);
            }
        }
    }

    private void showAlertDialog(int payCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("支付结果");
        builder.setCancelable(true);
        // Only -979 and -978 get a message; any other code leaves the dialog with just its title.
        if (payCode == -979) {
            builder.setMessage("支付成功");
        } else if (payCode == -978) {
            builder.setMessage("支付失败");
        }
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Both listeners capture payCode; because the dialog is cancelable, a back press
                // or outside tap reaches only the dismiss listener, so the code is still sent.
                handler.sendEmptyMessage(payCode);
            }
        });
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                handler.sendEmptyMessage(payCode);
            }
        });
        builder.show();
    }

    /**
     * Every result path ends here: both dialog listeners and the pay branch of onResp post their
     * code to this handler instead of finishing directly.
     */
    private final WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            // the result dialog's button and its dismiss both post the code: only the first one is sent
            if (isFinishing()) {
                return false;
            }
            DialogHelper.hideProgressDialog();
            // 发送消息给SDK
            UiMessageUtils.getInstance().send(msg.what);
            GrWXEntryActivity.this.finish();
            return false;
        }
    });
}
