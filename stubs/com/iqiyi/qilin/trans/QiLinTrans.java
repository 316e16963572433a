// Stand-in for the iQiyi QiLin trans SDK (not served by any registry): records the calls in EVENTS so
// a test can see what this tracker received.
package com.iqiyi.qilin.trans;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class QiLinTrans {
    public static final List<String> EVENTS = new CopyOnWriteArrayList<String>();

    public static void setDebug(TransParam.LogLevel level, boolean enable, String tag) {
    }

    public static void init(Context context, String appId) {
        EVENTS.add("init:" + appId);
    }

    public static void uploadTrans(String event) {
        EVENTS.add(event);
    }

    public static void onDestroy() {
        EVENTS.add("onDestroy");
    }

    public static void onResume() {
        EVENTS.add("onResume");
    }
}
