/*
 * Connects a BannerHolder to the views inside its item layout and later releases them. bind
 * creates an InnerUnbinder, whose constructor looks up six views in source and stores each in the
 * holder's matching field. unbind nulls the same fields and then its own target, so it can run
 * only once per bind.
 */
package com.live.vipabc.module.home;

import android.support.v7.widget.CardView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dodola.rocoo.Hack;
import com.live.vipabc.R;

public class HomeListAdapter$BannerHolder$$ViewBinder<T extends HomeListAdapter.BannerHolder> implements ViewBinder<T> {
  public HomeListAdapter$BannerHolder$$ViewBinder() {
    Class<Hack> c = Hack.class;
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned Unbinder is the only handle for releasing these references; the binding itself
    // happens inside its constructor.
    return new HomeListAdapter$BannerHolder$$ViewBinder.InnerUnbinder(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HomeListAdapter.BannerHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;
      // Each lookup throws when the id is missing from source or the view is not of the given
      // class; the quoted field name is the text that error reports.
      target.mCvBanner = (CardView)finder.findRequiredViewAsType(source, R.id.cv_banner, "field \'mCvBanner\'", CardView.class);
      target.mHostAvatar = (ImageView)finder.findRequiredViewAsType(source, R.id.host_avatar, "field \'mHostAvatar\'", ImageView.class);
      target.mTitle = (TextView)finder.findRequiredViewAsType(source, R.id.title, "field \'mTitle\'", TextView.class);
      target.mCover = (ImageView)finder.findRequiredViewAsType(source, R.id.cover, "field \'mCover\'", ImageView.class);
      target.mHostName = (TextView)finder.findRequiredViewAsType(source, R.id.host_name, "field \'mHostName\'", TextView.class);
      target.mType = (TextView)finder.findRequiredViewAsType(source, R.id.type, "field \'mType\'", TextView.class);
      Class<Hack> c = Hack.class;
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of silently doing nothing.
      if(target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        target.mCvBanner = null;
        target.mHostAvatar = null;
        target.mTitle = null;
        target.mCover = null;
        target.mHostName = null;
        target.mType = null;
        this.target = null;
      }
    }
  }
}
