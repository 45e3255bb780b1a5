// Stand-in for the Tencent IM SDK (TIM): in-process, no network.
package com.tencent;

public enum TIMMessageStatus {
    Sending, SendSucc, SendFail, HasDeleted
}
