/*
 * Binds the two channel lists and the save button of a ChannelManageActivity to its fields. It
 * sends clicks on save and close to the activity's onClick through listeners that drop rapid
 * repeat clicks. unbind nulls the fields, detaches both listeners and rejects a second call.
 */
package com.live.vipabc.module.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;
import com.live.vipabc.widget.home.DragRecyclerView;

public class ChannelManageActivity$$ViewBinder<T extends ChannelManageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ChannelManageActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from mBtnSave so unbind can detach the listener after the field is nulled.
     */
    private View btnSaveView;

    private View btnCloseView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mRcvDrag = finder.findRequiredViewAsType(source, R.id.rcv_drag, "field 'mRcvDrag'", DragRecyclerView.class);
      target.mRcvStick = finder.findRequiredViewAsType(source, R.id.rcv_stick, "field 'mRcvStick'", DragRecyclerView.class);
      View view;
      view = finder.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onClick'");
      target.mBtnSave = finder.castView(view, R.id.btn_save, "field 'mBtnSave'");
      btnSaveView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The close button has no field on the activity, so this reference is the only way to remove
      // its listener later.
      view = finder.findRequiredView(source, R.id.btn_close, "method 'onClick'");
      btnCloseView = view;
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
      // A second unbind throws instead of touching views already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRcvDrag = null;
      target.mRcvStick = null;
      target.mBtnSave = null;

      // Removing the listeners drops the views' references back to the activity through the click
      // callbacks.
      btnSaveView.setOnClickListener(null);
      btnSaveView = null;
      btnCloseView.setOnClickListener(null);
      btnCloseView = null;

      this.target = null;
    }
  }
}
