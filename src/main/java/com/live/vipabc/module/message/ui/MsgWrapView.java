/*
 * A message centre panel with two tabs: notifications and private letters. The first click on a
 * tab button creates that tab's list controller over its recycler in mChilds. showFragment then
 * colors that tab, shows its indicator and list, and hides the other tab's. mIsPortrait and
 * mInDialog are set before binding and passed on to the controllers.
 */
package com.live.vipabc.module.message.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.live.vipabc.R;

/**
 * 消息中心
 */
public class MsgWrapView extends InDialog {
    MsgNotifyView msgNotifyView;
    MsgPriLetterView msgPriLetterView;
    Context mContext;
    @BindViews({R.id.recv_view, R.id.recv_view2})
    View[] mChilds;
    @BindViews({R.id.btn_notify, R.id.btn_priletter})
    TextView[] mTitles;
    @BindViews({R.id.ind_1, R.id.ind_2})
    View[] mInds;


    /**
     * Defaults to portrait layout.
     */
    public MsgWrapView(Context context, View view, boolean indialog) {
        this(context, view, indialog, true);

    }

    public MsgWrapView(Context context, View view, boolean indialog, boolean isPortrait) {
        mIsPortrait = isPortrait;
        mInDialog = indialog;
        mContext = context;
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.cancel_btn)
    void clickByCancel() {
        MsgDialog.getInstance().close();
    }


    @OnClick(R.id.btn_notify)
    void clickByNotify() {
        // The controller is created once and reused on later clicks, so its list state survives
        // tab switches.
        if (msgNotifyView == null) {
            msgNotifyView = new MsgNotifyView(mContext, (RecyclerView) mChilds[0], mInDialog, mIsPortrait);
        }
        showFragment(0);
    }

    @OnClick(R.id.btn_priletter)
    void clickByLetter() {
        if (msgPriLetterView == null) {
            msgPriLetterView = new MsgPriLetterView(mContext, (RecyclerView) mChilds[1], mInDialog);
        }

        showFragment(1);
    }

    /**
     * index must be 0 or 1; any other value makes anotherIndex 0 and then fails on mTitles[index].
     * For example, index 1 greys and hides the notify tab and makes the letter tab red and
     * visible. INVISIBLE keeps the hidden list's layout space.
     */
    private void showFragment(int index) {
        int anotherIndex;
        if (index == 0) {
            anotherIndex = 1;
        } else {
            anotherIndex = 0;
        }
        mTitles[anotherIndex].setTextColor(mContext.getResources().getColor(R.color.grey_text));
        mInds[anotherIndex].setVisibility(View.INVISIBLE);
        mTitles[index].setTextColor(mContext.getResources().getColor(R.color.aly_red));
        mInds[index].setVisibility(View.VISIBLE);
        mChilds[index].setVisibility(View.VISIBLE);
        mChilds[anotherIndex].setVisibility(View.INVISIBLE);
    }


    /**
     * msgNotifyView has no null check, so destroy may only be called after the notify tab has been
     * opened at least once.
     */
    public void destroy() {
        msgNotifyView.destroy();
        if (msgPriLetterView != null)
            msgPriLetterView.destroy();
    }
}
