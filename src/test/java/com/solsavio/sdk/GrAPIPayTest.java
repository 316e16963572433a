/*
 * Drives the pay button and GrAPI.grPay through the game screen and checks refusals in order:
 * paying before any login, a second press while the first order is still being fetched, and a
 * price of 20001. After the last refusal a normal press must open the pay dialog again. The login
 * in between is a fast registration with the agreement box ticked, and paying starts only after
 * the game has heard onLoginResult.
 */
package com.solsavio.sdk;

import android.app.Activity;
import android.widget.CheckBox;

import com.gr.xyydcsb.jyxy.R;
import com.solsavio.gamesdk.dialog.GrPayDialog;
import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.dialog.GrLoginDialog;
import com.solsavio.sdk.dialog.GrRegisterDialog;
import com.solsavio.sdk.utils.GrRUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The guards of grPay on the in-house path. */
public class GrAPIPayTest extends AppTestCase {

    @Test
    public void payIsRefusedWithoutLoginWhileAnOrderIsFetchedAndAbove20000() {
        Activity game = startGame().get();
        press(game, R.string.gr_main_pay);
        assertEquals(game.getString(R.string.gr_no_login), ShadowToast.getTextOfLatestToast());

        // Each press comes after pass(1000), because two presses with no time between them count
        // as one, as loginIgnoresADoubleTapAndChecksItsInput shows.
        pass(1000);
        press(game, R.string.gr_main_login);
        shown(GrLoginDialog.class).findViewById(GrRUtil.id("gr_account_login_fastreg")).performClick();
        GrRegisterDialog register = shown(GrRegisterDialog.class);
        ((CheckBox) register.findViewById(GrRUtil.id("gr_cbox_register_agreement"))).setChecked(true);
        register.findViewById(GrRUtil.id("gr_account_register_log_dialog")).performClick();
        waitFor("login", () -> game().stream().anyMatch(s -> s.startsWith("game onLoginResult:")));

        // the backend is held, so the first order is still being fetched at the second press
        synchronized (server) {
            pass(1000);
            press(game, R.string.gr_main_pay);
            pass(1000);
            press(game, R.string.gr_main_pay);
            assertEquals(game.getString(R.string.gr_ordering_please_do_not_repeat), ShadowToast.getTextOfLatestToast());
        }
        // The pay dialog opened by the first press is closed, so the later check on the latest
        // dialog is not fooled by it still showing.
        shown(GrPayDialog.class).dismiss();

        GrPayParams big = new GrPayParams();
        big.setOrderID("cp-big");
        big.setPrice(20001);
        big.setRoleName("role1001");
        pass(1000);
        GrAPI.getInstance().grPay(game, big);
        waitFor("refusal", () -> "\u5145\u503c\u91d1\u989d\u8fc7\u5927\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9".equals(ShadowToast.getTextOfLatestToast()));
        // A price of 20001 gets only the toast, and no dialog is left on screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // the refusal ends the order, so the next pay goes through
        pass(1000);
        press(game, R.string.gr_main_pay);
        shown(GrPayDialog.class);
    }
}
