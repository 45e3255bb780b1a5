/*
 * Base for chat items in a list: wraps one TIMMessage, which a subclass assigns, and forwards the
 * self, sender and send-failure checks to it. setHasTime compares this message with the one before
 * it to decide whether a time header shows above it.
 */
package com.live.vipabc.module.message.data;

import com.dodola.rocoo.Hack;
import com.live.vipabc.widget.adapterdelegates.DisplayableItem;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;

public abstract class Message implements DisplayableItem {

    /**
     * Package-private so subclasses can assign it; isSelf, setHasTime, isSendFail and getSender
     * use it without a null check.
     */
    TIMMessage message;
    private boolean hasTime;

    {
        Class clazz = Hack.class;
    }

    public abstract void save();
    public abstract String getSummary();

    public Message(){}

    public TIMMessage getMessage(){
        return message;
    }

    public boolean isSelf(){
        return message.isSelf();
    }

    public void remove(){
        if (message != null){
            message.remove();
        }
    }

    public boolean getHasTime() {
        return hasTime;
    }

    public void setHasTime(TIMMessage pre) {
        if (pre == null){
            hasTime = true;
            return;
        }
        // Timestamps are in seconds, so 5 * 60 is five minutes; e.g. 1000 after 600 gives 400 >
        // 300 and a header shows, while exactly 300 apart gives none.
        if (message.timestamp() - pre.timestamp() > 5 * 60)
            hasTime = true;
        else
            hasTime = false;
    }

    public boolean isSendFail(){
        return message.status() == TIMMessageStatus.SendFail;
    }

    public String getSender(){
        return message.getSender() == null ? "" : message.getSender();
    }

}
