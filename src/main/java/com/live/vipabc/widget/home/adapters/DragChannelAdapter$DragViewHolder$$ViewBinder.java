/*
 * Binds the three views of a drag channel row. bind returns an InnerUnbinder whose constructor
 * finds the row container, label and remove icon by id and stores them on the holder. unbind later
 * sets those fields back to null.
 */
package com.live.vipabc.widget.home.adapters;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;

public class DragChannelAdapter$DragViewHolder$$ViewBinder<T extends DragChannelAdapter.DragViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DragChannelAdapter.DragViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is a required one, so a layout missing any of these ids fails here with a
      // message that names the field.
      target.mItem = finder.findRequiredViewAsType(source, R.id.item, "field 'mItem'", RelativeLayout.class);
      target.mTag = finder.findRequiredViewAsType(source, R.id.tag, "field 'mTag'", TextView.class);
      target.mRemove = finder.findRequiredViewAsType(source, R.id.iv_remove, "field 'mRemove'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // After the first unbind the target is null, so each unbinder can clear its holder only once
      // and a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mItem = null;
      target.mTag = null;
      target.mRemove = null;

      this.target = null;
    }
  }
}
