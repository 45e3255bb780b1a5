/*
 * Follows a non-host user's application to become a host, through the live tab of MainActivity.
 * setUp replaces the user's _apply JSON on the backend with a NotApply application and opens the
 * main screen logged in. tearDown restores that JSON and sets isHost back to false. review changes
 * the status on the backend, leaves and re-enters the live tab so the status is shown again, and
 * waits for the matching panel. The form test picks photos through PhotoBrigeActivity and the
 * album intent, then checks what the backend stored.
 */
package com.live.vipabc.module.apply;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.live.vipabc.Backend;
import com.live.vipabc.R;
import com.live.vipabc.Screens;
import com.live.vipabc.TestSupport;
import com.live.vipabc.module.MainActivity;
import com.live.vipabc.module.apply.ui.ApplyWrapActivity;
import com.live.vipabc.module.apply.ui.PhotoBrigeActivity;
import com.live.vipabc.module.live.LiveRoomActivity;
import com.live.vipabc.module.user.UserUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live tab of a user who is not a host: the application's status panel and the form. */
@RunWith(RobolectricTestRunner.class)
public class ApplyTest {

    /**
     * Backend user 10001 and its earlier _apply value, kept so tearDown can put it back.
     */
    private Object user;
    private Object oldApply;
    private MainActivity main;

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @Before
    public void setUp() {
        user = Backend.find("users", "id", "10001");
        // putJson returns the previous _apply, which tearDown restores.
        oldApply = Backend.putJson(user, "_apply", "{\"status\":\"NotApply\",\"confirmed\":\"false\",\"name\":\"小明\","
                + "\"applicationId\":\"A10001\",\"lifePhotos\":[]}");
        main = Screens.main("13800000001");
    }

    @After
    public void tearDown() {
        Backend.restore(user, "_apply", oldApply);
        Backend.put(user, "isHost", false);
    }

    /** The server's review sets the status; the user comes back to the live tab and waits for its panel. */
    private void review(String status, final int panel) {
        // The object applyOf returns is the user's nested _apply itself, so this edit changes what
        // the server reports.
        Backend.put(applyOf(user), "status", status);
        // Leaving for home and returning makes the live tab show the status again.
        Screens.tap(main, R.id.tab_home);
        Screens.tap(main, R.id.tab_live);
        Screens.await(status + " panel", () -> panel(panel));
    }

    private static Object applyOf(Object user) {
        try {
            // Reflection finds getAsJsonObject on whatever class user has; any lookup or
            // invocation failure is rethrown unchecked, so callers need no throws clause.
            return user.getClass().getMethod("getAsJsonObject", String.class).invoke(user, "_apply");
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private boolean panel(int id) {
        return main.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void theLiveTabFollowsTheApplicationUntilAnApprovedHostGoesLive() {
        review("IN_PROGRESS", R.id.apply_audit);
        // During review the apply button is INVISIBLE: hidden, but still taking its space.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.aly_spl_btn).getVisibility());

        // A rejection shows its panel, a message with the applicant's name, and a reapply label on
        // the button.
        review("REJECTED", R.id.apply_audit_fail);
        assertTrue(Screens.shows(main, "Hi,小明，很遗憾，你的申请未通过审核"));
        assertEquals("重新申请", Screens.text(main, R.id.aly_spl_btn));

        // Approved: the server now has the user as a host.
        Backend.put(user, "isHost", true);
        review("PASSED", R.id.apply_audit_ok);
        // The host check must pass before the button offers a first live.
        Screens.await("the profile reloaded as a host's", UserUtil::isHost);
        Screens.tap(main, R.id.aly_spl_btn);
        assertEquals("现在开始你的第一场直播吗？", Screens.text(Screens.dialog(), R.id.dlg_title));
        // The dialog's right button opens the live room with client_role 1.
        Screens.tap(Screens.dialog().findViewById(R.id.dlg_right));
        Intent live = Screens.nextIntent();
        assertEquals(LiveRoomActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(1, live.getIntExtra("client_role", 0));
        // The live tab itself now starts a live, without logging in again.
        Screens.tap(main, R.id.tab_live);
        assertEquals(LiveRoomActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
    }

    /** On a slow network the apply button is tapped before the status has come: nothing happens until it shows. */
    @Test
    public void aTapBeforeTheStatusArrivesWaitsForIt() {
        // Inside slow the backend answers late, so both taps land before the status arrives, and
        // the early tap on aly_spl_btn must not open the form.
        Backend.slow(() -> {
            // A new main screen, so that its status request is the delayed one.
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Screens.tap(main, R.id.tab_live);
            Screens.tap(main, R.id.aly_spl_btn);
        });
        Screens.await("NotApply panel", () -> panel(R.id.immediate_apply));
        // Once the NotApply panel shows, the same tap opens the form.
        Screens.tap(main, R.id.aly_spl_btn);
        Screens.next(ApplyWrapActivity.class);
    }

    /** Picks a photo for a slot of the form as the user does: the slot, "from the album", the album's answer. */
    private static void pick(ApplyWrapActivity form, int slot, File photo) {
        Screens.tap(form, slot);
        Screens.tap(Screens.dialog().findViewById(R.id.btn_sele_photo));
        PhotoBrigeActivity bridge = Screens.next(PhotoBrigeActivity.class);
        Intent album = Screens.nextIntent();
        // The bridge asks the album with ACTION_PICK.
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // Hands the bridge the photo's file URI as the album's answer, then passes the bridge's
        // result back to the form.
        shadowOf(bridge).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Screens.returnResult(bridge, form);
    }

    @Test
    public void anApplicationWithPhotosGoesToReview() throws Exception {
        review("NotApply", R.id.immediate_apply);
        Screens.tap(main, R.id.aly_spl_btn);
        final ApplyWrapActivity form = Screens.next(ApplyWrapActivity.class);

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A small 8x8 JPEG is a real image file for each slot to load.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // All four photo slots get the same file.
        for (int slot : new int[]{R.id.photo_1, R.id.photo_2, R.id.photo_3, R.id.photo_1b}) {
            pick(form, slot, photo);
        }
        // The agreement box is ticked before submitting.
        Screens.tap(form, R.id.cbx_agree);
        Screens.tap(form, R.id.apl_spl_btn);
        assertTrue("form closes", TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return form.isFinishing();
            }
        }, 10000));
        Screens.closeFinished();
        // The server moved the status to IN_PROGRESS and stored a non-empty lifePhotos array whose
        // first entry is a string.
        assertEquals("IN_PROGRESS", Backend.text(applyOf(user), "status"));
        assertTrue(applyOf(user).toString().contains("lifePhotos\":[\""));
        // The main screen then shows the in-review panel.
        Screens.await("in review", () -> panel(R.id.apply_audit));
    }
}
