/*
 * Personal-center hub. updata fills the account name, phone-binding state and real-name state from
 * UserApi each time it shows, and onClick closes the hub before opening the chosen sub-dialog. A
 * static instance is shared per activity; getInstance rebuilds it when the activity changes and
 * always overwrites fromMenu. The back button, shown only when fromMenu is true, returns to the
 * float menu.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solsavio.sdk.SkinUtils;
import com.solsavio.sdk.UserApi;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.ToastUtils;

/**
 * 个人中心: account, bind phone, change password, real name, reset password. Each entry opens its
 * dialog and closes this one; their back buttons open it again.
 */
public class GrHomeDialog extends GrSmallDialog {
    private static GrHomeDialog instance;
    /**
     * True when opened from inside the SDK UI (float menu, back from a sub-dialog): the back button
     * then returns to the float menu.
     */
    private boolean fromMenu;
    private TextView title, account, bindPhoneState, fcmState;
    private View backBtn, closeBtn, bindPhone, changePwd, fcm, resetPwd;

    public GrHomeDialog(Activity activity, boolean fromMenu) {
        super(activity);
        this.fromMenu = fromMenu;
    }

    /**
     * Each call's flag applies from the next show on.
     */
    public static GrHomeDialog getInstance(Activity activity, boolean fromMenu) {
        // Comparing the activity means an instance built for another activity is replaced rather
        // than reused. The flag is then set on whichever instance is returned.
        if (instance == null || instance.getActivity() != activity) {
            instance = new GrHomeDialog(activity, fromMenu);
        }
        instance.fromMenu = fromMenu;
        return instance;
    }

    @Override
    public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(GrRUtil.layout("gr_home"), null);
    }

    @Override
    public void initView(View view) {
        title = (TextView) view.findViewById(GrRUtil.id("gr_dialog_title_bar"));
        account = (TextView) view.findViewById(GrRUtil.id("gr_home_account"));
        bindPhoneState = (TextView) view.findViewById(GrRUtil.id("gr_home_bindphone_state"));
        fcmState = (TextView) view.findViewById(GrRUtil.id("gr_home_fcm_state"));
        backBtn = view.findViewById(GrRUtil.id("gr_dialog_title_bar_button_left"));
        closeBtn = view.findViewById(GrRUtil.id("gr_dialog_title_bar_button_right"));
        bindPhone = view.findViewById(GrRUtil.id("gr_home_bindphone"));
        changePwd = view.findViewById(GrRUtil.id("gr_home_changepwd"));
        fcm = view.findViewById(GrRUtil.id("gr_home_fcm"));
        resetPwd = view.findViewById(GrRUtil.id("gr_home_resetpwd"));
        for (View v : new View[]{backBtn, closeBtn, bindPhone, changePwd, fcm, resetPwd}) {
            v.setOnClickListener(this);
        }
        // Always shown; its click reaches onClick, where dismiss runs and no branch opens another
        // dialog.
        closeBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void updata(View view) {
        title.setText(GrRUtil.string("gr_personal_center_title"));
        // Set in updata rather than initView because fromMenu can change between shows of the same
        // instance.
        backBtn.setVisibility(fromMenu ? View.VISIBLE : View.GONE);
        account.setText(UserApi.getInstance().getUserName());
        bindPhoneState.setText(UserApi.getInstance().getBindPhone() ? GrRUtil.string("gr_home_bound")
                : GrRUtil.string("solsavio_personal_center_bind_no"));
        setFcmStuta();
    }

    /**
     * Shows the real-name state of UserApi.getFcm(): "1" verified, "-1" pending, else not verified.
     * Before the first show there are no views yet; updata reads the state then.
     */
    public void setFcmStuta() {
        if (fcmState == null) {
            return;
        }
        String state = UserApi.getInstance().getFcm();
        // Example: getFcm() returning "-1" shows gr_home_fcm_checking, while null or "0" falls
        // through to the not-verified text.
        fcmState.setText("1".equals(state) ? GrRUtil.string("gr_home_fcm_yes") : "-1".equals(state)
                ? GrRUtil.string("gr_home_fcm_checking") : GrRUtil.string("solsavio_personal_center_fcm_no"));
    }

    @Override
    public void onClick(View v) {
        // A bound phone only toasts and keeps the hub open, which is why this check comes before
        // dismiss.
        if (v == bindPhone && UserApi.getInstance().getBindPhone()) {
            ToastUtils.toastShow(GrRUtil.string("gr_home_bound"));
            return;
        }
        // Every other click, including close, dismisses first, so the hub is closed before any
        // sub-dialog opens.
        dismiss();
        if (v == backBtn) {
            GrFloatMenuDialog.getInstance(getActivity()).show();
        } else if (v == bindPhone) {
            GrBindingPhoneDialog.getInstance(getActivity()).show();
        } else if (v == changePwd) {
            GrChangePwdDialog.getInstance(getActivity()).show();
        } else if (v == fcm) {
            // The real-name and reset-password dialogs are built new on each click, while the
            // others come from their getInstance caches.
            new GrFcmDialog(getActivity(), 0).show();
        } else if (v == resetPwd) {
            new GrHomeForgetPwdDialog(getActivity()).show();
        }
    }

    @Override
    public void onStart() {
        onStart(SkinUtils.getWindowSize(), 0.9);
    }

    @Override
    public void onDetachedFromWindow() {
        // Clearing the static lets getInstance build a new hub after this one leaves the window.
        instance = null;
        super.onDetachedFromWindow();
    }
}
