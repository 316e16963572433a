/*
 * Checks the red-packet features on the platform path. One test starts MainActivity with the guide
 * shown at init and counts the game's init results before and after the guide's button. The other
 * test logs in by SMS and follows the ball to the guide and then the H5 page. It calls the page's
 * JavaScript bridge methods directly and checks their effect on dialogs, toasts and loaded URLs,
 * then logs out through the bridge.
 */
package com.solsavio.gamesdk.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.gr.xyydcsb.jyxy.R;
import com.solsavio.gamesdk.base.GRR;
import com.solsavio.gamesdk.impl.NewRedPacketJsInterfaceImpl;
import com.solsavio.gamesdk.impl.NewRedPacketPayJsInterfaceImpl;
import com.solsavio.gamesdk.rpfloatview.GrRPFloatView;
import com.solsavio.sdk.AppTestCase;
import com.solsavio.sdk.MainActivity;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.dialog.GrExitDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Red packets on the platform path: the guide dialogs, the H5 red-packet and pay dialogs with their JS bridges, the ball. */
public class GrNewRedPacketTest extends AppTestCase {

    /** Red packets on, like useChannel sets the login path. */
    private static void redPacket(int guide) {
        // Channel 2 and GR_REDPACKET must be set before the game starts; with guide 1 a
        // GrNewRedPacketGuide2Dialog opens at init, while with 0 the guide only opens from the
        // ball.
        useChannel(2);
        GrSDK.getInstance().getSDKParams().put("GR_REDPACKET", "1");
        GrSDK.getInstance().getSDKParams().put("GR_REDPACKET_GUIDE", String.valueOf(guide));
    }

    /**
     * Counts successful init lines; counting rather than checking for presence lets the test catch
     * a second report.
     */
    private static long inits() {
        return game().stream().filter("game onInitResult:0"::equals).count();
    }

    /**
     * Depth-first search that returns the first WebView below root, or null; for a view that is
     * not a ViewGroup, the instanceof in the loop condition ends the loop at once.
     */
    private static WebView webView(View root) {
        if (root instanceof WebView) {
            return (WebView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void guideAtInitHoldsTheInitResultUntilItCallsBack() {
        redPacket(1);
        Robolectric.buildActivity(MainActivity.class).setup();
        GrNewRedPacketGuide2Dialog guide = shown(GrNewRedPacketGuide2Dialog.class);
        // After a second with the guide still up, the game has had no init result, so the guide
        // holds it back.
        pass(1000);
        assertEquals(0, inits());
        // The guide's button closes it and releases exactly one init result.
        guide.findViewById(GRR.id.gr_red_packet_guide2_get).performClick();
        assertFalse(guide.isShowing());
        assertEquals(1, inits());
        pass(6000); // the countdown no longer reports
        assertEquals(1, inits());
    }

    @Test
    public void redPacketPageAndItsBridges() throws Exception {
        redPacket(0);
        // The same number is typed at SMS login and later read back from the bridge as user_name.
        String phone = "13900000601";
        Activity game = startGame().get();
        pass(1000);
        smsLogin(game, phone);

        // the login starts the red-packet ball; with its notice a tap opens the guide, whose button opens
        // the H5 red-packet page and puts the ball to sleep
        assertTrue(GrRPFloatView.getInstance().isShowing());
        ViewGroup content = game.findViewById(android.R.id.content);
        // The ball is taken as the last child of the content view, so it must be the view added
        // there most recently.
        ImageView ball = (ImageView) content.getChildAt(content.getChildCount() - 1);
        ball.performClick();
        GrNewRedPacketGuideDialog guide = shown(GrNewRedPacketGuideDialog.class);
        guide.findViewById(GRR.id.gr_red_packet_guide_bt).performClick();
        assertFalse(guide.isShowing());
        GrNewRedPacketDialog page = shown(GrNewRedPacketDialog.class);
        // Opening the page swaps the ball's image for the dormancy drawable.
        assertEquals(GRR.drawable.solsavio_dormancy_red_packet_left, shadowOf(ball.getDrawable()).getCreatedFromResId());
        WebView web = webView(page.getWindow().getDecorView());
        assertEquals(page.getH5_sdk_url(), shadowOf(web).getLastLoadedUrl());
        assertTrue(page.getH5_sdk_url().endsWith("/h5/sdk.html"));

        // the page's calls
        NewRedPacketJsInterfaceImpl js = (NewRedPacketJsInterfaceImpl) shadowOf(web).getJavascriptInterface("SolsavioJs");
        JSONObject status = new JSONObject(js.grGetLoginStatus());
        assertEquals(phone, status.getString("user_name"));
        assertEquals("1001", status.getString("game_id"));
        js.grShowToast("hello", 0);
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        // openPayWebView opens a second dialog that loads the given URL in its own WebView.
        js.openPayWebView("http://pay.example/rp");
        GrNewRedPacketPayDialog pay = shown(GrNewRedPacketPayDialog.class);
        WebView payWeb = webView(pay.getWindow().getDecorView());
        assertEquals("http://pay.example/rp", shadowOf(payWeb).getLastLoadedUrl());
        ((NewRedPacketPayJsInterfaceImpl) shadowOf(payWeb).getJavascriptInterface("SolsavioJs")).closePayWebView("wx", "1");
        assertFalse(pay.isShowing());
        assertEquals("javascript:payCallback[\"wx\"](\"1\")", shadowOf(web).getLastLoadedUrl());
        // reLoadUrl loads the page's H5 URL again.
        js.reLoadUrl();
        assertEquals(page.getH5_sdk_url(), shadowOf(web).getLastLoadedUrl());
        // Cancelling the tip dialog must leave the red-packet page open.
        js.grShowExitDialog();
        click(shown(GrCustomTipDialog.class).getWindow().getDecorView(), "取消");
        assertTrue(page.isShowing());
        js.grExit();
        // Dismissed so the exit dialog does not stay above the next dialog that shown waits for.
        shown(GrExitDialog.class).dismiss();

        // the notice is cleared: the ball opens the page directly
        page.dismiss();
        ball.performClick();
        page = shown(GrNewRedPacketDialog.class);

        // logout from the page closes it and the ball
        js = (NewRedPacketJsInterfaceImpl) shadowOf(webView(page.getWindow().getDecorView())).getJavascriptInterface("SolsavioJs");
        js.grLogout();
        // Logging out through the bridge reports -981 and closes both the page and the ball.
        waitForGame("game onLogoutResult:-981");
        assertFalse(page.isShowing());
        assertFalse(GrRPFloatView.getInstance().isShowing());
    }
}
