/*
 * Checks the follow tab of the main screen for three seeded users: one who follows a live host,
 * one whose follows are not live, and one who follows nobody. followTab logs in, builds the main
 * screen and switches to the tab. Each test then waits up to 10000 for the list or an empty-state
 * view to appear, because the tab loads from the local server.
 */
package com.live.vipabc.module.follow;

import android.view.View;

import com.live.vipabc.R;
import com.live.vipabc.TestSupport;
import com.live.vipabc.module.MainActivity;
import com.live.vipabc.module.live.LiveRoomActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static com.live.vipabc.module.home.HomeTest.assertOpens;
import static com.live.vipabc.module.home.HomeTest.opened;
import static com.live.vipabc.module.home.HomeTest.tap;
import static com.live.vipabc.module.home.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The follow tab: the lives of the hosts one follows. */
@RunWith(RobolectricTestRunner.class)
public class FollowTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    /**
     * Logging in comes before the main screen is built, so the tab loads that user's follows.
     */
    static MainActivity followTab(String phone) {
        TestSupport.login(phone, "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_follow).performClick();
        return main;
    }

    @Test
    public void theFollowTabShowsTheLivesOfFollowedHosts() {
        final MainActivity main = followTab("13800000001");
        final View list = main.findViewById(R.id.rcv_follow_list);
        assertTrue(TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(list, "旅行英语常用语") != null;
            }
        }, 10000));
        // Only the followed host's live, with how long ago it began.
        assertEquals(null, text(list, "少儿英语绘本故事"));
        tap(text(list, "旅行英语常用语"));
        assertOpens(LiveRoomActivity.class, opened());
    }

    @Test
    public void withoutFollowsOrTheirLivesTheTabSaysSoAndLeadsHome() {
        MainActivity main = followTab("13800000002");
        final View noLive = main.findViewById(R.id.ll_no_live);
        assertTrue("follows a user who is not live", TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return noLive.isShown();
            }
        }, 10000));

        // A fresh main screen is built after logging in as the next user, so none of the earlier
        // screen's views are reused.
        main = followTab("13800000003");
        final View noFollow = main.findViewById(R.id.ll_no_follow);
        assertTrue("follows nobody", TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return noFollow.isShown();
            }
        }, 10000));
        // The go-home button must switch the main screen to the fragment tagged HOME.
        tap(main.findViewById(R.id.btn_go_home));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("HOME").isVisible());
    }
}
