/*
 * Shows one course's lessons in a vertical list and turns each row's buttons and countdown into
 * actions that depend on the role. The constructor attaches LessionAdapter and calls refreshData,
 * and getNetData sends the lesson-list request with mRefreshSub. onBindViewHolder picks which of
 * two buttons a row shows from mRole and the item's status. It tags both buttons with the item so
 * the two click listeners can act on it. Rows starting within a day get a TimeCount kept in
 * countArrayList, and clear cancels all of them.
 */
package com.live.vipabc.module.course.ui;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.live.vipabc.R;
import com.live.vipabc.module.course.CourseDetailActivity;
import com.live.vipabc.module.course.data.EvaluateLesson;
import com.live.vipabc.module.course.data.EvaluateLessonBody;
import com.live.vipabc.module.course.data.LessonListItem;
import com.live.vipabc.module.live.LiveRoomActivity;
import com.live.vipabc.module.message.ui.RefreshView;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.network.HttpResult;
import com.live.vipabc.network.RetrofitManager;
import com.live.vipabc.utils.CountDownTimerUtil;
import com.live.vipabc.utils.LoadImageUtil;
import com.live.vipabc.utils.LogUtils;
import com.live.vipabc.utils.TimeUtils;
import com.live.vipabc.widget.recycler.VRecyclerView;

import java.util.ArrayList;

import rx.Subscriber;
import rx.functions.Action0;

public class LessonListWrapView extends RefreshView<LessonListItem> {

    /**
     * Format string read once from resources. Each row fills it with its 1-based position and the
     * list size, so the third of five rows passes 3 and 5.
     */
    private String mSeq;
    private String mCourseId;
    /**
     * Compared only with 1 and 0 below; any other value leaves both buttons and the countdown
     * hidden.
     */
    private int mRole;

    public LessonListWrapView(Context context, VRecyclerView recyclerView, String courseId, int role) {
        super(context, recyclerView,true);
        mRecvView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new LessionAdapter();
        mRecvView.setAdapter(mAdapter);
        // Course id and role are stored before refreshData runs, because getNetData reads
        // mCourseId and rows are rendered from mRole.
        this.mCourseId = courseId;
        this.mRole = role;
        mSeq = context.getText(R.string.lesson_seq).toString();
        LogUtils.i("LessonListWrapView == "+mRole+" , "+mCourseId);
        refreshData();
    }

    @Override
    protected void getNetData() {
        // Requests this course's lessons with the current user's token; the response goes to
        // mRefreshSub.
        RetrofitManager.getInstance().getLessonList(mCourseId, UserUtil.getToken(), mRefreshSub);
    }

    @Override
    protected void doEmptyAction(boolean isShow) {

    }

    /**
     * Handles txtBtn, which onBindViewHolder shows only on status-2 rows. Role 1 without a rating
     * opens the rating dialog, and role 0 opens the course detail screen.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() != null){
                final LessonListItem item = (LessonListItem) v.getTag();
                if (mRole == 1 && item.status == 2 && !item.hasRating){
                    EvaluateDlg.show(mContext, item.picCover, new Action0() {
                        @Override
                        public void call() {
                            EvaluateLessonBody evaluateLessonBody = new EvaluateLessonBody();
                            evaluateLessonBody.lessonId = item.lessonId;
                            evaluateLessonBody.rating = EvaluateDlg.getStarNum();
                            evaluateLessonBody.content = EvaluateDlg.getContent();
                            RetrofitManager.getInstance().evaluateLesson(UserUtil.getToken(), evaluateLessonBody, new Subscriber<HttpResult<EvaluateLesson>>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(HttpResult<EvaluateLesson> evaluateLessonHttpResult) {
                                    LogUtils.i("evaluateLessonHttpResult === "+evaluateLessonHttpResult.getResults().list.evaluatenum);
                                    EvaluateLesson.EvaluateLessonData evaluateLesson = evaluateLessonHttpResult.getResults().list;
                                    item.hasRating = true;
                                    item.evaluatenum = evaluateLesson.evaluatenum;
                                    item.evaluatescore = evaluateLesson.evaluatescore;
                                    mAdapter.notifyDataSetChanged();
                                }
                            });

                        }
                    });
                }
                if (mRole == 0 && item.status == 2){
                    CourseDetailActivity.start((Activity) mContext, item.courseId, Integer.parseInt(item.teacherId), item.teacherName, item.lessonName, item.picCover, false, null);
                }
            }
        }
    };

    /**
     * Handles txtBtnAnchor. Role 1 enters the existing live room only when the item has a room id.
     * For any role other than 1, the create-lesson screen opens when role is 0 and status is 1, or
     * when status is 0 with under 300000 ms (five minutes) left. For example, a status-0 item at
     * 240000 opens it, while one at 360000 does nothing.
     */
    View.OnClickListener clickListener2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() != null) {
                LessonListItem item = (LessonListItem) v.getTag();

                if (mRole == 1){
                    if (!TextUtils.isEmpty(item.roomId)){
                        LiveRoomActivity.nav2MeForIntoLive((Activity) mContext, item.roomId,item.courseId,item.teacherId,item.teacherName);
                    }
                } else if (mRole == 0 && item.status == 1 || (item.status == 0 && item.countdowntime < 300000)){
                    LiveRoomActivity.nav2MeForCreateLesson((Activity) mContext, item.lessonName,"  ", item.courseId, item.lessonId,item.courseTypeName);
                }
            }
        }
    };

    /**
     * Every running row timer, at most one per item object; the list is created by the first
     * countdown and emptied by clear.
     */
    ArrayList<TimeCount> countArrayList;

    class LessionAdapter extends RecyclerView.Adapter<LessonHolder> {
        @Override
        public LessonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new LessonHolder(View.inflate(mContext, R.layout.item_lesson, null));
        }

        @Override
        public void onBindViewHolder(LessonHolder holder, final int position) {
            LessonListItem item = mDataList.get(position);
            LoadImageUtil.loadImagePH(mContext, item.picCover, holder.imageView);
            holder.title.setText(item.lessonName);
            holder.txtSeq.setText(String.format(mSeq,position + 1,mDataList.size()));
            holder.tvTime.setText(TimeUtils.getFormatYMDHM(item.startTime));
            // Every optional part is reset first because holders are recycled, so a row would
            // otherwise keep what the previous item showed.
            holder.countdownLayout.setVisibility(View.GONE);
            // Clearing the tag stops any timer still pointing at this layout from writing to it,
            // since timers update only while the tag is their own item.
            holder.countdownLayout.setTag(null);
            holder.evaluateLayout.setVisibility(View.GONE);
            if (item.status == 2 && item.evaluatescore > 0) {
                holder.evaluateLayout.setVisibility(View.VISIBLE);
                holder.evaluatenum.setText(item.evaluatenum);
                holder.scorenum.setText(String.valueOf(item.evaluatescore));
            }
            holder.txtBtn.setVisibility(View.GONE);
            holder.txtBtn.setOnClickListener(clickListener);
            holder.txtBtn.setTag(item);
            holder.txtBtnAnchor.setVisibility(View.GONE);
            holder.txtBtnAnchor.setOnClickListener(clickListener2);
            holder.txtBtnAnchor.setTag(item);

            // Role 1: status 2 shows the rate button until the item is rated, then the has_evulate
            // label on the anchor button. Other statuses show the enter-live anchor, with the can
            // background only for status 1.
            if (mRole == 1) {
                if (item.status == 2) {
                    if (!item.hasRating){
                        holder.txtBtn.setVisibility(View.VISIBLE);
                        holder.txtBtn.setText(R.string.evulate);
                    } else {
                        holder.txtBtnAnchor.setVisibility(View.VISIBLE);
                        holder.txtBtnAnchor.setBackgroundResource(R.drawable.bg_cor_sent_btn_no);
                        holder.txtBtnAnchor.setText(R.string.has_evulate);
                    }
                } else {
                    holder.txtBtnAnchor.setVisibility(View.VISIBLE);
                    if (item.status == 1){
                        holder.txtBtnAnchor.setBackgroundResource(R.drawable.bg_cor_sent_btn_can);
                        holder.txtBtnAnchor.setText(R.string.into_live);
                    } else {
                        holder.txtBtnAnchor.setBackgroundResource(R.drawable.bg_cor_sent_btn_no);
                        holder.txtBtnAnchor.setText(R.string.into_live);
                    }
                }
            } else if (mRole == 0) {
                if (item.status == 2) {
                    holder.txtBtn.setVisibility(View.VISIBLE);
                    holder.txtBtn.setText(R.string.look_detail);
                } else {
                    holder.txtBtnAnchor.setVisibility(View.VISIBLE);
                    holder.txtBtnAnchor.setBackgroundResource(item.status != 0 ? R.drawable.bg_cor_sent_btn_can : R.drawable.bg_cor_sent_btn_no);
                    holder.txtBtnAnchor.setText(R.string.start_live);
                }
                // show a countdown only for lessons starting within the next 24 hours
                if (item.countdowntime > 0 && item.countdowntime < TimeUtils.MILLIS_DAY) {
                    holder.countdownLayout.setVisibility(View.VISIBLE);
                    // the layout's tag holds the item it currently shows, so a running timer only updates its own row
                    holder.countdownLayout.setTag(item);
                    if (countArrayList == null){
                        countArrayList = new ArrayList<>();
                    }
                    // One timer runs per item. A later bind of the same item points that timer at
                    // this holder's views instead of starting another one.
                    TimeCount timeCount = null;
                    // Matching is by object identity, so an equal item from a later load counts as
                    // new and gets its own timer.
                    for (TimeCount t : countArrayList){
                        if (t.item == item){
                            timeCount = t;
                        }
                    }
                    if (timeCount == null){
                        timeCount = new TimeCount(item.countdowntime, 1000, holder.countDown,holder.countdownLayout,holder.txtBtnAnchor, item);
                        timeCount.start();
                        countArrayList.add(timeCount);
                    } else {
                        // Redirecting the views lets the running timer follow its item into
                        // whichever holder now shows it. The old holder's tag no longer matches,
                        // so that holder is left alone.
                        timeCount.textView = holder.countDown;
                        timeCount.mLayout = holder.countdownLayout;
                        timeCount.mClick = holder.txtBtnAnchor;
                    }

                }
            }
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }
    }

    /**
     * Per-item countdown that writes to the row views it was last given and also counts down the
     * item's countdowntime.
     */
    class TimeCount extends CountDownTimerUtil {
        View mLayout;
        TextView mClick;
        LessonListItem item;
        public TimeCount(long millisInFuture, long countDownInterval, TextView countdownView, View layout, TextView clickView, LessonListItem item) {
            super(millisInFuture, countDownInterval);
            textView = countdownView;
            mLayout = layout;
            mClick = clickView;
            this.item = item;
        }

        /**
         * At the end the countdown block is hidden and the anchor button switches to the
         * bg_cor_sent_btn_no background.
         */
        @Override
        public void onFinish() {
            item.countdowntime-=1000L;
            // Views change only while the layout's tag is still this timer's item.
            if (mLayout.getTag() == item){
                mLayout.setVisibility(View.GONE);
                mClick.setBackgroundResource(R.drawable.bg_cor_sent_btn_no);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each 1000 ms tick lowers countdowntime by 1000. The 24-hour check on a rebind and
            // the five-minute check in clickListener2 therefore see roughly the time left.
            item.countdowntime-=1000L;
            if (mLayout.getTag() == item){
                textView.setText(TimeUtils.getTimeStr(millisUntilFinished, "HH:mm:ss"));
            }
        }

        /**
         * Set in the constructor and reassigned by onBindViewHolder when the item moves to another
         * holder.
         */
        TextView textView;
    }

    /**
     * Cancels every row timer and empties the list; until then the timers keep running. After
     * this, a later bind starts fresh timers because none match any more.
     */
    public void clear(){
        if (countArrayList != null){
            for (TimeCount timeCount : countArrayList){
                timeCount.cancel();
            }
            countArrayList.clear();
        }
    }

    /**
     * ButterKnife fills the annotated fields from itemView during construction, so they are set
     * before onBindViewHolder first runs.
     */
    class LessonHolder extends RecyclerView.ViewHolder {
        public LessonHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.img)
        ImageView imageView;
        @BindView(R.id.txt_seq)
        TextView txtSeq;
        @BindView(R.id.txt_title)
        TextView title;
        @BindView(R.id.txt_time)
        TextView tvTime;
        @BindView(R.id.txt_scroenum)
        TextView scorenum;
        @BindView(R.id.txt_evaluatenum)
        TextView evaluatenum;
        @BindView(R.id.countdown)
        TextView countDown;
        @BindView(R.id.txt_btn)
        TextView txtBtn;
        @BindView(R.id.txt_btn_anchor)
        TextView txtBtnAnchor;
        @BindView(R.id.evaluate_layout)
        View evaluateLayout;
        @BindView(R.id.countdown_layout)
        View countdownLayout;
    }
}
