/*
 * Plays a host through two flows in a live room. In the first, the host fills in title, cover and
 * tag, starts the live and waits out the countdown. Another viewer then joins by IM and by a
 * detail request, so the host's view and watcher count update, and the screen is rotated to check
 * the landscape layout. The second resumes a live from the main screen's prompt and toggles the
 * host's microphone. Native graphics mode lets the cover bitmap encode to real PNG bytes.
 */
package com.live.vipabc.module.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.live.vipabc.Backend;
import com.live.vipabc.R;
import com.live.vipabc.Screens;
import com.live.vipabc.TestSupport;
import com.live.vipabc.module.MainActivity;
import com.live.vipabc.module.apply.ui.PhotoBrigeActivity;
import com.live.vipabc.utils.PreferenceUtils;
import com.live.vipabc.utils.common.Constant;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A host's jobs in a live room: a new live from the live tab, a live continued from the main screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveRoomHostTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    /** Another viewer, 小红 (10004), enters the room from her client. */
    private static void viewerEnters(String roomId) {
        // The profile is set first so the room can show her nickname when the group message
        // arrives.
        TIMManager.setProfile("10004", "小红", "");
        TIMManager.pushCustom("10004", TIMConversationType.Group, roomId, "10&1");
    }

    @Test
    public void aHostSetsTitleCoverAndTagGoesLiveAfterTheCountdownAndSeesViewersEnter() throws Exception {
        // Kept so the finally block can make this earlier live living again.
        Object old = Backend.find("lives", "roomId", "200002");
        TestSupport.login("13800000003", "123456");
        final LiveRoomActivity room = LiveRooms.fromLiveTab().get();
        try {
            ((EditText) room.findViewById(R.id.et_title)).setText("自然拼读入门");
            room.findViewById(R.id.iv_cover).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_sele_photo).performClick();
            // The picker is only launched, not run; its result is handed back by hand below.
            Intent pick = shadowOf(room).getNextStartedActivityForResult().intent;
            assertEquals(PhotoBrigeActivity.class.getName(), pick.getComponent().getClassName());
            File cover = new File(room.getCacheDir(), "cover.png");
            try (FileOutputStream out = new FileOutputStream(cover)) {
                // A small real PNG in the cache dir gives the cover a path that can be loaded.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(room).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(PhotoBrigeActivity.PHOTO_PATH, cover.getPath()));

            final ListView[] tags = new ListView[1];
            // Each try opens the popup anew and dismisses it while the tags are missing, so the
            // next try reads a list built after the load.
            Screens.await("the tags load", () -> { // until they do, the list holds only its "more" row
                room.findViewById(R.id.tv_tag).performClick();
                PopupWindow list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                tags[0] = (ListView) list.getContentView().findViewById(R.id.ls_tags);
                if (tags[0].getAdapter().getCount() > 1) return true;
                list.dismiss();
                return false;
            });
            // Picks the row at position 1, the tag the next line expects on the label.
            tags[0].performItemClick(null, 1, 0);
            assertEquals("口语", ((TextView) room.findViewById(R.id.tv_tag)).getText().toString());
            room.findViewById(R.id.btn_start).performClick();

            // The countdown is detected by a view showing "3". The live counts as on once the
            // countdown view stops being shown.
            Screens.await("the countdown runs", () -> LiveRooms.find(room.getWindow().getDecorView(), "3") != null);
            final View count = room.findViewById(R.id.count_down_number);
            Screens.await("then the live is on", () -> !count.isShown());
            assertTrue(Screens.shows(room.getWindow().getDecorView(), "自然拼读入门"));
            assertEquals("the tag", "口语", ((TextView) room.findViewById(R.id.tag)).getText().toString());
            assertFalse("no gifts to oneself", room.findViewById(R.id.btn_gift).isShown());

            // The backend assigns the room id, so it is looked up by the new title.
            String roomId = Backend.text(Backend.find("lives", "title", "自然拼读入门"), "roomId");
            viewerEnters(roomId);
            Screens.await("the host sees her enter", () -> Screens.shows(room, "小红"));
            // her client opens the room; the server tells the room its audience size
            new URL(Constant.BASE_HOST + "/vliveshow-api-app/v1/liveshow/" + roomId + "/detail?token=token-10001").openStream().close();
            final TextView watchers = (TextView) room.findViewById(R.id.watcher_count);
            // The count comes from the server after the detail request, so the test waits for it.
            Screens.await("the host's viewer count", () -> "1".equals(watchers.getText().toString()));
            TestSupport.runFor(300);
            Screens.png(room, "live", "host_portrait");
            // Switches the resources to landscape and pushes the new configuration through the
            // activity controller, as a rotation would.
            RuntimeEnvironment.setQualifiers("+land");
            LiveRooms.controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
            TestSupport.runFor(500);
            View screen = room.findViewById(R.id.scrollView);
            // In landscape the scroll view is wider than tall, and the pager container and host
            // video view must fill its height and width.
            assertTrue(screen.getWidth() > screen.getHeight());
            assertEquals(screen.getHeight(), room.findViewById(R.id.vp_container).getHeight());
            assertEquals(screen.getWidth(), room.findViewById(R.id.host_view).getWidth());
            TestSupport.runFor(300);
            Screens.png(room, "live", "host_landscape");
        } finally {
            // Runs even when a step fails, so the earlier live is living again and the new one is
            // ended for later tests.
            Backend.put(old, "living", true);
            Backend.put(Backend.find("lives", "title", "自然拼读入门"), "living", false);
        }
    }

    @Test
    public void theHostClosesAndReopensHerMicrophone() {
        TestSupport.login("13800000002", "123456");
        // With a last room id and the continue flag saved, the main screen opens with a prompt to
        // go back into that live. dlg_right accepts it.
        PreferenceUtils.getInstance().setLastLiveRoomId("200001");
        PreferenceUtils.getInstance().setNeedContinueLive(true);
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.dlg_right).performClick();
        final LiveRoomActivity room = LiveRooms.open().get();
        viewerEnters("200001");
        // The viewer's nickname showing proves the room has rejoined its IM group.
        Screens.await("back in the room's group", () -> Screens.shows(room, "小红"));

        room.findViewById(R.id.btn_voice).performClick();
        assertTrue("the microphone panel", room.findViewById(R.id.rl_microphone_set).isShown());
        CheckBox mine = (CheckBox) room.findViewById(R.id.cb_mute);
        assertTrue(mine.isShown());
        // Clicking toggles the host's own mute box. The change applies only on mute_confirm, which
        // also closes the panel.
        mine.performClick();
        room.findViewById(R.id.mute_confirm).performClick();
        assertFalse(room.findViewById(R.id.rl_microphone_set).isShown());
        assertTrue("shown closed", room.findViewById(R.id.cb_mute_sticky).isShown());

        room.findViewById(R.id.btn_voice).performClick();
        ((CheckBox) room.findViewById(R.id.cb_mute)).setChecked(false);
        room.findViewById(R.id.mute_confirm).performClick();
        assertFalse("open again", room.findViewById(R.id.cb_mute_sticky).isShown());
    }
}
