/*
 * Drives the overlay shown over a live broadcast. It builds a two-page pager whose second page
 * holds the room controls, chat list, watcher strip, gift lanes and praise hearts, and adapts them
 * to the user's role (host when the role argument is 1), the lesson role and landscape mode. Most
 * runtime changes arrive through callBus, which switches on a LiveEvent type string to update the
 * connection flags, mute controls, watcher list, gifts and V-ticket count. Actions are reported to
 * the host through OnLiveFragListener, and group-chat actions go through the activity's static
 * presenter. RxJava subscriptions and a Handler carry the timed work, and onDestroyView and
 * onDestroy release them.
 */
package com.live.vipabc.module.live;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.live.vipabc.R;
import com.live.vipabc.base.BaseActivity;
import com.live.vipabc.base.BaseAdapter;
import com.live.vipabc.base.BaseFragment;
import com.live.vipabc.entity.Audience;
import com.live.vipabc.entity.Audiences;
import com.live.vipabc.entity.ForbiddenResult;
import com.live.vipabc.entity.Gift;
import com.live.vipabc.entity.Live;
import com.live.vipabc.entity.Relationship;
import com.live.vipabc.entity.VRankResult;
import com.live.vipabc.global.Global;
import com.live.vipabc.module.ShareDialog;
import com.live.vipabc.module.common.GiftDialog;
import com.live.vipabc.module.common.VLiveDialog;
import com.live.vipabc.module.course.data.EvaluateLessonBody;
import com.live.vipabc.module.course.ui.EvaluateDlg;
import com.live.vipabc.module.live.data.OffsetEvent;
import com.live.vipabc.module.live.presenter.GroupChatPresenter;
import com.live.vipabc.module.live.ui.LiveGroupChatView;
import com.live.vipabc.module.live.ui.LiveRoomInputActivity;
import com.live.vipabc.module.live.ui.ProfileFragment;
import com.live.vipabc.module.live.ui.ScrollLayout;
import com.live.vipabc.module.message.ui.MsgDialog;
import com.live.vipabc.module.user.adapter.VPagerAdapter;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.module.user.ui.BindPhoneActivity;
import com.live.vipabc.module.user.ui.FansRankActivity;
import com.live.vipabc.network.Api;
import com.live.vipabc.network.HttpResult;
import com.live.vipabc.network.LinkReqestList;
import com.live.vipabc.network.RetrofitManager;
import com.live.vipabc.network.SilentSubscriber;
import com.live.vipabc.network.SubscriberOnNextListener;
import com.live.vipabc.rxbus.RxBus;
import com.live.vipabc.rxbus.event.LiveEvent;
import com.live.vipabc.rxbus.event.MainEvent;
import com.live.vipabc.utils.DeviceUtils;
import com.live.vipabc.utils.GiftUtils;
import com.live.vipabc.utils.LoadImageUtil;
import com.live.vipabc.utils.LogUtils;
import com.live.vipabc.utils.PreferenceUtils;
import com.live.vipabc.utils.TimeUtils;
import com.live.vipabc.utils.ToastUtils;
import com.live.vipabc.utils.ZipUtils;
import com.live.vipabc.widget.LiveRecyclerView;
import com.live.vipabc.widget.live.ColoredSnackbar;
import com.live.vipabc.widget.live.GiftSender;
import com.live.vipabc.widget.live.NoScrollViewPager;
import com.live.vipabc.widget.live.PeriscopeLayout;
import com.live.vipabc.widget.live.SenderInfo;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LivingFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String LIVE_INFO = "live_info";
    private static final String ROLE_TYPE = "role_type";
    private static final String SHOULD_CD = "should_count_down";
    private static final String LESSON_ROLE ="lesson_role";

    @BindView(R.id.whole)
    RelativeLayout mWhole;
    @BindView(R.id.vp_container)
    NoScrollViewPager mVpContainer;
    @BindView(R.id.iv_quit)
    ImageView mQuit;
    @BindView(R.id.host_id)
    TextView mTvHostId;
    @BindView(R.id.date)
    TextView mTvDate;
    @BindView(R.id.cb_mute_sticky)
    CheckBox mCbMuteStick;
    @BindView(R.id.single_view)
    View mSingleView;
    /**
     * Host activity, cast in onCreate; participant lists, voice status, orientation and whether
     * the room is full are all queried from it rather than stored here.
     */
    LiveRoomActivity liveRoomActivity;
    @BindView(R.id.water_mark)
    LinearLayout mWaterMark;
    /**
     * Watermark position, recorded once after its first layout pass in initBaseInfo.
     */
    private float originalX;
    private float originalY;
    @BindView(R.id.tag)
    TextView mTag;
    @BindView(R.id.count_down_number)
    TextView mCountDownNumber;
    @BindView(R.id.count_down_area)
    RelativeLayout mCountDownArea;

    /**
     * Pages for mVpContainer: an empty placeholder View at index 0 and mLiveContent at index 1,
     * both added in initVP.
     */
    private List<View> mVPagers = new ArrayList<>();
    private OnLiveFragListener mOnLiveListener;
    private ProfileFragment mProfileFragment;
    private ConnectFragment mConnectFragment;
    /**
     * Role code from the arguments; isBroadcaster treats 1 as the host and every other value as a
     * viewer.
     */
    private int mRoleType;
    /**
     * When true, the host sees the five-second countdown before joining the channel; otherwise the
     * countdown area is hidden at once.
     */
    private boolean mShouldCD;
    private Live mLiveInfo;
    /**
     * Lesson role string that initClick uses to hide the connect button or turn off invitations.
     * It is overwritten from the arguments, so it becomes null when that key is absent, and
     * initClick checks for that.
     */
    private String mLessonRole = "not_lesson";
    /**
     * Passed to InviteConnectActivity when the host taps connect; set to false for the
     * lesson_teacher role.
     */
    private boolean invitable = true;

    VPagerAdapter<View> mVpAdapter;
    /**
     * Backing list shared with mWatcherAdapter; every change to it here is followed by
     * notifyDataSetChanged.
     */
    private List<Audience> mAudiences = new ArrayList<>();
    private WatcherAdapter mWatcherAdapter;

    /**
     * The views below are looked up inside the inflated mLiveContent page rather than bound by
     * annotation, so they stay null until initVP and its init steps have run.
     */
    RelativeLayout mLiveContent;
    ImageView mHostAvatar;
    TextView mBtnFollow;
    TextView mLiveTitle;
    RecyclerView mRcvWatcher;
    TextView mWatcherCount;
    ImageView mParticipantAvatar;
    TextView mParticipantName;
    ImageView mBtnTalk;
    ImageView mBtnTalkLandscape;
    CheckBox mBtnSwitch;
    ImageView mBtnMessage;
    ImageView mBtnConnect;
    ImageView mBtnVoice;
    ImageView mBtnFlip;
    ImageView mBtnShare;
    ImageView mBtnGift;
    ImageView mBtnEvaluate;
    PeriscopeLayout mPraiseLayout;
    LinearLayout mFunctionArea;
    TextView mVTicket;
    GiftSender mGiftSender1;
    GiftSender mGiftSender2;
    ImageView mGiftGif;
    LinearLayout mBtnVT;
    LiveRecyclerView listView;
    ScrollLayout scrollGroup;
    RelativeLayout mHostArea;
    View mParticipantArea;
    RelativeLayout mRlMicrophoneSet;

    TextView mMicroCancel;
    TextView mMicroConfirm;

    /**
     * mCbMute is driven by showBigMute(boolean, String) and the mute_confirm click; mCbMuteSingle
     * by showSingleMute and the single_view click.
     */
    CheckBox mCbMute;
    CheckBox mCbMuteSingle;

    /**
     * Connection flags for a viewer: waiting after a link request, ready, and participating on
     * camera. showConnectFrag picks its dialog from them in that order of precedence, and callBus
     * and checkSwitch update them.
     */
    private boolean isParticipating = false;
    private boolean isReady = false;
    private boolean isWaiting = false;
    GiftDialog mGiftDialog = null;
    ShareDialog mShareDialog = null;
    /**
     * Set by showSingleMute when the status is muteSelf; while it is set, the single_view click
     * shows a toast instead of toggling the checkbox.
     */
    private boolean hasNoRightUnMute = false; //被禁言不能打开麦克风
    /**
     * The viewer's own mute state, as last toggled by showVoiceSet or set by profileMuteSelf;
     * showFunction(false) resets it.
     */
    private boolean isMuted;
    /**
     * screenHeight is read in afterCreate and feeds windowChangeHeight. There, offSetY is the
     * current chat scroll, firstOffSetY the scroll applied on the first keyboard opening, and
     * lastLocationY the talk button's y at that time; all three return to 0 when the keyboard
     * closes.
     */
    private int screenHeight;
    private int offSetY;
    private int firstOffSetY;
    private int lastLocationY;

    public void setOnLiveListener(OnLiveFragListener onLiveListener) {
        mOnLiveListener = onLiveListener;
    }

    public LivingFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The activity is cast before anything else because afterCreate and most handlers
        // dereference liveRoomActivity; a host that is not a LiveRoomActivity fails here with
        // ClassCastException.
        liveRoomActivity = (LiveRoomActivity) getActivity();
        if (getArguments() != null) {
            mLiveInfo = getArguments().getParcelable(LIVE_INFO);
            mRoleType = getArguments().getInt(ROLE_TYPE);
            mShouldCD = getArguments().getBoolean(SHOULD_CD);
            mLessonRole = getArguments().getString(LESSON_ROLE);
        }
        // After the base onCreate, every OffsetEvent posted on RxBus is forwarded to
        // windowChangeHeight. The subscription is kept in rxSubHeight and released in
        // onDestroyView.
        super.onCreate(savedInstanceState);

        // 窗口变化
        rxSubHeight = RxBus.getDefault()
                .toObservable(OffsetEvent.class).subscribe(new Action1<OffsetEvent>() {
                    @Override
                    public void call(OffsetEvent offsetEvent) {
                        windowChangeHeight(offsetEvent.height, offsetEvent.isClose);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_living;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // initVP has to come first: it inflates mLiveContent and looks up the buttons and text
        // views that later steps here, such as the gag check and updateVTicket, use.
        initVP();
        // The gift dialog is created here and reused by the btn_gift click; showGift also
        // refreshes its diamond count.
        mGiftDialog = GiftDialog.newInstance(mLiveInfo.getRoomId());
        if (isBroadcaster(mRoleType)) {
            if (mShouldCD) {
                countDownFive();
            } else {
                mCountDownArea.setVisibility(View.GONE);
            }

            // Only the host starts the heartbeat timer.
            getHeartBeat();

        } else {
            mCountDownArea.setVisibility(View.GONE);
            // Viewers check on entry whether they are already gagged in this room, so the talk
            // buttons start in the state that the 121 and 122 events maintain later.
            RetrofitManager.getInstance().isGaged(UserUtil.getToken(), String.valueOf(UserUtil.getId()), mLiveInfo.getRoomId(), new SilentSubscriber<>(
                    new SubscriberOnNextListener<ForbiddenResult>() {
                        @Override
                        public void onNext(ForbiddenResult forbiddenResult) {
                            LogUtils.e("forbiddenResult = " + forbiddenResult);
                            // A gagged viewer starts with both talk buttons disabled.
                            if (forbiddenResult != null && forbiddenResult.isForbidden()) {
                                mBtnTalk.setEnabled(false);
                                mBtnTalkLandscape.setEnabled(false);
                            }
                        }
                    }));
        }
        // Returning true consumes every touch on the countdown overlay, so the controls underneath
        // cannot be used while it is shown.
        mCountDownArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Any String posted on RxBus switches the message button to the bg_live_message_point
        // icon; clicking btn_message restores the plain icon. This subscription is released in
        // onDestroy.
        mSpyImSub = RxBus.getDefault()
                .toObservable(String.class)
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String msg) {
                        mBtnMessage.setImageResource(R.drawable.bg_live_message_point);
                    }
                });
        // An invited user goes on camera right away unless the room is already full, in which case
        // only a toast is shown.
        if (liveRoomActivity.isInvited()) {
            if (liveRoomActivity.isFull()) {
                ToastUtils.toast(R.string.participant_has_full);
            } else {
                LiveRoomActivity.mGroupChatPresenter.guestOnCamera();
            }
        }
        // Loads the V-ticket count once without broadcasting it; later refreshes scheduled from
        // showGift pass true.
        updateVTicket(false);
        screenHeight = DeviceUtils.getScreenHeight(getContext());
    }


    /**
     * Type-1 gifts also play a GIF through startFrameAnim. The sender banner goes to a lane whose
     * contains reports this SenderInfo; otherwise it goes to the lane with the shorter list, and
     * ties go to mGiftSender1. For example, list sizes 2 and 2 pick lane 1, and sizes 3 and 1 pick
     * lane 2.
     */
    public void showGiftView(SenderInfo senderInfo) {
        if (senderInfo.gift.getGiftType() == 1) {
            startFrameAnim(senderInfo);
        }
        if (mGiftSender1.contains(senderInfo)) {
            mGiftSender1.sendGift(senderInfo);
        } else if (mGiftSender2.contains(senderInfo)) {
            mGiftSender2.sendGift(senderInfo);
        } else {
            int length1 = mGiftSender1.getListSize();
            int length2 = mGiftSender2.getListSize();
            if (length1 <= length2) {
                mGiftSender1.sendGift(senderInfo);
            } else {
                mGiftSender2.sendGift(senderInfo);
            }
        }
    }

    /**
     * GIFs waiting while another one is on screen; playOverAction takes them one at a time.
     */
    Queue<Gift> gifQueue = new LinkedList<>();

    /**
     * While a GIF is showing, a new one is queued only if it is a single send, is not the gift
     * currently playing and is not already queued; otherwise it is dropped. With nothing showing,
     * it plays at once.
     */
    public synchronized void startFrameAnim(SenderInfo senderInfo) {
        Gift gift = senderInfo.gift;
        int sendNum = senderInfo.sendNum;
        if (mGiftGif.isShown()) {
            if (sendNum > 1) {
                return;
            }
            if (mCurrentGift != null && mCurrentGift.getId().equals(gift.getId())) {
                return;
            }
            if (gifQueue.size() > 0 && gifQueue.contains(gift)) {
                return;
            }
            gifQueue.offer(gift);
        } else {
            playGif(gift);
        }
    }

    /**
     * The gift whose GIF was last started; startFrameAnim compares new gifts with it by id.
     */
    Gift mCurrentGift;

    public void playGif(Gift gift) {
        mCurrentGift = gift;
        mGiftGif.setVisibility(View.VISIBLE);
        // GIFs are read from the local gif download folder as folderName.gif. A missing file ends
        // this item at once, which moves on to the next queued gift or hides the view.
        String aPath = ZipUtils.getDownloadPath("gif") + File.separator + gift.getFolderName() + ".gif";
        final File file = new File(aPath);
        if (!file.exists()) {
            playOverAction();
            return;
        }
        LoadImageUtil.loadGif(liveRoomActivity, file, mGiftGif, new RequestListener<File, GlideDrawable>() {

            @Override
            public boolean onException(Exception e, File file, Target<GlideDrawable> target, boolean isFirstResource) {
                // A load failure is handled the same way as the end of playback.
                LogUtils.e("LoadGif Error");
                playOverAction();
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, File model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                // Play time is the sum of the frame delays; for example, three frames of 100 ms
                // post PLAY_OVER after 300 ms. The cast requires Glide to have decoded the file as
                // an animated GIF.
                GifDrawable gifDrawable = (GifDrawable) resource;
                GifDecoder decoder = gifDrawable.getDecoder();
                int duration = 0;
                for (int i = 0; i < gifDrawable.getFrameCount(); i++) {
                    duration += decoder.getDelay(i);
                }
                handler.sendEmptyMessageDelayed(PLAY_OVER, duration);
                // Returning false lets Glide put the drawable into mGiftGif itself.
                return false;
            }
        });
    }

    /**
     * Runs when a GIF finishes or cannot load. It plays the next queued gift, or, when the queue
     * is empty, posts HIDE_ANIM to clear the view.
     */
    public void playOverAction() {
        if (gifQueue.size() > 0) {
            Gift gift = gifQueue.poll();
            playGif(gift);
        } else {
            handler.obtainMessage(HIDE_ANIM).sendToTarget();
        }
    }

    public void stopFrameAnim() {
        mGiftGif.setImageDrawable(null);
        mGiftGif.setVisibility(View.GONE);
    }

    /**
     * Handler message codes: PLAY_OVER advances the GIF queue, and HIDE_ANIM clears the GIF view.
     */
    public static final int PLAY_OVER = 0x101;
    public static final int HIDE_ANIM = 0x102;

    /**
     * Bound to the looper of the thread that constructs the fragment. It runs the GIF messages and
     * the delayed V-ticket refresh from showGift, and onDestroyView clears all of them.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PLAY_OVER:
                    playOverAction();
                    break;
                case HIDE_ANIM:
                    stopFrameAnim();
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        // Stops pending work that touches views before they go away: the V-rank request, the gift
        // lane messages, queued GIF and V-ticket callbacks, and the OffsetEvent subscription.
        BaseActivity.freeSubscriber(mVRankSubscriber);
        mGiftSender1.removeMessages();
        mGiftSender2.removeMessages();
        handler.removeCallbacksAndMessages(null);
        BaseActivity.freeSubscriber(rxSubHeight);
        super.onDestroyView();
    }

    /**
     * Closes the gift and share dialogs if they are showing. The gift dialog is dismissed allowing
     * state loss, so this also works after the activity state is saved.
     */
    public void dismissAllDialog() {
        if (mGiftDialog != null && mGiftDialog.isVisible()) {
            mGiftDialog.dismissAllowingStateLoss();
        }
        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }
    }

    /**
     * 键盘弹出时把聊天列表上移到输入框之上，键盘收起时移回原位
     */
    public void windowChangeHeight(int height, boolean isClose) {
        // location starts as the talk button's screen position. In landscape it is replaced by a
        // fixed point 13 dp above the screen bottom, raised by one participant-view height when
        // the chat list is offset.
        int[] location = new int[2];
        mBtnTalk.getLocationOnScreen(location);
        if (isNeedLandscape()) {
            location[1] = screenHeight - DeviceUtils.dip2px(13);
            if (isNeedOffsetCommList()) {
                location[1] -= getPartViewHeight();
            }
        }
        // 键盘关闭
        if (isClose) {
            // Closing undoes the whole scroll in one step and zeroes the stored offsets, so the
            // next opening counts as a first one.
            scrollGroup.smoothScrollBy(0, -offSetY, 600);
            offSetY = firstOffSetY = lastLocationY = 0;
            if (isNeedLandscape()) {
                adjustFuncsPosition();
            }

        } else {
            lastLocationY = location[1];
            // 计算聊天列表要移动距离
            offSetY = (-screenHeight + height + location[1]);

            // 如果界面已经处于 某位置时，则不要重复计算偏移
            boolean isFirstOpen = firstOffSetY == 0;
            // Example: a 1920 px screen, an 800 px keyboard and the talk button at y 1800 give
            // offSetY 680; the first opening stores 680 and scrolls by it.
            if (isFirstOpen) {
                firstOffSetY = offSetY;
            }

            // A repeat event with the same offset changes nothing. A different offset, for example
            // the keyboard growing to 900 px (offset 780), scrolls back by the stored 680 and
            // resets everything instead of moving to the new position.
            if (offSetY == firstOffSetY) {
                if (isFirstOpen) {
                    scrollGroup.smoothScrollBy(0, offSetY, 600);
                }
            } else {
                scrollGroup.smoothScrollBy(0, -firstOffSetY, 600);
                offSetY = firstOffSetY = lastLocationY = 0;
            }

        }

    }

    @Override
    public void onDestroy() {
        // A viewer still waiting for a link cancels the request when the fragment is destroyed.
        if (isWaiting) {
            LiveRoomActivity.mGroupChatPresenter.cancelRequestLink();
        }

        if (mCountDownSubscriber != null && mCountDownSubscriber != null) {
            // Releases the subscriptions that outlive the view: the countdown, the heartbeat, the
            // message-icon listener and the link-request query.
            mCountDownSubscriber.unsubscribe();
        }

        if (heartSubscription != null && !heartSubscription.isUnsubscribed()) {
            heartSubscription.unsubscribe();
        }

        if (mSpyImSub != null && !mSpyImSub.isUnsubscribed()) {
            mSpyImSub.unsubscribe();
        }

        if (mLinkSubscriber != null && !mLinkSubscriber.isUnsubscribed()) {
            mLinkSubscriber.unsubscribe();
        }
        super.onDestroy();
    }

    /*
     * 定义观众和主播
     */
    private boolean isBroadcaster(int cRole) {
        // Role 1 is the host; any other role value is handled as a viewer.
        return cRole == 1;
    }

    /**
     * 获取心跳连接
     */
    Subscription heartSubscription;
    private Subscription rxSubHeight;
    Subscription mSpyImSub;

    private void getHeartBeat() {
        // The null check stops repeat calls from starting a second timer.
        if (heartSubscription == null) {
            // The period is the configured keepAliveInterval in seconds, falling back to 15 s when
            // the config is absent or zero. interval first emits one full period after
            // subscribing, so the first heartbeat is not immediate.
            heartSubscription = Observable.interval(Global.sConfigContent != null && Global.sConfigContent.keepAliveInterval != 0 ?
                    Global.sConfigContent.keepAliveInterval : 15, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            // Each tick sends one heartbeat for this room. A failure shows a long
                            // bad-network snackbar if the root view is still bound; the outer
                            // timer keeps ticking.
                            RetrofitManager.getInstance().getHeartBeat(PreferenceUtils.getInstance().getToken(), mLiveInfo.getRoomId()
                            ).subscribe(new Action1() {
                                @Override
                                public void call(Object o) {
                                    LogUtils.i("Observable.interval ====  ");
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    if (mWhole != null) {
                                        ColoredSnackbar.alert(Snackbar.make(mWhole, R.string.bad_network, Snackbar.LENGTH_LONG)).show();
                                    }
                                    LogUtils.e("Observable.interval ====  throwable ");
                                }
                            });


                        }
                    });
        }
    }

    /**
     * Packs the role, room info, countdown flag and lesson role into the arguments that onCreate
     * reads back.
     */
    public static LivingFragment newInstance(int type, Live live, boolean shouldCountDown,String lessonRole) {

        LivingFragment fragment = new LivingFragment();
        Bundle args = new Bundle();
        args.putInt(ROLE_TYPE, type);
        args.putParcelable(LIVE_INFO, live);
        args.putBoolean(SHOULD_CD, shouldCountDown);
        args.putString(LESSON_ROLE,lessonRole);
        fragment.setArguments(args);
        return fragment;
    }

    private void initVP() {
        // Inflated without a parent because it is added below as a page of mVpContainer.
        mLiveContent = (RelativeLayout) LayoutInflater.from(liveRoomActivity).inflate(R.layout.layout_live_content, null);
        mCbMute = (CheckBox) mLiveContent.findViewById(R.id.cb_mute);
        mCbMuteSingle = (CheckBox) mLiveContent.findViewById(R.id.cb_mute_single);
        // The host's user id is parsed from the live info as an int. When the host's voice status
        // is anything but opened, the sticky mute indicator is shown.
        if (!getVoiceStatus(Integer.parseInt(mLiveInfo.getHost())).equals("opened")) {
            showBigMute(true);
        }
        // Page 0 is an empty View, and the pager starts on page 1, the live content.
        mVPagers.add(new View(liveRoomActivity));
        mVPagers.add(mLiveContent);

        mVpAdapter = new VPagerAdapter<>(mVPagers);
        mVpContainer.setAdapter(mVpAdapter);
        mVpContainer.setCurrentItem(1);
        // initLiveContent has to follow the inflation above, because its steps look up their views
        // inside mLiveContent.
        initLiveContent();
    }

    private void initLiveContent() {
        // Order matters: initBaseInfo assigns mHostAvatar and mBtnFollow, and initClick then
        // registers click listeners on them.
        initBaseInfo();
        initWatcher();
        initClick();
    }

    private void initBaseInfo() {
        LogUtils.object(mLiveInfo);
        mTvHostId.setText(mLiveInfo.getHost());
        mTvDate.setText(TimeUtils.getFormatYMD(mLiveInfo.getCreateTime()));
        // The watermark position is captured after the first layout, when getX and getY are valid.
        // The listener removes itself so this happens once, and the null check covers a layout
        // pass after unbind.
        mWaterMark.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mWaterMark != null) {
                    originalX = mWaterMark.getX();
                    originalY = mWaterMark.getY();
                    mWaterMark.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        mLiveTitle = (TextView) mLiveContent.findViewById(R.id.live_title);
        mHostAvatar = (ImageView) mLiveContent.findViewById(R.id.host_avatar);
        mBtnFollow = (TextView) mLiveContent.findViewById(R.id.btn_follow);
        mWatcherCount = (TextView) mLiveContent.findViewById(R.id.watcher_count);
        mVTicket = (TextView) mLiveContent.findViewById(R.id.tv_vt_count);
        mParticipantName = (TextView) mLiveContent.findViewById(R.id.tv_participant_name);
        // The participant avatar is looked up only in landscape; showParticipantTag checks it for
        // null.
        if (isNeedLandscape()) {
            mParticipantAvatar = (ImageView) mLiveContent.findViewById(R.id.parti_avatar);
        }

        LoadImageUtil.loadCircleImage(liveRoomActivity, mLiveInfo.getHost(), mHostAvatar);

        mLiveTitle.setText(mLiveInfo.getTitle());
        mLiveTitle.setSelected(true);
        // Course rooms show the online count; other rooms show the scNum value.
        if (mLiveInfo.getCourseId() > 0) {
            mWatcherCount.setText(mLiveInfo.getOnlineNum() + "");
        } else {
            mWatcherCount.setText(mLiveInfo.getScNum() + "");
        }

        // Only the second topic is shown, and only when there are at least two.
        if (mLiveInfo.getTopics() != null && mLiveInfo.getTopics().size() > 1) {
            mTag.setText(mLiveInfo.getTopics().get(1));
        }

        // The host gets no follow button. A viewer's follow button hides when the relationship
        // says Y, and it stays visible if the request fails, since onError does nothing.
        if (isBroadcaster(mRoleType)) {
            mBtnFollow.setVisibility(View.GONE);
        } else {
            RetrofitManager.getInstance().getRelationShip(UserUtil.getToken(), mLiveInfo.getHost(), new Subscriber<Relationship>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Relationship relationship) {
                    LogUtils.object(relationship);
                    if (relationship.getIsAttended().equals("Y")) {
                        mBtnFollow.setVisibility(View.GONE);
                    }
                }
            });
        }
    }


    private void initWatcher() {
        // Watchers scroll horizontally in a single row.
        mRcvWatcher = (RecyclerView) mLiveContent.findViewById(R.id.rcv_watcher);
        LinearLayoutManager layoutManager = new LinearLayoutManager(liveRoomActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRcvWatcher.setLayoutManager(layoutManager);

        mWatcherAdapter = new WatcherAdapter(liveRoomActivity, mAudiences, isNeedLandscape());
        mRcvWatcher.setAdapter(mWatcherAdapter);
        mWatcherAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A click on position 20 in landscape or position 10 in portrait opens nothing;
                // any other index opens a profile only when it lies inside mAudiences.
                if (isNeedLandscape()) {
                    if (position == 20) {
                        return;
                    }
                    if (position >= 0 && position < mAudiences.size()) {
                        showProfile(mAudiences.get(position).getUserId());
                    }
                } else {
                    if (position == 10) {
                        return;
                    }
                    if (position >= 0 && position < mAudiences.size()) {
                        showProfile(mAudiences.get(position).getUserId());
                    }
                }

            }
        });
        // Loads the current audience once and appends it. A viewer then posts a type-10 LiveEvent
        // for themselves, the type that callBus passes to updateWatcher as a join.
        RetrofitManager.getInstance().getCurrentAudience(PreferenceUtils.getInstance().getToken(),
                mLiveInfo.getRoomId(), new Subscriber<Audiences>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(e.getMessage());
                    }

                    @Override
                    public void onNext(Audiences audiences) {
                        LogUtils.object(audiences.getAudiences());
                        mAudiences.addAll(audiences.getAudiences());
                        mWatcherAdapter.notifyDataSetChanged();
                        if (!isBroadcaster(mRoleType))
                            RxBus.getDefault().post(new LiveEvent(UserUtil.getId(), UserUtil.getNickName(), Api.USERS_PATH + UserUtil.getId() + "/avatars.png", "10"));
                    }
                });
    }

    /**
     * Removing an equal entry before the insert stops a re-joining user from appearing twice and
     * moves them to the front. A leave removes them. Both cases rely on Audience.equals.
     */
    private void updateWatcher(LiveEvent liveEvent, boolean isJoin) {
        Audience targetAudience = new Audience(liveEvent.getId(), liveEvent.getNickName(), liveEvent.getAvatar());
        if (isJoin) {
            if (mAudiences.contains(targetAudience)) {
                mAudiences.remove(targetAudience);
            }
            mAudiences.add(0, targetAudience);
        } else {
            if (mAudiences.contains(targetAudience)) {
                mAudiences.remove(targetAudience);
            }

        }
        mWatcherAdapter.notifyDataSetChanged();
    }

    private void initClick() {
        mFunctionArea = (LinearLayout) mLiveContent.findViewById(R.id.bottom_layout);
        mBtnTalk = (ImageView) mLiveContent.findViewById(R.id.btn_talk);
        mBtnTalkLandscape = (ImageView) mLiveContent.findViewById(R.id.btn_talk_landscape);
        mBtnSwitch = (CheckBox) mLiveContent.findViewById(R.id.btn_switch);
        mBtnMessage = (ImageView) mLiveContent.findViewById(R.id.btn_message);
        mBtnConnect = (ImageView) mLiveContent.findViewById(R.id.btn_connect);
        mBtnVoice = (ImageView) mLiveContent.findViewById(R.id.btn_voice);
        mBtnFlip = (ImageView) mLiveContent.findViewById(R.id.btn_flip);
        mBtnShare = (ImageView) mLiveContent.findViewById(R.id.btn_share);
        mBtnGift = (ImageView) mLiveContent.findViewById(R.id.btn_gift);
        mBtnEvaluate = (ImageView) mLiveContent.findViewById(R.id.btn_evluate);
        mPraiseLayout = (PeriscopeLayout) mLiveContent.findViewById(R.id.periscope);
        mGiftGif = (ImageView) mLiveContent.findViewById(R.id.gift_gif);
        mGiftSender1 = (GiftSender) mLiveContent.findViewById(R.id.gift_send_layout1);
        mGiftSender2 = (GiftSender) mLiveContent.findViewById(R.id.gift_send_layout2);
        listView = (LiveRecyclerView) mLiveContent.findViewById(R.id.comm_list);
        scrollGroup = (ScrollLayout) mLiveContent.findViewById(R.id.comm_wrap);

        // In portrait the chat list is anchored above the bottom button row; in landscape its
        // place comes from the bottom margin set in adjustFuncsPosition.
        if (!isNeedLandscape()){
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scrollGroup.getLayoutParams();
            params.addRule(RelativeLayout.ABOVE,R.id.bottom_layout);
        }

        mHostArea = (RelativeLayout) mLiveContent.findViewById(R.id.host_area);
        // The host gets voice and flip but not evaluate or gift. Viewers start without voice and
        // flip, which showFunction reveals once they are on camera.
        if (isBroadcaster(mRoleType)) {
            mBtnEvaluate.setVisibility(View.GONE);
            mBtnGift.setVisibility(View.GONE);
        } else {
            mBtnVoice.setVisibility(View.GONE);
            mBtnFlip.setVisibility(View.GONE);
        }
        mBtnVT = (LinearLayout) mLiveContent.findViewById(R.id.btn_vt);
        mParticipantArea = mLiveContent.findViewById(R.id.participant_area);
        // Landscape hides the single-view tap area and swaps in the landscape talk button.
        if (liveRoomActivity.isNeedLandscape()) {
            mSingleView.setVisibility(View.GONE);
            mBtnTalk.setVisibility(View.GONE);
            mBtnTalkLandscape.setVisibility(View.VISIBLE);
        }

        setPraiseAction();

        mBtnTalk.setOnClickListener(this);
        mBtnTalkLandscape.setOnClickListener(this);
        mBtnVoice.setOnClickListener(this);
        mBtnFlip.setOnClickListener(this);
        mBtnMessage.setOnClickListener(this);
        mBtnConnect.setOnClickListener(this);
        mBtnGift.setOnClickListener(this);
        mSingleView.setOnClickListener(this);
        mBtnShare.setOnClickListener(this);
        mBtnVT.setOnClickListener(this);
        mHostAvatar.setOnClickListener(this);
        mParticipantArea.setOnClickListener(this);
        mHostArea.setOnClickListener(this);
        mBtnFollow.setOnClickListener(this);
        mBtnEvaluate.setOnClickListener(this);
        // A room that is already rated keeps the evaluate button disabled.
        if (mLiveInfo != null && mLiveInfo.isRated()) {
            mBtnEvaluate.setEnabled(false);
        }

        if (LiveRoomActivity.mGroupChatPresenter != null) {
            // Attaches listView to the shared presenter as its chat view; skipped when no
            // presenter exists.
            LiveRoomActivity.mGroupChatPresenter.setLiveGroupChatView(new LiveGroupChatView(liveRoomActivity, LiveRoomActivity.mGroupChatPresenter, listView));
        }
        mRlMicrophoneSet = (RelativeLayout) mLiveContent.findViewById(R.id.rl_microphone_set);
        mMicroCancel = (TextView) mLiveContent.findViewById(R.id.mute_cancel);
        mMicroConfirm = (TextView) mLiveContent.findViewById(R.id.mute_confirm);
        mMicroCancel.setOnClickListener(this);
        mMicroConfirm.setOnClickListener(this);
        // Toggling the single-view checkbox reports the new mute state straight to the listener.
        mCbMuteSingle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mOnLiveListener.muteSingle(isChecked);
            }
        });
        // The microphone panel consumes all touches, so the content behind it cannot be tapped.
        mRlMicrophoneSet.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // checkSwitch runs before the switch listener is attached, so its setChecked(false) does
        // not trigger switchParticipant during setup.
        checkSwitch();
        mBtnSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switchParticipant(isChecked);
            }

        });

        // The teacher keeps the connect button but cannot invite, since invitable becomes false.
        // The audience, vipuser and superuser roles lose the connect button, and participant and
        // not_lesson keep the defaults.
        if (mLessonRole != null) {
            switch (mLessonRole) {
                case "lesson_participant":
                    break;
                case "lesson_teacher":
                    invitable = false;
                    break;
                case "lesson_audience":
                    mBtnConnect.setVisibility(View.GONE);
                    break;
                case "not_lesson":
                    break;
                case "lesson_vipuser":
                    mBtnConnect.setVisibility(View.GONE);
                    break;
                case "lesson_superuser":
                    mBtnConnect.setVisibility(View.GONE);
                    break;
            }
        }
    }
    /**
     * True until the first praise is sent. It is passed to the presenter with each praise, so only
     * the first call carries true.
     */
    boolean needSendPraise = true;
    public void setPraiseAction(){
        // A tap anywhere on the content page sends a praise heart.
        mLiveContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendPraise();
            }
        });
    }

    public void sendPraise() {
        // Adds a heart locally, then reports the current number of hearts in the layout together
        // with the user and the room.
        mPraiseLayout.addHeart();
        LiveRoomActivity.mGroupChatPresenter.sendPraise(mPraiseLayout.getChildCount(), UserUtil.getId() + "", mLiveInfo.getRoomId(), needSendPraise);
        needSendPraise = false;
    }

    public void onCloseClicked() {
        // Simulates a tap on the quit icon, so the action goes through the same click binding and
        // the onBKClick confirmation flow.
        mQuit.callOnClick();
    }

    public void refreshMicrophoneSet() {
        // Re-runs showVoiceSet only while the microphone panel is open.
        if (mRlMicrophoneSet.getVisibility() == View.VISIBLE) {
            showVoiceSet();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.single_view:
                // With the microphone panel open, a tap on the single view toggles the single mute
                // box unless the user may not unmute. With exactly one participant in portrait, it
                // hands the tap to the activity's single-anchor control. Otherwise it sends a
                // praise.
                if (mRlMicrophoneSet.getVisibility() == View.VISIBLE) {
                    if (!hasNoRightUnMute) {
                        if (mCbMuteSingle.isChecked()) {
                            mCbMuteSingle.setChecked(false);
                        } else {
                            mCbMuteSingle.setChecked(true);
                        }
                    } else {
                        ToastUtils.toast(R.string.no_right_to_unmute);
                    }

                } else if (liveRoomActivity.getParticipantCount() == 1 && liveRoomActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    onSingleAnchorClicked();
                } else {
                    sendPraise();
                }
                break;
            case R.id.host_avatar:
            case R.id.host_area:
                // The host id comes from the live info as a string and has to parse as an int.
                showProfile(Integer.parseInt(mLiveInfo.getHost()));
                break;
            case R.id.btn_talk:// 点击聊天入口
                Bundle bundle = new Bundle();
                bundle.putString("roomId", mLiveInfo.getRoomId());
                LiveRoomInputActivity.nav2me(liveRoomActivity, bundle);

                break;
            case R.id.btn_talk_landscape:// 点击聊天入口
                Bundle mBundle = new Bundle();
                mBundle.putString("roomId", mLiveInfo.getRoomId());
                LiveRoomInputActivity.nav2me(liveRoomActivity, mBundle);
                break;
            case R.id.btn_voice:
                showVoiceSet();
                break;
            case R.id.btn_flip:
                mOnLiveListener.flipCamera();
                break;
            case R.id.btn_message:
                mBtnMessage.setImageResource(R.drawable.bg_live_message);
                MsgDialog.show(liveRoomActivity);
                break;
            // The host opens the invite screen with the room id, whether inviting is allowed and
            // the current anchors. A viewer gets the connection dialog that matches their link
            // state.
            case R.id.btn_connect:
                if (isBroadcaster(mRoleType)) {
                    Bundle b = new Bundle();
                    b.putString("roomId",mLiveInfo.getRoomId());
                    b.putBoolean("invitable",invitable);
                    b.putParcelableArrayList("mConnectedUsers",liveRoomActivity.getAnchorList());
                    liveRoomActivity.openActivity(InviteConnectActivity.class,b);
                } else {
                    showConnectFrag();
                }
                break;
            case R.id.btn_gift:
                // The visibility check stops a second show of the same dialog instance.
                if (mGiftDialog != null && !mGiftDialog.isVisible()) {
                    mGiftDialog.show(getFragmentManager(), "GIFT_DIALOG");
                }
                break;

            case R.id.btn_share:
                // A fresh share dialog is built on each click; the last one is kept so that
                // dismissAllDialog can close it.
                mShareDialog = new ShareDialog(liveRoomActivity);
                mShareDialog.initLiveShare(mLiveInfo.getHostNickName(), mLiveInfo.getCoverUrl(), mLiveInfo.getRoomId(), mLiveInfo.getHost());
                VLiveDialog.show(mShareDialog);
                break;
            case R.id.btn_evluate:
                showEvalute();
                break;
            case R.id.btn_follow:
                // On success the follow button hides and the profile is refreshed; failures are
                // left to SilentSubscriber.
                RetrofitManager.getInstance().followUser(UserUtil.getToken(), mLiveInfo.getHost(), new SilentSubscriber<>(
                        new SubscriberOnNextListener() {
                            @Override
                            public void onNext(Object httpResult) {
                                mBtnFollow.setVisibility(View.GONE);
                                BaseActivity.refreshProfile();
                            }
                        })
                );
                break;
            case R.id.btn_vt:
                FansRankActivity.nav2me(liveRoomActivity, mLiveInfo.getHost());
                break;
            case R.id.participant_area:
                // The participant id is stored as this view's tag by showParticipantTag, and the
                // cast needs that tag to be an Integer.
                showProfile((int) mParticipantArea.getTag());
                break;
            case R.id.mute_cancel:
                // Cancel and confirm both close the microphone panel and restore the quit icon.
                mQuit.setVisibility(View.VISIBLE);
                mRlMicrophoneSet.setVisibility(View.GONE);
                mOnLiveListener.cancelMute();
                break;
            case R.id.mute_confirm:
                mQuit.setVisibility(View.VISIBLE);
                mRlMicrophoneSet.setVisibility(View.GONE);
                mOnLiveListener.confirmMute(mCbMute.isChecked());
                // After confirming, the panel checkbox is disabled and hidden, and its state
                // carries over to the sticky mute indicator, which is shown only when muted.
                mCbMute.setEnabled(false);
                mCbMute.setVisibility(View.GONE);
                if (mCbMute.isChecked()) {
                    mCbMuteStick.setChecked(true);
                    mCbMuteStick.setVisibility(View.VISIBLE);
                } else {
                    mCbMuteStick.setChecked(false);
                    mCbMuteStick.setVisibility(View.GONE);
                }
                break;
        }
    }

    // 主播视角仅一路视频时,全屏控制
    private void onSingleAnchorClicked() {
        liveRoomActivity.onSingleAnchorClicked();
    }

    public String getCoverUrl() {
        return mLiveInfo.getCoverUrl();
    }

    public String getShareOwner() {
        return mLiveInfo.getHostNickName();
    }

    public String getRoomId() {
        return mLiveInfo.getRoomId();
    }

    public void showVoiceSet() {
        // For the host, this opens the microphone panel and hides the quit icon until cancel or
        // confirm. For a connected viewer, it flips isMuted, passing the new value to muteSelf
        // first, and swaps the voice icon to match.
        if (isBroadcaster(mRoleType)) {
            mQuit.setVisibility(View.INVISIBLE);
            mRlMicrophoneSet.setVisibility(View.VISIBLE);
            mOnLiveListener.doMute();
        } else {  //connect to other anchor
            mOnLiveListener.muteSelf(!isMuted);
            isMuted = !isMuted;
            if (isMuted) {
                mBtnVoice.setImageResource(R.drawable.bg_live_voice_muted);
            } else {
                mBtnVoice.setImageResource(R.drawable.bg_live_voice);
            }
        }
    }

    public void showEvalute() {
        // Does nothing once the room is rated. After a successful submit the room is marked rated
        // and the button disabled; an error leaves the button available for another try.
        if (!mLiveInfo.isRated()) {
            EvaluateDlg.showLiveEvalute(liveRoomActivity, mLiveInfo.getHost(), mLiveInfo.getHostNickName(), new Action0() {
                @Override
                public void call() {
                    // Content and star count are read back through EvaluateDlg's static accessors
                    // when its confirm action runs.
                    EvaluateLessonBody body = new EvaluateLessonBody();
                    body.content = EvaluateDlg.getContent();
                    body.rating = EvaluateDlg.getStarNum();
                    body.roomId = mLiveInfo.getRoomId();
                    RetrofitManager.getInstance().evaluteLiveRoom(UserUtil.getToken(), body, new Subscriber<HttpResult>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(HttpResult httpResult) {
                            if (httpResult != null && httpResult.isSuccess()) {
                                mLiveInfo.setRated(true);
                                mBtnEvaluate.setEnabled(false);
                            }
                        }
                    });
                }
            });
        }
    }

    public void profileMuteSelf(boolean mute) {
        // Applies a mute state decided elsewhere, keeping isMuted and the icon in step without
        // calling the listener.
        isMuted = mute;
        if (isMuted) {
            mBtnVoice.setImageResource(R.drawable.bg_live_voice_muted);
        } else {
            mBtnVoice.setImageResource(R.drawable.bg_live_voice);
        }
    }

    public void showBigMute(boolean show, String status) {
        // status is a voice status such as opened or muteSelf, and any value other than opened
        // counts as muted. show true exposes the editable panel checkbox and hides the sticky
        // indicator. show false does the reverse and shows the sticky indicator only when muted.
        if (show) {
            mCbMuteStick.setVisibility(View.GONE);
            mCbMute.setEnabled(true);
            mCbMute.setVisibility(View.VISIBLE);
            // 主播端在被禁言的情况  如果主播点击解禁 给出提示 不能取消
            if (status.equals("muteSelf")) {
                mCbMute.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.toast(R.string.no_right_to_unmute);
                        mCbMute.setChecked(true);
                    }
                });
            } else {
                mCbMute.setOnClickListener(null);
            }
            mCbMute.setChecked(status.equals("opened") ? false : true);
        } else {
            mCbMute.setEnabled(false);
            mCbMute.setChecked(status.equals("opened") ? false : true);
            mCbMute.setVisibility(View.GONE);
            if (!status.equals("opened")) {
                mCbMuteStick.setChecked(true);
                mCbMuteStick.setVisibility(View.VISIBLE);
            } else {
                mCbMuteStick.setChecked(false);
                mCbMuteStick.setVisibility(View.GONE);
            }
        }
    }

    public void showBigMute(boolean show) {
        // Touches only the sticky indicator; the null check lets callers use it while that view is
        // not bound.
        if (mCbMuteStick != null) {
            if (show) {
                mCbMuteStick.setVisibility(View.VISIBLE);
                mCbMuteStick.setChecked(true);
            } else {
                mCbMuteStick.setVisibility(View.GONE);
            }
        }
    }

    public void showSingleMute(boolean show, String status) {
        // While shown, hasNoRightUnMute is true only for muteSelf, so both the single_view click
        // and the checkbox's own click show a toast and keep the box checked. Hiding clears the
        // flag.
        if (mCbMuteSingle != null) {
            if (show) {
                mCbMuteSingle.setVisibility(View.VISIBLE);
                mCbMuteSingle.setChecked(status.equals("opened") ? false : true);
                if (status.equals("muteSelf")) {
                    hasNoRightUnMute = true;
                    mCbMuteSingle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtils.toast(R.string.no_right_to_unmute);
                            mCbMuteSingle.setChecked(true);
                        }
                    });
                } else {
                    hasNoRightUnMute = false;
                    mCbMuteSingle.setOnClickListener(null);
                }
            } else {
                hasNoRightUnMute = false;
                mCbMuteSingle.setChecked(status.equals("opened") ? false : true);
                mCbMuteSingle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Built lazily by showJoinNowDialog and reused on later invitations.
     */
    Dialog mJoinDialog = null;

    public void showJoinNowDialog(String roomId) {
        // Invitations for other rooms are ignored.
        if (roomId.equals(getRoomId())) {
            if (mJoinDialog == null) {
                mJoinDialog = getJoinNowDialog();
            }
            VLiveDialog.show(mJoinDialog);
        }
    }


    public Dialog getJoinNowDialog() {
        String title = getString(R.string.msg_tit_invite);
        String content = getString(R.string.host_invite_connect_join_now);

        String leftBtn = getString(R.string.cancel);
        String rightBtn = getString(R.string.agree);

        final Dialog dialog = VLiveDialog.getDialog(liveRoomActivity, R.layout.dialog_standard, false);
        ((TextView) dialog.findViewById(R.id.dlg_title)).setText(title);
        TextView tvc = (TextView) dialog.findViewById(R.id.dlg_content);
        tvc.setVisibility(View.VISIBLE);
        tvc.setText(content);
        TextView left = (TextView) dialog.findViewById(R.id.dlg_left);
        TextView right = (TextView) dialog.findViewById(R.id.dlg_right);
        left.setText(leftBtn);
        right.setText(rightBtn);

        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // check phone
                if (liveRoomActivity.isFull()) {
                    // Agree re-checks whether the room is full at tap time. Without a bound phone,
                    // the bind-phone screen opens and the dialog stays up, so the user can agree
                    // again afterwards.
                    ToastUtils.toast(R.string.participant_has_full);
                    dialog.dismiss();
                } else if (!TextUtils.isEmpty(UserUtil.getPhone())) {
                    LiveRoomActivity.mGroupChatPresenter.guestOnCamera();
                    dialog.dismiss();
                } else {
                    liveRoomActivity.openActivity(BindPhoneActivity.class);
                }

            }
        });
        dialog.getWindow().setGravity(Gravity.CENTER);
        return dialog;
    }

    public void applyConnect() {
        // isWaiting is set before showConnectFrag, so the dialog opens in its waiting state unless
        // the user is already participating or ready.
        LiveRoomActivity.mGroupChatPresenter.requestLink();
        isWaiting = true;
        showConnectFrag();
    }

    public void showConnectFrag() {
        // The dialog type is chosen in precedence order: participating, ready, waiting, room full,
        // connect if a phone is bound, and otherwise the bind-phone prompt. A new fragment is
        // created on every call.
        if (isParticipating) {
            mConnectFragment = ConnectFragment.newInstance(ConnectFragment.TYPE_DISCONNECT, mLiveInfo.getHost());
        } else if (isReady) {
            mConnectFragment = ConnectFragment.newInstance(ConnectFragment.TYPE_READY, mLiveInfo.getHost());
        } else if (isWaiting) {
            mConnectFragment = ConnectFragment.newInstance(ConnectFragment.TYPE_WAITING, mLiveInfo.getHost());
        } else if (isFull()) {
            mConnectFragment = ConnectFragment.newInstance(ConnectFragment.TYPE_FULL, mLiveInfo.getHost());
        } else if (!TextUtils.isEmpty(UserUtil.getPhone())) {
            mConnectFragment = ConnectFragment.newInstance(ConnectFragment.TYPE_CONNECT, mLiveInfo.getHost());
        } else {
            mConnectFragment = ConnectFragment.newInstance(ConnectFragment.TYPE_BIND, mLiveInfo.getHost());
        }
        mConnectFragment.show(getFragmentManager(), "CONNECT_FRAG");

    }

    private boolean isFull() {
        return liveRoomActivity.isFull();
    }

    @OnClick(R.id.iv_quit)
    public void onBKClick(View view) {
        switch (view.getId()) {
            case R.id.iv_quit:
                showConfirmQuit(mRoleType);
                break;
        }
    }

    public void quitByBackOffice() {
        // Gives the same role outcomes as showConfirmQuit but without asking; a participant drops
        // the link before quitting.
        if (isParticipating) {
            LiveRoomActivity.mGroupChatPresenter.cancelLink();
            if (mOnLiveListener != null) {
                mOnLiveListener.quitLive("PARTICIPATING");
            }
        } else if (isBroadcaster(mRoleType)) {
            if (mOnLiveListener != null) {
                mOnLiveListener.quitLive("HOST");
            }
        } else {
            mOnLiveListener.quitLive("AUDIENCE");
        }
    }

    private void showConfirmQuit(final int roleType) {
        // Participants get a three-choice dialog in which one action only drops the link and
        // another drops it and leaves. The host has to confirm closing, and a plain viewer leaves
        // at once.
        if (isParticipating) {
            VLiveDialog.show3Dialog(liveRoomActivity, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LiveRoomActivity.mGroupChatPresenter.cancelLink();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LiveRoomActivity.mGroupChatPresenter.cancelLink();
                    if (mOnLiveListener != null) {
                        mOnLiveListener.quitLive("PARTICIPATING");
                    }
                }
            }, null);
        } else if (isBroadcaster(roleType)) {
            VLiveDialog.showStandDialog(liveRoomActivity, R.string.close_live, R.string.sure_to_close_live, R.string.confirm, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnLiveListener != null) {
                        mOnLiveListener.quitLive("HOST");
                    }
                }
            });
        } else {
            mOnLiveListener.quitLive("AUDIENCE");
        }
    }

    private Subscriber<Integer> mCountDownSubscriber;

    public void countDownFive() {
        // Shows 5 down to 0 on the overlay, then tells the listener to join the channel and hides
        // the overlay.
        mCountDownSubscriber = new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
                mOnLiveListener.joinChannel();
                mCountDownArea.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e("countDown error occurred");
            }

            @Override
            public void onNext(Integer integer) {
                LogUtils.d(integer + "");
                mCountDownNumber.setText(integer + "");
                mCountDownNumber.startAnimation(AnimationUtils.loadAnimation(liveRoomActivity, R.anim.count_down_number));
            }
        };
        // interval(0, 1 s) emits 0, 1, 2 and so on, starting immediately. limit(6) keeps six
        // ticks, and the map turns them into 5, 4, 3, 2, 1, 0, completing about five seconds after
        // the start. The values are observed on the main thread because the subscriber updates
        // views.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .limit(6)
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long aLong) {
                        return 5 - aLong.intValue();
                    }
                })
                .subscribe(mCountDownSubscriber);
    }


    public void countDownFiveOnCamera() {
        // The same countdown for a viewer going on camera, except that it shows the overlay itself
        // and does not join the channel on completion. It replaces mCountDownSubscriber, which
        // onDestroy unsubscribes.
        mCountDownArea.setVisibility(View.VISIBLE);
        mCountDownSubscriber = new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
                mCountDownArea.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e("countDown error occurred");
            }

            @Override
            public void onNext(Integer integer) {
                LogUtils.d(integer + "");
                mCountDownNumber.setText(integer + "");
                mCountDownNumber.startAnimation(AnimationUtils.loadAnimation(liveRoomActivity, R.anim.count_down_number));
            }
        };
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .limit(6)
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long aLong) {
                        return 5 - aLong.intValue();
                    }
                })
                .subscribe(mCountDownSubscriber);
    }


    /**
     * Callbacks through which the fragment hands media and exit actions to its host. quitLive
     * receives HOST, AUDIENCE, PARTICIPATING or BLACK from this class.
     */
    public interface OnLiveFragListener {
        void flipCamera();

        void muteSelf(boolean muted);

        void muteSingle(boolean muted);

        void quitLive(String where);

        void joinChannel();

        void cancelMute();

        /**
         * Receives the panel checkbox's checked state at confirm time.
         */
        void confirmMute(boolean microNotOpen);

        void doMute();
    }

    /**
     * The latest link-request query, unsubscribed in onDestroy.
     */
    private Subscriber<LinkReqestList> mLinkSubscriber;

    public void showHostLinkStatus(boolean isHave) {
        // A red connect icon while link requests are pending, the plain icon otherwise.
        if (isHave) {
            mBtnConnect.setImageResource(R.drawable.bg_live_connect_red);
            mBtnConnect.clearFocus();
        } else {
            mBtnConnect.setImageResource(R.drawable.bg_live_connect);
            mBtnConnect.clearFocus();
        }
    }


    public void showFunction(boolean can) {
        // Only viewers change here. Going on camera shows voice and flip; leaving hides them and
        // resets the mute state and icon, so the next session starts unmuted.
        if (!isBroadcaster(mRoleType)) {
            if (can) {
                mBtnVoice.setVisibility(View.VISIBLE);
                mBtnVoice.setEnabled(true);
                mBtnFlip.setVisibility(View.VISIBLE);
            } else {
                mBtnVoice.setVisibility(View.GONE);
                isMuted = false;
                mBtnVoice.setImageResource(R.drawable.bg_live_voice);
                mBtnVoice.setEnabled(true);
                mBtnFlip.setVisibility(View.GONE);
            }
        }
    }

    public void checkLinkRequestList() {
        // Only clears the red connect icon, when the server reports no pending requests; a
        // non-empty list leaves the icon unchanged. It runs on each resume and when another user's
        // 107 event arrives.
        mLinkSubscriber = new Subscriber<LinkReqestList>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(LinkReqestList httpResult) {
                if (httpResult.getLinkReqestList() == null || httpResult.getLinkReqestList().size() == 0) {
                    showHostLinkStatus(false);
                }
            }
        };
        RetrofitManager.getInstance().getLinkRequestList(UserUtil.getToken(), mLiveInfo.getRoomId(), mLinkSubscriber);
    }

    public void callBus(LiveEvent liveEvent) {
        // Dispatches on the event type string. Several types compare the event id with the current
        // user to tell the user's own events from other people's.
        switch (liveEvent.getEventType()) {
            case "InviteConnectActivityOK":
                showHostLinkStatus(false);
                break;
            case "103":
                // For a viewer, type 103 stops in this branch and puts a waiting user on camera.
                // For the host it falls through and is handled as type 100.
                if (!isBroadcaster(mRoleType)) {
                    if (isWaiting) {
                        isReady = false;
                        if (mConnectFragment != null && mConnectFragment.isVisible()) {
                            mConnectFragment.dismiss();
                        }
                        LiveRoomActivity.mGroupChatPresenter.guestOnCamera();
                    }
                    break;
                }
                // 主播端继续按 "100" 处理
            case "100":
                // 如果是自己
                if (liveEvent.getId() == UserUtil.getId()) {
                    // An own 100 event marks this user as waiting and stops pager scrolling;
                    // another user's 100 event turns the connect icon red.
                    LogUtils.d("连线红点" + liveEvent.getId() + "    " + UserUtil.getId());
                    isWaiting = true;
                    liveRoomActivity.setStopScorll(true);
                } else {
                    showHostLinkStatus(true);
                }
                break;
            case "109":
                // An own 109 event sets participating, starts the on-camera countdown and shows
                // the camera controls. checkSwitch then runs for every 109 event and recomputes
                // isParticipating from the activity's participant list.
                if (liveEvent.getId() == UserUtil.getId()) {
                    isParticipating = true;
                    countDownFiveOnCamera();
                    showFunction(true);
                    liveRoomActivity.setStopScorll(true);
                }
                checkSwitch();
                break;
            case "107":
                // An own 107 event clears waiting and ready; otherwise the pending request list is
                // checked again.
                if (liveEvent.getId() == UserUtil.getId()) {
                    isWaiting = false;
                    isReady = false;
                    liveRoomActivity.setStopScorll(false);
                } else {
                    checkLinkRequestList();
                }
                break;
            case "108":
                // An own 108 event resets all connection flags and hides the camera controls.
                if (liveEvent.getId() == UserUtil.getId()) {
                    isParticipating = false;
                    isReady = false;
                    isWaiting = false;
                    showFunction(false);
                    liveRoomActivity.setStopScorll(false);
                } else {
                    // 如果是主播端 给出挂断连线提示
                    if (isBroadcaster(mRoleType)) {
                        ToastUtils.toast(String.format(getString(R.string.somebody_end_connect), liveEvent.getNickName()));
                    }
                }
                break;

            case "10":
                LogUtils.d("VLS_JOIN_ROOM");
                // 主播本人进房不加入观众列表
                if (!String.valueOf(liveEvent.getId()).equals(mLiveInfo.getHost())) {
                    updateWatcher(liveEvent, true);
                }
                break;
            case "11":
                updateWatcher(liveEvent, false);
                break;
            // When the group is deleted, any open profile and connection dialogs are closed.
            case "TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE":
                if (mProfileFragment != null && mProfileFragment.isVisible()) {
                    mProfileFragment.dismiss();
                }
                if (mConnectFragment != null && mConnectFragment.isVisible()) {
                    mConnectFragment.dismiss();
                }
                break;
            case "1":
                // Adds a heart for another user's praise, passing the sender's id.
                mPraiseLayout.addHeart(liveEvent.getId());
                break;
            case "105":
                // Only the current user's 105 event matters: a nickName of 0 re-enables the voice
                // button with the unmuted icon, and any other value disables it.
                if (liveEvent.getId() == UserUtil.getId()) {
                    if (liveEvent.getNickName().equals("0")) { //取消静音
                        mBtnVoice.setEnabled(true);
                        mBtnVoice.setImageResource(R.drawable.bg_live_voice);
                    } else {
                        mBtnVoice.setEnabled(false);
                    }
                }
                break;
            case "0":
                showGift(liveEvent.getMessage());
                break;
            case "115":
                // The new V-ticket total is the second &-separated field; for example, 115&1234
                // shows as 1,234 in an English locale. This is the message format that
                // updateVTicket broadcasts.
                String msg = liveEvent.getMessage();
                if (msg.contains("&")) {
                    String[] msgs = msg.split("&");
                    if (msgs.length >= 2) {
                        String vticket = msgs[1];
                        setVTicket(Integer.valueOf(vticket));
                    }
                }
                break;
            case "102":
                // An own 102 event does the same reset as leaving, plus a toast saying the host
                // disconnected the user.
                if (liveEvent.getId() == UserUtil.getId()) {
                    isParticipating = false;
                    isReady = false;
                    isWaiting = false;
                    showFunction(false);
                    liveRoomActivity.setStopScorll(false);
                    ToastUtils.toast(R.string.be_disconnected_by_host);
                }
                break;
            case "HOST_FOLLOW_CHANGED":
                // For viewers, an id of 0 shows the follow button and any other id hides it.
                if (!isBroadcaster(mRoleType)) {
                    if (liveEvent.getId() == 0) {
                        mBtnFollow.setVisibility(View.VISIBLE);
                    } else {
                        mBtnFollow.setVisibility(View.GONE);
                    }
                }
                break;
            case "40":
                // Removes the user from the room and notifies the main screen through RxBus.
                mOnLiveListener.quitLive("BLACK");
                RxBus.getDefault().post(new MainEvent("rx_type_main_kicked"));
                break;
            case "31":
                // The event's nickName field carries the watcher count text.
                updateAudAndTicCount(liveEvent.getNickName(), liveEvent.getAvatar());
                break;
            case "121":
            case "122":
                LogUtils.e("用户被主播禁言或者取消禁言 message = " + liveEvent.getMessage());
                // Fields are split on &: [1] room id, [2] gagged user id, [3] nickname. Shorter
                // messages and messages for another room are ignored.
                if (!TextUtils.isEmpty(liveEvent.getMessage()) && liveEvent.getMessage().contains("&")) {
                    String[] array = liveEvent.getMessage().split("&");
                    if (array.length >= 4) {
                        String gagedRoomId = array[1];
                        String gagedId = array[2];
                        String nickName = array[3];
                        if (!gagedRoomId.equals(mLiveInfo.getRoomId())) {
                            LogUtils.e("禁言房间号不匹配!");
                            return;
                        }
                        // A gag is announced on the public screen, and only the gagged user loses
                        // both talk buttons. An ungag re-enables them and shows a dialog,
                        // again only for that user.
                        if ("121".equals(liveEvent.getEventType())) {
                            //公屏通知
                            LiveRoomActivity.mGroupChatPresenter.gagAction(String.format(getString(R.string.txt_gag_note),
                                    nickName));
                            if (String.valueOf(UserUtil.getId()).equals(gagedId)) {
                                ToastUtils.toast(R.string.no_speak);
                                mBtnTalk.setEnabled(false);
                                mBtnTalkLandscape.setEnabled(false);
                            }
                        } else {

                            if (String.valueOf(UserUtil.getId()).equals(gagedId)) {
                                VLiveDialog.showConfirmDialog(liveRoomActivity, getString(R.string.gag_cancel_notify), getString(R.string.isee));
                                mBtnTalk.setEnabled(true);
                                mBtnTalkLandscape.setEnabled(true);
                            }

                        }
                    }
                }
                break;
            // These types need no handling here.
            case "PROFILE_DIALOG_QUIT":
                break;
            case "106":
                break;
            case "104":
                break;
        }
    }

    public synchronized void showGift(String message) {
        // Synchronized like startFrameAnim. Messages with fewer than 17 &-separated fields, or
        // with an unknown gift id, are ignored; a non-numeric diamond or count field throws
        // NumberFormatException.
        LogUtils.e("showGift msg =====" + message);
        // 以&分隔: [1]钻石数 [2]用户Id [3]礼物Id [5]用户昵称 [7]连击次数
        if (message.contains("&")) {
            String[] msgs = message.split("&");
            if (msgs.length >= 17) {
                int diamond = Integer.valueOf(msgs[1]);
                String userId = msgs[2];
                String giftId = msgs[3];
                String nickName = msgs[5];
                int currentCount = Integer.valueOf(msgs[7]);
                Gift gift = GiftUtils.findGiftById(giftId);
                if (gift == null) {
                    LogUtils.e("gift null");
                    return;
                }

                String giftName = GiftUtils.getLocalGiftName(liveRoomActivity, gift);
                // Only the sender's own client refreshes the diamond balance in the gift dialog.
                if (userId.equalsIgnoreCase("" + UserUtil.getId()) && mGiftDialog != null) {
                    mGiftDialog.refreshDiamond(diamond);
                }
                LogUtils.e("mFragment.showGiftView............");
                // The gift is announced in chat before the banner and the animation start.
                LiveRoomActivity.mGroupChatPresenter.addUserGroupTxt(nickName, giftName);
                showGiftView(new SenderInfo(userId, nickName, gift, currentCount));
                boolean needUpdateVT = false;
                // The V-ticket refresh is throttled to once per updateTime: the first gift, or any
                // gift more than 2000 ms after the last scheduling, qualifies. For example, gifts
                // at 0, 1500 and 2500 ms schedule refreshes for the first and third only.
                needUpdateVT = lastUpdateVTicketTime == 0 ? true : System.currentTimeMillis() - lastUpdateVTicketTime > updateTime;
                // 主播视角获取VT排行榜数据
                if (needUpdateVT && mLiveInfo.getHost().equalsIgnoreCase("" + UserUtil.getId())) {
                    // Only the host schedules the refresh. It runs updateTime later with
                    // broadcasting on, so the total goes to the room as a 115 message.
                    lastUpdateVTicketTime = System.currentTimeMillis();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updateVTicket(true);
                        }
                    }, updateTime);
                }
            }
        }
    }

    /**
     * The latest V-rank request, freed in onDestroyView. updateTime is the throttle in ms, and
     * lastUpdateVTicketTime is the last scheduling time, 0 before any.
     */
    Subscriber<VRankResult> mVRankSubscriber;
    int updateTime = 2000;
    long lastUpdateVTicketTime = 0;

    private void updateVTicket(final boolean needSendIM) {
        mVRankSubscriber = new SilentSubscriber<>(
                new SubscriberOnNextListener<VRankResult>() {
                    @Override
                    public void onNext(VRankResult vRankResult) {
                        if (vRankResult.getMe() != null) {
                            int vNum = vRankResult.getMe().getvNumber();
                            // The displayed count is parsed back by stripping non-digits, so 1,234
                            // becomes 1234. Only a larger server value replaces it, which stops a
                            // late response from lowering the count.
                            int localNum = TextUtils.isEmpty(mVTicket.getText()) ? 0 : Integer.valueOf(mVTicket.getText().toString().replaceAll("[^\\p{Nd}]", ""));

                            if (vNum > localNum) {
                                setVTicket(vNum);
                            }
                            // With needSendIM set, the server value is broadcast as 115&count even
                            // when it did not change the display.
                            if (needSendIM) {
                                String msg = "115&" + String.valueOf(vNum);
                                LiveRoomActivity.mGroupChatPresenter.updateVTicket(msg);
                            }
                        }
                    }
                });
        RetrofitManager.getInstance().getVRankList(UserUtil.getToken(), mLiveInfo.getHost(), mVRankSubscriber);
    }

    public void setVTicket(int vNum) {
        // Formats with the default locale's grouping, which the digit-stripping parse in
        // updateVTicket undoes.
        mVTicket.setText(NumberFormat.getInstance().format(vNum));
    }

    private void updateAudAndTicCount(String watcherCount, String ticketCount) {
        mWatcherCount.setText(watcherCount);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d("checkLinkRequestList");
        // Refreshing on each resume clears a stale red connect icon when no requests remain.
        checkLinkRequestList();
    }

    public void showProfile(int userId) {
        // The profile type depends on the caller's role and the target. The host's own profile, a
        // participant's profile as seen by the host, and a participant's own profile also receive
        // the voice status; the host-side dialogs for other users also get the room id.
        if (isBroadcaster(mRoleType)) { //主播视角主播点击时弹出的对话框处理
            if (userId == UserUtil.getId()) {
                // profile dialog
                // 当前用户麦克风状态，
                mProfileFragment = ProfileFragment.newInstance(ProfileFragment.TYPE_HOST_SELF, userId + "", getVoiceStatus(userId));
            } else {
                //当前用户是否参与
                if (isParticipant(userId)) {
                    mProfileFragment = ProfileFragment.newInstance(ProfileFragment.TYPE_HOST_PARTICIPANT, userId + "", getVoiceStatus(userId));
                    mProfileFragment.setRoomId(mLiveInfo.getRoomId());
                }
                // 未参与
                else {
                    mProfileFragment = ProfileFragment.newInstance(ProfileFragment.TYPE_HOST_AUDIENCE, userId + "");
                    mProfileFragment.setRoomId(mLiveInfo.getRoomId());
                }
            }
        } else { //非主播视角的处理
            if (isParticipant(userId)) {
                if (UserUtil.getId() == userId) {
                    mProfileFragment = ProfileFragment.newInstance(ProfileFragment.TYPE_PARTICIPANT_SELF, userId + "", getVoiceStatus(userId));
                } else {
                    mProfileFragment = ProfileFragment.newInstance(ProfileFragment.TYPE_PARTICIPANT_OTHER, userId + "");
                }
            } else if (UserUtil.getId() == userId) {
                mProfileFragment = ProfileFragment.newInstance(ProfileFragment.TYPE_AUDIENCE_SELF, userId + "");
            } else {
                mProfileFragment = ProfileFragment.newInstance(ProfileFragment.TYPE_AUDIENCE_OTHER, userId + "");
            }
        }

        // A new dialog is created on every call and kept, so that isProfileShowing and the
        // group-deleted event can find it.
        mProfileFragment.show(getFragmentManager(), "PROFILE_FRAG");


    }

    public boolean isProfileShowing() {
        return mProfileFragment != null && mProfileFragment.isVisible();
    }

    public boolean isParticipant(int userId) {
        return liveRoomActivity.isParticipant(userId);
    }


    public String getVoiceStatus(int userId) {
        return liveRoomActivity.getVoiceStatus(userId);
    }

    public void showParticipantTag(final boolean show, final int account) {
        if (mParticipantArea != null) {
            if (show) {
                // The account is stored as the area's tag for the participant_area click. The
                // nickname and avatar are filled in asynchronously from the first returned
                // profile, and an error leaves the old text.
                mParticipantArea.setTag(account);
                mParticipantArea.setVisibility(View.VISIBLE);
                GroupChatPresenter.getUserProfile(account, new TIMValueCallBack<List<TIMUserProfile>>() {
                    @Override
                    public void onError(int i, String s) {
                    }

                    @Override
                    public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                        TIMUserProfile timUserProfile = timUserProfiles.get(0);
                        mParticipantName.setText(timUserProfile.getNickName());
                        if (mParticipantAvatar != null) {
                            LoadImageUtil.loadImgWithNoDiskCache(liveRoomActivity, timUserProfile.getFaceUrl(), mParticipantAvatar);
                        }
                    }
                });

            } else {
                mParticipantArea.setVisibility(View.GONE);
            }
        } else {
            // Until the content page exists, the call is retried every 300 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showParticipantTag(show, account);
                }
            }, 300);

        }
    }


    public boolean isNeedLandscape() {
        return liveRoomActivity.isNeedLandscape();
    }

    public int getParticipantCount() {
        return liveRoomActivity.getParticipantCount();
    }

    public void checkSwitch() {
        // Needs the fragment to be attached; until it is, the check is retried every 300 ms on a
        // new Handler.
        if (isAdded()) {
            adjustFuncsPosition();
            // 横屏模式 且连麦数量大于0时 显示 切换按钮
            if (isNeedLandscape() && getParticipantCount() > 0) {
                // The switch shows only in landscape with at least one participant. Hiding it in
                // landscape also unchecks it, which runs switchParticipant(false) if it was
                // checked.
                mBtnSwitch.setVisibility(View.VISIBLE);
            } else {
                if (isNeedLandscape()) {
                    mBtnSwitch.setChecked(false);
                }
                mBtnSwitch.setVisibility(View.GONE);
            }
            // isParticipating is taken from the activity's participant list here, overriding what
            // callBus set. The voice button then follows the user's voice status: muted disables
            // it, muteSelf only shows the muted icon, and opened enables it.
            isParticipating = isParticipating();
            showFunction(isParticipating);
            if (isParticipating) {
                switch (getVoiceStatus(UserUtil.getId())) {
                    case "muted":
                        LogUtils.e("VOICE_MUTED");
                        mBtnVoice.setImageResource(R.drawable.bg_live_voice_muted);
                        mBtnVoice.setEnabled(false);
                        break;
                    case "muteSelf":
                        LogUtils.e("VOICE_MUTESELF");
                        mBtnVoice.setImageResource(R.drawable.bg_live_voice_muted);
                        break;
                    case "opened":
                        mBtnVoice.setEnabled(true);
                        mBtnVoice.setImageResource(R.drawable.bg_live_voice);
                        break;
                }
            }
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkSwitch();
                }
            }, 300);
        }
    }

    public void adjustFuncsPosition() {
        // The single-view tap area shows only for exactly one participant in portrait.
        if (getParticipantCount() == 1 && !isNeedLandscape()) {
            mSingleView.setVisibility(View.VISIBLE);
        } else {
            mSingleView.setVisibility(View.GONE);
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // Bottom margin of the button row, with 13 dp sides. Portrait adds one participant-view
        // height for 2 to 4 participants and two heights for more than 4; landscape adds one
        // height whenever anyone participates. For example, portrait with 3 participants and 200
        // px views gives 200 px plus 13 dp.
        if (!isNeedLandscape()) {
            if (getParticipantCount() > 1 && getParticipantCount() <= 4) {
                lp.setMargins(DeviceUtils.dip2px(13), 0, DeviceUtils.dip2px(13), (int) getPartViewHeight() + DeviceUtils.dip2px(13));
            } else if (getParticipantCount() > 4) {
                lp.setMargins(DeviceUtils.dip2px(13), 0, DeviceUtils.dip2px(13), (int) getPartViewHeight() * 2 + DeviceUtils.dip2px(13));
            } else {
                lp.setMargins(DeviceUtils.dip2px(13), 0, DeviceUtils.dip2px(13), DeviceUtils.dip2px(13));
            }
        } else {
            if (getParticipantCount() == 0) {
                lp.setMargins(DeviceUtils.dip2px(13), 0, DeviceUtils.dip2px(13), DeviceUtils.dip2px(13));
            } else {
                lp.setMargins(DeviceUtils.dip2px(13), 0, DeviceUtils.dip2px(13), (int) getPartViewHeight() + DeviceUtils.dip2px(13));
            }

        }

        mFunctionArea.setLayoutParams(lp);


        // In landscape the chat list sits 13 dp from the bottom, plus one participant-view height
        // when isNeedOffsetCommList reports that the participant views leave too little room.
        if (isNeedLandscape()) {
            RelativeLayout.LayoutParams commParam = (RelativeLayout.LayoutParams) scrollGroup.getLayoutParams();
            commParam.bottomMargin = (DeviceUtils.dip2px(13) + (isNeedOffsetCommList() ? (int) getPartViewHeight() : 0));
        }
    }

    private boolean isNeedOffsetCommList() {
        // With the switch checked, no offset is needed. Otherwise the chat needs lifting when the
        // width left beside the participant views is under 218 dp; for example, a 1920 px width
        // with four 480 px views leaves 0 px.
        return (mBtnSwitch != null && mBtnSwitch.isChecked()) ? false : (DeviceUtils.getScreenWidth(getContext()) - liveRoomActivity.getPartViewWidth() * getParticipantCount()) < DeviceUtils.dip2px(218.0f);
    }

    public float getPartViewHeight() {
        return liveRoomActivity.getPartViewHeight();
    }

    public boolean isHideChecked() {
        // Reports false until the fragment is attached, because mBtnSwitch may not exist yet.
        return isAdded() ? mBtnSwitch.isChecked() : false;
    }

    public boolean isParticipating() {
        // Asks the activity, so the result reflects its participant list rather than the
        // isParticipating field.
        return liveRoomActivity.isParticipant(UserUtil.getId());
    }

    private void switchParticipant(boolean checked) {
        LogUtils.e(checked + "switchParticipant");
        ObjectAnimator animator = null;
        // Checking slides the button row down by one participant-view height over 300 ms, and
        // unchecking returns it to 0 over 250 ms. The activity switches the participant views at
        // the same time.
        if (checked) {
            animator = ObjectAnimator.ofFloat(mFunctionArea, "translationY", mFunctionArea.getTranslationY(), getPartViewHeight());
            animator.setDuration(300);
            animator.start();

            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (mFunctionArea != null) {
                        mFunctionArea.setTranslationY((float) animation.getAnimatedValue());
                    }
                }
            });

            switchParticipantView(checked);
        } else {
            animator = ObjectAnimator.ofFloat(mFunctionArea, "translationY", mFunctionArea.getTranslationY(), 0);
            animator.setDuration(250);
            animator.start();
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (mFunctionArea != null) {
                        mFunctionArea.setTranslationY((float) animation.getAnimatedValue());
                    }
                }
            });

            switchParticipantView(checked);
        }
        // The end listener is added after start, and it still fires because the animation finishes
        // on a later frame; it then recomputes the layout.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                adjustFuncsPosition();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }


    private void switchParticipantView(boolean show) {
        liveRoomActivity.switchParticipantView(show);
    }
}
