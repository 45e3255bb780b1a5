/*
 * Binds TabFragment's pull layout, list and empty view fields, and routes clicks on ll_retry to
 * target.onClick. InnerUnbinder keeps the retry view in view2131559050 so that unbind can detach
 * its listener. unbind then clears the fields and its target, and a second call throws
 * IllegalStateException.
 */
package com.live.vipabc.module.home;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;
import com.live.vipabc.widget.pullable.PullRecyclerView;
import com.live.vipabc.widget.pullable.PullToRefreshLayout;

public class TabFragment$$ViewBinder<T extends TabFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TabFragment> implements Unbinder {
    protected T target;

    private View view2131559050;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mPullLayout = finder.findRequiredViewAsType(source, R.id.pull_layout, "field 'mPullLayout'", PullToRefreshLayout.class);
      target.rcvList = finder.findRequiredViewAsType(source, R.id.recv_list, "field 'rcvList'", PullRecyclerView.class);
      target.mEmptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.ll_retry, "method 'onClick'");
      view2131559050 = view;
      // DebouncingOnClickListener ignores further clicks until the current one has been handled on
      // the main thread, so fast repeated taps on retry do not start several reloads.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mPullLayout = null;
      target.rcvList = null;
      target.mEmptyView = null;

      // Removing the listener drops the anonymous class's hold on target before the view reference
      // itself is cleared.
      view2131559050.setOnClickListener(null);
      view2131559050 = null;

      this.target = null;
    }
  }
}
