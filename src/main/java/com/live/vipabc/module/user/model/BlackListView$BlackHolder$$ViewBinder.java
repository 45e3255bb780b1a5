/*
 * Fills the five view fields of a BlackListView.BlackHolder by finding each required view by id in
 * the given source, and returns an Unbinder that clears them again. bind only creates
 * InnerUnbinder, whose constructor does all the lookups, so binding and unbinding are paired
 * through that one object.
 */
package com.live.vipabc.module.user.model;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;
import com.live.vipabc.widget.account.LevelView;

public class BlackListView$BlackHolder$$ViewBinder<T extends BlackListView.BlackHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BlackListView.BlackHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails with an error naming the field if the id is missing or the view has a
      // different type, so the layout must contain all five ids.
      target.mBlackHead = finder.findRequiredViewAsType(source, R.id.imv_head, "field 'mBlackHead'", ImageView.class);
      target.mBlackName = finder.findRequiredViewAsType(source, R.id.txt_name, "field 'mBlackName'", TextView.class);
      target.mBlackLevel = finder.findRequiredViewAsType(source, R.id.levelview, "field 'mBlackLevel'", LevelView.class);
      target.mBlackSign = finder.findRequiredViewAsType(source, R.id.txt_sign, "field 'mBlackSign'", TextView.class);
      target.mBlackAction = finder.findRequiredViewAsType(source, R.id.btn_action, "field 'mBlackAction'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first call cleared target at the end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mBlackHead = null;
      target.mBlackName = null;
      target.mBlackLevel = null;
      target.mBlackSign = null;
      target.mBlackAction = null;

      this.target = null;
    }
  }
}
