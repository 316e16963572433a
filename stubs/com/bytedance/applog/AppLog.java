// Stand-in for the Ocean Engine (Toutiao) AppLog SDK (not served by any registry): records the calls
// in EVENTS so a test can see what this tracker received.
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppLog {
    public static final List<String> EVENTS = new CopyOnWriteArrayList<String>();
    private static String did;

    public static String getDid() {
        return did;
    }

    public static void setEncryptAndCompress(boolean enable) {
    }

    public static void init(Context context, InitConfig config, Activity activity) {
        did = UUID.randomUUID().toString();
        EVENTS.add("init:" + config.aid + ":" + config.channel);
    }

    public static void onResume(Context context) {
        EVENTS.add("onResume");
    }

    public static void onPause(Context context) {
        EVENTS.add("onPause");
    }

    public static void onEventV3(String event, JSONObject params) {
        EVENTS.add(event + ":" + params);
    }
}
