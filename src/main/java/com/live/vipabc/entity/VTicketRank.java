/*
 * Plain data holder for one ranking entry: its index, vNumber, the user's level, content text,
 * name, id and avatars string. Each field has a getter and a setter that store values as given,
 * with no checks, and toString prints all seven fields.
 */
package com.live.vipabc.entity;

public class VTicketRank {
    private int index;
    private int vNumber;
    private int userLevel;
    private String userContent;
    private String userName;
    private int userId;
    private String avatars;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getvNumber() {
        return vNumber;
    }

    public void setvNumber(int vNumber) {
        this.vNumber = vNumber;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public String getUserContent() {
        return userContent;
    }

    public void setUserContent(String userContent) {
        this.userContent = userContent;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getAvatars() {
        return avatars;
    }

    public void setAvatars(String avatars) {
        this.avatars = avatars;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, and a null one prints as the word null, e.g.
        // userName='null'; unset int fields print as 0.
        return "VTicketRank{" +
                "index=" + index +
                ", vNumber=" + vNumber +
                ", userLevel=" + userLevel +
                ", userContent='" + userContent + '\'' +
                ", userName='" + userName + '\'' +
                ", userId=" + userId +
                ", avatars='" + avatars + '\'' +
                '}';
    }
}
