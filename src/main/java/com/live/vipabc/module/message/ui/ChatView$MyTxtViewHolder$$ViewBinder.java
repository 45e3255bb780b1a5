/*
 * Butter Knife binder for a chat text row: it assigns the message text, the time text and the time
 * container from the row layout to the holder. unbind nulls them again and throws if called twice.
 */
package com.live.vipabc.module.message.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dodola.rocoo.Hack;
import com.live.vipabc.R;

public class ChatView$MyTxtViewHolder$$ViewBinder<T extends com.live.vipabc.module.message.ui.ChatView.MyTxtViewHolder> implements ViewBinder<T> {
  {
    Class clazz = Hack.class;
  }

  /** Simple ViewBinding with no events or child views. */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.live.vipabc.module.message.ui.ChatView.MyTxtViewHolder>
      implements Unbinder {
    {
      Class clazz = Hack.class;
    }

    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;
      target.mMsg = finder.findRequiredViewAsType(source,
                R.id.chat_msg, "field 'mMsg'", android.widget.TextView.class);
      target.mTime = finder.findRequiredViewAsType(source,
                R.id.time_str, "field 'mTime'", android.widget.TextView.class);
      // mTimeLayout is a plain View, so findRequiredView needs no type check.
      target.mTimeLayout = finder.findRequiredView(source,
                R.id.time_layout, "field 'mTimeLayout'");
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mMsg = null;
      target.mTime = null;
      target.mTimeLayout = null;

      // Clearing target marks the binder as spent, so the check above rejects a second unbind.
      this.target = null;
    }
  }
}
