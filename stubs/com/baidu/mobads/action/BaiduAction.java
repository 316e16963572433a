// Stand-in for the Baidu mobads action SDK (not served by any registry): records the calls in EVENTS
// so a test can see what this tracker received.
package com.baidu.mobads.action;

import android.content.Context;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaiduAction {
    public static final List<String> EVENTS = new CopyOnWriteArrayList<String>();

    public static void init(Context context, long userActionSetId, String appSecretKey) {
        EVENTS.add("init:" + userActionSetId);
    }

    public static void setActivateInterval(Context context, int days) {
    }

    public static void setPrintLog(boolean enable) {
    }

    public static void enableClip(boolean enable) {
    }

    public static void setPrivacyStatus(int status) {
        EVENTS.add("privacy:" + status);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        EVENTS.add("permissions:" + Arrays.toString(permissions) + Arrays.toString(grantResults));
    }

    public static void logAction(String action) {
        EVENTS.add(action);
    }

    public static void logAction(String action, JSONObject params) {
        EVENTS.add(action + ":" + params);
    }
}
