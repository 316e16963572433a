/*
 * One method per host Activity callback, each named and typed like the Activity method it mirrors.
 * GRActivityCallbackAdapter implements all thirteen with empty bodies for listeners that need only
 * a few.
 */
package com.solsavio.sdk.interfaces;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Host activity lifecycle, forwarded by GrSDK.
 */
public interface GRActivityCallback {

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onBackPressed();

    void onConfigurationChanged(Configuration newConfig);

    void onCreate(Bundle savedInstanceState);

    void onDestroy();

    void onNewIntent(Intent intent);

    void onPause();

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onRestart();

    void onResume();

    void onSaveInstanceState(Bundle outState);

    void onStart();

    void onStop();
}
