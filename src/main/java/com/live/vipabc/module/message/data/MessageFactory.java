package com.live.vipabc.module.message.data;

import com.dodola.rocoo.Hack;
import com.tencent.TIMMessage;

public class MessageFactory {

    {
        Class clazz = Hack.class;
    }

    private MessageFactory(){}

    /**
     * Only the first element decides the type. Text yields a TextMessage; any other type (Face
     * too, whose elem is no TIMTextElem) returns null, which callers skip. The message needs at
     * least one element.
     */
    public static Message getMessage(TIMMessage message){
        Message mMessage = null;
        switch (message.getElement(0).getType()){
            case Text:
                mMessage = new TextMessage(message);
                break;
        }
        return mMessage;
    }

}
