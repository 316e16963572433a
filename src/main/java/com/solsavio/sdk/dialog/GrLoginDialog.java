/*
 * Runs the account login dialog: it binds the inflated login layout, checks the typed account and
 * password, and passes them to one of two login controllers, chosen by whether the connect SDK
 * supports the third-party path. Both controllers report back through one HttpCallBack. Its
 * results all go to handleResponse, which stops the spinner, shows toasts and broadcasts a result
 * code through UiMessageUtils. The static instance field and the static history list are shared
 * across dialogs. The constructor and getInstance set the instance, dismiss and window detach
 * clear it, and setList supplies the accounts shown in the drop-down history popup.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solsavio.gamesdk.control.GrLoginControl;
import com.solsavio.sdk.BaseApi;
import com.solsavio.sdk.SkinUtils;
import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.LoginBean;
import com.solsavio.sdk.bean.LoginReturn;
import com.solsavio.sdk.common.BaseConnectSDK;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.plugin.SolsavioControl;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.SPUtil;
import com.solsavio.sdk.utils.ScreenUtils;
import com.solsavio.sdk.utils.ToastUtils;
import com.solsavio.sdk.utils.UiMessageUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Registers itself as its own key listener in initView, so the back key is routed to onKey instead
 * of the default dialog cancel.
 */
public class GrLoginDialog extends GrSmallDialog implements DialogInterface.OnKeyListener {

    private EditText accountEdit;
    private EditText pwdEdit;
    private TextView registerBtn;
    private TextView phoneRegisterBtn;
    private TextView fastRegisterBtn;
    private TextView regPhoneTv;
    private ImageView loginMore;
    private TextView loginBtn;
    private LinearLayout accountLayout;
    private PopupWindow pop;
    private LinearLayout regLayout;
    private ListView listView;
    private LoginHistoryAdapter loginHistoryAdapter;
    /**
     * Static, so the history set through setList outlives any single dialog and is read by every
     * LoginHistoryAdapter; null or empty makes the more-arrow do nothing.
     */
    private static  List<LoginBean> loginInfoList;

    /**
     * Cached field values, applied to the EditTexts in updata, so text set before the views exist
     * still appears once the dialog is built.
     */
    private String accountEditText;
    private String pwdEditText;
    /**
     * True from a valid login tap until handleResponse runs; while true, onClick ignores every
     * click, including taps on the progress overlay.
     */
    private boolean isLogining = false;
    /**
     * Cleared by dismiss and onDetachedFromWindow, so the next getInstance builds a fresh dialog
     * rather than returning a closed one.
     */
    private static GrLoginDialog instance;
    private ImageView imageRemote;
    private View loginProgress;
    private ImageView deleteAccount;
    private ImageView deletePwd;
    private CheckBox showPwd;

    /**
     * Tracks whether the popup is on screen separately from pop being non-null, because a history
     * row click hides pop but keeps the object for reuse.
     */
    private boolean isShow = false;
    private TextView forgetPwd;

    private TextView title;
    private ImageView titleIv;
    private boolean isAccountHasFocus = false;
    private ImageView backBtn;
    private TextView loginAgreement;
    private boolean isAgreeModel = false;

    public GrLoginDialog(Activity context) {
        super(context);
        instance = this;
    }

    /**
     * Lazily creates the shared dialog; when an instance already exists, the passed activity is
     * ignored and the existing dialog is returned.
     */
    public static GrLoginDialog getInstance(Activity context){
        if (instance == null){
            instance = new GrLoginDialog(context);
        }
        return instance;
    }

    @Override
    public void initView(View view){
        backBtn = (ImageView) view.findViewById(GrR.id.gr_dialog_title_bar_button_left);
        backBtn.setVisibility(View.GONE);
        title = (TextView) view.findViewById(GrR.id.gr_dialog_title_bar);
        titleIv = (ImageView) view.findViewById(GrR.id.gr_dialog_title_bar_iv);

        accountEdit = (EditText) view.findViewById(GrR.id.gr_account_login_account);
        pwdEdit = (EditText) view.findViewById(GrR.id.gr_account_login_password);
        accountEdit.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        pwdEdit.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        loginBtn = (TextView) view.findViewById(GrR.id.gr_account_login_log);
        loginBtn.setOnClickListener(this);
        phoneRegisterBtn = (TextView) view.findViewById(GrR.id.gr_account_login_reg_phone);
        phoneRegisterBtn.setOnClickListener(this);
        regPhoneTv = (TextView) view.findViewById(GrR.id.gr_account_reg_phone);
        regPhoneTv.setOnClickListener(this);

        registerBtn = (TextView) view.findViewById(GrR.id.gr_account_login_reg);
        registerBtn.setOnClickListener(this);

        fastRegisterBtn = (TextView) view.findViewById(GrR.id.gr_account_login_fastreg);
        fastRegisterBtn.setOnClickListener(this);

        loginMore = (ImageView) view.findViewById(GrR.id.gr_account_login_more);
        loginMore.setOnClickListener(this);

        forgetPwd = (TextView) view.findViewById(GrR.id.gr_login_forget_password);
        forgetPwd.setOnClickListener(this);

        accountLayout = (LinearLayout) view.findViewById(GrR.id.gr_account_layout);

        regLayout = (LinearLayout) view.findViewById(GrR.id.gr_reg_layout);

        imageRemote = (ImageView) view.findViewById(GrR.id.gr_login_remote);
        loginProgress = view.findViewById(GrR.id.gr_login_progress);
        loginProgress.setOnClickListener(this);
        loginProgress.setVisibility(View.GONE);
        loginProgress.setOnClickListener(this);

        deleteAccount = (ImageView) view.findViewById(GrR.id.gr_login_del_account);
        deleteAccount.setOnClickListener(this);

        deletePwd = (ImageView) view.findViewById(GrR.id.gr_login_del_password);
        deletePwd.setOnClickListener(this);

        loginAgreement = (TextView) view.findViewById(GrR.id.gr_tv_login_agreement);
        loginAgreement.setOnClickListener(this);

        // Outside taps must not close the login dialog; onTouchOutside only hides the keyboard,
        // and the back key is handled by onKey.
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);

        setLoginAgreementText();
    }

    //实现文字部分颜色改变及点击跳转
    private void setLoginAgreementText() {
        // The text is 14 characters long. Span 5 to 9 covers the four characters of the
        // user-agreement phrase (indices 5 to 8), and span 10 to 14 covers the privacy phrase
        // (indices 10 to 13). Index 9, the joining character, stays plain.
        SpannableStringBuilder loginAgreementSpan = new SpannableStringBuilder();
        loginAgreementSpan.append("阅读并同意用户协议和隐私协议");

        loginAgreementSpan.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
                // Link colour follows the skin type: types 0, 2 and 3 each have a colour, and any
                // other type falls back to the type 0 colour.
                if (SkinUtils.getSkinType() == 0) {
                    ds.setColor(Color.parseColor("#C81E28"));
                }else if(SkinUtils.getSkinType() == 2){
                    ds.setColor(Color.parseColor("#ff0036"));
                }else if (SkinUtils.getSkinType() == 3){
                    ds.setColor(Color.parseColor("#5480ca"));
                }else {
                    ds.setColor(Color.parseColor("#C81E28"));
                }
            }
            @Override
            public void onClick(View widget) {
                // Opens the agreement dialog with type 1 for the first link; the second span
                // passes 2.
                new GrRegisterAgreementDialog(GrLoginDialog.this.getActivity(),1,null).show();
            }
        },5, 9, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        loginAgreementSpan.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
                if (SkinUtils.getSkinType() == 0) {
                    ds.setColor(Color.parseColor("#C81E28"));
                }else if(SkinUtils.getSkinType() == 2){
                    ds.setColor(Color.parseColor("#ff0036"));
                }else if (SkinUtils.getSkinType() == 3){
                    ds.setColor(Color.parseColor("#5480ca"));
                }else {
                    ds.setColor(Color.parseColor("#C81E28"));
                }
            }
            @Override
            public void onClick(View widget) {
                new GrRegisterAgreementDialog(GrLoginDialog.this.getActivity(),2,null).show();
            }
        },10, 14, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        loginAgreement.setText(loginAgreementSpan);
        // Without LinkMovementMethod the TextView would not forward taps to the ClickableSpans, so
        // neither link would open.
        loginAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void checkPhoneRegState(){
        // A true flag shows the single phone-register link and hides the register row; false does
        // the reverse, so only one of the two entry points is visible.
        boolean regState = SPUtil.getBoolValue("REGISTER_PHONE_STATE");
        regPhoneTv.setVisibility(regState?View.VISIBLE:View.GONE);
        regLayout.setVisibility(regState?View.GONE:View.VISIBLE);
    }

    @Override
    public void updata(View view) {
        checkPhoneRegState();
        title.setText(GrRUtil.string("gr_login_title"));
        titleIv.setImageResource(GrRUtil.drawable("gr_login_title"));
        // Applies any text cached by setAccountText or setPasswordText before the views existed.
        accountEdit.setText(accountEditText);
        pwdEdit.setText(pwdEditText);
        accountEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v,boolean hasFocus) {
                String account = accountEdit.getText().toString();
                // Any focus change on either field closes the history popup and sets pop to null,
                // so the next more-arrow tap builds a new popup.
                closePopWindow();
                if (hasFocus){
                    // The clear icon appears only when the field gains focus while it already
                    // holds text; losing focus always hides it.
                    if (account != null && !account.equals("")){
                        deleteAccount.setVisibility(View.VISIBLE);
                    }
                    isAccountHasFocus = true;
                }else {
                    deleteAccount.setVisibility(View.GONE);
                    isAccountHasFocus = false;
                }
            }
        });

        pwdEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v,boolean hasFocus) {
                String pwd = pwdEdit.getText().toString();
                closePopWindow();
                if (hasFocus){
                    if (pwd != null && !pwd.equals("")){
                        deletePwd.setVisibility(View.VISIBLE);
                    }
                }else {
                    deletePwd.setVisibility(View.GONE);
                }
            }
        });

        // The gr_cbox_showpwd checkbox acts as the agreement tick that onClick requires before
        // logging in.
        showPwd = (CheckBox) view.findViewById(GrR.id.gr_cbox_showpwd);

        isAgreeModel = SPUtil.getBoolValue("REGISTER_PROTOCOL_STATE");
        // When the protocol flag is set, the box is unchecked on each update, so the user has to
        // tick it again before a login is accepted.
        if (isAgreeModel){
            showPwd.setChecked(false);
        }
    }

    @Override
    public void onClick(View v) {
        // A request is already in flight, so further clicks are dropped until handleResponse
        // resets the flag.
        if (isLogining) {
            return ;
        }

        if(v == loginBtn){
            List<EditText> editTextList = new ArrayList<EditText>(Arrays.asList(accountEdit,pwdEdit));
            hideSoftInput(getActivity(),editTextList);
            // Behaviour event 9 is uploaded on every login tap, before the agreement and input
            // checks, so it is sent even when the login is then refused.
            BaseApi.getInstance().uploadSDKBehavior(9);

            // Refuses to log in until the checkbox is ticked; isLogining is still false here, so
            // the user can tick it and tap again.
            if (!showPwd.isChecked()){
                ToastUtils.toastShow(GrRUtil.string("gr_user_agreement_right"));
                return;
            }

            // Set before validation so a second tap during the check is ignored; the else branch
            // below resets it when the input is rejected.
            isLogining = true;
            String account = accountEdit.getText().toString();
            String pwd = pwdEdit.getText().toString();
            closePopWindow();

            if (checkLoginInputText(account, pwd)){
                loginProgress.setVisibility(View.VISIBLE);
                Animation mAnim = AnimationUtils.loadAnimation(getActivity(), GrR.anim.gr_login_anim);
                mAnim.setInterpolator(new LinearInterpolator());
                imageRemote.startAnimation(mAnim);
                // onFailure is mapped to -999, the network-error case; onResponse expects an
                // Integer payload and passes it straight to handleResponse.
                HttpCallBack callBack = new HttpCallBack() {
                    @Override
                    public void onFailure(int errorCode, String errorString) {
                        handleResponse(-999);
                    }

                    @Override
                    public void onResponse(int code, Object response) {
                        handleResponse((Integer) response);
                    }

                };
                // On the third-party path the platform's login starts the ball GrBaseUtil picks and
                // saves the history account.
                if (BaseConnectSDK.getInstance().isSupportThird()) {
                    GrLoginControl.getInstance().startLogin(getActivity(), Constants.START_LOGIN, account, pwd, callBack);
                } else {
                    SolsavioControl.getInstance().startLogin(getActivity(), Constants.START_LOGIN, account, pwd, callBack);
                }
            }else {
                // Validation failed and no request was sent, so the guard is released here,
                // because handleResponse will not run.
                isLogining = false;
            }
        }else if(v == phoneRegisterBtn || v == regPhoneTv){
            new GrPhoneRegisterDialog(getActivity()).show();
            // Each navigation branch opens the next dialog before dismissing this one, and dismiss
            // clears the shared instance.
            dismiss();
        }else if (v == registerBtn) {
            new GrRegisterDialog(getActivity()).show();
            dismiss();
        }else if (v == fastRegisterBtn) {
            new GrRegisterDialog(getActivity(),1).show();
            dismiss();
        }else if (v == loginProgress) {
            // Tapping the progress overlay only hides the spinner; it does not cancel the request
            // already sent.
            imageRemote.clearAnimation();
            loginProgress.setVisibility(View.GONE);
        } else if (v == loginMore) {
            clickLoginMore();
        } else if (v == forgetPwd){
            BaseApi.getInstance().uploadSDKBehavior(11);
            new GrForgetPwdDialog(getActivity()).show();
            dismiss();
        } else if (v == deleteAccount){
            // Clearing the account also clears the password, since a stored password belongs to
            // the account it was filled with.
            accountEdit.setText("");
            pwdEdit.setText("");
            deleteAccount.setVisibility(View.GONE);
        }else if (v == deletePwd){
            pwdEdit.setText("");
            deletePwd.setVisibility(View.GONE);
        }else {
            LogUtil.i("onClick default");
        }
    }

    private void clickLoginMore() {
        // With no history there is nothing to list, so the arrow does nothing.
        if (loginInfoList == null || loginInfoList.size() < 1){
            return;
        }
        // Three states: no popup builds one (reusing the adapter and list view if they exist), a
        // visible popup is hidden, and a hidden but kept popup is shown again.
        if (pop == null) {
            if (loginHistoryAdapter == null) {
                loginHistoryAdapter = new LoginHistoryAdapter();
                listView = new ListView(getActivity());
                listView.setDivider(getDrawable(GrR.color.gr_white));
                listView.setDividerHeight(ScreenUtils.dip2px(getActivity(), 1));
                listView.setAdapter(loginHistoryAdapter);
            }
            int height;
            // Five or more accounts cap the list at 100dp so it scrolls; for example, 5 entries
            // give a 100dp box, while 3 entries wrap to their own height.
            if (loginInfoList.size() > 4) {
                height = ScreenUtils.dip2px(getActivity(), 100);
            } else {
                height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            // The popup width follows accountLayout, so it must already be laid out; a width of 0 is
            // taken before first layout.
            pop = new PopupWindow(listView, accountLayout.getWidth(),
                    height);
            pop.setFocusable(true);
            pop.showAsDropDown(accountLayout);
            isShow = true;
        } else if (pop != null && isShow) {
            pop.dismiss();
            isShow = false;
        } else if (pop != null && isShow == false) {
            pop.showAsDropDown(accountLayout);
            isShow = true;
        }
    }

    /**
     * The account needs at least 4 characters and the password at least 6. For example, "abc"
     * fails on the account and shows that toast; "abcd" with "12345" fails on the password.
     */
    public boolean checkLoginInputText(String account,String pwd) {
        if (account == null || account.length() < 4) {
            ToastUtils.toastShow(GrR.string.gr_grAcount_check);
            return false;
        } else if (pwd == null || pwd.length() < 6) {
            ToastUtils.toastShow(GrR.string.gr_password_null);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Null is ignored and keeps the previous cached value. The text is always cached, and it is
     * written to the field at once only if initView has already run.
     */
    public void setAccountText(String text){
        if (text == null){
            return;
        }
        accountEditText = text;
        if (accountEdit != null){
            accountEdit.setText(accountEditText);
        }
    }

    public void setPasswordText(String text){
        if (text == null){
            return;
        }
        pwdEditText = text;
        if (pwdEdit != null){
            pwdEdit.setText(pwdEditText);
        }
    }

    /**
     * Maps login result codes to UI feedback and a broadcast code: -998 gives -4, -995 gives -995,
     * -999 gives -3, and -997, -996 and unknown codes leave the default -100.
     */
    public void handleResponse(int response){
        int msg = -100;
        switch (response) {
            case -998:// 登录异常
                loginFail();
                msg = -4;
                break;
            case -995:// 登录成功
                dismiss();
                LogUtil.i("GrLoginDialog handleResponse GrCode.LOGIN_SUCCESS");
                // On success the dialog is dismissed first, which uploads event 4 and clears the
                // shared instance, before the progress view is hidden.
                msg = -995;
                loginProgress.setVisibility(View.GONE);
                // With the bind-phone gift rule on, a session whose bind flag is not "1" gets the
                // gift tips dialog after login.
                if (SPUtil.getBoolValue("GAME_BIND_PHONE_GIFT_RULE")){
                    if (!GrBaseInfo.getInstance().getSessionObj().getBindPhone().equals("1")){
                        GrBindPhoneGiftTipsDialog.getInstance(getActivity()).show();
                    }
                }
                break;
            case -999:// 网络异常
                imageRemote.clearAnimation();
                loginProgress.setVisibility(View.GONE);
                ToastUtils.toastShow(GrR.string.gr_network_error);
                msg = -3;
                break;
            case -997:
                imageRemote.clearAnimation();
                loginProgress.setVisibility(View.GONE);
                ToastUtils.toastShow(GrR.string.gr_error_parameters);
                // -997 and -996 only stop the spinner and toast, so the broadcast still carries
                // the -100 default.
                break;
            case -996:
                imageRemote.clearAnimation();
                loginProgress.setVisibility(View.GONE);
                ToastUtils.toastShow(GrR.string.gr_input_form_error);
                break;
            default:
                break;
        }
        // Reset for every code, including unknown ones, so the dialog never stays locked after a
        // response.
        isLogining = false;
        LogUtil.i("GrLoginDialog UiMessageUtils.getInstance().send : "+msg);
        UiMessageUtils.getInstance().send(msg);
    }

    /**
     * Shows the server message from the current session when one exists, otherwise the return
     * code. A null session only stops the spinner and shows no toast.
     */
    private void loginFail() {
        LoginReturn sessionObj = GrBaseInfo.getInstance().getSessionObj();
        imageRemote.clearAnimation();
        loginProgress.setVisibility(View.GONE);
        if (sessionObj != null) {
            if (sessionObj.getMsg() != null) {
                ToastUtils.toastShow(sessionObj.getMsg());
            } else {
                ToastUtils.toastShow("错误码 : " + sessionObj.getRet());
            }
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the key release is acted on and consumed, so one back press triggers a single SDK
        // exit call with argument 1.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            SolsavioControl.getInstance().sdkExit(getActivity(), 1);
            return true;
        }
        return false;
    }

    @Override
    public void dismiss() {
        BaseApi.getInstance().uploadSDKBehavior(4);
        // Clearing before super.dismiss means a getInstance call made during dismissal already
        // gets a new dialog.
        instance = null;
        super.dismiss();
    }

    @Override
    public void onDetachedFromWindow() {
        // Also cleared on detach, so a dialog removed without dismiss is not handed out again.
        instance = null;
        super.onDetachedFromWindow();
    }

    /**
     * Unlike a row click, this drops the popup object, so the next more-arrow tap rebuilds it at
     * the current account layout width.
     */
    private void closePopWindow(){
        if (isShow && pop != null){
            pop.dismiss();
            pop = null;
            isShow = false;
        }
    }

    @Override
    public void show() {
        // Behaviour event 3 is uploaded after the dialog is shown, pairing with event 4 in
        // dismiss.
        super.show();
        BaseApi.getInstance().uploadSDKBehavior(3);
    }

    @Override
    public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(GrR.layout.gr_login, null);
    }

    @Override
    public void onStart() {
        // Sizes the dialog from the skin's window size with a factor of 0.9 and enables
        // outside-touch callbacks, which reach onTouchOutside.
        onStart(SkinUtils.getWindowSize(),0.9)
                .setOnOutSideListener();
    }

    @Override
    public void onTouchOutside() {
        // Outside taps only hide the soft keyboard for both fields.
        List<EditText> editTextList = new ArrayList<EditText>(Arrays.asList(accountEdit,pwdEdit));
        hideSoftInput(getActivity(),editTextList);
    }

    public void setList(List<LoginBean>  loginInfoList){
        GrLoginDialog.loginInfoList = loginInfoList;
    }

    /**
     * Inner class that reads the static loginInfoList and the dialog's fields directly, so every
     * row reflects the current list and the current account text.
     */
    class LoginHistoryAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public LoginHistoryAdapter() {
            inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
            LogUtil.i("loginInfoList size:"+loginInfoList.size());
        }

        @Override
        public int getCount() {
            // The list is read live, so a setList call after the adapter exists changes the count
            // on the next refresh.
            return loginInfoList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LogUtil.i("getView position:"+position);
            // Each LoginBean gives the account name via getU and the password via getP; both are
            // captured for the row's click handler.
            final String name = loginInfoList.get(position).getU();
            final String password = loginInfoList.get(position).getP();

            Holder holder = null;
            View v = convertView;
            // Recycled rows reuse the Holder stored in the tag; only new rows inflate the layout.
            if (v == null) {
                v = inflater.inflate(
                        GrR.layout.gr_login_history_popup, null);
                holder = new Holder();
                holder.view = (TextView) v
                        .findViewById(GrR.id.gr_history_account);
                holder.image = (ImageView) v
                        .findViewById(GrR.id.gr_account_is_select);
                v.setTag(holder);
            }else {
                holder = (Holder) convertView.getTag();
            }
            if (holder != null) {
                // The row and its child views take the position as their id, so ids repeat across
                // popups and follow the row when it is recycled.
                v.setId(position);
                holder.setId(position);
                holder.view.setText(name);
                String inputAccount = accountEdit.getText().toString();
                // The check mark shows on the row whose name equals the current account text
                // exactly, including case.
                if (name.equals(inputAccount)){
                  holder.image.setVisibility(View.VISIBLE);
                }else {
                    holder.image.setVisibility(View.GONE);
                }
                holder.view.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Hides the popup but keeps pop, so the more-arrow can show it again.
                        // isShow is set false to match, and notifyDataSetChanged moves the check
                        // mark to the chosen account.
                        pop.dismiss();
                        accountEdit.setText(name);
                        pwdEdit.setText(password);
                        isShow = false;
                        loginHistoryAdapter.notifyDataSetChanged();//刷新
                    }
                });
            }
            return v;
        }

        class Holder {
            TextView view;
            ImageView image;

            /**
             * Gives the text and the check image the same id as their row position.
             */
            void setId(int position) {
                view.setId(position);
                image.setId(position);
            }
        }
    }
}
