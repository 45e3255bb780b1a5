/*
 * Base class for the app's screens. onCreate runs a fixed sequence of hooks, and onDestroy unwinds
 * it: hook, then unbind, then cancel the page request, then leave the global activity list. It
 * also hides the soft keyboard when a tap lands outside the focused text field, builds intents for
 * navigation, and loads user profiles into Global through silent network calls.
 */
package com.live.vipabc.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.live.vipabc.entity.Profile;
import com.live.vipabc.entity.ProfileResult;
import com.live.vipabc.global.Global;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.network.NetUtil;
import com.live.vipabc.network.RetrofitManager;
import com.live.vipabc.network.SilentSubscriber;
import com.live.vipabc.network.SubscriberOnNextListener;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

/**
 * Activity 基类。onCreate 依次：加入 Global.sActList、beforeSetContent、setNoLayoutId、
 * setContentView(getLayoutId())（mNoLayoutId 时跳过）、beforeBinder、ButterKnife 绑定（mNoBinder 时跳过）、afterCreated
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set only from setNoLayoutId and read once in onCreate, so changing it later has no effect.
     */
    protected boolean mNoLayoutId;
    /**
     * Set only from beforeBinder; when true, no Unbinder exists and onDestroy skips unbinding.
     */
    protected boolean mNoBinder;
    /**
     * 页面的网络请求，onDestroy 时取消
     */
    protected Subscriber mSubscriber;
    private Unbinder mUnbinder;
    /**
     * A stored flag only; nothing in this class reads it.
     */
    private boolean mIsNeedLandscape;

    protected abstract int getLayoutId();

    protected abstract void afterCreated(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any hook runs; onDestroy removes it again through
        // Global.removeActivity.
        Global.sActList.add(this);
        beforeSetContent();
        setNoLayoutId();
        if (!mNoLayoutId) {
            // Called only when the subclass did not opt out in setNoLayoutId, so in that case
            // getLayoutId may return any value.
            setContentView(getLayoutId());
        }
        beforeBinder();
        if (!mNoBinder) {
            // Binding must follow setContentView, because ButterKnife looks up the views in the
            // layout that is now set.
            mUnbinder = ButterKnife.bind(this);
        }
        // Runs last, after the views are bound, so subclasses can use both the views and
        // savedInstanceState here.
        afterCreated(savedInstanceState);
    }

    /**
     * setContentView 之前调用
     */
    protected void beforeSetContent() {
    }

    /**
     * 不需要布局时在此设置 mNoLayoutId = true
     */
    protected void setNoLayoutId() {
    }

    /**
     * 不需要 ButterKnife 绑定时在此设置 mNoBinder = true
     */
    protected void beforeBinder() {
    }

    /**
     * onDestroy 中解绑前调用，此时绑定的 View 仍可用
     */
    protected void beforeUnBindOnDestroy() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The hook runs before unbind, so the views are still bound when it runs.
        beforeUnBindOnDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // Cancels the page's pending request so its callbacks do not run on a destroyed activity;
        // a null subscriber is ignored.
        freeSubscriber(mSubscriber);
        Global.removeActivity(this);
    }

    /**
     * Unsubscribes only when the subscription exists and is still active, so calling it twice or
     * with null does nothing.
     */
    public static void freeSubscriber(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * 按下时若 isShouldHideInput 为真则收起输入法
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN, so a gesture can close the keyboard at most once, at its
        // start.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // v cannot be null here, because isShouldHideInput returns false for anything that
                // is not an EditText, including null.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 焦点在输入框上且点在输入框之外时为真
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            // Receives the field's top-left corner in window coordinates. Example: a field at
            // (100, 200) sized 300x50 covers x in (100, 400) and y in (200, 250); a tap at (50,
            // 220) falls outside, so the result is true.
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            return !(event.getX() > l[0] && event.getX() < l[0] + v.getWidth()
                    && event.getY() > l[1] && event.getY() < l[1] + v.getHeight());
        }
        // A focused view of any other type, or no focus at all, never hides the keyboard.
        return false;
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        startActivity(newIntent(cls, bundle));
    }

    public void openActivityForResult(Class<?> cls, int requestCode) {
        openActivityForResult(cls, null, requestCode);
    }

    public void openActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        startActivityForResult(newIntent(cls, bundle), requestCode);
    }

    /**
     * 清空任务栈后打开
     */
    public void openActivityWithClearTask(Class<?> cls) {
        // NEW_TASK together with CLEAR_TASK finishes every activity in the current task before the
        // target starts, so the back stack is dropped.
        openActivityWithFlags(cls, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    public void openActivityWithFlags(Class<?> cls, int flags) {
        Intent intent = newIntent(cls, null);
        // setFlags replaces any flags already on the intent rather than adding to them.
        intent.setFlags(flags);
        startActivity(intent);
    }

    private Intent newIntent(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle just means the intent carries no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    /**
     * 重新加载自己的资料到 Global
     */
    public static void refreshProfile() {
        // Uses the current user's id; Global's profile is replaced when the response arrives, and
        // request failures are left to SilentSubscriber.
        refreshProfile(String.valueOf(UserUtil.getId()), new Action1<Profile>() {
            @Override
            public void call(Profile profile) {
                Global.setProfile(profile);
            }
        });
    }

    /**
     * 登录后（isLogin）：登录 IM；资料到达时存入 Global 并上报登录统计（此时 NetUtil.sLoginType 已设好）
     */
    public void refreshProfile(final boolean isLogin, String userId) {
        if (isLogin) {
            Global.spyQcloudOverdue();
        }
        refreshProfile(userId, new Action1<Profile>() {
            @Override
            public void call(Profile profile) {
                Global.setProfile(profile);
                // Tracking runs only after the profile is stored, so the login report is sent once
                // the profile is already in Global.
                if (isLogin) {
                    NetUtil.actionTrackForLogin();
                }
            }
        });
    }

    /**
     * 加载 userId 的资料，到达后交给 onLoaded
     */
    public static void refreshProfile(String userId, final Action1<Profile> onLoaded) {
        // The token always comes from UserUtil, even when userId names another user. onLoaded runs
        // from onNext, so it is not called when the request fails.
        RetrofitManager.getInstance().getBaseInfo(UserUtil.getToken(), userId,
                new SilentSubscriber<ProfileResult>(new SubscriberOnNextListener<ProfileResult>() {
                    @Override
                    public void onNext(ProfileResult profileResult) {
                        onLoaded.call(profileResult.getProfile());
                    }
                }));
    }

    public boolean isNeedLandscape() {
        return mIsNeedLandscape;
    }

    public void setIsNeedLandscape(boolean isNeedLandscape) {
        mIsNeedLandscape = isNeedLandscape;
    }
}
