/*
 * Binds the ranking row's number text, avatar, name, level view and divider into its fields, and
 * clears them on unbind. bind returns an InnerUnbinder whose constructor performs every lookup by
 * id in the source. A missing view makes that lookup fail at once. unbind later nulls the same
 * five fields.
 */
package com.live.vipabc.widget.account;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;

public class RankItem$$ViewBinder<T extends RankItem> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RankItem> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mRankNum = finder.findRequiredViewAsType(source, R.id.rank_num, "field 'mRankNum'", TextView.class);
      target.mRankHead = finder.findRequiredViewAsType(source, R.id.rank_head, "field 'mRankHead'", ImageView.class);
      target.mRankName = finder.findRequiredViewAsType(source, R.id.rank_name, "field 'mRankName'", TextView.class);
      target.mRankLevel = finder.findRequiredViewAsType(source, R.id.rank_level, "field 'mRankLevel'", LevelView.class);
      // The divider is looked up as a plain View without a type check, so any view with this id is
      // accepted.
      target.mRankLine = finder.findRequiredView(source, R.id.line, "field 'mRankLine'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Fails on a second unbind, because the target was cleared by the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRankNum = null;
      target.mRankHead = null;
      target.mRankName = null;
      target.mRankLevel = null;
      target.mRankLine = null;

      // Dropping the target lets the row be garbage collected even while this unbinder is still
      // referenced.
      this.target = null;
    }
  }
}
