/*
 * Binds the title and list views of a RelationActivity by resource id and clears them again. bind
 * returns an InnerUnbinder whose constructor looks up both views in source and assigns them to the
 * target's fields, and whose unbind nulls those fields and drops the target.
 */
package com.live.vipabc.module.message.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;
import com.live.vipabc.widget.account.TitleLayout;
import com.live.vipabc.widget.recycler.VRecyclerView;

public class RelationActivity$$ViewBinder<T extends RelationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RelationActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mTitleLayout = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitleLayout'", TitleLayout.class);
      target.mListView = finder.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", VRecyclerView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind call throws, because the first call already dropped the target reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitleLayout = null;
      target.mListView = null;

      this.target = null;
    }
  }
}
