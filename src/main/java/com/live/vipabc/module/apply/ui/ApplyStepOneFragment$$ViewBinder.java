/*
 * Extends the base binder, so the base fields and click handlers are bound first; it then adds the
 * name and phone fields and the gender group.
 */
package com.live.vipabc.module.apply.ui;

import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.live.vipabc.R;

/** Generated class from Butter Knife. Do not modify! */
public class ApplyStepOneFragment$$ViewBinder<T extends ApplyStepOneFragment> extends ApplyStepBaseFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ApplyStepOneFragment> extends ApplyStepBaseFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.mEditName = finder.findRequiredViewAsType(source, R.id.edit_name, "field 'mEditName'", EditText.class);
      target.mEditPhone = finder.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEditPhone'", EditText.class);
      target.mGroup = finder.findRequiredViewAsType(source, R.id.sele_sex, "field 'mGroup'", RadioGroup.class);
    }

    @Override public void unbind() {
      // The target is read before super.unbind clears it, so the step-one fields can still be
      // nulled; a repeated unbind throws in super first.
      T target = this.target;
      super.unbind();

      target.mEditName = null;
      target.mEditPhone = null;
      target.mGroup = null;
    }
  }
}
