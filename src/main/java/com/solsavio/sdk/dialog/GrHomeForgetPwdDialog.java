/*
 * Lets the user request and check a verification code for the phone bound to the account, as the
 * first step of a password reset. The account and phone come from UserApi and are locked. One
 * button asks LoginService for a code and the other submits the code for checking. Both go through
 * toFindPwd with this dialog as the HttpCallBack, and onResponse or onFailure routes each answer
 * by request code to one of the two result handlers. A 60-second CountDownTimer locks the code
 * button between requests, and dismissType decides on close whether the home dialog returns.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsavio.sdk.BaseApi;
import com.solsavio.sdk.SkinUtils;
import com.solsavio.sdk.UserApi;
import com.solsavio.sdk.activity.GrOnlineServiceActivity;
import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.bean.CommenHttpResult;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.service.LoginService;
import com.solsavio.sdk.utils.CheckPhoneUtils;
import com.solsavio.sdk.utils.DialogHelper;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.SPUtil;
import com.solsavio.sdk.utils.ToastUtils;
import com.solsavio.sdk.utils.UiMessageUtils;
import com.solsavio.sdk.utils.Util;

import java.lang.ref.WeakReference;

public class GrHomeForgetPwdDialog extends GrSmallDialog implements HttpCallBack, UiMessageUtils.UiMessageCallback {
    private TextView title;
    private ImageView titleIv;
    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView confirmBtn;
    private TextView phoneBtn;
    private ImageView backBtn;
    private TextView onlineServiceBtn;
    private EditText accountEdit;
    /**
     * True while a request is in flight; toFindPwd ignores calls while it is set, and both result
     * handlers clear it.
     */
    private boolean isChanging = false;
    /**
     * 0 (default) makes dismiss() reopen GrHomeDialog; it is set to 1 only after a successful code
     * check, when GrHomeSetPwdDialog replaces this dialog.
     */
    private int dismissType = 0;
    /**
     * Filled from the fields on each button tap; findPasswordCodeCheckResult stores these values,
     * so they must be read before toFindPwd runs.
     */
    private String userAccount;
    private String phone;
    private String code;

    public GrHomeForgetPwdDialog(Activity activity) {
        super(activity);
    }

    @Override
    public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
        getWindow().setWindowAnimations(GrR.style.gr_dialogWindowAnim);
        return inflater.inflate(GrR.layout.gr_forgetpwd, null);
    }

    @Override
    public void initView(View view) {
        title = (TextView) view.findViewById(GrR.id.gr_dialog_title_bar);
        titleIv = (ImageView) view.findViewById(GrR.id.gr_dialog_title_bar_iv);
        onlineServiceBtn = (TextView) view.findViewById(GrR.id.gr_online_service_forgetpwd);
        accountEdit = (EditText) view.findViewById(GrR.id.gr_forgetpwd_account_dialog);
        phoneEdit = (EditText) view.findViewById(GrR.id.gr_forgetpwd_phone_dialog);
        codeEdit = (EditText) view.findViewById(GrR.id.gr_code_forgetpwd_dialog);
        accountEdit.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        phoneEdit.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        codeEdit.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        backBtn = (ImageView) view.findViewById(GrR.id.gr_dialog_title_bar_button_left);
        phoneBtn = (TextView) view.findViewById(GrR.id.gr_getcode_forgetpwd_dialog);
        confirmBtn = (TextView) view.findViewById(GrR.id.gr_account_forgetpwd_log_dialog);
        onlineServiceBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        phoneBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        // Stops the framework from closing the dialog on an outside tap.
        this.setCanceledOnTouchOutside(false);
        // The countdown reaches the code button only through this reference, so it has to be set
        // here, before any timer.start() in onClick.
        weakText = new WeakReference<>(phoneBtn);
    }

    @Override
    public void updata(View view) {
        // Account and phone are rewritten from UserApi every time, so only the code field keeps
        // what an earlier successful check stored, for example when GrHomeSetPwdDialog's back
        // button reopens this dialog.
        title.setText(GrRUtil.string("gr_changepwd_title"));
        titleIv.setImageResource(GrRUtil.drawable("gr_changepwd_title"));
        SPUtil.share("SOLSAVIO_FORGET_PWD_ACCOUNT", UserApi.getInstance().getUserName());
        SPUtil.share("SOLSAVIO_FORGET_PWD_PHONE", UserApi.getInstance().getUserPhone());
        accountEdit.setEnabled(false);
        phoneEdit.setEnabled(false);
        accountEdit.setText(SPUtil.getString("SOLSAVIO_FORGET_PWD_ACCOUNT"));
        phoneEdit.setText(SPUtil.getString("SOLSAVIO_FORGET_PWD_PHONE"));
        codeEdit.setText(SPUtil.getString("SOLSAVIO_FORGET_PWD_CODE"));
    }

    @Override
    public void onClick(View v) {
        if (v == onlineServiceBtn) {
            getActivity().startActivity(new Intent(getActivity(), GrOnlineServiceActivity.class));
        }
        if (v == backBtn) {
            dismiss();
        }
        // The account must have 6 to 18 characters (for example "abc12", 5 characters, only shows
        // a toast), and the phone must be non-empty and pass CheckPhoneUtils; an empty account or
        // phone shows a toast and sends nothing.
        if (v == phoneBtn) {
            phone = phoneEdit.getText().toString().trim();
            userAccount = accountEdit.getText().toString().trim();
            if (TextUtils.isEmpty(userAccount)) {
                ToastUtils.toastShow(GrRUtil.string("gr_username_not_null"));
            } else {
                if (("" + userAccount).length() < 6) {
                    ToastUtils.toastShow(GrRUtil.string("gr_username_lower_six"));
                    return;
                }
                if (("" + userAccount).length() > 18) {
                    ToastUtils.toastShow(GrRUtil.string("gr_username_bigger_eighteen"));
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.toastShow(GrRUtil.string("gr_phone_not_null"));

                } else {
                    if (!CheckPhoneUtils.isPhoneLegal(phone)) {
                        ToastUtils.toastShow(GrRUtil.string("gr_phone_format_error"));
                        return;
                    }
                    // Only skin type 0 swaps in the pressed drawable; other skins keep their own
                    // background.
                    if (SkinUtils.getSkinType() == 0) {
                        phoneBtn.setBackground(getDrawable(GrR.drawable.gr_btn_code_press));
                    }
                    // The countdown starts and the button is disabled before the server answers;
                    // findPasswordCodeResult undoes both when ret is not 1.
                    timer.start();
                    phoneBtn.setEnabled(false);
                    toFindPwd(userAccount, phone, "", 1);
                }
            }
        }
        // Uses the same account and phone rules, and additionally needs a non-empty code before
        // sending the check (type 2).
        if (v == confirmBtn) {
            BaseApi.getInstance().uploadSDKBehavior(12);
            code = codeEdit.getText().toString().trim();
            phone = phoneEdit.getText().toString().trim();
            userAccount = accountEdit.getText().toString().trim();

            if (TextUtils.isEmpty(userAccount)) {
                ToastUtils.toastShow(GrRUtil.string("gr_username_not_null"));
            } else {
                if (("" + userAccount).length() < 6) {
                    ToastUtils.toastShow(GrRUtil.string("gr_username_lower_six"));
                    return;
                }
                if (("" + userAccount).length() > 18) {
                    ToastUtils.toastShow(GrRUtil.string("gr_username_bigger_eighteen"));
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.toastShow(GrRUtil.string("gr_phone_not_null"));
                } else {
                    if (!CheckPhoneUtils.isPhoneLegal(phone)) {
                        ToastUtils.toastShow(GrRUtil.string("gr_phone_format_error"));
                        return;
                    }
                    if (TextUtils.isEmpty(code)) {
                        ToastUtils.toastShow(GrRUtil.string("gr_code_not_null"));
                    } else {
                        toFindPwd(userAccount, phone, code, 2);
                    }
                }
            }
        }
    }

    /**
     * Any type other than 1 sends the code check. While isChanging is set, a further call returns
     * at once with no feedback. The answer comes back through onResponse or onFailure with the
     * request code passed here.
     */
    private void toFindPwd(String account, String phone, String code, int type) {
        if (isChanging) {
            return;
        }
        isChanging = true;
        DialogHelper.showProgressDialog(getActivity(), GrR.style.gr_LoginDialog, getContext().getString(GrR.string.gr_progress_wait));
        if (type == 1) {
            LoginService.getInstance().findPasswordCode(Constants.FIND_PASSWORD_CODE, account, phone, this);
        } else {
            LoginService.getInstance().findPasswordCodeCheck(Constants.FIND_PASSWORD_CODE_CHECK, account, phone, code, this);
        }
    }

    @Override
    public void dismiss() {
        //remove listener
        UiMessageUtils.getInstance().removeListener(this);
        accountEdit.setText("");
        phoneEdit.setText("");
        codeEdit.setText("");
        if (timer != null)
            timer.cancel();
        if (dismissType == 0) {
            GrHomeDialog.getInstance(getActivity(), true).show();
        }
        super.dismiss();
    }

    /**
     * A null result (from onFailure) only shows the network-error toast. A ret other than 1
     * cancels the countdown, restores the button's enabled state, its label and, for skin 0, its
     * background, then shows any server message.
     */
    private void findPasswordCodeResult(CommenHttpResult result) {
        DialogHelper.hideProgressDialog();
        isChanging = false;
        if (result == null) {
            ToastUtils.toastShow(GrR.string.gr_network_error);
            return;
        }
        if (result.getRet() == 1) {
            ToastUtils.toastShow(GrRUtil.string("gr_sended_phone_code"));
        } else {
            timer.cancel();
            phoneBtn.setEnabled(true);
            if (SkinUtils.getSkinType() == 0)
                phoneBtn.setBackground(getDrawable(GrR.drawable.gr_btn_code_nom));
            phoneBtn.setText(GrRUtil.string("gr_get_phone_code"));
            if (!TextUtils.isEmpty(result.getMsg()))
                ToastUtils.toastShow(result.getMsg());
        }
    }

    /**
     * On ret 1 it stores account, phone and code under the forget-password keys, opens
     * GrHomeSetPwdDialog for the account and sets dismissType to 1 before closing, so the home
     * dialog is not shown as well. Any other ret keeps the dialog open.
     */
    private void findPasswordCodeCheckResult(CommenHttpResult result) {
        DialogHelper.hideProgressDialog();
        isChanging = false;
        if (result == null) {
            ToastUtils.toastShow(GrR.string.gr_network_error);
            return;
        }
        if (result.getRet() == 1) {
            ToastUtils.toastShow(GrRUtil.string("gr_verify_code_success"));
            SPUtil.share("SOLSAVIO_FORGET_PWD_ACCOUNT", userAccount);
            SPUtil.share("SOLSAVIO_FORGET_PWD_PHONE", phone);
            SPUtil.share("SOLSAVIO_FORGET_PWD_CODE", code);
            UiMessageUtils.getInstance().addListener(this);
            dismissType = 1;
            new GrHomeSetPwdDialog(getActivity(), userAccount).show();
            dismiss();
        } else {
            if (!TextUtils.isEmpty(result.getMsg())) {
                ToastUtils.toastShow(result.getMsg());
            }
        }
    }

    @Override
    public void onResponse(int requestCode, Object object) {
        switch (requestCode) {
            case Constants.FIND_PASSWORD_CODE:
                findPasswordCodeResult((CommenHttpResult) object);
                break;
            case Constants.FIND_PASSWORD_CODE_CHECK:
                findPasswordCodeCheckResult((CommenHttpResult) object);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, String message) {
        switch (requestCode) {
            case Constants.FIND_PASSWORD_CODE:
                findPasswordCodeResult(null);
                break;
            case Constants.FIND_PASSWORD_CODE_CHECK:
                findPasswordCodeCheckResult(null);
                break;
            default:
                break;
        }
    }

    private WeakReference<TextView> weakText;
    /**
     * Runs 60 seconds in 1-second ticks. Each tick writes the remaining whole seconds followed by
     * the retry text, so 42,700 ms left shows 42. onFinish restores the button the same way a
     * rejected request does.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            weakText.get().setText(millisUntilFinished / 1000 + "秒后重试");
        }

        @Override
        public void onFinish() {
            weakText.get().setEnabled(true);
            if (SkinUtils.getSkinType() == 0)
                weakText.get().setBackground(getDrawable(GrR.drawable.gr_btn_code_nom));
            weakText.get().setText(GrRUtil.string("gr_get_phone_code"));
        }
    };

    @Override
    public void onTouchOutside() {
        boolean isOpen = Util.checkInputMethodVisible(getActivity(), accountEdit) || Util.checkInputMethodVisible(getActivity(), phoneEdit) || Util.checkInputMethodVisible(getActivity(), codeEdit);
        LogUtil.i("isOpen : " + isOpen);
        if (isOpen)
            Util.hideSoftInputForDialogFragment(accountEdit, getActivity());
        else
            dismiss();

    }

    @Override
    public void onDetachedFromWindow() {
        if (timer != null)
            timer.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    public void handleMessage(@NonNull UiMessageUtils.UiMessage message) {
        if (message.getId() == -983) {
            dismiss();
        }
    }

    @Override
    public void onStart() {
        onStart(SkinUtils.getWindowSize(), 0.9).setOnOutSideListener();
    }
}
