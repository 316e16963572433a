/*
 * Defines what an anti-addiction plugin must offer: start with a mode and report success as a
 * boolean, pause, and show or dismiss its tips and prompts on a given Activity.
 */
package com.solsavio.sdk.pluginInterface;

import android.app.Activity;

/**
 * 防沉迷插件 (id 9); mode 0 = third-party, 1 = in-house login.
 */
public interface GRAddictionCheck extends GRPlugin {

    boolean start(Activity context, int mode);

    void pause();

    void ageWarnTipsShow(Activity context);

    void ageWarnTipsDismiss(Activity context);

    void addictionShow(Activity context, int type);
}
