/*
 * Shows a looping ad banner in a ViewPager half the screen width tall, with one dot per ad. initVp
 * lays the pages out as the last ad, every ad, then the first ad, so the pager can scroll past
 * either end onto a copy. onPageSelected maps a copy to its real page, and
 * onPageScrollStateChanged jumps there without animation once scrolling stops. A 3-second RxJava
 * timer advances mCurIndex, and touches pause the timer until release.
 */
package com.live.vipabc.widget.home;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.live.vipabc.R;
import com.live.vipabc.entity.LoopAd;
import com.live.vipabc.utils.AppContextUtil;
import com.live.vipabc.utils.DeviceUtils;
import com.live.vipabc.utils.LoadImageUtil;
import com.live.vipabc.utils.LogUtils;
import com.live.vipabc.widget.home.adapters.LoopAdsAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 首页轮播广告
 */
public class LoopAdLayout extends RelativeLayout implements ViewPager.OnPageChangeListener
{
    @BindView(R.id.vp_ads)
    ViewPager mVpAds;
    @BindView(R.id.ll_indicators)
    LinearLayout mLlIndicators;
    private List<View> mViews = new ArrayList<>();
    private LoopAdsAdapter mAdapter;
    /**
     * Pager index including the leading copy, so 1 is the first real ad and the dot shown is
     * mCurIndex minus 1.
     */
    private int mCurIndex = 1;
    /**
     * 用于循环播放的订阅
     */
    private Subscription mSubscription;
    /**
     * 小圆点的数组
     */
    private ImageView[] mIndicators;
    /**
     * Number of real ads. There are size + 2 pages and size dots.
     */
    private int size;
    private ImageView ivAd;

    public LoopAdLayout(Context context)
    {
        this(context, null);
    }

    public LoopAdLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_loopads, this);
        ButterKnife.bind(this);
        mVpAds.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DeviceUtils
                .getScreenWidth() / 2));
    }

    /**
     * 初始化VP
     *
     * @param mData AD数据
     */
    public void initVp(final List<LoopAd> mData)
    {
        // With no ads the whole banner is hidden and no timer starts.
        if (mData == null || mData.size() == 0)
        {
            setVisibility(GONE);
            return;
        }
        size = mData.size();
        initIndicators(size);
        mAdapter = new LoopAdsAdapter(getContext(), mViews);
        mVpAds.setAdapter(mAdapter);
        // The pages are rebuilt in the list handed to the adapter, and notifyDataSetChanged runs
        // only after the refill. For ads A, B, C the pages become C, A, B, C, A.
        mViews.clear();
        //添加尾图作为首图
        ivAd = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.item_loopad, null);
        LoadImageUtil.loadImagePH(AppContextUtil.getInstance(), mData.get(size - 1).getCoverUrl(), ivAd);
        ivAd.setTag(R.id.loop_ad_tag_id, mData.get(size - 1).getOuterUrl());
        mViews.add(ivAd);
        for (int i = 0; i < size; i++)
        {
            ivAd = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.item_loopad, null);
            LoadImageUtil.loadImagePH(AppContextUtil.getInstance(), mData.get(i).getCoverUrl(), ivAd);
            ivAd.setTag(R.id.loop_ad_tag_id, mData.get(i).getOuterUrl());
            mViews.add(ivAd);
        }
        //添加首图作为尾图
        ivAd = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.item_loopad, null);
        LoadImageUtil.loadImagePH(AppContextUtil.getInstance(), mData.get(0).getCoverUrl(), ivAd);
        ivAd.setTag(R.id.loop_ad_tag_id, mData.get(0).getOuterUrl());
        mViews.add(ivAd);
        mAdapter.notifyDataSetChanged();
        // Starts on page 1, the real first ad, which matches dot 0.
        mVpAds.setCurrentItem(1);
        setIndicator(0);
        mVpAds.addOnPageChangeListener(LoopAdLayout.this);
        startWheel(size);
    }


    /**
     * 启动轮播
     */
    private void startWheel(int size)
    {
        cancelSubscription();
        // Auto-play needs at least two ads. One ad gives 0 and stops here, and before initVp size
        // is 0, which gives -1.
        size -= 1;
        if (size < 1)
        {
            return;
        }
        // The first tick comes after 3 s, then one every 3 s. Ticks are delivered on the main
        // thread because they move the pager.
        mSubscription = Observable.interval(3, 3, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(new Action1<Long>()
        {
            @Override
            public void call(Long aLong)
            {
                // mVpAds is null after the binder's unbind, so any later tick does nothing.
                if (mVpAds == null)
                {
                    return;
                }
                mCurIndex++;
                mVpAds.setCurrentItem(mCurIndex, true);
            }
        }, new Action1<Throwable>()
        {
            @Override
            public void call(Throwable throwable)
            {
                LogUtils.e("error occur:" + throwable.getMessage());
            }
        });

    }

    /**
     * 生成小圆点
     */
    private void initIndicators(int size)
    {
        mIndicators = new ImageView[size];
        mLlIndicators.removeAllViews();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DeviceUtils
                .dip2px(getContext(), 7), DeviceUtils
                .dip2px(getContext(), 7));
        lp.setMargins(DeviceUtils.dip2px(getContext(), 7), 0, DeviceUtils.dip2px(getContext(), 7), 0);
        for (int i = 0; i < size; i++)
        {
            mIndicators[i] = new ImageView(getContext());
            mIndicators[i].setLayoutParams(lp);
            mIndicators[i].setBackgroundResource(R.drawable.bg_point_ad);
            mLlIndicators.addView(mIndicators[i]);
        }
    }

    /**
     * 设置被选中的小圆点
     *
     * @param curIndex 当前的序号
     */
    private void setIndicator(int curIndex)
    {
        for (int i = 0; i < size; i++)
        {
            // Only the dot at curIndex is selected. An index outside 0..size-1 clears every dot.
            mIndicators[i].setSelected(i == curIndex);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public void onPageSelected(int position)
    {
        // dataSize is the index of the trailing copy of the first ad. With 3 ads, position 0 (the
        // copy of C) maps to 3 and position 4 (the copy of A) maps to 1. Other positions stay as
        // they are, so position 2 shows dot 1.
        int dataSize = size + 1;
        mCurIndex = position;
        if (position == 0)
        {
            mCurIndex = dataSize - 1;
        } else if (position == dataSize)
        {
            mCurIndex = 1;
        }
        setIndicator(mCurIndex - 1);
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
        if (state == ViewPager.SCROLL_STATE_IDLE)
        {
            // Once the pager settles, a jump without animation swaps a copy page for its real
            // twin, so the loop looks seamless. For real pages mCurIndex already equals the shown
            // page.
            mVpAds.setCurrentItem(mCurIndex, false);
        }
    }

    /**
     * 取消定时器订阅
     */
    public void cancelSubscription()
    {
        if (mSubscription != null)
        {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // Touch down or move stops auto-play, and up or cancel restarts it with a fresh 3-second
        // delay. startWheel cancels first, so repeated ups never stack timers.
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                cancelSubscription();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startWheel(size);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
