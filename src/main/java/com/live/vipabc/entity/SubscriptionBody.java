/*
 * Pairs a course id with a subscription type; because only the two-argument constructor is
 * declared, every instance must be created with both values.
 */
package com.live.vipabc.entity;

public class SubscriptionBody {
    //course id
    private int courseId;
    /**
     * Integer code whose values are not defined in this class.
     */
    private int subscriptionType;

    public int getSubscriptionType() {
        return subscriptionType;
    }

    public void setSubscriptionType(int subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public SubscriptionBody(int courseId, int subscriptionType) {
        this.courseId = courseId;
        this.subscriptionType = subscriptionType;
    }
}
