/*
 * Reports connectivity from the active NetworkInfo of the SDK's Application: whether it is
 * connected, and a short name for its type.
 */
package com.solsavio.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.solsavio.sdk.common.GrSDK;

public class NetWorkUtil {

    private static NetworkInfo activeNetwork() {
        ConnectivityManager cm = (ConnectivityManager) GrSDK.getInstance().getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no active network; both callers check for that before using it.
        return cm.getActiveNetworkInfo();
    }

    public static boolean isConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    /**
     * "NONE" when offline, "WIFI", the mobile subtype (e.g. "LTE", else "MOBILE") or another type name.
     */
    public static String getNetworkStateName() {
        NetworkInfo info = activeNetwork();
        // A network that exists but is not yet connected is reported as offline.
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            // A non-mobile network other than Wi-Fi returns its own type name as the platform
            // reports it.
            return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : String.valueOf(info.getTypeName());
        }
        return TextUtils.isEmpty(info.getSubtypeName()) ? "MOBILE" : info.getSubtypeName();
    }
}
