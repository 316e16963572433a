// Stand-in for the Tencent GDT action SDK's ActionUtils (not served by any registry): recorded in
// GDTAction.EVENTS.
package com.qq.gdt.action;

public class ActionUtils {

    public static void onRegister(String method, boolean isSuccess) {
        GDTAction.EVENTS.add("register:" + method + ":" + isSuccess);
    }

    public static void onPurchase(String type, String name, String id, int num, String channel,
                                  String currency, int value, boolean isSuccess) {
        GDTAction.EVENTS.add("purchase:" + id + ":" + value + ":" + currency);
    }

    public static void onAddToCart(String type, String name, String id, int num, boolean isSuccess) {
        GDTAction.EVENTS.add("addToCart:" + id + ":" + name + ":" + num);
    }
}
