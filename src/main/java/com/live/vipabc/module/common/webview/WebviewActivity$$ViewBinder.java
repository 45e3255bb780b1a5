/*
 * Binds WebviewActivity's root, title, toolbar and web view fields by id and sends clicks on three
 * buttons to its onClick, then reverses both in unbind. The InnerUnbinder constructor does every
 * lookup, so a layout without any of these ids fails at bind time. It keeps the three clicked
 * views only so that unbind can remove their listeners.
 */
package com.live.vipabc.module.common.webview;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;
import com.live.vipabc.widget.account.TitleLayout;

public class WebviewActivity$$ViewBinder<T extends WebviewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }
  protected static class InnerUnbinder<T extends WebviewActivity> implements Unbinder {
    protected T target;
    private View imvBackView;
    private View ivBackView;
    private View ivShareView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;
      target.mRoot = finder.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", ViewGroup.class);
      target.mTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TitleLayout.class);
      target.mToolBar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", RelativeLayout.class);
      target.mWebView = finder.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
      View view;
      // These ids bind only a method, so the view is not stored on the target. The description
      // string says exactly that if the lookup fails.
      view = finder.findRequiredView(source, R.id.imv_back, "method 'onClick'");
      imvBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
      ivBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // Each listener forwards to the same target.onClick, which switches on the view id.
      view = finder.findRequiredView(source, R.id.iv_share, "method 'onClick'");
      ivShareView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Target is nulled as the final step, so calling unbind a second time throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRoot = null;
      target.mTitle = null;
      target.mToolBar = null;
      target.mWebView = null;

      // Clearing the listeners releases the anonymous handlers that hold the activity.
      imvBackView.setOnClickListener(null);
      imvBackView = null;
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      ivShareView.setOnClickListener(null);
      ivShareView = null;

      this.target = null;
    }
  }
}
