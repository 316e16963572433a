package com.solsavio.sdk.interfaces;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Application proxy; implementers are created by class name and need a public no-arg constructor.
 */
public interface GRApplicationListener {

    /**
     * Mirrors Application.attachBaseContext, which Android calls before onCreate.
     */
    void onProxyAttachBaseContext(Context base);

    void onProxyCreate();

    void onProxyConfigurationChanged(Configuration config);
}
