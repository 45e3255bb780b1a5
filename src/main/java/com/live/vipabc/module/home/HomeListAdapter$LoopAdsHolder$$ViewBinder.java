/*
 * Connects a LoopAdsHolder to its card and its LoopAdLayout, and releases both again. bind returns
 * an InnerUnbinder that does the two lookups in its constructor; unbind nulls both fields and its
 * target, so a second call throws.
 */
package com.live.vipabc.module.home;

import android.support.v7.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dodola.rocoo.Hack;
import com.live.vipabc.R;
import com.live.vipabc.widget.home.LoopAdLayout;

public class HomeListAdapter$LoopAdsHolder$$ViewBinder<T extends HomeListAdapter.LoopAdsHolder> implements ViewBinder<T> {
  public HomeListAdapter$LoopAdsHolder$$ViewBinder() {
    Class<Hack> c = Hack.class;
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new HomeListAdapter$LoopAdsHolder$$ViewBinder.InnerUnbinder(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HomeListAdapter.LoopAdsHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;
      target.mCvLoopAds = (CardView)finder.findRequiredViewAsType(source, R.id.cv_loopads, "field \'mCvLoopAds\'", CardView.class);
      // mLoopads must be a LoopAdLayout in the layout, or the lookup throws; the adapter later
      // calls initVp and cancelSubscription on it.
      target.mLoopads = (LoopAdLayout)finder.findRequiredViewAsType(source, R.id.loopads, "field \'mLoopads\'", LoopAdLayout.class);
      Class<Hack> c = Hack.class;
    }

    @Override
    public void unbind() {
      T target = this.target;
      if(target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        target.mCvLoopAds = null;
        target.mLoopads = null;
        this.target = null;
      }
    }
  }
}
