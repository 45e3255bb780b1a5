/*
 * A two-tab indicator showing a user's follow and fan counts with their labels, inflated from a
 * layout and looked up with findViewById. setFollowChecked and setFansChecked color one pair red
 * and the other gray, so after either call only one side is highlighted. refreshView writes both
 * counts from a Profile, and the tab strip can be hidden.
 */
package com.live.vipabc.widget.account;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.vipabc.R;
import com.live.vipabc.entity.Profile;

public class UserIndicatorLayout extends LinearLayout{

    Context mContext;
    TextView mUserFollow, mUserFollowLabel, mUserFans, mUserFansLabel;
    LinearLayout mTabIndicator;

    public UserIndicatorLayout(Context context){
        this(context, null);
    }

    public UserIndicatorLayout(Context context, AttributeSet attr){
        super(context, attr);
        // All view fields are assigned here, so every other method depends on this constructor
        // having run.
        init(context);
    }

    public void init(Context context){
        mContext = context;
        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        vi.inflate(R.layout.widget_user_indicator, this);
        // These lookups must follow the inflate above; before it, findViewById finds no children
        // and returns null.
        mUserFollow = (TextView) findViewById(R.id.user_follow);
        mUserFollowLabel = (TextView) findViewById(R.id.user_follow_label);
        mUserFans = (TextView) findViewById(R.id.user_fans);
        mUserFansLabel = (TextView) findViewById(R.id.user_fans_label);
        mTabIndicator = (LinearLayout) findViewById(R.id.layout_tab_indicator);
    }

    public void setFollowChecked(){
        // Resources.getColor(int) resolves the color resource to an ARGB value.
        mUserFollow.setTextColor(mContext.getResources().getColor(R.color.aly_red));
        mUserFollowLabel.setTextColor(mContext.getResources().getColor(R.color.aly_red));
        mUserFans.setTextColor(mContext.getResources().getColor(R.color.grey_text));
        mUserFansLabel.setTextColor(mContext.getResources().getColor(R.color.grey_text));
    }

    public void setFansChecked(){
        mUserFans.setTextColor(mContext.getResources().getColor(R.color.aly_red));
        mUserFansLabel.setTextColor(mContext.getResources().getColor(R.color.aly_red));
        mUserFollow.setTextColor(mContext.getResources().getColor(R.color.grey_text));
        mUserFollowLabel.setTextColor(mContext.getResources().getColor(R.color.grey_text));
    }

    public void refreshView(Profile profile){
        // A null profile leaves whatever counts were shown before.
        if(profile != null){
            // Prefixing "" turns the number into text, since setText with an int would be read as
            // a string resource id.
            mUserFans.setText("" + profile.getFansNumber());
            mUserFollow.setText("" + profile.getFollowNumber());
        }
    }

    public void hideTabIndicator(){
        // GONE frees the strip's space, unlike INVISIBLE.
        mTabIndicator.setVisibility(View.GONE);
    }
}
