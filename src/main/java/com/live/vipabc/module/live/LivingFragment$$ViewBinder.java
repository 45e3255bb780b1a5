/*
 * Binds the views of a LivingFragment's layout to its annotated fields and wires the quit icon's
 * click to the fragment's onBKClick. bind creates an InnerUnbinder, whose constructor does every
 * lookup through the supplied Finder and source. Its unbind reverses that work: it nulls the same
 * fields, detaches the click listener and drops the target.
 */
package com.live.vipabc.module.live;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dodola.rocoo.Hack;
import com.live.vipabc.R;
import com.live.vipabc.widget.live.NoScrollViewPager;

public class LivingFragment$$ViewBinder<T extends LivingFragment> implements ViewBinder<T> {
    public LivingFragment$$ViewBinder() {
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Binding happens entirely in the InnerUnbinder constructor, so the returned object both
        // performs the binding and is the handle the fragment later uses to undo it.
        return new InnerUnbinder<T>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends LivingFragment> implements Unbinder {
        protected T target;

        /**
         * Keeps the quit view so unbind can remove the click listener set on it, because the
         * fragment's own mQuit field is nulled before that happens.
         */
        private View view2131558829;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            target.mWhole = finder.findRequiredViewAsType(source, R.id.whole, "field 'mWhole'", RelativeLayout.class);
            target.mVpContainer = finder.findRequiredViewAsType(source, R.id.vp_container, "field 'mVpContainer'", NoScrollViewPager.class);
            // The quit view is fetched untyped first because the same view serves both the mQuit
            // field and the click binding; it is then cast for the field.
            view = finder.findRequiredView(source, R.id.iv_quit, "field 'mQuit' and method 'onBKClick'");
            target.mQuit = finder.castView(view, R.id.iv_quit, "field 'mQuit'");
            view2131558829 = view;
            // Clicks go through the debouncing listener to doClick, which hands the clicked view
            // to onBKClick.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    Class<Hack> hackClass = Hack.class;
                    target.onBKClick(p0);
                }
            });
            target.mTvHostId = finder.findRequiredViewAsType(source, R.id.host_id, "field 'mTvHostId'", TextView.class);
            target.mTvDate = finder.findRequiredViewAsType(source, R.id.date, "field 'mTvDate'", TextView.class);
            target.mCbMuteStick = finder.findRequiredViewAsType(source, R.id.cb_mute_sticky, "field 'mCbMuteStick'", CheckBox.class);
            target.mSingleView = finder.findRequiredView(source, R.id.single_view, "field 'mSingleView'");
            target.mWaterMark = finder.findRequiredViewAsType(source, R.id.water_mark, "field 'mWaterMark'", LinearLayout.class);
            target.mTag = finder.findRequiredViewAsType(source, R.id.tag, "field 'mTag'", TextView.class);
            target.mCountDownNumber = finder.findRequiredViewAsType(source, R.id.count_down_number, "field 'mCountDownNumber'", TextView.class);
            target.mCountDownArea = finder.findRequiredViewAsType(source, R.id.count_down_area, "field 'mCountDownArea'", RelativeLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target marks a finished unbind, so a second call throws instead of touching
            // views that are already detached.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mWhole = null;
            target.mVpContainer = null;
            target.mQuit = null;
            target.mTvHostId = null;
            target.mTvDate = null;
            target.mCbMuteStick = null;
            target.mSingleView = null;
            target.mWaterMark = null;
            target.mTag = null;
            target.mCountDownNumber = null;
            target.mCountDownArea = null;

            view2131558829.setOnClickListener(null);
            view2131558829 = null;

            this.target = null;
        }
    }
}
