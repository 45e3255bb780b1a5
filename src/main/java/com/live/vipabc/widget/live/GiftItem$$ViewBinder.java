/*
 * Binding code for GiftItem. Creating the unbinder finds the price text, the image and the
 * selection view in source and stores them in the target's fields; the lookup fails if a view is
 * missing or has the wrong type. unbind clears those fields and may run only once.
 */
package com.live.vipabc.widget.live;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;

public class GiftItem$$ViewBinder<T extends GiftItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends GiftItem> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mPrice = finder.findRequiredViewAsType(source, R.id.gift_price, "field 'mPrice'", TextView.class);
      target.mImage = finder.findRequiredViewAsType(source, R.id.gift_image, "field 'mImage'", ImageView.class);
      target.mSelect = finder.findRequiredView(source, R.id.gift_select, "field 'mSelect'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call throws, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mPrice = null;
      target.mImage = null;
      target.mSelect = null;

      this.target = null;
    }
  }
}
