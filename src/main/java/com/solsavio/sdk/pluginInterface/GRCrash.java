/*
 * Defines the crash-reporting plugin: set device identifiers, initialise reporting, and record
 * player login and logout.
 */
package com.solsavio.sdk.pluginInterface;

public interface GRCrash extends GRPlugin {

    void setDeviceID(String deviceID);

    void setOaid(String oaid);

    void initCrashReport();

    void login(String playerId);

    void logout();
}
