/*
 * Binds the views of a GiftDialog layout to the dialog's fields, sends clicks on three of them to
 * its onClick, and undoes both in unbind. bind hands the finder, target and source to
 * InnerUnbinder. Its constructor looks up each view by id in the source and stores it on the
 * target. The three clickable views are also kept in private fields so that unbind can detach
 * their listeners. unbind may run once only, because a second call finds target null and throws.
 */
package com.live.vipabc.module.common;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;
import com.live.vipabc.widget.live.GiftButton;

public class GiftDialog$$ViewBinder<T extends GiftDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Every lookup happens in the InnerUnbinder constructor, so a required id missing from the
    // layout fails here, at bind time.
    return new InnerUnbinder<>(target, finder, source);
  }
  protected static class InnerUnbinder<T extends GiftDialog> implements Unbinder {
    protected T target;
    /**
     * These are the views that get click listeners. They are held here so that unbind can clear
     * the listeners after it has nulled the target's fields.
     */
    private View giftChargeView;
    private View giftSendView;
    private View giftMoreView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;
      target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
      target.mRadioGroup = finder.findRequiredViewAsType(source, R.id.radiogroup, "field 'mRadioGroup'", RadioGroup.class);
      View view;
      // The description names both the field and the method, so a failed lookup reports every
      // binding that depends on this id.
      view = finder.findRequiredView(source, R.id.gift_charge, "field 'mGiftCharge' and method 'onClick'");
      // castView checks the found view against LinearLayout, so the declared field type must match
      // the view type in the layout.
      target.mGiftCharge = finder.<LinearLayout>castView(view, R.id.gift_charge, "field 'mGiftCharge'");
      giftChargeView = view;
      // All three listeners call the same target.onClick, which has to tell the views apart by
      // their ids.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.mGiftBalance = finder.findRequiredViewAsType(source, R.id.gift_balence, "field 'mGiftBalance'", TextView.class);
      view = finder.findRequiredView(source, R.id.gift_send, "field 'mGiftSend' and method 'onClick'");
      target.mGiftSend = finder.<TextView>castView(view, R.id.gift_send, "field 'mGiftSend'");
      giftSendView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.gift_more, "field 'mGiftMore' and method 'onClick'");
      target.mGiftMore = finder.<FrameLayout>castView(view, R.id.gift_more, "field 'mGiftMore'");
      giftMoreView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.mGiftButton = finder.findRequiredViewAsType(source, R.id.gift_button, "field 'mGiftButton'", GiftButton.class);
      target.mGiftCount = finder.findRequiredViewAsType(source, R.id.gift_count, "field 'mGiftCount'", TextView.class);
      target.mChargeLayout = finder.findRequiredViewAsType(source, R.id.charge_layout, "field 'mChargeLayout'", RelativeLayout.class);
      target.mRadioGroupLandscape = finder.findRequiredViewAsType(source, R.id.landscape_radiogroup, "field 'mRadioGroupLandscape'", RadioGroup.class);
      target.mGiftContainer = finder.findRequiredViewAsType(source, R.id.gift_contanier, "field 'mGiftContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // This.target is cleared as the last step, so a repeated unbind throws here instead of
      // reaching the nulled view fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mViewPager = null;
      target.mRadioGroup = null;
      target.mGiftCharge = null;
      target.mGiftBalance = null;
      target.mGiftSend = null;
      target.mGiftMore = null;
      target.mGiftButton = null;
      target.mGiftCount = null;
      target.mChargeLayout = null;
      target.mRadioGroupLandscape = null;
      target.mGiftContainer = null;

      // Removing the listeners drops the anonymous handlers that capture target, so the views no
      // longer keep the dialog reachable.
      giftChargeView.setOnClickListener(null);
      giftChargeView = null;
      giftSendView.setOnClickListener(null);
      giftSendView = null;
      giftMoreView.setOnClickListener(null);
      giftMoreView = null;

      this.target = null;
    }
  }
}
