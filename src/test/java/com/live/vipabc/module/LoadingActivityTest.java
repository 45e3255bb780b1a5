/*
 * Drives LoadingActivity, the splash screen, by advancing the main looper's clock with idle, so
 * the countdown can be checked to the tick. next pops the launches that the shadow application
 * records, one per call. withAd marks the guide version as already seen so the splash loads an ad;
 * the other tests start without that mark and get the plain two-second countdown. The update test
 * raises the backend's minimum version, waits for the APK install intent, then checks the cleanup
 * done by the next splash.
 */
package com.live.vipabc.module;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.live.vipabc.Backend;
import com.live.vipabc.R;
import com.live.vipabc.TestSupport;
import com.live.vipabc.global.Global;
import com.live.vipabc.global.SpyInitConfig;
import com.live.vipabc.module.common.UserGuideActivity;
import com.live.vipabc.utils.ACache;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash: update APK waiting at start, the countdown with and without an ad, skip. */
@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    private static Intent next() {
        // getNextStartedActivity removes what it returns, so each call sees the next launch, or
        // null when there is none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void idle(long ms) {
        // Runs every main-looper task due within ms and moves the looper's clock forward by that
        // much.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A user who saw this version's guide before: the splash then asks the backend for its ad. */
    private static LoadingActivity withAd() {
        ACache.getInstance().put(UserGuideActivity.GUIDE_VERSION, "264");
        final LoadingActivity a = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // The ad comes over the network, so this waits up to 10 s of real time rather than looper
        // time.
        assertTrue("ad shown", TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.findViewById(R.id.ad_wrap).getVisibility() == View.VISIBLE;
            }
        }, 10000));
        return a;
    }

    /** Below the backend's minimum version, the start's update check fetches the APK and asks to install it; the next splash deletes an APK there that is no newer. */
    @Test
    public void silentUpdateFetchesTheApkAndTheNextSplashChecksIt() {
        // The start's own check first, so that only this one sees the raised minimum.
        assertTrue(TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Global.sUpdateInfo != null;
            }
        }, 10000));
        // put returns the old min, which the finally block restores so later tests get the stock
        // config.
        Object info = Backend.json("config", "hotfix", "versionInfo");
        // A min of 1000 is above the app's version code 264, which puts the app below the minimum.
        Object min = Backend.put(info, "min", 1000);
        try {
            SpyInitConfig.spyHotFix();
            assertTrue("install asked", TestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // peek leaves the intent in place for next() to read below.
                    return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
                }
            }, 10000));
        } finally {
            Backend.restore(info, "min", min);
        }
        // The path the install intent must point at and that the next splash must remove.
        File apk = new File(Environment.getExternalStorageDirectory(), "com.live.vipabc/vliveshownew.apk");
        Intent install = next();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getAbsolutePath(), install.getData().getPath());
        assertTrue(apk.length() > 0);

        Robolectric.buildActivity(LoadingActivity.class).setup();
        // Asserted straight after setup, so the deletion happens while the splash is being
        // created.
        assertFalse("stale APK deleted", apk.exists());
        // With no guide mark set, the two-second countdown then opens the guide.
        idle(2000);
        assertEquals(UserGuideActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void withoutAnAdTheGuideOpensAfterTwoSecondsAndTheSplashLeaves() {
        LoadingActivity a = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // At 1.9 s nothing has started yet; the next 100 ms crosses the two-second mark.
        idle(1900);
        assertNull(next());
        idle(100);
        assertEquals(UserGuideActivity.class.getName(), next().getComponent().getClassName());
        assertTrue("Back from the next screen does not come back to a dead splash", a.isFinishing());
        // Five more seconds with no further launch shows the guide is opened only once.
        idle(5000);
        assertNull(next());
    }

    @Test
    public void anAdCountsDownFourSecondsFromWhenItShows() {
        LoadingActivity a = withAd();
        // The skip label starts at 4 when the ad shows.
        assertEquals(a.getString(R.string.skip_tit, 4), ((TextView) a.findViewById(R.id.skip)).getText().toString());
        // 3 s in, the countdown has not reached its end.
        idle(3000);
        assertNull(next());
        // 3.5 to 4 s after it shows (a tick comes every 500 ms), give or take the looper's lag
        idle(1500);
        assertEquals(UserGuideActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void skipOpensTheGuideAtOnceAndOnlyOnce() {
        LoadingActivity a = withAd();
        // The click alone opens the guide, without advancing the looper.
        a.findViewById(R.id.skip).performClick();
        assertEquals(UserGuideActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(a.isFinishing());
        // The countdown left behind must not open a second guide.
        idle(5000);
        assertNull(next());
    }
}
