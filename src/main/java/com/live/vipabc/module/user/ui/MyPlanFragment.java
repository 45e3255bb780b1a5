/*
 * Shows the user's course timetable: a view pager of week strips built from server dates, a list
 * of planned items for the chosen day, and a horizontal recommendation list when that day has no
 * plans. PlanListView loads data and calls back with a ListResult; the callback rebuilds the week
 * pager only when the date list changed, then chooses between plan list and recommendations.
 * Tapping a day moves the checked state, sets that date on PlanListView and refreshes, so every
 * day change returns through the same callback. Load failures and a lost network switch to the
 * load-error view, whose click retries.
 */
package com.live.vipabc.module.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseActivity;
import com.live.vipabc.base.BaseAdapter;
import com.live.vipabc.base.BaseFragment;
import com.live.vipabc.entity.DateInfo;
import com.live.vipabc.entity.PlanItem;
import com.live.vipabc.entity.Recommend;
import com.live.vipabc.module.course.CourseDetailActivity;
import com.live.vipabc.module.message.ui.MsgWrapActivity;
import com.live.vipabc.module.user.adapter.VPagerAdapter;
import com.live.vipabc.module.user.model.PlanListView;
import com.live.vipabc.network.ListResult;
import com.live.vipabc.utils.NetworkUtils;
import com.live.vipabc.utils.TimeUtils;
import com.live.vipabc.utils.ToastUtils;
import com.live.vipabc.widget.course.DateLayout;
import com.live.vipabc.widget.course.WeekLayout;
import com.live.vipabc.widget.recycler.VRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 我的课程表
 */
public class MyPlanFragment extends BaseFragment {
    /**
     * 30 * 60 * 1000 = 1,800,000 ms; an older recommendation adapter is rebuilt the next time
     * recommendations are shown.
     */
    public static final int AD_REFRESH_TIME = 30 * 60 * 1000;      //推荐列表刷新时间：半小时
    @BindView(R.id.recyclerview)
    VRecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    RelativeLayout mEmptyView;
    @BindView(R.id.load_error)
    RelativeLayout mLoadError;
    @BindView(R.id.viewpager)
    ViewPager mVPager;
    @BindView(R.id.ad_layout)
    LinearLayout mAdLayout;
    @BindView(R.id.ad_list)
    RecyclerView mAdRecyView;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;

    /**
     * Created in afterCreate; refreshData and setLoadErrorAction use it, so they need afterCreate
     * to have run.
     */
    PlanListView mPlanView;
    PlanAdAdapter mAdAdapter;
    /**
     * The date list the week pager was last built from; null until the first successful load,
     * which is how initVPager is told it is the first build.
     */
    List<DateInfo> mCurrentDateInfos = null;
    /**
     * Zero means the recommendation adapter has never been built.
     */
    private long lastAdRefreshTime = 0;
    boolean isNeedUpdateVPager = true;
    List<WeekLayout> mWeekLayouts = new ArrayList<WeekLayout>();
    DateLayout checkedDateLayout = null;      //当前显示的Item
    DateLayout currentDateLayout = null;      //当前日期的Item
    String checkedDateStr = null;             //当前显示的日期
    String currentDateStr = null;             //当前日期
    VPagerAdapter mAdapter = null;

    @Override
    protected void beforeUnBindOnDestroy() {
        if (mRecyclerView != null) {
            mRecyclerView.clear();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_plan;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mRecyclerView.setEmptyView(mEmptyView);
        mPlanView = new PlanListView(getActivity(), mRecyclerView, new Action1<ListResult<PlanItem>>() {
            @Override
            public void call(ListResult<PlanItem> listResult) {
                long serverTime = listResult.getServiceTime();
                List<DateInfo> dateList = listResult.getDateList();
                List<Recommend> recommends = listResult.getRecommendList();
                List<PlanItem> planList = listResult.getList();
                // List.equals compares element by element, so a reload with the same dates keeps
                // the existing pages and the checked day.
                isNeedUpdateVPager = mCurrentDateInfos == null || !mCurrentDateInfos.equals(dateList);

                if (isNeedUpdateVPager) {
                    initVPager(serverTime, dateList, mCurrentDateInfos == null ? true : false);
                    mCurrentDateInfos = dateList;
                }
                // Otherwise the plan list stays and any visible recommendation area is hidden.
                if (planList == null || planList.size() == 0) {  //空数据时，显示推荐列表
                    initAdRecyView(recommends);
                } else {
                    mAdLayout.setVisibility(View.GONE);
                }
            }
        }, new Action0() {
            @Override
            public void call() {
                setLoadErrorAction();
            }
        });
        // Only refreshData reloads the list; load-more paging is turned off.
        mPlanView.setLoadMoreEnabled(false);
    }

    @OnClick({R.id.load_error, R.id.plan_course, R.id.iv_msg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_msg:
                // The icon returns to its plain state before the message screen opens.
                endMsgNoti();
                startActivity(new Intent(getActivity(), MsgWrapActivity.class));

                break;
            // The cast in the next step needs the host activity to extend BaseActivity.
            case R.id.plan_course:
                ((BaseActivity) getActivity()).openActivity(MyCourseActivity.class);
                break;
            case R.id.load_error:
                refreshData();
                break;
        }
    }

    public void showMsgNoti() {
        ivMsg.setImageResource(R.drawable.msg_plan_noti_icon);
    }

    public void endMsgNoti() {
        ivMsg.setImageResource(R.drawable.msg_plan_icon);
    }

    public void refreshData() {
        // Without a network no request is sent; the user gets a toast and, if nothing is loaded
        // yet, the error view.
        if (NetworkUtils.isNetworkAvailable()) {
            mLoadError.setVisibility(View.GONE);
            mVPager.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mPlanView.refreshData();
        } else {
            ToastUtils.toast(R.string.net_break);
            setLoadErrorAction();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again it reloads from the server.
        if (!hidden) {
            refreshData();
        }
    }

    public void setLoadErrorAction() {
        // Only an empty list switches to the error view; if items are already shown, a failed
        // reload leaves them visible.
        if (mPlanView.getCount() == 0) {
            mLoadError.setVisibility(View.VISIBLE);
            mVPager.setVisibility(View.GONE);
            mAdLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.GONE);
        }
    }

    public void initVPager(Long serverTime, List<DateInfo> list, boolean isFirst) {
        mAdLayout.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // On a rebuild the old checked and current dates are saved first, because the layouts
        // holding them are about to be discarded.
        if (!isFirst) {
            checkedDateStr = checkedDateLayout.getDate();
            currentDateStr = currentDateLayout.getDate();
        }
        mWeekLayouts.clear();
        int currentPosition = 0;
        int currentPage = 0;
        String realDateStr = TimeUtils.getFormatYMD_Normal(serverTime);
        int checkedPage = 0;
        int checkedPosition = 0;

        // Integer division drops a partial week: with 16 dates there are 2 pages covering indices
        // 0 to 13, and the last 2 dates get no cell.
        for (int i = 0; i < list.size() / WeekLayout.WEEK_DAY; i++) {              //每7个item创建一个WeekLayout添加到List中去
            WeekLayout layout = new WeekLayout(getActivity());
            mWeekLayouts.add(layout);
            layout.initData(list.subList(i * WeekLayout.WEEK_DAY, (i + 1) * WeekLayout.WEEK_DAY),    //利用list.subList()将list按每7个item分割
                    new Action1<DateLayout>() {
                        @Override
                        public void call(DateLayout dateLayout) {
                            // Unchecks the previous day before moving the check; if that day is
                            // today, its today style is restored instead of a plain look.
                            if (checkedDateLayout == currentDateLayout) {
                                checkedDateLayout.setCurrentDateStyle();
                                checkedDateLayout.setDateChecked(false);
                            } else checkedDateLayout.setChecked(false);
                            checkedDateLayout = dateLayout;
                            mPlanView.setDate(dateLayout.getDate());
                            refreshData();
                        }
                    }
            );
        }

        // The lookups below read a page even when no date matches, so the list needs at least 7
        // dates for page 0 to exist.
        mAdapter = new VPagerAdapter<>(mWeekLayouts);
        mVPager.setAdapter(mAdapter);

        if (isFirst) {
            // If today is not in a full week of the list, position 0 (the first day) is used.
            for (int i = 0; i < list.size() / WeekLayout.WEEK_DAY * WeekLayout.WEEK_DAY; i++) {
                DateInfo dateInfo = list.get(i);
                if (dateInfo.getDate().equals(realDateStr)) {
                    currentPosition = i;
                    break;
                }
            }
            // Example: today at index 9 gives page 9 / 7 = 1 and cell 9 % 7 = 2, which starts out
            // both checked and current.
            currentPage = currentPosition / WeekLayout.WEEK_DAY;
            mVPager.setCurrentItem(currentPage);
            checkedDateLayout = mWeekLayouts.get(currentPosition / WeekLayout.WEEK_DAY).getDateLayout(currentPosition % WeekLayout.WEEK_DAY);
            currentDateLayout = checkedDateLayout;
            currentDateLayout.setChecked(true);
        } else {
            // No break here, so when a date appears more than once the last match wins; an
            // unmatched date falls back to index 0.
            for (int i = 0; i < list.size() / WeekLayout.WEEK_DAY * WeekLayout.WEEK_DAY; i++) {
                DateInfo dateInfo = list.get(i);
                if (dateInfo.getDate().equals(checkedDateStr)) {
                    checkedPosition = i;
                    checkedPage = i / WeekLayout.WEEK_DAY;
                }
                if (dateInfo.getDate().equals(realDateStr)) {
                    currentPosition = i;
                }
            }
            mVPager.setCurrentItem(checkedPage);
            checkedDateLayout = mWeekLayouts.get(checkedPosition / WeekLayout.WEEK_DAY).getDateLayout(checkedPosition % WeekLayout.WEEK_DAY);
            // The current cell follows the server's present date, so it moves if the day has
            // changed since the last build.
            currentDateLayout = mWeekLayouts.get(currentPosition / WeekLayout.WEEK_DAY).getDateLayout(currentPosition % WeekLayout.WEEK_DAY);
            checkedDateLayout.setChecked(true);

            // If the user had checked a day other than the saved current one, today's cell also
            // gets its distinct style beside the checked one.
            if (!currentDateStr.equals(checkedDateStr)) {
                currentDateLayout.setCurrentDateStyle();
            }
        }
    }

    public void initAdRecyView(List<Recommend> recommends) {
        // Visibility is swapped on every call, even when the adapter below is not rebuilt.
        mRecyclerView.setVisibility(View.GONE);
        mAdLayout.setVisibility(View.VISIBLE);
        // Example: built at time t, a call at t + 10 min keeps the old adapter and its
        // recommendations, while a call at t + 30 min or later builds a new one from the
        // recommends passed in.
        if (lastAdRefreshTime == 0 || (System.currentTimeMillis() - lastAdRefreshTime) >= AD_REFRESH_TIME) {
            lastAdRefreshTime = System.currentTimeMillis();
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mAdRecyView.setLayoutManager(layoutManager);
            mAdAdapter = new PlanAdAdapter(getActivity(), recommends);
            mAdAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Reads from the recommends list this adapter was built with, so the position
                    // matches the tapped item.
                    Recommend recommend = recommends.get(position);
                    CourseDetailActivity.start(getActivity(), recommend.getCourseId(), recommend.getTeacherId(),
                            recommend.getTeacherName(),recommend.getCourseName(), recommend.getPicCover(), false, null);
                }
            });
            mAdRecyView.setAdapter(mAdAdapter);
        }
    }

    @Override
    public void onDestroy() {
        // mPlanView exists only if afterCreate ran, hence the null check before clearing it.
        if (mPlanView != null) {
            mPlanView.clear();
        }
        super.onDestroy();
    }
}
