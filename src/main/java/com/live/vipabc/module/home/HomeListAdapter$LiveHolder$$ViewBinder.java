/*
 * Connects a LiveHolder to twelve views of the live card and releases them again. bind returns an
 * InnerUnbinder whose constructor looks up every view in source and stores it in the holder;
 * unbind sets the same twelve fields to null and clears its own target. The holder's mOfficial and
 * mIcAddress, which onBindView shows or hides, are filled here too.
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

public class HomeListAdapter$LiveHolder$$ViewBinder<T extends HomeListAdapter.LiveHolder> implements ViewBinder<T> {
  public HomeListAdapter$LiveHolder$$ViewBinder() {
    Class<Hack> c = Hack.class;
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new HomeListAdapter$LiveHolder$$ViewBinder.InnerUnbinder(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HomeListAdapter.LiveHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;
      // The list of lookups here and the list of nulls in unbind must stay in step: a field set
      // here but not cleared there would keep its view after unbinding.
      target.mCvLive = (CardView)finder.findRequiredViewAsType(source, R.id.cv_live, "field \'mCvLive\'", CardView.class);
      target.mHostAvatar = (ImageView)finder.findRequiredViewAsType(source, R.id.host_avatar, "field \'mHostAvatar\'", ImageView.class);
      target.mHostName = (TextView)finder.findRequiredViewAsType(source, R.id.host_name, "field \'mHostName\'", TextView.class);
      target.mTag = (TextView)finder.findRequiredViewAsType(source, R.id.tag, "field \'mTag\'", TextView.class);
      target.mTitle = (TextView)finder.findRequiredViewAsType(source, R.id.title, "field \'mTitle\'", TextView.class);
      target.mLocation = (TextView)finder.findRequiredViewAsType(source, R.id.location, "field \'mLocation\'", TextView.class);
      target.mOnlineNum = (TextView)finder.findRequiredViewAsType(source, R.id.online_num, "field \'mOnlineNum\'", TextView.class);
      target.mCover = (ImageView)finder.findRequiredViewAsType(source, R.id.cover, "field \'mCover\'", ImageView.class);
      target.mType = (TextView)finder.findRequiredViewAsType(source, R.id.type, "field \'mType\'", TextView.class);
      target.mUpdateTime = (TextView)finder.findRequiredViewAsType(source, R.id.update_time, "field \'mUpdateTime\'", TextView.class);
      target.mOfficial = (ImageView)finder.findRequiredViewAsType(source, R.id.official, "field \'mOfficial\'", ImageView.class);
      target.mIcAddress = (ImageView)finder.findRequiredViewAsType(source, R.id.ic_address, "field \'mIcAddress\'", ImageView.class);
      Class<Hack> c = Hack.class;
    }

    @Override
    public void unbind() {
      T target = this.target;
      // After the first unbind target is null, so a repeated call throws rather than clearing
      // nothing.
      if(target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        target.mCvLive = null;
        target.mHostAvatar = null;
        target.mHostName = null;
        target.mTag = null;
        target.mTitle = null;
        target.mLocation = null;
        target.mOnlineNum = null;
        target.mCover = null;
        target.mType = null;
        target.mUpdateTime = null;
        target.mOfficial = null;
        target.mIcAddress = null;
        // Dropping the target reference last leaves this unbinder holding nothing and arms the
        // null check above.
        this.target = null;
      }
    }
  }
}
