/*
 * Checks the gag flow for room 200001 from both sides. The host gags through a viewer's profile
 * card, and viewers are gagged by hostGags, which calls the backend with the host's token. Gags
 * are held in the backend, so tests that gag someone free them again in a finally block, which
 * keeps chat open for later tests. icon reads which drawable resource the card's gag button was
 * built from, and the tests use it to see the card's gag state.
 */
package com.live.vipabc.module.live;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.live.vipabc.R;
import com.live.vipabc.Screens;
import com.live.vipabc.TestSupport;
import com.live.vipabc.entity.BaseResult;
import com.live.vipabc.network.RetrofitManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import rx.Subscriber;
import rx.functions.Action1;

import static com.live.vipabc.module.live.LiveRooms.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A host gags a viewer from the viewer's card; the room is told (121/122) and the viewer loses and regains chat. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomGagTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    /** The host of room 200001 (token-10002) gags or frees a user, as its own app does: through the backend. */
    private static void hostGags(final String userId, final boolean gag) {
        LiveRooms.as(new Action1<Subscriber<BaseResult>>() {
            @Override
            public void call(Subscriber<BaseResult> s) {
                // A gag sends the largest int value as a string and a free sends "0"; userId names
                // who is gagged or freed.
                RetrofitManager.getInstance().hostGag("token-10002", "200001", gag ? "2147483647" : "0", userId, s);
            }
        });
    }

    private static int icon(View card) {
        // Robolectric's drawable shadow keeps the resource id the drawable came from, so the
        // button's state is compared by resource rather than by pixels.
        return shadowOf(((ImageView) card.findViewById(R.id.btn_gag)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theHostGagsAViewerFromItsCardAndTheRoomIsTold() {
        final LiveRoomActivity room = LiveRooms.fromHomeCard("13800000002", "旅行英语常用语").get();
        // Row 0 must exist before it can be tapped, so the test waits for the watcher list to
        // fill.
        assertTrue("watchers listed", TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((RecyclerView) view(room, R.id.rcv_watcher)).getAdapter().getItemCount() > 0;
            }
        }, 10000));
        TestSupport.runFor(2500); // in the room's group
        LiveRooms.tapRow(room, R.id.rcv_watcher, 0);
        final View card = LiveRooms.profileCard(room);
        String nick = Screens.text(card, R.id.tv_nickname);
        assertEquals(View.VISIBLE, card.findViewById(R.id.btn_gag).getVisibility());
        assertEquals(R.drawable.bg_live_profile_gag, icon(card));

        card.findViewById(R.id.btn_gag).performClick();
        assertEquals("确定禁言该用户吗？", LiveRooms.tapDialog(R.id.dlg_right));
        // The notice names the viewer by the nickname read off the card.
        assertTrue("notice in the host's chat", LiveRooms.chatShows(room, nick + " 已被主播禁言"));
        assertTrue("the card shows the gag", TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return icon(card) == R.drawable.bg_live_profile_gag_cancel;
            }
        }, 10000));

        // With the gag on, the same button now lifts it, and its confirm dialog shows different
        // text.
        card.findViewById(R.id.btn_gag).performClick();
        assertEquals("该用户已被禁言", LiveRooms.tapDialog(R.id.dlg_right));
        assertTrue("lifted", TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return icon(card) == R.drawable.bg_live_profile_gag;
            }
        }, 10000));
    }

    @Test
    public void aGaggedViewerLosesChatUntilTheHostLiftsIt() {
        final LiveRoomActivity room = LiveRooms.fromHomeCard("13800000001", "旅行英语常用语").get();
        TestSupport.runFor(2500); // the viewer's app joins the room's group 2 s in
        assertTrue(view(room, R.id.btn_talk).isEnabled());

        hostGags("10001", true);
        assertTrue("notice in the chat", LiveRooms.chatShows(room, "小明 已被主播禁言"));
        // The gagged viewer alone gets this toast and loses the talk button.
        assertEquals("你已被主播禁言", Screens.toast());
        assertFalse(view(room, R.id.btn_talk).isEnabled());

        hostGags("10001", false);
        assertTrue("talk again", TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view(room, R.id.btn_talk).isEnabled();
            }
        }, 10000));
        // The lift reaches the viewer as a dialog, not a toast.
        assertTrue(LiveRooms.dialogText().startsWith("主播已解除对你的禁言"));
    }

    @Test
    public void anotherViewersGagOnlyShowsTheNotice() {
        LiveRoomActivity room = LiveRooms.fromHomeCard("13800000001", "旅行英语常用语").get();
        TestSupport.runFor(2500);
        hostGags("10004", true);
        try {
            assertTrue(LiveRooms.chatShows(room, "小红 已被主播禁言"));
            assertTrue("still free to talk", view(room, R.id.btn_talk).isEnabled());
            // Someone else's gag shows only the chat notice, with no toast.
            assertEquals(null, Screens.toast());
        } finally {
            hostGags("10004", false);
        }
    }

    @Test
    public void aViewerGaggedBeforeComingInFindsChatClosed() {
        // The gag is set before the viewer enters, so the room has to pick it up on entry rather
        // than from a room message.
        TestSupport.login("13800000001", "123456");
        hostGags("10001", true);
        try {
            final LiveRoomActivity room = LiveRooms.fromHomeCard("13800000001", "旅行英语常用语").get();
            assertTrue(TestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // Both the portrait and the landscape talk buttons must end up disabled.
                    return !view(room, R.id.btn_talk).isEnabled() && !view(room, R.id.btn_talk_landscape).isEnabled();
                }
            }, 10000));
        } finally {
            hostGags("10001", false);
        }
    }
}
