/*
 * Sends requests through RetrofitManager to the test server, started before each test, and checks
 * what reaches a SilentSubscriber built the way screens build them. subscriber() records results
 * and errors in the got array, and await() polls that array. Each test then checks the outcome on
 * the server through Backend, or in the app's own side effects: parsed entities with the common
 * query parameters, an error code turned into an ApiException and a toast, and an unknown token
 * that logs the user out once.
 */
package com.live.vipabc.network;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.live.vipabc.Backend;
import com.live.vipabc.R;
import com.live.vipabc.TestSupport;
import com.live.vipabc.entity.Channel;
import com.live.vipabc.global.Global;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.module.user.ui.AboutActivity;
import com.live.vipabc.module.user.ui.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Requests through RetrofitManager to the backend stand-in, and how BaseSubscriber takes their errors. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitManagerTest {

    private Application app;
    /** What the subscriber got: the result, or the error. */
    private final Object[] got = new Object[2];

    @Before
    public void setUp() {
        TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        // Fixes ANDROID_ID so the device_id parameter can be compared with a known value.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "dev-42");
    }

    /** A SilentSubscriber as screens make them, keeping what reaches it. */
    private <T> SilentSubscriber<T> subscriber() {
        return new SilentSubscriber<T>(new SubscriberOnNextListener<T>() {
            @Override
            public void onNext(T t) {
                got[0] = t;
            }
        }) {
            @Override
            public void onError(Throwable e) {
                got[1] = e;
                // Calling super keeps BaseSubscriber's own error handling, which produces the
                // toast and the logout that the later tests check.
                super.onError(e);
            }
        };
    }

    private void await() {
        assertTrue("no answer", TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return got[0] != null || got[1] != null;
            }
        }, 10000));
    }

    @Test
    public void channelListComesBackAsEntitiesAndCarriesCommonParameters() throws Exception {
        RetrofitManager.getInstance().getChannelList("token-10001", this.<ListResult<Channel>>subscriber());
        await();
        List<String> names = new ArrayList<>();
        for (Channel c : ((ListResult<Channel>) got[0]).getList()) names.add(c.getChannelName());
        assertEquals(Arrays.asList("推荐", "活动", "英语", "少儿"), names);

        // The query the server saw for that path.
        String raw = Backend.lastQuery("channel/info");
        Map<String, String> q = new HashMap<>();
        // Splits the raw query at each & and each pair at the first = only, URL-decoding the
        // value. For example, a=b%3Dc gives a → b=c, and a key with no = still gets an entry.
        for (String kv : raw.split("&")) {
            String[] p = kv.split("=", 2);
            q.put(p[0], p.length > 1 ? URLDecoder.decode(p[1], "UTF-8") : "");
        }
        assertEquals("token-10001", q.get("token"));
        assertEquals("android", q.get("client"));
        assertEquals("dev-42", q.get("device_id"));
        // Each value taken from Global must be non-empty, so a missing query parameter cannot
        // match by accident. Each must also equal what the server received.
        String[][] fromGlobal = {{"client_os", Global.client_os}, {"client_language", Global.client_language},
                {"version_code", Global.version_code}, {"version_name", Global.version_name}, {"app_id", Global.appId}};
        for (String[] kv : fromGlobal) {
            assertTrue(kv[0] + " empty", kv[1] != null && !kv[1].isEmpty());
            assertEquals(kv[0], kv[1], q.get(kv[0]));
        }
    }

    @Test
    public void errorCodeReachesOnErrorAsItsMessage() {
        RetrofitManager.getInstance().pwdLogin("86", "13800000001", "wrong-pwd", subscriber());
        await();
        // A wrong password must yield error 20003, reaching onError, not onNext, with the
        // error_code_20003 string as its message.
        String text = app.getString(R.string.error_code_20003);
        assertNull(got[0]);
        assertEquals(20003, ((ApiException) got[1]).getErrorCode());
        assertEquals(text, ((ApiException) got[1]).getMessage());
        // ToastUtils shows it in its own TextView.
        assertEquals(text, ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }

    @Test
    public void unknownTokenLogsOutOnce() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        UserUtil.saveToken("token-never-issued");
        RetrofitManager.getInstance().getUserProf(UserUtil.getToken(), subscriber());
        await();
        // The never-issued token must bring error 20001, clear the saved token and start
        // LoginActivity. NEW_TASK and CLEAR_TASK are checked by masking, so other flag bits do not
        // matter.
        assertEquals(20001, ((ApiException) got[1]).getErrorCode());
        assertTrue(UserUtil.getToken() == null || UserUtil.getToken().isEmpty());
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        int clearTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(clearTask, login.getFlags() & clearTask);
        // After another 500 ms no second login screen may have started, so one failed request logs
        // out only once. The AboutActivity built first gives the app an open screen while this
        // happens.
        TestSupport.runFor(500);
        assertNull(shadowOf(app).getNextStartedActivity());
        // Not destroyed: closing the last screen ends the process (Global.removeActivity).
        Global.sActList.remove(about);
    }
}
