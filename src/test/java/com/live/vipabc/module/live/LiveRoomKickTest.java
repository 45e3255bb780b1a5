/*
 * Checks the ways a viewer of room 200001 is sent away or kept out. These are a block message from
 * the host, a ban from the back office, the host dropping from the video channel, and the host's
 * blacklist. Messages are pushed through TIMManager and broadcasters are added or removed on
 * RtcEngine; each test then polls for the room's reaction. The blacklist test edits the host's
 * backend record and restores it in a finally block.
 */
package com.live.vipabc.module.live;

import android.content.Intent;
import android.view.View;

import com.live.vipabc.Backend;
import com.live.vipabc.R;
import com.live.vipabc.Screens;
import com.live.vipabc.TestSupport;
import com.live.vipabc.module.MainActivity;
import com.live.vipabc.module.user.ui.LoginActivity;
import com.live.vipabc.utils.PreferenceUtils;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import io.agora.rtc.RtcEngine;

import static com.live.vipabc.module.live.LiveRooms.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A viewer kicked out by the host, banned by the back office, or left when the host drops. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomKickTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    private static void awaitFinish(final LiveRoomActivity room) {
        // The room reacts asynchronously, so the test polls for finishing up to the 10000 limit.
        assertTrue("room closed", TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return room.isFinishing();
            }
        }, 10000));
    }

    @Test
    public void aViewerTheHostBlocksIsPutOutOfTheRoomAndTold() {
        LiveRoomActivity room = LiveRooms.fromHomeCard("13800000001", "旅行英语常用语").get();
        // The host's card: block, which sends the viewer "40" over IM.
        TIMManager.pushCustom("10002", TIMConversationType.C2C, "10001", "40&1");
        awaitFinish(room);
        assertTrue(TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return LiveRooms.dialogText().startsWith("您已被主播请出直播间");
            }
        }, 10000));
    }

    @Test
    public void aViewerBannedByTheBackOfficeLeavesTheRoomForLogin() {
        LiveRooms.fromHomeCard("13800000001", "旅行英语常用语");
        TIMManager.pushCustom("admin", TIMConversationType.C2C, "10001", "205&{}");
        assertTrue("login screen, nothing to go back to", TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peek leaves the intent in place. The login screen must be started with
                // CLEAR_TASK so that no earlier screen stays behind it.
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
                return next != null && next.getComponent().getClassName().equals(LoginActivity.class.getName())
                        && (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
            }
        }, 10000));
        // The ban also clears the stored token.
        assertTrue("logged out", PreferenceUtils.getInstance().getToken().isEmpty());
    }

    @Test
    public void whenTheHostDropsTheViewerIsToldTheHostIsAway() {
        LiveRoomActivity room = LiveRooms.fromHomeCard("13800000001", "旅行英语常用语").get();
        // The host is added as a broadcaster first, so the away label can be seen hidden before
        // the drop.
        RtcEngine.addBroadcaster("200001", 10002);
        TestSupport.runFor(1000);
        assertEquals(View.GONE, view(room, R.id.tv_run_away).getVisibility());
        RtcEngine.removeBroadcaster("200001", 10002, 1);
        TestSupport.runFor(1000);
        // Removing the host shows both the away label and the blurred cover.
        assertEquals(View.VISIBLE, view(room, R.id.tv_run_away).getVisibility());
        assertEquals(View.VISIBLE, view(room, R.id.iv_blur).getVisibility());
    }

    @Test
    public void aViewerTheHostBlacklistedCannotComeIn() {
        Object host = Backend.find("users", "id", "10002");
        // The previous value is kept so the finally block can restore it.
        Object blacks = Backend.putJson(host, "_blacks", "[10001]");
        try {
            TestSupport.login("13800000001", "123456");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            LiveRooms.tapCard(main, "旅行英语常用语");
            assertTrue(TestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return "你已被主播拉黑，无法进入直播间".equals(Screens.toast());
                }
            }, 10000));
            // Nothing was started, so the room never opened for the blacklisted viewer.
            assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            Backend.restore(host, "_blacks", blacks);
        }
    }
}
