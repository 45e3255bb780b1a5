/*
 * Pairs the base page, titled with the fans string, with a MsgFansListView on its RecyclerView,
 * and passes clear() through to that list.
 */
package com.live.vipabc.module.message.ui;

import android.content.Context;

import com.live.vipabc.R;
import com.live.vipabc.module.message.dao.ImFansMsg;

import java.util.List;

public class MsgFansWrapView extends MsgDialogWrapBaseView {

    MsgFansListView msgFansListView;

    public MsgFansWrapView(Context context, boolean isDialog, List<ImFansMsg> datalist) {
        super(context,isDialog, R.string.msg_tit_fans);
        // This must run after super(), because mRecvView is assigned in the base constructor.
        msgFansListView = new MsgFansListView(context, mRecvView, datalist,isDialog);
    }

    @Override
    public void clear() {
        msgFansListView.clear();
    }
}
