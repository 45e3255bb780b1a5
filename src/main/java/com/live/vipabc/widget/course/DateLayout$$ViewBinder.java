/*
 * Butter Knife binder that sets DateLayout's week, date and point check boxes from the view
 * hierarchy and clears them on unbind. Each lookup is required and cast to CheckBox, so a missing
 * id or a different view type fails in the constructor. After the first unbind the target is null,
 * and any further unbind throws IllegalStateException.
 */
package com.live.vipabc.widget.course;

import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;

public class DateLayout$$ViewBinder<T extends DateLayout> implements ViewBinder<T> {
  public DateLayout$$ViewBinder() {
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DateLayout> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;
      target.checkWeek = finder.findRequiredViewAsType(source, R.id.check_week, "field \'checkWeek\'", CheckBox.class);
      target.checkDate = finder.findRequiredViewAsType(source, R.id.check_date, "field \'checkDate\'", CheckBox.class);
      target.checkPoint = finder.findRequiredViewAsType(source, R.id.check_point, "field \'checkPoint\'", CheckBox.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if(target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        target.checkWeek = null;
        target.checkDate = null;
        target.checkPoint = null;
        this.target = null;
      }
    }
  }
}
