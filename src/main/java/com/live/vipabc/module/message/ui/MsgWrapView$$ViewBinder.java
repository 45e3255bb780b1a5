/*
 * Wires a MsgWrapView to its layout. It puts debounced click listeners on the cancel, notify and
 * private-letter buttons, each calling the matching target method, and fills three two-element
 * view arrays. The three clickable views are kept in fields so that unbind can detach their
 * listeners. unbind nulls the arrays, clears the listeners and drops the target, so a second call
 * throws.
 */
package com.live.vipabc.module.message.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;

public class MsgWrapView$$ViewBinder<T extends MsgWrapView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MsgWrapView> implements Unbinder {
    protected T target;

    /**
     * These three fields keep the clickable views for unbind, because the target holds no field
     * for the cancel button.
     */
    private View view2131558745;

    private View view2131558814;

    private View view2131558838;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.cancel_btn, "method 'clickByCancel'");
      view2131558745 = view;
      // DebouncingOnClickListener drops further clicks until it re-enables itself on the next
      // main-thread pass, so a fast double tap calls clickByCancel only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickByCancel();
        }
      });
      view = finder.findRequiredView(source, R.id.btn_notify, "method 'clickByNotify'");
      view2131558814 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickByNotify();
        }
      });
      view = finder.findRequiredView(source, R.id.btn_priletter, "method 'clickByLetter'");
      view2131558838 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickByLetter();
        }
      });
      // The order of each array matters: index 0 is the notify tab and index 1 is the letter tab,
      // which showFragment and the click methods rely on.
      target.mChilds = Utils.arrayOf(finder.findRequiredView(source, R.id.recv_view, "field 'mChilds'"), finder.findRequiredView(source, R.id.recv_view2, "field 'mChilds'"));
      // These are the same two views that got click listeners above, now also kept as titles whose
      // color marks the selected tab.
      target.mTitles = Utils.arrayOf((TextView) finder.findRequiredView(source, R.id.btn_notify, "field 'mTitles'"), (TextView) finder.findRequiredView(source, R.id.btn_priletter, "field 'mTitles'"));
      target.mInds = Utils.arrayOf(finder.findRequiredView(source, R.id.ind_1, "field 'mInds'"), finder.findRequiredView(source, R.id.ind_2, "field 'mInds'"));
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mChilds = null;
      target.mTitles = null;
      target.mInds = null;

      view2131558745.setOnClickListener(null);
      view2131558745 = null;
      view2131558814.setOnClickListener(null);
      view2131558814 = null;
      view2131558838.setOnClickListener(null);
      view2131558838 = null;

      this.target = null;
    }
  }
}
