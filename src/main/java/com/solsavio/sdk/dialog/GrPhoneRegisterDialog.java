/*
 * Phone sign-up form. onClick reads the three fields on every click and runs one chain of checks,
 * so an empty or malformed phone blocks both the code button and the register button. The code
 * button starts a 60-second countdown and asks LoginService for an SMS code. Registering then
 * needs the agreement box, a code and a password of at least 6 characters before registerPhone
 * runs with the shared callback from GrRegisterDialog. The back button reopens the login dialog.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.solsavio.sdk.SkinUtils;
import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.bean.CommenHttpResult;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.plugin.SolsavioControl;
import com.solsavio.sdk.service.LoginService;
import com.solsavio.sdk.utils.CheckPhoneUtils;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.ToastUtils;

/**
 * Phone registration: SMS code (request 34), then phone + code + password (request 35). Success logs
 * the new account in; the back button returns to the login dialog.
 */
public class GrPhoneRegisterDialog extends GrSmallDialog {
    private EditText phoneEdit, codeEdit, passwordEdit;
    private CheckBox agreeBox;
    private TextView codeBtn;
    private View backBtn;

    // 验证码计时
    private final CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Shows the whole seconds left: 12000 ms gives 12.
            codeBtn.setText(getActivity().getString(GrRUtil.string("solsavio_forget_pwd_count_down"), (int) (millisUntilFinished / 1000)));
        }

        @Override
        public void onFinish() {
            // Also called directly after cancel when the code request fails, so the button is
            // freed at once.
            codeBtn.setEnabled(true);
            codeBtn.setText(GrRUtil.string("gr_get_phone_code"));
        }
    };

    public GrPhoneRegisterDialog(Activity activity) {
        super(activity);
    }

    @Override
    public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(GrRUtil.layout("solsavio_phone_register_part"), null);
    }

    @Override
    public void initView(View view) {
        ((TextView) view.findViewById(GrRUtil.id("gr_dialog_title_bar"))).setText(GrRUtil.string("gr_phone_register_title"));
        phoneEdit = (EditText) view.findViewById(GrRUtil.id("gr_register_phone_dialog"));
        codeEdit = (EditText) view.findViewById(GrRUtil.id("gr_code_register_dialog"));
        passwordEdit = (EditText) view.findViewById(GrRUtil.id("gr_account_register_password_dialog"));
        agreeBox = (CheckBox) view.findViewById(GrRUtil.id("gr_cbox_register_agreement"));
        codeBtn = (TextView) view.findViewById(GrRUtil.id("gr_getcode_register_dialog"));
        backBtn = view.findViewById(GrRUtil.id("gr_dialog_title_bar_button_left"));
        codeBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        view.findViewById(GrRUtil.id("gr_account_register_log_dialog")).setOnClickListener(this);
        GrRegisterAgreementDialog.linkAgreements(getActivity(),
                (TextView) view.findViewById(GrRUtil.id("gr_tv_register_agreement")), agreeBox);
        // Only the back button leaves, so the way back to the login dialog is never skipped.
        setCancelable(false);
    }

    @Override
    public void updata(View view) {
    }

    @Override
    public void onClick(View v) {
        // The fields are read before branching, even for back, where they go unused.
        String phone = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        // Back is checked first, so an empty or malformed phone never blocks leaving.
        if (v == backBtn) {
            dismiss();
            SolsavioControl.getInstance().callbackLoginDialog(getActivity());
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.toastShow(GrRUtil.string("gr_phone_not_null"));
        } else if (!CheckPhoneUtils.isPhoneLegal(phone)) {
            ToastUtils.toastShow(GrRUtil.string("gr_phone_format_error"));
        } else if (v == codeBtn) {
            codeBtn.setEnabled(false);
            timer.start();
            LoginService.getInstance().registerPhoneCode(Constants.REGISTER_PHONE_CODE, phone, new HttpCallBack() {
                @Override
                public void onResponse(int code, Object result) {
                    CommenHttpResult codeResult = (CommenHttpResult) result;
                    // Only ret 1 keeps the countdown running.
                    if (codeResult.getRet() == 1) {
                        ToastUtils.toastShow(GrRUtil.string("gr_sended_phone_code"));
                        return;
                    }
                    // A refused request frees the button at once.
                    timer.cancel();
                    timer.onFinish();
                    if (!TextUtils.isEmpty(codeResult.getMsg())) {
                        ToastUtils.toastShow(codeResult.getMsg());
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    // A network failure also frees the button at once.
                    timer.cancel();
                    timer.onFinish();
                    ToastUtils.toastShow(GrR.string.gr_network_error);
                }
            });
        } else if (!agreeBox.isChecked()) {
            ToastUtils.toastShow(GrRUtil.string("gr_user_agreement_right"));
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.toastShow(GrRUtil.string("gr_code_not_null"));
        } else if (password.length() < 6) {
            ToastUtils.toastShow(GrRUtil.string("solsavio_register_password_lower_six"));
        } else {
            // The password is passed to GrRegisterDialog.registerCallBack together with this
            // dialog.
            LoginService.getInstance().registerPhone(Constants.REGISTER_PHONE, phone, code, password, GrRegisterDialog.registerCallBack(this, password));
        }
    }

    @Override
    public void dismiss() {
        // Cancelling first stops onTick from updating a dismissed dialog. dismiss itself does not
        // reopen the login dialog; only the back branch does.
        timer.cancel();
        super.dismiss();
    }

    @Override
    public void onStart() {
        onStart(SkinUtils.getWindowSize(), 0.9);
    }
}
