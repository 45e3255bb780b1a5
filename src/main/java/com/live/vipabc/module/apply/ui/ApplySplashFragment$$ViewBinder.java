/*
 * Binds the splash fragment's views and its button click, then clears them again on unbind. bind
 * creates an InnerUnbinder whose constructor looks up each required view in the source and assigns
 * it to the target's fields. unbind nulls those fields and removes the click listener, and a
 * second unbind call throws.
 */
package com.live.vipabc.module.apply.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;

public class ApplySplashFragment$$ViewBinder<T extends ApplySplashFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ApplySplashFragment> implements Unbinder {
        protected T target;

        private View mBtnView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.immediateApply = finder.findRequiredView(source, R.id.immediate_apply, "field 'immediateApply'");
            target.inprogressApply = finder.findRequiredView(source, R.id.apply_audit, "field 'inprogressApply'");
            target.fail = finder.findRequiredView(source, R.id.apply_audit_fail, "field 'fail'");
            target.passed = finder.findRequiredView(source, R.id.apply_audit_ok, "field 'passed'");
            // One lookup serves both the mBtn field and the click handler; the view is kept in
            // mBtnView so unbind can later remove the listener.
            View view = finder.findRequiredView(source, R.id.aly_spl_btn, "field 'mBtn' and method 'clickByBtn'");
            target.mBtn = finder.castView(view, R.id.aly_spl_btn, "field 'mBtn'");
            mBtnView = view;
            // Taps are forwarded to the fragment's clickByBtn through ButterKnife's debouncing
            // listener.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.clickByBtn();
                }
            });
            target.mOk = finder.findRequiredViewAsType(source, R.id.ok_txt, "field 'mOk'", TextView.class);
            target.mFail = finder.findRequiredViewAsType(source, R.id.fail_txt, "field 'mFail'", TextView.class);
            target.bgImv = finder.findRequiredViewAsType(source, R.id.apply_bg, "field 'bgImv'", ImageView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // target is null only after an earlier unbind, so a repeated call fails at once
            // instead of touching cleared fields.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            target.immediateApply = null;
            target.inprogressApply = null;
            target.fail = null;
            target.passed = null;
            target.mBtn = null;
            target.mOk = null;
            target.mFail = null;
            target.bgImv = null;

            // Removing the listener drops the anonymous listener's reference to the target.
            mBtnView.setOnClickListener(null);
            mBtnView = null;

            this.target = null;
        }
    }
}
