/*
 * Runs the forgotten-password steps. checkInput validates the fields, then request sends either
 * the SMS-code request or the code check through LoginService, with this dialog as the
 * HttpCallBack. Both outcomes land in onResult. isChanging keeps one request in flight at a time,
 * and the 60-second timer locks the code button. A verified code saves the three inputs to SPUtil,
 * opens a set-password dialog and sets toSetPwd, so dismiss does not reopen the login dialog.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solsavio.sdk.BaseApi;
import com.solsavio.sdk.SkinUtils;
import com.solsavio.sdk.activity.GrOnlineServiceActivity;
import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.bean.CommenHttpResult;
import com.solsavio.sdk.common.BaseConnectSDK;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.plugin.SolsavioControl;
import com.solsavio.sdk.service.LoginService;
import com.solsavio.sdk.utils.CheckPhoneUtils;
import com.solsavio.sdk.utils.DialogHelper;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.SPUtil;
import com.solsavio.sdk.utils.ToastUtils;

import java.util.Arrays;

/**
 * Forgotten password from the login flow: account + phone + SMS code (requests 18 and 19), then
 * GrSetPwdDialog. Closing it returns to the login dialog.
 */
public class GrForgetPwdDialog extends GrSmallDialog implements HttpCallBack {
    private EditText accountEdit, phoneEdit, codeEdit;
    private TextView phoneBtn;
    private View backBtn, confirmBtn, onlineServiceBtn;
    /**
     * True from request until onResult runs, whether the server answers or the network fails.
     */
    private boolean isChanging = false;
    /**
     * Set when the code was verified and GrSetPwdDialog takes over, so dismiss does not go back to login.
     */
    private boolean toSetPwd = false;

    // 验证码计时
    private final CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Shows the whole seconds left: at millisUntilFinished 45300 the format argument is
            // 45.
            phoneBtn.setText(getActivity().getString(GrRUtil.string("solsavio_forget_pwd_count_down"), (int) (millisUntilFinished / 1000)));
        }

        @Override
        public void onFinish() {
            // onResult also calls this directly after cancel, so a failed code send frees the
            // button at once instead of after 60 seconds.
            phoneBtn.setEnabled(true);
            phoneBtn.setText(GrRUtil.string("gr_get_phone_code"));
        }
    };

    public GrForgetPwdDialog(Activity activity) {
        super(activity);
    }

    @Override
    public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
        getWindow().setWindowAnimations(GrR.style.gr_dialogWindowAnim);
        return inflater.inflate(GrR.layout.gr_forgetpwd, null);
    }

    @Override
    public void initView(View view) {
        ((TextView) view.findViewById(GrR.id.gr_dialog_title_bar)).setText(GrRUtil.string("gr_forgetpwd_title"));
        accountEdit = (EditText) view.findViewById(GrR.id.gr_forgetpwd_account_dialog);
        phoneEdit = (EditText) view.findViewById(GrR.id.gr_forgetpwd_phone_dialog);
        codeEdit = (EditText) view.findViewById(GrR.id.gr_code_forgetpwd_dialog);
        phoneBtn = (TextView) view.findViewById(GrR.id.gr_getcode_forgetpwd_dialog);
        backBtn = view.findViewById(GrR.id.gr_dialog_title_bar_button_left);
        confirmBtn = view.findViewById(GrR.id.gr_account_forgetpwd_log_dialog);
        onlineServiceBtn = view.findViewById(GrR.id.gr_online_service_forgetpwd);
        for (View v : new View[]{phoneBtn, backBtn, confirmBtn, onlineServiceBtn}) {
            v.setOnClickListener(this);
        }
        // Outside taps do not close the dialog; onTouchOutside only hides the keyboard.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void updata(View view) {
        // GrSetPwdDialog reopens this dialog on back: the checked values come back.
        accountEdit.setText(SPUtil.getString("SOLSAVIO_FORGET_PWD_ACCOUNT"));
        phoneEdit.setText(SPUtil.getString("SOLSAVIO_FORGET_PWD_PHONE"));
        codeEdit.setText(SPUtil.getString("SOLSAVIO_FORGET_PWD_CODE"));
    }

    @Override
    public void onClick(View v) {
        if (v == onlineServiceBtn) {
            getActivity().startActivity(new Intent(getActivity(), GrOnlineServiceActivity.class));
        } else if (v == backBtn) {
            dismiss();
        } else if (v == phoneBtn && !isChanging && checkInput(false)) {
            phoneBtn.setEnabled(false);
            timer.start();
            request(Constants.FIND_PASSWORD_CODE);
        } else if (v == confirmBtn) {
            // Reported on every confirm tap before validation, so taps with invalid input are
            // counted too.
            BaseApi.getInstance().uploadSDKBehavior(12);
            if (checkInput(true)) {
                request(Constants.FIND_PASSWORD_CODE_CHECK);
            }
        }
    }

    /**
     * Checks in a fixed order and toasts only the first failure: empty account, account under 6 or
     * over 18 characters, empty or malformed phone, then an empty code when withCode is set. For
     * example, a 5-character account toasts gr_username_lower_six and never reaches the phone
     * check.
     */
    private boolean checkInput(boolean withCode) {
        String account = accountEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String error = null;
        if (TextUtils.isEmpty(account)) {
            error = "gr_username_not_null";
        } else if (account.length() < 6) {
            error = "gr_username_lower_six";
        } else if (account.length() > 18) {
            error = "gr_username_bigger_eighteen";
        } else if (TextUtils.isEmpty(phone)) {
            error = "gr_phone_not_null";
        } else if (!CheckPhoneUtils.isPhoneLegal(phone)) {
            error = "gr_phone_format_error";
        } else if (withCode && TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
            error = "gr_code_not_null";
        }
        if (error != null) {
            ToastUtils.toastShow(GrRUtil.string(error));
        }
        return error == null;
    }

    private void request(int code) {
        // Also guards the confirm path, which calls here without checking isChanging; onResult
        // clears the flag.
        if (isChanging) {
            return;
        }
        isChanging = true;
        // The progress dialog stays up until onResult hides it, on success or failure.
        DialogHelper.showProgressDialog(getActivity(), GrR.style.gr_LoginDialog, getContext().getString(GrR.string.gr_progress_wait));
        String account = accountEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        // Each request uses its constant as the callback code, which onResult uses to tell the two
        // apart.
        if (code == Constants.FIND_PASSWORD_CODE) {
            LoginService.getInstance().findPasswordCode(Constants.FIND_PASSWORD_CODE, account, phone, this);
        } else {
            LoginService.getInstance().findPasswordCodeCheck(Constants.FIND_PASSWORD_CODE_CHECK, account, phone, codeEdit.getText().toString().trim(), this);
        }
    }

    @Override
    public void onResponse(int code, Object result) {
        // Both requests are expected to deliver a CommenHttpResult here.
        onResult(code, (CommenHttpResult) result);
    }

    @Override
    public void onFailure(int code, String msg) {
        // A null result routes a network failure through the same path as a refused request.
        onResult(code, null);
    }

    /**
     * A null result is a network failure.
     */
    private void onResult(int code, CommenHttpResult result) {
        // Cleared first on every outcome so the buttons can send again.
        DialogHelper.hideProgressDialog();
        isChanging = false;
        // Only ret 1 counts as success; any other ret, or a null result, falls through to the
        // error handling below.
        if (result != null && result.getRet() == 1) {
            if (code == Constants.FIND_PASSWORD_CODE) {
                ToastUtils.toastShow(GrRUtil.string("gr_sended_phone_code"));
                return;
            }
            ToastUtils.toastShow(GrRUtil.string("gr_verify_code_success"));
            String account = accountEdit.getText().toString().trim();
            // Saved so updata can refill the fields when the set-password dialog sends the user
            // back here.
            SPUtil.share("SOLSAVIO_FORGET_PWD_ACCOUNT", account);
            SPUtil.share("SOLSAVIO_FORGET_PWD_PHONE", phoneEdit.getText().toString().trim());
            SPUtil.share("SOLSAVIO_FORGET_PWD_CODE", codeEdit.getText().toString().trim());
            toSetPwd = true;
            // isSupportThird chooses which set-password dialog opens; both receive the checked
            // account.
            if (BaseConnectSDK.getInstance().isSupportThird()) {
                new com.solsavio.gamesdk.dialog.GrSetPwdDialog(getActivity(), account).show();
            } else {
                new GrSetPwdDialog(getActivity(), account).show();
            }
            // dismiss runs after toSetPwd is set, so it skips reopening the login dialog.
            dismiss();
            return;
        }
        // A failed code send stops the countdown and restores the button at once; a failed check
        // leaves the timer untouched.
        if (code == Constants.FIND_PASSWORD_CODE) {
            timer.cancel();
            timer.onFinish();
        }
        // A server refusal with an empty message shows no toast at all.
        if (result == null) {
            ToastUtils.toastShow(GrR.string.gr_network_error);
        } else if (!TextUtils.isEmpty(result.getMsg())) {
            ToastUtils.toastShow(result.getMsg());
        }
    }

    @Override
    public void dismiss() {
        // Cancelling first keeps onTick from writing to the button after the dialog is gone.
        timer.cancel();
        super.dismiss();
        // The back button and every failed flow return to the login dialog; only the hand-off to
        // set-password skips it.
        if (!toSetPwd) {
            SolsavioControl.getInstance().callbackLoginDialog(getActivity());
        }
    }

    @Override
    public void onTouchOutside() {
        // Hides the keyboard for all three fields, since outside taps do not cancel this dialog.
        hideSoftInput(getActivity(), Arrays.asList(accountEdit, phoneEdit, codeEdit));
    }

    @Override
    public void onStart() {
        // Unlike the sibling dialogs, which call onStart alone, this one also chains
        // setOnOutSideListener.
        onStart(SkinUtils.getWindowSize(), 0.9).setOnOutSideListener();
    }
}
