/*
 * Connects the views of an ApplyWrapActivity layout to the activity's fields and handler methods,
 * and later undoes that connection. bind builds an InnerUnbinder, and its constructor does all the
 * work: it looks up each view in source, stores it in a target field or array, and attaches a
 * listener that forwards to a target method. The views that get a listener are also kept in
 * InnerUnbinder's own fields so that unbind can detach them. unbind clears everything, and a
 * second call throws.
 */
package com.live.vipabc.module.apply.ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;

public class ApplyWrapActivity$$ViewBinder<T extends ApplyWrapActivity> implements ViewBinder<T> {
  public Unbinder bind(Finder finder, T target, Object source) {
    // The caller must keep the returned unbinder; it is the only handle for clearing these
    // bindings later.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and every view that got a listener. The target fields are emptied directly,
   * but listeners can only be detached through these saved view references.
   */
  protected static class InnerUnbinder<T extends ApplyWrapActivity> implements Unbinder {
    /**
     * Set for the unbinder's whole bound lifetime; unbind sets it to null, and that null marks the
     * bindings as already cleared.
     */
    protected T target;

    /**
     * This field and the nine like it each hold exactly one view that received a listener in the
     * constructor. They are read only in unbind.
     */
    private View view2131558805;

    private View view2131558807;

    private View view2131558806;

    private View view2131558784;

    private View view2131558787;

    private View view2131558790;

    private View view2131558795;

    private View view2131558798;

    private View view2131558801;

    private View view2131558521;

    /**
     * Every lookup uses findRequiredView, so a layout without one of these ids makes binding fail
     * here. The quoted description names the field or method that needed the view and is used for
     * the error message.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The agreement checkbox is the only view bound both to a field and to a checked-change
      // listener rather than a click listener.
      view = finder.findRequiredView(source, R.id.cbx_agree, "field 'mCbx' and method 'checkByAgree'");
      target.mCbx = finder.castView(view, R.id.cbx_agree, "field 'mCbx'");
      view2131558805 = view;
      ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.checkByAgree();
        }
      });
      view = finder.findRequiredView(source, R.id.apl_spl_btn, "field 'mBtn' and method 'clickByBtn'");
      target.mBtn = finder.castView(view, R.id.apl_spl_btn, "field 'mBtn'");
      view2131558807 = view;
      // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap calls
      // clickByBtn only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickByBtn();
        }
      });
      // The agreement link gets only a click handler; no target field refers to it.
      view = finder.findRequiredView(source, R.id.agree_btn, "method 'clickByAgree'");
      view2131558806 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickByAgree();
        }
      });
      // All three ID photo frames call the same clickByImv and pass the clicked view, so the
      // target tells the slots apart by view id.
      view = finder.findRequiredView(source, R.id.photo_1, "method 'clickByImv'");
      view2131558784 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickByImv(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.photo_2, "method 'clickByImv'");
      view2131558787 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickByImv(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.photo_3, "method 'clickByImv'");
      view2131558790 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickByImv(p0);
        }
      });
      // The three life photo frames share clickByLifeImv in the same way.
      view = finder.findRequiredView(source, R.id.photo_1b, "method 'clickByLifeImv'");
      view2131558795 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickByLifeImv(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.photo_2b, "method 'clickByLifeImv'");
      view2131558798 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickByLifeImv(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.photo_3b, "method 'clickByLifeImv'");
      view2131558801 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickByLifeImv(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.imv_back, "method 'clickByBack'");
      view2131558521 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickByBack();
        }
      });
      // The same photo_1..3 frames are looked up again to fill the array. The order of the ids
      // gives the array indexes 0, 1 and 2, which the target uses as slot numbers.
      target.mImvLayoutArray = Utils.arrayOf(
          (FrameLayout) finder.findRequiredView(source, R.id.photo_1, "field 'mImvLayoutArray'"), 
          (FrameLayout) finder.findRequiredView(source, R.id.photo_2, "field 'mImvLayoutArray'"), 
          (FrameLayout) finder.findRequiredView(source, R.id.photo_3, "field 'mImvLayoutArray'"));
      target.mImvArray = Utils.arrayOf(
          (ImageView) finder.findRequiredView(source, R.id.imv_id_1, "field 'mImvArray'"), 
          (ImageView) finder.findRequiredView(source, R.id.imv_id_2, "field 'mImvArray'"), 
          (ImageView) finder.findRequiredView(source, R.id.imv_id_3, "field 'mImvArray'"));
      target.mCancelArray = Utils.arrayOf(
          (ImageView) finder.findRequiredView(source, R.id.imv_cancel_1, "field 'mCancelArray'"), 
          (ImageView) finder.findRequiredView(source, R.id.imv_cancel_2, "field 'mCancelArray'"), 
          (ImageView) finder.findRequiredView(source, R.id.imv_cancel_3, "field 'mCancelArray'"));
      // Second group, same pattern: photo_1b..3b, their image views and their cancel icons fill
      // indexes 0..2 of their arrays.
      target.mImvLayoutArray2 = Utils.arrayOf(
          (FrameLayout) finder.findRequiredView(source, R.id.photo_1b, "field 'mImvLayoutArray2'"), 
          (FrameLayout) finder.findRequiredView(source, R.id.photo_2b, "field 'mImvLayoutArray2'"), 
          (FrameLayout) finder.findRequiredView(source, R.id.photo_3b, "field 'mImvLayoutArray2'"));
      target.mImvArray2 = Utils.arrayOf(
          (ImageView) finder.findRequiredView(source, R.id.imv_id_1b, "field 'mImvArray2'"), 
          (ImageView) finder.findRequiredView(source, R.id.imv_id_2b, "field 'mImvArray2'"), 
          (ImageView) finder.findRequiredView(source, R.id.imv_id_3b, "field 'mImvArray2'"));
      target.mCancelArray2 = Utils.arrayOf(
          (ImageView) finder.findRequiredView(source, R.id.imv_cancel_1b, "field 'mCancelArray2'"), 
          (ImageView) finder.findRequiredView(source, R.id.imv_cancel_2b, "field 'mCancelArray2'"), 
          (ImageView) finder.findRequiredView(source, R.id.imv_cancel_3b, "field 'mCancelArray2'"));
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mCbx = null;
      target.mBtn = null;
      target.mImvLayoutArray = null;
      target.mImvArray = null;
      target.mCancelArray = null;
      target.mImvLayoutArray2 = null;
      target.mImvArray2 = null;
      target.mCancelArray2 = null;

      ((CompoundButton) view2131558805).setOnCheckedChangeListener(null);
      view2131558805 = null;
      view2131558807.setOnClickListener(null);
      view2131558807 = null;
      view2131558806.setOnClickListener(null);
      view2131558806 = null;
      view2131558784.setOnClickListener(null);
      view2131558784 = null;
      view2131558787.setOnClickListener(null);
      view2131558787 = null;
      view2131558790.setOnClickListener(null);
      view2131558790 = null;
      view2131558795.setOnClickListener(null);
      view2131558795 = null;
      view2131558798.setOnClickListener(null);
      view2131558798 = null;
      view2131558801.setOnClickListener(null);
      view2131558801 = null;
      view2131558521.setOnClickListener(null);
      view2131558521 = null;

      // Clearing the target last lets any later unbind call detect that the bindings are already
      // gone.
      this.target = null;
    }
  }
}
