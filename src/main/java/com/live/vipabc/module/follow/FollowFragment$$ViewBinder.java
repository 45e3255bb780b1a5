/*
 * Copies the fragment's layout views into its fields and sends clicks on three views to its
 * onClick, then undoes all of it on unbind. bind only creates an InnerUnbinder, whose constructor
 * looks up every view through the Finder against source. The unbinder keeps the target and the
 * three clickable views so that unbind can clear the fields and detach the listeners. unbind works
 * once: after it, target is null and a second call throws.
 */
package com.live.vipabc.module.follow;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;
import com.live.vipabc.widget.pullable.PullRecyclerView;
import com.live.vipabc.widget.pullable.PullToRefreshLayout;

public class FollowFragment$$ViewBinder<T extends com.live.vipabc.module.follow.FollowFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All binding happens inside the constructor, so the returned Unbinder is the only handle for
    // undoing it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.live.vipabc.module.follow.FollowFragment> implements Unbinder {
    protected T target;

    private View view2131559050;

    private View view2131558817;

    private View view2131559054;

    /**
     * Every lookup is required, so a layout without one of these ids fails here, and the quoted
     * description names the field or method in that failure.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mPullLayout = finder.findRequiredViewAsType(source, R.id.pull_layout, "field 'mPullLayout'", PullToRefreshLayout.class);
      target.mRcvFollowList = finder.findRequiredViewAsType(source, R.id.rcv_follow_list, "field 'mRcvFollowList'", PullRecyclerView.class);
      target.mToolBar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
      target.mEmptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", RelativeLayout.class);
      target.mNoFollow = finder.findRequiredViewAsType(source, R.id.ll_no_follow, "field 'mNoFollow'", LinearLayout.class);
      target.mNoLive = finder.findRequiredViewAsType(source, R.id.ll_no_live, "field 'mNoLive'", LinearLayout.class);
      // ll_retry is needed both as the mRetry field and as a click source, so one lookup is cast
      // into the field and also kept for unbind.
      view = finder.findRequiredView(source, R.id.ll_retry, "field 'mRetry' and method 'onClick'");
      target.mRetry = finder.castView(view, R.id.ll_retry, "field 'mRetry'");
      view2131559050 = view;
      // The debouncing listener drops rapid repeat clicks before they reach onClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mNetWorkOk = finder.findRequiredViewAsType(source, R.id.network_ok, "field 'mNetWorkOk'", LinearLayout.class);
      target.appBarLayout = finder.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
      // These two views only take clicks and have no field, so the kept reference is the only way
      // to remove their listeners later.
      view = finder.findRequiredView(source, R.id.iv_add_people, "method 'onClick'");
      view2131558817 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_go_home, "method 'onClick'");
      view2131559054 = view;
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
      // A null target means unbind already ran, so a repeat call fails instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mPullLayout = null;
      target.mRcvFollowList = null;
      target.mToolBar = null;
      target.mEmptyView = null;
      target.mNoFollow = null;
      target.mNoLive = null;
      target.mRetry = null;
      target.mNetWorkOk = null;
      target.appBarLayout = null;

      // Removing the listeners stops the views from keeping the fragment reachable through the
      // anonymous classes that capture target.
      view2131559050.setOnClickListener(null);
      view2131559050 = null;
      view2131558817.setOnClickListener(null);
      view2131558817 = null;
      view2131559054.setOnClickListener(null);
      view2131559054 = null;

      // Target is cleared last, which marks this unbinder as spent for the check above.
      this.target = null;
    }
  }
}
