// Stand-in for the Tencent IM SDK (TIM): in-process, no network.
package com.tencent;

public enum TIMMessagePriority {
    High, Normal, Low, Lowest
}
