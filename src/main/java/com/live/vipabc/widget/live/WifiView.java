/*
 * An image view that shows a signal-strength icon, as its background, for one of three levels.
 */
package com.live.vipabc.widget.live;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.live.vipabc.R;

public class WifiView extends ImageView {


    public WifiView(Context context) {
        this(context,null);
    }

    public WifiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Each level maps to one mipmap set as the background; the view's image drawable is left
     * unchanged.
     */
    public void setWifiLevel(WifiLevel level){
        switch (level){
            case Strong:
                setBackgroundResource(R.mipmap.invite_signal_good);
                break;

            case General:
                setBackgroundResource(R.mipmap.invite_signal_general);
                break;

            case Weak:
                setBackgroundResource(R.mipmap.invite_signal_weak);
                break;
        }
    }
    public enum  WifiLevel { Strong,Weak,General }

}
