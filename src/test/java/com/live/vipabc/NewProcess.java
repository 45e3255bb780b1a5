/*
 * Runs as a Robolectric lifecycle plugin before each test's application is set up, clearing
 * process-wide state left behind by the previous test in the same class loader. It first waits for
 * the app's in-flight HTTP calls and resets the loopers, so their answers are discarded. It then
 * nulls private static singletons by reflection and swaps the RxBus subject for a new one without
 * subscribers. Finally it closes the open database and empties Global's lists and cached values.
 */
package com.live.vipabc;

import com.live.vipabc.database.DBManager;
import com.live.vipabc.global.Global;
import com.live.vipabc.module.message.ui.MsgDialog;
import com.live.vipabc.network.NetUtil;
import com.live.vipabc.network.RetrofitManager;
import com.live.vipabc.rxbus.RxBus;
import com.live.vipabc.utils.ACache;
import com.live.vipabc.utils.PreferenceUtils;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowPausedLooper;

import java.lang.reflect.Field;

import okhttp3.OkHttpClient;

import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;

/**
 * Robolectric keeps one class loader for many tests, so the app's process-wide state would pass from test to
 * test. Before each test's App is created this drops what a new process would not have: the singletons that
 * App.onCreate sets up over the test's fresh storage, the user held in Global, the open screens and dialogs and database,
 * the event bus's subscribers, and the answers to the last test's requests (they would reach this test's screens).
 */
public class NewProcess implements TestEnvironmentLifecyclePlugin {
    /**
     * Late answers are dropped before the singletons are cleared, so a queued callback cannot run
     * against the state being reset.
     */
    @Override
    public void onSetupApplicationState() {
        try {
            dropLateAnswers();
            set(PreferenceUtils.class, "instance", null, null);
            set(ACache.class, "sInstance", null, null);
            set(Global.class, "sProfile", null, null);
            set(Global.class, "sSignature", null, null);
            set(MsgDialog.class, "instance", null, null);
            set(RxBus.class, "mBus", RxBus.getDefault(), new SerializedSubject<>(PublishSubject.create()));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Only the database connection is closed; DBManager's instance itself is left as it is.
        if (DBManager.getInstance() != null) DBManager.getInstance().getDaoSession().getDatabase().close();
        Global.sActList.clear();
        Global.sUpdateInfo = null;
        Global.sConfigContent = null;
        NetUtil.sLoginType = null;
    }

    /** Lets the requests still running finish and their answers reach the main looper, then drops them. */
    private static void dropLateAnswers() throws Exception {
        Field f = RetrofitManager.class.getDeclaredField("mOkHttpClient");
        f.setAccessible(true);
        OkHttpClient client = (OkHttpClient) f.get(null);
        // Waits at most 10 s of wall time; a null client means no request was ever made, so the
        // loop is skipped.
        long end = System.currentTimeMillis() + 10000;
        while (client != null && client.dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        Thread.sleep(50); // from the finished call to its answer posted on the main looper
        // Resetting the loopers throws away every queued message, including callbacks that the
        // finished calls just posted.
        ShadowPausedLooper.resetLoopers();
    }

    /**
     * Pass null as owner for a static field; setAccessible lets private fields be written.
     */
    private static void set(Class<?> cls, String name, Object owner, Object value) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        f.set(owner, value);
    }
}
