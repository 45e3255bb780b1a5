/*
 * Adds a fragment into a container view in one committed transaction, either as a child of a
 * fragment or directly under an activity.
 */
package com.live.vipabc.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

public class ControlChangeFragmentUtil {
    //在Fragment里添加的静态方法
    public static void addFragment(Fragment TargetFragment, Fragment fragment, int contentId) {
        FragmentTransaction fragmentTransaction = TargetFragment.getChildFragmentManager().beginTransaction();
        // commit only schedules the add, so the fragment is not attached yet when this returns,
        // and it throws if the host has already saved its state.
        fragmentTransaction.add(contentId, fragment).commit();
    }

    //在FragmentActivity里添加的静态方法
    public static void addFragment(FragmentActivity TargetActivity, Fragment fragment, int contentId) {
        FragmentTransaction fragmentTransaction = TargetActivity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(contentId, fragment).commit();
    }

}
