/*
 * Shows the signed-in user's courses in a RecyclerView, either the ones they booked (Order) or the
 * ones they published (Publish), and drives each row's join, start and refund buttons from how far
 * off the next lesson is. getNetData sends the request with the inherited refresh subscriber, and
 * handleResult records the server's clock from the result. handleData starts a one-second Timer
 * whose ticks accumulate in countTime, so serverTime plus countTime approximates the current
 * server time. CourseAdapter compares each next-lesson start against that estimate, and
 * CourseHolder.onClick turns taps into navigation, a room lookup or a confirmed refund followed by
 * refreshData.
 */
package com.live.vipabc.module.user.model;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.live.vipabc.R;
import com.live.vipabc.entity.BaseResult;
import com.live.vipabc.entity.Course;
import com.live.vipabc.entity.LessonInfo;
import com.live.vipabc.module.common.VLiveDialog;
import com.live.vipabc.module.course.CourseDetailActivity;
import com.live.vipabc.module.course.ui.LessonListActivity;
import com.live.vipabc.module.live.LiveRoomActivity;
import com.live.vipabc.module.message.ui.RefreshView;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.module.user.ui.MyCourseActivity;
import com.live.vipabc.network.ListResult;
import com.live.vipabc.network.ProgressSubscriber;
import com.live.vipabc.network.RetrofitManager;
import com.live.vipabc.network.SubscriberOnNextListener;
import com.live.vipabc.utils.LoadImageUtil;
import com.live.vipabc.utils.LogUtils;
import com.live.vipabc.utils.TimeUtils;
import com.live.vipabc.utils.ToastUtils;
import com.live.vipabc.widget.course.TimeView;
import com.live.vipabc.widget.recycler.VRecyclerView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CourseListView extends RefreshView<Course> {
    /**
     * Set once in the constructor; it selects the request in getNetData and which buttons the rows
     * show.
     */
    CourseType type;
    /**
     * Clock icons: red for lessons starting within a day, grey otherwise.
     */
    Drawable mRedDrawable;
    Drawable mGreyDrawable;
    /**
     * Server clock in milliseconds from the last list result; countTime adds the milliseconds
     * counted locally since the timer last started.
     */
    protected long serverTime;
    protected long countTime = 0;
    Timer mTimer;

    public int getCount() {
        return mDataList.size();
    }

    public CourseListView(Context context, VRecyclerView recyclerView, CourseType type) {
        super(context, recyclerView, false);
        this.type = type;
        // The adapter shares mDataList itself, so whatever the superclass puts into that list is
        // what the rows show.
        mAdapter = new CourseAdapter(mDataList);
        mRecvView.setLayoutManager(new LinearLayoutManager(context));
        mRecvView.setAdapter(mAdapter);
        mGreyDrawable = mContext.getResources().getDrawable(R.mipmap.ic_clock_future);
        mRedDrawable = mContext.getResources().getDrawable(R.mipmap.ic_clock_comingsoon);
        // setCompoundDrawables draws with each drawable's own bounds, which start empty, so each
        // icon gets its minimum size here.
        mGreyDrawable.setBounds(0, 0, mGreyDrawable.getMinimumWidth(), mGreyDrawable.getMinimumHeight());
        mRedDrawable.setBounds(0, 0, mRedDrawable.getMinimumWidth(), mRedDrawable.getMinimumHeight());
    }

    protected void doEmptyAction(boolean isListEmpty) {

    }

    /**
     * Restarts the elapsed count from zero; cancelling the previous Timer first keeps only one
     * task adding to countTime.
     */
    public void initTimer() {
        countTime = 0;
        if(mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        // The first run fires immediately and then every 1000 ms, so countTime is already 1000
        // after the first tick and 3000 after three. The cast requires mContext to be an Activity.
        mTimer.schedule(new CourseTimerTask((Activity) mContext) {
            @Override
            public void run() {
                Activity activity = reference.get();
                // Once the activity is gone or finishing, the timer cancels itself instead of
                // outliving the screen.
                if(activity != null && !activity.isFinishing()) {
                    countTime += 1000;
                } else {
                    mTimer.cancel();
                }
            }
        }, 0, 1000);
    }

    /**
     * Stops the ticks without resetting countTime; the next initTimer call resets it.
     */
    public void clear() {
        if(mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    public void handleData() {
        // An empty list stops the clock because no row needs it; otherwise initTimer restarts the
        // count from zero.
        if(mDataList == null || mDataList.size() == 0) {
            if(mTimer != null) {
                mTimer.cancel();
            }
        } else {
            initTimer();
        }
    }

    @Override
    public void getNetData() {
        if(type == CourseType.Order) {
            // Booked courses come from getMyPlan, published ones from getMyPublish with the user's
            // id; both pass 1000 and 0 as they stand and report to mRefreshSub.
            RetrofitManager.getInstance().getMyPlan(UserUtil.getToken(), 1000, 0, mRefreshSub);
        } else {
            RetrofitManager.getInstance().getMyPublish(UserUtil.getToken(), String.valueOf(UserUtil.getId()), 1000, 0, mRefreshSub);
        }
    }

    /**
     * Keeps the activity only weakly, so the timer thread does not keep a closed screen in memory;
     * the anonymous subclass reads it through reference.
     */
    public abstract static class CourseTimerTask extends TimerTask {
        WeakReference<Activity> reference;
        public CourseTimerTask(Activity activity) {
            reference = new WeakReference<>(activity);
        }
    }

    public void handleResult(ListResult<Course> result) {
       // Rows bound after this use the new value as the base for deciding whether a lesson has
       // started.
       serverTime =  result.getServiceTime();
    }

    class CourseAdapter extends RecyclerView.Adapter<CourseHolder> {
        List<Course> profiles;

        public CourseAdapter(List<Course> profiles) {
            this.profiles = profiles;
        }

        @Override
        public CourseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The item view is inflated without a parent, then bound by CourseHolder's
            // constructor.
            return new CourseHolder(View.inflate(mContext, R.layout.item_course, null));
        }

        @Override
        public void onBindViewHolder(CourseHolder courseHolder, int position) {
            Course course = profiles.get(position);
            // Tags carry the course to onClick: the plain tag for the two live buttons and the
            // detail link, a keyed tag for the cover, and only the remark string for refund.
            UserUtil.setTextUnderLine(courseHolder.mIntoDetail);
            LoadImageUtil.loadImagePH(mContext, course.getPicCover(), courseHolder.mCourseCover);
            courseHolder.mIntoDetail.setTag(course);
            courseHolder.mIntoLive.setTag(course);
            courseHolder.mStartLive.setTag(course);
            courseHolder.mCourseCover.setTag(R.id.image_tag_id, course);
            courseHolder.mRefund.setTag(course.getRemark());
            // Holders are reused, so any countdown left from a previous course is stopped before
            // this one is bound.
            courseHolder.mCourseTime.cancelTime();
            // Three states: an unpublished course shows a deleted notice, a course with no next
            // lesson shows finished, and otherwise the bottom bar with timing and buttons appears.
            // The first two hide the bottom bar.
            if(!course.isPublished()) {
                courseHolder.mCourseRest.setText(R.string.course_has_delete);
                courseHolder.mItemBottom.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(course.getCourseName())) {
                    courseHolder.mCourseTitle.setText(course.getCourseName());
                }
            } else if(TextUtils.isEmpty(course.getNextLessonName())) {
                //已上完
                if(!TextUtils.isEmpty(course.getCourseName())) {
                    courseHolder.mCourseTitle.setText(course.getCourseName());
                }
                courseHolder.mCourseRest.setText(R.string.course_has_over);
                courseHolder.mItemBottom.setVisibility(View.GONE);
            } else {
                //下次课
                if(!TextUtils.isEmpty(course.getNextLessonName())) {
                    courseHolder.mCourseTitle.setText(String.format(mContext.getString(R.string.next_lesson), course.getNextLessonName()));
                }
                // Order rows show join and refund, Publish rows show only start.
                if(type == CourseType.Order) {
                    courseHolder.mStartLive.setVisibility(View.GONE);
                    courseHolder.mIntoLive.setVisibility(View.VISIBLE);
                    courseHolder.mRefund.setVisibility(View.VISIBLE);//显示退款
                } else {
                    courseHolder.mRefund.setVisibility(View.GONE);//隐藏退款
                    courseHolder.mIntoLive.setVisibility(View.GONE);
                    courseHolder.mStartLive.setVisibility(View.VISIBLE);
                }

                courseHolder.mCourseRest.setText(String.format(mContext.getString(R.string.rest_course), course.getOverLesson(), course.getNumLessons()));
                courseHolder.mItemBottom.setVisibility(View.VISIBLE);
                // The start time string is parsed as milliseconds and compared against serverTime
                // plus countTime as the current time.
                long startTime = Long.valueOf(course.getNextLessonStartTime());
                // Already started: refund is disabled and the clock turns grey. Order rows read as
                // lived with join enabled, Publish rows show the start date with start enabled.
                if(startTime <= (serverTime + countTime)) {//已開始
                    if(!TextUtils.isEmpty(course.getNextLessonName())) {
                        courseHolder.mCourseTitle.setText(mContext.getString(R.string.living_now) + ": " + course.getNextLessonName());
                    }
                    //已開始
                    courseHolder.mRefund.setEnabled(false);//禁用退款
                    courseHolder.mCourseTime.setTextColor(mContext.getResources().getColor(R.color.grey_text));
                    courseHolder.mCourseTime.setCompoundDrawables(mGreyDrawable, null, null, null);

                    if(type == CourseType.Order) {
                        courseHolder.mCourseTime.setText(R.string.course_has_lived);
                        courseHolder.mIntoLive.setEnabled(true);
                    } else {
                        courseHolder.mCourseTime.setText(TimeUtils.getFormatYMDHM(startTime));
                        courseHolder.mStartLive.setEnabled(true);
                    }
                } else if((startTime - serverTime - countTime) <= TimeUtils.MILLIS_DAY) {//24小时內

                    //未开始,设置"即將开始"
                    courseHolder.mRefund.setEnabled(false);//禁用退款
                    // The countdown runs for the milliseconds left at bind time. onFinish switches
                    // the row to the started look, and fiveMinute enables the start button on
                    // Publish rows only.
                    courseHolder.mCourseTime.startCountDown(startTime - serverTime - countTime, new TimeView.TimeListener() {
                        @Override
                        public void onFinish() {
                            courseHolder.mCourseTime.setTextColor(mContext.getResources().getColor(R.color.grey_text));
                            courseHolder.mCourseTime.setCompoundDrawables(mGreyDrawable, null, null, null);
                            if(type == CourseType.Order) {
                                courseHolder.mCourseTime.setText(R.string.course_has_lived);
                                courseHolder.mIntoLive.setEnabled(true);
                            } else {
                                courseHolder.mCourseTime.setText(TimeUtils.getFormatYMDHM(startTime));
                                courseHolder.mStartLive.setEnabled(true);
                            }
                        }

                        @Override
                        public void fiveMinute() {
                            if (type == CourseType.Publish) {
                                courseHolder.mStartLive.setEnabled(true);
                            }
                        }
                    });
                    courseHolder.mCourseTime.setTextColor(mContext.getResources().getColor(R.color.aly_red));
                    courseHolder.mCourseTime.setCompoundDrawables(mRedDrawable, null, null, null);

                    if(type == CourseType.Order) {
                        // Booked users can join early only when a room id is already known.
                        courseHolder.mIntoLive.setEnabled(TextUtils.isEmpty(course.getRoomId()) ? false : true);
                    } else {
                        // The Publish start button is enabled at 300,000 ms or less remaining; in
                        // the example above, 195,000 enables it.
                        courseHolder.mStartLive.setEnabled(((startTime - serverTime - countTime) > 300000) ? false : true);
                    }
                } else {//24小时後
                    //未开始；禁用入教室按钮
                    courseHolder.mRefund.setEnabled(true);//开启退款
                    courseHolder.mCourseTime.setText(TimeUtils.getFormatYMDHM(startTime));
                    courseHolder.mCourseTime.setTextColor(mContext.getResources().getColor(R.color.grey_text));
                    courseHolder.mCourseTime.setCompoundDrawables(mGreyDrawable, null, null, null);
                    if(type == CourseType.Order) {
                        courseHolder.mIntoLive.setEnabled(false);
                    } else {
                        courseHolder.mStartLive.setEnabled(false);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return profiles.size();
        }
    }

    /**
     * Views are bound in the constructor, and onClick handles all five clickable views by id.
     */
    class CourseHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.course_cover) ImageView mCourseCover;
        @BindView(R.id.into_detail) TextView mIntoDetail;
        @BindView(R.id.into_live) TextView mIntoLive;
        @BindView(R.id.start_live) TextView mStartLive;
        @BindView(R.id.course_time) TimeView mCourseTime;
        @BindView(R.id.course_devide) View mCourseDevide;
        @BindView(R.id.course_title) TextView mCourseTitle;
        @BindView(R.id.course_rest) TextView mCourseRest;
        @BindView(R.id.course_refund) TextView mRefund;
        @BindView(R.id.item_bottom) RelativeLayout mItemBottom;

        @OnClick({R.id.course_cover, R.id.into_detail, R.id.start_live, R.id.into_live, R.id.course_refund})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.course_cover:
                    // Only published courses open the lesson list; the last argument is 0 for
                    // Publish and 1 for Order.
                    Course course = (Course) view.getTag(R.id.image_tag_id);
                    if (course.isPublished()) {
                        LessonListActivity.nav2me(mContext, String.valueOf(course.getId()), course.getCourseTypeName(),
                                type == CourseType.Publish ? 0 : 1);
                    }
                    break;
                case R.id.into_detail:
                    course = (Course) view.getTag();
                    // Opens course details with the teacher and cover from the tagged course;
                    // false and null are passed as they stand.
                    CourseDetailActivity.start((Activity) mContext,
                            course.getId(),
                            course.getTeacherId(),
                            course.getTeacherName(),
                            course.getCourseName(),
                            course.getPicCover(),
                            false, null);
                    break;
                case R.id.start_live:
                    course = (Course) view.getTag();
                    String title = course.getNextLessonName();
                    // mContext must be a MyCourseActivity; its getLocate value becomes the live's
                    // location.
                    String location = ((MyCourseActivity) mContext).getLocate();
                    // The course id is narrowed to int, and the next lesson id string is parsed
                    // with Integer.valueOf.
                    LiveRoomActivity.nav2MeForCreateLesson((Activity) mContext,
                            title,
                            location,
                            (int)course.getId(),
                            Integer.valueOf(course.getNextLessonId()), course.getCourseTypeName());
                    break;
                case R.id.into_live:
                    course = (Course) view.getTag();
                    final long courseId = course.getId();
                    String lessionId = course.getNextLessonId();
                    String roomId = course.getRoomId();
                    String teachName = course.getTeacherName();
                    // The extras are built once and shared by both paths below, so the room
                    // lookup's callback only adds room_id.
                    final Bundle extras = new Bundle();
                    extras.putString("host_id", String.valueOf(course.getTeacherId()));
                    extras.putInt("course_id", (int)courseId);
                    extras.putString("teacher_name", teachName);
                    extras.putInt("client_role", 2);
                    extras.putString("join_type", "order_list");
                    // Without a stored room id, the lesson is queried and its lesson number
                    // becomes room_id; an empty number means the host is not live, and only a
                    // toast appears.
                    if(TextUtils.isEmpty(roomId)) {
                        RetrofitManager.getInstance().queryCourseInfo(UserUtil.getToken(), lessionId, new ProgressSubscriber<LessonInfo>(mContext, new SubscriberOnNextListener<LessonInfo>() {
                            @Override
                            public void onNext(LessonInfo roomInfo) {
                                LogUtils.e("roomInfo = " + roomInfo.getLessonNo());
                                if(!TextUtils.isEmpty(roomInfo.getLessonNo())) {
                                    extras.putString("room_id", roomInfo.getLessonNo());
                                    LiveRoomActivity.start((Activity) mContext, extras, null);
                                } else {
                                    ToastUtils.toast(R.string.host_not_on_live);
                                }
                            }
                        }));
                    } else {
                        extras.putString("room_id", roomId);
                        LiveRoomActivity.start((Activity) mContext, extras, null);
                    }
                    break;
                case R.id.course_refund:
                    final String remark = (String) view.getTag();
                    // The refund request runs only after the user confirms the dialog; on success
                    // refreshData reloads the list so the row updates.
                    VLiveDialog.showStandDialog((Activity) mContext, R.string.sure_to_refund, R.string.confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RetrofitManager.getInstance().refundCourse(UserUtil.getToken(), remark, new ProgressSubscriber<BaseResult>(mContext, new SubscriberOnNextListener<BaseResult>() {
                                @Override
                                public void onNext(BaseResult result) {
                                    ToastUtils.toast(R.string.refund_success);
                                    refreshData();
                                }
                            }));
                        }
                    });
                    break;
            }
        }

        public CourseHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static enum CourseType {
        /**
         * Publish lists courses the user published, Order courses they booked.
         */
        Publish, Order
    }

}
