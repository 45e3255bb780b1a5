/*
 * Checks that dragging the room's scroll view up swaps in the next live of the home list, and that
 * dragging down brings the first one back. drag feeds a hand-built touch sequence straight to the
 * view, then drains the main looper. shows polls the title view until it reads the expected title.
 * The test waits for changeImv to go GONE and pauses before the return drag, so the second gesture
 * is not sent while the first change is still running.
 */
package com.live.vipabc.module.live;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.live.vipabc.R;
import com.live.vipabc.Screens;
import com.live.vipabc.TestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static com.live.vipabc.module.live.LiveRooms.view;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A viewer drags the room up and the next live of the home list takes its place. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomScrollTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    /** A finger drag over the room from y0 to y1. */
    static void drag(View v, float y0, float y1) {
        // All events share one down time, t, and their event times rise from it: t for the press,
        // then t+16 to t+80 for the moves, then t+100 for the release.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, y0, 0));
        for (int i = 1; i <= 5; i++) {
            // Five moves split the distance evenly at x 200. For drag(v, 600, 100) the moves land
            // on 500, 400, 300, 200 and 100, and the release is at 100.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, 200, y0 + (y1 - y0) * i / 5, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200, y1, 0));
        // Idling the main looper runs whatever the gesture posted, so the room's reaction has
        // started before the caller polls.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shows(final LiveRoomActivity room, final String title) {
        return TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The title view is looked up again on every poll rather than held once; if it is
                // missing, that poll counts as not shown yet.
                View t = room.findViewById(R.id.live_title);
                return t != null && ((TextView) t).getText().toString().equals(title);
            }
        }, 10000);
    }

    @Test
    public void draggingTheRoomUpOpensTheNextLiveAndDownComesBack() {
        LiveRoomActivity room = LiveRooms.fromHomeCard("13800000001", "旅行英语常用语").get();
        assertTrue(shows(room, "旅行英语常用语"));
        View scroll = view(room, R.id.scrollView);
        // Moving from y 600 to y 100 is an upward drag, which should bring in the next live of the
        // home list.
        drag(scroll, 600, 100);
        assertTrue("next room", shows(room, "少儿英语绘本故事"));
        final View changing = view(room, R.id.changeImv);
        // changeImv being GONE is taken as the end of the change, and only then may the next drag
        // start.
        Screens.await("the change ends", () -> changing.getVisibility() == View.GONE);
        TestSupport.runFor(500); // as a user pauses before the next drag
        // Dragging the reverse way, from 100 to 600, must return to the first live.
        drag(scroll, 100, 600);
        assertTrue("back", shows(room, "旅行英语常用语"));
    }
}
