/*
 * Backs a ViewPager with one fragment and one title per channel. The fragment and channel lists
 * are owned by the caller and shared by reference, so they must keep the same length and order.
 * getItem and getCount read the fragment list, and getPageTitle reads the channel at the same
 * index.
 */
package com.live.vipabc.module.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.live.vipabc.entity.Channel;

import java.util.List;

/**
 * One page per channel over lists the caller fills and rebuilds in place. On notifyDataSetChanged
 * pages still in the list stay, and pages no longer in it are dropped for the rebuilt ones.
 */
public class MenuFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> mFragments;
    private List<Channel> mChannels;

    public MenuFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<Channel> channels) {
        super(fm);
        mFragments = fragments;
        mChannels = channels;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Fragment equality is identity, so a fragment kept in the list reports its new index, for
        // example moving from 2 to 0. A fragment no longer present gets POSITION_NONE, so the
        // adapter removes its page.
        int position = mFragments.indexOf(object);
        return position >= 0 ? position : POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Fails if mChannels is shorter than mFragments at this position.
        return mChannels.get(position).getChannelName();
    }
}
