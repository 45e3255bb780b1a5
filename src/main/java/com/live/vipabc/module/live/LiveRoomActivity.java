/*
 * Hosts a live room. The static entry points pack the room, host, role and course into a Bundle,
 * and start() uses the role, the host id, the host's blacklist relationship and, for course lives,
 * the user's subscription to decide between opening this activity with a LESSON_ROLE extra and
 * sending the user to CourseDetailActivity. Once the activity exists, afterCreated() builds a
 * LiveWrapFragment that loads the room from those extras, and most public methods only forward to
 * it. A static scrollList, filled by createScrollList() and shared by all instances, lets the
 * OverScrollView release callback swipe to the previous or next live.
 */
package com.live.vipabc.module.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.live.vipabc.R;
import com.live.vipabc.base.App;
import com.live.vipabc.base.BaseActivity;
import com.live.vipabc.entity.Anchor;
import com.live.vipabc.entity.IHomeItem;
import com.live.vipabc.entity.IsSubscription;
import com.live.vipabc.entity.Live;
import com.live.vipabc.entity.LiveCreateFeedBack;
import com.live.vipabc.entity.Relationship;
import com.live.vipabc.global.Global;
import com.live.vipabc.module.apply.data.DataSkillItem;
import com.live.vipabc.module.course.CourseDetailActivity;
import com.live.vipabc.module.live.presenter.GroupChatPresenter;
import com.live.vipabc.module.live.ui.LiveWrapFragment;
import com.live.vipabc.module.message.ui.MsgDialog;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.network.ProgressSubscriber;
import com.live.vipabc.network.RetrofitManager;
import com.live.vipabc.network.SubscriberOnNextListener;
import com.live.vipabc.utils.DeviceUtils;
import com.live.vipabc.utils.LogUtils;
import com.live.vipabc.utils.PreferenceUtils;
import com.live.vipabc.utils.ToastUtils;
import com.live.vipabc.widget.OverScrollView;
import com.umeng.socialize.UMShareAPI;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class LiveRoomActivity extends BaseActivity {

    /**
     * These are the keys for the intent extras; start() reads several of them, and the whole
     * Bundle is later handed to LiveWrapFragment.changeRoom().
     */
    public static final String COURSE_NAME = "course_name";
    public static final String PIC_COVER = "pic_cover";
    public static final String LESSON_ROLE = "lesson_role";

    /**
     * nav2MeForCreateLesson puts value 1 for the creator of a new live, and 1 makes start() open
     * the room without further checks; every other entry point puts 2.
     */
    public static final String CLIENT_ROLE = "client_role";
    public static final String HOST_ID = "host_id";
    public static final String ROOM_ID = "room_id";
    public static final String COURSE_ID = "course_id";//课程Id
    public static final String IS_CONTINUED = "is_continued";//是否续播
    public static final String JUMP_PRESETTING = "jump_presetting";//是否跳转预设置界面
    public static final String LIVE_CREATE_FEEDBACK = "LIVE_CREATE_FEEDBACK";//创建直播反馈信息
    public static final String TEACHER_NAME = "teacher_name";
    public static final String IS_INVITED = "is_invited";
    public static final String JOIN_TYPE = "join_type";//直播加入类型 从直播列表加入的为 "living_list" 其余加入直播入口都会有其对应字符串
    /**
     * Static, so every instance shares one reference; nothing in this class sets it or clears it.
     */
    public static GroupChatPresenter mGroupChatPresenter;
    /**
     * Package-private rather than private, because the generated binder assigns these fields
     * directly.
     */
    @BindView(R.id.top_root)
    RelativeLayout mRoomContainer;
    @BindView(R.id.changeImv)
    View inChangeView;
    @BindView(R.id.scrollView)
    OverScrollView scrollView;
    /**
     * Created in afterCreated(); until then it is null, and every forwarding method below would
     * throw a NullPointerException.
     */
    LiveWrapFragment wrapFragment;
    /**
     * Null until the first createScrollList() call; getCurrentIndex() treats null as an empty
     * list, so a swipe before then does nothing.
     */
    private static List<Live> scrollList;

    /**
     * Reuses the one list, clearing it first, then keeps only the Live items that are living,
     * whose orientation is not 2 and whose course id is 0, in their original order. For example,
     * [living room A, room B with courseId 5, a non-Live item] leaves just [A]. A null items list
     * throws when the loop starts.
     */
    public static void createScrollList(List<IHomeItem> items) {
        if (scrollList == null) {
            scrollList = new ArrayList<>();
        }
        scrollList.clear();
        for (IHomeItem item : items) {
            if (item instanceof Live) {
                Live live = (Live) item;
                if (live.isLiving() && live.getOrientation() != 2 && live.getCourseId() == 0)
                    scrollList.add(live);
            }
        }
    }

    /**
     * Same as the five-argument form with isInvited set to false.
     */
    public static void navToMe(Context mContext, String hostId, String roomid, String jointype) {
        navToMe(mContext, hostId, roomid, false, jointype);
    }

    /**
     * Does nothing when mContext is a LiveRoomActivity, and casts mContext to an Activity
     * otherwise. If roomid is the room that Global reports as living, the existing activity is
     * brought back with CLEAR_TOP and SINGLE_TOP. Otherwise a new room starts only if there is no
     * living-room activity, or if the user is neither host nor participant there; a host or
     * participant stays put.
     */
    public static void navToMe(Context mContext, String hostId, String roomid, boolean isInvited, String jointype) {
        if (!(mContext instanceof LiveRoomActivity)) {
            if (roomid.equals(Global.getLivingRoomId())) {
                ((BaseActivity) mContext).openActivityWithFlags(LiveRoomActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else {
                LiveRoomActivity activity = Global.getLivingRoomActivity();
                // && binds tighter than ||, so this reads activity == null || (!isHost &&
                // !isParticipant).
                if (activity == null || !activity.isHost(String.valueOf(UserUtil.getId()))
                        && !activity.isParticipant(UserUtil.getId())) {

                    Global.quitLiveRoomAct();

                    Bundle bundle = new Bundle();
                    bundle.putInt(CLIENT_ROLE, 2);
                    bundle.putString(HOST_ID, hostId);
                    bundle.putString(ROOM_ID, roomid);
                    bundle.putBoolean(IS_INVITED, isInvited);
                    bundle.putString(JOIN_TYPE, jointype);
                    start((Activity) mContext, bundle, null);
                }
            }
        }
    }

    /**
     * Asks the server to create a live for the lesson. When the reply reaches onNext, the room
     * opens as client role 1 with JUMP_PRESETTING, the course id and the returned
     * LiveCreateFeedBack. Role 1 makes start() skip the relationship and subscription checks.
     * courseId is final because the anonymous listener captures it.
     */
    public static void nav2MeForCreateLesson(final Activity mContext, String title, String lng_lat, final int courseId, int lessonId, String typeName) {
        RetrofitManager.getInstance().createLive(PreferenceUtils.getInstance().getToken(), title, lng_lat, new DataSkillItem(typeName), null, lessonId, new ProgressSubscriber(mContext, new SubscriberOnNextListener<LiveCreateFeedBack>() {
            @Override
            public void onNext(LiveCreateFeedBack liveCreateFeedBack) {
                LogUtils.e("onNext" + liveCreateFeedBack.getRoomId());
                Bundle bundle = new Bundle();
                bundle.putInt(CLIENT_ROLE, 1);
                bundle.putString(HOST_ID, String.valueOf(UserUtil.getId()));
                bundle.putString(ROOM_ID, liveCreateFeedBack.getRoomId());
                bundle.putBoolean(JUMP_PRESETTING, true);
                bundle.putInt(COURSE_ID, courseId);
                bundle.putParcelable(LIVE_CREATE_FEEDBACK, liveCreateFeedBack);
                start(mContext, bundle, null);

            }
        }));


    }

    /**
     * Joins as client role 2 with join type order_list, so start() runs the blacklist check and,
     * when courseId is above 0, the subscription check as well.
     */
    public static void nav2MeForIntoLive(final Activity mContext, String roomId, int courseId, String teachId, String teachName) {
        Bundle bundle = new Bundle();
        bundle.putString(HOST_ID, teachId);
        bundle.putInt(COURSE_ID, courseId);
        bundle.putString(TEACHER_NAME, teachName);
        bundle.putInt(CLIENT_ROLE, 2);
        bundle.putString(JOIN_TYPE, "order_list");
        bundle.putString(ROOM_ID, roomId);
        start(mContext, bundle, null);
    }

    /**
     * Opens the room at once when clientRole is 1 or hostId equals the current user's id, setting
     * LESSON_ROLE to lesson_teacher when courseId > 0 and to not_lesson otherwise. A missing
     * COURSE_ID or CLIENT_ROLE reads as 0. Short-circuiting parses hostId only when clientRole is
     * not 1, and it must then be numeric or Integer.valueOf throws. For example, role 2, host 42,
     * user 42 and course 7 open as lesson_teacher.
     */
    public static void start(final Activity activity, final Bundle bundle, final Bundle options) {
        final String hostId = bundle.getString(HOST_ID);
        LogUtils.e(hostId);
        int clientRole = bundle.getInt(CLIENT_ROLE);
        final int courseId = bundle.getInt(COURSE_ID);
        final String teacherName = bundle.getString(TEACHER_NAME);
        final String courseName = bundle.getString(COURSE_NAME);
        final String picCover = bundle.getString(PIC_COVER);
        if (clientRole == 1 || Integer.valueOf(hostId) == UserUtil.getId()) {
            Intent intent = new Intent(activity, LiveRoomActivity.class);
            if (courseId > 0)
                bundle.putString(LESSON_ROLE, "lesson_teacher");
            else
                bundle.putString(LESSON_ROLE, "not_lesson");
            intent.putExtras(bundle);
            ActivityCompat.startActivity(activity, intent, options);
            return;
        }

        // Every other case waits for the host relationship request; onError is empty, so a failed
        // request opens nothing and shows nothing.
        RetrofitManager.getInstance().getRelationShip(UserUtil.getToken(), hostId, new Subscriber<Relationship>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(Relationship relationship) {
                LogUtils.object(relationship);
                // Only the value N lets the user in; any other value shows the be_blacked_by_host
                // toast.
                if (relationship.getIsBlacklistBy().equals("N")) {
                    if (courseId > 0) {
                        RetrofitManager.getInstance().isSubscription(courseId, UserUtil.getToken(), new Subscriber<IsSubscription>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable throwable) {
                                // A failed subscription request is only logged, and no screen
                                // opens.
                                LogUtils.e(throwable.getMessage());
                            }

                            @Override
                            public void onNext(IsSubscription isSubscription) {
                                // Any one of the three grants entry. The role is picked in the
                                // order participant, subscriber, VIP user, so a user who is both
                                // participant and subscriber gets lesson_participant.
                                if (isSubscription.isSubCourse() || isSubscription.isParticipant() || isSubscription.isCourseVipUser()) {
                                    Intent intent = new Intent(activity, LiveRoomActivity.class);
                                    if (isSubscription.isParticipant())
                                        bundle.putString(LESSON_ROLE, "lesson_participant");
                                    else if (isSubscription.isSubCourse())
                                        bundle.putString(LESSON_ROLE, "lesson_audience");
                                    else if (isSubscription.isCourseVipUser())
                                        bundle.putString(LESSON_ROLE, "lesson_vipuser");

                                    intent.putExtras(bundle);
                                    ActivityCompat.startActivity(activity, intent, options);

                                } else {
                                    // Users without access get the course detail screen, built
                                    // from the teacher name, course name and cover carried in the
                                    // bundle.
                                    CourseDetailActivity.start(activity, courseId, Integer.valueOf(hostId), teacherName, courseName, picCover,true,null);
                                }

                            }


                        });
                    } else {
                        // A live with no course needs no subscription check, so it opens as
                        // not_lesson.
                        Intent intent = new Intent(activity, LiveRoomActivity.class);
                        bundle.putString(LESSON_ROLE, "not_lesson");
                        LogUtils.e(bundle.getString(HOST_ID));
                        intent.putExtras(bundle);
                        ActivityCompat.startActivity(activity, intent, options);
                    }
                } else {
                    ToastUtils.toast(R.string.be_blacked_by_host);
                }


            }
        });
    }

    /**
     * Results go both to wrapFragment and to the Umeng share SDK, so each receives its callbacks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        wrapFragment.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getApplicationContext()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * super is not called, so pressing back never finishes the activity here; wrapFragment.back()
     * decides what happens.
     */
    @Override
    public void onBackPressed() {
        wrapFragment.back();
    }

    /**
     * Portrait clears fullscreen and sizes the room container to the screen height minus the
     * status bar, for example 1920 - 72 = 1848 px; landscape sets fullscreen and uses the full
     * screen height. The flags take effect only once setAttributes writes them back. Any other
     * orientation value leaves the flags and the height alone, but FLAG_LAYOUT_NO_LIMITS is still
     * cleared.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MsgDialog.onChangescreen(this);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mRoomContainer.getLayoutParams().height = DeviceUtils.getScreenHeight(this) - DeviceUtils.getStatusBarHeight(this);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            mRoomContainer.getLayoutParams().height = DeviceUtils.getScreenHeight(this);
        }
        getWindow().setAttributes(params);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * Each time focus returns, the navigation bar is hidden again if isNeedLandscape() is true.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (isNeedLandscape()) wrapFragment.hideNavigationBar();
    }

    /**
     * The null check covers a destroy that comes before afterCreated() has assigned wrapFragment.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wrapFragment != null)
            wrapFragment.deInitUIandEvent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_room;
    }

    /**
     * The container height is set before LiveWrapFragment is built around it. The fragment is
     * created before the extras are checked, so if finish() runs for missing extras, onDestroy()
     * still calls deInitUIandEvent() on it. The first changeRoom() passes false; later swipes pass
     * true.
     */
    @Override
    protected void afterCreated(Bundle savedInstanceState) {
        Global.destroyLiveRoomAct(this);
        ((App) getApplication()).initWorkerThread();

        mRoomContainer.getLayoutParams().height = DeviceUtils.getScreenHeight() - DeviceUtils.getStatusBarHeight(this);
        wrapFragment = new LiveWrapFragment(this, getSupportFragmentManager(), mRoomContainer);
        Bundle bundle = getIntent().getExtras();
        if (bundle == null)
            finish();
        else {

            wrapFragment.changeRoom(false, bundle);
            // On release, finds the current room in scrollList and moves to the previous live for
            // an up swipe or to the next one otherwise. It wraps around at either end only when
            // the list holds more than one entry: with 3 entries, up from index 0 goes to 2 and
            // down from 2 goes to 0, while with 1 entry nothing happens. A room missing from the
            // list is ignored.
            scrollView.setiReleaseCb(new OverScrollView.IReleaseCb() {
                @Override
                public void callback(boolean isUp) {
                    LogUtils.i("scrollList === " + String.valueOf(scrollList) + " , " + isUp);
                    int index = getCurrentIndex(wrapFragment.getRoomId());
                    if (index >= 0) {
                        Live live = null;
                        if (isUp) {
                            int backward = index - 1;
                            if (backward > -1)
                                live = scrollList.get(backward);
                            else if (scrollList.size() > 1)
                                live = scrollList.get(scrollList.size() - 1);
                        } else {
                            int forward = index + 1;
                            if (forward < scrollList.size())
                                live = scrollList.get(forward);
                            else if (scrollList.size() > 1)
                                live = scrollList.get(0);
                        }
                        if (live != null) {
                            Bundle bundle = getRoomInfo(live);
                            if (bundle != null) {
                                // The changing overlay appears before the switch starts, and only
                                // endChangeRoom() hides it.
                                inChangeView.setVisibility(View.VISIBLE);
                                wrapFragment.changeRoom(true, bundle);
                            }
                        }
                    }
                }

                @Override
                public void heightCb(int scrollHeight) {
                    if (mRoomContainer.getLayoutParams().height != scrollHeight) {
                        mRoomContainer.getLayoutParams().height = scrollHeight;
                        mRoomContainer.requestLayout();
                    }
                }
            });
        }
    }

    public void endChangeRoom() {
        inChangeView.setVisibility(View.GONE);
    }

    /**
     * Builds the extras for a swiped-to live: role 2, join type living_list and no course id,
     * which matches the course id 0 that createScrollList() requires; it never returns null.
     */
    private Bundle getRoomInfo(Live live) {
        Bundle bundle = new Bundle();
        bundle.putInt(CLIENT_ROLE, 2);
        bundle.putString(HOST_ID, live.getHost());
        bundle.putString(ROOM_ID, live.getRoomId());
        bundle.putString(JOIN_TYPE, "living_list");
        return bundle;
    }

    /**
     * Linear search by room id; returns the first match, or -1 when the list is null or does not
     * hold the room.
     */
    private int getCurrentIndex(String roomId) {
        if (scrollList != null)
            for (int i = 0; i < scrollList.size(); i++) {
                Live live = scrollList.get(i);
                if (live.getRoomId().equals(roomId))
                    return i;
            }
        return -1;
    }

    public void setStopScorll(boolean action) {
        scrollView.setStopScroll(action);
    }

    public int getParticipantCount() {
        return wrapFragment.getParticipantCount();
    }

    /**
     * navToMe() uses this together with isHost() to keep a host or participant from being moved to
     * another room.
     */
    public boolean isParticipant(int uid) {
        return wrapFragment.isParticipant(uid);
    }

    public boolean isHost(String id) {
        return wrapFragment.isHost(id);
    }

    public void audienceQuit() {
        wrapFragment.audienceQuit();
    }

    public ArrayList<Anchor> getAnchorList() {
        return wrapFragment.getAnchorList();
    }

    public boolean isFull() {
        return wrapFragment.isFull();
    }

    public float getPartViewWidth() {
        return wrapFragment.getPartViewWidth();
    }

    public float getPartViewHeight() {
        return wrapFragment.getPartViewHeight();
    }

    public String getVoiceStatus(int uId) {
        return wrapFragment.getVoiceStatus(uId);
    }

    public boolean isInvited() {
        return wrapFragment.isInvited;
    }

    public void onSingleAnchorClicked() {
        wrapFragment.onSingleAnchorClicked();
    }

    public void switchParticipantView(boolean action) {
        wrapFragment.switchParticipantView(action);
    }

    public void showProfile(int uid) {
        wrapFragment.showProfile(uid);
    }

    public boolean isBroadcaster() {
        return wrapFragment.isBroadcaster();
    }

    public void quitToLogin() {
        wrapFragment.quitToLogin();
    }

    public void showJoinNowDialog(String targetRoomId) {
        wrapFragment.showJoinNowDialog(targetRoomId);
    }

    public String getRoomId() {
        return wrapFragment.getRoomId();
    }

    public void doConfigVProfile() {
        wrapFragment.doConfigVProfile();
    }

    public void muteTarget(int uId, boolean mute) {
        wrapFragment.muteTarget(uId, mute);
    }

    public void showConnectFrag() {
        wrapFragment.showConnectFrag();

    }

    /**
     * Looks up a live by room id, rebuilds the full extras from it (course id, teacher, title and
     * cover) and hands them to start(), which applies the usual checks.
     */
    public static void startWithId(final Activity mActivity, String roomId) {
        RetrofitManager.getInstance().getLiveDetail(roomId, PreferenceUtils.getInstance().getToken(), new Subscriber<Live>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                // A timeout gets its own string; any other error shows its message as a toast, and
                // an error with an empty message shows nothing.
                if (throwable instanceof SocketTimeoutException) {
                    ToastUtils.toast(R.string.net_timeout);
                } else if (!TextUtils.isEmpty(throwable.getMessage())) {
                    ToastUtils.toast(throwable.getMessage());
                }
            }

            @Override
            public void onNext(Live live) {
                Bundle bundle = new Bundle();
                bundle.putInt(CLIENT_ROLE, 2);
                bundle.putString(HOST_ID, live.getHost());
                LogUtils.e(live.getHost());
                bundle.putString(ROOM_ID, live.getRoomId());
                // IS_CONTINUED is set only for the user's own live, and start() then opens it
                // directly because the host id matches; getHost() must be numeric here.
                if (Integer.valueOf(live.getHost()) == UserUtil.getId()) {
                    bundle.putBoolean(IS_CONTINUED, true);
                }
                bundle.putInt(COURSE_ID, live.getCourseId());
                bundle.putString(TEACHER_NAME, live.getTeacherName());
                bundle.putString(COURSE_NAME, live.getTitle());
                bundle.putString(PIC_COVER, live.getCoverUrl());
                start(mActivity, bundle, null);
            }
        });

    }
}
