/*
 * Phone-number login dialog that either requests an SMS code or signs in with the phone number and
 * code. onClick validates the input. A code request goes through LoginService with this dialog as
 * the HttpCallBack, and a 60-second CountDownTimer locks the request button meanwhile. A login
 * builds a JSON payload and hands it to GrSDK, and the one-shot token callback completes the
 * login. dismiss reopens the account-selection dialog unless dismissType was set to 1.
 */
package com.solsavio.gamesdk.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsavio.gamesdk.base.GRR;
import com.solsavio.gamesdk.control.GrControlCenter;
import com.solsavio.gamesdk.control.GrLoginControl;
import com.solsavio.sdk.SkinUtils;
import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.bean.CommenHttpResult;
import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.GrTokenBean;
import com.solsavio.sdk.bean.LoginBean;
import com.solsavio.sdk.bean.RegisterBean;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.common.GrConnectSDK;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.dialog.GrRegisterAgreementDialog;
import com.solsavio.sdk.dialog.GrSmallDialog;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.pluginInterface.GRAddNewCallBack;
import com.solsavio.sdk.service.GRVerifyService;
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
import java.util.List;

import org.json.JSONObject;

/**
 * Receives both the agreement-dialog callback and the HTTP results for its own SMS-code requests.
 */
public class GrSmsLoginDialog extends GrSmallDialog implements GrRegisterAgreementDialog.AgreementCallback, HttpCallBack {
    private TextView title;
    private TextView confirmBtn;
    private ImageView backBtn;
    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView agreementBtn;
    private CheckBox cbAgreement;
    private ImageView titleIv;
    private TextView accountPwBtn;
    private WeakReference<TextView> weakText;
    private TextView phoneBtn;
    /**
     * When this is 1, dismiss skips reopening the account-selection list. It is set after a
     * successful token login or when switching to password login.
     */
    private int dismissType = 0;
    private boolean isAgreeModel = false;
    /**
     * Controls the login gate: when false, confirm shows the agreement toast and stops. It starts
     * true and the agreement checkbox listener keeps it in step with the box.
     */
    private boolean isAgreement = true;

    public GrSmsLoginDialog(Activity context) {
        super(context);
    }

    @Override
    public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
        getWindow().setWindowAnimations(GrR.style.gr_dialogWindowAnim);
        return inflater.inflate(GRR.layout.solsavio_phone_register, null);
    }

    @Override
    public void initView(View mainView) {
        this.title = (TextView) mainView.findViewById(GrR.id.gr_dialog_title_bar);
        titleIv = (ImageView) mainView.findViewById(GrR.id.gr_dialog_title_bar_iv);
        phoneEdit = (EditText) mainView.findViewById(GrR.id.gr_register_phone_dialog);
        codeEdit = (EditText) mainView.findViewById(GrR.id.gr_code_register_dialog);
        codeEdit.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        cbAgreement = (CheckBox) mainView.findViewById(GrR.id.gr_cbox_register_agreement);
        agreementBtn = (TextView) mainView.findViewById(GrR.id.gr_tv_register_agreement);
        agreementBtn.setOnClickListener(this);

        backBtn = (ImageView) mainView.findViewById(GrR.id.gr_dialog_title_bar_button_left);
        phoneBtn = (TextView) mainView.findViewById(GrR.id.gr_getcode_register_dialog);
        confirmBtn = (TextView) mainView.findViewById(GrR.id.gr_account_register_log_dialog);
        accountPwBtn = (TextView) mainView.findViewById(GRR.id.solsavio_account_password_login);
        backBtn.setOnClickListener(this);
        phoneBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        accountPwBtn.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
        setLoginAgreementText();
        // The countdown timer reaches the code button only through this reference. It is assigned
        // here, after the timer field has already been created.
        weakText = new WeakReference<>(phoneBtn);
    }
    /**
     * 设置登陆协议文字颜色及位置；
     */
    private void setLoginAgreementText() {
        // Marks two clickable ranges in the notice: indices 16 to 20 cover the four characters of
        // the user-agreement title and 21 to 25 the privacy title. Changing the text means
        // recomputing these offsets.
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("新手机号将自动注册,已阅读并同意用户协议和隐私协议");
        // Tapping the first span opens the agreement dialog with type 1. Its colour follows the
        // skin type, and any type other than 2 or 3 falls back to the type 0 colour.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint textPaint) {
                textPaint.setUnderlineText(false);
                if (SkinUtils.getSkinType() == 0){
                    textPaint.setColor(Color.parseColor("#C81E28"));
                }else if (SkinUtils.getSkinType() == 2){
                    textPaint.setColor(Color.parseColor("#ff0036"));
                }else if (SkinUtils.getSkinType() == 3){
                    textPaint.setColor(Color.parseColor("#5480ca"));
                }else {
                    textPaint.setColor(Color.parseColor("#C81E28"));
                }
            }

            @Override
            public void onClick(View view) {
                GrRegisterAgreementDialog agreementDialog = new GrRegisterAgreementDialog(getActivity(), 1, null);
                agreementDialog.show();
            }
        }, 16, 20, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Same styling as the first span. Tapping it opens the agreement dialog with type 2.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint textPaint) {
                textPaint.setUnderlineText(false);
                if (SkinUtils.getSkinType() == 0){
                    textPaint.setColor(Color.parseColor("#C81E28"));
                }else if (SkinUtils.getSkinType() == 2){
                    textPaint.setColor(Color.parseColor("#ff0036"));
                }else if (SkinUtils.getSkinType() == 3){
                    textPaint.setColor(Color.parseColor("#5480ca"));
                }else {
                    textPaint.setColor(Color.parseColor("#C81E28"));
                }
            }
            @Override
            public void onClick(View view) {
                new GrRegisterAgreementDialog(getActivity(), 2, null).show();
            }
        }, 21, 25, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        agreementBtn.setText(spannableString);
        // LinkMovementMethod is what makes the ClickableSpans respond to taps inside the TextView.
        agreementBtn.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void updata(View mainView) {
        title.setText(GrRUtil.string("solsavio_phone_reg"));
        titleIv.setImageResource(GrRUtil.drawable("gr_sms_login_title"));
        cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                isAgreement = isChecked;
            }
        });
        // If the stored REGISTER_PROTOCOL_STATE flag is true, the box starts unchecked and
        // isAgreement becomes false, so the user must tick it before logging in. Otherwise the
        // default true is kept.
        isAgreeModel = SPUtil.getBoolValue("REGISTER_PROTOCOL_STATE");
        if (isAgreeModel) {
            isAgreement = !isAgreeModel;
            cbAgreement.setChecked(isAgreement);
        }
        // Every key event hides the progress dialog. A back-key release also sends -1 through
        // exitRegister. Returning false leaves the event unconsumed for normal dialog handling.
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog,
                                 int keyCode, KeyEvent event) {
                DialogHelper.hideProgressDialog();
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    exitRegister();
                }
                return false;
            }
        });
    }

    /**
     * Back leaves dismissType at 0, so dismissing returns to the saved-account list. The
     * password-login branch sets it to 1 and opens the login dialog instead.
     */
    @Override
    public void onClick(View v) {
        if (v == backBtn) {
            dismiss();
        } else if (v == phoneBtn) {
            String phone = phoneEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.toastShow(GrRUtil.string("gr_phone_not_null"));
                return;
            }
            if (!CheckPhoneUtils.isPhoneLegal(phone)) {
                ToastUtils.toastShow(GrRUtil.string("gr_phone_format_error"));
                return;
            }
            // The countdown starts and the button is disabled before the request goes out.
            // smsLoginCodeResult restores the button if the request fails or is rejected.
            timer.start();
            phoneBtn.setEnabled(false);
            if (SkinUtils.getSkinType() == 0){
                phoneBtn.setBackground(getActivity().getDrawable(GrR.drawable.gr_btn_code_press));
            }
            toSmsLogin(phone, null, 1);
        } else if (v == confirmBtn) {
            String phone = phoneEdit.getText().toString().trim();
            String code = codeEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.toastShow(GrRUtil.string("gr_error_phone_input"));
                return;
            }
            if (TextUtils.isEmpty(code)) {
                ToastUtils.toastShow(GrRUtil.string("gr_code_not_null"));
                return;
            }
            if (!isAgreement){
                ToastUtils.toastShow(GrRUtil.string("gr_user_agreement_right"));
                return;
            }
            toSmsLogin(phone, code, 2);
        } else if (v == accountPwBtn) {
            dismissType = 1;
            GrControlCenter.getInstance().callbackLoginDialog(getActivity());
            dismiss();
        }
    }
    /**
     * 请求验证码（cmdId 为 1），或用验证码登录
     *
     * @param phone
     */
    private void toSmsLogin(String phone, String code, int cmdId) {
        // A cmdId of 1 sends the code request, whose result comes back to this dialog's onResponse
        // or onFailure. Any other value performs the login with the code.
        if (cmdId == 1) {
            DialogHelper.showProgressDialog(getActivity(), GrR.style.gr_LoginDialog,
                    getContext().getString(GrR.string.gr_progress_wait));
            LoginService.getInstance().smsLoginCode(Constants.SMS_LOGIN_CODE, phone, this);
        } else {
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.toastShow(GrRUtil.string("gr_phone_not_null"));
                return;
            }
            if (!CheckPhoneUtils.isPhoneLegal(phone)) {
                ToastUtils.toastShow(GrRUtil.string("gr_phone_format_error"));
                return;
            }
            // The token callback is registered before onLoginPwdResult is called. Each outcome
            // hides the progress dialog and sets the callback back to null, so it fires for this
            // login only.
            GrSDK.getInstance().setSDKTokenCallBack(new GRAddNewCallBack.GetTokenData() {
                @Override
                public void onGetTokenData(String data) {
                    LogUtil.i("sms request gettoken success");
                    // dismissType is set to 1 before dismissing, so a successful login does not
                    // reopen the account-selection list. The parsed token's username and password
                    // are then passed to loginResult.
                    dismissType = 1;
                    dismiss();
                    DialogHelper.hideProgressDialog();
                    GrTokenBean tokenBean =  GRVerifyService.getInstance().parseThirdAuthResult(data);
                    GrConnectSDK.getInstance().thirdLoginReturn(tokenBean);
                    GrLoginControl.getInstance().loginResult(GrBaseInfo.getInstance().getSessionObj(),tokenBean.getUsername(),tokenBean.getPasswd());
                    GrSDK.getInstance().setSDKTokenCallBack(null);
                }

                @Override
                public void onGetTokenFail(String msg) {
                    DialogHelper.hideProgressDialog();
                    GrSDK.getInstance().setSDKTokenCallBack(null);
                }
            });
            // For a login, the progress dialog uses the SDK context rather than this dialog's
            // activity.
            DialogHelper.showProgressDialog(GrSDK.getInstance().getContext(), "正在进入游戏,请稍后...");
            String data = getThirdToken(phone, code);
            GrSDK.getInstance().onLoginPwdResult(data, GrSDK.getInstance().getContext());
        }
    }
    /**
     * @return 第三方平台需要的数据data
     */
    public String getThirdToken(String phone, String code) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("platflag", "1");
            jsonObject.put("getpwd", 1);
            jsonObject.put("uuid", Util.getDeviceParams());
            jsonObject.put("agent_id", GrBaseInfo.getInstance().getAgentId());
            jsonObject.put("site_id", GrBaseInfo.getInstance().getSiteId());
            jsonObject.put("game_id", GrBaseInfo.getInstance().getAppId());
            jsonObject.put("channelKey", "Smssdk");
            jsonObject.put("ServerVerification", 1);
            jsonObject.put("phone_code", code);
            jsonObject.put("phone_number", phone);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Both fields are cleared and any running countdown is cancelled. Unless dismissType is 1, the
     * dialog rebuilds the account-selection dialog from the current login history.
     */
    @Override
    public void dismiss() {
        phoneEdit.setText("");
        codeEdit.setText("");
        if (timer != null) {
            timer.cancel();
        }
        if (dismissType != 1) {
            List<LoginBean> allHistoryList = GrLoginControl.getInstance().getHistoryList();
            GrLoginControl.getInstance().createSelectAccountDialog(getActivity(), allHistoryList);
        }
        super.dismiss();
    }

    /**
     * A null result means the network failed. Calling onFinish by hand after cancel restores the
     * button at once, because a cancelled timer does not run onFinish by itself.
     */
    private void smsLoginCodeResult(CommenHttpResult commenHttpResult) {
        DialogHelper.hideProgressDialog();
        if (commenHttpResult == null) {
            ToastUtils.toastShow(GrR.string.gr_network_error);
            timer.cancel();
            timer.onFinish();
            return;
        }
        if (commenHttpResult.getRet() == 1) {
            ToastUtils.toastShow(GrRUtil.string("gr_sended_phone_code"));
        } else {
            timer.cancel();
            phoneBtn.setEnabled(true);
            if (SkinUtils.getSkinType() == 0) {
                phoneBtn.setBackground(getActivity().getDrawable(GrR.drawable.gr_btn_code_nom));
            }
            phoneBtn.setText(GrRUtil.string("gr_get_phone_code"));
            if (!TextUtils.isEmpty(commenHttpResult.getMsg())) {
                ToastUtils.toastShow(commenHttpResult.getMsg());
            }
        }
    }

    /**
     * Unlike most dialogs, an outside tap here never dismisses. It only hides the soft keyboard
     * when either field has it open.
     */
    @Override
    public void onTouchOutside() {
        boolean isOpen = false;
        if (Util.checkInputMethodVisible(getActivity(), phoneEdit)
                || Util.checkInputMethodVisible(getActivity(), codeEdit)) {
            isOpen = true;
        }
        LogUtil.i("isOpen : " + isOpen);
        if (isOpen) {
            Util.hideSoftInputForDialogFragment(phoneEdit, getActivity());
        }
    }

    @Override
    public void onStart() {
        onStart(SkinUtils.getWindowSize(), 0.9).setOnOutSideListener();
    }

    /**
     * Counts down 60 seconds in one-second ticks. For example, at 42,000 ms left the button reads
     * "42秒后重试". onFinish re-enables the button and restores its label and, for skin type 0, its
     * normal background.
     */
    CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            weakText.get().setText((millisUntilFinished / 1000) + "秒后重试");
        }

        @Override
        public void onFinish() {
            weakText.get().setEnabled(true);
            if (SkinUtils.getSkinType() == 0) {
                weakText.get().setBackground(getActivity().getDrawable(GrR.drawable.gr_btn_code_nom));
            }
            weakText.get().setText(GrRUtil.string("gr_get_phone_code"));
        }
    };

    @Override
    public void onDetachedFromWindow() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void callback(boolean status) {
        isAgreeModel = !status;
        cbAgreement.setChecked(status);
    }

    /**
     * Forwards the result code and bean through UiMessageUtils. exitRegister uses it to send -1
     * with no bean.
     */
    private void callRegisterListener(int resultCode, RegisterBean registerBean) {
        UiMessageUtils.getInstance().send(resultCode, registerBean);
    }

    private void exitRegister() {
        callRegisterListener(-1, null);
    }

    /**
     * This dialog handles results only for SMS_LOGIN_CODE requests and ignores any other command
     * id. A failure is passed on as a null result.
     */
    @Override
    public void onFailure(int cmdId, String result) {
        if (cmdId == Constants.SMS_LOGIN_CODE) {
            smsLoginCodeResult(null);
        }
    }

    @Override
    public void onResponse(int cmdId, Object result) {
        if (cmdId == Constants.SMS_LOGIN_CODE) {
            smsLoginCodeResult((CommenHttpResult) result);
        }
    }
}
