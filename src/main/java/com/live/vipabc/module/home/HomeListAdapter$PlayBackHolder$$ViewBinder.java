/*
 * Connects a PlayBackHolder to seven views of the playback card and releases them again. bind
 * returns an InnerUnbinder whose constructor looks up each view in source and assigns it to the
 * holder. unbind nulls the same seven fields, then its target, so a second call throws.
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

public class HomeListAdapter$PlayBackHolder$$ViewBinder<T extends HomeListAdapter.PlayBackHolder> implements ViewBinder<T> {
  public HomeListAdapter$PlayBackHolder$$ViewBinder() {
    Class<Hack> c = Hack.class;
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new HomeListAdapter$PlayBackHolder$$ViewBinder.InnerUnbinder(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HomeListAdapter.PlayBackHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;
      // Uses the same cv_live id as LiveHolder; each lookup searches only this holder's source,
      // which createViewHolder builds from item_home_playback.
      target.mCvLive = (CardView)finder.findRequiredViewAsType(source, R.id.cv_live, "field \'mCvLive\'", CardView.class);
      target.mHostAvatar = (ImageView)finder.findRequiredViewAsType(source, R.id.host_avatar, "field \'mHostAvatar\'", ImageView.class);
      target.mHostName = (TextView)finder.findRequiredViewAsType(source, R.id.host_name, "field \'mHostName\'", TextView.class);
      target.mTag = (TextView)finder.findRequiredViewAsType(source, R.id.tag, "field \'mTag\'", TextView.class);
      target.mTitle = (TextView)finder.findRequiredViewAsType(source, R.id.title, "field \'mTitle\'", TextView.class);
      target.mCover = (ImageView)finder.findRequiredViewAsType(source, R.id.cover, "field \'mCover\'", ImageView.class);
      // mDuration is taken from the tv_duration id; as with every lookup here, a missing view or a
      // view of another class throws.
      target.mDuration = (TextView)finder.findRequiredViewAsType(source, R.id.tv_duration, "field \'mDuration\'", TextView.class);
      Class<Hack> c = Hack.class;
    }

    @Override
    public void unbind() {
      T target = this.target;
      if(target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        target.mCvLive = null;
        target.mHostAvatar = null;
        target.mHostName = null;
        target.mTag = null;
        target.mTitle = null;
        target.mCover = null;
        target.mDuration = null;
        // Clearing target last is what makes a repeated unbind hit the null check and throw.
        this.target = null;
      }
    }
  }
}
