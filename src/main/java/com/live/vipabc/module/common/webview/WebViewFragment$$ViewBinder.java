/*
 * Finds the fragment's web view and empty-state layout in the given source and assigns them to the
 * target's fields. Clicks on the retry view go to the fragment's onClick through a debouncing
 * listener. The inner unbinder keeps the target and the retry view so that unbind can clear both
 * fields, detach the listener and then drop the target.
 */
package com.live.vipabc.module.common.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;

public class WebViewFragment$$ViewBinder<T extends WebViewFragment> implements ViewBinder<T> {
@Override
public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
}

/** Simple unbinder that holds onto its target and sets all its view fields to null when unbound. */
protected static class InnerUnbinder<T extends WebViewFragment> implements Unbinder {
      protected T target;
  private View retryView;

  protected InnerUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mWebView = finder.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mEmptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", RelativeLayout.class);
    // The retry view is held in its own field only so unbind can remove its click listener later.
    view = finder.findRequiredView(source, R.id.ll_retry, "method 'onClick'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of failing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.mEmptyView = null;

    retryView.setOnClickListener(null);
    retryView = null;

    this.target = null;
  }
}
}
