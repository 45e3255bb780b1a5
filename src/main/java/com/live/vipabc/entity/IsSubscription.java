/*
 * Three subscription-related flags behind getters and setters. The flags are stored as given, with
 * no logic between them.
 */
package com.live.vipabc.entity;

@SuppressWarnings("all")
public class IsSubscription {

    private boolean isCourseVipUser;
    private boolean isParticipant;
    private boolean isSubCourse;

    public boolean isCourseVipUser() {
        return isCourseVipUser;
    }

    /**
     * The accessors drop the field's "is" prefix. For example, the field isCourseVipUser is read
     * by isCourseVipUser() and written by setCourseVipUser(boolean).
     */
    public void setCourseVipUser(boolean courseVipUser) {
        isCourseVipUser = courseVipUser;
    }

    public boolean isParticipant() {
        return isParticipant;
    }

    public void setParticipant(boolean participant) {
        isParticipant = participant;
    }

    public boolean isSubCourse() {
        return isSubCourse;
    }

    public void setSubCourse(boolean subCourse) {
        isSubCourse = subCourse;
    }
}
