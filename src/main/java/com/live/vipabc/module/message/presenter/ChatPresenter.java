/*
 * Drives one chat conversation between the messaging SDK and a ChatView. start registers with the
 * MessageEvent observable, loads the newest page and marks the conversation read, and stop
 * unregisters. Outgoing messages and their send results are broadcast through MessageEvent, and
 * update lets through only those for this conversation before passing them to the view. Custom
 * data messages go through a Handler that retries a failed send after a delay.
 */
package com.live.vipabc.module.message.presenter;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.dodola.rocoo.Hack;
import com.live.vipabc.module.live.presenter.MsgData;
import com.live.vipabc.module.message.event.MessageEvent;
import com.live.vipabc.module.message.ui.ChatView;
import com.live.vipabc.utils.LogUtils;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessagePriority;
import com.tencent.TIMValueCallBack;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ChatPresenter implements Observer {

    private static final String TAG = "ChatPresenter";
    /**
     * Page size for each history fetch.
     */
    private final int LAST_MESSAGE_NUM = 20;
    protected TIMConversation conversation;
    private ChatView view;

    {
        Class clazz = Hack.class;
    }

    public ChatPresenter(ChatView v, String identify, TIMConversationType type){
        view = v;
        // Looks up the conversation by type and peer id through the SDK singleton.
        conversation = TIMManager.getInstance().getConversation(type, identify);
    }

    public void start(){
        MessageEvent.getInstance().addObserver(this);
        // null asks for the newest page; later refreshes pass the oldest loaded message to page
        // further back.
        getMessage(null);
        readMessages();
    }

    public void stop(){
        MessageEvent.getInstance().deleteObserver(this);
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public void sendMessage(TIMMessage message){
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                // 发送失败后同样通知观察者刷新，使界面显示失败状态
                MessageEvent.getInstance().onNewMessage(null);
            }
            @Override
            public void onSuccess(TIMMessage timMessage) {
                // 发送成功后通知观察者刷新，并将会话设为已读
                MessageEvent.getInstance().onNewMessage(null);
            }
        });
        // Publishes the outgoing message at once so it shows before the send finishes; success
        // or failure later publishes null.
        MessageEvent.getInstance().onNewMessage(message);
    }

    @Override
    public void update(Observable observable, Object data) {
        LogUtils.i("c2c update ==== " + observable + "  ,  " + data );
        if (observable instanceof MessageEvent) {
            TIMMessage msg = (TIMMessage) data;
            // null, from a finished send, always passes; otherwise the message reaches the view
            // only when both the peer and the type of its conversation match this one.
            if (msg == null || (msg.getConversation().getPeer().equals(conversation.getPeer()) && msg.getConversation().getType() == conversation.getType())){
                if(view!=null) {
                    view.showMessage(msg);
                }
                // Each accepted event marks the conversation read again, so it stays read while
                // the chat is open.
                readMessages();
            }
        }
    }

    /**
     * Fetches up to 20 messages older than last, or the newest 20 when last is null, and hands
     * them to view.showMessage(List); on error it only stops the refresh spinner.
     */
    public void getMessage(@Nullable TIMMessage last) {
        conversation.getMessage(LAST_MESSAGE_NUM, last, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int i, String s) {
                if (view != null)
                    view.endRefresh();
            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                if (view != null)
                    view.showMessage(timMessages);
            }
        });
    }

    public void readMessages(){
        conversation.setReadMessage();
    }

    /**
     * Created without a Looper argument, so it posts to the looper of the thread that builds the
     * presenter.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 304: // 发送数据消息，失败时按剩余次数重试
                    final MsgData data = (MsgData) msg.obj;
                    conversation.sendMessage(data.message, new TIMValueCallBack<TIMMessage>() {
                        @Override
                        public void onError(int i, String s) {
                            // Retries while num is positive: sendDataMsg starts at 3, which allows
                            // at most four attempts, with each retry 2000 ms after the failure.
                            if (data.num > 0)
                                sendMsg(data.message, data.num - 1, 2000);
                        }

                        @Override
                        public void onSuccess(TIMMessage timMessage) {

                        }
                    });
                    break;
            }
        }
    };

    public void sendDataMsg(String msg) {
        TIMCustomElem data = new TIMCustomElem();
        try {
            data.setData(msg.getBytes("utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        TIMMessage message = new TIMMessage();
        message.addElement(data);
        message.setPriority(TIMMessagePriority.High);
        // The first attempt goes out after 5 ms with 3 retries left.
        sendMsg(message, 3, 5);
    }

    /**
     * Wraps the message and its remaining retries in MsgData and posts what 304, so handleMessage
     * sends it after delayedMs.
     */
    private void sendMsg(TIMMessage message, int num, long delayedMs){
        MsgData data = new MsgData();
        data.message = message;
        data.num = num;
        Message msg = new Message();
        msg.what = 304;
        msg.obj = data;
        mHandler.sendMessageDelayed(msg, delayedMs);
    }
}
