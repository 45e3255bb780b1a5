/*
 * Checks that in a landscape live with a guest on camera, the viewer's switch button moves the
 * bottom controls down and then back. It first rewrites live 200002 on the backend: orientation 2,
 * and a layout with one master and one guest, both with voice and video open. It then opens the
 * room from its home card and taps the switch twice. After each tap it compares the translation of
 * the controls with the room's part-view height. Both backend fields are restored in finally, so
 * the change does not leak into other tests.
 */
package com.live.vipabc.module.live;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.live.vipabc.Backend;
import com.live.vipabc.R;
import com.live.vipabc.Screens;
import com.live.vipabc.TestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.live.vipabc.module.live.LiveRooms.view;
import static org.junit.Assert.assertEquals;

/** A landscape live with a guest on camera: the viewer's switch moves the controls and the guests' row away and back. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomLandscapeTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @Test
    public void theSwitchMovesTheControlsBelowTheGuestRowAndBack() {
        // The values that put and putJson return are kept so that the finally block can hand them
        // to restore, whether the test passes or fails.
        Object live = Backend.find("lives", "roomId", "200002");
        Object orientation = Backend.put(live, "orientation", 2);
        // The guest entry is the point of this layout: the switch this test taps is awaited to
        // show only once a guest is on camera.
        Object layout = Backend.putJson(live, "layout", "{\"roomId\":\"200002\",\"anchors\":["
                + "{\"userId\":10003,\"userType\":\"master\",\"voice\":\"opened\",\"video\":\"opened\"},"
                + "{\"userId\":10005,\"userType\":\"guest\",\"voice\":\"opened\",\"video\":\"opened\"}]}");
        try {
            final LiveRoomActivity room = LiveRooms.fromHomeCard("13800000001", "少儿英语绘本故事").get();
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, room.getRequestedOrientation());
            // Tapping before the button is VISIBLE would not exercise the switch, so the test
            // waits for it first.
            Screens.await("the switch shows with a guest on camera", () -> view(room, R.id.btn_switch).getVisibility() == View.VISIBLE);
            final View controls = view(room, R.id.bottom_layout);
            // Before any tap the controls sit at their laid-out place, so their translation is
            // zero within half a pixel.
            assertEquals(0f, controls.getTranslationY(), 0.5f);

            Screens.tap(room, R.id.btn_switch);
            // Requiring a positive height first stops a zero height and a zero translation from
            // passing as a match; after that, the translation must equal the height within 0.5.
            Screens.await("the controls below the guests", () -> room.getPartViewHeight() > 0
                    && Math.abs(room.getPartViewHeight() - controls.getTranslationY()) < 0.5f);

            Screens.tap(room, R.id.btn_switch);
            // A second tap must bring the translation back to zero, within the same 0.5 margin.
            Screens.await("the controls back", () -> Math.abs(controls.getTranslationY()) < 0.5f);
        } finally {
            Backend.restore(live, "orientation", orientation);
            Backend.restore(live, "layout", layout);
        }
    }
}
