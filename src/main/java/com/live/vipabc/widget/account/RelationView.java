/*
 * An image view that shows one of three follow relationships by swapping its background drawable.
 * It keeps the chosen mode so getMode can report it.
 */
package com.live.vipabc.widget.account;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.live.vipabc.R;

public class RelationView extends ImageView {

    /**
     * Stays null until setRelation is first called.
     */
    RelationMode mode;

    public RelationView(Context context) {
        this(context, null);
    }

    public RelationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelationMode getMode() {
        return mode;
    }

    public void setRelation(RelationMode mode) {
        this.mode = mode;
        // A null mode is stored first, and then the switch on it throws NullPointerException.
        switch (mode) {
            case FOLLOWED:
                setBackgroundResource(R.drawable.bg_relation_followed);
                break;
            case FOLLOW:
                setBackgroundResource(R.drawable.bg_relation_follow);
                break;
            case BOTH:
                setBackgroundResource(R.drawable.bg_relation_both);
                break;
        }
    }

    public enum RelationMode {
        FOLLOWED,
        FOLLOW,
        BOTH
    }
}
