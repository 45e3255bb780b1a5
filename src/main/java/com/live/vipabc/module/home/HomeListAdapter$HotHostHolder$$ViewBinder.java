/*
 * Connects a HotHostHolder to its card, inner RecyclerView and title, and releases them again.
 * bind returns an InnerUnbinder that does the lookups in its constructor; unbind nulls the three
 * fields and then its target, and a second call throws.
 */
package com.live.vipabc.module.home;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dodola.rocoo.Hack;
import com.live.vipabc.R;

public class HomeListAdapter$HotHostHolder$$ViewBinder<T extends HomeListAdapter.HotHostHolder> implements ViewBinder<T> {
  public HomeListAdapter$HotHostHolder$$ViewBinder() {
    Class<Hack> c = Hack.class;
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new HomeListAdapter$HotHostHolder$$ViewBinder.InnerUnbinder(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HomeListAdapter.HotHostHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;
      target.mCvHotHosts = (CardView)finder.findRequiredViewAsType(source, R.id.cv_hot_hosts, "field \'mCvHotHosts\'", CardView.class);
      // rcv_hots is also looked up for HotsHolder; each lookup searches only this holder's own
      // source view, so the shared id does not clash.
      target.mRcvHots = (RecyclerView)finder.findRequiredViewAsType(source, R.id.rcv_hots, "field \'mRcvHots\'", RecyclerView.class);
      target.mTitle = (TextView)finder.findRequiredViewAsType(source, R.id.title, "field \'mTitle\'", TextView.class);
      Class<Hack> c = Hack.class;
    }

    @Override
    public void unbind() {
      T target = this.target;
      if(target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        target.mCvHotHosts = null;
        target.mRcvHots = null;
        target.mTitle = null;
        this.target = null;
      }
    }
  }
}
