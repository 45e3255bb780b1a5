/*
 * Gives empty start and repeat callbacks, so subclasses need only implement onAnimationEnd.
 */
package com.live.vipabc.module.user.model;

import android.view.animation.Animation;

/**
 * 动画回调，start 和 repeat 默认空实现
 */

public abstract class VAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
