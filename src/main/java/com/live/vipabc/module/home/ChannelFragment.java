/*
 * Shows one tab per channel in a ViewPager under a collapsing app bar, with search, message and
 * channel-management buttons. afterCreate calls initTabs, which installs an adapter over the
 * shared channels and tabFrags lists and starts a channel fetch. The fetch callbacks fill both
 * lists in place and notify the adapter. A channel with a non-empty URL becomes a WebViewFragment
 * tab and any other channel becomes a TabFragment. When ChannelManageActivity returns RESULT_OK
 * for request 264, the tabs are rebuilt from ChannelDao.
 */
package com.live.vipabc.module.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseFragment;
import com.live.vipabc.entity.Channel;
import com.live.vipabc.module.common.VLiveProgressDialog;
import com.live.vipabc.module.common.webview.WebViewFragment;
import com.live.vipabc.module.home.dao.ChannelDao;
import com.live.vipabc.module.message.ui.MsgWrapActivity;
import com.live.vipabc.module.search.SearchActivity;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.network.ListResult;
import com.live.vipabc.network.NetUtil;
import com.live.vipabc.network.RetrofitManager;
import com.live.vipabc.network.SilentSubscriber;
import com.live.vipabc.utils.LogUtils;

import java.util.ArrayList;

public class ChannelFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener, ViewPager.OnPageChangeListener {
    @BindView(R.id.sliding_tabs)
    TabLayout slidingTabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @BindView(R.id.menu_area)
    LinearLayout menuArea;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.btn_notify)
    TextView btnNotify;
    @BindView(R.id.iv_msg_layout)
    FrameLayout ivMsgLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;

    /**
     * channels and tabFrags are index-aligned: tab i shows channels.get(i) through
     * tabFrags.get(i). The adapter holds these same list objects, so they are changed in place and
     * never reassigned.
     */
    ArrayList<Channel> channels = new ArrayList<>();

    ArrayList<Fragment> tabFrags = new ArrayList<>();
    private MenuFragmentPagerAdapter mMenuAdapter;
    /**
     * Index of the selected page, set only by onPageSelected and starting at 0.
     */
    private int mCurPosition;

    public ChannelFragment() {
    }

    public static ChannelFragment newInstance() {
        ChannelFragment fragment = new ChannelFragment();

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_channel;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initTabs();
    }

    private void initTabs() {
        // Both onError and onNext dismiss this dialog; onCompleted leaves it alone.
        VLiveProgressDialog.initDialog(getActivity());
        // The callbacks call mMenuAdapter.notifyDataSetChanged, so they rely on running after the
        // adapter is created below.
        RetrofitManager.getInstance().getChannelList(UserUtil.getToken(), new SilentSubscriber<ListResult<Channel>>(null) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                VLiveProgressDialog.dismiss();
                LogUtils.e(e.getMessage());
                // When the request fails, the tabs fall back to the channels last saved by
                // ChannelDao.
                channels.clear();
                channels.addAll(ChannelDao.queryAll());
                for (Channel channel : channels) {
                    if (channel.getChannelUrl() != null && !channel.getChannelUrl().equals("")) {
                        tabFrags.add(WebViewFragment.newInstance(channel.getChannelUrl()));
                    } else {
                        tabFrags.add(TabFragment.newInstance(channel));
                    }
                }
                // More than five tabs switch the strip to scrollable mode. With exactly five, the
                // tabs stay fixed and share the width.
                if (channels.size() > 5)
                    slidingTabs.setTabMode(TabLayout.MODE_SCROLLABLE);

                mMenuAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNext(ListResult<Channel> channelListResult) {
                VLiveProgressDialog.dismiss();
                LogUtils.object(channelListResult.getList());
                // Merge rule: keep the saved channels in their saved order and drop any the server
                // no longer lists. Then append pinned or special server channels that are still
                // missing. For example, saved [A,B] and server [B,C(pinned),D] give [B,C], and D
                // stays hidden. Matching depends on Channel's equals.
                ArrayList<Channel> localChannels = new ArrayList<>();
                ArrayList<Channel> allChannels = new ArrayList<>();
                ArrayList<Channel> tempChannels = new ArrayList<>();
                localChannels.addAll(ChannelDao.queryAll());
                allChannels.addAll(channelListResult.getList());
                // The loop walks a copy because removing from localChannels while iterating it
                // would throw ConcurrentModificationException.
                tempChannels.addAll(localChannels);

                // drop saved channels that the server no longer offers
                for (Channel localChannel : tempChannels) {
                    if (!allChannels.contains(localChannel)) {
                        localChannels.remove(localChannel);
                    }
                }

                // pinned and special channels are always shown
                for (Channel channel : allChannels) {
                    if ((channel.getType().equals("pinned") || channel.getType().equals("special"))
                            && !localChannels.contains(channel)) {
                        localChannels.add(channel);
                    }
                }
                LogUtils.object(localChannels);
                // The merged list is persisted so the offline fallback and ChannelManageActivity
                // start from it.
                ChannelDao.save(localChannels);
                channels.clear();
                channels.addAll(localChannels);
                for (Channel channel : channels) {
                    if (channel.getChannelUrl() != null && !channel.getChannelUrl().equals("")) {
                        tabFrags.add(WebViewFragment.newInstance(channel.getChannelUrl()));
                    } else {
                        tabFrags.add(TabFragment.newInstance(channel));
                    }
                }
                if (channels.size() > 5)
                    slidingTabs.setTabMode(TabLayout.MODE_SCROLLABLE);

                mMenuAdapter.notifyDataSetChanged();
            }
        });

        mMenuAdapter = new MenuFragmentPagerAdapter(getChildFragmentManager(), tabFrags, channels);
        viewpager.setAdapter(mMenuAdapter);
        slidingTabs.setupWithViewPager(viewpager);
        viewpager.addOnPageChangeListener(this);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Bounds and type are checked because the current page may be a web tab or may not exist
        // yet. Pull-to-refresh is enabled only while verticalOffset is 0, that is, while the app
        // bar is fully expanded.
        if (tabFrags.size() > 0 && mCurPosition < tabFrags.size() &&
                tabFrags.get(mCurPosition) != null && tabFrags.get(mCurPosition) instanceof TabFragment) {
            ((TabFragment) tabFrags.get(mCurPosition)).enablePullToRefresh(verticalOffset == 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This listener is registered only while the fragment is resumed, paired with the removal
        // in onPause.
        appBarLayout.addOnOffsetChangedListener(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        appBarLayout.removeOnOffsetChangedListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        LogUtils.e(" onPageSelected    " + position);
        mCurPosition = position;
        // The index is checked against channels before tracking, since the page index can outrun
        // the list while it is being rebuilt.
        if (channels != null && position < channels.size()) {
            NetUtil.actionTrackForCliclChannelTab(channels.get(position).getChannelName(), position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick({R.id.iv_search, R.id.iv_msg, R.id.channel_add_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.channel_add_more:
                // Request code 264 must match the case in onActivityResult, or the tab rebuild
                // never runs.
                startActivityForResult(new Intent(getActivity(), ChannelManageActivity.class), 264);
                break;

            case R.id.iv_search:
                NetUtil.actionTrack("ClickSearch");
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.iv_msg:
                NetUtil.actionTrack("ClickMsg");
                // The unread badge is hidden before the message screen opens.
                endMsgNoti();
                startActivity(new Intent(getActivity(), MsgWrapActivity.class));
                break;
            default:
        }
    }

    public void showMsgNoti() {
        btnNotify.setVisibility(View.VISIBLE);
    }

    public void endMsgNoti() {
        btnNotify.setVisibility(View.GONE);
    }

    public void refreshData() {
        // Only a TabFragment on the current page reloads its content; web tabs are left untouched.
        if (tabFrags.size() > 0 && tabFrags.get(mCurPosition) != null && tabFrags.get(mCurPosition) instanceof TabFragment) {
            ((TabFragment) tabFrags.get(mCurPosition)).getContentList();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ChannelManageActivity sets RESULT_OK only on save, so closing without saving leaves the
        // tabs as they are.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 264:
                    LogUtils.e("FLAG_REQUEST_CODE_CHANNEL_MANAGE");
                    channels.clear();
                    channels.addAll(ChannelDao.queryAll());
                    LogUtils.object(channels);
                    // Fragments are cleared and recreated from the saved channels so that tab
                    // order matches the edited order.
                    tabFrags.clear();

                    for (Channel channel : channels) {
                        LogUtils.e(channel.getChannelUrl());
                        if (channel.getChannelUrl() != null && !channel.getChannelUrl().equals("")) {
                            tabFrags.add(WebViewFragment.newInstance(channel.getChannelUrl()));
                        } else {
                            tabFrags.add(TabFragment.newInstance(channel));
                        }
                    }

                    if (channels.size() > 5) {
                        slidingTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
                    }
                    mMenuAdapter.notifyDataSetChanged();

                    // After a rebuild, the view returns to the first tab, since the old position
                    // may point at a different or removed channel.
                    viewpager.setCurrentItem(0);

                    break;
            }
        }
    }
}
