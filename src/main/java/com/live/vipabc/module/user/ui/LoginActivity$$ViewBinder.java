/*
 * Binds the WeChat, Weibo and QQ buttons of a LoginActivity to its clickByUm handler, on top of
 * whatever the parent AccountActivity binder binds. The constructor runs the parent binding first,
 * then looks up each required button, keeps a reference to it and attaches a ButterKnife
 * debouncing click listener that passes the clicked view to clickByUm. unbind clears the parent
 * bindings first and then detaches and drops each listener this class added.
 */
package com.live.vipabc.module.user.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.live.vipabc.R;

@SuppressWarnings("unchecked")
public class LoginActivity$$ViewBinder<T extends LoginActivity> extends AccountActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LoginActivity> extends AccountActivity$$ViewBinder.InnerUnbinder<T> {
    private View resourceView;
    private View resourceView16;
    private View resourceView16170734;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      // The parent binding must run first so that the shared AccountActivity views are set before
      // the login buttons are wired.
      super(target, finder, source);

      View resourceView;
      // findRequiredView throws if the layout lacks the id; the quoted text names the bound method
      // in that error.
      resourceView = finder.findRequiredView(source, R.id.btn_wechat, "method 'clickByUm'");
      this.resourceView = resourceView;
      ((View) resourceView).setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickByUm(p0);
        }
      });
      View resourceView16;
      resourceView16 = finder.findRequiredView(source, R.id.btn_weibo, "method 'clickByUm'");
      this.resourceView16 = resourceView16;
      ((View) resourceView16).setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickByUm(p0);
        }
      });
      View resourceView16170734;
      resourceView16170734 = finder.findRequiredView(source, R.id.btn_qq, "method 'clickByUm'");
      this.resourceView16170734 = resourceView16170734;
      ((View) resourceView16170734).setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickByUm(p0);
        }
      });
    }

    @Override
    public void unbind() {
      super.unbind();

      // Each reference set in the constructor is used here, so unbind depends on the constructor
      // having completed; nulling the fields releases the views.
      resourceView.setOnClickListener(null);
      resourceView = null;
      resourceView16.setOnClickListener(null);
      resourceView16 = null;
      resourceView16170734.setOnClickListener(null);
      resourceView16170734 = null;
    }
  }
}
