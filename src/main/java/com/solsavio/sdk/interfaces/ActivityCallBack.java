package com.solsavio.sdk.interfaces;

/**
 * Marker for the activity lifecycle facade (BaseApi).
 */
public interface ActivityCallBack {
}
