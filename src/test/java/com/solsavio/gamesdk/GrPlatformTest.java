/*
 * Robolectric tests of the platform path on channel 2, where the SDK's own dialogs run login and
 * pay. They cover SMS login, a password reset and login with the new password, the select-account
 * dialog that login history brings up, the back key on the SMS dialog, the account drop-down,
 * Alipay and UnionPay results, the 20 s re-check of web pay, and the exit dialog. Several logins
 * or payments can happen within one test, so waits count repeated callbacks with count, and
 * startLoggedIn leaves a logged-in game in the game field.
 */
package com.solsavio.gamesdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.gr.xyydcsb.jyxy.R;
import com.solsavio.gamesdk.base.GRR;
import com.solsavio.gamesdk.control.GrControlCenter;
import com.solsavio.gamesdk.dialog.GrPayDialog;
import com.solsavio.gamesdk.dialog.GrSelectAccountDialog;
import com.solsavio.gamesdk.dialog.GrSmsLoginDialog;
import com.solsavio.gamesdk.rpfloatview.GrRPFloatView;
import com.solsavio.sdk.AppTestCase;
import com.solsavio.sdk.base.WeakHandler;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.dialog.GrExitDialog;
import com.solsavio.sdk.dialog.GrForgetPwdDialog;
import com.solsavio.sdk.dialog.GrLoginDialog;
import com.solsavio.sdk.dialog.GrSmallDialog;
import com.solsavio.sdk.floatView.GrFloatView;
import com.solsavio.sdk.service.LoginService;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.SPUtil;
import com.unionpay.UPPayAssistEx;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.stream.IntStream;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The platform path (useChannel(2)): SDKUser/SDKPay -> SolsavioSDK -> GrPlatform -> the gamesdk screens -> UiMessage ids. */
public class GrPlatformTest extends AppTestCase {

    /**
     * The current test's game Activity; pressGame presses on it, so it is set before the first
     * press.
     */
    private Activity game;

    /**
     * Views are looked up by resource name through GrRUtil; an unknown name gives null, and then
     * the cast or click throws.
     */
    private static void type(Dialog dialog, String id, String text) {
        ((EditText) dialog.findViewById(GrRUtil.id(id))).setText(text);
    }

    private static void tap(Dialog dialog, String id) {
        dialog.findViewById(GrRUtil.id(id)).performClick();
    }

    /**
     * 1000 ms of test time pass before each press, so presses are spaced out.
     */
    private void pressGame(int label) {
        pass(1000);
        press(game, label);
    }

    /**
     * Exact matches in the game's callback log, so a wait can target the second or third of the
     * same callback, e.g. count(...) == 2.
     */
    private long count(String callback) {
        return game().stream().filter(callback::equals).count();
    }

    /** Starts the game on the platform path and logs in by SMS code (no history: the one-key login falls back to it). */
    private void startLoggedIn(String phone) {
        useChannel(2);
        game = startGame().get();
        pass(1000);
        smsLogin(game, phone);
    }

    private GrPayDialog pay() {
        pressGame(R.string.gr_main_pay);
        return shown(GrPayDialog.class);
    }

    @Test
    public void loginBySmsSetPasswordAndSelectAccount() {
        String phone = "13900000501";
        // red packets on: each login on this path starts the red-packet ball, not the menu ball
        GrSDK.getInstance().getSDKParams().put("GR_REDPACKET", "1");
        startLoggedIn(phone);

        // SMS dialog -> account login -> forgot password -> set password -> account login
        pressGame(R.string.gr_main_logout);
        waitForGame("game onLogoutResult:-981");
        pressGame(R.string.gr_main_login);
        tap(shown(GrSmsLoginDialog.class), "solsavio_account_password_login");
        tap(shown(GrLoginDialog.class), "gr_login_forget_password");
        GrForgetPwdDialog forget = shown(GrForgetPwdDialog.class);
        type(forget, "gr_forgetpwd_account_dialog", phone);
        type(forget, "gr_forgetpwd_phone_dialog", phone);
        type(forget, "gr_code_forgetpwd_dialog", smsCode(phone, () -> tap(forget, "gr_getcode_forgetpwd_dialog")));
        tap(forget, "gr_account_forgetpwd_log_dialog");
        // The set-password dialog is recognised as the newest showing GrSmallDialog other than the
        // forgot-password one.
        waitFor("set password", () -> ShadowDialog.getLatestDialog() instanceof GrSmallDialog
                && ShadowDialog.getLatestDialog() != forget && ShadowDialog.getLatestDialog().isShowing());
        Dialog setPwd = ShadowDialog.getLatestDialog();
        type(setPwd, "gr_setpwd_account_dialog", "newpass88");
        type(setPwd, "gr_setpwd_password_dialog", "newpass88");
        tap(setPwd, "gr_setpwd_log_dialog");
        // Waits until the backend's stored password for the phone is the new one.
        waitFor("new password", () -> "newpass88".equals(server.password(phone)));
        GrLoginDialog login = shown(GrLoginDialog.class);
        type(login, "gr_account_login_account", phone);
        type(login, "gr_account_login_password", "newpass88");
        ((CheckBox) login.findViewById(GrRUtil.id("gr_cbox_showpwd"))).setChecked(true);
        tap(login, "gr_account_login_log");
        // The second login of this phone; startLoggedIn made the first.
        waitFor("password login", () -> count("game onLoginResult:" + phone) == 2);
        assertTrue(GrRPFloatView.getInstance().isShowing());
        assertFalse(GrFloatView.getInstance().isShowing());

        // that login gave the device a history: the select-account dialog comes up and logs in with it
        pressGame(R.string.gr_main_logout);
        waitFor("logout", () -> count("game onLogoutResult:-981") == 2);
        // Runs work queued by the logout before the red-packet ball is checked as hidden.
        pass(100);
        assertFalse(GrRPFloatView.getInstance().isShowing());
        pressGame(R.string.gr_main_login);
        GrSelectAccountDialog select = shown(GrSelectAccountDialog.class);
        // its back key asks whether to leave the game
        select.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Cancel on the exit dialog keeps the game and the select-account dialog open for the
        // login below.
        tap(shown(GrExitDialog.class), "gr_exit_cencal");
        ((CheckBox) select.findViewById(GrRUtil.id("gr_cbox_showpwd"))).setChecked(true);
        tap(select, "gr_account_login_log");
        // Third login of the phone.
        waitFor("select-account login", () -> count("game onLoginResult:" + phone) == 3);
        assertTrue(GrRPFloatView.getInstance().isShowing());
        assertFalse(GrFloatView.getInstance().isShowing());
    }

    @Test
    public void backOnTheSmsDialogCancelsTheLoginOnce() {
        useChannel(2);
        game = startGame().get();
        // the server is out of reach: no history, so the SMS dialog comes up at once
        server.stop();
        try {
            pressGame(R.string.gr_main_login);
            GrSmsLoginDialog sms = shown(GrSmsLoginDialog.class);
            // Both DOWN and UP are sent, as in a real key press, and onLoginCancel must still be
            // reported only once.
            sms.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            sms.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            pass(100);
            assertEquals(game().toString(), 1, count("game onLoginCancel"));
            assertFalse(sms.isShowing());
            // its dismiss opens the select-account dialog, with no accounts
            shown(GrSelectAccountDialog.class);
        } finally {
            // Starts a fresh backend even when an assertion fails, so later tests have a server.
            server = BackendServer.start();
        }
    }

    @Test
    public void loginDialogListsAFullHistory() {
        startLoggedIn("13900000506");
        // fourteen accounts on this device's server history, the phone in the local one
        for (int i = 0; i < 14; i++) {
            // Registered straight through LoginService, outside any dialog; the wait below covers
            // replies that arrive later.
            LoginService.getInstance().register(0, "history" + i, "pass1234", GrControlCenter.getInstance());
        }
        waitFor("registered", () -> IntStream.range(0, 14).allMatch(i -> server.password("history" + i) != null));
        pressGame(R.string.gr_main_logout);
        waitForGame("game onLogoutResult:-981");
        pressGame(R.string.gr_main_login);
        // History exists now, so the select dialog comes first; its other-account button leads
        // through SMS to account-password login, whose more button opens the list.
        tap(shown(GrSelectAccountDialog.class), "solsavio_other_account_login_log");
        tap(shown(GrSmsLoginDialog.class), "solsavio_account_password_login");
        tap(shown(GrLoginDialog.class), "gr_account_login_more");
        // its drop-down lists the server's fourteen
        View accounts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(accounts instanceof ListView);
        assertEquals(14, ((ListView) accounts).getAdapter().getCount());
    }

    @Test
    public void payMethodsReportThroughSolsavioSDK() throws Exception {
        startLoggedIn("13900000502");
        pay().findViewById(GRR.id.solsavio_pay_solsavio_layout_alipay).performClick();
        waitFor("alipay unpaid", () -> count("game onPayResult:-961") == 1);

        // UnionPay's test switch answers paid until finally turns it off.
        UPPayAssistEx.setPaidForTest(true);
        try {
            pay().findViewById(GRR.id.solsavio_pay_solsavio_layout_upmp).performClick();
            waitForGame("game onPayResult:-962");
        } finally {
            UPPayAssistEx.setPaidForTest(false);
        }
        // One second later the paid result is still counted once, so it was not delivered twice.
        pass(1000);
        assertEquals(game().toString(), 1, count("game onPayResult:-962"));
    }

    @Test
    public void webPayIsRecheckedOnTheServer() {
        startLoggedIn("13900000503");
        GrPayDialog dialog = pay();
        dialog.findViewById(GRR.id.solsavio_pay_solsavio_layout_wechat).performClick();
        waitFor("pay page", () -> dialog.findViewById(GRR.id.solsavio_pay_code_complete).getVisibility() == View.VISIBLE);
        // Takes the first order's pay page off the started list, so the next
        // getNextStartedActivity returns the second order's page.
        shadowOf(game).getNextStartedActivity();
        dialog.findViewById(GRR.id.solsavio_pay_code_complete).performClick();
        waitForGame("game onPayResult:-961");

        GrPayDialog second = pay();
        second.findViewById(GRR.id.solsavio_pay_solsavio_layout_wechat).performClick();
        waitFor("pay page", () -> second.findViewById(GRR.id.solsavio_pay_code_complete).getVisibility() == View.VISIBLE);
        // The second order's id is the orderid query parameter of the page's URI.
        String orderId = shadowOf(game).getNextStartedActivity().getData().getQueryParameter("orderid");
        server.markPaid(orderId);
        second.findViewById(GRR.id.solsavio_pay_code_complete).performClick();
        waitForGame("game onPayResult:-962");
        // the delayed re-check (20 s) reports the paid order
        pass(20000);
        waitFor("pay report", () -> server.recorded("/msdk/report.php").stream().anyMatch(q -> orderId.equals(q.get("order_id"))));
    }

    @Test
    public void clientAnswersMapToPayResults() throws Exception {
        startLoggedIn("13900000504");
        GrPayDialog dialog = pay();
        // Reflection reaches the dialog's private handler, so Alipay client answers can be fed in
        // as messages with what -973.
        Field field = GrPayDialog.class.getDeclaredField("handler");
        field.setAccessible(true);
        WeakHandler alipay = (WeakHandler) field.get(dialog);
        // Alipay resultStatus: 6001 cancel and 4000 (other) fail, 9000 paid, 8000 processing -> ask the server
        alipay.sendMessage(Message.obtain(null, -973, "resultStatus={6001};memo={};result={}"));
        alipay.sendMessage(Message.obtain(null, -973, "resultStatus={4000};memo={};result={}"));
        alipay.sendMessage(Message.obtain(null, -973, "resultStatus={9000};memo={};result={}"));
        waitFor("alipay answers", () -> count("game onPayResult:-961") == 2 && count("game onPayResult:-962") == 1);
        // The order saved under solsavio_orderid is marked paid first, so the server answer that
        // follows 8000 is paid.
        server.markPaid(SPUtil.getString("solsavio_orderid"));
        alipay.sendMessage(Message.obtain(null, -973, "resultStatus={8000};memo={};result={}"));
        waitFor("server answer", () -> count("game onPayResult:-962") == 2);

        // UnionPay pay_result through the game's Activity result; other results are not pay results
        shadowOf(game).callOnActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        shadowOf(game).callOnActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("pay_result", "fail"));
        shadowOf(game).callOnActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("pay_result", "cancel"));
        shadowOf(game).callOnActivityResult(1, Activity.RESULT_OK, null);
        pass(100);
        assertEquals(game().toString(), 3, count("game onPayResult:-962"));
        assertEquals(game().toString(), 4, count("game onPayResult:-961"));
    }

    @Test
    public void exitDialogEndsTheProcess() {
        startLoggedIn("13900000505");
        pressGame(R.string.gr_main_exit);
        GrExitDialog exit = shown(GrExitDialog.class);
        // Events recorded before the exit are skipped, so only an action 48 sent from the exit
        // counts.
        int before = server.recorded("/event.php").size();
        // expectExit wraps the tap because confirming ends the process.
        expectExit(() -> tap(exit, "gr_exit_sure"));
        waitFor("behavior 48", () -> server.recorded("/event.php").stream().skip(before)
                .anyMatch((Map<String, String> q) -> "48".equals(q.get("sdk_action_id"))));
    }
}
