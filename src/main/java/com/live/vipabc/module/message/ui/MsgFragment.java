/*
 * Hosts a non-dialog MsgWrapView in a fragment layout. It reloads notifications, and private
 * letters when that view exists, on every resume, and destroys the wrap view with the fragment.
 * The back button finishes the host activity.
 */
package com.live.vipabc.module.message.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseFragment;

/**
 * 消息界面，wrapview fragment,
 */

public class MsgFragment extends BaseFragment {

    MsgWrapView view;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, ahead of the layout steps, so the base fragment skips view binding for
        // this screen.
        isNoBind = true;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_msg_warp;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The wrap view is created here and read in onResume, so afterCreate must run before the
        // first resume.
        view = new MsgWrapView(getContext(), mRootView, false);
        view.clickByNotify();
        mRootView.findViewById(R.id.imv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        view.msgNotifyView.getMsgFromDB();
        // The letters view can be null, so it is checked before reloading.
        if (view.msgPriLetterView != null)
            view.msgPriLetterView.getLetters();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        view.destroy();
    }
}
