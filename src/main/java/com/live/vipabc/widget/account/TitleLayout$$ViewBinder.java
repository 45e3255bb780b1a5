/*
 * Binds the title bar's back icon, left text, title and right text into their fields, and clears
 * them on unbind. bind creates an InnerUnbinder that looks up each view by id in the source and
 * fails on any missing one. unbind nulls all four fields and then drops its target.
 */
package com.live.vipabc.widget.account;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;

public class TitleLayout$$ViewBinder<T extends TitleLayout> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TitleLayout> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mBack = finder.findRequiredViewAsType(source, R.id.imv_back, "field 'mBack'", ImageView.class);
      target.mLeft = finder.findRequiredViewAsType(source, R.id.title_left, "field 'mLeft'", TextView.class);
      target.mTitle = finder.findRequiredViewAsType(source, R.id.text_title, "field 'mTitle'", TextView.class);
      target.mRight = finder.findRequiredViewAsType(source, R.id.title_right, "field 'mRight'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A cleared target means bindings were already removed, so repeat calls throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mBack = null;
      target.mLeft = null;
      target.mTitle = null;
      target.mRight = null;

      // Releasing the target makes any later unbind hit the check above.
      this.target = null;
    }
  }
}
