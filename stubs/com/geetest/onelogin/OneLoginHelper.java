// Stand-in for the Geetest OneLogin one-key sign-in SDK (operator login; not served by any registry):
// operator login is never available here, so requestToken answers a failure on the main thread and
// the caller's own fallback runs.
package com.geetest.onelogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.listener.AbstractOneLoginListener;

import org.json.JSONException;
import org.json.JSONObject;

public class OneLoginHelper {
    private static final OneLoginHelper instance = new OneLoginHelper();

    public static OneLoginHelper with() {
        return instance;
    }

    public OneLoginHelper setLogEnable(boolean enable) {
        return this;
    }

    public OneLoginHelper init(Context context, String appId) {
        return this;
    }

    public OneLoginHelper setRequestTimeout(int preGetTokenTimeout, int requestTokenTimeout) {
        return this;
    }

    public void register(String appId) {
    }

    public void requestToken(OneLoginThemeConfig config, final AbstractOneLoginListener listener) {
        final JSONObject result = new JSONObject();
        try {
            result.put("status", 500);
            result.put("errorCode", "-20200");
            result.put("msg", "operator login unavailable");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(result);
            }
        });
    }

    public void dismissAuthActivity() {
    }

    public void stopLoading() {
    }

    /**
     * Always false in this stub; the real helper reports whether its auth page's privacy box is
     * ticked.
     */
    public boolean isPrivacyChecked() {
        return false;
    }
}
