package com.live.vipabc.module.message.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.live.vipabc.base.BaseActivity;
import com.live.vipabc.dao.ImFansMsgDao;
import com.live.vipabc.dao.ImHostInviteMsgDao;
import com.live.vipabc.dao.ImLiveRemindMsgDao;
import com.live.vipabc.dao.ImOfficialMsgDao;
import com.live.vipabc.database.DBManager;
import com.live.vipabc.module.message.dao.ImFansMsg;
import com.live.vipabc.module.message.dao.ImHostInviteMsg;
import com.live.vipabc.module.message.dao.ImLiveRemindMsg;
import com.live.vipabc.module.message.dao.ImOfficialMsg;

import java.util.List;

public class MsgOfficialActivity extends BaseActivity {

    private static List sList;
    private static boolean mInDialog;
    private static int index;
    MsgDialogWrapBaseView baseView;
    /** The list this screen opened with; the screen a rotation rebuilds takes it up again. */
    private final List mList = sList;

    public static void navToMe(Context context, int i, boolean inDialog, List datas) {
        index = i;
        sList = datas;
        mInDialog = inDialog;
        Intent intent = new Intent(context, MsgOfficialActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void beforeBinder() {
        mNoBinder = true;
    }

    @Override
    protected void setNoLayoutId() {
        mNoLayoutId = true;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void afterCreated(Bundle savedInstanceState) {

        switch (index) {
            case 0:
                baseView = new MsgOfficialWrapView<ImOfficialMsg>(this, mInDialog, mList, index);
                break;
            case 1:
                baseView = new MsgOfficialWrapView<ImLiveRemindMsg>(this, mInDialog, mList, index);
                break;
            case 2:
                baseView = new MsgOfficialWrapView<ImHostInviteMsg>(this, mInDialog, mList, index);
                break;
            case 3:
                baseView = new MsgFansWrapView(this, mInDialog, mList);
                break;
        }
        baseView.setClickBack(new MsgDialogWrapBaseView.ClickBack() {
            @Override
            public void clickByBack() {
                MsgOfficialActivity.this.finish();
            }
        });
        baseView.setClickDelete(new MsgDialogWrapBaseView.ClickDelete() {
            @Override
            public void clickByDelete() {
                switch (index) {
                    case 0:
                        ImOfficialMsgDao officialDao = DBManager.getInstance().getDaoSession().getImOfficialMsgDao();
                        for (int i = 0; i < mList.size(); i++) {
                            ImOfficialMsg msg = (ImOfficialMsg) mList.get(i);
                            officialDao.deleteByKey(msg.getId());
                        }
                        break;
                    case 1:
                        ImLiveRemindMsgDao remieDao = DBManager.getInstance().getDaoSession().getImLiveRemindMsgDao();
                        for (int i = 0; i < mList.size(); i++) {
                            ImLiveRemindMsg msg = (ImLiveRemindMsg) mList.get(i);
                            remieDao.deleteByKey(msg.getId());
                        }
                        break;
                    case 2:
                        ImHostInviteMsgDao invateDao = DBManager.getInstance().getDaoSession().getImHostInviteMsgDao();
                        for (int i = 0; i < mList.size(); i++) {
                            ImHostInviteMsg msg = (ImHostInviteMsg) mList.get(i);
                            invateDao.deleteByKey(msg.getId());
                        }
                        break;
                    case 3:
                        ImFansMsgDao fansDao = DBManager.getInstance().getDaoSession().getImFansMsgDao();
                        for (int i = 0; i < mList.size(); i++) {
                            ImFansMsg msg = (ImFansMsg) mList.get(i);
                            fansDao.deleteByKey(msg.getId());
                        }
                        break;
                }
                baseView.clear();
            }
        });
        setContentView(baseView.getRootView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!isChangingConfigurations()) sList = null;
    }
}
