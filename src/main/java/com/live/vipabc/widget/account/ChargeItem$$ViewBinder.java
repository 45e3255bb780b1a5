/*
 * Binds the three views of a ChargeItem by resource id and clears them again. bind returns an
 * InnerUnbinder whose constructor does the lookups into the target's fields, and whose unbind
 * nulls those fields and then drops the target.
 */
package com.live.vipabc.widget.account;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;

public class ChargeItem$$ViewBinder<T extends ChargeItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ChargeItem> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      // The target is kept first so that unbind can later clear the same fields.
      this.target = target;

      // Each view is looked up by id inside source and cast to the field's type, and the quoted
      // field text labels the lookup.
      target.mChargeDiamond = finder.findRequiredViewAsType(source, R.id.charge_num, "field 'mChargeDiamond'", TextView.class);
      target.mChargeMoney = finder.findRequiredViewAsType(source, R.id.charge_money, "field 'mChargeMoney'", TextView.class);
      target.mChargeFlag = finder.findRequiredViewAsType(source, R.id.charge_flag, "field 'mChargeFlag'", ImageView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind call throws, because the first one set this.target to null below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mChargeDiamond = null;
      target.mChargeMoney = null;
      target.mChargeFlag = null;

      this.target = null;
    }
  }
}
