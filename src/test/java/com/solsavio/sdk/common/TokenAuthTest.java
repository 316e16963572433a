/*
 * Checks that a login session is exchanged for GrSDK's token. A registration is passed to
 * GrControlCenter.registerSuccess, and once the game hears onLoginResult the token must carry the
 * session's uid, session ID and username. A login parameter string with the session ID swapped out
 * is then fed to onLoginResult, and it must be refused with a toast while the existing token
 * object stays in place. A second test calls sdkLogin on a bare Activity set as main context and
 * expects the login dialog.
 */
package com.solsavio.sdk.common;

import android.app.Activity;

import com.solsavio.sdk.AppTestCase;
import com.solsavio.sdk.MainActivity;
import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.GrTokenBean;
import com.solsavio.sdk.bean.LoginReturn;
import com.solsavio.sdk.control.GrControlCenter;
import com.solsavio.sdk.dialog.GrLoginDialog;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.service.LoginService;
import com.solsavio.sdk.utils.StringUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class TokenAuthTest extends AppTestCase {

    @Test
    public void loginSessionIsExchangedForATokenAndAStaleOneRefused() {
        final MainActivity activity = startGame().get();
        // A new player registers; the SDK's auto-login hands the session to token auth
        LoginService.getInstance().register(0, "auth01", "pw123456", new HttpCallBack() {
            @Override
            public void onResponse(int code, Object result) {
                // On success the same name and password are passed on, and any failure fails the
                // test at once.
                GrControlCenter.getInstance().registerSuccess(activity, "auth01", "pw123456");
            }

            @Override
            public void onFailure(int code, String msg) {
                fail(msg);
            }
        });
        waitForGame("game onLoginResult:auth01");
        LoginReturn session = GrBaseInfo.getInstance().getSessionObj();
        GrTokenBean token = GrSDK.getInstance().getUToken();
        assertTrue(token.isSuc());
        assertEquals(Integer.parseInt(session.getUid()), token.getUserID());
        assertEquals(session.getUid(), GrSDK.getInstance().getSDKUserID());
        assertEquals(session.getSessionid(), token.getToken());
        assertEquals("auth01", token.getSdkUsername());

        // A stale session: the server refuses, the player sees why, the token stays
        String stale = StringUtil.getSolsaVioLoginParam(activity, "1").replace(session.getSessionid(), "stale");
        // The parameters are built for type "1" and only the session ID is replaced, so the
        // request matches a real login except for the out-of-date session.
        GrSDK.getInstance().onLoginResult(stale, activity);
        waitFor("refusal", () -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // assertSame rather than assertEquals: the refusal must not install a new token object at
        // all.
        assertSame(token, GrSDK.getInstance().getUToken());
        assertTrue(token.isSuc());
    }

    @Test
    public void loginBeforeTheLoginTypeIsKnownIsReplayed() {
        // A plain Activity is used instead of startGame, so sdkLogin runs without the game
        // screen's start-up having happened.
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        GrSDK.getInstance().setMainContext(game);
        GrConnectSDK.getInstance().sdkLogin(game);
        shown(GrLoginDialog.class);
    }
}
