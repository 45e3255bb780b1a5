/*
 * Covers a viewer's jobs in live room 200001: how the room is laid out in portrait and in
 * landscape, chat, gifts and their echoes, hearts, going on camera and back, following, rating,
 * the fan rank, and the message dot. watch logs in, registers the other viewer's profile, puts
 * host 10002 on camera in RtcEngine and opens the room from its home card. It then lets the clock
 * run past the app's delayed IM group join. After that, messages are injected through TIMManager
 * as if other clients had sent them. Backend fields that a test changes are saved and then
 * restored in finally.
 */
package com.live.vipabc.module.live;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.vipabc.Backend;
import com.live.vipabc.R;
import com.live.vipabc.Screens;
import com.live.vipabc.TestSupport;
import com.live.vipabc.module.live.ui.LiveRoomInputActivity;
import com.live.vipabc.module.user.ui.FansRankActivity;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMTextElem;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import io.agora.rtc.RtcEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A viewer's jobs in a live room, the room opened from its home card. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveRoomViewerTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    /** 李老师 (10002) on camera in her room 200001, watched by 小明 (10001); 小红 (10004) is another viewer. */
    private static LiveRoomActivity watch() {
        return watch("13800000001");
    }

    private static LiveRoomActivity watch(String phone) {
        TestSupport.login(phone, "123456");
        // User 10004 is the other viewer whose messages several tests push, and it gets its
        // profile here, before the room opens.
        TIMManager.setProfile("10004", "小红", "");
        // Registering 10002 as a broadcaster in room 200001 is what gives host_view a video child;
        // assertFills checks that child.
        RtcEngine.addBroadcaster("200001", 10002);
        String title = "旅行英语常用语";
        LiveRoomActivity room = LiveRooms.fromHomeCard(title).get();
        // Waiting for the title makes sure the room has bound its live before the clock is run
        // forward.
        Screens.await("the room shows its title", () -> Screens.shows(room, title));
        TestSupport.runFor(2500); // the app joins the room's IM group 2 s after entering
        return room;
    }

    /** What another viewer's client sends to the room's group. */
    private static void fromOtherViewer(String data) {
        // The payload goes out as a custom message from 10004 to group 200001, which reaches the
        // room in the same way a real client's message would.
        TIMManager.pushCustom("10004", TIMConversationType.Group, "200001", data);
    }

    private static void assertFills(LiveRoomActivity room) {
        // scrollView stands for the screen: every size and bound below is compared against it.
        View screen = room.findViewById(R.id.scrollView);
        // These four layers must match the screen exactly in both width and height, so a layer
        // that keeps portrait sizes after a turn fails here.
        for (int id : new int[]{R.id.top_root, R.id.host_view, R.id.frag_container, R.id.vp_container}) {
            View v = room.findViewById(id);
            String name = room.getResources().getResourceEntryName(id);
            assertEquals(name + " width", screen.getWidth(), v.getWidth());
            assertEquals(name + " height", screen.getHeight(), v.getHeight());
        }
        assertTrue("the host's video is in", ((ViewGroup) room.findViewById(R.id.host_view)).getChildCount() > 0);
        // The chat area must be taller than a third of the screen. With a screen height of 1920 it
        // needs more than 640.
        assertTrue("chat has room", room.findViewById(R.id.comm_wrap).getHeight() > screen.getHeight() / 3);
        for (int id : new int[]{R.id.live_title, R.id.btn_message, R.id.btn_gift, R.id.btn_share}) {
            View b = room.findViewById(id);
            int[] at = new int[2];
            b.getLocationInWindow(at);
            // Each button must lie wholly inside the screen: its top at 0 or below, its bottom no
            // lower than the screen height, and its right edge within the width. For example, a
            // button at y 1800 that is 150 high ends at 1950 and fails on a 1920 screen.
            assertTrue(room.getResources().getResourceEntryName(id) + " on screen", b.isShown() && b.getHeight() > 0
                    && at[1] >= 0 && at[1] + b.getHeight() <= screen.getHeight() && at[0] + b.getWidth() <= screen.getWidth());
        }
    }

    @Test
    public void theRoomFillsTheScreenWithVideoTitleChatAndButtons() throws Exception {
        LiveRoomActivity room = watch();
        // The test relies only on this payload making user 10004's entry appear in chat.
        fromOtherViewer("10&1");
        Screens.await("another viewer's entry shows in chat", () -> Screens.shows(room, "小红"));
        // The audience count on screen must read exactly the backend's scNum text for the live.
        assertEquals("audience size", Backend.text(Backend.find("lives", "roomId", "200001"), "scNum"),
                ((TextView) room.findViewById(R.id.watcher_count)).getText().toString());
        assertFills(room);
        TestSupport.runFor(300);
        // The short run before this lets pending drawing finish, so the NATIVE graphics mode set
        // on the class renders a complete frame for the screenshot.
        Screens.png(room, "live", "viewer_portrait");
    }

    @Test
    public void aLandscapeRoomFillsTheTurnedScreen() throws Exception {
        Object live = Backend.find("lives", "roomId", "200001");
        // Orientation 2 on the live is what makes the room ask for landscape, which the first
        // assert checks.
        Object old = Backend.put(live, "orientation", 2);
        try {
            LiveRoomActivity room = watch();
            ActivityController<LiveRoomActivity> c = LiveRooms.controller;
            assertEquals("the room asks for landscape", ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, room.getRequestedOrientation());
            // The device turns as Android turns it.
            RuntimeEnvironment.setQualifiers("+land");
            // The configuration change is pushed through the controller that LiveRooms stored when
            // it opened the room, so the room gets the landscape resources and size.
            c.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
            TestSupport.runFor(500);
            View screen = room.findViewById(R.id.scrollView);
            // This guards the checks that follow: without a real turn, assertFills would pass on a
            // portrait screen.
            assertTrue("landscape", screen.getWidth() > screen.getHeight());
            assertFills(room);
            TestSupport.runFor(300);
            Screens.png(room, "live", "viewer_landscape");
        } finally {
            Backend.restore(live, "orientation", old);
        }
    }

    @Test
    public void chatLinesOfTheViewerAndOthersShow() {
        LiveRoomActivity room = watch();
        room.findViewById(R.id.btn_talk).performClick();
        // Robolectric records the intent instead of starting the input screen, so the test builds
        // that activity from the intent itself.
        Intent it = shadowOf(room).getNextStartedActivity();
        assertEquals(LiveRoomInputActivity.class.getName(), it.getComponent().getClassName());
        LiveRoomInputActivity input = Robolectric.buildActivity(LiveRoomInputActivity.class, it).setup().get();
        ((EditText) input.findViewById(R.id.et_input)).setText("Hello everyone");
        input.findViewById(R.id.btn_send).performClick();
        // The viewer's own line is shown as the nickname, a colon, two spaces and then the text.
        Screens.await("own line", () -> Screens.shows(room, "小明:  Hello everyone"));

        TIMTextElem text = new TIMTextElem();
        text.setText("How are you?");
        // A plain text element from 10004 to the group should show in the same name-and-text form.
        TIMManager.push("10004", TIMConversationType.Group, "200001", text);
        Screens.await("another viewer's line", () -> Screens.shows(room, "小红:  How are you?"));
    }

    @Test
    public void aGiftLowersTheBalanceAndShowsItsBannerThenAShortBalanceSendsNoMore() {
        Object me = Backend.find("users", "id", "10001");
        Object host = Backend.find("users", "id", "10002");
        Object live = Backend.find("lives", "roomId", "200001");
        // The viewer starts with a balance of 15, and the host's and the live's counters start at
        // 0. All three are restored in finally.
        Object diamonds = Backend.put(me, "_diamond", 15);
        Object vticket = Backend.put(host, "_vticket", 0);
        Object ticket = Backend.put(live, "_ticket", 0);
        try {
            final LiveRoomActivity room = watch();
            room.findViewById(R.id.btn_gift).performClick();
            TestSupport.runFor(300);
            final DialogFragment gifts = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("GIFT_DIALOG");
            final TextView balance = (TextView) gifts.getDialog().findViewById(R.id.gift_balence);
            // The dialog must first show the seeded balance of 15, so the drop after sending can
            // be read against it.
            awaitText(balance, "15");
            // The gift item is found by the exact text "10". Its nearest clickable ancestor is
            // what selects it, so the loop climbs parents until it reaches one.
            View clap = LiveRooms.awaitText(gifts.getDialog().getWindow().getDecorView(), "10");
            while (!clap.isClickable()) clap = (View) clap.getParent();
            clap.performClick();
            View send = gifts.getDialog().findViewById(R.id.gift_send);
            assertTrue(send.isEnabled());
            send.performClick();

            // Sending must take the balance from 15 to 5, that is, by the 10 shown on the item.
            awaitText(balance, "5");
            Screens.await("the banner names the sender", () -> Screens.shows(room, "小明"));
            // With 5 left, the same 10 item can no longer be sent, so send stays on screen but
            // disabled.
            assertTrue("a short balance sends no more", send.isShown() && !send.isEnabled());
            // The backend record must agree with the screen and hold 5.
            assertEquals("5", Backend.text(me, "_diamond"));
        } finally {
            Backend.restore(me, "_diamond", diamonds);
            Backend.restore(host, "_vticket", vticket);
            Backend.restore(live, "_ticket", ticket);
        }
    }

    private static void awaitText(final TextView v, final String text) {
        assertTrue("shows " + text, TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // contentEquals compares against the CharSequence directly, so a styled text still
                // matches on its characters alone.
                return text.contentEquals(v.getText());
            }
        }, 10000));
    }

    @Test
    public void tapsAndOthersLikesRiseAsHearts() {
        final LiveRoomActivity room = watch();
        final ViewGroup hearts = (ViewGroup) room.findViewById(R.id.periscope);
        // Each heart rises and goes within its animation; count the hearts that come up.
        final int[] risen = new int[1];
        hearts.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                risen[0]++;
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        ((View) hearts.getParent()).performClick();
        assertEquals("own tap", 1, risen[0]);
        // The test relies on these two payloads from 10004 adding at least one more heart and a
        // chat line naming that viewer.
        fromOtherViewer("120&");
        fromOtherViewer("1&1000&1&10004&200001");
        Screens.await("another viewer's heart", () -> risen[0] >= 2);
        Screens.await("and its line", () -> Screens.shows(room, "小红"));
    }

    @Test
    public void aViewerAskedToLinkGoesOnCameraWhenTheHostAcceptsAndLeavesIt() {
        Object live = Backend.find("lives", "roomId", "200001");
        // An empty request list and a layout with only the master on camera make the viewer start
        // off camera.
        Object requests = Backend.putJson(live, "_requests", "[]");
        Object layout = Backend.putJson(live, "layout", "{\"roomId\":\"200001\",\"anchors\":[{\"userId\":10002,"
                + "\"userType\":\"master\",\"voice\":\"opened\",\"video\":\"opened\"}]}");
        try {
            link(watch());
        } finally {
            Backend.restore(live, "_requests", requests);
            Backend.restore(live, "layout", layout);
        }
    }

    private static void link(final LiveRoomActivity room) {
        room.findViewById(R.id.btn_connect).performClick();
        TestSupport.runFor(300);
        DialogFragment sheet = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("CONNECT_FRAG");
        // frag_btn_single is clicked on the CONNECT_FRAG sheet, which is found by its tag after
        // the sheet is given time to show.
        sheet.getDialog().findViewById(R.id.frag_btn_single).performClick();
        assertTrue("waiting", Screens.shows(sheet.getDialog().getWindow().getDecorView(),
                room.getString(R.string.title_connect_waiting)));

        // The host accepts in its own client.
        TIMManager.pushCustom("10002", TIMConversationType.C2C, "10001", "103&1");
        final View voice = room.findViewById(R.id.btn_voice);
        assertTrue("on camera: own voice button", TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return voice.isShown();
            }
        }, 10000));
        // Once the viewer is on camera, parti_float must hold exactly one tile, the viewer's own.
        assertEquals("own tile", 1, ((ViewGroup) room.findViewById(R.id.parti_float)).getChildCount());

        room.findViewById(R.id.btn_connect).performClick();
        TestSupport.runFor(300);
        // The sheet is fetched by its tag again because a new instance shows for the second tap.
        sheet = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("CONNECT_FRAG");
        sheet.getDialog().findViewById(R.id.frag_btn_single).performClick();
        TestSupport.runFor(300);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog is tapped only if it has dlg_right, so this step works whether or not
        // a confirmation appears.
        if (confirm.findViewById(R.id.dlg_right) != null) confirm.findViewById(R.id.dlg_right).performClick();
        assertTrue("off camera", TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Leaving the camera must hide the voice button and empty parti_float, and both
                // must hold at once.
                return !voice.isShown() && ((ViewGroup) room.findViewById(R.id.parti_float)).getChildCount() == 0;
            }
        }, 10000));
    }

    @Test
    public void followRateVTicketRankAndTheMessageDot() {
        Object me = Backend.find("users", "id", "10005");
        // User 10005 starts with no follows and logs in with its own phone, so the room's follow
        // button shows.
        Object follows = Backend.putJson(me, "_follows", "[]");
        final LiveRoomActivity room = watch("13800000005");
        try {
            View follow = room.findViewById(R.id.btn_follow);
            assertTrue(follow.isShown());
            follow.performClick();
            assertTrue("followed", TestSupport.waitFor(() -> !follow.isShown(), 10000));
            // The backend follow list must now hold exactly the host 10002.
            assertTrue(me.toString().contains("\"_follows\":[10002]"));

            View rate = room.findViewById(R.id.btn_evluate);
            rate.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
            // Rating is confirmed through the ok button of the newest dialog, and after that the
            // rate button must stay disabled.
            assertTrue("rated once", TestSupport.waitFor(() -> !rate.isEnabled(), 10000));

            room.findViewById(R.id.btn_vt).performClick();
            Intent rank = shadowOf(room).getNextStartedActivity();
            assertEquals(FansRankActivity.class.getName(), rank.getComponent().getClassName());

            // The message dialog seen once, then a new fan while watching.
            final ImageView message = (ImageView) room.findViewById(R.id.btn_message);
            message.performClick();
            // Opening and then dismissing the message dialog means the dot starts unlit, before
            // the new-fan message arrives.
            ShadowDialog.getLatestDialog().dismiss();
            TIMManager.pushCustom("admin", TIMConversationType.C2C, "10005", "203&{\"userID\":\"10004\",\"nickname\":\"小红\"}");
            // The image's state is read from the drawable resource it was created from, because
            // the view itself does not expose which icon it shows.
            assertTrue("the dot lights", TestSupport.waitFor(() ->
                    shadowOf(message.getDrawable()).getCreatedFromResId() == R.drawable.bg_live_message_point, 10000));
            message.performClick();
            TestSupport.runFor(300);
            // Opening the dialog again must set the plain icon, with no waiting beyond the short
            // run before this check.
            assertEquals(R.drawable.bg_live_message, shadowOf(message.getDrawable()).getCreatedFromResId());
            assertTrue("the dialog counts the new fan", Screens.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                    "小红" + room.getString(R.string.msg_followyou)));
        } finally {
            Backend.restore(me, "_follows", follows);
        }
    }

    /** A gift echo as the backend sends it to the room: "0&<sender's balance>&<the sender's remark>". */
    private static String echo(String balance, String sender, String nick, String giftId) {
        // Only the balance, the sender id, the gift id and the nickname vary between calls; every
        // other field is fixed. For example, echo("40", "10004", nick, "2") starts with
        // "0&40&10004&2&avatar&" followed by nick.
        return "0&" + balance + "&" + sender + "&" + giftId + "&avatar&" + nick + "&掌声&1&1&thumb&0&clap&true&1.0&thumb3x&1000&1";
    }

    @Test
    public void giftEchoes_anothersGiftShowsItsBannerButLeavesMyBalance_aShortOrUnknownOneShowsNothing() {
        final LiveRoomActivity room = watch();
        room.findViewById(R.id.btn_gift).performClick();
        TestSupport.runFor(300);
        DialogFragment gifts = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("GIFT_DIALOG");
        final TextView balance = (TextView) gifts.getDialog().findViewById(R.id.gift_balence);
        Screens.await("own balance", () -> balance.getText().length() > 0);
        String mine = balance.getText().toString();

        // Three echoes are sent in order: one with gift id 99, one cut off after six fields, and
        // one full echo with gift id 2. Only the last of them must show.
        TIMManager.pushCustom("admin", TIMConversationType.Group, "200001", echo("40", "10004", "小黄", "99"));
        TIMManager.pushCustom("admin", TIMConversationType.Group, "200001", "0&40&10004&2&avatar&小黄");
        TIMManager.pushCustom("admin", TIMConversationType.Group, "200001", echo("40", "10004", "小红", "2"));
        Screens.await("the banner", () -> Screens.shows(room, "小红"));
        assertFalse("no banner or line for a short or unknown echo", Screens.shows(room.getWindow().getDecorView(), "小黄"));
        // The echoes came from sender 10004, not from this viewer, so the balance in the open
        // dialog must keep its first value.
        assertEquals("my balance stays", mine, balance.getText().toString());

        // An echo whose sender is the viewer, 10001, must set the dialog's balance to the value it
        // carries, 7.
        TIMManager.pushCustom("admin", TIMConversationType.Group, "200001", echo("7", "10001", "小明", "2"));
        Screens.await("my own echo sets my balance", () -> "7".contentEquals(balance.getText()));
    }

    @Test
    public void everyStoredNotificationLightsTheDotAndCountsInTheRoomsMessageDialog() {
        // The host gets its profile here because the second case expects the host's name in the
        // dialog text.
        TIMManager.setProfile("10002", "李老师", "");
        final LiveRoomActivity room = watch();
        final ImageView message = (ImageView) room.findViewById(R.id.btn_message);
        String[][] cases = {
                {"201&{\"title\":\"系统维护通知\",\"content\":\"今晚维护\"}", "系统维护通知"},
                {"202&{\"anchorID\":\"10002\",\"roomID\":\"200001\",\"anchorName\":\"李老师\",\"title\":\"开播\",\"content\":\"开播了\"}",
                        "Hi,李老师" + room.getString(R.string.msg_startopen)}};
        // Each case pushes its payload, waits for the dot to light, opens the dialog, checks the
        // expected text, and then dismisses the dialog. This makes the next case light the dot
        // again on its own.
        for (String[] c : cases) {
            TIMManager.pushCustom("admin", TIMConversationType.C2C, "10001", c[0]);
            Screens.await("the dot for " + c[1], () ->
                    shadowOf(message.getDrawable()).getCreatedFromResId() == R.drawable.bg_live_message_point);
            message.performClick();
            TestSupport.runFor(300);
            assertTrue(c[1], Screens.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), c[1]));
            ShadowDialog.getLatestDialog().dismiss();
        }
    }
}
