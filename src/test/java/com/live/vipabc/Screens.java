/*
 * Drives activities the way a user would, on top of Robolectric. Screens reached through next are
 * kept in OPEN, and after every tap closeFinished destroys those that have finished. Waiting goes
 * through TestSupport.waitFor, which advances the main looper along with real time. Text lookups
 * walk the visible view tree depth-first and return the first match. png renders a laid-out window
 * to a file under the build directory.
 */
package com.live.vipabc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.live.vipabc.module.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Driving screens as a user does: taps, typing, the screen the app opens next, what shows. */
public class Screens {

    /** The screens next() brought up, to be closed as Android closes them once they finish. */
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    /** The main screen of a user who logged in with this phone (password 123456). */
    public static MainActivity main(String phone) {
        // Controllers from a previous test are dropped rather than destroyed, so closeFinished
        // never touches screens of that test.
        OPEN.clear();
        TestSupport.login(phone, "123456");
        // setup takes MainActivity through create, start, resume and visible after the login has
        // stored the token and profile.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Waits for the next screen the app starts and returns its intent. */
    public static Intent nextIntent() {
        // Only peeks while waiting, so the intent is taken from the queue exactly once, by
        // getNextStartedActivity.
        assertTrue("a screen opens", TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            }
        }, 10000));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the next screen the app starts, checks it is a cls, and brings it up as Android does. */
    public static <T extends Activity> T next(Class<T> cls) {
        Intent intent = nextIntent();
        // The assertion fails if the app started a different activity, reporting both class names.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        OPEN.add(c);
        // Gives the new screen 100 ms of looper time for work it posts on start, such as its first
        // requests.
        TestSupport.runFor(100);
        return c.get();
    }

    /** Hands the result a finished screen set back to the screen that started it for a result. */
    public static void returnResult(Activity from, Activity to) {
        assertTrue(from.isFinishing());
        // The finished screen's intent, result code and result intent go to the opener's
        // onActivityResult; idle then runs whatever that posts.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(View v) {
        // Hidden views fail the test instead of being clicked, since a user could not tap them.
        assertTrue("shown: " + v, v.isShown());
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A click that finishes a screen gets it destroyed right away, keeping OPEN to live
        // screens.
        closeFinished();
    }

    /** Destroys the screens that finished, as Android does once the screen under them shows. */
    public static void closeFinished() {
        for (Iterator<ActivityController<?>> i = OPEN.iterator(); i.hasNext(); ) {
            ActivityController<?> c = i.next();
            // pause, stop, destroy follow Android's order; removal through the iterator keeps a
            // screen from being destroyed twice.
            if (c.get().isFinishing()) {
                c.pause().stop().destroy();
                i.remove();
            }
        }
    }

    public static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** Taps the visible view showing this text. */
    public static void tap(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        assertTrue("shows " + text, v != null);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        tap(v);
    }

    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
        // Idling runs work posted by text watchers before the test reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Whether a visible text on the screen (or dialog) contains this text. */
    public static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    public static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    /** Waits until the screen shows this text. */
    public static void await(final Activity a, final String text) {
        await("shows " + text, () -> shows(a, text));
    }

    /** Waits up to 10 s for what the user should see. */
    public static void await(String what, Callable<Boolean> condition) {
        assertTrue(what, TestSupport.waitFor(condition, 10000));
    }

    public static View find(View v, String text) {
        // A hidden view ends the search of its whole subtree; a match is by substring, so "Log"
        // also finds "Login".
        if (!v.isShown()) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The dialog shown last, as its window shows it. */
    public static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only the latest dialog is checked, and only while it is still showing.
        assertTrue("a dialog shows", d != null && d.isShowing());
        return d.getWindow().getDecorView();
    }

    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        // Returns null if no toast has been shown. A toast with a TextView as its view gives that
        // view's text; otherwise the shadow's recorded text is used.
        return t.getView() instanceof TextView ? ((TextView) t.getView()).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Draws the screen to <build dir>/screens/<name>.png (needs @GraphicsMode(NATIVE)). */
    public static void png(Activity a, String name) throws Exception {
        png(a, "screens", name);
    }

    /** Draws the screen to <build dir>/<folder>/<name>.png (needs @GraphicsMode(NATIVE)). */
    public static File png(Activity a, String folder, String name) throws Exception {
        View decor = a.getWindow().getDecorView();
        // Uses the decor view's current size, so the window must be laid out; a zero width or
        // height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The build.dir system property sets the root, with "target" when it is unset; mkdirs
        // leaves an existing folder as it is.
        File dir = new File(System.getProperty("build.dir", "target"), folder);
        dir.mkdirs();
        File png = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }
}
