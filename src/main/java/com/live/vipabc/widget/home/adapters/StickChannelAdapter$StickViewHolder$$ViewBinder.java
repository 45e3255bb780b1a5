/*
 * Binds the four views of a stick channel row. bind returns an InnerUnbinder whose constructor
 * finds the row container, label, add icon and remove icon by id and assigns them to the holder.
 * unbind sets the same four fields back to null and drops the holder.
 */
package com.live.vipabc.widget.home.adapters;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;

public class StickChannelAdapter$StickViewHolder$$ViewBinder<T extends StickChannelAdapter.StickViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends StickChannelAdapter.StickViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mItem = finder.findRequiredViewAsType(source, R.id.item, "field 'mItem'", RelativeLayout.class);
      target.mTag = finder.findRequiredViewAsType(source, R.id.tag, "field 'mTag'", TextView.class);
      target.mAdd = finder.findRequiredViewAsType(source, R.id.iv_add, "field 'mAdd'", ImageView.class);
      // The remove icon is bound as required even though this row hides it, because the layout is
      // the same one the drag rows use.
      target.mRemove = finder.findRequiredViewAsType(source, R.id.iv_remove, "field 'mRemove'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each unbinder clears its holder
      // only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mItem = null;
      target.mTag = null;
      target.mAdd = null;
      target.mRemove = null;

      this.target = null;
    }
  }
}
