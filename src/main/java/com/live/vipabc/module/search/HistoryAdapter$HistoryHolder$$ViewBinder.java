/*
 * Binds the item layout and content text view of a HistoryAdapter.HistoryHolder by id. bind
 * creates an InnerUnbinder that looks up both views in source and stores them on the holder, and
 * unbind sets those fields and its own target back to null.
 */
package com.live.vipabc.module.search;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;

public class HistoryAdapter$HistoryHolder$$ViewBinder<T extends HistoryAdapter.HistoryHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HistoryAdapter.HistoryHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mLlItem = finder.findRequiredViewAsType(source, R.id.ll_item, "field 'mLlItem'", LinearLayout.class);
      target.mContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'mContent'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Calling unbind twice throws, because the first call cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mLlItem = null;
      target.mContent = null;

      this.target = null;
    }
  }
}
