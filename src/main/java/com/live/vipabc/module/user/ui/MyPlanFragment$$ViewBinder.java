/*
 * Binds MyPlanFragment's views from its layout into the fragment's fields and wires three
 * clickable views, the load-error area, the message icon and the plan-course entry, to the
 * fragment's onClick. The constructor does every lookup when bind is called; unbind clears fields
 * and listeners in one pass and may run only once per binder.
 */
package com.live.vipabc.module.user.ui;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;
import com.live.vipabc.widget.recycler.VRecyclerView;

public class MyPlanFragment$$ViewBinder<T extends MyPlanFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyPlanFragment> implements Unbinder {
    protected T target;

    /**
     * These hold the clickable views so unbind can detach their listeners; the plan-course view
     * has no fragment field, so this is its only reference.
     */
    private View loadErrorView;
    private View ivMsgView;
    private View planCourseView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup fails with an exception if the id is absent from the source, so the
      // layout must contain every id used here.
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", VRecyclerView.class);
      target.mEmptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", RelativeLayout.class);
      // findRequiredView followed by castView is used instead of findRequiredViewAsType because
      // this view also needs a listener and must be kept for unbinding.
      view = finder.findRequiredView(source, R.id.load_error, "field 'mLoadError' and method 'onClick'");
      target.mLoadError = finder.<RelativeLayout>castView(view, R.id.load_error, "field 'mLoadError'");
      loadErrorView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      target.mVPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mVPager'", ViewPager.class);
      target.mAdLayout = finder.findRequiredViewAsType(source, R.id.ad_layout, "field 'mAdLayout'", LinearLayout.class);
      target.mAdRecyView = finder.findRequiredViewAsType(source, R.id.ad_list, "field 'mAdRecyView'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.iv_msg, "field 'ivMsg' and method 'onClick'");
      target.ivMsg = finder.<ImageView>castView(view, R.id.iv_msg, "field 'ivMsg'");
      ivMsgView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      // Only a listener is attached here; no fragment field is assigned.
      view = finder.findRequiredView(source, R.id.plan_course, "method 'onClick'");
      planCourseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Stops a second unbind, which would otherwise reach the listener views already set to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRecyclerView = null;
      target.mEmptyView = null;
      target.mLoadError = null;
      target.mVPager = null;
      target.mAdLayout = null;
      target.mAdRecyView = null;
      target.ivMsg = null;

      // Detaching the listeners means the views no longer hold the anonymous listeners, which
      // reference the fragment.
      loadErrorView.setOnClickListener(null);
      loadErrorView = null;
      ivMsgView.setOnClickListener(null);
      ivMsgView = null;
      planCourseView.setOnClickListener(null);
      planCourseView = null;

      this.target = null;
    }
  }
}
