/*
 * Binds the loading screen's views into a LoadingActivity. bind creates an InnerUnbinder, whose
 * constructor looks up each view by id from the source, writes it into the activity's fields and
 * wires the skip view to the activity's click method. unbind undoes all of this and may run only
 * once per binding.
 */
package com.live.vipabc.module;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;

public class LoadingActivity$$ViewBinder<T extends LoadingActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends LoadingActivity> implements Unbinder {
        protected T target;

        private View skipView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.adWrap = finder.findRequiredView(source, R.id.ad_wrap, "field 'adWrap'");
            target.adImv = finder.findRequiredViewAsType(source, R.id.ad_imv, "field 'adImv'", ImageView.class);
            target.bottomLogo = finder.findRequiredViewAsType(source, R.id.imv_bottom, "field 'bottomLogo'", ImageView.class);
            // The skip view is looked up once and used twice, as the skipTxt field and as the
            // click target. It is kept in skipView so unbind can still detach the listener after
            // the activity field is cleared.
            View view = finder.findRequiredView(source, R.id.skip, "field 'skipTxt' and method 'click'");
            target.skipTxt = (TextView) finder.castView(view, R.id.skip, "field 'skipTxt'");
            skipView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.click();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target marks a binding already released, so a second unbind throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.adWrap = null;
            target.adImv = null;
            target.bottomLogo = null;
            target.skipTxt = null;

            skipView.setOnClickListener(null);
            skipView = null;

            this.target = null;
        }
    }
}
