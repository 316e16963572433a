/*
 * Runs the WeChat mini-program pay entry from start to finish. A helper registers an account on
 * the platform path and picks WeChat in the pay dialog while the backend offers a mini-program id,
 * then captures the intent the game starts. The test builds the entry from that intent and from
 * hand-made intents, feeds it WXLaunchMiniProgram and PayResp answers, and checks three things:
 * the result dialog's text, the UiMessageUtils ids posted and the game's onPayResult log lines.
 * The ids listener is only added once the intent is captured, so login and pay-dialog messages
 * stay out of the list.
 */
package com.solsavio.gamesdk.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;

import com.gr.xyydcsb.jyxy.R;
import com.solsavio.gamesdk.base.GRR;
import com.solsavio.gamesdk.dialog.GrPayDialog;
import com.solsavio.gamesdk.dialog.GrSmsLoginDialog;
import com.solsavio.gamesdk.rpfloatview.GrRPFloatView;
import com.solsavio.sdk.AppTestCase;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.dialog.GrLoginDialog;
import com.solsavio.sdk.dialog.GrRegisterDialog;
import com.solsavio.sdk.floatView.GrFloatView;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.UiMessageUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/** The WeChat mini-program pay entry, reached from the pay dialog on the platform path, where SolsavioSDK turns -979 into onPayResult. */
public class GrWXEntryActivityTest extends AppTestCase {

    /**
     * Message ids posted through UiMessageUtils, in arrival order; the test compares the whole
     * list, so an answer posted twice would show up as an extra entry.
     */
    private final List<Integer> ids = new ArrayList<>();

    /**
     * Builds and sets up an entry with a fixed path and userName, skipping the pay dialog; used
     * for every answer after the first.
     */
    private static ActivityController<GrWXEntryActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GrWXEntryActivity.class)
                .putExtra("path", "pages/pay/index?orderid=GR1").putExtra("userName", "gh_0123456789ab");
        return Robolectric.buildActivity(GrWXEntryActivity.class, intent).setup();
    }

    /**
     * A mini-program answer that carries only extMsg; the test gets success from "TRUE" and
     * failure from "false".
     */
    private static WXLaunchMiniProgram.Resp miniProgram(String extMsg) {
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.extMsg = extMsg;
        return resp;
    }

    /** The result dialog's message; pressing its button reports the result and closes the entry. */
    private static String answer(ActivityController<GrWXEntryActivity> wx) {
        // The result dialog is the latest AlertDialog; its message is read before the click,
        // because the click dismisses it.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = String.valueOf(shadowOf(dialog).getMessage());
        // The click posts the button handler and the dismiss, so the looper must be idled before
        // the entry can be finishing.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(wx.get().isFinishing());
        return message;
    }

    /** Registers on the platform path (SMS dialog -> account login -> fast register) and pays with WeChat's row. */
    private static Intent miniProgramFromThePayDialog() {
        // Channel 2 selects the platform login path, and GR_REDPACKET turns the red-packet ball
        // on.
        useChannel(2);
        GrSDK.getInstance().getSDKParams().put("GR_REDPACKET", "1");
        Activity game = startGame().get();
        // Moves a second of main-looper time before the first tap, as AppTestCase's pass does for
        // debounce windows.
        pass(1000);
        press(game, R.string.gr_main_login);
        shown(GrSmsLoginDialog.class).findViewById(GRR.id.solsavio_account_password_login).performClick();
        shown(GrLoginDialog.class).findViewById(GrRUtil.id("gr_account_login_fastreg")).performClick();
        GrRegisterDialog register = shown(GrRegisterDialog.class);
        ((CheckBox) register.findViewById(GrRUtil.id("gr_cbox_register_agreement"))).setChecked(true);
        register.findViewById(GrRUtil.id("gr_account_register_log_dialog")).performClick();
        waitFor("login", () -> game().stream().anyMatch(s -> s.startsWith("game onLoginResult:")));
        // the registration's auto-login is the platform's: it starts the ball GrBaseUtil picks
        assertTrue(GrRPFloatView.getInstance().isShowing());
        assertFalse(GrFloatView.getInstance().isShowing());

        // With a mini-program id, the WeChat row starts the entry instead of a pay page; the
        // finally clears it so later tests pay the usual way.
        server.set("mini_program_id", "gh_0123456789ab");
        try {
            pass(1000);
            press(game, R.string.gr_main_pay);
            shown(GrPayDialog.class).findViewById(GRR.id.solsavio_pay_solsavio_layout_wechat).performClick();
            // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity can take
            // it below.
            waitFor("mini program", () -> shadowOf(game).peekNextStartedActivity() != null);
        } finally {
            server.set("mini_program_id", "");
        }
        return shadowOf(game).getNextStartedActivity();
    }

    @Test
    public void miniProgramAnswersBecomePayResults() {
        Intent entry = miniProgramFromThePayDialog();
        assertEquals(GrWXEntryActivity.class.getName(), entry.getComponent().getClassName());
        assertEquals("gh_0123456789ab", entry.getStringExtra("userName"));
        // The mini-program path carries the same way=wap_xw as the WeChat web pay in
        // GrPayDialogTest.
        assertEquals("wap_xw", Uri.parse(entry.getStringExtra("path")).getQueryParameter("way"));
        // Added only now, so ids holds just the four answers below.
        UiMessageUtils.getInstance().addListener(message -> ids.add(message.getId()));

        ActivityController<GrWXEntryActivity> wx = Robolectric.buildActivity(GrWXEntryActivity.class, entry).setup();
        // WeChat answers through a new intent: the entry was paused until then and resumes after
        wx.pause();
        // The answer arrives while the entry is paused, so the resume finds it and shows success;
        // an empty resume shows failure instead.
        wx.get().onResp(miniProgram("TRUE"));
        wx.resume();
        assertEquals("支付成功", answer(wx));
        // The success dialog reaches the game as -962.
        waitForGame("game onPayResult:-962");

        wx = open();
        // Delivered to a resumed entry with no pause, "false" shows the failure dialog straight
        // away.
        wx.get().onResp(miniProgram("false"));
        assertEquals("支付失败", answer(wx));

        // back from WeChat with no answer
        wx = open();
        // A pause and resume with no answer in between counts as a failed pay.
        wx.pause().resume();
        assertEquals("支付失败", answer(wx));

        // WeChat app pay: no dialog
        wx = open();
        PayResp pay = new PayResp();
        // An app-pay answer with errCode -2 finishes the entry without a result dialog, after the
        // looper is idled.
        pay.errCode = -2;
        wx.get().onResp(pay);
        shadowOf(getMainLooper()).idle();
        assertTrue(wx.get().isFinishing());

        // each answer is reported once (the dialog's button and its dismiss both post it)
        pass(1000);
        // The one success posts -979 and each of the three failures posts -978, including the
        // PayResp; the game sees them as -962 and -961.
        assertEquals(Arrays.asList(-979, -978, -978, -978), ids);
        assertEquals(Arrays.asList("game onPayResult:-962", "game onPayResult:-961", "game onPayResult:-961", "game onPayResult:-961"),
                game().stream().filter(s -> s.startsWith("game onPayResult")).collect(java.util.stream.Collectors.toList()));
    }
}
