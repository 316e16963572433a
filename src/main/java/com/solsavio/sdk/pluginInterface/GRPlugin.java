/*
 * Defines the base contract for every plugin: whether it supports a method, looked up by its name.
 */
package com.solsavio.sdk.pluginInterface;

public interface GRPlugin {

    /**
     * 插件是否支持该方法
     */
    boolean isSupportMethod(String methodName);
}
