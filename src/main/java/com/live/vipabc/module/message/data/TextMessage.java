/*
 * Wraps a TIM message as a text message. It either holds a received message or builds one from
 * text with a single text element, and getSummary reads the text back.
 */
package com.live.vipabc.module.message.data;

import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

/**
 * 文字消息
 */
public class TextMessage extends Message {

    public TextMessage(TIMMessage message) {
        this.message = message;
    }

    public TextMessage(CharSequence text) {
        message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text.toString());
        message.addElement(elem);
    }

    @Override
    public void save() {
    }

    /**
     * The text of all text elements of the message.
     */
    @Override
    public String getSummary() {
        // Text elements are joined in order with no separator, and other elements are skipped. A
        // message with no text elements gives an empty string.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < message.getElementCount(); ++i) {
            if (message.getElement(i) instanceof TIMTextElem) {
                sb.append(((TIMTextElem) message.getElement(i)).getText());
            }
        }
        return sb.toString();
    }
}
