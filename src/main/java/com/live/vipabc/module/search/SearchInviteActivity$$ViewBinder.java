/*
 * Wires SearchInviteActivity's layout views into its fields and sends clicks on the clear icon,
 * the cancel text and the clear-history text to its onClick method, then undoes that wiring on
 * request. bind does no lookups itself; the InnerUnbinder constructor finds every view in the
 * given source through the Finder and assigns it to the target. The three clickable views are also
 * kept in the unbinder's own fields, so unbind can detach their listeners after the target's
 * fields are nulled. unbind can run only once, because a second call finds target null and throws.
 */
package com.live.vipabc.module.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;
import com.live.vipabc.widget.recycler.VRecyclerView;

public class SearchInviteActivity$$ViewBinder<T extends com.live.vipabc.module.search.SearchInviteActivity> implements ViewBinder<T> {
  public SearchInviteActivity$$ViewBinder() {
    Class<com.dodola.rocoo.Hack> cl = com.dodola.rocoo.Hack.class;
  }
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned object is both the result of binding and the handle the caller later uses to
    // undo it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.live.vipabc.module.search.SearchInviteActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can still reach the clear-icon view and remove its listener once
     * target.mIvClear has been set to null.
     */
    private View view2131558673;

    private View view2131558674;

    private View view2131558679;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      Class<com.dodola.rocoo.Hack> cl = com.dodola.rocoo.Hack.class;
      this.target = target;

      target.mEtKeyword = finder.findRequiredViewAsType(source, R.id.et_keyword, "field 'mEtKeyword'", EditText.class);
      // One lookup serves both the field and the click listener, so the view is found once, cast
      // for the field and saved for unbind.
      View view = finder.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onClick'");
      target.mIvClear = (ImageView) finder.castView(view, R.id.iv_clear, "field 'mIvClear'");
      view2131558673 = view;
      // All three listeners forward to the same target.onClick, which tells the views apart by
      // their id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        {
          Class<com.dodola.rocoo.Hack> cl = com.dodola.rocoo.Hack.class;
        }

        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
      target.mTvCancel = (TextView) finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'");
      view2131558674 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        {
          Class<com.dodola.rocoo.Hack> cl = com.dodola.rocoo.Hack.class;
        }

        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mRcvResult = finder.findRequiredViewAsType(source, R.id.rcv_result, "field 'mRcvResult'", VRecyclerView.class);
      view = finder.findRequiredView(source, R.id.tv_clear_his, "field 'mTvClearHis' and method 'onClick'");
      target.mTvClearHis = (TextView) finder.castView(view, R.id.tv_clear_his, "field 'mTvClearHis'");
      view2131558679 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        {
          Class<com.dodola.rocoo.Hack> cl = com.dodola.rocoo.Hack.class;
        }

        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mEmptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against unbinding twice: this.target is cleared last, so any later call stops here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mEtKeyword = null;
      target.mIvClear = null;
      target.mTvCancel = null;
      target.mRcvResult = null;
      target.mTvClearHis = null;
      target.mEmptyView = null;

      // Each anonymous listener holds target, so leaving them on the views would keep the activity
      // reachable through those views.
      view2131558673.setOnClickListener(null);
      view2131558673 = null;
      view2131558674.setOnClickListener(null);
      view2131558674 = null;
      view2131558679.setOnClickListener(null);
      view2131558679 = null;

      this.target = null;
    }
  }
}
