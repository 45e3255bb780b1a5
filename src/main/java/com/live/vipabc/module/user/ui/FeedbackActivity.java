/*
 * Feedback form whose text is posted to the server with the user's token when the title bar's
 * right button is tapped. On success it shows a toast and closes.
 */
package com.live.vipabc.module.user.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseActivity;
import com.live.vipabc.entity.BaseResult;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.network.ProgressSubscriber;
import com.live.vipabc.network.RetrofitManager;
import com.live.vipabc.network.SubscriberOnNextListener;
import com.live.vipabc.utils.ToastUtils;
import com.live.vipabc.widget.account.TitleLayout;

/**
 * 意见反馈，标题栏右侧提交
 */
public class FeedbackActivity extends BaseActivity {

    EditText mEditFeedback;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void afterCreated(Bundle savedInstanceState) {
        mEditFeedback = (EditText) findViewById(R.id.edit_feedback);
        ((TitleLayout) findViewById(R.id.title)).setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postFeedback();
            }
        });
    }

    /**
     * Empty text is not sent.
     */
    public void postFeedback() {
        // The text is trimmed, so input of only spaces counts as empty and is not sent.
        String text = mEditFeedback.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The only finish call is in onNext, so the screen stays open until the post succeeds.
        mSubscriber = new ProgressSubscriber<>(this, new SubscriberOnNextListener<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {
                ToastUtils.toast(R.string.feedback_success);
                finish();
            }
        });
        RetrofitManager.getInstance().postFeedback(UserUtil.getToken(), text, mSubscriber);
    }
}
