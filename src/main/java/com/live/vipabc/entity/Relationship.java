/*
 * Holds four relationship flags as Strings rather than booleans, so callers compare text values;
 * the snake_case field names are exposed through camelCase accessors such as getIsAttendedBy.
 */
package com.live.vipabc.entity;

public class Relationship {
    /**
     * The _by fields and their plain counterparts are stored independently; setting one leaves the
     * others untouched.
     */
    private String is_attended_by;
    private String is_blacklist_by;
    private String is_attended;
    private String is_blacklist;

    public String getIsAttendedBy() {
        return is_attended_by;
    }

    public void setIsAttendedBy(String is_attended_by) {
        this.is_attended_by = is_attended_by;
    }

    public String getIsBlacklistBy() {
        return is_blacklist_by;
    }

    public void setIsBlacklistBy(String is_blacklist_by) {
        this.is_blacklist_by = is_blacklist_by;
    }

    public String getIsAttended() {
        return is_attended;
    }

    public void setIsAttended(String is_attended) {
        this.is_attended = is_attended;
    }

    public String getIsBlacklist() {
        return is_blacklist;
    }

    public void setIsBlacklist(String is_blacklist) {
        this.is_blacklist = is_blacklist;
    }
}
