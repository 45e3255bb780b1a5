/*
 * Binds the grid's RecyclerView into the activity and sends clicks on the back view to the
 * activity's onClick through a debouncing listener. The inner unbinder keeps the back view so that
 * unbind can clear the field, remove the listener and drop the target. A second unbind throws.
 */
package com.live.vipabc.module.course;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;

public class AllColumnActivity$$ViewBinder<T extends AllColumnActivity> implements ViewBinder<T> {
@Override
public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
}

/** Simple unbinder that holds onto its target and sets all its view fields to null when unbound. */
protected static class InnerUnbinder<T extends AllColumnActivity> implements Unbinder {
      protected T target;
  private View backView;

  protected InnerUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mRcvAll = finder.findRequiredViewAsType(source, R.id.rcv_all, "field 'mRcvAll'", RecyclerView.class);
    // The back view is kept only so unbind can detach its listener.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRcvAll = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
}
