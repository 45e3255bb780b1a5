// Stand-in for the Tencent IM SDK (TIM): in-process, no network.
package com.tencent;

/** A group event from the server; the backend stand-in or a test builds one and sends it with TIMManager.push. */
public class TIMGroupSystemElem extends TIMElem {
    public enum TIMGroupSystemElemType {
        INVALID, TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE
    }

    private final String groupId;
    private final TIMGroupSystemElemType subtype;

    public TIMGroupSystemElem(String groupId, TIMGroupSystemElemType subtype) {
        this.groupId = groupId;
        this.subtype = subtype;
    }

    public String getGroupId() {
        return groupId;
    }

    public TIMGroupSystemElemType getSubtype() {
        return subtype;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.GroupSystem;
    }
}
