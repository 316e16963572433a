/*
 * Checks for a new game version and reports the outcome to a GrUpdateListener as 0, 1, -1 or -204.
 * checkUpdate posts the base and sign maps plus the game version and user name. It stores the
 * returned state, and either reports 0 or hands over to showUpdate. showUpdate shows a dialog that
 * cannot be dismissed with the back button. Its update button starts GrVersionUpdateService with
 * the download details, and its answers decide what the listener hears. A failed request reports
 * -1 without touching the stored state.
 */
package com.solsavio.sdk.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.solsavio.gamesdk.base.GrConstants;
import com.solsavio.sdk.bean.GrUpdateBean;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.imp.XUtilsManager;
import com.solsavio.sdk.interfaces.GrUpdateListener;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.service.BaseService;
import com.solsavio.sdk.service.GrVersionUpdateService;
import com.solsavio.sdk.utils.AppUtils;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.SPUtil;

import java.io.File;
import java.util.Map;

/**
 * Version check. The state (0 same, 1 optional, 2 forced) is stored under
 * "solsavio_sdkversion_update_state"; the listener gets -204 for a forced update (login stops).
 */
public class GrCheckUpdate extends BaseService {

    private static GrCheckUpdate instance;

    public static GrCheckUpdate getInstance() {
        if (instance == null) {
            instance = new GrCheckUpdate();
        }
        return instance;
    }

    private GrCheckUpdate() {
    }

    public void checkUpdate(final Activity activity, String userName, final GrUpdateListener listener) {
        Map<String, Object> params = getBaseMap();
        // Keys in the sign map override the same keys in the base map; the version and user name
        // are put afterwards.
        params.putAll(getSignBaseMap());
        params.put("game_version", AppUtils.getSolsavioGameVersion(activity));
        params.put("user_name", userName);
        // Constants.CHECK_APP_UPDATE is used as the request code, so this request's replies carry
        // that code.
        XUtilsManager.getInstance().postHttp(Constants.CHECK_APP_UPDATE, GrSDK.getInstance().getDomain() + UPDATE_URL, params, GrUpdateBean.class, new HttpCallBack() {
            @Override
            public void onResponse(int code, Object result) {
                GrUpdateBean bean = (GrUpdateBean) result;
                LogUtil.i("update state : " + bean.getState());
                // The state is stored before the branch, so every successful reply updates it,
                // whether or not a dialog follows.
                SPUtil.share("solsavio_sdkversion_update_state", bean.getState());
                // Only VERSION_SAME skips the dialog. Any other state goes to showUpdate, which
                // treats everything except FORCE_UPDATE as optional.
                if (bean.getState() == GrConstants.VERSION_SAME) {
                    result(listener, 0);
                } else {
                    showUpdate(activity, bean, listener);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                result(listener, -1);
            }
        });
    }

    // Forced: only "update" and -204 at once; optional: the answer decides (later resets the state)
    private void showUpdate(final Activity activity, final GrUpdateBean bean, final GrUpdateListener listener) {
        // force decides three things: whether a cancel button exists, whether the update button
        // reports anything, and whether -204 is sent as soon as the dialog appears.
        final boolean force = bean.getState() == GrConstants.FORCE_UPDATE;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(GrRUtil.string("solsavio_update_tip"))
                .setMessage(bean.getMessage())
                .setCancelable(false)
                .setPositiveButton(GrRUtil.string("solsavio_update_now"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // getExternalFilesDir can return null when external storage is not
                        // available; the app's internal files directory is used then.
                        File dir = activity.getExternalFilesDir(null);
                        Intent intent = new Intent(activity, GrVersionUpdateService.class);
                        intent.putExtra("url", bean.getUrl());
                        intent.putExtra("sdCardPath", (dir != null ? dir : activity.getFilesDir()).getPath());
                        // The file name is the last path segment of the URL, without any query.
                        // For example, .../pkg/game.apk?v=2 gives game.apk.
                        intent.putExtra("name", Uri.parse(bean.getUrl()).getLastPathSegment());
                        intent.putExtra("notifyId", 28);
                        activity.startService(intent);
                        // In a forced update the listener already received -204 when the dialog
                        // was shown, so the click reports nothing more.
                        if (!force) {
                            result(listener, 1);
                        }
                    }
                });
        // Only an optional update gets a cancel button; together with setCancelable(false), a
        // forced dialog can be closed only by choosing to update.
        if (!force) {
            builder.setNegativeButton(GrRUtil.string("solsavio_show_cancel"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Declining puts VERSION_SAME back into the stored state, so the value read
                    // later no longer signals an update.
                    SPUtil.share("solsavio_sdkversion_update_state", GrConstants.VERSION_SAME);
                    result(listener, 0);
                }
            });
        }
        // The dialog is shown first, so it is already on screen when the listener receives -204.
        builder.show();
        if (force) {
            result(listener, -204);
        }
    }

    private void result(GrUpdateListener listener, int code) {
        // The listener may be null; the result is then dropped.
        if (listener != null) {
            listener.onResult(code);
        }
    }
}
