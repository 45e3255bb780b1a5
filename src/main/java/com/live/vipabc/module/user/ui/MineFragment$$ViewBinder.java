/*
 * Binds the views of MineFragment's layout to its fields and routes clicks on seven of them to its
 * onClick method, then undoes both. bind creates an InnerUnbinder whose constructor does every
 * lookup against the source. Each clickable view is also kept in a private field so that unbind
 * can later detach its listener. unbind clears the fragment's fields, removes the listeners and
 * drops the target, so a second call throws.
 */
package com.live.vipabc.module.user.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;
import com.live.vipabc.widget.account.UserInfoLayout;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clickable views between binding and unbinding; a null target marks
   * the bindings as released.
   */
  protected static class InnerUnbinder<T extends MineFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the listener set on the user_edit view; the six view fields
     * below do the same for the item rows.
     */
    private View view2131559187;

    private View view2131558879;

    private View view2131558697;

    private View view2131558880;

    private View view2131558882;

    private View view2131558881;

    private View view2131558883;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The user layout is bound as a field only and gets no click listener, so it has no matching
      // view field. Each required lookup fails if its id is missing from the layout.
      target.mUserLayout = finder.findRequiredViewAsType(source, R.id.layout_user, "field 'mUserLayout'", UserInfoLayout.class);
      view = finder.findRequiredView(source, R.id.user_edit, "field 'mUserEdit' and method 'onClick'");
      target.mUserEdit = finder.castView(view, R.id.user_edit, "field 'mUserEdit'");
      view2131559187 = view;
      // Every listener forwards to the fragment's single onClick, which switches on the view id;
      // the debouncing base class drops repeat clicks that arrive in quick succession.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.item_level, "field 'mLevel' and method 'onClick'");
      target.mLevel = finder.castView(view, R.id.item_level, "field 'mLevel'");
      view2131558879 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.item_vticket_ranking, "field 'mRanking' and method 'onClick'");
      target.mRanking = finder.castView(view, R.id.item_vticket_ranking, "field 'mRanking'");
      view2131558697 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.item_vdrill, "field 'mDrill' and method 'onClick'");
      target.mDrill = finder.castView(view, R.id.item_vdrill, "field 'mDrill'");
      view2131558880 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.item_vticket, "field 'mTicket' and method 'onClick'");
      target.mTicket = finder.castView(view, R.id.item_vticket, "field 'mTicket'");
      view2131558882 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.item_apply, "field 'mApply' and method 'onClick'");
      target.mApply = finder.castView(view, R.id.item_apply, "field 'mApply'");
      view2131558881 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.item_setting, "field 'mSetting' and method 'onClick'");
      target.mSetting = finder.castView(view, R.id.item_setting, "field 'mSetting'");
      view2131558883 = view;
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
      // A non-null target is the only sign that the bindings are live, so this guard makes a
      // second unbind fail instead of running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");


      target.mUserLayout = null;
      target.mUserEdit = null;
      target.mLevel = null;
      target.mRanking = null;
      target.mDrill = null;
      target.mTicket = null;
      target.mApply = null;
      target.mSetting = null;

      // Listeners are removed so that the views no longer hold the anonymous classes that capture
      // the fragment.
      view2131559187.setOnClickListener(null);
      view2131559187 = null;
      view2131558879.setOnClickListener(null);
      view2131558879 = null;
      view2131558697.setOnClickListener(null);
      view2131558697 = null;
      view2131558880.setOnClickListener(null);
      view2131558880 = null;
      view2131558882.setOnClickListener(null);
      view2131558882 = null;
      view2131558881.setOnClickListener(null);
      view2131558881 = null;
      view2131558883.setOnClickListener(null);
      view2131558883 = null;

      this.target = null;
    }
  }
}
