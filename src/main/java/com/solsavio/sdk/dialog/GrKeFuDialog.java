/*
 * Customer-service panel with three channels. Phone dials the number stored under
 * solsavio_kfaddress_phonenum, QQ opens a type-2 GrOnlineServiceDialog when a QQ client is
 * installed, and online starts GrOnlineServiceActivity. Each channel reports its own behavior code
 * (40, 41, 42) through BaseApi. A single static instance is reused until the window detaches.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solsavio.sdk.BaseApi;
import com.solsavio.sdk.SkinUtils;
import com.solsavio.sdk.activity.GrOnlineServiceActivity;
import com.solsavio.sdk.utils.AppUtils;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.SPUtil;
import com.solsavio.sdk.utils.ToastUtils;

/**
 * 客服面板: phone, QQ and online customer service, from the addresses GrConnectSDK stored.
 */
public class GrKeFuDialog extends GrSmallDialog {
    private static GrKeFuDialog instance;
    /**
     * 0 from the game API, 1 from the float menu (the back button then returns to the menu).
     */
    private int type;
    private View backBtn, closeBtn, phoneKf, qqKf, onlineKf;

    public GrKeFuDialog(Activity activity, int type) {
        super(activity);
        this.type = type;
    }

    /**
     * type is used only when a new instance is built. A call with another type while one is cached
     * returns the cached panel with its old back-button visibility.
     */
    public static GrKeFuDialog getInstance(Activity activity, int type) {
        if (instance == null) {
            instance = new GrKeFuDialog(activity, type);
        }
        return instance;
    }

    @Override
    public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(GrRUtil.layout("gr_kefu"), null);
    }

    @Override
    public void initView(View view) {
        ((TextView) view.findViewById(GrRUtil.id("gr_dialog_title_bar"))).setText(GrRUtil.string("gr_kefu_title"));
        backBtn = view.findViewById(GrRUtil.id("gr_dialog_title_bar_button_left"));
        closeBtn = view.findViewById(GrRUtil.id("gr_dialog_title_bar_button_right"));
        phoneKf = view.findViewById(GrRUtil.id("gr_kefu_phone"));
        qqKf = view.findViewById(GrRUtil.id("gr_kefu_qq"));
        onlineKf = view.findViewById(GrRUtil.id("gr_kefu_online"));
        for (View v : new View[]{backBtn, closeBtn, phoneKf, qqKf, onlineKf}) {
            v.setOnClickListener(this);
        }
        // Decided once in initView from type, so later type changes do not affect it.
        backBtn.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        closeBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void updata(View view) {
    }

    @Override
    public void onClick(View v) {
        if (v == closeBtn) {
            dismiss();
        } else if (v == backBtn) {
            dismiss();
            GrFloatMenuDialog.getInstance(getActivity()).show();
        } else if (v == phoneKf) {
            BaseApi.getInstance().uploadSDKBehavior(40);
            String phone = SPUtil.getString("solsavio_kfaddress_phonenum");
            // An empty stored number shows a coming-soon toast instead of opening the dialer.
            if (phone.equals("")) {
                ToastUtils.toastShow(GrRUtil.string("gr_coming_soon"));
            } else {
                // ACTION_DIAL opens the dialer with the number filled in and places no call
                // itself.
                getActivity().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            }
        } else if (v == qqKf) {
            if (AppUtils.isQQClientAvailable(getActivity())) {
                // The QQ behavior is reported only when the client is present, while the phone and
                // online behaviors are reported on every tap.
                BaseApi.getInstance().uploadSDKBehavior(41);
                new GrOnlineServiceDialog(getActivity(), 2).show();
            } else {
                ToastUtils.toastShow(GrRUtil.string("gr_install_qq"));
            }
        } else if (v == onlineKf) {
            BaseApi.getInstance().uploadSDKBehavior(42);
            getActivity().startActivity(new Intent(getActivity(), GrOnlineServiceActivity.class));
        }
    }

    @Override
    public void onStart() {
        onStart(SkinUtils.getWindowSize(), 0.9);
    }

    @Override
    public void onDetachedFromWindow() {
        // Clearing the static lets the next getInstance build a panel with the new type.
        instance = null;
        super.onDetachedFromWindow();
    }
}
