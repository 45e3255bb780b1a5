/*
 * Taps the room's share button and checks that the newest dialog is a showing ShareDialog. It then
 * clicks its wx entry and checks that the dialog has closed.
 */
package com.live.vipabc.module.live;

import android.app.Dialog;

import com.live.vipabc.R;
import com.live.vipabc.Screens;
import com.live.vipabc.TestSupport;
import com.live.vipabc.module.ShareDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A viewer shares the live from the room: the platforms sheet opens and closes once one is picked. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomShareTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @Test
    public void aViewerSharesTheLiveToWeChat() {
        LiveRoomActivity room = LiveRooms.fromHomeCard("13800000001", "旅行英语常用语").get();
        Screens.tap(room, R.id.btn_share);
        // The newest dialog Robolectric has recorded is taken to be the sheet that the tap just
        // opened.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ShareDialog);
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.wx).performClick();
        // Nothing is waited for before this check, so the sheet must close within the click
        // itself.
        assertFalse("closed after sharing", sheet.isShowing());
    }
}
