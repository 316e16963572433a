// Stand-in for the Alipay client SDK's PayTask (not served by any registry): pay() answers in the real client's
// format "resultStatus={...};memo={...};result={...}". Unpaid by default (6001, the user left the cashier);
// only a test's own call setPaidForTest(true) makes it answer 9000 with the order info echoed in result.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static boolean paid;

    public PayTask(Activity activity) {
    }

    public static void setPaidForTest(boolean paidForTest) {
        paid = paidForTest;
    }

    public String pay(String orderInfo, boolean showLoading) {
        return paid ? "resultStatus={9000};memo={};result={" + orderInfo + "}"
                : "resultStatus={6001};memo={user cancelled};result={}";
    }
}
