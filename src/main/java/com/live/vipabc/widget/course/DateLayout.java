/*
 * One day cell of a week strip: week label, date number and point marker, each a CheckBox, inside
 * a clickable vertical layout. initLayout inflates layout_plan_day, binds the boxes and registers
 * the cell as its own click listener. A click on an unselected cell restores normal date style,
 * checks the week and date boxes and passes the cell to the Action1 callback; a selected cell
 * ignores clicks. The dateChecked and pointChecked flags mirror the boxes, so setters that repeat
 * the current state do nothing.
 */
package com.live.vipabc.widget.course;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseActivity;

import rx.functions.Action1;

public class DateLayout extends LinearLayout implements View.OnClickListener {

    @BindView(R.id.check_week) CheckBox checkWeek;
    @BindView(R.id.check_date) CheckBox checkDate;
    @BindView(R.id.check_point) CheckBox checkPoint;

    Activity mActivity;
    boolean dateChecked = false;
    boolean pointChecked = false;
    boolean isNormalDateStyle = true;
    String date = null;

    Action1 action1 = null;


    public DateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public DateLayout(Context context) {
        this(context, null);
    }

    public void initLayout() {
        // The cast requires a BaseActivity context; any other context throws ClassCastException.
        mActivity = (BaseActivity) getContext();

        setOrientation(VERTICAL);

        LayoutInflater mInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.layout_plan_day, this);

        ButterKnife.bind(this);

        setOnClickListener(this);
    }

    /**
     * The comparison is against dateChecked, so setChecked(true) twice updates the boxes only
     * once.
     */
    public void setChecked(boolean checked){
        if(dateChecked != checked){
            checkWeek.setChecked(checked);
            checkDate.setChecked(checked);
            setDateChecked(checked);
        }
    }

    public void setDateChecked(boolean dateChecked) {
        this.dateChecked = dateChecked;
    }

    /**
     * Only the third dash-separated part is shown, such as the day of a year-month-day value;
     * fewer than three parts throws ArrayIndexOutOfBoundsException.
     */
    public void setDate(String date) {
        this.date = date;
        checkDate.setText(date.split("-")[2]);
    }

    public String getDate() {
        return date;
    }

    public void setWeek(String week){
        checkWeek.setText(week);
    }



    public void setPointChecked(boolean checked){
        if(pointChecked != checked){
            checkPoint.setChecked(checked);
            pointChecked = checked;
        }
    }



    public void setClickCallback(Action1 action){
        action1 = action;
    }


    @Override
    public void onClick(View v) {
        // A click can only select the cell; deselecting it is left to a caller using
        // setChecked(false).
        if(!dateChecked){
            if(!isNormalDateStyle){
                // Only a cell given setCurrentDateStyle leaves normal style, and selecting it
                // switches it back.
                setNormalDateStyle();
            }

            setChecked(true);

            if(action1 != null){
                action1.call(DateLayout.this);
            }
        }
    }

    /**
     * White background and red text; clearing isNormalDateStyle makes the next selecting click
     * restore the normal style.
     */
    public void setCurrentDateStyle(){
        isNormalDateStyle = false;
        checkDate.setBackgroundColor(0xffffffff);
        checkDate.setTextColor(getResources().getColor(R.color.aly_red));
    }

    public void setNormalDateStyle(){
        isNormalDateStyle = true;
        checkDate.setBackgroundResource(R.drawable.bg_red_white_check);
        checkDate.setTextColor(getResources().getColor(R.color.txtcolor_grey_white_check));
    }
}
