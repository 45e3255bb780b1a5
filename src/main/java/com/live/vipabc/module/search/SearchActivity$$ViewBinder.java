/*
 * Wires a SearchActivity to its layout. The InnerUnbinder constructor looks up eight views in
 * source and stores them on the activity's fields. Four of them (the clear icon, cancel text,
 * see-others row and clear-history text) get a click listener that forwards to target.onClick.
 * unbind reverses this by nulling the fields, removing those four listeners and dropping the
 * target, so it may run only once.
 */
package com.live.vipabc.module.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;
import com.live.vipabc.widget.recycler.VRecyclerView;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SearchActivity> implements Unbinder {
    protected T target;

    /**
     * The four clickable views are kept here, apart from the target's fields, so that unbind can
     * still detach their listeners after those fields are nulled.
     */
    private View ivClearView;

    private View tvCancelView;

    private View llSeeOthersView;

    private View tvClearHisView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mEtKeyword = finder.findRequiredViewAsType(source, R.id.et_keyword, "field 'mEtKeyword'", EditText.class);
      View view;
      // The lookup and the cast are split because one found view serves both a field and a click
      // handler; the description string names both when the id is missing from the layout.
      view = finder.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onClick'");
      target.mIvClear = (ImageView) finder.castView(view, R.id.iv_clear, "field 'mIvClear'");
      ivClearView = view;
      // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
      // tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // target here is the final constructor parameter, not the field, so this listener would
          // still reach the activity after unbind clears this.target; removing the listener in
          // unbind is what stops it.
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
      target.mTvCancel = (TextView) finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'");
      tvCancelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_see_others, "field 'mLlSeeOthers' and method 'onClick'");
      target.mLlSeeOthers = (LinearLayout) finder.castView(view, R.id.ll_see_others, "field 'mLlSeeOthers'");
      llSeeOthersView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mRcvHistory = finder.findRequiredViewAsType(source, R.id.rcv_history, "field 'mRcvHistory'", RecyclerView.class);
      target.mRcvResult = finder.findRequiredViewAsType(source, R.id.rcv_result, "field 'mRcvResult'", VRecyclerView.class);
      view = finder.findRequiredView(source, R.id.tv_clear_his, "field 'mTvClearHis' and method 'onClick'");
      target.mTvClearHis = (TextView) finder.castView(view, R.id.tv_clear_his, "field 'mTvClearHis'");
      tvClearHisView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mTvNoResult = finder.findRequiredViewAsType(source, R.id.tv_no_result, "field 'mTvNoResult'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mEtKeyword = null;
      target.mIvClear = null;
      target.mTvCancel = null;
      target.mLlSeeOthers = null;
      target.mRcvHistory = null;
      target.mRcvResult = null;
      target.mTvClearHis = null;
      target.mTvNoResult = null;

      // Listeners are removed before the view references are dropped; once these fields are
      // nulled, the views can no longer be reached to detach them.
      ivClearView.setOnClickListener(null);
      ivClearView = null;
      tvCancelView.setOnClickListener(null);
      tvCancelView = null;
      llSeeOthersView.setOnClickListener(null);
      llSeeOthersView = null;
      tvClearHisView.setOnClickListener(null);
      tvClearHisView = null;

      this.target = null;
    }
  }
}
