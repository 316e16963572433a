// Stand-in for the UnionPay payment control (com.unionpay.UPPayAssistEx, not served by any registry). The real
// client opens its pay screen with startActivityForResult (request code 10) and answers through the host Activity's
// onActivityResult with the extra "pay_result" = success / fail / cancel. Under Robolectric there is no such
// screen, so this stand-in posts that same Activity result to the main looper itself: it calls the host's
// (protected) onActivityResult(10, RESULT_OK, data) by reflection. Answer: "fail" for an empty tn, else "cancel"
// (unpaid), or "success" only after a test's own call setPaidForTest(true).
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class UPPayAssistEx {
    private static boolean paid;

    public static void setPaidForTest(boolean paidForTest) {
        paid = paidForTest;
    }

    public static int startPay(final Activity activity, String spId, String sysProvider, String tn, String mode) {
        final Intent data = new Intent().putExtra("pay_result", TextUtils.isEmpty(tn) ? "fail" : paid ? "success" : "cancel");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    onActivityResult.setAccessible(true);
                    onActivityResult.invoke(activity, 10, Activity.RESULT_OK, data);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        return 0;
    }
}
