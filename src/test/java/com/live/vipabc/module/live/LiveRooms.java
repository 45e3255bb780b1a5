package com.live.vipabc.module.live;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.live.vipabc.R;
import com.live.vipabc.TestSupport;
import com.live.vipabc.module.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** How the live tests reach a room as the app does (home card, live tab), and look at what shows. */
class LiveRooms {
    /** The room screen last opened. */
    static ActivityController<LiveRoomActivity> controller;

    /** The room a home-screen card of this title opens, as a viewer. */
    static ActivityController<LiveRoomActivity> fromHomeCard(String title) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View card = awaitText(main.getWindow().getDecorView(), title);
        while (!card.isClickable()) card = (View) card.getParent();
        card.performClick();
        return open();
    }

    /** The room the live tab opens for a host. */
    static ActivityController<LiveRoomActivity> fromLiveTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.runFor(300);
        main.findViewById(R.id.tab_live).performClick();
        return open();
    }

    /** Starts the room screen the app asked for, as Android would. */
    static ActivityController<LiveRoomActivity> open() {
        assertTrue("the room opens", TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            }
        }, 10000));
        Intent it = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        controller = Robolectric.buildActivity(LiveRoomActivity.class, it).setup();
        TestSupport.runFor(300);
        return controller;
    }

    /** The shown view holding exactly this text, once it shows. */
    static View awaitText(final View root, final String text) {
        final View[] found = new View[1];
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return (found[0] = find(root, text)) != null;
            }
        }, 10000);
        assertNotNull("shows " + text, found[0]);
        return found[0];
    }

    static View find(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Whether a shown text contains part. */
    static boolean shows(View v, String part) {
        if (!v.isShown()) return false;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(part)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), part)) return true;
            }
        }
        return false;
    }

    /** Waits up to 10 s for what the user should see. */
    static void await(String what, Callable<Boolean> condition) {
        assertTrue(what, TestSupport.waitFor(condition, 10000));
    }

    /** Waits until a shown text contains part. */
    static boolean awaitShows(final Activity a, final String part) {
        return TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(a.getWindow().getDecorView(), part);
            }
        }, 10000);
    }

    /** Draws the screen to <build dir>/live/<name>.png (under @GraphicsMode NATIVE). */
    static void draw(Activity a, String name) throws Exception {
        TestSupport.runFor(300);
        View decor = a.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("build.dir", "target"), "live");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
