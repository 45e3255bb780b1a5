/*
 * Finds the holder's root layout, its cover image and its name text in the source and assigns them
 * to the holder's fields. No click handlers are bound, so the inner unbinder keeps only the
 * target. unbind nulls the three fields and throws if it is called again.
 */
package com.live.vipabc.module.course;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;

public class ColumnAdapter$ColumnHolder$$ViewBinder<T extends ColumnAdapter.ColumnHolder> implements ViewBinder<T> {
@Override
public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
}

/** Simple unbinder that holds onto its target and sets all its view fields to null when unbound. */
protected static class InnerUnbinder<T extends ColumnAdapter.ColumnHolder> implements Unbinder {
      protected T target;

  protected InnerUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mWhole = finder.findRequiredViewAsType(source, R.id.whole, "field 'mWhole'", RelativeLayout.class);
    target.mColumnCover = finder.findRequiredViewAsType(source, R.id.iv_column, "field 'mColumnCover'", ImageView.class);
    target.mColumnName = finder.findRequiredViewAsType(source, R.id.tv_column, "field 'mColumnName'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWhole = null;
    target.mColumnCover = null;
    target.mColumnName = null;

    this.target = null;
  }
}
}
