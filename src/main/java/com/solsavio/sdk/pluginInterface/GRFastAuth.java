/*
 * Defines the quick-login plugin: initialise and report success, then request a token.
 */
package com.solsavio.sdk.pluginInterface;

/**
 * 一键登录插件 (id 15)
 */
public interface GRFastAuth extends GRPlugin {

    boolean initSDK();

    void requestToken();
}
