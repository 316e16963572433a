/*
 * Application lifecycle hook that, on create, loads the msaoaidsec native library when
 * PhoneUtil.isLoadOAIDSDK() returns true and then initialises the SolsavioMSAID singleton;
 * attaching and configuration changes only log.
 */
package com.gr.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.solsavio.sdk.interfaces.GRApplicationListener;
import com.solsavio.sdk.plugin.SolsavioMSAID;
import com.solsavio.sdk.utils.PhoneUtil;

public class MSAApplication implements GRApplicationListener {
    @Override
    public void onProxyCreate() {

        Log.i("GAO_RE","plugin--msaid--onProxyCreate");
        // The flag gates only the native library load; SolsavioMSAID.init runs whether or not the
        // library was loaded.
        boolean isLoad = PhoneUtil.isLoadOAIDSDK();

        Log.i("GAO_RE","plugin--msaid--loadOAIDSDK : " +isLoad );

        if(isLoad){

            Log.i("GAO_RE","plugin--msaid--loadOAIDSDK msaoaidsec");

            // Must come before SolsavioMSAID.init so the native code is present when init runs.
            System.loadLibrary("msaoaidsec");

        }

        SolsavioMSAID.getInstance().init();
        SolsavioMSAID.getInstance().isInited();
    }

    @Override
    public void onProxyAttachBaseContext(Context context) {

        Log.i("GAO_RE","plugin--msaid--onProxyAttachBaseContext");

    }

    @Override
    public void onProxyConfigurationChanged(Configuration configuration) {

        Log.i("GAO_RE","plugin--msaid--onProxyConfigurationChanged");

    }
}
