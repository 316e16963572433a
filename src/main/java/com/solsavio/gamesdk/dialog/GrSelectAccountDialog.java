/*
 * Shows a login dialog for a saved account. The account field can be prefilled through
 * setAccountText, and the password is held only in memory, set by setPasswordText or by a history
 * pick. The login button sends both to GrLoginControl once the agreement checkbox and the length
 * checks pass. The static history list from setList feeds a dropdown PopupWindow whose rows
 * rewrite the account and password. Results come back through handleResponse, which stops the
 * spinner, maps the status to a code for UiMessageUtils and clears the isLogining guard that
 * blocks every click in between.
 */
package com.solsavio.gamesdk.dialog;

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

import com.solsavio.gamesdk.GrPlatform;
import com.solsavio.gamesdk.base.GRR;
import com.solsavio.gamesdk.control.GrLoginControl;
import com.solsavio.sdk.BaseApi;
import com.solsavio.sdk.SkinUtils;
import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.LoginBean;
import com.solsavio.sdk.bean.LoginReturn;
import com.solsavio.sdk.bean.RegisterBean;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.dialog.GrBindPhoneGiftTipsDialog;
import com.solsavio.sdk.dialog.GrRegisterAgreementDialog;
import com.solsavio.sdk.dialog.GrSmallDialog;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.plugin.SolsavioFastAuth;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.SPUtil;
import com.solsavio.sdk.utils.ScreenUtils;
import com.solsavio.sdk.utils.ToastUtils;
import com.solsavio.sdk.utils.UiMessageUtils;
import com.solsavio.sdk.utils.Util;

import java.util.List;

/**
 * 登录Dialog
 */

public class GrSelectAccountDialog extends GrSmallDialog implements DialogInterface.OnKeyListener {

    /**
     * Most recently constructed dialog; the constructor overwrites it even when getInstance is
     * bypassed, and dismiss resets it to null so the next getInstance builds a new one.
     */
    private static GrSelectAccountDialog instance;
    /**
     * Set when a login request starts and cleared in handleResponse or when the input checks fail;
     * while true, onClick ignores every view.
     */
    private boolean isLogining = false;
    /**
     * Tracks whether pop is currently showing, so clickLoginMore can toggle it and closePopWindow
     * knows whether to dismiss it.
     */
    private boolean isShow = false;
    /**
     * Loaded from the REGISTER_PROTOCOL_STATE preference in updata.
     */
    private boolean isAgreeModel = false;
    /**
     * Account-history dropdown; created lazily by clickLoginMore and set back to null by
     * closePopWindow, while the adapter and list view are kept for reuse.
     */
    private PopupWindow pop;
    private ImageView backBtn;
    private TextView title;
    private ImageView titleIv;
    private EditText accountEdit;
    private TextView loginButton;
    private TextView otherAccountLogin;
    private ImageView loginMore;
    private ImageView deleteAccount;
    private LoginHistoryAdapter adapter;
    /**
     * Agreement checkbox, looked up in updata rather than initView; onClick requires it to be
     * checked before logging in.
     */
    private CheckBox showPassWordCB;
    private LinearLayout accountLayout;
    private View loginProgress;
    private ImageView imageRemote;
    private ListView listView;
    /**
     * Pending account text, applied to accountEdit in updata so a name set before the layout
     * exists is not lost.
     */
    private String accountEditText;
    /**
     * Password used for login; no input field writes it, only setPasswordText and a history row
     * click.
     */
    private String passwordEditText;
    /**
     * Static, so the history list is shared by every dialog instance; clickLoginMore does nothing
     * while it is null or empty.
     */
    private static List<LoginBean> loginInfoList;
    private TextView loginAgreement;

    /**
     * Registers the new dialog as the shared instance, replacing any earlier one.
     */
    public GrSelectAccountDialog(Activity context) {
        super(context);
        instance = this;
    }

    public static GrSelectAccountDialog getInstance(Activity context) {
        if (instance == null) {
            instance = new GrSelectAccountDialog(context);
        }
        return instance;
    }

    @Override
    public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
        View rootView = inflater.inflate(GRR.layout.solsavio_select_account, null);
        LogUtil.i("onCreate");
        return rootView;
    }

    @Override
    public void initView(View v) {
        backBtn = (ImageView) v.findViewById(GrR.id.gr_dialog_title_bar_button_left);
        title = (TextView) v.findViewById(GrR.id.gr_dialog_title_bar);
        titleIv = (ImageView) v.findViewById(GrR.id.gr_dialog_title_bar_iv);
        accountEdit = (EditText) v.findViewById(GrR.id.gr_account_login_account);
        accountEdit.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        loginButton = (TextView) v.findViewById(GrR.id.gr_account_login_log);
        otherAccountLogin = (TextView) v.findViewById(GRR.id.solsavio_other_account_login_log);
        loginMore = (ImageView) v.findViewById(GrR.id.gr_account_login_more);
        deleteAccount = (ImageView) v.findViewById(GrR.id.gr_login_del_account);
        loginAgreement = (TextView) v.findViewById(GrR.id.gr_tv_login_agreement);
        accountLayout = (LinearLayout) v.findViewById(GrR.id.gr_account_layout);
        imageRemote = (ImageView) v.findViewById(GrR.id.gr_login_remote);
        loginProgress = v.findViewById(GrR.id.gr_login_progress);

        // The back arrow is hidden but keeps its space, since INVISIBLE is used rather than GONE;
        // the Back key is handled by onKey instead.
        backBtn.setVisibility(View.INVISIBLE);
        loginProgress.setVisibility(View.GONE);
        loginButton.setOnClickListener(this);
        otherAccountLogin.setOnClickListener(this);
        loginProgress.setOnClickListener(this);
        loginMore.setOnClickListener(this);
        loginProgress.setOnClickListener(this);
        deleteAccount.setOnClickListener(this);
        loginAgreement.setOnClickListener(this);
        // Outside taps do not cancel the dialog; onTouchOutside only hides the keyboard, and the
        // key listener routes Back to onKey.
        this.setCanceledOnTouchOutside(false);
        this.setOnKeyListener(this);
        setLoginAgreementText();
    }

    /**
     * Builds the agreement sentence with two clickable spans: offsets 5 to 9 cover the user
     * agreement name and 10 to 14 the privacy agreement name, so changing the text means
     * recomputing both ranges.
     */
    private void setLoginAgreementText() {
        //设置用户协议和隐私协议
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append("阅读并同意用户协议和隐私协议");
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
                // Link color follows the skin type; types 0, 2 and 3 each pick a color, and any
                // other type falls back to the same color as type 0.
                if (SkinUtils.getSkinType() == 0) {
                    ds.setColor(Color.parseColor("#C81E28"));
                } else if (SkinUtils.getSkinType() == 2) {
                    ds.setColor(Color.parseColor("#ff0036"));
                } else if (SkinUtils.getSkinType() == 3) {
                    ds.setColor(Color.parseColor("#5480ca"));
                } else {
                    ds.setColor(Color.parseColor("#C81E28"));
                }
            }

            @Override
            public void onClick(View widget) {
                // Opens the agreement dialog with type 1 for the first span; the second span
                // passes 2.
                new GrRegisterAgreementDialog(getActivity(), 1, null).show();
            }
        }, 5, 9, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Same styling as the first span; only the range and the dialog type differ.
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
                if (SkinUtils.getSkinType() == 0) {
                    ds.setColor(Color.parseColor("#C81E28"));
                } else if (SkinUtils.getSkinType() == 2) {
                    ds.setColor(Color.parseColor("#ff0036"));
                } else if (SkinUtils.getSkinType() == 3) {
                    ds.setColor(Color.parseColor("#5480ca"));
                } else {
                    ds.setColor(Color.parseColor("#C81E28"));
                }
            }

            @Override
            public void onClick(View widget) {
                new GrRegisterAgreementDialog(getActivity(), 2, null).show();
            }
        }, 10, 14, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        loginAgreement.setText(stringBuilder);
        // LinkMovementMethod is what makes the spans receive clicks; without it the text would
        // render but the links would not react.
        loginAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void updata(View v) {
        title.setText(GrRUtil.string("solsavio_select_account"));
        titleIv.setImageResource(GrRUtil.drawable("solsavio_select_account_title"));
        // Applies any account stored by setAccountText before the view existed.
        accountEdit.setText(accountEditText);

        // Any focus change closes the history dropdown; the clear button appears only when the
        // field gains focus while holding text, and hides on focus loss.
        accountEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                String accountId = accountEdit.getText().toString();
                closePopWindow();
                if (hasFocus) {
                    if (accountId != null && !accountId.equals("")) {
                        deleteAccount.setVisibility(View.VISIBLE);
                    }
                } else {
                    deleteAccount.setVisibility(View.GONE);
                }
            }
        });
        showPassWordCB = (CheckBox) v.findViewById(GrR.id.gr_cbox_showpwd);

        // When the stored agreement flag is true the checkbox is unchecked, so the user must tick
        // it again before onClick lets a login through; when false the checkbox keeps its layout
        // state.
        isAgreeModel = SPUtil.getBoolValue("REGISTER_PROTOCOL_STATE");
        if (isAgreeModel) {
            showPassWordCB.setChecked(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Blocks all clicks, not only the login button, while a request is in flight.
        if (isLogining) { // 如果正在登录
            return;
        }
        if (v == loginButton) {
            BaseApi.getInstance().uploadSDKBehavior(9);
            // The agreement check runs before isLogining is set, so a refused click leaves the
            // dialog usable.
            if (!showPassWordCB.isChecked()) { // 必须选中用户协议
                ToastUtils.toastShow(GrRUtil.string("solsavio_user_agreement_right"));
                return;
            }
            // Set before validation; the else branch below resets it when the input checks fail,
            // otherwise it stays set until handleResponse.
            isLogining = true;

            String account = accountEdit.getText().toString();
            // The password comes from memory, not from the screen, so it is whatever
            // setPasswordText or the last history pick stored.
            String password = passwordEditText;

            closePopWindow();
            if (checkLoginInputText(account, password)) {
                loginProgress.setVisibility(View.VISIBLE);
                Animation am = AnimationUtils.loadAnimation(getActivity(), GRR.anim.solsavio_login_anim);
                am.setInterpolator(new LinearInterpolator());//匀速
                imageRemote.startAnimation(am);
                // Both outcomes end in handleResponse: a failure is reported as -999, and a
                // response result is cast to Integer, so the callback result must be an Integer
                // status.
                GrLoginControl.getInstance().startLogin(getActivity(), Constants.START_LOGIN, account, password, new HttpCallBack() {
                    @Override
                    public void onResponse(int tag, Object result) {
                        handleResponse((Integer) result);
                    }

                    @Override
                    public void onFailure(int tag, String result) {
                        handleResponse(-999);
                    }
                });
                return;
            } else {
                isLogining = false;
            }
        } else if (v == loginProgress) {// 隐藏进度条
            imageRemote.clearAnimation();
            loginProgress.setVisibility(View.GONE);
        } else if (v == loginMore) { // 打开历史用户列表
            clickLoginMore();
        } else if (v == deleteAccount) { // 清空账号输入
            accountEdit.setText("");
            deleteAccount.setVisibility(View.GONE);
        } else if (v == otherAccountLogin) { //切换成一键登录或验证码登录
            // Chooses the other login by the gr_flash_auth_status preference: "1" requests a
            // fast-auth token, and anything else opens the SMS dialog; this dialog is dismissed in
            // both cases.
            if (SPUtil.getString("gr_flash_auth_status").equals("1")) {
                SolsavioFastAuth.getInstance().requestToken();
            } else {
                new GrSmsLoginDialog(getActivity()).show();
            }
            dismiss();
        } else {
            LogUtil.i("onClick default");
        }
    }

    /**
     * Toggles the history dropdown under the account row.
     */
    private void clickLoginMore() {
        if ((loginInfoList == null) || (loginInfoList.size() < 1)) {
            return;
        }
        if (pop == null) {
            if (adapter == null) {
                adapter = new LoginHistoryAdapter();
                listView = new ListView(getActivity());
                listView.setDivider((getActivity().getDrawable(GrR.color.gr_white)));
                listView.setDividerHeight(ScreenUtils.dip2px(getActivity(), 1));
                listView.setAdapter(adapter);
            }
            // More than four entries get a fixed 100dp height so the list scrolls; for example
            // five accounts give 100dp, while three give wrap_content.
            int popHeight = loginInfoList.size() > 4 ? ScreenUtils.dip2px(getActivity(), 100) : ViewGroup.LayoutParams.WRAP_CONTENT;
            // Width matches the account row so the dropdown lines up with it; accountLayout must
            // already be laid out for getWidth to return a non-zero width.
            pop = new PopupWindow(listView, accountLayout.getWidth(), popHeight);
            pop.showAsDropDown(accountLayout);
            isShow = true;
        } else {
            // An existing popup is toggled instead of rebuilt, whereas closePopWindow discards it
            // so the next call rebuilds it with the current list size.
            if (isShow) {
                pop.dismiss();//取消显示
                isShow = false;
            } else if (!isShow) {
                pop.showAsDropDown(accountLayout);//弹出Pop对话框
                isShow = true;
            }
        }
    }


    /**
     * 检查用户输入的文本,账号必须4位或以上,密码必须6位或以上
     */
    public boolean checkLoginInputText(String account,
                                       String password) {
        // For example, account "abc" fails the four-character minimum and shows the account toast,
        // while "abcd" with password "12345" passes this check and fails the six-character one.
        if (account == null || account.length() < 4) {
            ToastUtils.toastShow(GRR.string.solsavio_solsavioAcount_check);
            return false;
        }
        if (password == null || password.length() < 6) {

            ToastUtils.toastShow(GRR.string.solsavio_password_null);
            return false;
        }
        return true;
    }

    /**
     * A null name is ignored and keeps the previous value; otherwise the value is stored for
     * updata and written into the field at once if the view already exists.
     */
    public void setAccountText(String username) {
        if (username == null) {
            return;
        }
        this.accountEditText = username;
        if (accountEdit != null) {
            accountEdit.setText(accountEditText);
        }
    }

    /**
     * Maps the login status to a code for UiMessageUtils: -999 sends -3, -998 sends -4 after
     * loginFail, -995 sends -995, and -5, -996 or any other status send the default -100. The
     * spinner is stopped first and isLogining is cleared last, so every path re-enables clicks.
     */
    public void handleResponse(int status) {
        int result = -100;
        imageRemote.clearAnimation();
        loginProgress.setVisibility(View.GONE);
        switch (status) {
            case -999:
                ToastUtils.toastShow(GRR.string.solsavio_network_error);
                result = -3;
                break;
            case -5:
                ToastUtils.toastShow(GRR.string.solsavio_error_parameters);
                break;
            case -998:
                loginFail();
                result = -4;
                break;
            case -996:
                ToastUtils.toastShow(GRR.string.solsavio_input_form_error);
                break;
            // Only -995 dismisses the dialog; the bind-phone gift tip shows only when the
            // GAME_BIND_PHONE_GIFT_RULE flag is set and the session's bind-phone value is not "1".
            case -995: {//登录，注册 领取礼包 弹窗提示
                boolean bindPhoneTipState = SPUtil.getBoolValue("GAME_BIND_PHONE_GIFT_RULE");
                dismiss();
                if (bindPhoneTipState && !GrBaseInfo.getInstance().getSessionObj().getBindPhone().equals("1")) {
                    GrBindPhoneGiftTipsDialog.getInstance(getActivity()).show();
                }

                result = -995;
                break;
            }
        }
        isLogining = false;
        UiMessageUtils.getInstance().send(result);
    }


    //提示出错信息
    private void loginFail() {
        // Shows the session's message, or the error-code prefix plus getRet when the message is
        // null; nothing is shown if there is no session.
        LoginReturn mLoginMessage = GrBaseInfo.getInstance().getSessionObj();
        // In H5 auto-login mode the spinner is also stopped here.
        if (GrSDK.getInstance().isH5AutoLogin()) {
            imageRemote.clearAnimation();
            loginProgress.setVisibility(View.GONE);
        }
        if (mLoginMessage != null) {
            if (mLoginMessage.getMsg() != null) {
                ToastUtils.toastShow(mLoginMessage.getMsg());
            } else {
                ToastUtils.toastShow("错误码 : " + mLoginMessage
                        .getRet());
            }
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // 返回键抬起时退出
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
            GrPlatform.newInstance().grExit(getActivity(), 1);
            return true;
        }
        return false;
    }

    @Override
    public void dismiss() {
        // Clearing the shared instance first makes getInstance build a new dialog after this one
        // closes.
        instance = null;
        super.dismiss();
        BaseApi.getInstance().uploadSDKBehavior(4);
    }

    /**
     * Dismisses and drops the popup, so the next clickLoginMore creates a new one sized for the
     * current list.
     */
    private void closePopWindow() {
        if (isShow) {
            if (pop != null) {
                pop.dismiss();
                pop = null;
                isShow = false;
            }
        }
    }

    /*
     * 点出框外后,执行的函数
     * */
    @Override
    public void onTouchOutside() {
        // Only hides the keyboard; the dialog stays open because canceling on an outside touch is
        // turned off.
        if (Util.checkInputMethodVisible(getActivity(), accountEdit)) {
            Util.hideSoftInputForDialogFragment(accountEdit, getActivity());
        }
    }

    @Override
    public void show() {
        super.show();
        BaseApi.getInstance().uploadSDKBehavior(3);
    }

    /**
     * Forwards a status and bean to the same UiMessageUtils channel that handleResponse uses.
     */
    private void callRegisterListener(int statusCode, RegisterBean bean) {
        UiMessageUtils.getInstance().send(statusCode, bean);
    }

    @Override
    public void onStart() {
        // Calls the base onStart with the skin's window size and a 0.9 factor, then calls
        // setOnOutSideListener on the object it returns.
        onStart(SkinUtils.getWindowSize(), 0.9).setOnOutSideListener();
    }

    public void setList(List<LoginBean> mInfoList) {
        // Stores the list in the static field, so it replaces the history for every instance.
        loginInfoList = mInfoList;
    }

    /**
     * Null is ignored; the stored password is what the next press of the login button sends.
     */
    public void setPasswordText(String password) {
        if (password == null) {
            return;
        }
        this.passwordEditText = password;
    }

    /**
     * Adapter over the static loginInfoList; it reads the list on every call, so the list must not
     * be null when the adapter is built or the dropdown is drawn.
     */
    class LoginHistoryAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public LoginHistoryAdapter() {
            inflater = (LayoutInflater) getActivity().getSystemService(
                    Activity.LAYOUT_INFLATER_SERVICE);
            LogUtil.i("loginInfoList size:" + loginInfoList.size());
        }

        @Override
        public int getCount() {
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each row carries its own account and password, which the click listener below
            // captures.
            String name = loginInfoList.get(position).getU();
            String password = loginInfoList.get(position).getP();
            Holder holder = null;
            // Recycled views reuse the Holder from the tag instead of inflating the row and
            // looking up its children again.
            if (convertView == null) {
                convertView = inflater.inflate(GrR.layout.gr_login_history_popup, null);
                holder = new Holder();
                holder.view = (TextView) convertView.findViewById(GrR.id.gr_history_account);
                holder.image = (ImageView) convertView.findViewById(GrR.id.gr_account_is_select);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            if (holder != null) {
                // Row and child ids are set to the position.
                convertView.setId(position);
                holder.setId(position);
                holder.view.setText(name);
                // The check mark marks the row whose name equals the current account text.
                if (name.equals(accountEdit.getText().toString())) {
                    holder.image.setVisibility(View.VISIBLE);
                } else {
                    holder.image.setVisibility(View.GONE);
                }
                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Picking a row hides the dropdown but keeps it for reuse, fills in the
                        // account and password, and refreshes the adapter so the check mark moves
                        // to the chosen row.
                        pop.dismiss();
                        accountEdit.setText(name);
                        setAccountText(name);
                        setPasswordText(password);
                        isShow = false;
                        adapter.notifyDataSetChanged();
                    }
                });
            }
            return convertView;
        }

        class Holder {
            TextView view;
            ImageView image;

            /**
             * Gives both child views the row position as their id.
             */
            void setId(int id) {
                view.setId(id);
                image.setId(id);
            }
        }

    }
}
