/*
 * Binds step two's title layout, image layout and two grid views into the fragment after the base
 * binder has run, and nulls those four fields on unbind. No listeners are attached here; the grids
 * get their item listeners in the fragment once the skill list loads.
 */
package com.live.vipabc.module.apply.ui;

import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.live.vipabc.R;

public class ApplyStepTwoFragment$$ViewBinder<T extends ApplyStepTwoFragment> extends ApplyStepBaseFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ApplyStepTwoFragment> extends ApplyStepBaseFragment$$ViewBinder.InnerUnbinder<T> {

        protected InnerUnbinder(T target, Finder finder, Object source) {
            super(target, finder, source);

            target.mTitleLayout = finder.findRequiredView(source, R.id.title_layout, "field 'mTitleLayout'");
            target.mImgLayout = finder.findRequiredView(source, R.id.img_layout, "field 'mImgLayout'");
            // findRequiredViewAsType throws if the view is missing or is not a GridView.
            target.mDomain = finder.findRequiredViewAsType(source, R.id.grid_domain, "field 'mDomain'", GridView.class);
            target.mOther = finder.findRequiredViewAsType(source, R.id.grid_other_domain, "field 'mOther'", GridView.class);
        }

        @Override
        public void unbind() {
            // Captured before super.unbind() so the fields are cleared through a local reference.
            T target = this.target;
            super.unbind();
            target.mTitleLayout = null;
            target.mImgLayout = null;
            target.mDomain = null;
            target.mOther = null;
        }
    }
}
