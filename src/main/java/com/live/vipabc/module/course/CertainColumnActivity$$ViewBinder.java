/*
 * Binds the title TextView and the RecyclerView into the activity. It attaches debouncing click
 * listeners to the back and share views, and both listeners call the same onClick on the target.
 * The inner unbinder keeps both clickable views so that unbind can clear the two fields, remove
 * both listeners and drop the target. Calling unbind a second time throws IllegalStateException.
 */
package com.live.vipabc.module.course;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;

public class CertainColumnActivity$$ViewBinder<T extends CertainColumnActivity> implements ViewBinder<T> {
@Override
public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
}

/** Simple unbinder that holds onto its target and sets all its view fields to null when unbound. */
protected static class InnerUnbinder<T extends CertainColumnActivity> implements Unbinder {
      protected T target;
  private View backView;
  private View shareView;

  protected InnerUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mRcvAll = finder.findRequiredViewAsType(source, R.id.rcv_all, "field 'mRcvAll'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view local is reused for the share view, and the share view also goes to target.onClick;
    // onClick tells the two apart by view id.
    view = finder.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mRcvAll = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the target.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;

    this.target = null;
  }
}
}
