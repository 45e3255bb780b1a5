/*
 * Binds the eight view fields of a relation-list row holder to views looked up by id in the given
 * source, and clears them again on unbind. bind returns an InnerUnbinder, and its constructor does
 * every lookup at once. unbind sets each field to null and then drops its own target, so a second
 * unbind call throws.
 */
package com.live.vipabc.module.message.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;
import com.live.vipabc.widget.account.LevelView;
import com.live.vipabc.widget.account.RelationView;

public class MsgRelationListView$RelationHolder$$ViewBinder<T extends MsgRelationListView.RelationHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MsgRelationListView.RelationHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws when the id is absent or the view has another type, and the
      // quoted field name appears in that error.
      target.mItem = finder.findRequiredViewAsType(source, R.id.item, "field 'mItem'", RelativeLayout.class);
      target.mHead = finder.findRequiredViewAsType(source, R.id.imv_head, "field 'mHead'", ImageView.class);
      target.mNick = finder.findRequiredViewAsType(source, R.id.txt_name, "field 'mNick'", TextView.class);
      target.mLevel = finder.findRequiredViewAsType(source, R.id.levelview, "field 'mLevel'", LevelView.class);
      target.mSign = finder.findRequiredViewAsType(source, R.id.txt_sign, "field 'mSign'", TextView.class);
      target.mPlaying = finder.findRequiredViewAsType(source, R.id.playing, "field 'mPlaying'", TextView.class);
      target.mBtnAction = finder.findRequiredViewAsType(source, R.id.btn_action, "field 'mBtnAction'", RelationView.class);
      target.mWatch = finder.findRequiredViewAsType(source, R.id.watch, "field 'mWatch'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // The target is nulled at the end of unbind, so this check rejects a repeated unbind instead
      // of silently passing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mItem = null;
      target.mHead = null;
      target.mNick = null;
      target.mLevel = null;
      target.mSign = null;
      target.mPlaying = null;
      target.mBtnAction = null;
      target.mWatch = null;

      this.target = null;
    }
  }
}
