/*
 * Shows the signed-in user's planned course lessons in a RecyclerView and switches each row's
 * buttons by lesson status and an estimate of the current time. getNetData requests the plans for
 * the chosen date through RetrofitManager, using the base class's refresh subscriber. handleResult
 * records the server's time, removes items whose calendar type is neither 0 nor 1, and passes the
 * result to the caller's callback. handleData starts or stops a one-second Timer that accumulates
 * countTime. PlanAdapter treats serverTime plus countTime as "now" when deciding refund
 * availability, countdowns and which live buttons are enabled. PlanHolder sends row clicks to the
 * detail, live room, share, teacher profile, refund and rating flows.
 */
package com.live.vipabc.module.user.model;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.live.vipabc.R;
import com.live.vipabc.entity.BaseResult;
import com.live.vipabc.entity.LessonInfo;
import com.live.vipabc.entity.PlanItem;
import com.live.vipabc.global.Global;
import com.live.vipabc.module.ShareDialog;
import com.live.vipabc.module.common.VLiveDialog;
import com.live.vipabc.module.course.CourseDetailActivity;
import com.live.vipabc.module.course.data.EvaluateLesson;
import com.live.vipabc.module.course.data.EvaluateLessonBody;
import com.live.vipabc.module.course.ui.EvaluateDlg;
import com.live.vipabc.module.live.LiveRoomActivity;
import com.live.vipabc.module.message.ui.RefreshView;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.module.user.ui.UserInfoActivity;
import com.live.vipabc.network.Api;
import com.live.vipabc.network.HttpResult;
import com.live.vipabc.network.ListResult;
import com.live.vipabc.network.ProgressSubscriber;
import com.live.vipabc.network.RetrofitManager;
import com.live.vipabc.network.SilentSubscriber;
import com.live.vipabc.network.SubscriberOnNextListener;
import com.live.vipabc.utils.LoadImageUtil;
import com.live.vipabc.utils.LogUtils;
import com.live.vipabc.utils.TimeUtils;
import com.live.vipabc.utils.ToastUtils;
import com.live.vipabc.widget.course.TimeView;
import com.live.vipabc.widget.recycler.VRecyclerView;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 报名视图
 */
public class PlanListView extends RefreshView<PlanItem> {
    /**
     * Minimum gap between two start-soon alerts: 60 × 60 × 1000 = 3,600,000 ms, which is one hour.
     */
    public static final int SHOW_TIME = 60 * 60 * 1000;
    /**
     * Server timestamp from the most recent result, in milliseconds. Adding countTime to it gives
     * the row binder its estimate of the present time.
     */
    protected long serverTime;
    /**
     * Replaced on every initTimer call after the previous instance is cancelled.
     */
    Timer mTimer;
    /**
     * Milliseconds counted by the timer task since the last initTimer. The adapter reads it when
     * binding rows.
     */
    protected long countTime = 0;
    /**
     * Receives the whole result after filtering. Only the caller decides what is done with the
     * list.
     */
    Action1<ListResult<PlanItem>> dateListCallback;
    Action0 onErrorCallback;

    /**
     * Null until setDate is called. It is passed unchanged to the plan request on every
     * getNetData.
     */
    String date = null;

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * The adapter is given mDataList itself rather than a copy, so whatever the base class puts in
     * that list is what the adapter shows.
     */
    public PlanListView(Context context, VRecyclerView recvView, Action1<ListResult<PlanItem>> action,Action0 action0) {
        super(context, recvView, false);
        this.dateListCallback = action;
        this.onErrorCallback = action0;
        mAdapter = new PlanAdapter(mDataList);
        mRecvView.setLayoutManager(new LinearLayoutManager(context));
        mRecvView.setAdapter(mAdapter);
    }

    public int getCount() {
        return mDataList.size();
    }

    /**
     * Restarts the elapsed-time count from zero. Cancelling the old Timer first stops its task
     * from being scheduled again. mContext must be an Activity here because of the cast.
     */
    public void initTimer() {
        countTime = 0;
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        // The task runs with no delay and then every 1000 ms, so the first tick adds a full second
        // at once. For example, 2.5 s after the call the runs at 0, 1 and 2 s have brought
        // countTime to 3000, one second ahead of real elapsed time at most.
        mTimer.schedule(new CourseTimerTask((Activity) mContext) {
            @Override
            public void run() {
                Activity activity = reference.get();
                // The task counts only while its Activity is still reachable and not finishing.
                // Otherwise it cancels the Timer, ending the ticks on its own.
                if (activity != null && !activity.isFinishing()) {
                    countTime += 1000;
                } else {
                    mTimer.cancel();
                }
            }
        }, 0, 1000);
    }

    /**
     * Stops the ticks but leaves countTime at its last value.
     */
    public void clear() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    public void handleData() {
        // An empty list stops counting. A non-empty one restarts it, so countTime again measures
        // from the serverTime that came with the latest result.
        if (mDataList == null || mDataList.size() == 0) {
            if (mTimer != null) {
                mTimer.cancel();
            }
        } else {
            initTimer();
        }
    }

    @Override
    protected void doEmptyAction(boolean empty) {

    }

    @Override
    public void getNetData() {
        // The response goes to mRefreshSub, which the base class provides.
        RetrofitManager.getInstance().getPlanCourse(UserUtil.getToken(), date, mRefreshSub);
    }

    @Override
    public void handleResult(ListResult<PlanItem> plans) {
        // The server time is read before filtering, so it comes from the response as received.
        serverTime = plans.getServiceTime();
        List<PlanItem> list = plans.getList();
        // Removal goes through the iterator so the list can shrink during the loop without a
        // ConcurrentModificationException. Because the list belongs to plans, the callback
        // receives the already filtered list.
        Iterator<PlanItem> iterator = list.iterator();
        while (iterator.hasNext()) {
            PlanItem plan = iterator.next();

            // Only calendar types 0 and 1 survive. The adapter gives type 0 rows the into-live and
            // refund buttons, and type 1 rows the start-live button.
            if (plan.getCalendarType() != 0 && plan.getCalendarType() != 1) {
                iterator.remove();
            }
        }
        if (dateListCallback != null) {
            dateListCallback.call(plans);
        }
    }

    @Override
    public void handleError() {
        // Called on failure. Nothing happens unless the caller passed an error action.
        if (onErrorCallback != null) {
            onErrorCallback.call();
        }
    }

    /**
     * profiles is the same List object as mDataList, so getItemCount always matches what the base
     * class holds.
     */
    class PlanAdapter extends RecyclerView.Adapter<PlanHolder> {
        List<PlanItem> profiles;

        public PlanAdapter(List<PlanItem> list) {
            profiles = list;
        }

        @Override
        public void onBindViewHolder(final PlanHolder planHolder, int position) {
            PlanItem planItem = profiles.get(position);
            // All per-row content comes from the course DTO inside the plan item.
            final PlanItem.CourseDTOBean plan = planItem.getCourseDTO();
            LoadImageUtil.loadImagePH(mContext, plan.getPicCover(), planHolder.mPlanCover);
            // The teacher's avatar is loaded using the teacher id turned into a string.
            LoadImageUtil.loadCircleImage(mContext, plan.getTeacherId() + "", planHolder.mPlanHead);

            // The click handler recovers the course from these tags. The rate button also carries
            // its position under txtview_tag_id, the head stores its course under image_tag_id,
            // and the refund button holds the subscription id instead of the course.
            planHolder.mIntoDetail.setTag(plan);
            planHolder.mIntoLive.setTag(plan);
            planHolder.mStartLive.setTag(plan);
            planHolder.mPlanShare.setTag(plan);
            planHolder.mPlanRate.setTag(plan);
            planHolder.mPlanRate.setTag(R.id.txtview_tag_id, position);
            planHolder.mPlanHead.setTag(R.id.image_tag_id, plan);
            planHolder.mRefund.setTag(plan.getSubscriptionId());
            // Holders are recycled, so any countdown left running from an earlier row is cancelled
            // before this row sets its own time display.
            planHolder.mPlanTime.cancelTime();
            if (!TextUtils.isEmpty(plan.getCourseName())) {
                planHolder.mPlanTitle.setText(plan.getCourseName());
            }
            if (!TextUtils.isEmpty(plan.getTeacherName())) {
                planHolder.mPlanNick.setText(plan.getTeacherName());
            }

            // True for calendar type 0. This flag chooses the into-live and refund buttons over
            // the start-live button across all three status branches.
            final boolean order = planItem.getCalendarType() == 0;
            final long startTime = plan.getStartTime();
            int status = plan.getStatus();
            // 开课状态（0:未开课,1:已开课，2:已结束）
            switch (status) {
                case 0:
                    planHolder.mPlanRateScore.setVisibility(View.GONE);
                    planHolder.mPlanRatings.setVisibility(View.GONE);
                    planHolder.mPlanRate.setVisibility(View.GONE);
                    planHolder.mPlanOver.setVisibility(View.GONE);
                    // 预约的课程显示 mIntoLive，否则显示 mStartLive
                    planHolder.mStartLive.setVisibility(order ? View.GONE : View.VISIBLE);
                    planHolder.mIntoLive.setVisibility(order ? View.VISIBLE : View.GONE);
                    planHolder.mRefund.setVisibility(order ? View.VISIBLE : View.GONE);
                    long courseStartTime = plan.getCourseStartTime();
                    // Refund is enabled only while the course start is more than
                    // TimeUtils.MILLIS_DAY after the estimated now, serverTime + countTime. It
                    // uses courseStartTime, whereas the countdown below uses the lesson's
                    // startTime.
                    if (courseStartTime - serverTime - countTime <= TimeUtils.MILLIS_DAY) {
                        planHolder.mRefund.setEnabled(false);
                    } else {
                        planHolder.mRefund.setEnabled(true);
                    }

                    // 如果开课时间在一天内，显示倒计时，否则直接显示时分
                    if (startTime - serverTime - countTime <= TimeUtils.MILLIS_DAY) {
                        planHolder.mPlanTime.startCountDown(startTime - serverTime - countTime, new TimeView.TimeListener() {
                            @Override
                            public void onFinish() {
                                planHolder.mPlanTime.setTextColor(mContext.getResources().getColor(R.color.grey_text));
                                if (order) {
                                    planHolder.mPlanTime.setText(R.string.course_has_lived);
                                    planHolder.mIntoLive.setEnabled(true);
                                } else {
                                    planHolder.mPlanTime.setText(TimeUtils.getFormatA_HM(startTime));
                                    planHolder.mStartLive.setEnabled(true);
                                }
                            }

                            @Override
                            public void fiveMinute() {
                                if (!order) {
                                    planHolder.mStartLive.setEnabled(true);
                                    showPlanAlertDialog();
                                }
                            }
                        });
                        planHolder.mPlanTime.setTextColor(mContext.getResources().getColor(R.color.aly_red));
                        if (order) {
                            // Before the start, into-live is enabled only when the room id is
                            // already known.
                            planHolder.mIntoLive.setEnabled(!TextUtils.isEmpty(plan.getRoomId()));
                        } else {
                            // 5 × 60 × 1000 = 300,000 ms. A type 1 row bound when the start is
                            // already that close gets start-live enabled and the alert offered
                            // right away.
                            if (startTime - serverTime - countTime <= (5 * 60 * 1000)) {
                                planHolder.mStartLive.setEnabled(true);
                                showPlanAlertDialog();
                            } else {
                                planHolder.mStartLive.setEnabled(false);
                            }
                        }
                    } else {
                        // No countdown runs in this case, so the buttons stay disabled until the
                        // row is bound again.
                        planHolder.mPlanTime.setText(TimeUtils.getFormatA_HM(startTime));
                        planHolder.mPlanTime.setTextColor(mContext.getResources().getColor(R.color.grey_text));
                        if (order) {
                            planHolder.mIntoLive.setEnabled(false);
                        } else {
                            planHolder.mStartLive.setEnabled(false);
                        }
                    }
                    break;
                case 1:
                    // Status 1: the lesson is live. Rating and refund views are hidden, and the
                    // button for the row's type is shown enabled.
                    planHolder.mPlanRateScore.setVisibility(View.GONE);
                    planHolder.mPlanRatings.setVisibility(View.GONE);
                    planHolder.mRefund.setVisibility(View.GONE);
                    planHolder.mPlanRate.setVisibility(View.GONE);
                    planHolder.mPlanOver.setVisibility(View.GONE);
                    planHolder.mPlanTime.setText(R.string.course_has_lived);
                    planHolder.mPlanTime.setTextColor(mContext.getResources().getColor(R.color.aly_red));
                    if (order) {
                        planHolder.mStartLive.setVisibility(View.GONE);
                        planHolder.mIntoLive.setVisibility(View.VISIBLE);
                        planHolder.mIntoLive.setEnabled(true);
                    } else {
                        planHolder.mIntoLive.setVisibility(View.GONE);
                        planHolder.mStartLive.setVisibility(View.VISIBLE);
                        planHolder.mStartLive.setEnabled(true);
                    }
                    break;
                case 2:
                    // Status 2: the lesson has ended. Ratings are shown, and type 0 rows get the
                    // rate button while type 1 rows get plan_over instead.
                    planHolder.mIntoLive.setVisibility(View.GONE);
                    planHolder.mStartLive.setVisibility(View.GONE);
                    planHolder.mPlanRateScore.setVisibility(View.VISIBLE);
                    planHolder.mPlanRatings.setVisibility(View.VISIBLE);
                    planHolder.mRefund.setVisibility(View.GONE);
                    planHolder.mPlanOver.setVisibility(order ? View.GONE : View.VISIBLE);
                    planHolder.mPlanRate.setVisibility(order ? View.VISIBLE : View.GONE);
                    planHolder.mPlanRatings.setText(String.format(mContext.getString(R.string.plan_ratings), plan.getEvaluatenum()));
                    planHolder.mPlanRateScore.setText(plan.getEvaluatescore() + "");
                    planHolder.mPlanTime.setText(TimeUtils.getFormatA_HM(startTime));
                    planHolder.mPlanTime.setTextColor(mContext.getResources().getColor(R.color.grey_text));
                    // A lesson the user has already rated shows a disabled button with the rated
                    // text. Otherwise the button stays enabled to start rating.
                    if (plan.isHasRating()) {
                        planHolder.mPlanRate.setEnabled(false);
                        planHolder.mPlanRate.setText(mContext.getString(R.string.has_evulate));
                    } else {
                        planHolder.mPlanRate.setEnabled(true);
                        planHolder.mPlanRate.setText(mContext.getString(R.string.evulate));
                    }
                    break;
            }
        }

        @Override
        public PlanHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the item view itself.
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_plan, parent, false);
            return new PlanHolder(v);
        }

        @Override
        public int getItemCount() {
            return profiles.size();
        }
    }

    class PlanHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.plan_cover)
        ImageView mPlanCover;
        @BindView(R.id.into_live)
        TextView mIntoLive;
        @BindView(R.id.plan_refund)
        TextView mRefund;
        @BindView(R.id.start_live)
        TextView mStartLive;
        @BindView(R.id.plan_time)
        TimeView mPlanTime;
        @BindView(R.id.plan_title)
        TextView mPlanTitle;
        @BindView(R.id.plan_share)
        ImageView mPlanShare;
        @BindView(R.id.plan_nick)
        TextView mPlanNick;
        @BindView(R.id.plan_head)
        ImageView mPlanHead;
        @BindView(R.id.into_detail)
        LinearLayout mIntoDetail;
        @BindView(R.id.plan_change)
        TextView mPlanChange;
        @BindView(R.id.plan_rate)
        TextView mPlanRate;
        @BindView(R.id.plan_ratescore)
        TextView mPlanRateScore;
        @BindView(R.id.plan_ratings)
        TextView mPlanRatings;
        @BindView(R.id.plan_over)
        TextView mPlanOver;

        public PlanHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields and wires the click handler through the binder class for
            // this holder.
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.into_detail, R.id.start_live, R.id.into_live, R.id.plan_rate,
                R.id.plan_share, R.id.plan_head, R.id.plan_refund})
        public void onClick(View view) {
            // Each branch reads back the tag set in onBindViewHolder. A view reaching here without
            // its tag would fail on the cast or the null access.
            switch (view.getId()) {
                case R.id.into_detail:
                    PlanItem.CourseDTOBean courseDTOBean = (PlanItem.CourseDTOBean) view.getTag();
                    CourseDetailActivity.start((Activity) mContext, courseDTOBean.getCourseId(), courseDTOBean.getTeacherId(), courseDTOBean.getTeacherName(),
                            courseDTOBean.getCourseName(), courseDTOBean.getPicCover(), false, null);
                    break;
                case R.id.start_live: {
                    PlanItem.CourseDTOBean course = (PlanItem.CourseDTOBean) view.getTag();
                    String name = course.getLessonName();
                    // Integer.valueOf throws NumberFormatException when the lesson id string is
                    // not a plain integer.
                    LiveRoomActivity.nav2MeForCreateLesson((Activity) mContext, name, "", course.getCourseId(), Integer.valueOf(course.getLessonId()), course.getCourseTypeName());
                    break;
                }
                case R.id.into_live: {
                    final PlanItem.CourseDTOBean plan = (PlanItem.CourseDTOBean) view.getTag();
                    final long courseId = plan.getCourseId();
                    final String lessonId = plan.getLessonId();
                    String roomId = plan.getRoomId();
                    final String teachName = plan.getTeacherName();

                    // The extras are built before the room id is known. room_id is added last,
                    // either directly or after the lookup below.
                    final Bundle extras = new Bundle();
                    extras.putString("host_id", String.valueOf(plan.getTeacherId()));
                    // The long course id is narrowed to int for the extra, so values above
                    // Integer.MAX_VALUE wrap.
                    extras.putInt("course_id", (int) courseId);
                    extras.putString("teacher_name", teachName);
                    extras.putInt("client_role", 2);
                    extras.putString("join_type", "order_list");

                    // Without a stored room id, the lesson info is fetched and its lessonNo is
                    // used as the room id. An empty lessonNo means no room is open, so a toast is
                    // shown instead of navigating.
                    if (TextUtils.isEmpty(roomId)) {
                        RetrofitManager.getInstance().queryCourseInfo(UserUtil.getToken(), lessonId,
                                new ProgressSubscriber<>(mContext, new SubscriberOnNextListener<LessonInfo>() {
                                    @Override
                                    public void onNext(LessonInfo roomInfo) {
                                        LogUtils.e("roomInfo = " + roomInfo.getLessonNo());
                                        if (!TextUtils.isEmpty(roomInfo.getLessonNo())) {
                                            extras.putString("room_id", roomInfo.getLessonNo());
                                            LiveRoomActivity.start((Activity) mContext, extras, null);
                                        } else {
                                            ToastUtils.toast(R.string.host_not_on_live);
                                        }
                                    }
                                })
                        );
                    } else {
                        extras.putString("room_id", roomId);
                        LiveRoomActivity.start((Activity) mContext, extras, null);
                    }
                    break;
                }
                case R.id.plan_share:
                    PlanItem.CourseDTOBean course = (PlanItem.CourseDTOBean) view.getTag();
                    String title = course.getTeacherName() + mContext.getString(R.string.course_live);
                    String msg = course.getCourseName();
                    // The share link is Api.COURSEH5 followed directly by the course id.
                    String url = Api.COURSEH5 + course.getCourseId();
                    String imgPath = course.getPicCover();
                    ShareDialog shareDialog = new ShareDialog((Activity) mContext, title, msg, url, imgPath);
                    VLiveDialog.show(shareDialog);
                    break;
                case R.id.plan_head:
                    // The head stores its course under the keyed tag, so the lookup has to use
                    // image_tag_id.
                    PlanItem.CourseDTOBean course1 = (PlanItem.CourseDTOBean) view.getTag(R.id.image_tag_id);
                    long teacherId = course1.getTeacherId();
                    UserInfoActivity.navToMe(mContext, String.valueOf(teacherId));
                    break;
                case R.id.plan_refund:
                    // The tag is the subscription id set during binding, unboxed to an int.
                    final int subscriptionId = (Integer) view.getTag();
                    // The refund request is sent only from the dialog's confirm action. On success
                    // the list is reloaded, so the refunded row goes away or changes.
                    VLiveDialog.showStandDialog((Activity) mContext, R.string.sure_to_refund, R.string.confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            RetrofitManager.getInstance().refundCourse(UserUtil.getToken(), subscriptionId + "", new ProgressSubscriber<>(mContext, new SubscriberOnNextListener<BaseResult>() {
                                @Override
                                public void onNext(BaseResult baseResult) {
                                    ToastUtils.toast(R.string.refund_success);
                                    refreshData();
                                }
                            }));
                        }
                    });
                    break;
                case R.id.plan_rate:
                    final PlanItem.CourseDTOBean course2 = (PlanItem.CourseDTOBean) view.getTag();
                    int position = (int) view.getTag(R.id.txtview_tag_id);
                    // The action runs when the user submits the rating dialog. It then reads the
                    // stars and text back through the dialog's static getters.
                    EvaluateDlg.show(mContext, course2.getPicCover(), new Action0() {
                        @Override
                        public void call() {
                            EvaluateLessonBody body = new EvaluateLessonBody();
                            body.lessonId = Integer.valueOf(course2.getLessonId());
                            body.rating = EvaluateDlg.getStarNum();
                            body.content = EvaluateDlg.getContent();
                            // SilentSubscriber is used, so only a successful response changes
                            // anything here.
                            RetrofitManager.getInstance().evaluateLesson(UserUtil.getToken(), body, new SilentSubscriber<HttpResult<EvaluateLesson>>(null) {

                                @Override
                                public void onNext(HttpResult<EvaluateLesson> evaluateLessonHttpResult) {
                                    EvaluateLesson.EvaluateLessonData list = evaluateLessonHttpResult.getResults().list;
                                    LogUtils.i("evaluateLessonHttpResult === " + evaluateLessonHttpResult.getResults().list.evaluatenum);
                                    // On success the rating and counts are updated on the
                                    // in-memory course. notifyDataSetChanged then rebinds every
                                    // row, which also restarts their countdowns.
                                    course2.setHasRating(true);
                                    course2.setEvaluatenum(Integer.valueOf(list.evaluatenum));
                                    course2.setEvaluatescore(list.evaluatescore);
                                    mAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Holds the Activity through a WeakReference so the timer thread does not keep it reachable.
     * The task then checks reference.get() for null on each run.
     */
    public abstract static class CourseTimerTask extends TimerTask {
        WeakReference<Activity> reference;

        public CourseTimerTask(Activity activity) {
            this.reference = new WeakReference<Activity>(activity);
        }
    }

    /**
     * Zero means the alert has never been shown, so the first call always gets past the time
     * check.
     */
    public long lastShowTime = 0;

    public void showPlanAlertDialog() {
        // Throttles the alert to once per SHOW_TIME. For example, after a display at time t, a
        // call at t + 30 min returns here, while a call at t + 61 min shows it again.
        if (lastShowTime != 0 && (System.currentTimeMillis() - lastShowTime < SHOW_TIME)) {
            return;
        }

        // The dialog is shown on whichever Activity Global reports as current, not on mContext.
        // With none, the method returns before recording a time, so the next call tries again.
        Activity activity = Global.getsCurrentActivity();
        if (activity == null) {
            return;
        }

        lastShowTime = System.currentTimeMillis();

        VLiveDialog.showConfirmDialog(activity,
                mContext.getString(R.string.plan_live_alert), mContext.getString(R.string.iknow));
    }
}
