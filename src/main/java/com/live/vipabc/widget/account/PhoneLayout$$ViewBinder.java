/*
 * Binds the nine views of a PhoneLayout by resource id and clears them on unbind. bind creates an
 * InnerUnbinder whose constructor looks each view up within source and assigns it to the matching
 * target field. Its unbind nulls every one of those fields and then drops the target, so a second
 * unbind throws.
 */
package com.live.vipabc.widget.account;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;

public class PhoneLayout$$ViewBinder<T extends PhoneLayout> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PhoneLayout> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      // The target is stored before the lookups so that unbind can reach the same fields later.
      this.target = target;

      // Each typed lookup finds the view by id within source and casts it to the field's type, and
      // the quoted text names the field it fills.
      target.mCountry = finder.findRequiredViewAsType(source, R.id.txt_country, "field 'mCountry'", TextView.class);
      target.mNationCode = finder.findRequiredViewAsType(source, R.id.txt_nation_code, "field 'mNationCode'", TextView.class);
      target.mEditPhone = finder.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEditPhone'", EditText.class);
      target.mImvClear = finder.findRequiredViewAsType(source, R.id.imv_clear, "field 'mImvClear'", ImageView.class);
      target.mLayoutCountry = finder.findRequiredViewAsType(source, R.id.layout_country, "field 'mLayoutCountry'", RelativeLayout.class);
      target.mLayoutPhone = finder.findRequiredViewAsType(source, R.id.layout_phone, "field 'mLayoutPhone'", RelativeLayout.class);
      // The divider fields are declared as plain View, so these lookups need no type argument.
      target.mLine1 = finder.findRequiredView(source, R.id.line_1, "field 'mLine1'");
      target.mLine2 = finder.findRequiredView(source, R.id.line_2, "field 'mLine2'");
      target.mArrow = finder.findRequiredViewAsType(source, R.id.arrow, "field 'mArrow'", ImageView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target here means unbind already ran, because the last step below clears it.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Each field assigned in the constructor is nulled here, so the target holds none of the
      // bound views after unbinding.
      target.mCountry = null;
      target.mNationCode = null;
      target.mEditPhone = null;
      target.mImvClear = null;
      target.mLayoutCountry = null;
      target.mLayoutPhone = null;
      target.mLine1 = null;
      target.mLine2 = null;
      target.mArrow = null;

      this.target = null;
    }
  }
}
