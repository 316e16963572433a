// Stand-in for the Tencent GDT action SDK (not served by any registry): records the calls (also
// those of ActionUtils) in EVENTS so a test can see what this tracker received.
package com.qq.gdt.action;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GDTAction {
    public static final List<String> EVENTS = new CopyOnWriteArrayList<String>();

    public static void init(Context context, String userActionSetId, String appSecretKey) {
        EVENTS.add("init:" + userActionSetId);
    }

    public static void logAction(String action) {
        EVENTS.add(action);
    }
}
