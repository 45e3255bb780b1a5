/*
 * Holds the server address pieces and the endpoint paths that network requests are built from.
 * BASE_URL joins BASE_HOST to the versioned prefix "/vliveshow-api-app/v1/". The endpoint
 * constants are relative paths with no leading slash, so each appends to BASE_URL without a
 * doubled or missing separator. COURSEH5 and URL are built from BASE_HOST alone and point outside
 * the versioned prefix. Every member is a static final string, so the class holds no state that
 * changes after initialization.
 */
package com.live.vipabc.network;

import com.live.vipabc.utils.common.Constant;

public class Api {
    /**
     * The constructor does nothing; every value is static, so no instance is needed to read them.
     */
    public Api() {
    }

    /**
     * Read from Constant when this class initializes, so the host there decides BASE_URL,
     * LIVESHOW_PATH, USERS_PATH, COURSEH5 and URL together.
     */
    public static final String BASE_HOST = Constant.BASE_HOST;

    public static final String BASE_PATH = "/vliveshow-api-app/v1/";

    /**
     * For a host value H this is H + "/vliveshow-api-app/v1/", and appending "liveshow/list" gives
     * H + "/vliveshow-api-app/v1/liveshow/list".
     */
    public static final String BASE_URL = BASE_HOST + BASE_PATH;

    /**
     * Unlike USERS_PATH this ends without a slash, so a sub-path added to it needs its own leading
     * "/".
     */
    public static final String LIVESHOW_PATH = BASE_URL + "liveshow";

    public static final String USERS_PATH = BASE_URL + "users/";

    //直播间相关
    public static final String LIVESHOW_LIVE_LIST = "liveshow/list";

    public static final String LIVESHOW_LIVE_CREATE = "liveshow/create";

    public static final String LIVESHOW_LIVE_HEART_BEAT = "liveshow/heart_beat";

    public static final String LIVESHOW_LIVE_INTERACT = "liveshow/interact";

    public static final String LIVESHOW_LIVE_CURRENT_AUDIENCES = "liveshow/current_audiences";

    public static final String VCODE_LOGIN = "users/phone/verifycode_login";//验证码登录

    public static final String PWD_LOGIN = "users/phone/password_login";//密码登录

    public static final String PHONE_EXIST = "users/phone/exist";//验证手机号是否被注册

    public static final String SEND_VCODE = "users/phone/send_verification_code";//发送验证码

    public static final String VERIFY_VERICODE = "users/phone/check_verification_code";//验证验证码

    public static final String REGISTER = "users/phone/register";//注册

    public static final String SET_PWD = "users/phone/init_pwd";//设置密码

    /**
     * Holds the same path as SET_PWD, so setting a first password and setting a new one reach the
     * same endpoint.
     */
    public static final String SET_NEW_PWD = "users/phone/init_pwd";//设置新密码

    public static final String BIND_PHONE = "users/phone/bind";

    public static final String THIRDPARTY_LOGIN = "users/thirdparty/login";

    public static final String LOG_OUT = "users/logout";//退出登录

    public static final String USER_PROF = "users/profile/base";//个人资料接口

    public static final String USER_COURSE = "course/host/issue";//个人发布的课程

    public static final String USER_FOLLOW = "users/stars/list";//个人关注列表

    public static final String USER_FANS = "users/fans/list";//个人粉丝列表

    public static final String GET_PAYMENT_LIST = "money/payment/package";//获取充值列表

    public static final String USERS_RECOMMEND_LIST = "users/hosts/recommended/list";//根据标签获取推荐主播列表

    public static final String USERS_SEARCH = "users/search";//搜索主播

    public static final String USER_RELATIONSHIP = "users/relationship";//查询主播间的关系

    public static final String FOLLOW_ACTION = "users/follow";//关注主播

    public static final String UNFOLLOW_ACTION = "users/unfollow";//取消关注

    public static final String FEED_BACK = "user/feedback/save";//用户反馈

    public static final String GET_ADSPACE_LIST = "config/adspace/list";//首页广告位

    public static final String COURSE_LIST = "course/list";//公开课列表

    public static final String COLUMN_LIST = "column/list";//全部栏目


    public static final String GET_GIFT_LIST = "config/gift/list";//礼物列表

    public static final String MY_ORDER = "course/subscription/mine";//我订阅课程

    public static final String MY_PUBLISH = "course/mine";//我的发布


    public static final String END_PAGE_INFO = "liveshow/end_page_info";//直播结束页相关主播信息

    public static final String USER_BASE_INFO = "users/get_base_info";//查询用户基本信息

    public static final String GET_BALANCE = "money/user/balance";//查询用户余额

    public static final String SEND_GIFT = "gift/sendgift";//发送礼物

    public static final String QUERY_COURSE_INFO = "course/lesson/lessonInfo";//查询课时在播课信息

    public static final String STOP_PLAY = "gift/stopPlay";//停止播放当前礼物

    public static final String IS_GAGED = "liveshow/userInfo";//返回用户是否被禁言

    public static final String HOST_GAG = "liveshow/forbidSendMsg";//设置禁言（主持的权限）

    public static final String GET_ROOMID = "liveshow/get_live_roomid";//获取roomid

    public static final String INVITE_SEARCH = "users/search/guest/invite";//邀请嘉宾时搜索用户

    public static final String LIVESHOW_LIVE_FOLLOWED_LIST = "liveshow/followed/list";//正在直播的关注用户

    public static final String TIMINGLESSON = "course/timing/lesson";//课时按时开播报名

    public static final String QUERY_COURSE_INFO_BY_COURSEID = "course/lesson/LivingInfo";//查询课件直播信息

    public static final String PULL_BLACK = "users/blacklist/create";//拉黑

    public static final String CANCEL_BLACK = "users/blacklist/cancel";//取消拉黑

    public static final String BLACK_LIST = "users/blacklist/list";//黑名单列表

    public static final String SUBSCRIPTION = "course/subscription";//课程订阅


    public static final String RELATE_LIST = "users/related/list";//查询关联主播列表

    public static final String LINK_REQUEST_LIST = "liveshow/host/link_request_list";

    public static final String CHANNEL_LIST = "channel/list";//channel列表

    public static final String REPORT_SEND = "users/report/send";//举报

    public static final String VTICKET_RANK = "money/ranking";//V币排行榜

    public static final String PLAN_COURSE = "calendar/list";//用户订阅的带计划的课程

    public static final String CHARGE_RECORD = "money/payment/list";//充值记录

    public static final String VOTE_ACTION = "mamashow/mama/vote";//投票

    /**
     * The course id is appended straight after "?id=", so id 42 gives H +
     * "/pages/course/detail.html?id=42". It is built on BASE_HOST, not BASE_URL, so it leaves out
     * the API prefix.
     */
    public static final String COURSEH5 = BASE_HOST + "/pages/course/detail.html?id=";

    //h5url
    public static final String URL = BASE_HOST + "/vliveshow-api-app/";

    /**
     * Relative like the other endpoint paths: joined to BASE_URL it gives H +
     * "/vliveshow-api-app/v1/channel/info", whereas URL alone lacks the "v1/" segment.
     */
    public static final String CHANNEL_INFO="channel/info";


}
