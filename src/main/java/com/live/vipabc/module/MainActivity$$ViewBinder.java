/*
 * Wires MainActivity's five tab labels and five tab icons to their views and sends clicks on five
 * tab containers to target.onClick. bind creates an InnerUnbinder, whose constructor does every
 * lookup through the Finder against the given source and keeps each clicked view so that unbind
 * can detach its listener. unbind clears every field it set on the target and then drops the
 * target. A second unbind on the same binding therefore fails.
 */
package com.live.vipabc.module;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;

public class MainActivity$$ViewBinder<T extends com.live.vipabc.module.MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call returns a new InnerUnbinder, and all lookups and listeners are set up at once in
    // its constructor, so a required view missing from source makes bind fail immediately.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the five clicked views so that unbind can undo exactly what the
   * constructor installed.
   */
  protected static class InnerUnbinder<T extends com.live.vipabc.module.MainActivity> implements Unbinder {
    protected T target;

    /**
     * Holds a view whose click listener was set in the constructor; it is kept only so that unbind
     * can clear that listener. The next four fields do the same.
     */
    private View view2131558638;

    private View view2131558641;

    private View view2131558644;

    private View view2131558647;

    private View view2131558650;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // The five clickable views reuse this one local, so each is also stored in its own field
      // before the local is overwritten.
      View view;
      // The description string passed with each lookup names the field or method that needed the
      // view, for the Finder's failure message.
      target.mTbTvHome = finder.findRequiredViewAsType(source, R.id.tb_tv_home, "field 'mTbTvHome'", TextView.class);
      target.mTbTvFollow = finder.findRequiredViewAsType(source, R.id.tb_tv_follow, "field 'mTbTvFollow'", TextView.class);
      target.mTbTvLive = finder.findRequiredViewAsType(source, R.id.tb_tv_live, "field 'mTbTvLive'", TextView.class);
      target.mTbTvOrder = finder.findRequiredViewAsType(source, R.id.tb_tv_order, "field 'mTbTvOrder'", TextView.class);
      target.mTbTvMine = finder.findRequiredViewAsType(source, R.id.tb_tv_mine, "field 'mTbTvMine'", TextView.class);
      target.mTabHome = finder.findRequiredViewAsType(source, R.id.tab_iv_home, "field 'mTabHome'", ImageView.class);
      target.mTabFollow = finder.findRequiredViewAsType(source, R.id.tab_iv_follow, "field 'mTabFollow'", ImageView.class);
      target.mTabLive = finder.findRequiredViewAsType(source, R.id.tab_iv_live, "field 'mTabLive'", ImageView.class);
      target.mTabOrder = finder.findRequiredViewAsType(source, R.id.tab_iv_order, "field 'mTabOrder'", ImageView.class);
      target.mTabMine = finder.findRequiredViewAsType(source, R.id.tab_iv_mine, "field 'mTabMine'", ImageView.class);
      view = finder.findRequiredView(source, R.id.tab_home, "method 'onClick'");
      view2131558638 = view;
      // All five listeners forward to the same target.onClick, which tells the tabs apart by view
      // id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tab_follow, "method 'onClick'");
      view2131558641 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tab_live, "method 'onClick'");
      view2131558644 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tab_order, "method 'onClick'");
      view2131558647 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tab_mine, "method 'onClick'");
      view2131558650 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // Reads the field into a local so that the check and the clearing below use one reference; a
      // null target means unbind already ran.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the view fields means the activity no longer refers to its views after unbinding.
      target.mTbTvHome = null;
      target.mTbTvFollow = null;
      target.mTbTvLive = null;
      target.mTbTvOrder = null;
      target.mTbTvMine = null;
      target.mTabHome = null;
      target.mTabFollow = null;
      target.mTabLive = null;
      target.mTabOrder = null;
      target.mTabMine = null;

      // Each listener is removed before its view reference is dropped, because the anonymous
      // listener holds the target and would keep it reachable from the view.
      view2131558638.setOnClickListener(null);
      view2131558638 = null;
      view2131558641.setOnClickListener(null);
      view2131558641 = null;
      view2131558644.setOnClickListener(null);
      view2131558644 = null;
      view2131558647.setOnClickListener(null);
      view2131558647 = null;
      view2131558650.setOnClickListener(null);
      view2131558650 = null;

      // Clearing the target last marks this unbinder as spent, so any later unbind throws
      // IllegalStateException.
      this.target = null;
    }
  }
}
