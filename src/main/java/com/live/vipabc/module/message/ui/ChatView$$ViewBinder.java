/*
 * Butter Knife binder for ChatView: bind looks up the input frame, the message list, the edit box
 * and the refresh layout by id, assigns them to the target, and wires the send button to
 * clickBySent. unbind clears those fields and the click listener, and a second unbind throws.
 */
package com.live.vipabc.module.message.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dodola.rocoo.Hack;
import com.live.vipabc.R;

public class ChatView$$ViewBinder<T extends com.live.vipabc.module.message.ui.ChatView> implements ViewBinder<T> {
  {
    Class clazz = Hack.class;
  }

  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.live.vipabc.module.message.ui.ChatView>
      implements Unbinder {
    {
      Class clazz = Hack.class;
    }

    protected T target;
    /**
     * Kept so unbind can detach the click listener.
     */
    private android.view.View chatSentView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;
      // findRequiredViewAsType fails when the id is missing or the view has another type; the
      // quoted text names the field in that error.
      target.mEditWrapView = finder.findRequiredViewAsType(source,
                R.id.input_layout, "field 'mEditWrapView'", android.widget.FrameLayout.class);
      target.mRecvView = finder.findRequiredViewAsType(source,
                R.id.recv_view, "field 'mRecvView'", android.support.v7.widget.RecyclerView.class);
      target.mEdit = finder.findRequiredViewAsType(source,
                R.id.edit_sent_txt, "field 'mEdit'", android.widget.EditText.class);
      target.mLayout = finder.findRequiredViewAsType(source,
                R.id.refreshLayout, "field 'mLayout'", android.support.v4.widget.SwipeRefreshLayout.class);
      View view;
      view = finder.findRequiredView(source, R.id.chat_sent, "method 'clickBySent'");
      chatSentView = view;
      // The debouncing listener filters rapid repeated clicks, so a double tap calls clickBySent
      // once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickBySent();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // target is cleared at the end of unbind, so a repeated call reaches this throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mEditWrapView = null;
      target.mRecvView = null;
      target.mEdit = null;
      target.mLayout = null;

      chatSentView.setOnClickListener(null);
      chatSentView = null;

      this.target = null;
    }
  }
}
