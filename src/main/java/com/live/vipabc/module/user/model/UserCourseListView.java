/*
 * Shows one user's courses in a recycler view on top of RefreshView. The constructor builds a
 * UserCourseAdapter over the inherited mDataList, and getNetData requests the courses through
 * RetrofitManager with the inherited mRefreshSub. handleResult keeps the server time and asks a
 * hosting UserInfoActivity to show its empty view when no courses arrive. Each row shows the
 * cover, title, type and next lesson's date and time range, and tapping a row opens the course
 * detail screen for the Course stored in the row's tag.
 */
package com.live.vipabc.module.user.model;

import android.app.Activity;
import android.content.Context;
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
import com.live.vipabc.entity.Course;
import com.live.vipabc.module.course.CourseDetailActivity;
import com.live.vipabc.module.message.ui.RefreshView;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.module.user.ui.UserInfoActivity;
import com.live.vipabc.network.ListResult;
import com.live.vipabc.network.RetrofitManager;
import com.live.vipabc.utils.LoadImageUtil;
import com.live.vipabc.utils.TimeUtils;
import com.live.vipabc.widget.recycler.VRecyclerView;

import java.util.List;

/**
 * 个人资料课程列表
 */
public class UserCourseListView extends RefreshView<Course> {

    /**
     * Overwritten from every result passed to handleResult.
     */
    protected long serverTime;

    /**
     * The user whose courses are requested; sent together with the login token in getNetData.
     */
    String mUserId;

    public UserCourseListView(Context context, VRecyclerView recvView, String userId) {
        super(context, recvView, false);

        mUserId = userId;

        // The adapter keeps the same list object as mDataList rather than a copy, so its rows
        // reflect whatever that list holds.
        mAdapter = new UserCourseAdapter(mDataList);
        mRecvView.setLayoutManager(new LinearLayoutManager(context));
        mRecvView.setAdapter(mAdapter);
    }

    @Override
    public void getNetData() {
        // Asks for one batch: page size 1000, page 0; this method never requests a further page.
        RetrofitManager.getInstance()
                .getUserCourse(
                        UserUtil.getToken(),
                        mUserId, 1000, 0,
                        mRefreshSub
                );
    }

    @Override
    public void handleResult(ListResult<Course> result) {
        serverTime = result.getServiceTime();
        // The empty view is only reached when the context is a UserInfoActivity; any other host
        // shows nothing for an empty result, because doEmptyAction below does nothing.
        if ((result.getList() == null || result.getList().size() == 0)
                && mContext instanceof UserInfoActivity) {
            ((UserInfoActivity) mContext).showEmptyView();
        }
    }

    /**
     * Does nothing; the only empty handling here is the UserInfoActivity call in handleResult.
     */
    @Override
    protected void doEmptyAction(boolean isEmpty) {}

    class UserCourseAdapter extends RecyclerView.Adapter<UserCourseHolder> {

        List<Course> courses;

        public UserCourseAdapter(List<Course> courses) {
            this.courses = courses;
        }

        @Override
        public void onBindViewHolder(UserCourseHolder userCourseHolder, int position) {
            Course course = courses.get(position);
            LoadImageUtil.loadImagePH(mContext, course.getPicCover(), userCourseHolder.mCourseImage);
            // The course is stored as the row's tag so onClick can recover it from the clicked
            // view without a position lookup.
            userCourseHolder.mItem.setTag(course);

            userCourseHolder.mCourseTitle.setText(course.getCourseName());
            userCourseHolder.mCourseTopic.setText(course.getCourseTypeName());
            // Without both times, the date and time views are cleared.
            if (TextUtils.isEmpty(course.getNextLessonStartTime())
                    || TextUtils.isEmpty(course.getNextLessonEndTime())) {
                userCourseHolder.mCourseDate.setText("");
                userCourseHolder.mCourseTime.setText("");
                return;
            }
            // The times arrive as strings holding a number; Long.valueOf throws
            // NumberFormatException for any non-numeric text, and the bind would fail.
            long start = Long.valueOf(course.getNextLessonStartTime());
            long end = Long.valueOf(course.getNextLessonEndTime());
            userCourseHolder.mCourseDate.setText(TimeUtils.getFormatYMD_HM_WEEK(start));
            // If getFormatA gives equal text for start and end, the end is formatted with
            // getFormatHM; otherwise both ends use getFormatA_HM. Either way the two halves are
            // joined with " - ".
            if (TimeUtils.getFormatA(start).equals(TimeUtils.getFormatA(end))) {
                userCourseHolder.mCourseTime.setText(TimeUtils.getFormatA_HM(start) + " - " + TimeUtils.getFormatHM(end));
            } else {
                userCourseHolder.mCourseTime.setText(TimeUtils.getFormatA_HM(start) + " - " + TimeUtils.getFormatA_HM(end));
            }
        }

        @Override
        public UserCourseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // With a null root, the layout parameters declared on the item layout's root are not
            // applied, so the layout manager supplies its defaults.
            return new UserCourseHolder(View.inflate(mContext, R.layout.item_user_course, null));
        }

        @Override
        public int getItemCount() {
            return courses.size();
        }
    }

    /**
     * The annotated fields are filled by ButterKnife.bind in the constructor and stay null until
     * then.
     */
    class UserCourseHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_user_course)
        RelativeLayout mItem;
        @BindView(R.id.course_image)
        ImageView mCourseImage;
        @BindView(R.id.course_date)
        TextView mCourseDate;
        @BindView(R.id.course_time)
        TextView mCourseTime;
        @BindView(R.id.course_title)
        TextView mCourseTitle;
        @BindView(R.id.course_topic)
        TextView mCourseTopic;

        public UserCourseHolder(View itemView) {
            super(itemView);
            // Must run after super so that itemView is set; it fills the fields and the row's
            // click handler.
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.item_user_course})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.item_user_course:
                    // The tag is the Course set in onBindViewHolder. The cast to Activity below
                    // requires mContext to be an Activity, or it throws ClassCastException.
                    Course course = (Course)view.getTag();
                    CourseDetailActivity.start((Activity) mContext, course.getId(), course.getTeacherId(),
                            course.getTeacherName(), course.getCourseName(), course.getPicCover(),
                            false, null);
                    break;
            }
        }

    }

}
