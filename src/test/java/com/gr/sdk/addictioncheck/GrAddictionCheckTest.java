/*
 * Robolectric tests of the play-time and real-name check. The first logs in on channel 2 with the
 * backend's fcm_check on, then follows the unverified player through the real-name dialog, a
 * customer-service visit, a pause and restart of the check, and verification; its finally switches
 * the flag back and stops both task timers even when an assertion fails. The second feeds
 * GrAddictionCheck.addiction types 1, 4 and 5 directly and checks which dialog each opens and
 * whether cancel closes it.
 */
package com.gr.sdk.addictioncheck;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.gr.sdk.addictioncheck.dialog.GrAddictionDialog;
import com.gr.sdk.addictioncheck.popupwindow.GrAgeWarnView;
import com.gr.xyydcsb.jyxy.R;
import com.solsavio.gamesdk.dialog.GrSmsLoginDialog;
import com.solsavio.sdk.AppTestCase;
import com.solsavio.sdk.MainActivity;
import com.solsavio.sdk.UserApi;
import com.solsavio.sdk.activity.GrOnlineServiceActivity;
import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.dialog.GrFcmDialog;
import com.solsavio.sdk.dialog.GrTipDialog;
import com.solsavio.sdk.dialog.GrTipsContentDialog;
import com.solsavio.sdk.plugin.SolsavioAddictionCheck;
import com.solsavio.sdk.utils.GrRUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GrAddictionCheckTest extends AppTestCase {

    @Test
    public void loginAsksForTheRealNameAndChecksThePlayTime() throws Exception {
        final String phone = "13904040004";
        server.set("fcm_check", "1");
        try {
            useChannel(2);
            MainActivity game = startGame().get();
            press(game, R.string.gr_main_login);
            GrSmsLoginDialog sms = shown(GrSmsLoginDialog.class);
            assertTrue(GrAgeWarnView.getInstance().isShowing());
            ((EditText) sms.findViewById(GrR.id.gr_register_phone_dialog)).setText(phone);
            ((EditText) sms.findViewById(GrR.id.gr_code_register_dialog)).setText(
                    smsCode(phone, () -> sms.findViewById(GrR.id.gr_getcode_register_dialog).performClick()));
            ((CheckBox) sms.findViewById(GrR.id.gr_cbox_register_agreement)).setChecked(true);
            sms.findViewById(GrR.id.gr_account_register_log_dialog).performClick();
            waitForGame("game onLoginResult:" + phone);
            assertFalse(GrAgeWarnView.getInstance().isShowing());

            // not verified: the server asks for the real name (verified_pop), and the play-time check
            // (time left, not verified) offers to verify
            assertTrue(GrAddictionCheckTask.getInstance().isBuzzerTimer());
            shown(GrTipDialog.class);
            GrAddictionDialog realName = null;
            // Keeps the last GrAddictionDialog still showing among all dialogs shown so far; if
            // there is none, the click below throws a NullPointerException.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof GrAddictionDialog && dialog.isShowing()) {
                    realName = (GrAddictionDialog) dialog;
                }
            }
            // the customer service page opened from it and closed again leaves the check running
            realName.findViewById(GrRUtil.id("gr_kefu")).performClick();
            Intent online = shadowOf(game).getNextStartedActivity();
            // The Activity built from that intent is taken through setup, pause, stop and destroy,
            // as when the player opens the page and then leaves it.
            Robolectric.buildActivity(GrOnlineServiceActivity.class, online).setup().pause().stop().destroy();
            assertTrue(GrAddictionCheckTask.getInstance().isBuzzerTimer());
            // paused after its second tick (20 s) and started anew, the check asks for the play time at once
            Thread.sleep(20000);
            SolsavioAddictionCheck.getInstance().pause();
            SolsavioAddictionCheck.getInstance().start(game, 1);
            // Two GrTipDialog instances in the shown list mean a second play-time dialog has
            // opened since the one checked after login.
            waitFor("play time on the new start", () -> ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof GrTipDialog).count() == 2);
            ((EditText) realName.findViewById(GrRUtil.id("gr_addiction_check_realname_edit"))).setText("张三");
            ((EditText) realName.findViewById(GrRUtil.id("gr_addiction_check_id_card"))).setText("110101199001011234");
            realName.findViewById(GrRUtil.id("gr_addiction_check_confirm_btn")).performClick();
            // verified adult: the play time is asked again and its answer ends the polling
            waitFor("play time polling ends", () -> !GrAddictionCheckTask.getInstance().isBuzzerTimer());
            assertFalse(realName.isShowing());
            assertEquals("1", UserApi.getInstance().getFcm());
        } finally {
            server.set("fcm_check", "0");
            // GrAddictionCheckTask is a singleton, so its timers are stopped here or they would
            // keep running into later tests.
            GrAddictionCheckTask.getInstance().stopBuzzerTimer();
            GrAddictionCheckTask.getInstance().stopCountDownTimer();
        }
    }

    @Test
    public void playTimeTypesMapToTheirDialogs() {
        MainActivity game = startGame().get();
        // Built straight on the game Activity, with no login, so each type can be fed in turn.
        GrAddictionCheck check = new GrAddictionCheck(game);
        // 1-3: that play time is used up -> the limit tips, whose confirm ends the game
        check.addiction(1);
        TextView limit = shown(GrTipsContentDialog.class).findViewById(GrRUtil.id("gr_fcm_limt_content"));
        // The expected text is the string resource looked up by name through GrRUtil.
        assertEquals(game.getString(GrRUtil.string("solsavio_fcm_tips_hours_limt")), limit.getText().toString());
        // 4: not verified, no time left -> verifying cannot be put off
        check.addiction(4);
        GrTipDialog forced = shown(GrTipDialog.class);
        // Cancel on the forced prompt leaves it showing; only confirm moves on, to GrFcmDialog.
        forced.findViewById(GrR.id.gr_tip_dialogfragment_cancel_btn).performClick();
        assertTrue(forced.isShowing());
        forced.findViewById(GrR.id.gr_tip_dialogfragment_confirm_btn).performClick();
        shown(GrFcmDialog.class);
        // 5: not verified, time left -> verifying may be put off
        check.addiction(5);
        GrTipDialog prompt = shown(GrTipDialog.class);
        // Unlike type 4, cancel here closes the prompt.
        prompt.findViewById(GrR.id.gr_tip_dialogfragment_cancel_btn).performClick();
        assertFalse(prompt.isShowing());
    }
}
