/*
 * Hosts a one-to-one chat screen. It reads a user id from the launching intent and finishes at
 * once if the id is empty. Otherwise it wraps the inflated layout in a ChatView, links it both
 * ways with a ChatPresenter for a C2C conversation, and starts the presenter. It stops the
 * presenter in onDestroy. isShouldHideInput compares each touch against the edit wrapper's bounds
 * to decide whether the keyboard should close.
 */
package com.live.vipabc.module.message.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseActivity;
import com.live.vipabc.module.message.presenter.ChatPresenter;
import com.tencent.TIMConversationType;

public class MsgChatWrapActivity extends BaseActivity {


    /**
     * Intent extra key for the chat partner's id; a null or empty value ends the activity in
     * afterCreated.
     */
    public static final String USER_ID = "MsgChatWrapActivity_id";

    ChatView chatView;
    ChatPresenter chatPresenter;


    @Override
    protected void beforeBinder() {
        super.beforeBinder();
        // Set before the base binder step runs; this screen reaches its views through ChatView
        // rather than through bound fields.
        mNoBinder = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chatview;
    }

    @Override
    protected void afterCreated(Bundle savedInstanceState) {
        String id = getIntent().getStringExtra(USER_ID);
        if (TextUtils.isEmpty(id)) {
            finish();
        } else {
            // The first child of the content frame is the root inflated from getLayoutId(), which
            // ChatView uses as its root view.
            View v = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            chatView = new ChatView(this, v);
            chatPresenter = new ChatPresenter(chatView, id, TIMConversationType.C2C);
            // The view and presenter reference each other, and both links exist before start() is
            // called.
            chatView.setPresenter(chatPresenter);
            chatPresenter.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs start(), so the presenter stops observing MessageEvent with this screen.
        if (chatPresenter != null)
            chatPresenter.stop();
    }


    /**
     * 点屏幕其他地方收起输入法
     */
    @Override
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // The touch is tested against the whole edit wrapper, not just the EditText, so taps on
        // anything inside the wrapper keep the keyboard open. For example, with the wrapper at (0,
        // 1800) and size 1080x120, a tap at y=1850 returns false and a tap at y=500 returns true.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            chatView.mEditWrapView.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + chatView.mEditWrapView.getHeight(),
                    right = left + chatView.mEditWrapView.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        // Focus on anything that is not an EditText never asks for the keyboard to close.
        return false;
    }
}
