/*
 * Checks two paths out of GrAPI. With a session for player8 in place, grSetGamePlayerInfo
 * refreshes the stored customer-service address and phone, and the submit-role button posts a role
 * record to /getUserInfo.php, whose fields are read back from the server's recorded requests. The
 * second test starts the float ball, then pauses and resumes the activity. It checks that the ball
 * hides and returns, and that the GAO_RE log holds the pause and resume lines.
 */
package com.solsavio.sdk;

import android.view.View;

import com.gr.xyydcsb.jyxy.R;
import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.LoginReturn;
import com.solsavio.sdk.floatView.GrFloatView;
import com.solsavio.sdk.utils.SPUtil;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GrAPITest extends AppTestCase {

    @Test
    public void roleDataAndPlayerInfoReachTheServer() {
        MainActivity activity = startGame().get();
        // Init stored the customer-service address of a player not yet known
        waitFor("init address", () -> SPUtil.getString("solsavio_kfaddress_url").endsWith("user=null"));
        LoginReturn session = new LoginReturn();
        session.setUname("player8");
        GrBaseInfo.getInstance().setSessionObj(session);

        GrAPI.getInstance().grSetGamePlayerInfo("1001", "role1001", "s1");
        waitFor("refreshed address", () -> SPUtil.getString("solsavio_kfaddress_url").endsWith("/h5/kf.html?user=player8"));
        assertEquals("400-000-0000", SPUtil.getString("solsavio_kfaddress_phonenum"));

        // The count taken before the press makes index before the request this press sends, even
        // if earlier steps already posted to the same path.
        int before = server.recorded("/getUserInfo.php").size();
        press(activity, R.string.gr_main_submit_role);
        waitFor("role data", () -> server.recorded("/getUserInfo.php").size() > before);
        Map<String, String> role = server.recorded("/getUserInfo.php").get(before);
        assertEquals("role", role.get("do"));
        assertEquals("3", role.get("data_type"));
        assertEquals("player8", role.get("username"));
        assertEquals("1001", role.get("role_id"));
        assertEquals("role1001", role.get("role_name"));
        assertEquals("s1", role.get("server_name"));
    }

    @Test
    public void lifecycleHidesAndShowsTheFloatBallAndReachesTheChannelControl() {
        ActivityController<MainActivity> game = startGame();
        GrFloatView.getInstance().startFloatView(game.get());
        View ball = find(game.get().getWindow().getDecorView(), game.get().getString(R.string.gr_float_ball));
        assertEquals(View.VISIBLE, ball.getVisibility());
        // The log is cleared here, so only lines written by this pause and resume are searched.
        ShadowLog.clear();
        game.pause();
        assertEquals(View.GONE, ball.getVisibility());
        game.resume();
        assertEquals(View.VISIBLE, ball.getVisibility());
        // GrSDK's activity callback (set by the application proxy) hands pause and resume to SDKControl
        List<String> channel = new ArrayList<>();
        ShadowLog.getLogsForTag("GAO_RE").forEach(item -> channel.add(item.msg));
        // channel.toString() is the failure message, so a failing run prints every GAO_RE line
        // that was seen.
        assertTrue(channel.toString(), channel.containsAll(Arrays.asList("onPause on : 0", "onResume on : 0")));
    }
}
