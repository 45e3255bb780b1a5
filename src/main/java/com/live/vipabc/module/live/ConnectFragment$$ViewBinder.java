/*
 * Wires a ConnectFragment to its layout. bind builds an InnerUnbinder whose constructor looks up
 * each required view in the source, casts it into the fragment's field, and gives the four
 * clickable views debounced listeners that all forward to the fragment's single onClick. The
 * unbinder keeps those four views so unbind can detach their listeners, null every bound field and
 * drop its target. Binding has to happen before the fragment reads these fields, and unbind may
 * run only once.
 */
package com.live.vipabc.module.live;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;

/**
 * Each call returns a new unbinder; all lookups and listener wiring happen inside its constructor.
 */
public class ConnectFragment$$ViewBinder<T extends com.live.vipabc.module.live.ConnectFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.live.vipabc.module.live.ConnectFragment> implements Unbinder {
    /**
     * Held until unbind; a null target marks the bindings as already cleared.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listener attached to this view; the next three
     * fields do the same for the other clickable views.
     */
    private View view2131559037;

    private View view2131559045;

    private View view2131559047;

    private View view2131559048;

    /**
     * Each required lookup carries a description used in the failure message, so a layout lacking
     * any of these ids or holding the wrong view type fails here at bind time rather than later.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mTitle = finder.findRequiredViewAsType(source, R.id.frag_title, "field 'mTitle'", TextView.class);
      // Clickable views are first found as plain Views so the same reference can be cast into the
      // field, stored for unbinding and given a listener.
      view = finder.findRequiredView(source, R.id.frag_close, "field 'mClose' and method 'onClick'");
      target.mClose = (ImageView) finder.castView(view, R.id.frag_close, "field 'mClose'");
      view2131559037 = view;
      // The debouncing listener ignores further clicks until the current one has been handled, so
      // a rapid double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mIvConnectSelf = finder.findRequiredViewAsType(source, R.id.connect_self, "field 'mIvConnectSelf'", ImageView.class);
      target.mIvConnectHost = finder.findRequiredViewAsType(source, R.id.connect_host, "field 'mIvConnectHost'", ImageView.class);
      target.mIvSuccess = finder.findRequiredViewAsType(source, R.id.iv_success, "field 'mIvSuccess'", ImageView.class);
      view = finder.findRequiredView(source, R.id.frag_btn_single, "field 'mBtnSingle' and method 'onClick'");
      target.mBtnSingle = (Button) finder.castView(view, R.id.frag_btn_single, "field 'mBtnSingle'");
      view2131559045 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.frag_btn_left, "field 'mBtnLeft' and method 'onClick'");
      target.mBtnLeft = (TextView) finder.castView(view, R.id.frag_btn_left, "field 'mBtnLeft'");
      view2131559047 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.frag_btn_right, "field 'mBtnRight' and method 'onClick'");
      target.mBtnRight = (TextView) finder.castView(view, R.id.frag_btn_right, "field 'mBtnRight'");
      view2131559048 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mBtnTwo = finder.findRequiredViewAsType(source, R.id.ll_btn_two, "field 'mBtnTwo'", LinearLayout.class);
      target.mPartFull = finder.findRequiredViewAsType(source, R.id.part_full, "field 'mPartFull'", RelativeLayout.class);
      target.mPartConnect = finder.findRequiredViewAsType(source, R.id.part_connect, "field 'mPartConnect'", RelativeLayout.class);
      target.mPartBind = finder.findRequiredViewAsType(source, R.id.part_bind, "field 'mPartBind'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws because the first one nulls target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitle = null;
      target.mClose = null;
      target.mIvConnectSelf = null;
      target.mIvConnectHost = null;
      target.mIvSuccess = null;
      target.mBtnSingle = null;
      target.mBtnLeft = null;
      target.mBtnRight = null;
      target.mBtnTwo = null;
      target.mPartFull = null;
      target.mPartConnect = null;
      target.mPartBind = null;

      // Listeners are removed through the stored views rather than the fragment's fields, which
      // were already nulled above.
      view2131559037.setOnClickListener(null);
      view2131559037 = null;
      view2131559045.setOnClickListener(null);
      view2131559045 = null;
      view2131559047.setOnClickListener(null);
      view2131559047 = null;
      view2131559048.setOnClickListener(null);
      view2131559048 = null;

      this.target = null;
    }
  }
}
