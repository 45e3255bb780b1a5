/*
 * Butter Knife binder that sets VCodeLayout's edit field and divider line from the view hierarchy
 * and clears them on unbind. The edit field is cast to EditText while the line stays a plain View.
 * Because the first unbind drops the target, calling unbind again throws.
 */
package com.live.vipabc.widget.account;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;

public class VCodeLayout$$ViewBinder<T extends VCodeLayout> implements ViewBinder<T> {
  public VCodeLayout$$ViewBinder() {
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends VCodeLayout> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;
      target.mEditText = finder.findRequiredViewAsType(source, R.id.edit, "field \'mEditText\'", EditText.class);
      target.mLine = finder.findRequiredView(source, R.id.line, "field \'mLine\'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      if(target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        target.mEditText = null;
        target.mLine = null;
        this.target = null;
      }
    }
  }
}
