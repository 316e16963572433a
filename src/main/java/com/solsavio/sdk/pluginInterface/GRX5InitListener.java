/*
 * Callbacks for the stages of initialising an X5 core: core installed, init start, success and
 * failure.
 */
package com.solsavio.sdk.pluginInterface;

public interface GRX5InitListener {

    void onX5CoreInstalled();

    void onInitStart();

    void onInitSuccess();

    void onInitFail();
}
