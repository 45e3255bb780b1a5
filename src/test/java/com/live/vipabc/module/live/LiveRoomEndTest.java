/*
 * Ends the live of room 200001 in three ways and checks the end page each side lands on. The
 * @Before hook sets the room's V-ticket total in the backend. The @After hook makes the live
 * living again and hands back the saved ticket value, so each test starts from the same live.
 * assertEndPage polls the page's five fields and compares them, joined, with a string built from
 * that ticket total and the backend's watcher count.
 */
package com.live.vipabc.module.live;

import android.view.View;
import android.widget.TextView;

import com.live.vipabc.Backend;
import com.live.vipabc.R;
import com.live.vipabc.Screens;
import com.live.vipabc.TestSupport;
import com.live.vipabc.module.MainActivity;
import com.live.vipabc.module.home.HomeTest;
import com.live.vipabc.network.HttpResult;
import com.live.vipabc.network.RetrofitManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import rx.Subscriber;
import rx.functions.Action1;

import static com.live.vipabc.module.live.LiveRooms.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The live ends (the host's close, or the room's group dismissed by the backend) and each side sees the end page. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomEndTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    /**
     * Every test and both hooks change and restore this same backend record.
     */
    private final Object live = Backend.find("lives", "roomId", "200001");
    private Object ticket;

    @Before
    public void ticketsGained() {
        // What put returns is kept so the @After hook can pass it back to restore.
        ticket = Backend.put(live, "_ticket", 30);
    }

    @After
    public void liveAgain() {
        Backend.put(live, "living", true);
        Backend.restore(live, "actualEndTime", null);
        Backend.restore(live, "_ticket", ticket);
    }

    /** Waits for the end page to show what is expected: title|nickname|tag|watchers|V-tickets gained. */
    private static void assertEndPage(final LiveRoomActivity room, final String expected) {
        // A one-slot array lets the polling callback record the last text it read. The
        // assertEquals after the wait then reports what was on screen when the wait gave up.
        final String[] shown = new String[1];
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Until the quit_live fragment and its ticket view exist there is nothing to read,
                // and a cast on a missing view below would fail.
                if (room.getSupportFragmentManager().findFragmentByTag("quit_live") == null || room.findViewById(R.id.tv_v_count) == null) return false;
                StringBuilder s = new StringBuilder();
                for (int id : new int[]{R.id.title, R.id.tv_nickname, R.id.tag, R.id.tv_watch_count, R.id.tv_v_count}) {
                    // Each field is followed by a bar, so a full page reads like
                    // title|name|tag|5|30| with a trailing bar, which is why every expected string
                    // ends in one.
                    s.append(((TextView) room.findViewById(id)).getText()).append('|');
                }
                shown[0] = s.toString();
                return shown[0].equals(expected);
            }
        }, 10000);
        assertEquals(expected, shown[0]);
        assertEquals(View.VISIBLE, view(room, R.id.quit_container).getVisibility());
    }

    @Test
    public void theHostEndsItsLiveAndSeesTheEndPage() {
        LiveRoomActivity room = LiveRooms.fromHomeCard("13800000002", "旅行英语常用语").get();
        TestSupport.runFor(2500);
        Screens.tap(room, R.id.iv_quit);
        assertEquals("结束直播", LiveRooms.tapDialog(R.id.dlg_right));
        // The 30 is the ticket total set in the @Before hook. The watcher count is read from the
        // backend at assertion time.
        assertEndPage(room, "旅行英语常用语|李老师|口语|" + Backend.text(live, "watchNum") + "|30|");
        assertEquals("false", Backend.text(live, "living"));
    }

    @Test
    public void aViewerSeesTheEndPageWhenTheHostEndsAndLeavesFromIt() {
        LiveRoomActivity room = LiveRooms.fromHomeCard("13800000001", "旅行英语常用语").get();
        TestSupport.runFor(2500); // in the room's group
        // The live is ended through the backend with the host's token, so the viewer learns of the
        // end only from the room.
        LiveRooms.as(new Action1<Subscriber<HttpResult>>() {
            @Override
            public void call(Subscriber<HttpResult> s) {
                RetrofitManager.getInstance().destroy("200001", "token-10002", s);
            }
        });
        assertEndPage(room, "旅行英语常用语|李老师|口语|" + Backend.text(live, "watchNum") + "|30|");
        Screens.tap(room, R.id.tv_quit);
        assertTrue(room.isFinishing());
    }

    @Test
    public void aLiveThatEndedBeforeTheTapOpensOnItsEndPage() {
        // The home list loads while the live still counts as living, so its card is still there to
        // tap after the backend marks it ended.
        MainActivity main = HomeTest.home("13800000001"); // the list is loaded
        Backend.put(live, "living", false);
        LiveRooms.tapCard(main, "旅行英语常用语");
        LiveRoomActivity room = LiveRooms.open().get();
        assertEndPage(room, "旅行英语常用语|李老师|口语|" + Backend.text(live, "watchNum") + "|30|");
    }
}
