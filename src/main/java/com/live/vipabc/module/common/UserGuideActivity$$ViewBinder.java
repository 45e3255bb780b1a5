/*
 * Binds UserGuideActivity's views and click handler. The constructor looks up the pager, the end
 * button and four indicator views in source and assigns them to the activity's fields. unbind
 * nulls them and detaches the listener. A second unbind throws because the first clears target.
 */
package com.live.vipabc.module.common;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;

public class UserGuideActivity$$ViewBinder<T extends UserGuideActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends UserGuideActivity> implements Unbinder {
    protected T target;

    private View view2131558606;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
      View view;
      view = finder.findRequiredView(source, R.id.end_btn, "field 'endBtn' and method 'clickByEnd'");
      target.endBtn = view;
      view2131558606 = view;
      // Repeated taps are filtered before clickByEnd is called.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickByEnd();
        }
      });
      // The order ind_1 to ind_4 fixes the array index that onPageSelected uses as the page
      // position.
      target.mInds = Utils.arrayOf(
        finder.findRequiredView(source, R.id.ind_1, "field 'mInds'"), 
        finder.findRequiredView(source, R.id.ind_2, "field 'mInds'"), 
        finder.findRequiredView(source, R.id.ind_3, "field 'mInds'"), 
        finder.findRequiredView(source, R.id.ind_4, "field 'mInds'"));
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.viewPager = null;
      target.endBtn = null;
      target.mInds = null;

      // The view is kept in a field only so its listener can be removed here.
      view2131558606.setOnClickListener(null);
      view2131558606 = null;

      this.target = null;
    }
  }
}
