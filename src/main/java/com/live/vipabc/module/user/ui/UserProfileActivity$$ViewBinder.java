/*
 * Connects the profile rows in a UserProfileActivity layout to the activity's fields, sends clicks
 * on five of those rows to its onClick, and undoes all of it on unbind. bind does no lookups
 * itself: it builds an InnerUnbinder, and that constructor does every lookup through the Finder
 * straight away. The views that got listeners are kept in the unbinder so unbind can detach them
 * later. unbind clears the target's fields and listeners and may run only once per bind.
 */
package com.live.vipabc.module.user.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;
import com.live.vipabc.widget.account.UserItem;

public class UserProfileActivity$$ViewBinder<T extends UserProfileActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new UserProfileActivity$$ViewBinder.InnerUnbinder(target, finder, source);
  }

  /**
   * Holds the target and the five clickable views. A null target means the bindings are already
   * cleared.
   */
  protected static class InnerUnbinder<T extends UserProfileActivity> implements Unbinder {
    protected T target;

    /**
     * These view fields exist only so unbind can remove the listener. The same holds for the four
     * view fields that follow.
     */
    private View view2131558706;

    private View view2131558707;

    private View view2131558709;

    private View view2131558710;

    private View view2131558711;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails instead of returning null when the id is missing. The message names
      // the field and the method that depend on the view.
      view = finder.findRequiredView(source, R.id.item_head, "field 'mItemHead' and method 'onClick'");
      target.mItemHead = finder.castView(view, R.id.item_head, "field 'mItemHead'");
      view2131558706 = view;
      // Every listener forwards to the same target.onClick, which tells the rows apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.item_nick, "field 'mItemNick' and method 'onClick'");
      target.mItemNick = finder.castView(view, R.id.item_nick, "field 'mItemNick'");
      view2131558707 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // item_id gets no click handler, so it is found and cast in one call and is not kept for
      // unbind.
      target.mItemId = finder.findRequiredViewAsType(source, R.id.item_id, "field 'mItemId'", UserItem.class);
      view = finder.findRequiredView(source, R.id.item_sex, "field 'mItemSex' and method 'onClick'");
      target.mItemSex = finder.castView(view, R.id.item_sex, "field 'mItemSex'");
      view2131558709 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.item_sign, "field 'mItemSign' and method 'onClick'");
      target.mItemSign = finder.castView(view, R.id.item_sign, "field 'mItemSign'");
      view2131558710 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.item_area, "field 'mItemArea' and method 'onClick'");
      target.mItemArea = finder.castView(view, R.id.item_area, "field 'mItemArea'");
      view2131558711 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind on the same instance throws here instead of failing on the view fields,
      // which are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mItemHead = null;
      target.mItemNick = null;
      target.mItemId = null;
      target.mItemSex = null;
      target.mItemSign = null;
      target.mItemArea = null;

      // The listeners reference the target, so they are detached before the views are dropped.
      view2131558706.setOnClickListener(null);
      view2131558706 = null;
      view2131558707.setOnClickListener(null);
      view2131558707 = null;
      view2131558709.setOnClickListener(null);
      view2131558709 = null;
      view2131558710.setOnClickListener(null);
      view2131558710 = null;
      view2131558711.setOnClickListener(null);
      view2131558711 = null;

      this.target = null;
    }
  }
}
