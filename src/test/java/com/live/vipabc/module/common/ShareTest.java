/*
 * Walks a share to Weibo from the mine tab of a logged-in main screen. The share button opens a
 * sheet, and choosing sina closes it. The intent that follows is resolved through the package
 * manager to find which activity takes Weibo's answer. That activity, built with the same intent,
 * finishes at once.
 */
package com.live.vipabc.module.common;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.live.vipabc.R;
import com.live.vipabc.Screens;
import com.live.vipabc.TestSupport;
import com.live.vipabc.module.MainActivity;
import com.live.vipabc.module.thirdparty.WBShareActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Sharing: the share sheet, and Weibo's answer coming back to the app. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @Test
    public void aWeiboShareComesBackAndItsScreenCloses() {
        MainActivity main = Screens.main("13800000001");
        Screens.tap(main, R.id.tab_mine);
        Screens.tap(main, R.id.user_share);
        Screens.tap(Screens.dialog().findViewById(R.id.sina));
        // The latest dialog is the sheet, which must be dismissed once a target is chosen.
        assertFalse("sheet closed", ShadowDialog.getLatestDialog().isShowing());

        // Weibo answers through the activity the manifest names for its answers.
        Intent answer = Screens.nextIntent();
        // Resolving through the package manager checks what the manifest declares, not just that
        // the class exists.
        ResolveInfo to = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(answer, 0);
        assertEquals(WBShareActivity.class.getName(), to.activityInfo.name);
        WBShareActivity callback = Robolectric.buildActivity(WBShareActivity.class, answer).setup().get();
        // isFinishing right after setup shows the callback screen closes itself and hands control
        // back to the app.
        assertTrue("back to the app", callback.isFinishing());
    }
}
