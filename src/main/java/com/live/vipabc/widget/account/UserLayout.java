/*
 * Profile header that inflates widget_user and forwards calls to its two child views, the user
 * info layout and the indicator layout. init finds both children by id, so it must run before any
 * other method; each public method then delegates to one child, or for refreshView to both in turn
 * with the same Profile.
 */
package com.live.vipabc.widget.account;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.live.vipabc.R;
import com.live.vipabc.entity.Profile;

public class UserLayout extends LinearLayout {

    Context mContext;
    UserInfoLayout mUserInfoLayout;
    UserIndicatorLayout mUserIndicatorLayout;

    public UserLayout(Context context) {
        this(context, null);
    }

    public UserLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        mContext = context;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.widget_user, this);

        // These casts need layout_userinfo and layout_userindicator in widget_user to be these
        // custom types, or a ClassCastException is thrown here.
        mUserInfoLayout = (UserInfoLayout) findViewById(R.id.layout_userinfo);
        mUserIndicatorLayout = (UserIndicatorLayout) findViewById(R.id.layout_userindicator);
    }

    public void hideTabIndicator(){
        mUserIndicatorLayout.hideTabIndicator();
    }

    public void setPlayingAction(String userId, String roomId) {
        mUserInfoLayout.setPlayingAction(userId, roomId);
    }

    public void setFollowChecked(){
        mUserIndicatorLayout.setFollowChecked();
    }

    public void setFansChecked(){
        mUserIndicatorLayout.setFansChecked();
    }

    public void refreshView(Profile profile) {
        mUserInfoLayout.refreshView(profile);
        mUserIndicatorLayout.refreshView(profile);
    }
}
