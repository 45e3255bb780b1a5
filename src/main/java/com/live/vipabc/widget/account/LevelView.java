/*
 * A TextView badge that shows a user's level number in small white right-aligned text over a rank
 * background. The background is picked by the level's band of ten.
 */
package com.live.vipabc.widget.account;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.live.vipabc.R;
import com.live.vipabc.utils.DeviceUtils;

public class LevelView extends TextView {
    public LevelView(Context context) {
        this(context, null);
    }

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void initView() {
        setTextColor(Color.WHITE);
        // The 3dp right padding keeps the right-aligned number off the edge of the background
        // image.
        setPadding(0, 0, DeviceUtils.dip2px(3), 0);
        setLeft(DeviceUtils.dip2px(5));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f);
        setGravity(Gravity.RIGHT | Gravity.CENTER);

    }

    public void setLevel(int level) {
        // Negative levels show as 0 and use the first band's background.
        if (level <= 0) {
            level = 0;
        }
        setText(String.valueOf(level));
        int resId = R.mipmap.ic_user_rank_1_9;
        // The integer division picks the band, so 23 gives band 2 and the 20_29 image, 50 to 59
        // give band 5, and 60 or more match no case and keep the default set above.
        switch (level / 10) {
            case 0:
                resId = R.mipmap.ic_user_rank_1_9;
                break;
            case 1:
                resId = R.mipmap.ic_user_rank_10_19;
                break;
            case 2:
                resId = R.mipmap.ic_user_rank_20_29;
                break;
            case 3:
                resId = R.mipmap.ic_user_rank_30_39;
                break;
            case 4:
                resId = R.mipmap.ic_user_rank_40_49;
                break;
            case 5:
                resId = R.mipmap.ic_user_rank_50;
                break;
        }
        setBackgroundResource(resId);
    }
}
