/*
 * Shows a transparent input bar over the live room and watches global layouts to tell when the
 * soft keyboard is up. While it is up, the distance from the bar's top to the screen bottom is
 * posted as an OffsetEvent on RxBus each time it changes. Once the keyboard goes down after being
 * up, or the user taps above the bar, finish posts a zero-height close event. Sending goes through
 * the room's static group chat presenter, with the user's nick followed by a colon and two spaces
 * as the prefix.
 */
package com.live.vipabc.module.live.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.live.vipabc.R;
import com.live.vipabc.module.live.LiveRoomActivity;
import com.live.vipabc.module.live.data.OffsetEvent;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.rxbus.RxBus;
import com.live.vipabc.utils.DeviceUtils;

/**
 * Transparent input bar over the live room. While the keyboard is up it posts the height from the
 * bar's top to the screen bottom, so the room can lift its chat list; when the keyboard goes down
 * it closes and posts isClose.
 */
public class LiveRoomInputActivity extends Activity implements View.OnClickListener {
    private EditText mEdit;
    private View mInputBar;
    /**
     * The last height posted. 0 means nothing has been posted yet or the close event was already
     * sent, so finish sends the close event at most once.
     */
    private int mPostedHeight;
    /**
     * Keyboard state from the previous layout pass. Only a shown-to-hidden change closes the
     * screen, not the first layouts before the keyboard opens.
     */
    private boolean mKeyboardShown;

    public static void nav2me(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, LiveRoomInputActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        // Zero transitions make the bar appear over the room with no animation.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_room_input);
        mEdit = (EditText) findViewById(R.id.et_input);
        mInputBar = findViewById(R.id.input_bar);
        final View root = findViewById(R.id.input_root);
        root.setOnClickListener(this);
        findViewById(R.id.btn_send).setOnClickListener(this);
        mEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    send();
                    return true;
                }
                return false;
            }
        });
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int rootHeight = root.getRootView().getHeight();
                // The keyboard counts as shown when it hides more than a quarter of the root
                // height. For example, root 1920 with visible bottom 1100 hides 820, which is more
                // than 480, so it is shown.
                boolean shown = rootHeight - visible.bottom > rootHeight / 4;
                if (shown) {
                    int[] location = new int[2];
                    mInputBar.getLocationOnScreen(location);
                    // Screen height minus the bar's top y. For example, a bar top at 1000 on a
                    // 1920 screen posts 920.
                    int height = DeviceUtils.getScreenHeight(LiveRoomInputActivity.this) - location[1];
                    // Global layout fires often, so only changed heights are posted.
                    if (height != mPostedHeight) {
                        mPostedHeight = height;
                        postOffset(height, false);
                    }
                } else if (mKeyboardShown) {
                    finish();
                }
                // Stored last, so the branch above compares against the previous pass.
                mKeyboardShown = shown;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send:
                send();
                break;
            case R.id.input_root:
                // A tap above the bar closes the input.
                finish();
                break;
        }
    }

    private void send() {
        // The presenter is a static field of LiveRoomActivity. When it is null, sending does
        // nothing.
        if (LiveRoomActivity.mGroupChatPresenter != null) {
            LiveRoomActivity.mGroupChatPresenter.sendCommentStr(mEdit, UserUtil.getNickName() + ":  ");
        }
    }

    @Override
    public void finish() {
        // The zero close event is posted before finishing, so the room can drop its lift.
        // Resetting the height first stops a second finish from posting again.
        if (mPostedHeight != 0) {
            mPostedHeight = 0;
            postOffset(0, true);
        }
        super.finish();
        overridePendingTransition(0, 0);
    }

    private void postOffset(int height, boolean isClose) {
        OffsetEvent event = new OffsetEvent();
        event.height = height;
        event.isClose = isClose;
        RxBus.getDefault().post(event);
    }
}
