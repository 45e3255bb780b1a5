/*
 * Connects a CourseHolder to seven views in its item layout and later releases them. bind returns
 * an InnerUnbinder whose constructor looks up each view in source and assigns it to the holder.
 * unbind sets the same seven fields to null and clears its own target, so the holder no longer
 * keeps those views after unbinding.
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

public class HomeListAdapter$CourseHolder$$ViewBinder<T extends HomeListAdapter.CourseHolder> implements ViewBinder<T> {
  public HomeListAdapter$CourseHolder$$ViewBinder() {
    Class<Hack> c = Hack.class;
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new HomeListAdapter$CourseHolder$$ViewBinder.InnerUnbinder(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HomeListAdapter.CourseHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;
      // The card field is named mCvLive but is taken from the cv_course id; the quoted field name
      // is what a failed lookup reports.
      target.mCvLive = (CardView)finder.findRequiredViewAsType(source, R.id.cv_course, "field \'mCvLive\'", CardView.class);
      target.mHostAvatar = (ImageView)finder.findRequiredViewAsType(source, R.id.host_avatar, "field \'mHostAvatar\'", ImageView.class);
      target.mHostName = (TextView)finder.findRequiredViewAsType(source, R.id.host_name, "field \'mHostName\'", TextView.class);
      target.mTag = (TextView)finder.findRequiredViewAsType(source, R.id.tag, "field \'mTag\'", TextView.class);
      target.mTitle = (TextView)finder.findRequiredViewAsType(source, R.id.title, "field \'mTitle\'", TextView.class);
      target.mCover = (ImageView)finder.findRequiredViewAsType(source, R.id.cover, "field \'mCover\'", ImageView.class);
      target.mTvStartTime = (TextView)finder.findRequiredViewAsType(source, R.id.tv_start_time, "field \'mTvStartTime\'", TextView.class);
      Class<Hack> c = Hack.class;
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The null check guards against a repeated unbind: after the first call target is null, so a
      // second call throws.
      if(target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        target.mCvLive = null;
        target.mHostAvatar = null;
        target.mHostName = null;
        target.mTag = null;
        target.mTitle = null;
        target.mCover = null;
        target.mTvStartTime = null;
        // Clearing target last is what makes any later unbind hit the check above.
        this.target = null;
      }
    }
  }
}
