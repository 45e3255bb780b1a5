/*
 * Binds MyLevelActivity's level text and circle view to its fields on construction and clears them
 * on unbind. No click listeners are attached, so unbind only nulls the two fields and the target,
 * and a second unbind throws.
 */
package com.live.vipabc.module.user.ui;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;
import com.live.vipabc.widget.account.LevelCircleView;

public class MyLevelActivity$$ViewBinder<T extends MyLevelActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyLevelActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mTextLevel = finder.findRequiredViewAsType(source, R.id.level, "field 'mTextLevel'", TextView.class);
      target.mLevelCircleView = finder.findRequiredViewAsType(source, R.id.levelview, "field 'mLevelCircleView'", LevelCircleView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means the fields were already cleared by an earlier unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");


      target.mTextLevel = null;
      target.mLevelCircleView = null;

      this.target = null;
    }
  }
}
