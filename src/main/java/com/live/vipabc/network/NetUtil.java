/*
 * Builds a TrackBody for a user action, fills in the user id and token from UserUtil plus the
 * fields that action needs, and posts it through RetrofitManager.actionTrack. Every public method
 * funnels into sendBody, which resends a failed post up to a fixed number of times and ignores the
 * response. Register and login events are also reported to the two TalkingData SDKs and to
 * Global.spyAppActivate. The Click constants are the action names the click trackers send, and
 * sLoginType is shared state read when a login is tracked.
 */
package com.live.vipabc.network;

import com.live.vipabc.entity.TrackBody;
import com.live.vipabc.global.Global;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.utils.AppContextUtil;
import com.live.vipabc.utils.LogUtils;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.tendcloud.tenddata.TCAgent;

import rx.Subscriber;

public class NetUtil {

    public static final String ClickMainTab = "ClickMainTab";
    public static final String ClickChannelTab = "ClickChannelTab";
    public static final String ClickAd = "ClickAd";
    public static final String ClickLiveRoom = "ClickLiveRoom";
    public static final String ClickRefresh = "ClickRefresh";
    public static final String ClickReloadPage = "ClickReloadPage";
    public static final String ClickSearch = "ClickSearch";
    public static final String ClickSlideAround = "ClickSlideAround";
    public static final String ClickMsg = "ClickMsg";

    /**
     * Login channel that actionTrackForLogin copies into signup_type; it must be assigned before
     * that call, or null is sent.
     */
    public static String sLoginType;

    /**
     * 发送行为记录, 失败重发, 最多发送3次
     */
    private static void sendBody(final TrackBody body) {
        sendBody(body, 3);
    }

    /**
     * num is the number of attempts left. Each failure calls back in with num - 1, so a start of 3
     * makes at most three requests (3, 2, 1) and stops at 0. Retries start from onError, so
     * attempts run one after another, and the token is read from UserUtil again for each attempt.
     */
    private static void sendBody(final TrackBody body, final int num) {
        if (num > 0) {
            RetrofitManager.getInstance().actionTrack(UserUtil.getToken(), body, new Subscriber<HttpResult>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    sendBody(body, num - 1);
                }

                // Successful responses are not inspected; only an error causes a resend.
                @Override
                public void onNext(HttpResult httpResult) {
                }
            });
        }
    }

    public static void actionTrack(String action) {
        // Event with no room attached, so roomid stays null in the body.
        actionTrack(action, null);
    }

    public static void actionTrack(String action, String roomid) {
        TrackBody body = new TrackBody();
        body.userid = String.valueOf(UserUtil.getId());
        body.Action = action;
        body.token = UserUtil.getToken();
        body.roomid = roomid;
        sendBody(body);
    }

    public static void actionTrackForReigster() {
        TrackBody body = new TrackBody();
        body.userid = String.valueOf(UserUtil.getId());
        body.Action = "and_register_ok";
        body.nick_name = UserUtil.getNickName();
        body.token = UserUtil.getToken();
        sendBody(body);
        // Besides the server record, a registration is reported as a signup event and as a CPA
        // register keyed by the user id.
        TCAgent.onEvent(AppContextUtil.getInstance(), "signup");
        TalkingDataAppCpa.onRegister(String.valueOf(UserUtil.getId()));
        Global.spyAppActivate();
    }

    public static void actionTrackForLogin() {
        TrackBody body = new TrackBody();
        body.userid = String.valueOf(UserUtil.getId());
        body.Action = "login";
        body.nick_name = UserUtil.getNickName();
        body.signup_type = sLoginType;
        body.token = UserUtil.getToken();
        sendBody(body);
        TCAgent.onEvent(AppContextUtil.getInstance(), "login");
        TalkingDataAppCpa.onLogin(String.valueOf(UserUtil.getId()));
        Global.spyAppActivate();
    }

    /**
     * 点击底部导航栏
     * @param tabName 名字
     * @param tabIndex 位置
     */
    public static void actionTrackForCliclMainTab(String tabName, int tabIndex) {
        TrackBody body = new TrackBody();
        body.Action = ClickMainTab;
        body.token = UserUtil.getToken();
        body.userid = String.valueOf(UserUtil.getId());
        body.tabName = tabName;
        body.tabIndex = tabIndex;
        sendBody(body);
    }

    /**
     * 点击频道的Tab栏
     * @param tabName 名字
     * @param tabIndex 位置
     */
    public static void actionTrackForCliclChannelTab(String tabName, int tabIndex) {
        TrackBody body = new TrackBody();
        body.Action = ClickChannelTab;
        body.token = UserUtil.getToken();
        body.userid = String.valueOf(UserUtil.getId());
        body.tabName = tabName;
        body.tabIndex = tabIndex;
        sendBody(body);
    }

    /**
     * 点击广告
     */
    public static void actionTrackForClickAd(String adUrl) {
        TrackBody body = new TrackBody();
        body.Action = ClickAd;
        body.token = UserUtil.getToken();
        body.userid = String.valueOf(UserUtil.getId());
        body.adUrl = adUrl;
        sendBody(body);
    }

    /**
     * 点击直播间
     * @param roomId 直播间ID
     */
    public static void actionTrackForClickLiveroom(String roomId) {
        TrackBody body = new TrackBody();
        body.Action = ClickLiveRoom;
        body.token = UserUtil.getToken();
        body.userid = String.valueOf(UserUtil.getId());
        body.roomid = roomId;
        sendBody(body);
    }

    /**
     * Shared builder for the room and link events below. Unlike the other trackers, it sets no
     * token on the body, while sendBody still passes UserUtil's token with the request.
     */
    public static void tracking(String Action, String jointype,String interruptiontype,int host, String roomid, String actionuuid) {
        TrackBody body = new TrackBody();
        body.Action = Action;
        body.jointype = jointype;
        body.interruptiontype = interruptiontype;
        body.userid = String.valueOf(UserUtil.getId());
        body.host = host;
        body.roomid = roomid;
        body.actionuuid = actionuuid;
        sendBody(body);
    }

    /**
     * 运营数据
     * @param roomid 房间id
     * @param jointype 进入方式
     * @param actionuuid 变量唯一标识
     */
    public static void trackJoinRoom(String roomid, String jointype,String actionuuid){
        // A join has no host or interruption type, so host is sent as 0.
        tracking("joinroom",jointype,null,0,roomid,actionuuid);
        LogUtils.d("track--joinroom :  " + jointype +"    "+actionuuid);
    }

    /**
     * 运营数据
     * @param roomid 房间id
     * @param actionuuid 退房间的时候必须与进房间的uuid的一致
     */
    public static void trackQuitRoom(String roomid,String actionuuid){
        // Sent with no join type and with host 0.
        tracking("quitroom",null,null,0,roomid,actionuuid);
        LogUtils.d("track--quitroom :  " + actionuuid);
    }

    /**
     * 运营数据
     * @param host 观众端有主播userid 主播端:自己的userid
     * @param roomid 房间id
     * @param linkactionuuid 变量唯一标识
     */
    public static void trackLinkBegin(int host,String roomid,String linkactionuuid){
        // Link events pass the caller's host id through, with no join or interruption type.
        tracking("linkbegin",null,null,host,roomid,linkactionuuid);
        LogUtils.d("track--linkbegin :  " + linkactionuuid);
    }

    /**
     * 运营数据
     * @param host 观众端有主播userid 主播端:自己的userid
     * @param roomid 房间id
     * @param linkactionuuid 退房间的时候必须与进房间的uuid的一致
     */
    public static void trackLinkEnd(int host,String roomid,String linkactionuuid){
        tracking("linkend",null,null,host,roomid,linkactionuuid);
        LogUtils.d("track--linkend :  " + linkactionuuid);
    }
}
