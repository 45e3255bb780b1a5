/*
 * Binds LessonListActivity's list view field and routes back button clicks to clickByBack. unbind
 * undoes both, and a second unbind throws.
 */
package com.live.vipabc.module.course.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;
import com.live.vipabc.widget.recycler.VRecyclerView;

public class LessonListActivity$$ViewBinder<T extends LessonListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LessonListActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listener, since the activity holds no field for this
     * view.
     */
    private View backView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.vRecyclerView = finder.findRequiredViewAsType(source, R.id.listview, "field 'vRecyclerView'", VRecyclerView.class);
      view = finder.findRequiredView(source, R.id.imv_back, "method 'clickByBack'");
      backView = view;
      // ButterKnife's debouncing listener ignores extra clicks that arrive in quick succession, so
      // rapid taps reach clickByBack once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.clickByBack();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end, so a second unbind fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.vRecyclerView = null;

      backView.setOnClickListener(null);
      backView = null;

      this.target = null;
    }
  }
}
