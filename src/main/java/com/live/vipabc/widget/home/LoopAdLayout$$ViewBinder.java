/*
 * Butter Knife binder for LoopAdLayout. Binding finds vp_ads and ll_indicators in the source and
 * assigns them to the layout's fields as a ViewPager and a LinearLayout. It fails if either view
 * is missing or of another type. Unbinding sets both fields back to null and drops the target.
 */
package com.live.vipabc.widget.home;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;

public class LoopAdLayout$$ViewBinder<T extends LoopAdLayout> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LoopAdLayout> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mVpAds = finder.findRequiredViewAsType(source, R.id.vp_ads, "field 'mVpAds'", ViewPager.class);
      target.mLlIndicators = finder.findRequiredViewAsType(source, R.id.ll_indicators, "field 'mLlIndicators'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds the target already cleared and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mVpAds = null;
      target.mLlIndicators = null;

      this.target = null;
    }
  }
}
