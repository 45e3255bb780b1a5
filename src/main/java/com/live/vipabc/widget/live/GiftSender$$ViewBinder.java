/*
 * Binds the eleven view fields of a GiftSender to views looked up by id in a source, and clears
 * them again. bind hands everything to an InnerUnbinder, whose constructor looks up each view
 * through the Finder and casts it to the field's type. Its unbind then nulls every field and the
 * stored target, so it can succeed once per binding.
 */
package com.live.vipabc.widget.live;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;

public class GiftSender$$ViewBinder<T extends GiftSender> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups run inside the InnerUnbinder constructor, so a view that is missing or of the
    // wrong type fails here, before any Unbinder is returned.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends GiftSender> implements Unbinder {
    /**
     * Kept until unbind; a null here marks the binding as already cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each description string names the field in the error the Finder reports when the id is
      // absent or the view has another type.
      target.mHead = finder.findRequiredViewAsType(source, R.id.imv_head, "field 'mHead'", ImageView.class);
      target.mNick = finder.findRequiredViewAsType(source, R.id.nick, "field 'mNick'", TextView.class);
      target.mGiftName = finder.findRequiredViewAsType(source, R.id.gift_name, "field 'mGiftName'", TextView.class);
      target.mGiftImage = finder.findRequiredViewAsType(source, R.id.gift_view, "field 'mGiftImage'", ImageView.class);
      target.mSlideLayout = finder.findRequiredViewAsType(source, R.id.slideview, "field 'mSlideLayout'", FrameLayout.class);
      target.mSendMore = finder.findRequiredViewAsType(source, R.id.send_more, "field 'mSendMore'", ImageView.class);
      target.mSendNum1 = finder.findRequiredViewAsType(source, R.id.send_num_1, "field 'mSendNum1'", ImageView.class);
      target.mSendNum2 = finder.findRequiredViewAsType(source, R.id.send_num_2, "field 'mSendNum2'", ImageView.class);
      target.mSendNum3 = finder.findRequiredViewAsType(source, R.id.send_num_3, "field 'mSendNum3'", ImageView.class);
      target.mSendNum4 = finder.findRequiredViewAsType(source, R.id.send_num_4, "field 'mSendNum4'", ImageView.class);
      target.mCountLayout = finder.findRequiredViewAsType(source, R.id.count_layout, "field 'mCountLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind ends here with an exception rather than nulling the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mHead = null;
      target.mNick = null;
      target.mGiftName = null;
      target.mGiftImage = null;
      target.mSlideLayout = null;
      target.mSendMore = null;
      target.mSendNum1 = null;
      target.mSendNum2 = null;
      target.mSendNum3 = null;
      target.mSendNum4 = null;
      target.mCountLayout = null;

      // Dropping the target last lets the null check above catch any later call.
      this.target = null;
    }
  }
}
