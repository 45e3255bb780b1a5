/*
 * Has a viewer who already follows user 10002 open that host's profile card from the room, read it
 * and unfollow from it. The viewer's follow list is set to hold 10002 before the room opens and is
 * restored in finally. After the unfollow click, the test waits for the card and the room's follow
 * button to flip together. It then checks the backend record as well.
 */
package com.live.vipabc.module.live;

import android.view.View;

import com.live.vipabc.Backend;
import com.live.vipabc.R;
import com.live.vipabc.Screens;
import com.live.vipabc.TestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static com.live.vipabc.Screens.text;
import static com.live.vipabc.module.live.LiveRooms.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The profile card in the room: a viewer opens the host's card, reads it and unfollows from it. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomProfileTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @Test
    public void aViewerOpensTheHostsCardAndUnfollowsThere() {
        Object me = Backend.find("users", "id", "10001");
        // Starting as a follower is what makes the room's follow button start out GONE and the
        // card read as followed.
        Object follows = Backend.putJson(me, "_follows", "[10002]");
        try {
            final LiveRoomActivity room = LiveRooms.fromHomeCard("13800000001", "旅行英语常用语").get();
            assertEquals(View.GONE, view(room, R.id.btn_follow).getVisibility());
            Screens.tap(room, R.id.host_avatar);
            final View card = LiveRooms.profileCard(room);
            // The four texts are joined with bars so that a single failing assert shows all of
            // them at once.
            assertEquals("李老师|ID.10002|十年英语教学经验，擅长口语|已关注", text(card, R.id.tv_nickname) + "|" + text(card, R.id.tv_userid)
                    + "|" + text(card, R.id.tv_intro) + "|" + text(card, R.id.tv_follow));

            // The click goes to btn_follow inside the card's view, not to the room's own
            // btn_follow that was checked above.
            card.findViewById(R.id.btn_follow).performClick();
            assertTrue("unfollowed", TestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // Both sides must change before the wait ends: the card's follow text and the
                    // room's follow button becoming VISIBLE again.
                    return text(card, R.id.tv_follow).equals("关注") && view(room, R.id.btn_follow).getVisibility() == View.VISIBLE;
                }
            }, 10000));
            // The backend record is read through its string form, which must now hold an empty
            // follow list.
            assertTrue("unfollowed on the server", me.toString().contains("\"_follows\":[]"));
        } finally {
            Backend.restore(me, "_follows", follows);
        }
    }
}
