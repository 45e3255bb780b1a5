/*
 * Base for message list pages. The constructor inflates the dialog or full-screen layout, exposes
 * its RecyclerView to subclasses and sets the title from a string resource. It forwards back taps,
 * and delete taps after a confirmation dialog, to callbacks the owner may set. Delete is wired
 * only outside dialog mode, and subclasses supply clear().
 */
package com.live.vipabc.module.message.ui;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.live.vipabc.R;
import com.live.vipabc.module.common.VLiveDialog;

public abstract class MsgDialogWrapBaseView {

    private View rootView;
    /**
     * Protected so subclasses can attach their own layout manager and adapter.
     */
    protected RecyclerView mRecvView;

    public void setClickDelete(ClickDelete clickDelete) {
        this.clickDelete = clickDelete;
    }

    /**
     * Both callbacks may stay null; the matching taps then do nothing.
     */
    private ClickDelete clickDelete;
    private ClickBack clickBack;

    public void setClickBack(ClickBack clickBack) {
        this.clickBack = clickBack;
    }

    public View getRootView() {
        return rootView;
    }

    public MsgDialogWrapBaseView(Context context, boolean isDialog, int resId) {
        rootView = View.inflate(context, isDialog ? R.layout.activity_msg_contents_2 : R.layout.activity_msg_contents, null);
        mRecvView = (RecyclerView) rootView.findViewById(R.id.recv_view);
        TextView tit = (TextView) rootView.findViewById(R.id.title);
        tit.setText(resId);
        rootView.findViewById(R.id.imv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickBack != null)
                    clickBack.clickByBack();
            }
        });

        if (!isDialog)
            rootView.findViewById(R.id.imv_del).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An adapter must be set before the delete button is tapped. An empty list
                    // skips the confirmation dialog.
                    if (mRecvView.getAdapter().getItemCount() < 1) return;
                    // The root view's context is cast to Activity, so the view must be inflated
                    // with an Activity context.
                    VLiveDialog.showStandDialog((Activity) rootView.getContext(), R.string.im_delete, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (clickDelete != null)
                                clickDelete.clickByDelete();
                        }
                    });
                }
            });
    }


    public abstract void clear();


    public static interface ClickBack {
        void clickByBack();
    }

    public static interface ClickDelete {
        void clickByDelete();
    }

}
