/*
 * Defines the OAID plugin: an init flag, an asynchronous fetch, a getter for the value, and a
 * support check.
 */
package com.solsavio.sdk.pluginInterface;

public interface GRMSAID extends GRPlugin {

    boolean isInited();

    /**
     * 异步获取 OAID
     */
    void getOAID();

    String getAndroid_CN_OAID();

    boolean isSupported();
}
