/*
 * Second step of a password reset: the user types a new password twice for the account given at
 * construction, and the pair is checked locally before it is sent through
 * LoginService.findPassword. onClick validates the input and calls toFindPwd, and both of its
 * callbacks end in findPasswordResult, which hides the progress dialog and clears the in-flight
 * flag. dismissType is shared by findPasswordResult and dismiss and decides where the user goes
 * next. After a successful reset it is 0, so dismiss clears the stored forget-password entries and
 * returns to the login dialog; any other value reopens GrForgetPwdDialog.
 */
package com.solsavio.sdk.dialog;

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

import com.solsavio.sdk.SkinUtils;
import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.bean.CommenHttpResult;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.plugin.SolsavioControl;
import com.solsavio.sdk.service.LoginService;
import com.solsavio.sdk.utils.DialogHelper;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.SPUtil;
import com.solsavio.sdk.utils.ToastUtils;
import com.solsavio.sdk.utils.UiMessageUtils;
import com.solsavio.sdk.utils.Util;

public class GrSetPwdDialog extends GrSmallDialog {
    /**
     * Set while a reset request is in flight so that repeated confirm taps send only one request;
     * only findPasswordResult clears it.
     */
    private boolean ischanging = false;
    private ImageView backBtn;
    private EditText pwdEdit;
    private EditText confermEdit;
    private TextView confirmBtn;
    private TextView title;
    private ImageView titleIv;
    private ImageView deletePwd;
    private ImageView deleteConferm;
    /**
     * Account whose password is being reset; it is passed unchanged to LoginService.findPassword.
     */
    private String account = null;
    /**
     * Picks the follow-up screen in dismiss: it is 0 only after a successful reset, and 1 by
     * default and after the back button.
     */
    private int dismissType = 1;
    public GrSetPwdDialog(Activity activity, String account) {
        super(activity);
        this.account = account;

    }

    @Override
    public View bindLayout(LayoutInflater layoutInflater, Bundle savedInstanceState) {
        getWindow().setWindowAnimations(GrR.style.gr_dialogWindowAnim);
        return layoutInflater.inflate(GrR.layout.gr_setpwd, null);
    }

    @Override
    public void initView(View view) {
        // pwdEdit holds the new password and confermEdit its repeat, whatever the layout ids
        // suggest.
        pwdEdit = (EditText) view.findViewById(GrR.id.gr_setpwd_account_dialog);
        confermEdit = (EditText) view.findViewById(GrR.id.gr_setpwd_password_dialog);
        pwdEdit.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        confermEdit.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        title = (TextView) view.findViewById(GrR.id.gr_dialog_title_bar);
        titleIv = (ImageView) view.findViewById(GrR.id.gr_dialog_title_bar_iv);

        // Both fields accept at most 18 letters and digits
        InputFilter[] acccount_filter = {
                new InputFilter.LengthFilter(18),
                new LoginFilter.UsernameFilterGeneric() {
                    @Override
                    public boolean isAllowed(char c) {
                        // Characters are matched against this fixed set of ASCII letters and
                        // digits; indexOf returns -1 for anything else, so spaces, symbols and
                        // non-ASCII characters are dropped as they are entered.
                        String accountPermitChar = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
                        return accountPermitChar.indexOf(c) != -1;
                    }
                }
        };
        InputFilter[] password_filter = {
                new InputFilter.LengthFilter(18),
                new LoginFilter.UsernameFilterGeneric() {
                    @Override
                    public boolean isAllowed(char c) {
                        String accountPermitChar = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
                        return accountPermitChar.indexOf(c) != -1;
                    }
                }};
        // Each field gets its own filter array, and both arrays apply the same rules.
        pwdEdit.setFilters(acccount_filter);
        confermEdit.setFilters(password_filter);
        backBtn = (ImageView) view.findViewById(GrR.id.gr_dialog_title_bar_button_left);
        backBtn.setOnClickListener(this);
        deletePwd = (ImageView) view.findViewById(GrR.id.gr_setpwd_del_account_dialog);
        deletePwd.setOnClickListener(this);
        deleteConferm = (ImageView) view.findViewById(GrR.id.gr_setpwd_del_password_dialog);
        deleteConferm.setOnClickListener(this);
        confirmBtn = (TextView) view.findViewById(GrR.id.gr_setpwd_log_dialog);
        confirmBtn.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void updata(View view) {
        title.setText(GrRUtil.string("gr_resetpwd_title"));
        titleIv.setImageResource(GrRUtil.drawable("gr_resetpwd_title"));
        // A clear icon is shown only when its field gains focus with text already in it, and
        // losing focus always hides it.
        pwdEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String accoutStr = pwdEdit.getText().toString();
                if (hasFocus) {
                    // When the field is empty, the icon keeps whatever visibility it had.
                    if (accoutStr == null || accoutStr.equals("")) {
                    } else {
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
                String confermStr = confermEdit.getText().toString();
                if (hasFocus) {
                    if (confermStr == null || confermStr.equals("")) {
                    } else {
                        deleteConferm.setVisibility(View.VISIBLE);
                    }
                } else {
                    deleteConferm.setVisibility(View.GONE);
                }
            }
        });
    }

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
            // Back leaves through dismiss with dismissType 1, which reopens GrForgetPwdDialog.
            dismissType = 1;
            dismiss();
        }
        if (v == confirmBtn) {
            String pwd = pwdEdit.getText().toString().trim();
            String confirmPwd = confermEdit.getText().toString().trim();
            // The keyboard is hidden and focus cleared before validation; clearing focus runs the
            // focus listeners, which hide both clear icons.
            Util.hideSoftInputForDialogFragment(pwdEdit,getActivity());
            pwdEdit.clearFocus();
            confermEdit.clearFocus();
            // Checks run in order and stop at the first failure: new password empty, new password
            // under 6 characters, confirmation empty, confirmation under 6, then a mismatch. For
            // example, "abc123" and "abc124" pass every length check and fail only on the
            // mismatch.
            if (TextUtils.
                    isEmpty(pwd)) {
                ToastUtils.toastShow(GrRUtil.string("gr_setpwd_new_pwd_not_null"));
                return;
            } else if ((pwd + "").length() < 6) {
                ToastUtils.toastShow(GrRUtil.string("gr_setpwd_new_pwd_lower_six"));
                return;
            } else if (TextUtils.
                    isEmpty(confirmPwd)) {
                ToastUtils.toastShow(GrRUtil.string("gr_setpwd_comfirm_pwd_not_null"));
                return;
            } else if ((confirmPwd + "").length() < 6) {
                ToastUtils.toastShow(GrRUtil.string("gr_setpwd_comfirm_pwd_lower_six"));
                return;
            } else if (!(pwd.equals(confirmPwd))) {
                ToastUtils.toastShow(GrRUtil.string("gr_setpwd_pwd_not_same"));
                return;
            } else {
                toFindPwd(account, pwd);
            }
        }
    }

    /**
     * Shows a progress dialog and sends the reset request; a failure reaches findPasswordResult as
     * null and a response as a CommenHttpResult.
     */
    private void toFindPwd(String account, String password) {
        if (ischanging) {
            return;
        }
        ischanging = true;
        DialogHelper.showProgressDialog(getActivity(), GrR.style.gr_LoginDialog, getContext().getString(GrR.string.gr_progress_wait));
        LoginService.getInstance().findPassword(Constants.FIND_PASSWORD, account, password, new HttpCallBack() {
            @Override
            public void onFailure(int code, String msg) {
                findPasswordResult(null);
            }

            @Override
            public void onResponse(int code, Object result) {
                findPasswordResult((CommenHttpResult) result);
            }
        });
    }

    /**
     * Every dismissal opens another screen, and both fields are cleared first, so any later read
     * of them returns empty text.
     */
    @Override
    public void dismiss() {
        pwdEdit.setText("");
        confermEdit.setText("");
        // The three stored forget-password entries are blanked only after a successful reset.
        if (dismissType == 0) {
            SPUtil.share("SOLSAVIO_FORGET_PWD_ACCOUNT", "");
            SPUtil.share("SOLSAVIO_FORGET_PWD_PHONE", "");
            SPUtil.share("SOLSAVIO_FORGET_PWD_CODE", "");
            SolsavioControl.getInstance().callbackLoginDialog(getActivity());
        } else {
            new GrForgetPwdDialog(getActivity()).show();
        }
        super.dismiss();
    }

    private void findPasswordResult(CommenHttpResult result) {
        DialogHelper.hideProgressDialog();
        ischanging = false;
        // A null result comes from onFailure and is reported as a network error; the dialog stays
        // open.
        if (result == null) {
            ToastUtils.toastShow(GrR.string.gr_network_error);
            return;
        }
        if (result.getRet() == 1) {
            ToastUtils.toastShow(GrRUtil.string("gr_resetpwd_success"));
            // The password is read from the field here, before dismiss clears it; moving this
            // after dismiss would store an empty string.
            SPUtil.sharePassword(pwdEdit.getText().toString().trim());
            // Posts code -983 through UiMessageUtils before the dialog closes.
            UiMessageUtils.getInstance().send(-983);
            dismissType = 0;
            dismiss();
        } else {
            // A failed response with no message shows no toast, and the dialog stays open for
            // another try.
            if (!TextUtils.isEmpty(result.getMsg()))
            ToastUtils.toastShow(result.getMsg());
        }
    }

    @Override
    public void onTouchOutside() {
        // An open keyboard on either field is closed first. Only a touch outside with no keyboard
        // visible dismisses the dialog, and with dismissType still 1 that goes back to
        // GrForgetPwdDialog.
        boolean isOpen = false;
        if (Util.checkInputMethodVisible(getActivity(),pwdEdit) || Util.checkInputMethodVisible(getActivity(),confermEdit)) {
            isOpen = true;
        }
        LogUtil.i("isOpen : " + isOpen);
        if (isOpen) {
            Util.hideSoftInputForDialogFragment(pwdEdit,getActivity());
            return;
        }
        dismiss();
    }

    @Override
    public void onStart() {
        // Passes SkinUtils.getWindowSize() and 0.9 to the base class onStart, then registers the
        // outside-touch listener.
        onStart(SkinUtils.getWindowSize(), 0.9).
                setOnOutSideListener();
    }
}
