/*
 * Base for list views that keep their rows in mDataList and draw them in a given RecyclerView,
 * with the dialog and orientation flags fixed at construction. The three-argument constructor
 * assumes portrait.
 */
package com.live.vipabc.module.message.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.dodola.rocoo.Hack;

import java.util.ArrayList;
import java.util.List;

public class InDialogView<T>  extends InDialog {

    {
        Class clazz = Hack.class;
    }

    protected List<T> mDataList = new ArrayList<>();
    protected RecyclerView mRecvView;
    protected Context mContext;

    public InDialogView(Context context, RecyclerView recvView, boolean inDialog) {
        this(context, recvView, inDialog, true);
    }

    public InDialogView(Context context, RecyclerView recvView, boolean inDialog, boolean isPortrait) {
        mIsPortrait = isPortrait;
        mContext = context;
        mRecvView = recvView;
        mInDialog = inDialog;
    }

    public void clear(){
        mDataList.clear();
        // An adapter must already be set on the RecyclerView, since getAdapter returns null
        // otherwise.
        mRecvView.getAdapter().notifyDataSetChanged();
    }
}
