/*
 * Builds the dialog that sets a new password for a given account and submits it. initView and
 * updata wire up the two alphanumeric fields, their clear icons and the buttons. onClick validates
 * the two entries, then toFindPwd sends a FIND_PASSWORD request whose callbacks both end in
 * findPasswordResult. The dismissType field decides where dismiss goes next. It reopens the
 * forget-password dialog by default, and after a successful reset it clears the stored
 * forget-password values and returns to the login dialog.
 */
package com.solsavio.gamesdk.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.LoginFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsavio.gamesdk.control.GrControlCenter;
import com.solsavio.sdk.SkinUtils;
import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.bean.CommenHttpResult;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.dialog.GrForgetPwdDialog;
import com.solsavio.sdk.dialog.GrSmallDialog;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.service.LoginService;
import com.solsavio.sdk.utils.DialogHelper;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.SPUtil;
import com.solsavio.sdk.utils.ToastUtils;
import com.solsavio.sdk.utils.UiMessageUtils;
import com.solsavio.sdk.utils.Util;

/**
 * Small dialog that handles its own clicks and drives one password-reset request at a time,
 * tracked through isChanging.
 */
public class GrSetPwdDialog extends GrSmallDialog {
    private TextView title;
    private TextView confirmBtn;
    private ImageView backBtn;
    private EditText pwdEdit;
    private EditText confermEdit;
    private ImageView deletePwd;
    private ImageView deleteConferm;
    /**
     * True from the moment a request is sent until findPasswordResult runs, so repeated confirm
     * taps cannot start a second request.
     */
    private boolean isChanging = false;
    private ImageView titleIv;
    private String account = null;
    /**
     * Read by dismiss: 0 means the reset succeeded and control returns to the login dialog, and
     * any other value reopens GrForgetPwdDialog. It starts at 1, so back taps and outside taps
     * take the forget-password route.
     */
    private int dismissType = 1;

    public GrSetPwdDialog(Activity context, String account) {
        super(context);
        this.account = account;
    }

    @Override
    public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
        getWindow().setWindowAnimations(GrR.style.gr_dialogWindowAnim);
        return inflater.inflate(GrR.layout.gr_setpwd, null);
    }

    @Override
    public void initView(View mainView) {
        pwdEdit = (EditText) mainView.findViewById(GrR.id.gr_setpwd_account_dialog);
        confermEdit = (EditText) mainView.findViewById(GrR.id.gr_setpwd_password_dialog);
        pwdEdit.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        confermEdit.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        title = (TextView) mainView.findViewById(GrR.id.gr_dialog_title_bar);
        titleIv = (ImageView) mainView.findViewById(GrR.id.gr_dialog_title_bar_iv);
        // Per-character filter: any character not in the 62-letter ASCII digit and letter set is
        // rejected, so a pasted "ab-c1" is kept as "abc1".
        InputFilter alphanumericFilter = new LoginFilter.UsernameFilterGeneric() {
            @Override
            public boolean isAllowed(char c) {
                if ("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".
                        indexOf(c) == -1)
                    return false;
                return true;
            }
        };
        // Caps each field at 18 characters. Together with the six-character minimum checked in
        // onClick, a valid password is 6 to 18 alphanumerics.
        InputFilter lengthFilter = new InputFilter.LengthFilter(18);

        // The same two filter instances are shared by both fields. They hold no per-field state,
        // so sharing them is harmless.
        pwdEdit.setFilters(new InputFilter[]{lengthFilter, alphanumericFilter});
        confermEdit.setFilters(new InputFilter[]{lengthFilter, alphanumericFilter});

        backBtn = (ImageView) mainView.findViewById(GrR.id.gr_dialog_title_bar_button_left);
        backBtn.setOnClickListener(this);
        deletePwd = (ImageView) mainView.findViewById(GrR.id.gr_setpwd_del_account_dialog);
        deletePwd.setOnClickListener(this);
        deleteConferm = (ImageView) mainView.findViewById(GrR.id.gr_setpwd_del_password_dialog);
        deleteConferm.setOnClickListener(this);
        confirmBtn = (TextView) mainView.findViewById(GrR.id.gr_setpwd_log_dialog);
        confirmBtn.setOnClickListener(this);
        // Outside taps are handled by onTouchOutside rather than by the platform cancel, so an
        // open keyboard can be closed first.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void updata(View mainView) {
        this.title.setText(GrRUtil.string("gr_resetpwd_title"));
        titleIv.setImageResource(GrRUtil.drawable("gr_resetpwd_title"));
        // The clear icons are shown only when their field gains focus while already holding text,
        // and hidden on focus loss. Typing alone does not change their visibility.
        pwdEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String account = pwdEdit.getText().toString();
                if (hasFocus) {
                    if (account != null && !account.equals("")) {
                        deletePwd.setVisibility(View.VISIBLE);
                    }
                } else {
                    deletePwd.setVisibility(View.GONE);
                }
            }
        });
        confermEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String pwd = confermEdit.getText().toString();
                if (hasFocus) {
                    if (pwd != null && !pwd.equals("")) {
                        deleteConferm.setVisibility(View.VISIBLE);
                    }
                } else {
                    deleteConferm.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Each branch compares against a specific view, so one click runs at most one action. Clearing
     * a field also hides its clear icon.
     */
    @Override
    public void onClick(View v) {
        if (v == deletePwd) {
            pwdEdit.setText("");
            deletePwd.setVisibility(View.GONE);
        }
        if (v == deleteConferm) {
            confermEdit.setText("");
            deleteConferm.setVisibility(View.GONE);
        }
        if (v == backBtn) {
            dismissType = 1;
            dismiss();
        }
        if (v == confirmBtn) {
            // Both entries are trimmed before checking. The keyboard is hidden and focus cleared
            // first, so the clear icons disappear before any toast shows.
            String editPwd = pwdEdit.getText().toString().trim();
            String editConferm = confermEdit.getText().toString().trim();
            Util.hideSoftInputForDialogFragment(pwdEdit, getActivity());
            pwdEdit.clearFocus();
            confermEdit.clearFocus();
            // Checks run in order and stop at the first failure. For example, new "abc12" and
            // confirm "abc123" fail the length check for the first entry (5 < 6) before the two
            // entries are ever compared.
            if (TextUtils.isEmpty(editPwd)) {
                ToastUtils.toastShow(GrRUtil.string("gr_setpwd_new_pwd_not_null"));
            } else if (("" + editPwd).length() < 6) {
                ToastUtils.toastShow(GrRUtil.string("gr_setpwd_new_pwd_lower_six"));
            } else if (TextUtils.isEmpty(editConferm)) {
                ToastUtils.toastShow(GrRUtil.string("gr_setpwd_comfirm_pwd_not_null"));
            } else if (("" + editConferm).length() < 6) {
                ToastUtils.toastShow(GrRUtil.string("gr_setpwd_comfirm_pwd_lower_six"));
            } else if (!editPwd.equals(editConferm)) {
                //两次密码不相同
                ToastUtils.toastShow(GrRUtil.string("gr_setpwd_pwd_not_same"));
            } else {
                //修改密码
                toFindPwd(account, editPwd);
            }
        }
    }

    /**
     * Shows a progress dialog and sends the reset for the account given to the constructor. A
     * network failure is reported as a null result, so findPasswordResult handles both outcomes in
     * one place.
     */
    private void toFindPwd(String account, String pwd) {
        if (isChanging) {
            return;
        }
        isChanging = true;
        DialogHelper.showProgressDialog(getActivity(), GrR.style.gr_LoginDialog,
                getContext().getString(GrR.string.gr_progress_wait));
        LoginService.getInstance().findPassword(Constants.FIND_PASSWORD, account, pwd, new HttpCallBack() {
            @Override
            public void onFailure(int cmd_id, String error_msg) {
                findPasswordResult(null);
            }

            @Override
            public void onResponse(int cmd_id, Object msg_obj) {
                findPasswordResult((CommenHttpResult) msg_obj);
            }
        });
    }

    /**
     * Both fields are emptied before routing, so a reopened instance never shows the old password.
     * A dismissType of 0 wipes the three stored forget-password keys and goes back to the login
     * dialog; any other value opens a fresh forget-password dialog.
     */
    @Override
    public void dismiss() {
        pwdEdit.setText("");
        confermEdit.setText("");
        if (dismissType == 0) {
            SPUtil.share("SOLSAVIO_FORGET_PWD_ACCOUNT", "");
            SPUtil.share("SOLSAVIO_FORGET_PWD_PHONE", "");
            SPUtil.share("SOLSAVIO_FORGET_PWD_CODE", "");
            GrControlCenter.getInstance().callbackLoginDialog(getActivity());
        } else {
            GrForgetPwdDialog forgetPwdDialog = new GrForgetPwdDialog(getActivity());
            forgetPwdDialog.show();
        }
        super.dismiss();
    }

    /**
     * The progress dialog is hidden and isChanging is reset before the result is inspected, so a
     * failed attempt can be retried. A null result means the network call failed.
     */
    private void findPasswordResult(CommenHttpResult commenHttpResult) {
        DialogHelper.hideProgressDialog();
        isChanging = false;
        if (commenHttpResult == null) {
            ToastUtils.toastShow(GrR.string.gr_network_error);
            return;
        }
        if (commenHttpResult.getRet() == 1) {
            ToastUtils.toastShow(GrRUtil.string("gr_resetpwd_success"));
            // The password is saved from the field before dismiss runs, because dismiss empties
            // the fields. The code then sends UI message -983 and sets dismissType to 0 so dismiss
            // returns to login.
            SPUtil.sharePassword(pwdEdit.getText().toString().trim());
            UiMessageUtils.getInstance().send(-983);
            dismissType = 0;
            dismiss();
        } else {
            // A server rejection with an empty message shows no toast, and the dialog stays open
            // for another try.
            if (!TextUtils.isEmpty(commenHttpResult.getMsg())) {
                ToastUtils.toastShow(commenHttpResult.getMsg());
            }
        }
    }

    /**
     * The first outside tap only hides the soft keyboard if either field has it open. A tap with
     * no keyboard showing dismisses through the default route, which reopens the forget-password
     * dialog.
     */
    @Override
    public void onTouchOutside() {
        boolean isOpen = false;
        if (Util.checkInputMethodVisible(getActivity(), pwdEdit)
                || Util.checkInputMethodVisible(getActivity(), confermEdit)) {
            isOpen = true;
        }
        LogUtil.i("isOpen : " + isOpen);
        if (isOpen) {
            Util.hideSoftInputForDialogFragment(pwdEdit, getActivity());
        } else {
            dismiss();
        }
    }

    @Override
    public void onStart() {
        onStart(SkinUtils.getWindowSize(), 0.9).setOnOutSideListener();
    }
}
