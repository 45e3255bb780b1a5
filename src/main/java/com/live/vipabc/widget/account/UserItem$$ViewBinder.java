/*
 * Butter Knife binder that fills the seven view fields of a UserItem from its view hierarchy and
 * clears them again. bind hands the work to an InnerUnbinder whose constructor looks up each view
 * by id and casts it, so the fields are set once bind returns. The unbinder holds the target until
 * unbind nulls every field and drops it, and a second unbind throws.
 */
package com.live.vipabc.widget.account;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;

public class UserItem$$ViewBinder<T extends UserItem> implements ViewBinder<T> {
  public UserItem$$ViewBinder() {
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends UserItem> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;
      // findRequiredViewAsType fails with an error naming the field when the id is absent or the
      // view has another type, so every id here must exist in the bound layout.
      target.mItemIcon = finder.findRequiredViewAsType(source, R.id.item_icon, "field \'mItemIcon\'", ImageView.class);
      target.mItemTitle = finder.findRequiredViewAsType(source, R.id.item_title, "field \'mItemTitle\'", TextView.class);
      target.mItemArrow = finder.findRequiredViewAsType(source, R.id.item_arrow, "field \'mItemArrow\'", ImageView.class);
      target.mItemImage = finder.findRequiredViewAsType(source, R.id.item_image, "field \'mItemImage\'", ImageView.class);
      target.mItemCheck = finder.findRequiredViewAsType(source, R.id.item_check, "field \'mItemCheck\'", CheckBox.class);
      target.mItemBind = finder.findRequiredViewAsType(source, R.id.item_bind, "field \'mItemBind\'", TextView.class);
      target.mItemInfo = finder.findRequiredViewAsType(source, R.id.item_info, "field \'mItemInfo\'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeated unbind throws rather than passing
      // silently.
      if(target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        target.mItemIcon = null;
        target.mItemTitle = null;
        target.mItemArrow = null;
        target.mItemImage = null;
        target.mItemCheck = null;
        target.mItemBind = null;
        target.mItemInfo = null;
        this.target = null;
      }
    }
  }
}
