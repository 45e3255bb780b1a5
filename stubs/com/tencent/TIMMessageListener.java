// Stand-in for the Tencent IM SDK (TIM): in-process, no network.
package com.tencent;

import java.util.List;

public interface TIMMessageListener {
    /** New messages for this login, on the main thread; returning true stops later listeners. */
    boolean onNewMessages(List<TIMMessage> msgs);
}
