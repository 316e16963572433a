package com.solsavio.sdk.interfaces;

/**
 * Holds the pending logout listener; a class because the field is assigned.
 */
public class SolsaVioCallBackListener {

    /**
     * Static and shared: assigning it replaces any listener set before.
     */
    public static OnCallbackListener logoutListener;

    public interface OnCallbackListener {
        void callback(int code);
    }
}
