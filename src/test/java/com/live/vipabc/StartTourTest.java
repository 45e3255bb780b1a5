/*
 * Starts the app from the manifest's launcher intent and follows each activity it starts in turn.
 * Every new activity is built after the old one pauses, and the old one is then stopped, and
 * destroyed if it finished. UserGuideActivity is paged through to its end button. The tour ends
 * when no activity starts within 10 s, after which the texts on the last screen are printed and
 * the screen is drawn to a PNG. One case starts from fresh state and must land on LoginActivity.
 * The other logs in and marks the guide as seen, then checks MainActivity's five tagged tab
 * fragments.
 */
package com.live.vipabc;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.live.vipabc.module.LoadingActivity;
import com.live.vipabc.module.MainActivity;
import com.live.vipabc.module.apply.ui.ApplySplashFragment;
import com.live.vipabc.module.common.UserGuideActivity;
import com.live.vipabc.module.follow.FollowFragment;
import com.live.vipabc.module.home.ChannelFragment;
import com.live.vipabc.module.user.ui.LoginActivity;
import com.live.vipabc.module.user.ui.MineFragment;
import com.live.vipabc.module.user.ui.MyPlanFragment;
import com.live.vipabc.utils.ACache;
import com.live.vipabc.utils.DeviceUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start as Android runs it: the manifest's Application, then the launcher LoadingActivity, each screen it
 * opens in turn (paging through the guide as a user would), until one opens no other. Prints the texts shown on
 * that screen and draws it to <build dir>/start/<case>.png. README's start command; in the suite, the launch test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTourTest {

    /**
     * The server must run before the app first reads backend.host, which startServer may repoint
     * at a free port.
     */
    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @Test
    public void newUserLandsOnLogin() throws Exception {
        // Nothing is logged in or stored here, so the app starts as a fresh install.
        assertEquals(LoginActivity.class, tour("new_user").getClass());
    }

    @Test
    public void loggedInUserLandsOnMainWithFiveTabs() throws Exception {
        // A user who logged in and saw this version's guide at an earlier start.
        TestSupport.login("13800000001", "123456");
        // Stores the app's own version code as the guide version, so the guide counts as already
        // seen.
        ACache.getInstance().put(UserGuideActivity.GUIDE_VERSION,
                String.valueOf(DeviceUtils.getVersionCode(RuntimeEnvironment.getApplication())));

        Activity main = tour("logged_in");
        assertEquals(MainActivity.class, main.getClass());
        FragmentManager fm = ((FragmentActivity) main).getSupportFragmentManager();
        Class<?>[] tabs = {ChannelFragment.class, FollowFragment.class, ApplySplashFragment.class,
                MyPlanFragment.class, MineFragment.class};
        // Tags are matched to tabs by index: HOME must hold a ChannelFragment, MINE a
        // MineFragment, and so on.
        String[] tags = {"HOME", "FOLLOW", "LIVE", "ORDER", "MINE"};
        for (int i = 0; i < tabs.length; i++) {
            // The failure message names the tag whose fragment is missing or of another class.
            assertTrue(tags[i], tabs[i].isInstance(fm.findFragmentByTag(tags[i])));
        }
    }

    private Activity tour(String name) throws Exception {
        // The screen Android's launcher opens: the manifest's MAIN/LAUNCHER activity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Fails early if the manifest's launcher is not LoadingActivity.
        assertEquals(LoadingActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<? extends Activity> c = Robolectric.buildActivity(LoadingActivity.class, launch).setup();
        while (true) {
            final Activity a = c.get();
            System.out.println("[start " + name + "] " + a.getClass().getSimpleName());
            // A guide that already finished itself is not paged through.
            if (a instanceof UserGuideActivity && !a.isFinishing()) {
                readGuide(a);
            }
            // The result is ignored: on a 10 s timeout next is null and the tour ends on the
            // current screen.
            TestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
                }
            }, 10000);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                show(a, name);
                return a;
            }
            // As Android does: the old screen pauses, the new one comes up, the old one stops (and goes if finished).
            c.pause();
            ActivityController<? extends Activity> n = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            c.stop();
            // A screen that did not finish is left stopped, as a back-stack entry would be, and
            // its controller is dropped.
            if (a.isFinishing()) c.destroy();
            c = n;
        }
    }

    /** Pages through the guide and taps the button that shows on its last page. */
    private void readGuide(Activity a) {
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager);
        // Starts at page 1 because page 0 shows first; 300 ms of looper time per page lets the
        // page change settle before the next one.
        for (int i = 1; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i);
            TestSupport.runFor(300);
        }
        View end = a.findViewById(R.id.end_btn);
        assertTrue("guide end button shown", end.isShown());
        // Clicked without idling; the tour loop's waitFor then runs what the click posted.
        end.performClick();
    }

    private void show(Activity a, String name) throws Exception {
        // 500 ms of looper time lets the landing screen finish loading before its texts are read.
        TestSupport.runFor(500);
        View decor = a.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        texts(decor, texts);
        System.out.println("[start " + name + "] landed on " + a.getClass().getSimpleName() + ", texts shown:" + texts);

        File png = Screens.png(a, "start", name);
        System.out.println("[start " + name + "] screen drawn to " + png.getAbsolutePath());
    }

    private static void texts(View v, StringBuilder out) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // An empty field contributes its hint, so empty inputs still show what they ask for.
            CharSequence text = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (text != null && text.length() > 0) out.append("\n    ").append(text);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
