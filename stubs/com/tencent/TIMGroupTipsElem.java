// Stand-in for the Tencent IM SDK (TIM): in-process, no network.
package com.tencent;

public class TIMGroupTipsElem extends TIMElem {
    public enum TIMGroupTipsType {
        Join, Quit, Kick
    }

    private final TIMGroupTipsType tipsType;

    public TIMGroupTipsElem(TIMGroupTipsType tipsType) {
        this.tipsType = tipsType;
    }

    public TIMGroupTipsType getTipsType() {
        return tipsType;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.GroupTips;
    }
}
