/*
 * Implements every GRActivityCallback method with an empty body, so a subclass overrides only the
 * events it handles and the rest do nothing.
 */
package com.solsavio.sdk.imp;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.solsavio.sdk.interfaces.GRActivityCallback;

/**
 * 生命周期回调适配器：子类只重写需要的方法。
 */
public class GRActivityCallbackAdapter implements GRActivityCallback {

    /**
     * None of these bodies does any work, so an override need not call super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }
}
