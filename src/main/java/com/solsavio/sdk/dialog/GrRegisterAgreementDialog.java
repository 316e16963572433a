/*
 * Shows one agreement page from the server in a web view and reports the user's choice.
 * linkAgreements also turns a sentence in the register form into two links. Each tapped link opens
 * a new instance, and that instance's callback ticks or clears the caller's checkbox. initView
 * builds the page URL from the app id and game version and loads it. Either button reports through
 * AgreementCallback and then closes the dialog.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solsavio.sdk.SkinUtils;
import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.PhoneModel;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.interfaces.IWebView;
import com.solsavio.sdk.utils.AppUtils;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.MD5Util;
import com.solsavio.sdk.utils.NetWorkUtil;
import com.solsavio.sdk.utils.SPUtil;
import com.solsavio.sdk.utils.WebViewUtil;

/**
 * Agreement page: type 1 the user agreement, type 2 the privacy policy, loaded from the server's
 * user_protocol.php (the same page the one-key login shows). Agree/disagree reach the callback.
 */
public class GrRegisterAgreementDialog extends GrSmallDialog {
    /**
     * 1 selects the user agreement title and any other value selects the privacy title; the value
     * is also sent to the server as type.
     */
    private int type;
    private AgreementCallback callback;
    private IWebView webView;
    private View agreeBtn;

    /**
     * status is true only when the agree button closed the dialog.
     */
    public interface AgreementCallback {
        void callback(boolean status);
    }

    public GrRegisterAgreementDialog(Activity activity, int type, AgreementCallback callback) {
        super(activity);
        this.type = type;
        this.callback = callback;
    }

    /**
     * Writes "阅读并同意用户协议和隐私协议" into tv with both agreements as links; agreeing or
     * refusing in the page ticks or clears box. The box starts unticked when REGISTER_PROTOCOL_STATE is set.
     */
    static void linkAgreements(final Activity activity, TextView tv, final CheckBox box) {
        box.setChecked(!SPUtil.getBoolValue("REGISTER_PROTOCOL_STATE"));
        SpannableString text = new SpannableString(activity.getString(GrRUtil.string("gr_register_agreement_text")));
        for (int i = 1; i <= 2; i++) {
            // Copied into a final local because the span's click handler captures it, and the loop
            // variable i keeps changing.
            final int page = i;
            // Offsets are character indexes into the resource text, end exclusive: in
            // 阅读并同意用户协议和隐私协议, 5 to 9 covers 用户协议 and 10 to 14 covers 隐私协议. If the resource text
            // changes, these numbers must move with it.
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    new GrRegisterAgreementDialog(activity, page, new AgreementCallback() {
                        @Override
                        public void callback(boolean status) {
                            box.setChecked(status);
                        }
                    }).show();
                }
            }, page == 1 ? 5 : 10, page == 1 ? 9 : 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 用户协议 / 隐私协议
        }
        tv.setText(text);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(GrRUtil.layout("gr_register_agreement"), null);
    }

    @Override
    public void initView(View view) {
        ((TextView) view.findViewById(GrRUtil.id("gr_dialog_title_bar"))).setText(
                GrRUtil.string(type == 1 ? "solsavio_user_agreement" : "gr_privacy_agreement"));
        agreeBtn = view.findViewById(GrRUtil.id("gr_register_agreement_agree"));
        agreeBtn.setOnClickListener(this);
        view.findViewById(GrRUtil.id("gr_register_agreement_no")).setOnClickListener(this);
        webView = WebViewUtil.createWebView(getActivity());
        webView.addTo((FrameLayout) view.findViewById(GrRUtil.id("gr_register_agreement_frame")), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        String appId = GrBaseInfo.getInstance().getAppId();
        String version = AppUtils.getSolsavioGameVersion(getActivity());
        // The URL carries gameid, gameversion, a sign that is the MD5 of appId followed by
        // version, the network name, whatever PhoneModel.getBase() returns appended as is, and
        // type.
        webView.load(GrSDK.getInstance().getDomain() + "/user_protocol.php?gameid=" + appId + "&gameversion=" + version
                + "&sign=" + MD5Util.getMD5String(appId + version) + "&network=" + NetWorkUtil.getNetworkStateName()
                + PhoneModel.getBase() + "&type=" + type);
    }

    @Override
    public void updata(View view) {
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            // Only agreeBtn and the no button have this listener, so the no button reports false.
            callback.callback(v == agreeBtn);
        }
        dismiss();
    }

    @Override
    public void onStart() {
        // In portrait the width is 90% of the screen, e.g. 972 px on a 1080 px wide screen; the
        // landscape share comes from SkinUtils.
        onStart(SkinUtils.getWindowSize(), 0.9);
    }

    @Override
    public void onDetachedFromWindow() {
        webView.dispose();
        super.onDetachedFromWindow();
    }
}
