/*
 * Robolectric tests of the third-party path on channel 2: start-up callbacks, refusal of login
 * before init and of pay before login, SMS login as the fallback of one-key login, Bugly's user id
 * following login and logout, and SDKControl's stored orders going from state 0 through 1 to 2
 * once reported. They drive the game's buttons and the SDK dialogs against the local backend, move
 * delayed work on with pass or by stepping the main looper, and count recorded backend requests
 * with requests.
 */
package com.gr.sdk.control;

import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.gr.xyydcsb.jyxy.R;
import com.qq.gdt.action.GDTAction;
import com.solsavio.gamesdk.base.GRR;
import com.solsavio.gamesdk.dialog.GrPayDialog;
import com.solsavio.gamesdk.dialog.GrSmsLoginDialog;
import com.solsavio.sdk.AppTestCase;
import com.solsavio.sdk.MainActivity;
import com.solsavio.sdk.bean.GrInitResult;
import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.bean.GrPayResult;
import com.solsavio.sdk.bean.GrTokenBean;
import com.solsavio.sdk.bean.GrUserPayParams;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.interfaces.GRSDKListener;
import com.solsavio.sdk.plugin.SolsavioPay;
import com.solsavio.sdk.utils.SPUtil;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The third-party path: SDKUser / SDKPay -> SolsavioSDK -> the platform, SDKControl's orders, one-key login, Bugly. */
public class SolsavioSDKTest extends AppTestCase {

    @Test
    public void thirdPartyStartLoadsTheUserAndPayPlugins() {
        useChannel(2);
        startGame();
        // Exactly these two callbacks, init 0 first and then the user plugin's 33.
        assertEquals(Arrays.asList("game onInitResult:0", "game onInitUserPluginResult:33"), game());
    }

    @Test
    public void loginBeforeInitAndPayBeforeLoginAreRefused() {
        final List<Integer> results = new ArrayList<>();
        // Records only onResult codes; loginSDK is called below before the game has started.
        GrSDK.getInstance().setSDKListener(new GRSDKListener() {
            public void onResult(int code, String msg) { results.add(code); }
            public void onInitResult(GrInitResult result) { }
            public void onLoginResult(String token) { }
            public void onAuthResult(GrTokenBean token) { }
            public void onPayResult(GrPayResult result) { }
            public void onLogout() { }
        });
        SolsavioSDK.getInstance().loginSDK();
        assertEquals(Arrays.asList(5), results);

        useChannel(2);
        startGame();
        GrPayParams order = new GrPayParams();
        order.setOrderID("early");
        // With no login in this test, the order never reaches SDKControl's store.
        SolsavioPay.getInstance().pay(order);
        waitForGame("game onPayResult:-961");
        assertNull(SDKControl.getInstance().findByOrderId("early"));
    }

    @Test
    public void oneKeyLoginFallsBackToSmsLogin() {
        useChannel(2);
        MainActivity game = startGame().get();
        press(game, R.string.gr_main_login);
        // flash_auth_status "1" and no history: the one-tap request goes out; operator login is unavailable
        shown(GrSmsLoginDialog.class);
        assertEquals("1", SPUtil.getString("gr_flash_auth_status"));
    }

    @Test
    public void buglyGetsTheUserOnLoginAndLosesItOnLogout() {
        useChannel(2);
        MainActivity game = startGame().get();
        smsLogin(game, "13904040001");
        assertEquals("13904040001", CrashReport.getUserId());
        pass(1000);
        press(game, R.string.gr_main_logout);
        waitForGame("game onLogoutResult:-981");
        assertNotEquals("13904040001", CrashReport.getUserId());
    }

    @Test
    public void gamePayReachesTheTrackerAndTheReportRepeats() throws InterruptedException {
        final String phone = "13904040002";
        GDTAction.EVENTS.clear();
        // Type 2 makes GDTAction the tracker for this test; its static list is cleared first.
        GrSDK.getInstance().getSDKParams().put("SOLSAVIO_INIT_SDK_TYPE", "2");
        useChannel(2);
        MainActivity game = startGame().get();
        smsLogin(game, phone);
        pass(1000);
        press(game, R.string.gr_main_pay);
        GrPayDialog dialog = shown(GrPayDialog.class);
        GrUserPayParams stored = SDKControl.getInstance().getNoUploadOrder().get(0);
        final String id = stored.getPayParams().getOrderID();
        // The order is stored when the pay dialog opens, before any payment, with state 0.
        assertEquals(0, stored.getState());

        // The backend has the order paid before the Alipay button is pressed, and PayTask is set
        // to answer paid; finally resets both switches.
        server.markPaid(id);
        server.set("virtual_report", "2");
        PayTask.setPaidForTest(true);
        try {
            dialog.findViewById(GRR.id.solsavio_pay_solsavio_layout_alipay).performClick();
            waitForGame("game onPayResult:-962");
            waitFor("order reported", () -> SDKControl.getInstance().findByOrderId(id).getState() == 2);
            // GDTAction gets init, START_APP, register, addToCart with quantity 1, and purchase
            // with amount 600 in CNY, in that order.
            assertEquals(Arrays.asList("init:1001", "START_APP", "register:Acme-" + phone + ":true",
                    "addToCart:" + id + ":" + game.getString(R.string.gr_main_product_name) + ":1",
                    "purchase:" + id + ":600:CNY"), GDTAction.EVENTS);

            // the report reply asks for a virtual report 5 s later, and so does the first of those
            assertEquals(0, requests("/msdk/report.php", "do", "virtual_report", "username", phone));
            // Timeline: one virtual report after 5 s; after another 5 s the event endpoint shows
            // action 51 three times; 10 s more and a real pause add no third report, so the count
            // stays 2.
            pass(5000);
            waitFor("virtual report", () -> requests("/msdk/report.php", "do", "virtual_report", "username", phone) == 1);
            pass(5000);
            waitFor("second virtual report", () -> requests("/event.php", "sdk_action_id", "51", "user_name", phone) == 3);
            pass(10000);
            Thread.sleep(200); // a request sent in that time would have arrived
            assertEquals(2, requests("/msdk/report.php", "do", "virtual_report", "username", phone));
        } finally {
            PayTask.setPaidForTest(false);
            server.set("virtual_report", "0");
        }
    }

    @Test
    public void webPayIsRecheckedLater() {
        final String phone = "13904040003";
        useChannel(2);
        MainActivity game = startGame().get();
        smsLogin(game, phone);
        pass(1000);
        press(game, R.string.gr_main_pay);
        GrPayDialog dialog = shown(GrPayDialog.class);
        final String id = SDKControl.getInstance().getNoUploadOrder().get(0).getPayParams().getOrderID();
        dialog.findViewById(GRR.id.solsavio_pay_solsavio_layout_wechat).performClick();
        final View complete = dialog.findViewById(GRR.id.solsavio_pay_code_complete);
        waitFor("web pay page", () -> complete.getVisibility() == View.VISIBLE);
        complete.performClick();
        // not paid yet when the player comes back; the payment lands later
        waitForGame("game onPayResult:-961");
        server.markPaid(id);

        // Steps the main looper one task at a time, at most 10000 times, until the order leaves
        // state 0, so state 1 is seen before the report moves it to 2.
        for (int i = 0; i < 10000 && SDKControl.getInstance().findByOrderId(id).getState() == 0; i++) {
            shadowOf(getMainLooper()).runToNextTask();
        }
        assertEquals(1, SDKControl.getInstance().findByOrderId(id).getState());
        waitFor("order reported", () -> SDKControl.getInstance().findByOrderId(id).getState() == 2);
        assertEquals(1, requests("/msdk/report.php", "do", "pay_report", "order_id", id));
        // a reported order is dropped at the next start of SDKControl
        SDKControl.getInstance().init();
        assertNull(SDKControl.getInstance().findByOrderId(id));
    }

    /**
     * Counts the requests to path whose two parameters both equal the given values; a missing
     * parameter never matches, as value.equals(null) is false.
     */
    private static int requests(String path, String key, String value, String key2, String value2) {
        int n = 0;
        for (Map<String, String> request : server.recorded(path)) {
            if (value.equals(request.get(key)) && value2.equals(request.get(key2))) {
                n++;
            }
        }
        return n;
    }

}
