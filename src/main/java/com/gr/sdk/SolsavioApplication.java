/*
 * Application lifecycle hook that prepares multidex and GrPlatform when the base context is
 * attached. At create it initialises fast auth and registers an activity callback that drives
 * SDKControl and passes activity results to GrPlatform. The SOLSAVIO_INIT_SDK_TYPE param sets when
 * SDKControl.init runs: at create for types 4 and 5, and on each resume for every type but 1,
 * while onPause reaches SDKControl for all types.
 */
package com.gr.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.solsavio.gamesdk.GrPlatform;
import com.solsavio.sdk.bean.GrSDKParams;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.imp.GRActivityCallbackAdapter;
import com.solsavio.sdk.interfaces.GRApplicationListener;
import com.solsavio.sdk.plugin.SolsavioFastAuth;
import com.solsavio.sdk.utils.AppUtils;
import com.solsavio.sdk.utils.LogUtil;
import com.gr.sdk.control.SDKControl;

public class SolsavioApplication implements GRApplicationListener {

    @Override
    public void onProxyAttachBaseContext(Context context) {
        LogUtil.i("Gr--onProxyAttachBaseContext");
        // Runs before GrPlatform is used, so classes in secondary dex files can be loaded.
        MultiDex.install(context);
        GrPlatform.newInstance().grOnAppAttachBaseContext(GrSDK.getInstance().getApplication(), context);
        AppUtils.closeAndroidPDialog();
    }

    @Override
    public void onProxyCreate() {
        SolsavioFastAuth.getInstance().init();
        final GrSDKParams params = GrSDK.getInstance().getSDKParams();
        // Stays 0 when params are null, which the resume check treats like any type other than 1.
        int type = 0;
        if (params != null) {
            type = params.getInt("SOLSAVIO_INIT_SDK_TYPE");
            if (type == 5 || type == 4) {
                SDKControl.getInstance().init();
            }
        } else {
            Log.i("GAO_RE", "params == null");
        }
        final int finalType = type;
        GrSDK.getInstance().setActivityCallback(new GRActivityCallbackAdapter() {
            @Override
            public void onResume() {
                if (finalType != 1) {
                    SDKControl.getInstance().init();
                    SDKControl.getInstance().onResume();
                }
            }

            @Override
            public void onPause() {
                SDKControl.getInstance().onPause();
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                GrPlatform.newInstance().onActivityResult(requestCode, resultCode, data);
            }
        });
    }

    @Override
    public void onProxyConfigurationChanged(Configuration configuration) {
        LogUtil.i("Gr--onProxyConfigurationChanged");
    }
}
