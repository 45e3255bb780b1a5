// Stand-in for the Tencent IM SDK (TIM): in-process, no network.
package com.tencent;

public abstract class TIMElem {
    public abstract TIMElemType getType();
}
