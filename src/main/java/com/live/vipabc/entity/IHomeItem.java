/*
 * Base of home list items, holding only a priority and a creation time that subclasses such as
 * PlayBack inherit and any sorting can read.
 */
package com.live.vipabc.entity;

/** 首页列表的一项：直播、课程、回放、广告等的父类 */
public class IHomeItem {

    protected int priority;
    protected long createTime;

    public IHomeItem() {
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
