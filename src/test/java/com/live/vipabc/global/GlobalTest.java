/*
 * Checks what App and Global do for the whole process, against the test backend that TestSupport
 * starts once per class. It covers the start-up state and the update/hot-fix check, the one-time
 * activation report and the openapp tracking. It also covers a custom IM message that opens the
 * invite fragment, and the profile reload when connectivity returns. Asynchronous work is followed
 * by polling Global fields and ACache entries through Screens.await, or by letting time pass with
 * TestSupport.runFor. Every backend edit is undone in a finally block so later tests see the stock
 * data.
 */
package com.live.vipabc.global;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.live.vipabc.Backend;
import com.live.vipabc.R;
import com.live.vipabc.TestSupport;
import com.live.vipabc.base.App;
import com.live.vipabc.database.DBManager;
import com.live.vipabc.entity.LoginResult;
import com.live.vipabc.module.LoadingActivity;
import com.live.vipabc.module.MainActivity;
import com.live.vipabc.module.live.ui.ProfileFragment;
import com.live.vipabc.utils.ACache;
import com.live.vipabc.utils.AppContextUtil;
import com.live.vipabc.utils.PreferenceUtils;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

import static com.live.vipabc.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the process sets up and keeps doing around the screens: start, reports, host invites, reconnect. */
@RunWith(RobolectricTestRunner.class)
public class GlobalTest {

    /**
     * The Robolectric application, fetched again for each test in setUp.
     */
    private Application app;

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** Waits for the answer to the update check that App's start sent. */
    private static void startChecked() {
        // Global.sUpdateInfo stays null until the check's answer is stored, so non-null means the
        // request was answered.
        await("hot-fix check answered", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Global.sUpdateInfo != null;
            }
        });
    }

    @Test
    public void theAppSetsUpTheProcessAndAsksForUpdates() {
        assertTrue(app instanceof App);
        assertSame(app, AppContextUtil.getInstance());
        assertFalse(PreferenceUtils.getInstance().isLogin());
        assertNotNull(DBManager.getInstance().getDaoSession());
        // The version code 264 asserted here is also the number the hot-fix cache key and patch
        // URL in the next test end with.
        assertEquals("264", Global.version_code);
        assertEquals("vliveshow", Global.adsSource);
        assertEquals("vlive", Global.appId);
        startChecked();
    }

    /** The start's hot-fix check: a patch with a new md5 is fetched to files/patch.jar and its md5 kept; the same md5 is not fetched again. */
    @Test
    public void aHotFixPatchIsFetchedOncePerMd5() {
        // Waiting for the start's own check first keeps it from racing the spied check below.
        startChecked();
        Object hotfix = Backend.json("config", "hotfix");
        // putJson returns the earlier hotfixInfo value, which the finally block puts back.
        Object old = Backend.putJson(hotfix, "hotfixInfo", "{\"md5\":\"5f2b\",\"patchUrl\":\"{host}/static/patch/264.jar\"}");
        final File patch = new File(app.getFilesDir(), "patch.jar");
        try {
            // Runs the hot-fix check again, now against the edited config; the md5 stored under
            // the version's cache key is the sign that the patch was saved.
            SpyInitConfig.spyHotFix();
            await("patch fetched", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return "5f2b".equals(ACache.getInstance().getAsString("PATCH_KEY_JAR_264"));
                }
            });
            assertTrue(patch.length() > 0);
            // The file is removed so that its absence after the second check shows that no new
            // download took place.
            patch.delete();
            // The identity of the stored answer, not its content, marks when the second check has
            // replied.
            final Object answered = Global.sUpdateInfo;
            SpyInitConfig.spyHotFix();
            await("checked again", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return Global.sUpdateInfo != answered;
                }
            });
            // Another half second gives a download that did start time to reach the disk before
            // existence is checked.
            TestSupport.runFor(500);
            assertFalse("same md5: not fetched again", patch.exists());
        } finally {
            Backend.restore(hotfix, "hotfixInfo", old);
        }
    }

    @Test
    public void activationGoesOnceAndAStartReportsOpeningTheApp() {
        await("activation answered", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The cached flag equal to "1" shows that the activation request was answered.
                return "1".equals(ACache.getInstance().getAsString("global_js_action_active"));
            }
        });
        // forget drops the recorded query, so lastQuery below only sees a request made after this
        // point.
        Backend.forget("users/action/activate");
        Global.spyAppActivate();
        TestSupport.runFor(500);
        // With the flag already cached, a second activation call sends no request.
        assertNull("not again", Backend.lastQuery("users/action/activate"));

        // Logging in first gives the tracking request a token to carry.
        final LoginResult me = TestSupport.login("13800000001", "123456");
        Backend.forget("users/action/tracking");
        // A fresh splash is the start that reports opening the app.
        Robolectric.buildActivity(LoadingActivity.class).setup();
        await("openapp tracked with the token", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String q = Backend.lastQuery("users/action/tracking");
                return q != null && q.contains("token=" + me.getToken());
            }
        });
    }

    @Test
    public void aFollowedHostsInvitePopsUpOverTheOpenScreen() {
        TestSupport.login("13800000001", "123456");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A custom C2C message from admin to user 10001: a number, an ampersand, then JSON naming
        // the host, the room and the texts to show.
        TIMManager.pushCustom("admin", TIMConversationType.C2C, "10001",
                "201&{\"anchorID\":\"10002\",\"roomID\":\"200001\",\"title\":\"旅行英语常用语\",\"content\":\"李老师邀请你连线\"}");
        await("invite shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The invite appears asynchronously, so the test polls the fragment manager for
                // its tag.
                return main.getSupportFragmentManager().findFragmentByTag(ProfileFragment.INVITE_TAG) != null;
            }
        });
        ProfileFragment invite = (ProfileFragment) main.getSupportFragmentManager().findFragmentByTag(ProfileFragment.INVITE_TAG);
        // The room id from the message JSON must reach the fragment.
        assertEquals("200001", invite.getRoomId());
    }

    @Test
    public void theProfileReloadsWhenTheNetworkComesBack() {
        TestSupport.login("13800000001", "123456");
        // Clearing the cached profile makes any later non-null profile proof of a reload.
        Global.setProfile(null);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

        // No active network plus the connectivity broadcast is the disconnect case, which must
        // raise the net_break toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // 100 ms lets the receiver run before the latest toast is read.
        TestSupport.runFor(100);
        assertEquals(app.getString(R.string.net_break), ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());

        // A connected Wi-Fi NetworkInfo, then the same broadcast, is the reconnect that should
        // fetch the profile again.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await("profile reloaded", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Global.getProfile() != null;
            }
        });
        // The reloaded profile is the logged-in user's, id 10001.
        assertEquals(10001, Global.getProfile().getId());
    }
}
