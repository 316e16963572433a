/*
 * Keeps a static reference to the running Application and passes its attach, create and
 * configuration-change events on to BaseApi.
 */
package com.solsavio.sdk.application;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.solsavio.sdk.BaseApi;

/**
 * SDK Application: hands its lifecycle on to BaseApi.
 */
public class GrPlatformApplication extends Application {

    private static GrPlatformApplication app;

    public static GrPlatformApplication getApp() {
        return app;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // app is set in attachBaseContext, the earliest of these callbacks. getApp returns null
        // before that point and this instance from then on, including inside BaseApi's attach
        // handling.
        app = this;
        BaseApi.getInstance().grOnAppAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        BaseApi.getInstance().grOnAppCreate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        BaseApi.getInstance().grOnAppConfigurationChanged(this, newConfig);
    }
}
