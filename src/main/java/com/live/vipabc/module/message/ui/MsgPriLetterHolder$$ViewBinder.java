package com.live.vipabc.module.message.ui;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.live.vipabc.R;

/**
* Generated code from Butter Knife. Do not modify!
*/
public class MsgPriLetterHolder$$ViewBinder<T extends MsgPriLetterHolder> extends MsgNotifyHolder$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MsgPriLetterHolder> extends MsgNotifyHolder$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      target.mTime = finder.findRequiredViewAsType(source, R.id.nty_time, "field 'mTime'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      super.unbind();

      target.mTime = null;
    }
  }
}
