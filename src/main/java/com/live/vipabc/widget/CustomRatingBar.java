/*
 * A RatingBar fixed to five whole stars with a floor of one, which reports changes through a
 * simpler one-method listener.
 */
package com.live.vipabc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * Five whole stars, starting at one. The rating never goes below one star, since callers index
 * their labels by stars - 1.
 */
public class CustomRatingBar extends RatingBar {

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumStars(5);
        setStepSize(1);
        setRating(1);
    }

    public void setOnRatingChangeListener(final OnRatingChangeListener listener) {
        // Replaces any listener set before. fromUser is ignored, so ratings set from code are
        // reported as well, except a value under one, which is raised and then reported as 1.
        setOnRatingBarChangeListener(new OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Setting one star calls back here again, and that call reports it.
                if (rating < 1) {
                    ratingBar.setRating(1);
                } else {
                    listener.onRatingChange(rating);
                }
            }
        });
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }
}
