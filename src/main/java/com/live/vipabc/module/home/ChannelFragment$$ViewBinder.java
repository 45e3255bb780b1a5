/*
 * Binds the views of a ChannelFragment's layout to its fields and sends clicks on three of those
 * views to the fragment's onClick, through listeners that drop rapid repeat clicks. bind creates
 * an InnerUnbinder, and its constructor does all lookups at once. unbind clears every field and
 * listener it set. A second unbind throws, because the first one nulls the stored target.
 */
package com.live.vipabc.module.home;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;

public class ChannelFragment$$ViewBinder<T extends ChannelFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ChannelFragment> implements Unbinder {
    protected T target;

    /**
     * Keeps the search view apart from the target's field so unbind can still detach its listener.
     * This holds after target.ivSearch has been set to null.
     */
    private View ivSearchView;

    private View ivMsgView;

    private View channelAddMoreView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.slidingTabs = finder.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'slidingTabs'", TabLayout.class);
      target.viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
      target.menuArea = finder.findRequiredViewAsType(source, R.id.menu_area, "field 'menuArea'", LinearLayout.class);
      View view;
      // One lookup serves both the field and the click handler. The description names both uses,
      // so a missing-view error reports each of them.
      view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
      target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
      ivSearchView = view;
      // The anonymous listener refers to target, so the view keeps the fragment reachable until
      // unbind removes the listener.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_msg, "field 'ivMsg' and method 'onClick'");
      target.ivMsg = finder.castView(view, R.id.iv_msg, "field 'ivMsg'");
      ivMsgView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.btnNotify = finder.findRequiredViewAsType(source, R.id.btn_notify, "field 'btnNotify'", TextView.class);
      target.ivMsgLayout = finder.findRequiredViewAsType(source, R.id.iv_msg_layout, "field 'ivMsgLayout'", FrameLayout.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      target.appBarLayout = finder.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
      // The add-more view has no field on the fragment. This local reference is the only handle
      // unbind has for removing its listener.
      view = finder.findRequiredView(source, R.id.channel_add_more, "method 'onClick'");
      channelAddMoreView = view;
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
      // target is null only after a previous unbind, so clearing twice fails loudly instead of
      // dereferencing nulled views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.slidingTabs = null;
      target.viewpager = null;
      target.menuArea = null;
      target.ivSearch = null;
      target.ivMsg = null;
      target.btnNotify = null;
      target.ivMsgLayout = null;
      target.toolbar = null;
      target.appBarLayout = null;

      // Listeners are detached before the references are dropped, so the views stop pointing at
      // the fragment through the click callbacks.
      ivSearchView.setOnClickListener(null);
      ivSearchView = null;
      ivMsgView.setOnClickListener(null);
      ivMsgView = null;
      channelAddMoreView.setOnClickListener(null);
      channelAddMoreView = null;

      // Nulling target last marks these bindings as cleared for the guard above.
      this.target = null;
    }
  }
}
