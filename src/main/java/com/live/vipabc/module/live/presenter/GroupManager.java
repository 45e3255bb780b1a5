/*
 * Joins and leaves an IM group for a room through delayed Handler messages that retry on failure.
 * joinGroup and quitGroup queue a message two seconds ahead, carrying the room id and a retry
 * budget of 5. The handler calls the IM group API and, on error, queues the same request again
 * with the budget reduced by one. quitGroup first removes join messages still waiting in the queue
 * before it queues the quit.
 */
package com.live.vipabc.module.live.presenter;

import android.os.Handler;
import android.os.Message;

import com.live.vipabc.utils.LogUtils;
import com.tencent.TIMCallBack;
import com.tencent.TIMGroupManager;

public class GroupManager {

    /**
     * Wraps the room id and remaining retries in GroupData as msg.obj; msec is the delay before
     * the handler runs it.
     */
    private static void sendMsg(int type, String roomId, int num, long msec) {
        Message msg = new Message();
        msg.what = type;
        GroupData data = new GroupData();
        data.roomId = roomId;
        data.num = num;
        msg.obj = data;
        mHandler.sendMessageDelayed(msg, msec);
    }

    public static void joinGroup(String roomId) {
        sendMsg(JOIN_GROUP, roomId, 5, 2000);
    }

    public static void quitGroup(String roomId) {
        mHandler.removeMessages(JOIN_GROUP);
        sendMsg(QUIT_GROUP, roomId, 5, 2000);
    }

    private static final int JOIN_GROUP = 302;
    private static final int QUIT_GROUP = 303;

    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case JOIN_GROUP: //加入im的群
                    final GroupData groupData = (GroupData) msg.obj;
                    TIMGroupManager.getInstance().applyJoinGroup(groupData.roomId, "liveshow", new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {
                            // Retries until the budget is spent: starting at 5, attempts run with
                            // num 5, 4, 3, 2, 1, 0, which makes six tries two seconds apart. A
                            // failure at 0 is dropped without any report.
                            if (groupData.num > 0) {
                                sendMsg(JOIN_GROUP, groupData.roomId, groupData.num - 1, 2000);
                            }
                        }

                        @Override
                        public void onSuccess() {
                            LogUtils.i("join group ok");
                        }
                    });
                    break;
                case QUIT_GROUP: //退出im的群
                    final GroupData groupData2 = (GroupData) msg.obj;
                    TIMGroupManager.getInstance().quitGroup(groupData2.roomId, new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {
                            if (groupData2.num > 0) {
                                // Quit retries use the same countdown but wait 2.5 seconds between
                                // attempts.
                                sendMsg(QUIT_GROUP, groupData2.roomId, groupData2.num - 1, 2500);
                            }
                        }

                        @Override
                        public void onSuccess() {
                            LogUtils.i("quit group ok");
                        }
                    });
                    break;
            }
        }
    };

    /**
     * Per-request payload; each retry builds a new instance instead of changing this one.
     */
    private static class GroupData {
        public int num;
        public String roomId;
    }
}
