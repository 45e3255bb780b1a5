/*
 * Binds MyCourseActivity's back button, tab layout and view pager from the layout into the
 * activity's fields, and routes back-button clicks to the activity's onClick. bind returns an
 * InnerUnbinder whose constructor does every lookup; unbind later reverses them, and a second
 * unbind call fails.
 */
package com.live.vipabc.module.user.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;

public class MyCourseActivity$$ViewBinder<T extends MyCourseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyCourseActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.mBack so unbind can still detach the click listener after the
     * activity field has been cleared.
     */
    private View imvBackView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.imv_back, "field 'mBack' and method 'onClick'");
      target.mBack = finder.<ImageView>castView(view, R.id.imv_back, "field 'mBack'");
      imvBackView = view;
      // The debouncing listener drops repeated clicks arriving in quick succession before it
      // forwards to the activity.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
      target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mBack = null;
      target.mTabLayout = null;
      target.mViewPager = null;

      imvBackView.setOnClickListener(null);
      imvBackView = null;

      this.target = null;
    }
  }
}
