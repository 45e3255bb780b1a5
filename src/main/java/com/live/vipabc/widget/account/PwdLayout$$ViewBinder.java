/*
 * Binds the password widget's checkbox, edit field and divider line into its fields, and clears
 * them on unbind. bind creates an InnerUnbinder, whose constructor looks up each view by id in the
 * source and fails if one is missing. unbind nulls those fields and then drops its target.
 */
package com.live.vipabc.widget.account;

import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;

public class PwdLayout$$ViewBinder<T extends PwdLayout> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PwdLayout> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mCheckEye = finder.findRequiredViewAsType(source, R.id.icon, "field 'mCheckEye'", CheckBox.class);
      target.mEditPwd = finder.findRequiredViewAsType(source, R.id.edit, "field 'mEditPwd'", EditText.class);
      target.mLine = finder.findRequiredView(source, R.id.line, "field 'mLine'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mCheckEye = null;
      target.mEditPwd = null;
      target.mLine = null;

      this.target = null;
    }
  }
}
