/*
 * Public-field payload extending CommonBody that adds tab, user, room, join, interruption, action,
 * token and ad fields; it has no methods of its own.
 */
package com.live.vipabc.entity;

public class TrackBody extends CommonBody {

    public int tabIndex; //头部Tab标签
    public String tabName; //头部Tab标签的名字
    public String Action;
    public String userid;
    public String roomid;
    public String jointype;
    public String interruptiontype;
    public String actionuuid;
    public String token;
    public String nick_name;
    public String signup_type;
    public int host;
    public String adUrl;//网页广告的地址
}
