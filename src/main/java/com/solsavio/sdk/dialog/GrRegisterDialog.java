/*
 * Collects an account and password, checks them locally, sends the register request and hands a
 * successful account to the login flow. initView wires the back and register buttons and links the
 * agreement text to the checkbox; for type 1 it also pre-fills generated credentials. onClick
 * validates the input in a fixed order and then passes in registerCallBack, which both shows the
 * progress dialog and handles the reply. registerCallBack is package-visible and takes any
 * GrDialog, so another dialog can use the same reply handling.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.solsavio.gamesdk.control.GrControlCenter;
import com.solsavio.sdk.SkinUtils;
import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.bean.RegisterModel;
import com.solsavio.sdk.common.BaseConnectSDK;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.plugin.SolsavioControl;
import com.solsavio.sdk.service.LoginService;
import com.solsavio.sdk.utils.DialogHelper;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.ToastUtils;

import java.util.Random;

/**
 * Account registration (request 14). Type 1 is the fast register: it proposes a generated account
 * and password. Success logs the new account in; the back button returns to the login dialog.
 */
public class GrRegisterDialog extends GrSmallDialog {
    /**
     * 1 means fast register, with its own title and generated values; 0, the one-argument
     * constructor's value, gives the plain form.
     */
    private int type;
    private EditText accountEdit, passwordEdit;
    private CheckBox agreeBox;
    private View backBtn;

    public GrRegisterDialog(Activity activity) {
        this(activity, 0);
    }

    public GrRegisterDialog(Activity activity, int type) {
        super(activity);
        this.type = type;
    }

    /**
     * Shows the registering progress and returns the callback for the reply (RegisterModel): ret 1
     * closes the dialog and logs the account in (SolsavioControl.registerSuccess, on the third-party path
     * the platform's GrControlCenter.registerSuccess), else msg is toasted.
     */
    static HttpCallBack registerCallBack(final GrDialog dialog, final String password) {
        // The progress dialog appears when this method is called. In onClick that happens while
        // the register call's arguments are evaluated, so before the request goes out; both reply
        // paths hide it again.
        DialogHelper.showProgressDialog(dialog.getActivity(), GrR.style.gr_LoginDialog,
                dialog.getActivity().getString(GrRUtil.string("solsavio_is_registering")));
        return new HttpCallBack() {
            @Override
            public void onResponse(int code, Object result) {
                DialogHelper.hideProgressDialog();
                RegisterModel model = (RegisterModel) result;
                // ret 1 is the only success value, and the dialog is dismissed before the login
                // hand-off. A ret other than 1 with an empty msg leaves the form open and shows
                // nothing.
                if (model.getRet() == 1) {
                    ToastUtils.toastShow(GrRUtil.string("solsavio_register_success"));
                    dialog.dismiss();
                    if (BaseConnectSDK.getInstance().isSupportThird()) {
                        // The password handed on is the one the caller typed; the account name
                        // comes from the server's reply.
                        GrControlCenter.getInstance().registerSuccess(dialog.getActivity(), model.getUname(), password, true);
                    } else {
                        SolsavioControl.getInstance().registerSuccess(dialog.getActivity(), model.getUname(), password);
                    }
                } else if (!TextUtils.isEmpty(model.getMsg())) {
                    ToastUtils.toastShow(model.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                DialogHelper.hideProgressDialog();
                // Every onFailure shows the same network-error toast; msg itself is not shown.
                ToastUtils.toastShow(GrR.string.gr_network_error);
            }
        };
    }

    @Override
    public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(GrRUtil.layout("solsavio_register"), null);
    }

    @Override
    public void initView(View view) {
        ((TextView) view.findViewById(GrRUtil.id("gr_dialog_title_bar"))).setText(
                GrRUtil.string(type == 1 ? "gr_fast_register" : "gr_register_title"));
        accountEdit = (EditText) view.findViewById(GrRUtil.id("gr_account_register_account_dialog"));
        passwordEdit = (EditText) view.findViewById(GrRUtil.id("gr_account_register_password_dialog"));
        agreeBox = (CheckBox) view.findViewById(GrRUtil.id("gr_cbox_register_agreement"));
        backBtn = view.findViewById(GrRUtil.id("gr_dialog_title_bar_button_left"));
        backBtn.setOnClickListener(this);
        view.findViewById(GrRUtil.id("gr_account_register_log_dialog")).setOnClickListener(this);
        GrRegisterAgreementDialog.linkAgreements(getActivity(),
                (TextView) view.findViewById(GrRUtil.id("gr_tv_register_agreement")), agreeBox);
        // Only the back button leaves, so the way back to the login dialog is never skipped.
        setCancelable(false);
        // The account is gr plus 8 digits, since 10000000 + nextInt(90000000) spans 10000000 to
        // 99999999, e.g. gr10483756, which is 10 characters. The password runs from 100000 to
        // 999999, always 6 digits, so both pass the 6-character checks in onClick.
        if (type == 1) {
            Random random = new Random();
            accountEdit.setText("gr" + (10000000 + random.nextInt(90000000)));
            passwordEdit.setText(String.valueOf(100000 + random.nextInt(900000)));
            // Null removes the masking, so the generated password can be read and noted.
            passwordEdit.setTransformationMethod(null);
        }
    }

    @Override
    public void updata(View view) {
    }

    @Override
    public void onClick(View v) {
        // Both fields are read and trimmed before the branch, even for the back button. The checks
        // count trimmed lengths, so "  abc  " counts as 3.
        String account = accountEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        // Checks run as back, agreement box, account length, then password length, and only the
        // first failing check shows its toast.
        if (v == backBtn) {
            dismiss();
            SolsavioControl.getInstance().callbackLoginDialog(getActivity());
        } else if (!agreeBox.isChecked()) {
            ToastUtils.toastShow(GrRUtil.string("gr_user_agreement_right"));
        } else if (account.length() < 6) {
            ToastUtils.toastShow(GrRUtil.string("solsavio_register_account_lower_six"));
        } else if (password.length() < 6) {
            ToastUtils.toastShow(GrRUtil.string("solsavio_register_password_lower_six"));
        } else {
            // register gets the trimmed values and a callback built with the same password.
            LoginService.getInstance().register(Constants.REGISTER, account, password, registerCallBack(this, password));
        }
    }

    @Override
    public void onStart() {
        onStart(SkinUtils.getWindowSize(), 0.9);
    }
}
