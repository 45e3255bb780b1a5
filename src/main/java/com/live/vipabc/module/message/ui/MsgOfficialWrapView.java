package com.live.vipabc.module.message.ui;

import android.content.Context;

import com.live.vipabc.R;

import java.util.List;

public class MsgOfficialWrapView<T> extends MsgDialogWrapBaseView {

    MsgOfficialListView msgOfficialListView;

    public MsgOfficialWrapView(Context context, boolean inDialog, List<T> datas, int stutas) {
        this(context, inDialog, true, datas, stutas);
    }

    public MsgOfficialWrapView(Context context, boolean inDialog, boolean isPortrait, List<T> datas, int stutas) {
        super(context, inDialog, stutas == 0 ? R.string.msg_tit_official : (stutas == 1 ? R.string.msg_tit_remind : R.string.msg_tit_invite));
        msgOfficialListView = new MsgOfficialListView(context, mRecvView, inDialog, isPortrait, datas, stutas);
    }

    @Override
    public void clear() {
        msgOfficialListView.clear();
    }
}
