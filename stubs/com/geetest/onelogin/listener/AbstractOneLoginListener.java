// Stand-in for the Geetest OneLogin SDK's listener (not served by any registry): onResult is what the
// stand-in calls; the auth page callbacks never fire here and do nothing by default.
package com.geetest.onelogin.listener;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.geetest.onelogin.view.GTContainerWithLifecycle;
import com.geetest.onelogin.view.GTGifView;
import com.geetest.onelogin.view.GTVideoView;
import com.geetest.onelogin.view.LoadingImageView;

import org.json.JSONObject;

/**
 * A subclass must implement onResult, which receives a JSONObject; each other callback has an
 * empty body, so a subclass overrides only the hooks it needs.
 */
public abstract class AbstractOneLoginListener {

    public abstract void onResult(JSONObject jsonObject);

    public void onAuthActivityCreate(Activity activity) {
    }

    public void onAuthActivityViewInit(TextView slogan, TextView number, TextView switchView, TextView loginBtn,
                                       TextView privacy, TextView loadingTips, CheckBox checkBox,
                                       RelativeLayout navLayout, RelativeLayout loginLayout, RelativeLayout sloganLayout,
                                       RelativeLayout numberLayout, LinearLayout switchLayout, RelativeLayout privacyLayout,
                                       RelativeLayout loadingLayout, ImageView logo, ImageView navReturn,
                                       LoadingImageView loadingLogo, GTGifView gifView, GTContainerWithLifecycle geTestLogo,
                                       GTVideoView videoView, ImageView lastFrame, FrameLayout lastFrameLayout) {
    }

    public void onAuthActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onAuthWebActivityCreate(Activity activity) {
    }

    public void onPrivacyClick(String name, String url) {
    }

    public void onLoginButtonClick() {
    }

    public void onLoginLoading() {
    }

    public void onPrivacyCheckBoxClick(boolean isChecked) {
    }

    public void onSwitchButtonClick() {
    }

    public void onBackButtonClick() {
    }

    public void onRequestTokenSecurityPhone(String phone) {
    }
}
