/*
 * Defines the messaging plugin: start and stop it, publish message, payment, login and register
 * events, each with an account key and a message type, and report whether it is supported.
 */
package com.solsavio.sdk.pluginInterface;

public interface GRIM extends GRPlugin {

    void start();

    void stop();

    void publishMessage(String userId, String uniAccountKey, int messageType);

    void publishPayFinish(String orderId, String uniAccountKey, int messageType);

    void publishLogin(String token, String uniAccountKey, int messageType);

    void publishRegister(String token, String uniAccountKey, String userInfo, int messageType);

    boolean isSupported();
}
