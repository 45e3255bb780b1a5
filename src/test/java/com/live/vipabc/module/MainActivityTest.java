/*
 * Checks MainActivity with a logged-in user against the test backend. It covers switching among
 * five tab fragments found by tag, the double-Back exit warning, and the dialog for a live left
 * unfinished. It also covers the intro video a host without lives sees before going live, the
 * optional-update prompt, and a start from outside that goes straight into a live room. TABS,
 * ICONS and TAGS are parallel arrays indexed by tab position 0 to 4, so their order must match.
 * Launches are read from the shadow application, and dialogs from ShadowDialog's list of shown
 * dialogs.
 */
package com.live.vipabc.module;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;
import android.widget.VideoView;

import com.live.vipabc.Backend;
import com.live.vipabc.R;
import com.live.vipabc.Screens;
import com.live.vipabc.TestSupport;
import com.live.vipabc.global.Global;
import com.live.vipabc.global.SpyInitConfig;
import com.live.vipabc.module.common.webview.VideoActivity;
import com.live.vipabc.module.live.LiveRoomActivity;
import com.live.vipabc.utils.PreferenceUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: its tabs, the unfinished-live dialog, the intro-video gate, update prompt, external start. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Position 0 is home, the tab MainActivity opens on.
     */
    private static final int[] TABS = {R.id.tab_home, R.id.tab_follow, R.id.tab_live, R.id.tab_order, R.id.tab_mine};
    private static final int[] ICONS = {R.id.tab_iv_home, R.id.tab_iv_follow, R.id.tab_iv_live, R.id.tab_iv_order, R.id.tab_iv_mine};
    private static final String[] TAGS = {"HOME", "FOLLOW", "LIVE", "ORDER", "MINE"};

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        // Idling after the click runs the work the click queued, such as the fragment switch, so
        // tab state is final before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment tab(MainActivity main, int i) {
        return main.getSupportFragmentManager().findFragmentByTag(TAGS[i]);
    }

    /** Only tab i's fragment shows, and its tab is the one disabled. */
    private static void assertOnTab(MainActivity main, int i) {
        for (int j = 0; j < TAGS.length; j++) {
            // Every tab but i is hidden and its icon enabled. For example, with i = 3 only ORDER
            // is shown and only tab_iv_order is disabled.
            assertEquals(TAGS[j] + " hidden", j != i, tab(main, j).isHidden());
            assertEquals(TAGS[j] + " enabled", j != i, main.findViewById(ICONS[j]).isEnabled());
        }
    }

    /** The last two-button dialog shown (a list's progress dialog may come after it). */
    private static Dialog standDialog() {
        // Stays null if no shown dialog has a dlg_title, which makes dialogTitle throw.
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.dlg_title) != null) found = d;
        }
        return found;
    }

    private static String dialogTitle() {
        return ((TextView) standDialog().findViewById(R.id.dlg_title)).getText().toString();
    }

    @Test
    public void theMineTabShowsAndBackOnlyWarns() {
        TestSupport.login("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Home is visible at start, and the mine tab then replaces it.
        assertTrue(tab(main, 0).isVisible());
        click(main, R.id.tab_mine);
        assertTrue(tab(main, 4).isVisible());
        assertFalse(tab(main, 0).isVisible());

        // The first Back only shows the exit warning toast and leaves the screen open.
        main.onBackPressed();
        assertEquals("再按一次,退出!", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertFalse(main.isFinishing());
        // 1.5 s is past the 1.4 s window, so the next press counts as a first press again.
        TestSupport.runFor(1500);
        main.onBackPressed();
        // Within 1.4 s Global.destroyApp would end this JVM (System.exit), so only the late second press is tried.
        assertFalse("a second Back after 1.4 s does not exit", main.isFinishing());
    }

    @Test
    public void theSelectedTabIsTheDisabledOneAndKeepsItsFragmentOverAResume() {
        TestSupport.login("13800000001", "123456");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        assertOnTab(main, 0);
        // The sequence revisits home and ends on ORDER, index 3, the tab checked again after the
        // resume.
        for (int i : new int[]{1, 2, 3, 4, 0, 3}) {
            click(main, TABS[i]);
            assertOnTab(main, i);
        }
        // A pause and resume must keep the selected tab instead of going back to home.
        c.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertOnTab(main, 3);
    }

    @Test
    public void anUnfinishedLiveCanBeEndedFromTheMainScreen() {
        // The second test user; the stored room id together with the continue flag makes the main
        // screen ask about the unfinished live.
        TestSupport.login("13800000002", "123456");
        PreferenceUtils.getInstance().setLastLiveRoomId("200001");
        PreferenceUtils.getInstance().setNeedContinueLive(true);
        // The backend's record of room 200001, changed by the left button and reset in finally.
        final Object live = Backend.find("lives", "roomId", "200001");
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.live_notification), dialogTitle());
            // The flag is cleared once the dialog shows, so the question comes only once.
            assertFalse("asked once", PreferenceUtils.getInstance().isNeedContinueLive());
            // The left button ends the live, and the server's living field turning false confirms
            // the request arrived.
            standDialog().findViewById(R.id.dlg_left).performClick();
            assertTrue("live ended on the server", TestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return "false".equals(Backend.text(live, "living"));
                }
            }, 10000));
        } finally {
            // Puts living back to true and actualEndTime back to null for the tests that follow.
            Backend.put(live, "living", true);
            Backend.restore(live, "actualEndTime", null);
        }
    }

    @Test
    public void continuingAnUnfinishedLiveGoesBackIntoItsRoom() {
        TestSupport.login("13800000002", "123456");
        PreferenceUtils.getInstance().setLastLiveRoomId("200001");
        PreferenceUtils.getInstance().setNeedContinueLive(true);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The right button continues: the room id and is_continued=true go to the live room.
        standDialog().findViewById(R.id.dlg_right).performClick();
        Intent room = next();
        assertEquals(LiveRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("200001", room.getStringExtra("room_id"));
        assertTrue(room.getBooleanExtra("is_continued", false));
    }

    @Test
    public void aHostWithoutLivesSeesTheIntroVideoBeforeGoingLive() {
        Object me = Backend.find("users", "id", "10001");
        // The host flag is set only while logging in, so the session starts as a host's, while the
        // backend user is restored before the screen opens.
        Object wasHost = Backend.put(me, "isHost", true);
        try {
            TestSupport.login("13800000001", "123456");
        } finally {
            Backend.restore(me, "isHost", wasHost);
        }
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue("live count 0", TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // isShowMv turns true once the backend answers with no lives for this host.
                return main.isShowMv;
            }
        }, 10000));
        // The live tab then opens VideoActivity with HOST_MV instead of a live room.
        click(main, R.id.tab_live);
        Intent video = next();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(MainActivity.HOST_MV, video.getStringExtra("url_video"));

        VideoActivity v = Robolectric.buildActivity(VideoActivity.class, video).setup().get();
        // Calling the completion listener plays the end of the video, which must open the live
        // room with client_role 1.
        shadowOf((VideoView) v.findViewById(R.id.video_view)).getOnCompletionListener().onCompletion(null);
        Intent live = next();
        assertEquals(LiveRoomActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(1, live.getIntExtra("client_role", 0));

        // Runs pending main-looper work before the second tap on the live tab.
        shadowOf(Looper.getMainLooper()).idle();
        click(main, R.id.tab_live);
        // The video is shown only once; the second tap goes straight to LiveRoomActivity.
        assertEquals("seen once: straight into a new live", LiveRoomActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void anOptionalUpdateIsOfferedAndOpensItsPage() {
        TestSupport.login("13800000001", "123456");
        assertTrue("the start's own check", TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Global.sUpdateInfo != null;
            }
        }, 10000));
        // The start's answer object; a different object afterwards shows the spied check has
        // replied.
        final Object atStart = Global.sUpdateInfo;
        Object info = Backend.json("config", "hotfix", "versionInfo");
        // A max of 1000 is above version 264 while min stays as it was, which gives an update that
        // is offered but not required.
        Object max = Backend.put(info, "max", 1000);
        try {
            SpyInitConfig.spyHotFix();
            assertTrue(TestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return Global.sUpdateInfo != atStart;
                }
            }, 10000));
        } finally {
            Backend.restore(info, "max", max);
        }
        // Only a main screen opened after the new answer shows the update dialog.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("发现新版本，请更新", dialogTitle());
        // The right button opens the APK's address with ACTION_VIEW.
        standDialog().findViewById(R.id.dlg_right).performClick();
        Intent page = next();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString().endsWith("/static/app/latest.apk"));
    }

    @Test
    public void anExternalStartGoesOnIntoTheLiveRoom() {
        TestSupport.login("13800000001", "123456");
        // IS_OUT_START together with the role, host, room and invite extras makes the main screen
        // pass them on to LiveRoomActivity.
        Intent it = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.IS_OUT_START, true).putExtra("client_role", 2)
                .putExtra("host_id", "10002").putExtra("room_id", "200001").putExtra("is_invited", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, it).setup().get();
        Intent room = Screens.nextIntent();
        assertEquals(LiveRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("200001", room.getStringExtra("room_id"));
        // The home tab is already set up under the live room.
        assertTrue("tabs ready beneath", tab(main, 0).isVisible());
    }
}
