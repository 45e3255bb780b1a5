/*
 * Connects VerifyActivity's annotated view fields and its onClick handler to the inflated layout
 * through Butter Knife. bind creates an InnerUnbinder. Its constructor looks up each view by id in
 * source, casts it to the field's type and stores it on the target. It also attaches a debounced
 * listener to the three clickable views, so every click reaches the single target.onClick. unbind
 * later undoes all of this, so the target and the kept view references must stay set until then.
 */
package com.live.vipabc.module.user.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;
import com.live.vipabc.widget.account.PhoneLayout;
import com.live.vipabc.widget.account.TitleLayout;

public class VerifyActivity$$ViewBinder<T extends VerifyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The returned Unbinder keeps the target and the clickable views so that unbind can release
    // them later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends VerifyActivity> implements Unbinder {
    protected T target;

    /**
     * These fields exist only so unbind can clear the listeners; view2131559164 has no matching
     * field on the target.
     */
    private View view2131558552;

    private View view2131558553;

    private View view2131559164;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TitleLayout.class);
      target.mPhoneLayout = finder.findRequiredViewAsType(source, R.id.phone_layout, "field 'mPhoneLayout'", PhoneLayout.class);
      // findRequiredView throws if the id is absent from source, so the layout must contain every
      // id bound here; the quoted description only appears in that error.
      view = finder.findRequiredView(source, R.id.send_vcode, "field 'mSendVCode' and method 'onClick'");
      target.mSendVCode = finder.castView(view, R.id.send_vcode, "field 'mSendVCode'");
      view2131558552 = view;
      // DebouncingOnClickListener drops a click that follows the previous one too quickly, so a
      // double tap cannot trigger onClick twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mEditVCode = finder.findRequiredViewAsType(source, R.id.edit_vcode, "field 'mEditVCode'", EditText.class);
      view = finder.findRequiredView(source, R.id.txt_confirm_bind, "field 'mConfirmBind' and method 'onClick'");
      target.mConfirmBind = finder.castView(view, R.id.txt_confirm_bind, "field 'mConfirmBind'");
      view2131558553 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mPhoneLinear = finder.findRequiredViewAsType(source, R.id.phone_linear, "field 'mPhoneLinear'", LinearLayout.class);
      target.mPhone = finder.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
      // The nation code view is bound for its click only, so it is looked up without a cast and
      // never stored on the target.
      view = finder.findRequiredView(source, R.id.txt_nation_code, "method 'onClick'");
      view2131559164 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target null and throws, so each InnerUnbinder can be released just
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitle = null;
      target.mPhoneLayout = null;
      target.mSendVCode = null;
      target.mEditVCode = null;
      target.mConfirmBind = null;
      target.mPhoneLinear = null;
      target.mPhone = null;

      // Removing the listeners drops the anonymous classes that capture target, so the activity is
      // no longer reachable through its views.
      view2131558552.setOnClickListener(null);
      view2131558552 = null;
      view2131558553.setOnClickListener(null);
      view2131558553 = null;
      view2131559164.setOnClickListener(null);
      view2131559164 = null;

      this.target = null;
    }
  }
}
