package com.solsavio.gamesdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.solsavio.gamesdk.control.GrControlCenter;
import com.solsavio.gamesdk.dialog.GrPayDialog;
import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.bean.GrUserExtraData;
import com.solsavio.sdk.dialog.GrExitDialog;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.UiMessageUtils;

/**
 * 平台入口: init, login, pay and exit of the platform screens; results go out as UiMessage ids.
 */
public class GrPlatform {

    private static GrPlatform instance;

    /**
     * Despite the name, this returns the one shared instance and creates it only on the first
     * call.
     */
    public static GrPlatform newInstance() {
        if (instance == null) {
            instance = new GrPlatform();
        }
        return instance;
    }

    private GrPlatform() {
    }

    public void grOnAppAttachBaseContext(Application application, Context base) {
        // Only logs; nothing is prepared at attach time.
        LogUtil.i("grOnAppAttachBaseContext");
    }

    public void grInitSDK(Activity activity, UiMessageUtils.UiMessageCallback listener) {
        // The listener is added first so that an init failure (-100) sent now reaches it.
        UiMessageUtils.getInstance().addListener(listener);
        // Any nonzero result from inital counts as a failure. The listener stays added either way.
        if (GrControlCenter.getInstance().inital(activity) != 0) {
            UiMessageUtils.getInstance().send(-100);
        }
    }

    public void grLogin(Activity activity) {
        GrControlCenter.getInstance().login(activity);
    }

    public void grPay(Activity activity, GrPayParams params) {
        GrControlCenter.getInstance().pay(activity, params);
    }

    /**
     * Role data was already uploaded by GrConnectSDK.submitExtendData, so it is only logged here.
     */
    public void grUpData(Activity activity, GrUserExtraData data) {
        LogUtil.i("grUpData : " + data);
    }

    public void grExit(Activity activity) {
        new GrExitDialog(activity).show();
    }

    public void grExit(Activity activity, int type) {
        new GrExitDialog(activity, type).show();
    }

    /**
     * The UnionPay client answers through the game's Activity result; anything else is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode and resultCode are not checked. Only data is read, and 0 means there is no
        // message to send.
        int id = GrPayDialog.unionPayResult(data);
        if (id != 0) {
            UiMessageUtils.getInstance().send(id);
        }
    }
}
