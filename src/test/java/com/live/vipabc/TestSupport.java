package com.live.vipabc;

import android.os.Looper;

import com.live.vipabc.base.BaseActivity;
import com.live.vipabc.entity.LoginResult;
import com.live.vipabc.global.Global;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.network.RetrofitManager;
import com.live.vipabc.utils.PreferenceUtils;

import java.io.IOException;
import java.net.BindException;
import java.time.Duration;
import java.util.concurrent.Callable;

import rx.Subscriber;
import stubserver.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What tests share: the backend stand-in, waiting on the main looper, a logged-in user. */
public class TestSupport {
    /** The JVM-wide key under which the running server is kept (each Robolectric sandbox has its own classes). */
    private static final String KEY = "vipabc.test.server";
    /**
     * Each waitFor step idles the looper this many milliseconds and then sleeps as many real ones.
     */
    private static final long STEP = 20;

    /**
     * Starts the backend stand-in once per JVM on the port of Constant.BASE_HOST (18080). If another run holds
     * that port, it takes a free one and points backend.host at it (call this before the app first reads it).
     */
    public static synchronized void startServer() {
        // The method is synchronized and returns early once a server is kept, so only one start
        // ever happens per JVM.
        if (System.getProperties().get(KEY) != null) return;
        try {
            BackendServer server;
            try {
                server = BackendServer.start(Integer.parseInt(System.getProperty("backend.host", "http://127.0.0.1:18080").replaceAll(".*:", "")));
            } catch (BindException e) {
                // Port 0 lets the system choose a free port; backend.host is then rewritten to the
                // new address.
                server = BackendServer.start(0);
                System.setProperty("backend.host", server.getHost());
            }
            System.getProperties().put(KEY, server);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** The last verification code the server sent to this phone. */
    public static String lastCode(String phone) throws Exception {
        Object s = System.getProperties().get(KEY);
        // Invoked by reflection because the kept server may have been loaded by another sandbox's
        // class loader.
        return (String) s.getClass().getMethod("lastCode", String.class).invoke(s, phone);
    }

    /**
     * Runs the main looper, its clock keeping pace with real time, until condition holds or timeoutMs passes on
     * both clocks (on a busy machine the looper's falls behind). Returns whether it holds.
     */
    public static boolean waitFor(Callable<Boolean> condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        try {
            // ran counts looper time. The loop returns false only when both ran and the wall clock
            // have reached the timeout: with a 100 ms timeout, five steps give ran = 100, but
            // stepping continues until 100 ms of real time have also passed.
            for (long ran = STEP; ; ran += STEP) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP));
                // The condition is checked after every step, so it can still return true once the
                // timeout has passed, as long as no check has yet given up.
                if (condition.call()) return true;
                if (ran >= timeoutMs && System.currentTimeMillis() > end) return false;
                Thread.sleep(STEP);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the main looper for ms of its time (and at least as much real time). */
    public static void runFor(long ms) {
        // A condition that never holds makes waitFor run the full time on both clocks; its false
        // result is dropped.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return false;
            }
        }, ms);
    }

    /**
     * Logs in with phone and password through the app's call, then does what AccountActivity.handleLoginResult
     * does short of opening a screen (keeps token, user info and IM signature, posts the device info, logs in
     * to IM, loads the profile into Global), and returns the server's answer.
     */
    public static LoginResult login(String phone, String pwd) {
        // One-element arrays let the anonymous subscriber hand its result or error back to this
        // method.
        final LoginResult[] res = new LoginResult[1];
        final Throwable[] err = new Throwable[1];
        // Nation code and phone are saved before the request, as the login screen stores them.
        UserUtil.saveNationCode("86");
        UserUtil.savePhone(phone);
        RetrofitManager.getInstance().pwdLogin("86", phone, pwd, new Subscriber<LoginResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                err[0] = e;
            }

            @Override
            public void onNext(LoginResult result) {
                res[0] = result;
            }
        });
        // Fails on a timeout or an error from the call; the message carries the error, which is
        // null on a timeout.
        assertTrue("login " + phone + " failed: " + err[0], waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return res[0] != null || err[0] != null;
            }
        }, 10000) && res[0] != null);
        UserUtil.saveToken(res[0].getToken());
        UserUtil.savePwd(pwd);
        PreferenceUtils.getInstance().saveUserInfo(res[0].getUserInfo());
        Global.setSignature(res[0].getTencentSignature());
        Global.postDevInfo();
        Global.spyQcloudOverdue();
        BaseActivity.refreshProfile();
        // refreshProfile loads asynchronously; matching the id keeps a profile left from another
        // user from passing.
        assertTrue("profile loaded", waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Global.getProfile() != null && Global.getProfile().getId() == res[0].getUserInfo().getId();
            }
        }, 10000));
        return res[0];
    }
}
