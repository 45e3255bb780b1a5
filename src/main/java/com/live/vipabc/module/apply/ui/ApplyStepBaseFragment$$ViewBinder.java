/*
 * Connects an ApplyStepBaseFragment to its layout. bind creates an InnerUnbinder whose constructor
 * finds the button and the three photo frames, images and cancel icons in source. It writes them
 * into the fragment's fields and routes clicks to clickByBtn and clickByImv. unbind reverses this
 * by nulling those fields and removing the listeners, which is why the unbinder keeps the clicked
 * views. The step-one binder extends this class, so its own fields are bound after these.
 */
package com.live.vipabc.module.apply.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;

/** Generated class from Butter Knife. Do not modify! */
public class ApplyStepBaseFragment$$ViewBinder<T extends ApplyStepBaseFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the four clickable views between bind and unbind; a null target marks
   * bindings that are already cleared.
   */
  protected static class InnerUnbinder<T extends ApplyStepBaseFragment> implements Unbinder {
    protected T target;

    private View btnView;

    private View photoView1;

    private View photoView2;

    private View photoView3;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each lookup fails if the id is missing from source, and the quoted text names the member
      // in that error.
      view = finder.findRequiredView(source, R.id.apl_spl_btn, "field 'mBtn' and method 'clickByBtn'");
      target.mBtn = finder.castView(view, R.id.apl_spl_btn, "field 'mBtn'");
      this.btnView = view;
      // The debouncing listener drops a rapid repeat click, so a double tap doesn't run clickByBtn
      // twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickByBtn();
        }
      });
      view = finder.findRequiredView(source, R.id.photo_1, "method 'clickByImv'");
      this.photoView1 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickByImv(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.photo_2, "method 'clickByImv'");
      this.photoView2 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickByImv(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.photo_3, "method 'clickByImv'");
      this.photoView3 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickByImv(p0);
        }
      });
      // These frames are the same views that got the click listeners above. They are fetched again
      // to fill the array in slot order 0 to 2, which the index from clickByImv relies on.
      target.mImvLayoutArray = Utils.arrayOf(
          finder.<FrameLayout>findRequiredView(source, R.id.photo_1, "field 'mImvLayoutArray'"), 
          finder.<FrameLayout>findRequiredView(source, R.id.photo_2, "field 'mImvLayoutArray'"), 
          finder.<FrameLayout>findRequiredView(source, R.id.photo_3, "field 'mImvLayoutArray'"));
      target.mImvArray = Utils.arrayOf(
          finder.<ImageView>findRequiredView(source, R.id.imv_id_1, "field 'mImvArray'"), 
          finder.<ImageView>findRequiredView(source, R.id.imv_id_2, "field 'mImvArray'"), 
          finder.<ImageView>findRequiredView(source, R.id.imv_id_3, "field 'mImvArray'"));
      target.mCancelArray = Utils.arrayOf(
          finder.<ImageView>findRequiredView(source, R.id.imv_cancel_1, "field 'mCancelArray'"), 
          finder.<ImageView>findRequiredView(source, R.id.imv_cancel_2, "field 'mCancelArray'"), 
          finder.<ImageView>findRequiredView(source, R.id.imv_cancel_3, "field 'mCancelArray'"));
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind fails here because the last step below sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mBtn = null;
      target.mImvLayoutArray = null;
      target.mImvArray = null;
      target.mCancelArray = null;

      btnView.setOnClickListener(null);
      btnView = null;
      photoView1.setOnClickListener(null);
      photoView1 = null;
      photoView2.setOnClickListener(null);
      photoView2 = null;
      photoView3.setOnClickListener(null);
      photoView3 = null;

      this.target = null;
    }
  }
}
