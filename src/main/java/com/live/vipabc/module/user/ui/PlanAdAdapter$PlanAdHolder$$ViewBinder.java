/*
 * Binds the six views of a PlanAdHolder by id from a source, and clears them again on unbind. bind
 * hands the work to InnerUnbinder, whose constructor looks up each view and stores it on the
 * holder. unbind nulls those fields and then drops the holder reference, so a second unbind call
 * throws IllegalStateException.
 */
package com.live.vipabc.module.user.ui;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;

public class PlanAdAdapter$PlanAdHolder$$ViewBinder<T extends PlanAdAdapter.PlanAdHolder>
        implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PlanAdAdapter.PlanAdHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
      // text names the field in that error message.
      target.mAdCover = finder.findRequiredViewAsType(source, R.id.ad_cover, "field 'mAdCover'", ImageView.class);
      target.mAdLabel = finder.findRequiredViewAsType(source, R.id.ad_label, "field 'mAdLabel'", TextView.class);
      target.mAdHead = finder.findRequiredViewAsType(source, R.id.ad_head, "field 'mAdHead'", ImageView.class);
      target.mAdTitle = finder.findRequiredViewAsType(source, R.id.ad_title, "field 'mAdTitle'", TextView.class);
      target.mAdTime = finder.findRequiredViewAsType(source, R.id.ad_time, "field 'mAdTime'", TextView.class);
      // mAdSpace is declared as a plain View, so it is only looked up and not cast.
      target.mAdSpace = finder.findRequiredView(source, R.id.line, "field 'mAdSpace'");
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind already ran once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mAdCover = null;
      target.mAdLabel = null;
      target.mAdHead = null;
      target.mAdTitle = null;
      target.mAdTime = null;
      target.mAdSpace = null;

      this.target = null;
    }
  }
}
