/*
 * Binds the step-three fragment's views after the base step binder has bound its own. It looks up
 * the agreement checkbox and the agreement button in the source and stores the checkbox in the
 * target's mCbx. Check changes are routed to checkByAgree and clicks to clickByAgree. Unbind runs
 * the parent's unbind first, then clears the field and detaches both listeners.
 */
package com.live.vipabc.module.apply.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.live.vipabc.R;

public class ApplyStepThreeFragment$$ViewBinder<T extends ApplyStepThreeFragment> extends ApplyStepBaseFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ApplyStepThreeFragment> extends ApplyStepBaseFragment$$ViewBinder.InnerUnbinder<T> {

        private View cbxAgreeView;
        private View agreeBtnView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            super(target, finder, source);

            View view;
            // findRequiredView throws if the view is absent; the description string names the
            // field and method in that error.
            view = finder.findRequiredView(source, R.id.cbx_agree, "field 'mCbx' and method 'checkByAgree'");
            target.mCbx = finder.castView(view, R.id.cbx_agree, "field 'mCbx'");
            // Kept so unbind can detach the listener from this exact view.
            cbxAgreeView = view;
            ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    target.checkByAgree();
                }
            });
            view = finder.findRequiredView(source, R.id.agree_btn, "method 'clickByAgree'");
            agreeBtnView = view;
            // The debouncing listener drops rapid repeat clicks, so a double tap does not open the
            // agreement page twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.clickByAgree();
                }
            });
        }

        @Override
        public void unbind() {
            // Read into a local before super.unbind() so that clearing mCbx below does not rely on
            // this.target after the parent has run.
            T target = this.target;
            super.unbind();
            target.mCbx = null;

            ((CompoundButton) cbxAgreeView).setOnCheckedChangeListener(null);
            cbxAgreeView = null;
            agreeBtnView.setOnClickListener(null);
            agreeBtnView = null;
        }
    }
}
