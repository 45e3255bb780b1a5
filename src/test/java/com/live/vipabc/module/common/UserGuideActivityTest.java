/*
 * Checks that the user guide screen pages through its guide only on a first start or after the
 * cached guide version changes, and otherwise finishes at once and starts the login screen. The
 * open helper runs the activity through its full lifecycle. It then either checks the four pages
 * or returns null when the activity has already finished. The single test calls it three times in
 * order, relying on the cache value each call leaves behind.
 */
package com.live.vipabc.module.common;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.live.vipabc.R;
import com.live.vipabc.module.user.ui.LoginActivity;
import com.live.vipabc.utils.ACache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The guide shows once per version code (ACache GUIDE_VERSION), then the screen routes on at once. */
@RunWith(RobolectricTestRunner.class)
public class UserGuideActivityTest {

    /**
     * Takes the oldest activity start the application recorded and not yet handed out, or null, so
     * each call consumes one start.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the guide; returns it when it shows its pages, or null when it routed on and finished. */
    private static UserGuideActivity open() {
        UserGuideActivity g = Robolectric.buildActivity(UserGuideActivity.class).setup().get();
        if (g.isFinishing()) return null;
        assertEquals(4, ((ViewPager) g.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals(View.GONE, g.findViewById(R.id.end_btn).getVisibility());
        assertNull(next());
        return g;
    }

    @Test
    public void shownOnFirstStartAndAfterAnUpdateOnly() {
        assertNotNull("first start", open());
        assertEquals("264", ACache.getInstance().getAsString(UserGuideActivity.GUIDE_VERSION));

        assertNull("same version again", open());
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

        // Rewinding the cached version to "263" makes the next open act as after an update: the
        // guide shows again and the cache is written back to "264".
        ACache.getInstance().put(UserGuideActivity.GUIDE_VERSION, "263");
        assertNotNull("after an update", open());
        assertEquals("264", ACache.getInstance().getAsString(UserGuideActivity.GUIDE_VERSION));
    }
}
