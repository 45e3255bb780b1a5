/*
 * Horizontal strip of seven equal-width DateLayout cells for one week. initLayout creates and adds
 * the cells and loads the week labels. initData then fills cell i from list item i with its label
 * and date, shows a point when the count is positive, and gives every cell the same click
 * callback.
 */
package com.live.vipabc.widget.course;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseActivity;
import com.live.vipabc.entity.DateInfo;

import java.util.List;

import rx.functions.Action1;

public class WeekLayout extends LinearLayout {

    public static final int WEEK_DAY = 7;

    Activity mActivity;

    DateLayout[] dateLayout = new DateLayout[WEEK_DAY];

    String[] mWeekNum;

    public WeekLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public WeekLayout(Context context) {
        this(context, null);
    }

    public void initLayout() {
        mActivity = (BaseActivity) getContext();

        setOrientation(HORIZONTAL);
        setBackgroundColor(0xffffffff);

        mWeekNum = getResources().getStringArray(R.array.week_num);

        for(int i = 0; i < WEEK_DAY; i++){
            dateLayout[i] = new DateLayout(mActivity);
            // A width of 0 with weight 1 splits the row into seven equal parts.
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
            params.weight = 1.0f;
            addView(dateLayout[i], params);
        }
    }

    /**
     * list needs at least seven entries and week_num at least seven labels; fewer throws
     * IndexOutOfBoundsException or ArrayIndexOutOfBoundsException.
     */
    public void initData(List<DateInfo> list , Action1 action1){
        for(int i = 0 ; i < WEEK_DAY; i++){
            DateInfo dateInfo = list.get(i);
            dateLayout[i].setWeek(mWeekNum[i]);
            dateLayout[i].setDate(dateInfo.getDate());
            dateLayout[i].setPointChecked(dateInfo.getCount()>0);
            dateLayout[i].setClickCallback(action1);
        }
    }

    /**
     * position must be 0 to 6; any other value throws ArrayIndexOutOfBoundsException.
     */
    public DateLayout getDateLayout(int position){
        return dateLayout[position];
    }
}
