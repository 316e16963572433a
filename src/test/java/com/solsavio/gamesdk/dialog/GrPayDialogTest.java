/*
 * Runs the in-house pay flow. Each test registers a new account, presses the game's pay button,
 * picks a method row in GrPayDialog and waits for the game's onPayResult log line. The backend's
 * hide_wx and alipay_way switches, and the paid flags of the Alipay and UnionPay classes, decide
 * which rows show and how each pay ends. Every switch is set back in a finally block. The tests
 * pair unpaid or cancelled pays with -961 and paid ones with -962.
 */
package com.solsavio.gamesdk.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.alipay.sdk.app.PayTask;
import com.gr.xyydcsb.jyxy.R;
import com.solsavio.gamesdk.base.GRR;
import com.solsavio.sdk.AppTestCase;
import com.solsavio.sdk.dialog.GrLoginDialog;
import com.solsavio.sdk.dialog.GrRegisterDialog;
import com.solsavio.sdk.utils.GrRUtil;
import com.unionpay.UPPayAssistEx;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pay on the in-house path: MainActivity's pay button -> order -> pay dialog (3-arg) -> stand-in -> onPayResult. */
public class GrPayDialogTest extends AppTestCase {

    /**
     * Set by startLoggedIn and used by payWith, so startLoggedIn must run first.
     */
    private Activity game;

    /**
     * Registers with the agreement ticked and waits for any onLoginResult line, whatever name it
     * carries.
     */
    private void startLoggedIn() {
        game = startGame().get();
        press(game, R.string.gr_main_login);
        GrLoginDialog login = shown(GrLoginDialog.class);
        login.findViewById(GrRUtil.id("gr_account_login_fastreg")).performClick();
        GrRegisterDialog register = shown(GrRegisterDialog.class);
        ((CheckBox) register.findViewById(GrRUtil.id("gr_cbox_register_agreement"))).setChecked(true);
        register.findViewById(GrRUtil.id("gr_account_register_log_dialog")).performClick();
        waitFor("login", () -> game().stream().anyMatch(s -> s.startsWith("game onLoginResult:")));
    }

    /** Presses the game's pay button and, in the pay dialog, the row of that pay method. */
    private GrPayDialog payWith(int row) {
        // A second of looper time before each press, so two pays in a row in one test are spaced
        // like separate taps.
        pass(1000);
        press(game, R.string.gr_main_pay);
        GrPayDialog dialog = shown(GrPayDialog.class);
        dialog.findViewById(row).performClick();
        return dialog;
    }

    /**
     * Waits until exactly count lines match; the Alipay test first waits for one -961 and then for
     * one -962, since the two are different texts.
     */
    private void payResult(String result, int count) {
        waitFor(result, () -> game().stream().filter(result::equals).count() == count);
    }

    @Test
    public void dialogOffersTheMethodsTheHideFlagsLeaveAndCloseCancels() {
        // hide_wx 1 must hide only the WeChat row, as the visibility checks below show.
        server.set("hide_wx", "1");
        try {
            startLoggedIn();
            pass(1000);
            press(game, R.string.gr_main_pay);
            GrPayDialog dialog = shown(GrPayDialog.class);
            assertEquals(View.VISIBLE, dialog.findViewById(GRR.id.solsavio_pay_solsavio_layout_alipay).getVisibility());
            assertEquals(View.GONE, dialog.findViewById(GRR.id.solsavio_pay_solsavio_layout_wechat).getVisibility());
            assertEquals(View.VISIBLE, dialog.findViewById(GRR.id.solsavio_pay_solsavio_layout_upmp).getVisibility());
            // The dialog shows the role name of the order, "role1001".
            assertTrue(find(dialog.getWindow().getDecorView(), "role1001") != null);
            // closing the dialog cancels the pay
            dialog.findViewById(GRR.id.solsavio_solsavio_dialog_title_bar_button_close).performClick();
            payResult("game onPayResult:-961", 1);
        } finally {
            server.set("hide_wx", "0");
        }
    }

    @Test
    public void alipayClientUnpaidFailsAndPaidSucceeds() {
        startLoggedIn();
        payWith(GRR.id.solsavio_pay_solsavio_layout_alipay);
        payResult("game onPayResult:-961", 1);
        // With the paid flag on, the next Alipay client pay ends with -962; the finally turns the
        // flag off again for later tests.
        PayTask.setPaidForTest(true);
        try {
            payWith(GRR.id.solsavio_pay_solsavio_layout_alipay);
            payResult("game onPayResult:-962", 1);
        } finally {
            PayTask.setPaidForTest(false);
        }
    }

    @Test
    public void unionPayAnswersThroughTheGamesActivityResult() {
        startLoggedIn();
        payWith(GRR.id.solsavio_pay_solsavio_layout_upmp);
        payResult("game onPayResult:-961", 1);
        UPPayAssistEx.setPaidForTest(true);
        try {
            payWith(GRR.id.solsavio_pay_solsavio_layout_upmp);
            payResult("game onPayResult:-962", 1);
        } finally {
            UPPayAssistEx.setPaidForTest(false);
        }
        // After a further second the count is still one, so the activity result is reported only
        // once.
        pass(1000);
        assertEquals(1, game().stream().filter("game onPayResult:-962"::equals).count());
    }

    @Test
    public void webPayPagesAskTheServerWhenThePlayerComesBack() {
        startLoggedIn();
        GrPayDialog dialog = payWith(GRR.id.solsavio_pay_solsavio_layout_wechat);
        // The complete button appears once the web pay page has been started.
        waitFor("pay page", () -> dialog.findViewById(GRR.id.solsavio_pay_code_complete).getVisibility() == View.VISIBLE);
        Intent page = shadowOf(game).getNextStartedActivity();
        assertEquals("wap_xw", page.getData().getQueryParameter("way"));
        // The complete button asks the server about the order; an unpaid order ends with -961.
        dialog.findViewById(GRR.id.solsavio_pay_code_complete).performClick();
        payResult("game onPayResult:-961", 1);

        // Alipay as a web page (alipay_way 1); the order is paid on the server before the player comes back
        server.set("alipay_way", "1");
        try {
            GrPayDialog second = payWith(GRR.id.solsavio_pay_solsavio_layout_alipay);
            waitFor("pay page", () -> second.findViewById(GRR.id.solsavio_pay_code_complete).getVisibility() == View.VISIBLE);
            page = shadowOf(game).getNextStartedActivity();
            assertEquals("sdk_heepay_alipay", page.getData().getQueryParameter("way"));
            // The order id comes from the started page's URL and is marked paid before the player
            // presses complete.
            server.markPaid(page.getData().getQueryParameter("orderid"));
            second.findViewById(GRR.id.solsavio_pay_code_complete).performClick();
            payResult("game onPayResult:-962", 1);
        } finally {
            server.set("alipay_way", "0");
        }
    }
}
