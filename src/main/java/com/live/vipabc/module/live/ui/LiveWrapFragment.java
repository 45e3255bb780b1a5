/*
 * Runs one live-room screen on behalf of LiveRoomActivity: it binds the room views, drives the
 * app-wide RTC engine and swaps the pre-setting, living and quit-live fragments into the
 * activity's containers. initUIandEvent reads the room bundle and registers for engine callbacks.
 * renderCover then either starts a broadcaster's local preview and live creation, or loads a
 * viewer's live detail and joins the channel with a server key. mAnchorList is the shared state:
 * index 0 is the big screen and the rest are small tiles. RxBus events, engine callbacks and mute
 * actions change it, then call renderAnchors again.
 */
package com.live.vipabc.module.live.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.live.vipabc.R;
import com.live.vipabc.agora.EngineConfig;
import com.live.vipabc.agora.IEventHandler;
import com.live.vipabc.agora.VRtcEngineEventHandler;
import com.live.vipabc.agora.WorkerThread;
import com.live.vipabc.base.App;
import com.live.vipabc.base.BaseActivity;
import com.live.vipabc.entity.Anchor;
import com.live.vipabc.entity.ERecordKey;
import com.live.vipabc.entity.Layout;
import com.live.vipabc.entity.Live;
import com.live.vipabc.entity.LiveCreateFeedBack;
import com.live.vipabc.global.Global;
import com.live.vipabc.module.apply.data.DataSkillItem;
import com.live.vipabc.module.course.ui.LiveSettingDlg;
import com.live.vipabc.module.live.LiveRoomActivity;
import com.live.vipabc.module.live.LivingFragment;
import com.live.vipabc.module.live.PreSettingFragment;
import com.live.vipabc.module.live.QuitLiveFragment;
import com.live.vipabc.module.live.presenter.GroupChatPresenter;
import com.live.vipabc.module.live.presenter.GroupManager;
import com.live.vipabc.module.message.ui.MsgDialog;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.network.ApiException;
import com.live.vipabc.network.HttpResult;
import com.live.vipabc.network.NetUtil;
import com.live.vipabc.network.ProgressSubscriber;
import com.live.vipabc.network.RetrofitManager;
import com.live.vipabc.network.SubscriberOnNextListener;
import com.live.vipabc.rxbus.RxBus;
import com.live.vipabc.rxbus.event.LiveEvent;
import com.live.vipabc.utils.AppContextUtil;
import com.live.vipabc.utils.DeviceUtils;
import com.live.vipabc.utils.LogUtils;
import com.live.vipabc.utils.PreferenceUtils;
import com.live.vipabc.utils.ToastUtils;
import com.live.vipabc.utils.logger.ConvertUtils;
import com.live.vipabc.widget.live.ParticipantView;
import com.tendcloud.tenddata.TCAgent;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import java.io.File;
import java.lang.ref.SoftReference;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Not an Android Fragment: it holds the activity and its fragment manager, and forwards window,
 * orientation and finish calls to that activity through the private helpers at the end. Engine
 * callbacks arrive through IEventHandler, and the handlers that touch views post their work with
 * runOnUiThread.
 */
public class LiveWrapFragment implements IEventHandler,
        PreSettingFragment.OnPreSettingListener,
        LivingFragment.OnLiveFragListener {

    /**
     * Fragment tags; onActivityResult finds the pre-setting fragment again through
     * FRAG_PRESETTING.
     */
    private static final String FRAG_PRESETTING = "pre_setting";
    private static final String FRAG_LIVING = "living";
    private static final String FRAG_QUITLIVE = "quit_live";

    /**
     * Host user id kept as a string; it is compared with String.valueOf(mUId) and parsed with
     * Integer.valueOf for connection lookups and link tracking, so those paths need a numeric
     * value.
     */
    private String mHostId;

    /**
     * These fields are package-visible so that the generated binder can fill them in the
     * constructor and null them on unbind.
     */
    @BindView(R.id.host_view)
    FrameLayout mHostView;
    @BindView(R.id.parti_group_bottom)
    LinearLayout mPartGroupBottom;
    @BindView(R.id.parti_group_top)
    LinearLayout mPartGroupTop;
    @BindView(R.id.quit_container)
    FrameLayout mQuitContainer;
    @BindView(R.id.parti_float)
    LinearLayout mPartiFloat;

    @BindView(R.id.iv_blur)
    ImageView mIvBlur;
    @BindView(R.id.tv_run_away)
    TextView mTvRunaway;

    /**
     * Set from the bundle for viewers and from the create feedback for a broadcaster, then
     * overwritten with the channel name in onJoinChannelSuccess.
     */
    private String mRoomID;
    /**
     * 1 marks a broadcaster (see isBroadcaster); a missing bundle key gives 0, which takes the
     * viewer path in renderCover.
     */
    private int mClientRole;
    /**
     * Current user's id; it is the RTC uid used for joining and for the local preview, and the key
     * of the broadcaster's own surface.
     */
    private int mUId;

    /**
     * The shown code assigns only "not_lesson" and "lesson_teacher" here, and passes the value on
     * to LivingFragment.newInstance.
     */
    private String mLessonRole = "not_lesson";
    private LiveCreateFeedBack mLiveCreateFeedBack;
    /**
     * When true, a broadcaster skips PreSettingFragment and goes straight to the living screen
     * with the feedback taken from the bundle.
     */
    private boolean isJumpPreSetting = false;

    /**
     * Screen size read once at construction; the landscape tile layout in renderAnchors uses
     * whichever side is longer.
     */
    float mScreenWidth = DeviceUtils.getScreenWidth();
    float mScreenHeight = DeviceUtils.getScreenHeight();
    /**
     * Size of the most recently laid out participant tile; the height is set to 0 when there are
     * no participants, and switchParticipantView uses it as the slide distance.
     */
    private float partViewWidth;
    private float partViewHeight;

    // 是否被房主邀请加入直播
    public boolean isInvited = false;
    // 是否为继续之前的直播
    public boolean isContinued = false;

    // 存储当前被选取为渲染视图的SurfaceView
    private final LinkedHashMap<Integer, SoftReference<SurfaceView>> mSurfaceMap = new LinkedHashMap<>();
    // 存储参与者
    private final LinkedHashMap<Integer, SoftReference<ParticipantView>> mPVMap = new LinkedHashMap<>();
    // 观众曾连接过的主播连接状态
    private final LinkedHashMap<Integer, Boolean> mConnectStatus = new LinkedHashMap<>();

    /**
     * Built only in the broadcaster branch of renderCover; onStartBroadcasting and onStartLesson
     * wrap it in a ProgressSubscriber, so renderCover has to run before either of them.
     */
    private SubscriberOnNextListener<LiveCreateFeedBack> mOnNextListener;
    private ProgressSubscriber<LiveCreateFeedBack> mStartBroadSubscriber;

    // 连麦直播时需持有的变量
    private List<Anchor> mAnchorList = new ArrayList<>();

    // 当前直播间信息
    private Live mLiveInfo;
    /**
     * RxBus subscription from initEvent; it is replaced when initEvent subscribes again after an
     * error, and released in deInitUIandEvent.
     */
    private Subscription rxSubscriptionA;
    private int mCourseId;
    private String mJoinType;
    private String mTeacherName;
    /**
     * Random ids that pair tracking calls: uuid_room goes to trackJoinRoom and trackQuitRoom,
     * uuid_link to trackLinkBegin and trackLinkEnd.
     */
    private String uuid_room;
    private String uuid_link;
    private boolean navigationBarHide;
    /**
     * Set by quitToLogin; showLiveEndPage, quitLive and destroyRoom then log the user out instead
     * of showing the end page or finishing.
     */
    private boolean isAccountBlocked = false;
    LivingFragment mLivingFrag;
    PreSettingFragment mPreSettingFrag;
    QuitLiveFragment mQuitLiveFrag;
    LiveRoomActivity liveRoomActivity;
    FragmentManager mFragManager;

    /**
     * Views are bound first, so the view fields are set before any other method runs. Nothing
     * starts here; initUIandEvent must be called for each room.
     */
    public LiveWrapFragment(LiveRoomActivity activity, FragmentManager fragmentManager, View rootView) {
        ButterKnife.bind(this, rootView);
        this.liveRoomActivity = activity;
        this.mFragManager = fragmentManager;
    }

    //<editor-fold desc="life cycle: onCreate">
    public void initUIandEvent(Bundle data) {
        // Reads the bundle before renderCover because renderCover branches on mClientRole. The
        // engine handler is registered before any join, so onJoinChannelSuccess and the frame
        // callbacks reach this object. changeRoom calls this again for the next room once
        // deInitUIandEvent has run.
        TCAgent.onPageStart(liveRoomActivity, "in_room");// 进入房间
        mUId = UserUtil.getId();

        // With a null bundle the previous field values stay. Missing keys read as 0, false or
        // null, so an empty bundle gives the viewer path.
        if (data != null) {
            mClientRole = data.getInt("client_role");
            mHostId = data.getString("host_id");
            mRoomID = data.getString("room_id");
            isInvited = data.getBoolean("is_invited");
            isContinued = data.getBoolean("is_continued");
            mJoinType = data.getString("join_type");
            mCourseId = data.getInt("course_id");
            mLessonRole = data.getString("lesson_role");
            isJumpPreSetting = data.getBoolean("jump_presetting");
            mLiveCreateFeedBack = data.getParcelable("LIVE_CREATE_FEEDBACK");
        }

        // Paired with removeEventHandler in deInitUIandEvent; each init needs a matching deinit
        // before the next one.
        event().addEventHandler(this);

        renderCover();

        initEvent();
    }

    /**
     * Undoes initUIandEvent: views, the per-user maps, the engine handler, group chat, the RxBus
     * subscription and page tracking. onLeaveChannel calls it before re-initialising for a new
     * room.
     */
    public void deInitUIandEvent() {
        mHostView.removeAllViews();
        // 释放列表持有的surfaceView对象资源
        mSurfaceMap.clear();
        mPVMap.clear();
        mConnectStatus.clear();

        event().removeEventHandler(this);
        // 释放群聊功能资源
        if (LiveRoomActivity.mGroupChatPresenter != null) {
            LiveRoomActivity.mGroupChatPresenter.quitRoomMsg();
            LiveRoomActivity.mGroupChatPresenter.destroy();
        }

        // mRoomID is still null when the live detail or the live creation never succeeded, and
        // then there is no group to leave.
        if (mRoomID != null)
            GroupManager.quitGroup(mRoomID);

        MsgDialog.destory();

        // 释放rxbus订阅
        BaseActivity.freeSubscriber(rxSubscriptionA);

        TCAgent.onPageEnd(liveRoomActivity, "in_room");
    }
    //</editor-fold>

    //<editor-fold desc="cover operation">
    private void renderCover() {
        // A broadcaster configures the engine as role 1, prepares the create-live listener, shows
        // the pre-setting screen (or goes straight to the living screen) and starts a local
        // preview on a new full-screen surface. A viewer shows the blur cover and loads the live
        // detail; the response decides between the living screen and the end page.
        if (isBroadcaster()) {
            liveRoomActivity.setStopScorll(true);
            doConfigEngine(mClientRole);
            // Runs when createLive succeeds. A non-zero lessonId makes the role lesson_teacher. If
            // the pre-setting screen wants a share, the living screen opens only from the share
            // action's callback.
            mOnNextListener = new SubscriberOnNextListener<LiveCreateFeedBack>() {
                @Override
                public void onNext(LiveCreateFeedBack liveCreateFeedBack) {
                    // 隐藏提交进度条
                    LiveSettingDlg.dismiss();
                    LogUtils.d("onNext" + liveCreateFeedBack.getRoomId());
                    LogUtils.object(liveCreateFeedBack);
                    int lessonId = liveCreateFeedBack.getLiveShow().getLessonId();
                    if (lessonId != 0) {
                        mLessonRole = "lesson_teacher";
                    } else {
                        mLessonRole = "not_lesson";
                    }

                    if (mPreSettingFrag.isNeedShare()) {
                        String nick = liveCreateFeedBack.getLiveShow().getHostNickName();
                        String url = liveCreateFeedBack.getLiveShow().getCoverUrl();
                        String roomId = liveCreateFeedBack.getLiveShow().getRoomId();
                        String userId = liveCreateFeedBack.getLiveShow().getHost();
                        mPreSettingFrag.setShareAction(nick, url, roomId, userId, new Action0() {
                            @Override
                            public void call() {
                                showLivingFragment(liveCreateFeedBack, mLessonRole);
                            }
                        });
                    } else {
                        showLivingFragment(liveCreateFeedBack, mLessonRole);
                    }
                }
            };

            // The skip path reads mLiveCreateFeedBack from the bundle, so that parcelable has to
            // be present whenever jump_presetting is true.
            if (!isJumpPreSetting) {
                mPreSettingFrag = PreSettingFragment.newInstance();
                mFragManager.beginTransaction()
                        .replace(R.id.frag_container, mPreSettingFrag, FRAG_PRESETTING)
                        .commitAllowingStateLoss();
                mPreSettingFrag.setPsListener(this);
            } else {
                mLessonRole = "lesson_teacher";
                showLivingFragment(mLiveCreateFeedBack, mLessonRole);
            }

            // The surface is stored under mUId so that onActivityResult can restart the preview on
            // it, and renderAnchors can reuse it for the broadcaster's own anchor.
            SurfaceView surfaceV = RtcEngine.CreateRendererView(getApplicationContext());
            mSurfaceMap.put(mUId, new SoftReference<>(surfaceV));
            mHostView.addView(surfaceV, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            worker().preview(true, surfaceV, mUId);

        } else {
            // The viewer sees the blur without the offline text until a video frame arrives or the
            // host is found to be connected.
            showBlur(true, false);
            RetrofitManager
                    .getInstance()
                    .getLiveDetail(mRoomID, PreferenceUtils.getInstance().getToken(), new Subscriber<Live>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any failure to load the detail finishes the activity; a timeout gets
                            // its own message, and an error with an empty message shows no toast.
                            if (e instanceof SocketTimeoutException) {
                                ToastUtils.toast(R.string.net_timeout);
                            } else if (!TextUtils.isEmpty(e.getMessage())) {
                                ToastUtils.toast(e.getMessage());
                            }

                            finish();
                        }

                        @Override
                        public void onNext(Live live) {
                            // 观众加入群聊
                            LiveRoomActivity.mGroupChatPresenter = new GroupChatPresenter(liveRoomActivity, mRoomID,
                                    mHostId, live.getCourseId() > 0);
                            // Super users join the room messages with "2" and everyone else with
                            // "1". The presenter is created before the isLiving check, so a room
                            // that has already ended is joined as well.
                            if (UserUtil.isSuperUser())
                                LiveRoomActivity.mGroupChatPresenter.joinRoomMsg("2");
                            else
                                LiveRoomActivity.mGroupChatPresenter.joinRoomMsg("1");

                            // Set before the anchors are built; onFirstRemoteVideoDecoded treats a
                            // null mLiveInfo as "detail not loaded yet" and only records the
                            // connection.
                            mLiveInfo = live;

                            if (live.isLiving()) {
                                // Continuing one's own earlier live: the user is switched to
                                // broadcaster role 1 and the blur is removed. LivingFragment gets
                                // false as its third argument here and true in the normal viewer
                                // path.
                                if (isContinued) {
                                    liveRoomActivity.setStopScorll(true);
                                    PreferenceUtils.getInstance().setNeedContinueLive(true);
                                    showBlur(false, false);
                                    mClientRole = 1;
                                    doConfigEngine(mClientRole);
                                    if (mLiveInfo.getLessonId() > 0) {
                                        mLessonRole = "lesson_teacher";
                                    } else {
                                        mLessonRole = "not_lesson";
                                    }
                                    mLivingFrag = LivingFragment.newInstance(mClientRole, live, false, mLessonRole);
                                } else {
                                    // Orientation 2 takes the landscape branch. The activity flag
                                    // set here is what renderAnchors reads to choose the landscape
                                    // tile sizes.
                                    if (live.getOrientation() == 2) {
                                        liveRoomActivity.setStopScorll(true);
                                        // 横屏
                                        doConfigEngine(mClientRole, true);
                                        liveRoomActivity.setIsNeedLandscape(true);
                                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                                        hideNavigationBar();
                                    } else {
                                        doConfigEngine(mClientRole, false);
                                        liveRoomActivity.setIsNeedLandscape(false);
                                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                    }
                                    mLivingFrag = LivingFragment.newInstance(mClientRole, live, true, mLessonRole);
                                }
                                mLivingFrag.setOnLiveListener(LiveWrapFragment.this);
                                mFragManager
                                        .beginTransaction()
                                        .replace(R.id.frag_container, mLivingFrag, FRAG_LIVING)
                                        .commitAllowingStateLoss();

                                // The list is rebuilt from the server layout. Without one, a
                                // single "master" anchor is made from the host id, which must then
                                // parse as an integer.
                                mAnchorList.clear();
                                if (live.getLayout() != null && live.getLayout().getAnchors() != null) {
                                    mAnchorList.addAll(live.getLayout().getAnchors());
                                } else {// 默认仅房主一位主播
                                    Anchor selfAnchor = new Anchor();
                                    selfAnchor.setUserId(Integer.valueOf(live.getHost()));
                                    selfAnchor.setUserType("master");
                                    selfAnchor.setVideo("opened");
                                    selfAnchor.setVoice("opened");
                                    mAnchorList.add(selfAnchor);
                                }

                                // 创建surfaceview并存入mSurfaceMap
                                renderAnchors(mAnchorList);

                                joinChanelByKey();

                                // Stops the room scroll if the current user is already among the
                                // anchors.
                                isInAnchor();
                            } else {// 提前进入刚结束的直播间
                                liveRoomActivity.setStopScorll(true);
                                showLiveEndPage(live);
                            }
                        }
                    });

        }
    }

    /**
     * Only locks scrolling, on the first matching user id; it never unlocks it.
     */
    private void isInAnchor() {
        for (int i = 0; i < mAnchorList.size(); i++) {
            Anchor anchor = mAnchorList.get(i);
            if (anchor.getUserId() == UserUtil.getId()) {
                liveRoomActivity.setStopScorll(true);
                break;
            }
        }
    }

    /**
     * Both delegations do nothing until a LivingFragment exists.
     */
    public void showConnectFrag() {
        if (mLivingFrag != null)
            mLivingFrag.showConnectFrag();
    }

    public void showJoinNowDialog(String roomId) {
        if (mLivingFrag != null)
            mLivingFrag.showJoinNowDialog(roomId);
    }

    /**
     * 开播成功后，显示直播界面
     */
    public void showLivingFragment(LiveCreateFeedBack liveCreateFeedBack, String lessonRole) {
        // The broadcaster's move from the created live to the living screen. It saves the live
        // info and room id, opens group chat with a null host id, appends itself as an open
        // "master" anchor, publishes that layout and marks the live as one to continue.
        mLiveInfo = liveCreateFeedBack.getLiveShow();
        LogUtils.object(liveCreateFeedBack.getLiveShow());
        // Remote audio is turned back on for the live.
        rtcEngine().muteAllRemoteAudioStreams(false);
        mRoomID = liveCreateFeedBack.getRoomId();
        LiveRoomActivity.mGroupChatPresenter = new GroupChatPresenter(liveRoomActivity, mRoomID, null, liveCreateFeedBack.getLiveShow().getCourseId() > 0);
        List<Anchor> anchors = new ArrayList<>();
        Anchor anchor = new Anchor();
        anchor.setUserId(mUId);
        anchor.setUserType("master");
        anchor.setVideo("opened");
        anchor.setVoice("opened");
        anchors.add(anchor);
        // Appended to mAnchorList, which starts empty in a broadcaster session, so the broadcaster
        // lands at index 0, the big screen.
        mAnchorList.addAll(anchors);
        doInteract(mAnchorList);
        // The continue flag and room id are recorded here; showLiveEndPage and a successful
        // destroyRoom set the flag back to false.
        PreferenceUtils.getInstance().setNeedContinueLive(true);
        PreferenceUtils.getInstance().setLastLiveRoomId(mLiveInfo.getRoomId());

        mLivingFrag = LivingFragment.newInstance(1, liveCreateFeedBack.getLiveShow(), true, lessonRole);
        mLivingFrag.setOnLiveListener(this);
        mFragManager
                .beginTransaction()
                .replace(R.id.frag_container, mLivingFrag, FRAG_LIVING)
                .commitAllowingStateLoss();
    }

    /**
     * 取本房间的 channel key，成功时交给 onKey；出错或结果失败时提示错误信息
     */
    private void requestChannelKey(final Action1<String> onKey) {
        // Each call sends a new key request; when the request errors, onKey is never called.
        RetrofitManager.getInstance()
                .getRecordKey(PreferenceUtils.getInstance().getToken(), mRoomID, new Subscriber<HttpResult<ERecordKey>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof SocketTimeoutException) {
                            ToastUtils.toast(R.string.net_timeout);
                        } else if (!TextUtils.isEmpty(e.getMessage())) {
                            ToastUtils.toast(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(HttpResult<ERecordKey> eRecordKeyHttpResult) {
                        // An unsuccessful result with an empty message is dropped without a toast.
                        if (eRecordKeyHttpResult.isSuccess()) {
                            onKey.call(eRecordKeyHttpResult.getResults().channelKey);
                        } else if (!TextUtils.isEmpty(eRecordKeyHttpResult.getMessage())) {
                            ToastUtils.toast(eRecordKeyHttpResult.getMessage());
                        }
                    }
                });
    }

    private void joinChanelByKey() {
        // Only plain viewers are tracked: neither a broadcaster nor the host's own account. The
        // uuid_room made here is sent again by trackQuitRoom when the viewer leaves.
        if (!(isBroadcaster() || String.valueOf(mUId).equals(mHostId))) {// 观众观看统计
            uuid_room = UUID.randomUUID().toString();
            NetUtil.trackJoinRoom(mRoomID, mJoinType, uuid_room);
        }

        // The channel is joined only after the key request succeeds. On error, or on an
        // unsuccessful result, no join happens and the error message is shown.
        requestChannelKey(new Action1<String>() {
            @Override
            public void call(String key) {
                worker().joinChannel(key, mRoomID, mUId);
                LogUtils.e("joinChannel()");
            }
        });
    }
    //</editor-fold>

    //<editor-fold desc="anchor operation">
    /**
     * 远端用户首帧解码后渲染其视频：大屏用户渲染高清流，麦上用户渲染小流
     */
    private void doRenderRemoteUi(int uid) {
        // The connection is recorded first, so a later renderAnchors marks this user's tile as
        // connected even when neither branch below matches.
        mConnectStatus.put(uid, true);
        // check 如果当前用户是大流用户的话
        if (!mAnchorList.isEmpty() && uid == mAnchorList.get(0).getUserId()) {//大流渲染
            SurfaceView surfaceV;
            if (mSurfaceMap.get(uid) != null) {
                surfaceV = mSurfaceMap.get(uid).get();
                stripSurfaceView(surfaceV);//unbind
            } else {
                surfaceV = RtcEngine.CreateRendererView(getApplicationContext());
                mSurfaceMap.put(uid, new SoftReference<>(surfaceV));
            }
            rtcEngine().setupRemoteVideo(new VideoCanvas(surfaceV, 1, uid));
            rtcEngine().setRemoteVideoStreamType(uid, 0);
            if (mHostView != null)
                mHostView.addView(surfaceV, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            showBlur(false, false);
        } else if (mSurfaceMap.get(uid) != null && mSurfaceMap.get(uid).get() != null) {// 小流产出渲染
            SurfaceView surfaceV = mSurfaceMap.get(uid).get();
            surfaceV.setZOrderOnTop(true);
            surfaceV.setZOrderMediaOverlay(true);
            rtcEngine().setupRemoteVideo(new VideoCanvas(surfaceV, 1, uid));
            rtcEngine().muteRemoteVideoStream(uid, false);
            rtcEngine().setRemoteVideoStreamType(uid, 1);
            rtcEngine().muteRemoteAudioStream(uid, false);
            mPVMap.get(uid).get().connectSuccess();
            LogUtils.e("doRenderRemoteUi  + connectSuccess  id = " + uid);
            //  判断是否为房主
            if (uid == Integer.valueOf(mLiveInfo.getHost())) {
                showBlur(false, false);
            }
        }
    }

    /**
     * Plain re-layout, with no rebinding of the big surface.
     */
    private void renderAnchors(List<Anchor> anchorList) {
        renderAnchors(anchorList, false);
    }

    /**
     * @param anchorList
     * @param hasSwitched 是否被点击切换
     */
    private void renderAnchors(List<Anchor> anchorList, boolean hasSwitched) {
        // A broadcaster publishes the layout on every re-layout, so the group sees each change
        // made here.
        if (isBroadcaster()) {
            doInteract(anchorList);
        }

        //如果房主已连接，移除模糊背景
        if (mHostId != null && mConnectStatus.get(Integer.valueOf(mHostId)) != null
                && mConnectStatus.get(Integer.valueOf(mHostId))) {
            showBlur(false, false);
        }

        // Tiles and mPVMap are rebuilt from scratch on every call; only mSurfaceMap keeps surfaces
        // between calls.
        mPVMap.clear();
        mPartiFloat.removeAllViews();
        mPartGroupBottom.removeAllViews();
        mPartGroupTop.removeAllViews();

        List<Anchor> participantAnchors = new ArrayList<>();
        int anchorSize = anchorList.size();

        // 根据人数进行布局
        // 大流处理
        if (!anchorList.get(0).getVoice().equals("opened"))
            mLivingFrag.showBigMute(true);
        else
            mLivingFrag.showBigMute(false);

        // The tag is hidden when the big screen holds a "master" or "slave" anchor, and shows that
        // anchor's id otherwise.
        showParticipantTag(anchorList.get(0));
        // 云平台渲染，维护身份切换不被本地渲染影响
        if (isContinued || hasSwitched) {
            SurfaceView bigSV;
            if (mSurfaceMap.get(anchorList.get(0).getUserId()) != null) {
                bigSV = mSurfaceMap.get(anchorList.get(0).getUserId()).get();
                stripSurfaceView(bigSV);//unbind
            } else {
                bigSV = RtcEngine.CreateRendererView(getApplicationContext());
                mSurfaceMap.put(anchorList.get(0).getUserId(), new SoftReference<>(bigSV));
            }

            // For the local user, video and audio are unmuted first and audio is muted again when
            // the voice is not "opened", then the preview restarts on the big surface.
            if (anchorList.get(0).getUserId() == UserUtil.getId()) {
                rtcEngine().muteLocalVideoStream(false);
                rtcEngine().muteLocalAudioStream(false);
                if (!anchorList.get(0).getVoice().equals("opened"))
                    rtcEngine().muteLocalAudioStream(true);
                worker().preview(true, bigSV, UserUtil.getId());
            } else {
                if (!anchorList.get(0).getVoice().equals("opened"))
                    rtcEngine().muteRemoteAudioStream(anchorList.get(0).getUserId(), true);

                rtcEngine().setupRemoteVideo(new VideoCanvas(bigSV, 1, anchorList.get(0).getUserId()));
                rtcEngine().setRemoteVideoStreamType(anchorList.get(0).getUserId(), 0);
            }

            // The big surface is put back below the media overlay, so the small surfaces marked as
            // overlays draw over it.
            bigSV.setZOrderOnTop(false);
            bigSV.setZOrderMediaOverlay(false);
            mHostView.removeAllViews();
            mHostView.addView(bigSV, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // 上方预览图布局
        float lparamW;
        // Worked example for a portrait 1080 px wide screen with 5 participants: width 1080 / 3 =
        // 360, height 360 × 1.07 = 385.2, cast to 385; tiles 0 and 1 go on top and 2 to 4 below.
        // One participant gets dip2px(126) in the floating group. In landscape the width is
        // (longer side + navigation bar) / 6 and the height is 3/4 of it.
        if (anchorSize != 1) {
            participantAnchors.addAll(anchorList.subList(1, anchorSize));// 剔除master
            int count = anchorSize - 1;
            // At most six tiles are shown, even though isFull allows seven anchors in all.
            if (count > 6)
                count = 6;

            // 计算麦上布局
            if (liveRoomActivity.isNeedLandscape()) {// 横屏
                if (mScreenHeight > mScreenWidth)
                    lparamW = (mScreenHeight + DeviceUtils.getNavigationBarHeight(liveRoomActivity)) / 6;
                else
                    lparamW = (mScreenWidth + DeviceUtils.getNavigationBarHeight(liveRoomActivity)) / 6;
            } else {
                if (count == 3 || count == 5 || count == 6)// 3+  处理
                    lparamW = mScreenWidth / 3;
                else if (count == 1)
                    lparamW = DeviceUtils.dip2px(126);
                else// 2+  4 处理
                    lparamW = mScreenWidth / count;
            }

            partViewWidth = lparamW;

            // 创建participantView实例填充布局
            for (int i = 0; i < count; i++) {
                final Anchor anchor = participantAnchors.get(i);
                ParticipantView ppv = new ParticipantView(liveRoomActivity, anchor);
                if (liveRoomActivity.isNeedLandscape())
                    partViewHeight = lparamW * 3 / 4;// 横屏状态下
                else
                    partViewHeight = lparamW * 1.07f;

                ppv.setLayoutParams(new LinearLayout.LayoutParams((int) lparamW, (int) partViewHeight));
                // A reused surface is detached from its old parent before it goes into the new
                // tile. The tile is marked connected if it is the local user or a frame has
                // already been decoded for that uid.
                if (mSurfaceMap.get(anchor.getUserId()) != null) {
                    SurfaceView surfaceV = mSurfaceMap.get(anchor.getUserId()).get();
                    surfaceV.setZOrderOnTop(true);
                    surfaceV.setZOrderMediaOverlay(true);
                    stripSurfaceView(surfaceV);
                    ppv.setSV(surfaceV);
                    if (UserUtil.getId() == anchor.getUserId() ||
                            mConnectStatus.get(anchor.getUserId()) != null && mConnectStatus.get(anchor.getUserId())) {
                        ppv.connectSuccess();
                    }
                } else {
                    SurfaceView surfaceV = RtcEngine.CreateRendererView(getApplicationContext());
                    surfaceV.setZOrderOnTop(true);
                    surfaceV.setZOrderMediaOverlay(true);
                    mSurfaceMap.put(anchor.getUserId(), new SoftReference<>(surfaceV));
                    ppv.setSV(surfaceV);
                    // The local user who has just joined the mic becomes role 1 on the engine and
                    // in its config, and starts preview with audio and video muted.
                    if (anchor.getUserId() == mUId) {
                        ppv.connectSuccess();
                        rtcEngine().setClientRole(1, null);
                        worker().getEngineConfig().mClientRole = 1;
                        rtcEngine().muteLocalVideoStream(true);
                        rtcEngine().muteLocalAudioStream(true);
                        worker().preview(true, surfaceV, anchor.getUserId());
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                rtcEngine().muteLocalVideoStream(false);
                                // The delayed task reads mAnchorList again, so audio comes back
                                // only if the user's voice is still "opened" after 4800 ms.
                                for (int j = 0; j < mAnchorList.size(); j++) {
                                    Anchor anchor = mAnchorList.get(j);
                                    if (anchor.getUserId() == mUId) {
                                        if (anchor.getVoice().equals("opened"))
                                            rtcEngine().muteLocalAudioStream(false);

                                        break;
                                    }
                                }
                            }
                        }, 4800);// 待预览视频推流后开启视频流
                    }
                }

                if (isBroadcaster()) {
                    // One shared click stream is buffered by its own 180 ms debounce. For example,
                    // taps at 0 and 120 ms are emitted as a list of 2 once 300 ms have passed,
                    // which counts as a double tap and asks to swap this tile with the big screen;
                    // a single tap opens the profile.
                    Observable<Void> clickS = RxView.clicks(ppv).share();
                    clickS.buffer(clickS.debounce(180, TimeUnit.MILLISECONDS))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<List<Void>>() {
                                @Override
                                public void call(List<Void> voids) {
                                    if (voids.size() >= 2) {
                                        // 双击交换位置
                                        LiveRoomActivity.mGroupChatPresenter.hostChangeGuestLocation(anchor.getUserId(), mAnchorList.get(0).getUserId());
                                    } else {
                                        if (!isProfileShowing())
                                            showProfile(anchor.getUserId());
                                    }
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {

                                }
                            });
                } else {
                    // Viewers get one click per 500 ms. For a "slave" anchor the last two digits
                    // are cut off the id before the profile opens, so 123456 becomes 1234.
                    RxView.clicks(ppv).throttleFirst(500, TimeUnit.MILLISECONDS)
                            .subscribe(new Action1<Void>() {
                                @Override
                                public void call(Void aVoid) {
                                    String userId = String.valueOf(anchor.getUserId());
                                    if (anchor.getUserType().equals("slave")) {
                                        userId = userId.substring(0, userId.length() - 2);
                                    }
                                    showProfile(Integer.parseInt(userId));
                                }
                            });
                }
                // Registered by uid so that doRenderRemoteUi, the mute handlers and
                // onSingleAnchorClicked can reach the tile.
                mPVMap.put(anchor.getUserId(), new SoftReference<>(ppv));
                LogUtils.e("renderAnchors  + ppv  id = " + anchor.getUserId());
                // Landscape puts every tile in the top row. Portrait puts a single tile in the
                // float group and leaves the loop; 5 tiles split 2 / 3, 6 tiles split 3 / 3, and
                // other counts go to the bottom row.
                if (liveRoomActivity.isNeedLandscape())
                    mPartGroupTop.addView(ppv);
                else {
                    if (count == 1) {
                        mPartiFloat.addView(ppv);
                        break;
                    } else if (count == 5) {
                        if (i == 0 || i == 1)
                            mPartGroupTop.addView(ppv);
                        else
                            mPartGroupBottom.addView(ppv);
                    } else if (count == 6) {
                        if (i == 0 || i == 1 || i == 2)
                            mPartGroupTop.addView(ppv);
                        else
                            mPartGroupBottom.addView(ppv);
                    } else
                        mPartGroupBottom.addView(ppv);
                }
            }

            // 判断是否有结束连线状态
            mLivingFrag.checkSwitch();
        } else
            partViewHeight = 0;
    }
    //</editor-fold>

    /**
     * 动态配置引擎
     */
    public void doConfigEngine(int cRole, boolean isLandscape) {
        // The profile comes from the server config when it has been loaded, and the literal 38
        // otherwise. A broadcaster also unmutes all remote video.
        if (Global.sConfigContent != null)
            worker().configEngine(cRole, Global.sConfigContent.broadcastProfile);
        else
            worker().configEngine(cRole, 38);
        if (isBroadcaster())
            worker().getRtcEngine().muteAllRemoteVideoStreams(false);
    }

    /**
     * 公共方法
     */
    public void doConfigEngine(int cRole) {
        // Overload for callers that need no orientation.
        doConfigEngine(cRole, false);
    }

    /**
     * Picks the profile the same way as doConfigEngine, but uses the current mClientRole and
     * leaves the remote video mute state alone.
     */
    public void doConfigVProfile() {
        if (Global.sConfigContent != null)
            worker().configEngine(mClientRole, Global.sConfigContent.broadcastProfile);
        else
            worker().configEngine(mClientRole, 38);
    }

    /**
     * 当前是否为主播
     */
    public boolean isBroadcaster() {
        // Reads the field, not the engine role that renderAnchors and initEvent switch between 1
        // and 2.
        return mClientRole == 1;
    }

    public boolean isHost(String targetId) {
        // mLiveInfo must already be set; the comparison is on the host id string.
        return targetId.equals(mLiveInfo.getHost());
    }

    //  向群组同步麦上布局
    private void doInteract(List<Anchor> anchors) {
        // Sends the whole anchor list to the group as an UPDATE_LAYOUT action addressed to "1".
        // Failures are only logged, with no retry.
        String toAccount = "1";
        String action = "UPDATE_LAYOUT";
        Layout layout = new Layout();
        layout.setRoomId(mRoomID);
        layout.setAnchors(anchors);
        RetrofitManager.getInstance().interact(PreferenceUtils.getInstance().getToken(),
                mRoomID, "GROUP", mUId, toAccount, action, layout, new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("interact   onError " + e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        LogUtils.d("interact   onNext ");
                    }
                });
    }

    /**
     * Hiding slides the top row down by partViewHeight over 250 ms, and showing returns it to 0
     * over 300 ms. Both start from the current translation, so a reversed animation picks up where
     * the last one stopped; the null check covers views cleared by unbind.
     */
    public void switchParticipantView(boolean isHide) {
        if (isHide) {
            ObjectAnimator openAnim = ObjectAnimator.ofFloat(mPartGroupTop, "translationY",
                    mPartGroupTop.getTranslationY(), getPartViewHeight());
            openAnim.setDuration(250);
            openAnim.start();
            openAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (mPartGroupTop != null)
                        mPartGroupTop.setTranslationY((float) animation.getAnimatedValue());
                }
            });
        } else {
            ObjectAnimator openAnim = ObjectAnimator.ofFloat(mPartGroupTop, "translationY",
                    mPartGroupTop.getTranslationY(), 0);
            openAnim.setDuration(300);
            openAnim.start();
            openAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (mPartGroupTop != null)
                        mPartGroupTop.setTranslationY((float) animation.getAnimatedValue());
                }
            });
        }
    }

    public float getPartViewWidth() {
        return partViewWidth;
    }

    public float getPartViewHeight() {
        return partViewHeight;
    }

    /**
     * ORs in the hide-navigation, fullscreen and immersive-sticky flags, each only on an API level
     * that has it, and records that the bar was hidden.
     */
    public void hideNavigationBar() {
        navigationBarHide = true;
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }

    /**
     * XOR flips the same flags back, so right after hideNavigationBar they are cleared; a flag the
     * system has already cleared would be set again.
     */
    public void toggleNavigationBar() {
        if (navigationBarHide) {
            int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
            int newUiOptions = uiOptions;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                newUiOptions ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                newUiOptions ^= View.SYSTEM_UI_FLAG_FULLSCREEN;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                newUiOptions ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
        }
    }

    /**
     * 显示个人信息浮层
     */
    public void showProfile(int id) {
        // Does nothing until a LivingFragment exists.
        if (mLivingFrag != null)
            mLivingFrag.showProfile(id);
    }

    public boolean isProfileShowing() {
        if (mLivingFrag != null)
            return mLivingFrag.isProfileShowing();
        else
            return false;
    }

    /**
     * The offline text shows only when both arguments are true. endChangeRoom runs on both paths,
     * and a NullPointerException from views cleared by unbind is logged.
     */
    public void showBlur(boolean isShow, boolean isOffline) {
        try {
            if (isShow) {
                mIvBlur.setVisibility(View.VISIBLE);
                if (isOffline)// 主播掉线
                    mTvRunaway.setVisibility(View.VISIBLE);
                else
                    mTvRunaway.setVisibility(View.GONE);
            } else {
                mIvBlur.setVisibility(View.GONE);
                mTvRunaway.setVisibility(View.GONE);
            }

            liveRoomActivity.endChangeRoom();
        } catch (NullPointerException e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Swaps index 0 with the given anchor: [A, B, C] with C gives [C, B, A]. The re-layout passes
     * hasSwitched so that the big surface is rebound.
     */
    private void switchAnchor(Anchor anchor) {
        //  交换2个anchor顺序
        Anchor tempAnchor = mAnchorList.get(0);
        int targetIndex = mAnchorList.indexOf(anchor);
        mAnchorList.set(0, anchor);
        mAnchorList.set(targetIndex, tempAnchor);

        // 重新布局
        renderAnchors(mAnchorList, true);
    }

    /**
     * mLivingFrag must exist, since it is not null-checked here.
     */
    public void showParticipantTag(Anchor anchor) {
        if (anchor.getUserType().equals("master") ||
                anchor.getUserType().equals("slave")) {
            mLivingFrag.showParticipantTag(false, 0);
        } else {
            mLivingFrag.showParticipantTag(true, anchor.getUserId());
        }
    }

    /**
     * 将指定麦上用户切换到大屏
     */
    private void switchAnchor(int fromId) {
        // Only the first anchor with the id is moved; if no anchor has that id, nothing changes.
        for (int i = 0; i < mAnchorList.size(); i++) {
            Anchor anchor = mAnchorList.get(i);
            if (anchor.getUserId() == fromId) {
                switchAnchor(anchor);
                break;
            }
        }
    }

    /**
     * 只有一位连麦者时，模拟点击其预览视图
     */
    public void onSingleAnchorClicked() {
        // One participant means a list size of 2. The click goes through the tile's click stream,
        // so a broadcaster's click is still debounced before the profile opens.
        if (getParticipantCount() == 1)
            mPVMap.get(mAnchorList.get(1).getUserId()).get().callOnClick();
    }

    /**
     * "master" and "slave" both count as the host for the big screen.
     */
    public boolean isHostOnBig() {
        return mAnchorList.get(0).getUserType().equals("master") ||
                mAnchorList.get(0).getUserType().equals("slave");
    }

    /**
     * Returns null for an index past the end of the list.
     */
    public Anchor getCertainAnchor(int index) {
        if (index > mAnchorList.size() - 1)
            return null;
        else
            return mAnchorList.get(index);
    }

    /**
     * Leaves out the big-screen anchor at index 0; the result is -1 for an empty list.
     */
    public int getParticipantCount() {
        return mAnchorList.size() - 1;
    }

    /**
     * 更新主播列表，添加或移除连麦用户
     */
    public void updateAnchor(LiveEvent liveEvent, boolean isAdd) {
        // Adding appends a new open "guest", so existing anchors keep their places. A duplicate id
        // returns before any tracking or re-render, which also skips the fragment refresh at the
        // end. The current user joining starts link tracking with a new uuid_link.
        int id = liveEvent.getId();

        if (isAdd) {
            Anchor anchor = new Anchor();
            anchor.setUserType("guest");
            anchor.setUserId(id);
            anchor.setVoice("opened");
            anchor.setVideo("opened");
            for (Anchor oldAnchor : mAnchorList) {
                if (oldAnchor.getUserId() == id)
                    return;
            }
            if (id == UserUtil.getId()) {
                uuid_link = UUID.randomUUID().toString();
                NetUtil.trackLinkBegin(Integer.valueOf(mHostId), mRoomID, uuid_link);
            }
            mAnchorList.add(anchor);
            renderAnchors(mAnchorList);
        } else {
            // Removal walks a copy because mAnchorList changes inside the loop. The id is dropped
            // from every per-user map, and only the first match is handled.
            List<Anchor> anchors = new ArrayList<>();
            anchors.addAll(mAnchorList);
            for (int i = 0; i < anchors.size(); i++) {
                Anchor anchor = anchors.get(i);
                if (anchor.getUserId() == id) {
                    mSurfaceMap.remove(id);// 主播下麦剔除
                    mAnchorList.remove(anchor);
                    mConnectStatus.remove(id);
                    mPVMap.remove(id);
                    // trace 用户下麦
                    if (id == UserUtil.getId())
                        NetUtil.trackLinkEnd(Integer.valueOf(mHostId), mRoomID, uuid_link);
                    // 当大屏用户退连线后，将房主切入大屏
                    if (i == 0 && !anchor.getUserType().equals("master")) {
                        List<Anchor> tempList = new ArrayList<>();
                        tempList.addAll(mAnchorList);
                        for (int j = 0; j < tempList.size(); j++) {
                            Anchor temp = tempList.get(j);
                            if (temp.getUserType().equals("master")) {
                                if (j != 0) {// do switch with first
                                    mAnchorList.remove(temp);
                                    mAnchorList.add(0, temp);
                                }
                                break;
                            }
                        }

                        renderAnchors(mAnchorList, true);
                    } else {
                        renderAnchors(mAnchorList);
                    }
                    break;
                }
            }
        }

        // Called after both add and remove, so the microphone settings and the switch state follow
        // the new list.
        if (mLivingFrag != null) {
            mLivingFrag.refreshMicrophoneSet();
            mLivingFrag.checkSwitch();
        }
    }

    /**
     * 清除麦上参与者
     * 场景：下播
     */
    public void clearAnchors() {
        // 重置麦上用户列表为只有主播状态
        mAnchorList = mAnchorList.subList(0, 1);
        // Only the first anchor remains in the list. The views are cleared inside try because
        // unbind may already have nulled them.
        try {
            // 清空上麦渲染视图
            mPartiFloat.removeAllViews();

            mPartGroupBottom.removeAllViews();

            mPartGroupTop.removeAllViews();
        } catch (NullPointerException e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * 解绑surfaceview与容器的绑定关系
     */
    protected final void stripSurfaceView(SurfaceView view) {
        // The parent has to be a FrameLayout for this cast; any other parent type throws
        // ClassCastException.
        ViewParent parent = view.getParent();
        if (parent != null) {
            FrameLayout group = (FrameLayout) parent;
            group.removeView(view);
        }
    }

    public boolean isFull() {
        // Seven means the host plus the six tiles that renderAnchors can show.
        return mAnchorList.size() == 7;
    }

    //<editor-fold desc="Event operation">

    private void initEvent() {
        // Every LiveEvent is first forwarded to the LivingFragment, then handled by its type
        // string. After onError the RxJava subscription has ended, so the error handler subscribes
        // again.
        rxSubscriptionA = RxBus.getDefault().toObservable(LiveEvent.class)
                .subscribe(new Action1<LiveEvent>() {
                    @Override
                    public void call(LiveEvent liveEvent) {
                        if (mLivingFrag != null)
                            mLivingFrag.callBus(liveEvent);

                        switch (liveEvent.getEventType()) {
                            case "109":// 连接成功
                                updateAnchor(liveEvent, true);
                                break;
                            case "108":// 结束连接
                                // 自己下麦时切回观众身份并停止推流
                                if (liveEvent.getId() == mUId) {
                                    rtcEngine().setClientRole(2, null);
                                    worker().getEngineConfig().mClientRole = 2;
                                    rtcEngine().muteLocalAudioStream(true);
                                    rtcEngine().muteLocalVideoStream(true);
                                    worker().preview(false, null, 0);
                                }
                                updateAnchor(liveEvent, false);
                                break;
                            case "105":// 单主播静音
                                // The nickName field carries the flag: "0" means opened, and
                                // anything else mutes the engine. Only "1" sets a tile to "muted",
                                // while the big-screen anchor becomes "muted" for any value other
                                // than "0".
                                for (Anchor anchor : mAnchorList) {
                                    if (anchor.getUserId() == liveEvent.getId()) {
                                        if (liveEvent.getId() == UserUtil.getId()) {
                                            // 被房主禁麦时提示，并同步本地音频
                                            if (!liveEvent.getNickName().equals("0") && anchor.getVoice().equals("opened"))
                                                ToastUtils.toast(R.string.be_muted_by_host);

                                            rtcEngine().muteLocalAudioStream(!(liveEvent.getNickName().equals("0")));
                                        } else
                                            rtcEngine().muteRemoteAudioStream(liveEvent.getId(), !(liveEvent.getNickName().equals("0")));

                                        // For the big-screen anchor only the big mute icon
                                        // changes, and continue skips the tile reSettle, because
                                        // index 0 has no entry in mPVMap.
                                        if (liveEvent.getId() == mAnchorList.get(0).getUserId()) {
                                            mAnchorList.get(0).setVoice(liveEvent.getNickName().equals("0") ? "opened" : "muted");
                                            mLivingFrag.showBigMute(!(liveEvent.getNickName().equals("0")));
                                            continue;
                                        } else {
                                            if (liveEvent.getNickName().equals("0")) {
                                                anchor.setVoice("opened");
                                                if (mPVMap.get(liveEvent.getId()) != null)
                                                    mPVMap.get(liveEvent.getId()).get().getAnchor().setVoice("opened");
                                            } else if (liveEvent.getNickName().equals("1")) {
                                                anchor.setVoice("muted");
                                                if (mPVMap.get(liveEvent.getId()) != null)
                                                    mPVMap.get(liveEvent.getId()).get().getAnchor().setVoice("muted");
                                            }
                                        }
                                        // Non-big anchors must have a tile in mPVMap here.
                                        mPVMap.get(liveEvent.getId()).get().reSettle();
                                        break;
                                    }
                                }
                                break;
                            case "106":// 自我静音操作
                                for (Anchor anchor : mAnchorList) {
                                    if (anchor.getUserId() == liveEvent.getId()) {
                                        // Self-mute is stored as "muteSelf", which confirmMute
                                        // leaves out of the host's mute list. The view is rebuilt,
                                        // and a broadcaster republishes the layout.
                                        anchor.setVoice(liveEvent.getNickName().equals("0") ? "opened" : "muteSelf");
                                        rtcEngine().muteRemoteAudioStream(liveEvent.getId(),
                                                liveEvent.getNickName().equals("0") ? false : true);
                                        break;
                                    }
                                }
                                renderAnchors(mAnchorList);
                                if (mLivingFrag != null)
                                    mLivingFrag.refreshMicrophoneSet();

                                if (isBroadcaster())
                                    doInteract(mAnchorList);
                                break;
                            case "104":// 点击切换主播
                                switchAnchor(liveEvent.getId());
                                break;
                            case "102":// 关闭 连麦
                                // Here the anchor is removed before the engine is reset to role 2,
                                // the reverse of the order used for "108".
                                updateAnchor(liveEvent, false);
                                // 处理被挂断的人为自己
                                if (liveEvent.getId() == UserUtil.getId()) {
                                    rtcEngine().setClientRole(2, null);
                                    worker().getEngineConfig().mClientRole = 2;
                                    rtcEngine().muteLocalAudioStream(true);
                                    rtcEngine().muteLocalVideoStream(true);
                                    worker().preview(false, null, 0);
                                }
                                break;
                            case "PROFILE_DIALOG_QUIT":// 主播退出
                                quitLive("HOST");
                                break;
                            case "TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE":// 群解散回调
                                LogUtils.e("TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE   received!");
                                // A dissolved group shows the end page for the current live, keeps
                                // only the first anchor and hides the offline text.
                                showLiveEndPage(mLiveInfo);
                                clearAnchors();
                                mTvRunaway.setVisibility(View.GONE);
                                break;
                            default:
                                break;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e("Rxbus throwable  caught " + throwable.getMessage());
                        initEvent();
                    }
                });
    }
    //</editor-fold>

    //<editor-fold desc="room property operation">

    /**
     * 当直播结束运行
     */
    public void showLiveEndPage(Live liveInfo) {
        // Returns to portrait and clears the continue flag. A host leaves the channel and stops
        // preview; anyone else leaves with tracking, and guests on the mic also stop preview. That
        // part runs only when a LivingFragment exists.
        liveRoomActivity.setStopScorll(true);
        liveRoomActivity.setIsNeedLandscape(false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        toggleNavigationBar();
        PreferenceUtils.getInstance().setNeedContinueLive(false);
        if (mLivingFrag != null) {
            // 去除连线接听直播后的dialog
            mLivingFrag.dismissAllDialog();
            // 若是房主则离开channel并停止预览，否则离开channel并上报
            if (isHost(String.valueOf(UserUtil.getId()))) {
                worker().leaveChannel(config().mChannel);
                worker().preview(false, null, 0);
            } else {
                // 离开channel，连麦中的用户停止预览
                leaveChannelWithTracking();
                if (isParticipant(UserUtil.getId()))
                    worker().preview(false, null, 0);
            }
        }

        // 是否后台被关闭账号
        if (isAccountBlocked)
            UserUtil.logout();
        else {
            // The living fragment is detached before the quit fragment is put in the quit
            // container, which is made visible first.
            if (mLivingFrag != null && mLivingFrag.isAdded()) {
                mFragManager
                        .beginTransaction()
                        .detach(mLivingFrag)
                        .commitAllowingStateLoss();
            }

            mQuitContainer.setVisibility(View.VISIBLE);
            mQuitLiveFrag = QuitLiveFragment.newInstance(liveInfo);
            mFragManager
                    .beginTransaction()
                    .replace(R.id.quit_container, mQuitLiveFrag, FRAG_QUITLIVE)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * 当后台帐号被封后帐号被踢回登录界面
     */
    public void quitToLogin() {
        // A visible living fragment handles the exit itself; the flag set here later turns the end
        // page, quitLive or destroyRoom into a logout.
        if (mLivingFrag != null && mLivingFrag.isVisible()) {
            isAccountBlocked = true;
            mLivingFrag.quitByBackOffice();
        } else
            // 直接登出
            UserUtil.logout();
    }

    public void audienceQuit() {
        // Leaves the channel with tracking, then leaves the room messages and the group.
        leaveChannelWithTracking();
        if (LiveRoomActivity.mGroupChatPresenter != null) {
            LiveRoomActivity.mGroupChatPresenter.quitRoomMsg();
            LiveRoomActivity.mGroupChatPresenter.destroy();
        }

        // 退群
        if (mRoomID != null)
            GroupManager.quitGroup(mRoomID);
    }

    /**
     * 设置目标用户的静音状态
     */
    public void muteTarget(int targetId, boolean isMuted) {
        // 主播禁麦或者自我静音
        if (isBroadcaster()) {
            // A broadcaster sends one id/status pair (1 muted, 0 opened), or empty lists when
            // targetId is not an anchor, and mutes either its own or the remote audio. Anyone else
            // mutes their own audio and is marked "muteSelf". Both paths rebuild the view.
            List<Integer> ids = new ArrayList<>();
            List<Integer> status = new ArrayList<>();
            for (Anchor anchor : mAnchorList) {
                if (anchor.getUserId() == targetId) {
                    ids.add(targetId);
                    status.add(isMuted ? 1 : 0);
                    anchor.setVoice(isMuted ? "muted" : "opened");
                    if (targetId == UserUtil.getId())
                        rtcEngine().muteLocalAudioStream(isMuted);
                    else
                        rtcEngine().muteRemoteAudioStream(targetId, isMuted);
                    break;
                }
            }
            LiveRoomActivity.mGroupChatPresenter.hostStopGuestMute(ConvertUtils.convertIntegers(ids), ConvertUtils.convertIntegers(status));
        } else {
            rtcEngine().muteLocalAudioStream(isMuted);
            LiveRoomActivity.mGroupChatPresenter.guestStopMeMute(isMuted ? 1 : 0);
            for (Anchor anchor : mAnchorList) {
                if (anchor.getUserId() == UserUtil.getId()) {
                    anchor.setVoice(isMuted ? "muteSelf" : "opened");
                    break;
                }
            }

            mLivingFrag.profileMuteSelf(isMuted);
        }

        renderAnchors(mAnchorList);
    }

    /**
     * Only "guest" anchors count; "master" and "slave" give false.
     */
    public boolean isParticipant(int targetId) {
        boolean isPt = false;
        for (Anchor anchor : mAnchorList) {
            if (anchor.getUserId() == targetId &&
                    anchor.getUserType().equals("guest")) {
                isPt = true;
                break;
            }
        }

        return isPt;
    }

    /**
     * Returns the empty string when targetId is not an anchor.
     */
    public String getVoiceStatus(int targetId) {
        String voiceStatus = "";
        for (Anchor anchor : mAnchorList) {
            if (anchor.getUserId() == targetId) {
                voiceStatus = anchor.getVoice();
                break;
            }
        }

        return voiceStatus;
    }

    //</editor-fold>

    private void destroyRoom() {
        // On success: leave the channel, stop preview and clear the continue flag. A result that
        // is not a success is sent through onError, which keeps only the first anchor, then logs
        // out on error code 20001 or shows the end page otherwise. A blocked account then posts
        // the dissolve event, and its showLiveEndPage logs out.
        RetrofitManager.getInstance().destroy(mRoomID, PreferenceUtils.getInstance().getToken(), new Subscriber<HttpResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e("关闭直播失败！");
                // 退麦处理
                clearAnchors();
                if (e instanceof ApiException && ((ApiException) e).getErrorCode() == 20001) {
                    if (!TextUtils.isEmpty(e.getMessage()))
                        ToastUtils.toast(e.getMessage());

                    UserUtil.logout();
                } else {
                    showLiveEndPage(mLiveInfo);
                }
            }

            @Override
            public void onNext(HttpResult httpResult) {
                if (httpResult.isSuccess()) {
                    LogUtils.d("关闭直播成功！");
                    /*
                    退出channel.
                     */
                    worker().leaveChannel(config().mChannel);
                    worker().preview(false, null, 0);
                    PreferenceUtils.getInstance().setNeedContinueLive(false);
                } else {
                    onError(new ApiException(httpResult.getMessage(), httpResult.getError_code()));
                }

                // 是否后台被关闭账号
                if (isAccountBlocked)
                    RxBus.getDefault().post(new LiveEvent(0, "", "", "TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE"));
            }
        });
    }

    @Override
    public void onJoinChannelSuccess(String channel, final int uid, int elapsed) {
        // The channel and uid go into the shared engine config, which leaveChannelWithTracking and
        // showLiveEndPage read later. The window flag is set through the activity's UI thread.
        worker().getEngineConfig().mUid = uid;
        worker().getEngineConfig().mChannel = channel;
        mRoomID = channel;
        LogUtils.e("onJoinChannelSuccess" + uid);
        // 进入channel后，设置screen常亮
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });
    }

    @Override
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {

    }

    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
        // When changeRoom set leaveCb, this callback finishes the room switch: tear down, then
        // initialise with the saved bundle. The flag is reset first so that the next leave just
        // clears keep-screen-on.
        LogUtils.d(worker().getId() + "onLeaveChannel");

        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 判断是否在退出channel之后需要重新进入，若需要则重新调用
                if (leaveCb) {
                    leaveCb = false;
                    deInitUIandEvent();
                    initUIandEvent(roomBundle);
                } else {
                    // 离开channel释放常亮
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }

                LogUtils.d("clearFlags");
            }
        });
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        // Do nothing at the moment
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        // 房主掉线时显示离线提示
        if (uid == Integer.parseInt(mLiveInfo.getHost()) && reason == 1)
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showBlur(true, true);
                }
            });
    }

    @Override
    public void onUserMuteAudio(int uid, boolean muted) {
        // Do nothing at the moment
    }

    @Override
    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
        // Do nothing at the moment
    }

    @Override
    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
        LogUtils.e("onFirstRemoteVideoFrame");
    }

    @Override
    public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {
        LogUtils.e("onFirstRemoteVideoDecoded +" + uid);
        // 本方法无法保证顺序性，在回调方法中尽量声明最小逻辑单元
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 直播详情未返回时只记录连接状态；未在麦上列表中的用户强制加入
                if (mLiveInfo == null) {
                    mConnectStatus.put(uid, true);
                    LogUtils.e("onFirstRemoteVideoDecoded在detail前到达，记录mConnectStatus  + " + uid);
                } else {
                    // An uid that is not in the list is added through a "109" event, which appends
                    // it and rebuilds the view, so a surface and tile exist before
                    // doRenderRemoteUi.
                    if (!mAnchorList.isEmpty() && !mAnchorList.contains(new Anchor(uid))) {
                        updateAnchor(new LiveEvent(uid, "", "", "109"), true);
                        LogUtils.e("force  add anchor");
                        doRenderRemoteUi(uid);
                    } else {
                        LogUtils.e("正常onFirstRemoteVideoDecoded");
                        doRenderRemoteUi(uid);
                    }
                }
            }
        });
    }

    @Override
    public void onCameraReady() {

    }

    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {
        // Do nothing at the moment
    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        // Do nothing at the moment
    }

    @Override
    public void onConnectionInterrupted() {
        // Do nothing at the moment
    }

    @Override
    public void onVideoStopped() {
        // Do nothing at the moment
    }

    @Override
    public void onConnectionLost() {

    }

    @Override
    public void onError(int err) {
        LogUtils.e("" + err);
    }

    /**
     * 当channel开启动态密钥模式时，该方法被触发
     */
    @Override
    public void onRequestChannelKey() {
        // 重新获取channel key续期
        LogUtils.e("onRequestChannelKey  renewed");
        // Fetched the same way as for joining; the key is renewed only when the request succeeds.
        requestChannelKey(new Action1<String>() {
            @Override
            public void call(String key) {
                rtcEngine().renewChannelKey(key);
            }
        });
    }

    @Override
    public void quitLive(String type) {
        // "HOST" closes the room through destroyRoom, which runs asynchronously. The three viewer
        // types leave the room messages and the channel, then either log out or finish. Any other
        // type does nothing.
        switch (type) {
            case "HOST":
                destroyRoom();
                break;
            case "AUDIENCE":
            case "BLACK":
            case "PARTICIPATING":
                LiveRoomActivity.mGroupChatPresenter.quitRoomMsg();
                leaveChannelWithTracking();
                // 后台封禁账号时直接登出，否则结束页面
                if (isAccountBlocked)
                    UserUtil.logout();
                else
                    finish();
                break;
        }
    }

    @Override
    public void flipCamera() {
        worker().switchCamera();
    }

    @Override
    public void joinChannel() {
        // The join waits for the key request, but local audio and video are unmuted right away.
        joinChanelByKey();
        rtcEngine().muteLocalAudioStream(false);
        rtcEngine().muteLocalVideoStream(false);
    }

    @Override
    public void doMute() {
        // Enters the mute-selection mode. The big screen shows its current voice state; with
        // exactly one participant the single toggle is used, otherwise every tile enters its mute
        // action.
        if (mLivingFrag != null)
            mLivingFrag.showBigMute(true, mAnchorList.get(0).getVoice());

        if (getParticipantCount() == 1) {
            if (mLivingFrag != null)
                mLivingFrag.showSingleMute(true, mAnchorList.get(1).getVoice());
        } else {
            mLivingFrag.showSingleMute(false, "");
            Iterator<Map.Entry<Integer, SoftReference<ParticipantView>>> it = mPVMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Integer, SoftReference<ParticipantView>> entry = it.next();
                SoftReference<ParticipantView> srPv = entry.getValue();
                srPv.get().doMuteAction(true);
            }
        }
    }

    @Override
    public void cancelMute() {
        // Leaves the selection mode without changing any anchor's voice state.
        if (mLivingFrag != null)
            mLivingFrag.showBigMute(false, mAnchorList.get(0).getVoice());

        Iterator<Map.Entry<Integer, SoftReference<ParticipantView>>> it = mPVMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, SoftReference<ParticipantView>> entry = it.next();
            SoftReference<ParticipantView> srPv = entry.getValue();
            srPv.get().cancelMuteAction();
        }
    }

    @Override
    public void confirmMute(boolean isBigChecked) {
        // set bigscreen data
        if (isBigChecked) {
            // A checked big screen becomes "muted" unless it is "muteSelf"; unchecked sets it to
            // "opened", even over "muteSelf".
            if (!mAnchorList.get(0).getVoice().equals("muteSelf"))
                mAnchorList.get(0).setVoice("muted");
        } else {
            mAnchorList.get(0).setVoice("opened");
        }

        // set everymic data
        Iterator<Map.Entry<Integer, SoftReference<ParticipantView>>> it = mPVMap.entrySet().iterator();
        // Each tile's chosen voice is copied onto the anchor with the same id in mAnchorList.
        while (it.hasNext()) {
            Map.Entry<Integer, SoftReference<ParticipantView>> entry = it.next();
            SoftReference<ParticipantView> srPv = entry.getValue();
            srPv.get().doMuteAction(false);
            for (Anchor anchor : mAnchorList) {
                if (srPv.get().getAnchor().getUserId() == anchor.getUserId()) {
                    anchor.setVoice(srPv.get().getAnchor().getVoice());
                    break;
                }
            }
        }

        // do master and guest mute status
        List<Integer> ids = new ArrayList<>();
        List<Integer> status = new ArrayList<>();

        // Example: master "opened" and guest "muteSelf" give ids [master] and status [0], while
        // the engine still mutes the guest. Local and remote audio follow "opened" for every
        // anchor.
        for (Anchor anchor : mAnchorList) {
            if (!anchor.getVoice().equals("muteSelf")) {
                ids.add(anchor.getUserId());
                status.add(anchor.getVoice().equals("opened") ? 0 : 1);
            }

            if (anchor.getUserId() == UserUtil.getId())
                rtcEngine().muteLocalAudioStream(!(anchor.getVoice().equals("opened")));
            else
                rtcEngine().muteRemoteAudioStream(anchor.getUserId(), !(anchor.getVoice().equals("opened")));
        }

        LiveRoomActivity.mGroupChatPresenter.hostStopGuestMute(ConvertUtils.convertIntegers(ids),
                ConvertUtils.convertIntegers(status));

        //  广播同步服务器
        doInteract(mAnchorList);
    }

    @Override
    public void muteSingle(boolean isChecked) {
        // Only applies to a single participant, the anchor at index 1.
        if (getParticipantCount() == 1)
            mPVMap.get(mAnchorList.get(1).getUserId()).get().setMute(isChecked);
    }

    @Override
    public void muteSelf(boolean isMuted) {
        // The same steps as the non-broadcaster branch of muteTarget, without the profile update.
        rtcEngine().muteLocalAudioStream(isMuted);
        LiveRoomActivity.mGroupChatPresenter.guestStopMeMute(isMuted ? 1 : 0);
        for (Anchor anchor : mAnchorList) {
            if (anchor.getUserId() == UserUtil.getId()) {
                anchor.setVoice(isMuted ? "muteSelf" : "opened");
                break;
            }
        }

        renderAnchors(mAnchorList);
    }

    @Override
    public void onStartBroadcasting(String title, String coverUri, String location, DataSkillItem topics) {
        // The cover path is turned into a File for the upload; the response goes through
        // mOnNextListener to showLivingFragment.
        this.coverUri = coverUri;
        mStartBroadSubscriber = new ProgressSubscriber<>(liveRoomActivity, mOnNextListener);
        File cover = new File(coverUri);
        RetrofitManager.getInstance().createLive(PreferenceUtils.getInstance().getToken(), title,
                location, topics, cover, mStartBroadSubscriber);
    }

    @Override
    public void closePreSetting() {
        worker().preview(false, null, 0);
        finish();
    }

    @Override
    public void onSwitchCamera() {
        worker().switchCamera();
    }

    @Override
    public void onStartLesson(String title, File cover, String location, DataSkillItem topics, int lessonId) {
        // Same create flow as onStartBroadcasting, with a lesson id and a ready-made cover file.
        mStartBroadSubscriber = new ProgressSubscriber<>(liveRoomActivity, mOnNextListener);
        RetrofitManager.getInstance().createLive(PreferenceUtils.getInstance().getToken(), title,
                location, topics, cover, lessonId, mStartBroadSubscriber);
    }

    public String getRoomId() {
        return mRoomID;
    }

    String coverUri;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only acts while the pre-setting fragment can be found by its tag. Request 259 restarts
        // the preview on the surface stored under mUId before forwarding the result, and 263 is
        // only forwarded.
        Fragment preSettingFrag = mFragManager.findFragmentByTag(FRAG_PRESETTING);

        if (requestCode == 259 && preSettingFrag != null) {
            worker().preview(true, mSurfaceMap.get(mUId).get(), mUId);
            preSettingFrag.onActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == 263 && preSettingFrag != null)
            preSettingFrag.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Read by onLeaveChannel to decide whether a channel leave is part of a room switch.
     */
    boolean leaveCb;

    public void changeRoom(boolean isQuit, Bundle room) {
        // Switching room is done in two steps: leave now, and let onLeaveChannel tear down and
        // initialise with the bundle saved here. Without isQuit, the new room is initialised
        // directly.
        leaveCb = isQuit;
        if (isQuit) {
            LiveRoomActivity.mGroupChatPresenter.quitRoomMsg();
            leaveChannelWithTracking();
            roomBundle = room;
        } else {
            initUIandEvent(room);
        }
    }


    public ArrayList<Anchor> getAnchorList() {
        // Returns a new list of every anchor except the current user.
        ArrayList<Anchor> list = new ArrayList<>();
        for (Anchor anchor : mAnchorList) {
            if (anchor.getUserId() != UserUtil.getId())
                list.add(anchor);
        }
        return list;
    }

    public void leaveChannelWithTracking() {
        // The channel comes from the shared engine config. uuid_room is null for broadcasters and
        // the host, who were never join-tracked.
        worker().leaveChannel(config().mChannel);
        NetUtil.trackQuitRoom(mRoomID, uuid_room);
    }

    Bundle roomBundle;
    //</editor-fold>

    public void back() {
        // Forwards the back press to each of the three fragments that is visible.
        if (mLivingFrag != null && mLivingFrag.isVisible())
            mLivingFrag.onCloseClicked();
        if (mPreSettingFrag != null && mPreSettingFrag.isVisible())
            mPreSettingFrag.onCloseClicked();
        if (mQuitLiveFrag != null && mQuitLiveFrag.isVisible())
            mQuitLiveFrag.onCloseClicked();
    }

    /**
     * worker()为创建RtcEngine的线程,rtcEngine()为RtcEngine的实例
     * config()为配置信息,event()为通道信息
     */
    //<editor-fold desc="global Engine getter">
    public final WorkerThread worker() {
        // Every engine accessor goes through the application's single WorkerThread, which requires
        // the app context to be an App.
        return ((App) AppContextUtil.getInstance()).getWorkerThread();
    }

    public RtcEngine rtcEngine() {
        return ((App) AppContextUtil.getInstance()).getWorkerThread().getRtcEngine();
    }

    protected final EngineConfig config() {
        return ((App) AppContextUtil.getInstance()).getWorkerThread().getEngineConfig();
    }

    protected final VRtcEngineEventHandler event() {
        return ((App) AppContextUtil.getInstance()).getWorkerThread().getEventHandler();
    }

    /**
     * These helpers forward to the activity, so they need the activity passed to the constructor.
     */
    private void runOnUiThread(Runnable runnable) {
        liveRoomActivity.runOnUiThread(runnable);
    }

    private Window getWindow() {
        return liveRoomActivity.getWindow();
    }

    private void setRequestedOrientation(int orientation) {
        liveRoomActivity.setRequestedOrientation(orientation);
    }

    private void finish() {
        liveRoomActivity.finish();
    }

    private Context getApplicationContext() {
        return AppContextUtil.getInstance();
    }
    //</editor-fold>

}
