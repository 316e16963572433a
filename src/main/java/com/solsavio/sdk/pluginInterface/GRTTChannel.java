/*
 * Defines the channel plugin: it reports a channel string, a version string and whether it is
 * supported.
 */
package com.solsavio.sdk.pluginInterface;

public interface GRTTChannel extends GRPlugin {

    String getChannel();

    String getVersion();

    boolean isSupported();
}
