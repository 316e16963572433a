/*
 * Plays the in-house account flows through real dialogs. Views are tapped by resource name through
 * GrRUtil, and the main looper is idled after each tap so posted work runs before the next check.
 * Most tests start the game and create a fresh account with register or phoneRegister, then log
 * out, log in again, or open the account centre and float menu. Names and phone numbers are built
 * from System.nanoTime, so they differ between runs. Server switches such as mobile_reg_state and
 * act_code are changed per test and put back by restoreServer.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.gr.xyydcsb.jyxy.R;
import com.solsavio.sdk.AppTestCase;
import com.solsavio.sdk.MainActivity;
import com.solsavio.sdk.UserApi;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.SPUtil;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The in-house path (GR_Channel 0) as a player meets it: login dialog, registration, logout, exit,
 * the account centre, the float ball menu and the activation code.
 */
public class InHouseAccountTest extends AppTestCase {

    @After
    public void restoreServer() {
        // @After runs even when a test fails midway, so later tests always see these values again.
        server.set("mobile_reg_state", "1");
        server.set("act_code", "0");
    }

    // ---- login, register, agreement, forgot password ----

    @Test
    public void registerNeedsTheAgreementLinkedInItsText() {
        server.set("mobile_reg_state", "0");
        MainActivity game = startGame().get();
        press(game, R.string.gr_main_login);
        tap(shown(GrLoginDialog.class), "gr_account_login_reg");
        GrRegisterDialog register = shown(GrRegisterDialog.class);
        // nanoTime modulo 10^8 leaves at most eight digits; for example, 123456789012 % 100000000
        // = 56789012, which gives acct56789012.
        String name = "acct" + System.nanoTime() % 100000000;
        type(register, "gr_account_register_account_dialog", name);
        type(register, "gr_account_register_password_dialog", "secret1");
        // The agreement box is still unticked, so this first attempt must stop at the agreement
        // toast.
        tap(register, "gr_account_register_log_dialog");
        assertEquals(string("gr_user_agreement_right"), ShadowToast.getTextOfLatestToast());

        // Link 0 of the agreement text opens the user agreement, and agreeing there ticks the
        // register dialog's box.
        link(register, "gr_tv_register_agreement", 0);
        GrRegisterAgreementDialog agreement = shown(GrRegisterAgreementDialog.class);
        assertEquals(string("solsavio_user_agreement"), text(agreement, "gr_dialog_title_bar"));
        tap(agreement, "gr_register_agreement_agree");
        assertTrue(((CheckBox) register.findViewById(GrRUtil.id("gr_cbox_register_agreement"))).isChecked());

        tap(register, "gr_account_register_log_dialog");
        waitForGame("game onLoginResult:" + name);
        assertNotNull(ball(game));
        assertEquals(name, SPUtil.getString("history_account"));
    }

    /** Also logout, and the gift code after binding a phone. */
    @Test
    public void logoutThenLogInFromHistoryOffersTheBindPhoneGift() {
        server.set("mobile_reg_state", "0");
        MainActivity game = startGame().get();
        String name = register(game);
        // The crash reporter's user ID follows the account that is logged in.
        assertEquals(name, CrashReport.getUserId());
        press(game, R.string.gr_main_logout);
        waitForGame("game onLogoutResult:-981");
        assertNull(ball(game));
        // the session and the crash reporter's user go with the player
        assertNull(UserApi.getInstance().getUserName());
        // After logout the crash reporter no longer carries the account name.
        assertNotEquals(name, CrashReport.getUserId());

        pass(1000);
        press(game, R.string.gr_main_login);
        GrLoginDialog login = shown(GrLoginDialog.class);
        // The login dialog is prefilled with the last account and the password kept from the
        // earlier login.
        assertEquals(name, text(login, "gr_account_login_account"));
        assertEquals("secret1", text(login, "gr_account_login_password"));
        tap(login, "gr_account_login_log");
        // Even with both fields filled the login is refused at first, and tapping gr_cbox_showpwd
        // is what lets the next try pass that check.
        assertEquals(string("gr_user_agreement_right"), ShadowToast.getTextOfLatestToast());
        tap(login, "gr_cbox_showpwd");
        tap(login, "gr_account_login_log");
        // A frequency of 2 counts both logins under this name, so the wait ends only on the second
        // one.
        waitFor("second login", () -> Collections.frequency(game(), "game onLoginResult:" + name) == 2);
        assertNotNull(ball(game));

        GrBindPhoneGiftTipsDialog tip = GrBindPhoneGiftTipsDialog.getInstance(game);
        assertTrue(tip.isShowing());
        tap(tip, "gr_iv_bind_phone_gift_tips");
        bindPhone(shown(GrBindingPhoneDialog.class));
        GrGetGiftCodeDialog gift = shown(GrGetGiftCodeDialog.class);
        tap(gift, "gr_get_gift_code_copy");
        // The copy button puts a 10-character code on the clipboard, and the dialog's code text
        // ends with that same code.
        String code = ((ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        assertEquals(10, code.length());
        assertTrue(text(gift, "gr_get_gift_code_code").endsWith(code));
    }

    @Test
    public void forgotPasswordSetsANewOneAndTheOldIsRefused() {
        MainActivity game = startGame().get();
        String phone = phoneRegister(game);
        press(game, R.string.gr_main_logout);
        waitForGame("game onLogoutResult:-981");
        pass(1000);
        press(game, R.string.gr_main_login);
        tap(shown(GrLoginDialog.class), "gr_login_forget_password");

        GrForgetPwdDialog forget = shown(GrForgetPwdDialog.class);
        type(forget, "gr_forgetpwd_account_dialog", phone);
        type(forget, "gr_forgetpwd_phone_dialog", phone);
        // smsCode runs the send tap and yields the code for this phone, which is typed straight
        // into the code field.
        type(forget, "gr_code_forgetpwd_dialog", smsCode(phone, () -> tap(forget, "gr_getcode_forgetpwd_dialog")));
        tap(forget, "gr_account_forgetpwd_log_dialog");
        GrSetPwdDialog set = shown(GrSetPwdDialog.class);
        type(set, "gr_setpwd_account_dialog", "newpass1");
        type(set, "gr_setpwd_password_dialog", "newpass1");
        tap(set, "gr_setpwd_log_dialog");

        GrLoginDialog login = shown(GrLoginDialog.class);
        // server.password is what the server now holds for the account, so the reset reached the
        // server.
        assertEquals("newpass1", server.password(phone));
        // The new password must not appear as plain text in the stored solsavio_password value.
        assertFalse(game.getSharedPreferences("solsavio_sp", Context.MODE_PRIVATE).getString("solsavio_password", "").contains("newpass1"));
        tap(login, "gr_cbox_showpwd");
        type(login, "gr_account_login_password", "secret1");
        tap(login, "gr_account_login_log");
        waitFor("refusal", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(login, "gr_account_login_password", "newpass1");
        tap(login, "gr_account_login_log");
        waitFor("second login", () -> Collections.frequency(game(), "game onLoginResult:" + phone) == 2);
    }

    /** The kept password is encrypted, and the silent re-login reads it back. */
    @Test
    public void keptPasswordIsEncryptedAndLogsInAgain() {
        MainActivity game = startGame().get();
        String name = register(game);
        // The raw solsavio_sp value shows the stored form, which must be non-empty and must not
        // contain secret1.
        String kept = game.getSharedPreferences("solsavio_sp", Context.MODE_PRIVATE).getString("solsavio_password", "");
        assertFalse(kept.isEmpty() || kept.contains("secret1"));
        press(game, R.string.gr_main_logout);
        waitForGame("game onLogoutResult:-981");
        SPUtil.share("solsavio_login", true); // as a login keeps it with SOLSAVIO_VERSION_TAG 1
        pass(1000);
        press(game, R.string.gr_main_login);
        // No dialog is tapped: with solsavio_login true, the login press signs in from the kept
        // password alone.
        waitFor("silent login", () -> Collections.frequency(game(), "game onLoginResult:" + name) == 2);
    }

    // ---- rules: double-tap guard, input checks, history merge ----

    @Test
    public void loginIgnoresADoubleTapAndChecksItsInput() {
        MainActivity game = startGame().get();
        ConnectivityManager connectivity = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network, the login press fails the network check and shows a toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        int toasts = ShadowToast.shownToastCount();
        press(game, R.string.gr_main_login);
        press(game, R.string.gr_main_login);
        // Two presses in a row add only one toast, because the second press is ignored.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(string("gr_network_error"), ShadowToast.getTextOfLatestToast());
        // pass(1000) lets enough time go by that the next press counts again.
        pass(1000);
        shadowOf(connectivity).setActiveNetworkInfo(online);
        press(game, R.string.gr_main_login);
        GrLoginDialog login = shown(GrLoginDialog.class);

        tap(login, "gr_cbox_showpwd");
        tap(login, "gr_account_login_log");
        // With both fields empty, the account check is the first to refuse.
        assertEquals(string("gr_grAcount_check"), ShadowToast.getTextOfLatestToast());
        type(login, "gr_account_login_account", "nobody1");
        // A five-character password passes the account check but is refused by the password check,
        // and the progress view stays hidden.
        type(login, "gr_account_login_password", "12345");
        tap(login, "gr_account_login_log");
        assertEquals(string("gr_password_null"), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, login.findViewById(GrRUtil.id("gr_login_progress")).getVisibility());
    }

    @Test
    public void historyListMergesLocalAccountsUpToFourteen() {
        MainActivity game = startGame().get();
        StringBuilder local = new StringBuilder("old01");
        // Builds old01 to old20, twenty comma-separated names.
        for (int i = 2; i <= 20; i++) {
            local.append(String.format(",old%02d", i));
        }
        SPUtil.share("history_account", local.toString());
        String phone = phoneRegister(game);
        // The new phone goes to the front and the twenty local names follow unchanged, so the
        // history holds 21 entries.
        assertEquals(phone + "," + local, SPUtil.getString("history_account"));
        press(game, R.string.gr_main_logout);
        waitForGame("game onLogoutResult:-981");
        pass(1000);
        press(game, R.string.gr_main_login);
        GrLoginDialog login = shown(GrLoginDialog.class);
        tap(login, "gr_account_login_more");

        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListAdapter rows = list.getAdapter();
        // The popup shows 14 of the 21 entries: the phone at row 0, then old01 to old13 at rows 1
        // to 13, so row 4 is old04.
        assertEquals(14, rows.getCount());
        assertNotNull(find(rows.getView(0, null, list), phone));
        assertNotNull(find(rows.getView(13, null, list), "old13"));
        // Clicking a row copies its name into the account field.
        find(rows.getView(4, null, list), "old04").performClick();
        assertEquals("old04", text(login, "gr_account_login_account"));
    }

    // ---- exit ----

    @Test
    public void exitConfirmTellsTheGame() {
        MainActivity game = startGame().get();
        press(game, R.string.gr_main_exit);
        // Cancel closes the dialog without telling the game anything.
        tap(shown(GrExitDialog.class), "gr_exit_cencal");
        assertFalse(game().contains("game onExit"));

        press(game, R.string.gr_main_exit);
        GrExitDialog exit = shown(GrExitDialog.class);
        // The confirm tap runs inside expectExit, and only this path sends onExit to the game.
        expectExit(() -> tap(exit, "gr_exit_sure"));
        assertTrue(game().contains("game onExit"));
    }

    // ---- account centre ----

    @Test
    public void accountCentreBindsPhoneChangesPasswordAndVerifiesRealName() {
        server.set("mobile_reg_state", "0");
        MainActivity game = startGame().get();
        String name = register(game);
        GrHomeDialog home = home(game);
        assertEquals(name, text(home, "gr_home_account"));
        assertEquals(string("solsavio_personal_center_bind_no"), text(home, "gr_home_bindphone_state"));
        tap(home, "gr_home_bindphone");
        GrBindingPhoneDialog bind = shown(GrBindingPhoneDialog.class);
        bindPhone(bind);
        // Each change closes its dialog on success, so the waits watch isShowing, and home is
        // reopened afterwards to read fresh state.
        waitFor("bound", () -> !bind.isShowing());

        home = home(game);
        assertEquals(string("gr_home_bound"), text(home, "gr_home_bindphone_state"));
        tap(home, "gr_home_changepwd");
        GrChangePwdDialog change = shown(GrChangePwdDialog.class);
        type(change, "gr_changepwd_old_pwd", "secret1");
        type(change, "gr_changepwd_new_pwd", "newpass1");
        type(change, "gr_changepwd_confirm_pwd", "newpass1");
        tap(change, "gr_changepwd_confirm_btn");
        waitFor("changed", () -> !change.isShowing());
        assertEquals("newpass1", server.password(name));

        tap(home(game), "gr_home_fcm");
        GrFcmDialog fcm = shown(GrFcmDialog.class);
        type(fcm, "gr_realname_edit", "张三");
        type(fcm, "gr_idCard", "11010119900101123X");
        tap(fcm, "gr_fcm_confirm_btn");
        waitFor("verified", () -> !fcm.isShowing());
        home = home(game);
        assertEquals(string("gr_home_fcm_yes"), text(home, "gr_home_fcm_state"));
        // opened from the game, the page has no back button to the float menu
        assertEquals(View.GONE, home.findViewById(GrRUtil.id("gr_dialog_title_bar_button_left")).getVisibility());
    }

    @Test
    public void accountCentreResetsThePasswordAndLogsOut() {
        MainActivity game = startGame().get();
        String phone = phoneRegister(game);
        // The reset page is prefilled with the account's phone, so only the SMS code is typed.
        tap(home(game), "gr_home_resetpwd");
        GrHomeForgetPwdDialog forget = shown(GrHomeForgetPwdDialog.class);
        assertEquals(phone, text(forget, "gr_forgetpwd_phone_dialog"));
        type(forget, "gr_code_forgetpwd_dialog", smsCode(phone, () -> tap(forget, "gr_getcode_forgetpwd_dialog")));
        tap(forget, "gr_account_forgetpwd_log_dialog");
        GrHomeSetPwdDialog set = shown(GrHomeSetPwdDialog.class);
        type(set, "gr_setpwd_account_dialog", "newpass1");
        type(set, "gr_setpwd_password_dialog", "newpass1");
        tap(set, "gr_setpwd_log_dialog");
        // Setting the new password here logs the player out, so the game hears the logout and the
        // ball disappears.
        waitForGame("game onLogoutResult:-981");
        assertEquals("newpass1", server.password(phone));
        assertNull(ball(game));
    }

    // ---- float ball menu ----

    @Test
    public void floatBallMenuOpensItsPages() {
        MainActivity game = startGame().get();
        String phone = phoneRegister(game);
        GrFloatMenuDialog menu = menu(game);
        // The red packet entry starts hidden; startRedPacketModel(true) further down makes it
        // tappable.
        assertEquals(View.GONE, menu.findViewById(GrRUtil.id("solsavio_float_menu_red_packet")).getVisibility());
        tap(menu, "solsavio_float_menu_mini_game");
        tap(shown(GrMiniGameDialog.class), "gr_web_page_close");

        tap(menu, "gr_float_menu_homepage");
        tap(shown(GrHomeDialog.class), "gr_dialog_title_bar_button_left");
        // The back button of the home page returns to the float menu, which is shown again.
        tap(shown(GrFloatMenuDialog.class), "gr_float_menu_gift");
        GrGiftDialog gifts = shown(GrGiftDialog.class);
        ListView giftList = gifts.findViewById(GrRUtil.id("gr_list_view"));
        waitFor("gift list", () -> giftList.getAdapter() != null);
        // The server's list has two gifts. Clicking position 1 claims the second, whose code text
        // is its label, a newline, then ten upper-case hex digits.
        assertEquals(2, giftList.getAdapter().getCount());
        giftList.performItemClick(null, 1, 1);
        assertTrue(text(shown(GrGetGiftCodeDialog.class), "gr_get_gift_code_code").matches("金币x500\\n[0-9A-F]{10}"));

        tap(menu(game), "gr_float_menu_msg");
        ListView msgList = shown(GrMsgDialog.class).findViewById(GrRUtil.id("gr_list_view"));
        waitFor("messages", () -> msgList.getAdapter() != null);
        // The first message ends with the account's phone.
        assertTrue(msgList.getAdapter().getItem(0).toString().endsWith(phone));
        tap(menu(game), "gr_float_menu_kf");
        assertTrue(shown(GrKeFuDialog.class).isShowing());

        GrFloatMenuDialog.getInstance(game).startRedPacketModel(true);
        tap(menu(game), "solsavio_float_menu_red_packet");
        assertTrue(shown(GrRedPacketDialog.class).isShowing());
    }

    @Test
    public void floatMenuOpensOnTheGameScreenOfTheLatestLogin() {
        ActivityController<MainActivity> first = startGame();
        String phone = phoneRegister(first.get());
        // The right title-bar button closes the menu before the first screen is destroyed.
        tap(menu(first.get()), "gr_dialog_title_bar_button_right");
        first.pause().stop().destroy();
        // the game screen is opened anew and the player logs in there
        MainActivity game = startGame().get();
        pass(1000);
        press(game, R.string.gr_main_login);
        GrLoginDialog login = shown(GrLoginDialog.class);
        tap(login, "gr_cbox_showpwd");
        tap(login, "gr_account_login_log");
        waitFor("second login", () -> Collections.frequency(game(), "game onLoginResult:" + phone) == 2);
        // The menu must be tied to the new activity, not the destroyed one.
        assertSame(game, menu(game).getActivity());
    }

    // ---- activation code ----

    @Test
    public void activationCodeAcceptsOnlyACodeTheServerKnows() {
        server.set("act_code", "1");
        MainActivity game = startGame().get();
        phoneRegister(game);
        // The account is not activated yet, so the login ends in the activation code dialog.
        GrActiveCodeDialog dialog = shown(GrActiveCodeDialog.class);
        // An unknown code is refused with a toast, and the dialog stays open for another try.
        type(dialog, "gr_active_code_et", "WRONG1");
        tap(dialog, "gr_active_code_comfirm_btn");
        waitFor("refusal", () -> "激活码无效".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());

        // Once the server knows GOOD42, the same steps are accepted and the dialog closes.
        server.addActiveCode("GOOD42");
        type(dialog, "gr_active_code_et", "GOOD42");
        tap(dialog, "gr_active_code_comfirm_btn");
        waitFor("accepted", () -> !dialog.isShowing());
        assertEquals("激活成功", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    /** Registers a new account through the register dialog (server setting mobile_reg_state 0). */
    private static String register(Activity game) {
        String name = "acct" + System.nanoTime() % 100000000;
        press(game, R.string.gr_main_login);
        tap(shown(GrLoginDialog.class), "gr_account_login_reg");
        GrRegisterDialog dialog = shown(GrRegisterDialog.class);
        type(dialog, "gr_account_register_account_dialog", name);
        type(dialog, "gr_account_register_password_dialog", "secret1");
        // The agreement box is ticked before submitting, so the flow skips the agreement toast.
        tap(dialog, "gr_cbox_register_agreement");
        tap(dialog, "gr_account_register_log_dialog");
        // Returns only after the game has heard the login for this name.
        waitForGame("game onLoginResult:" + name);
        return name;
    }

    /** Registers a new phone account through the login dialog's phone register. */
    private static String phoneRegister(Activity game) {
        String phone = newPhone();
        press(game, R.string.gr_main_login);
        // the link is labelled as the phone registration it opens
        click(shown(GrLoginDialog.class).getWindow().getDecorView(), string("gr_phone_register_title"));
        GrPhoneRegisterDialog dialog = shown(GrPhoneRegisterDialog.class);
        type(dialog, "gr_register_phone_dialog", phone);
        type(dialog, "gr_code_register_dialog", smsCode(phone, () -> tap(dialog, "gr_getcode_register_dialog")));
        type(dialog, "gr_account_register_password_dialog", "secret1");
        tap(dialog, "gr_cbox_register_agreement");
        tap(dialog, "gr_account_register_log_dialog");
        waitForGame("game onLoginResult:" + phone);
        return phone;
    }

    private static void bindPhone(GrBindingPhoneDialog dialog) {
        String phone = newPhone();
        type(dialog, "gr_bindingphone_phone_edit", phone);
        // gr_bindingphone_phone_Btn sends the code and gr_bindingphone_code_btn submits the
        // binding.
        type(dialog, "gr_bindingphone_code_edit", smsCode(phone, () -> tap(dialog, "gr_bindingphone_phone_Btn")));
        tap(dialog, "gr_bindingphone_code_btn");
    }

    private static String newPhone() {
        // The number is 139 followed by the last eight digits of nanoTime, zero-padded: a value
        // ending 00012345 gives 13900012345, eleven digits in all.
        return String.format("139%08d", System.nanoTime() % 100000000);
    }


    private static GrHomeDialog home(Activity game) {
        // Opens the account centre from the game's account button.
        press(game, R.string.gr_main_account);
        return shown(GrHomeDialog.class);
    }

    private static GrFloatMenuDialog menu(Activity game) {
        // When no ball is on screen, as after a logout, ball returns null and this click throws
        // NullPointerException.
        ball(game).performClick();
        return shown(GrFloatMenuDialog.class);
    }

    private static View ball(Activity game) {
        // The ball is found by the gr_float_ball string, and the result is null when it is not
        // shown.
        return find(game.getWindow().getDecorView(), string("gr_float_ball"));
    }

    private static String string(String name) {
        // Resolves a string resource by name through GrRUtil, so checks compare against the app's
        // own text.
        return RuntimeEnvironment.getApplication().getString(GrRUtil.string(name));
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(Dialog dialog, String id) {
        return ((TextView) dialog.findViewById(GrRUtil.id(id))).getText().toString();
    }

    /**
     * Unlike tap and link, setting text does not idle the main looper.
     */
    private static void type(Dialog dialog, String id, String text) {
        ((EditText) dialog.findViewById(GrRUtil.id(id))).setText(text);
    }

    private static void tap(Dialog dialog, String id) {
        dialog.findViewById(GrRUtil.id(id)).performClick();
        // Idling runs work the click posted to the main thread before the caller checks the
        // result.
        shadowOf(getMainLooper()).idle();
    }

    /** Taps the index-th link of a text. */
    private static void link(Dialog dialog, String id, int index) {
        // The span is clicked directly rather than through a touch, and an index past the last
        // link throws ArrayIndexOutOfBoundsException.
        TextView view = dialog.findViewById(GrRUtil.id(id));
        ((Spanned) view.getText()).getSpans(0, view.length(), ClickableSpan.class)[index].onClick(view);
        shadowOf(getMainLooper()).idle();
    }
}
