/*
 * Connects a HotsHolder to its card, inner RecyclerView and More button, and releases them again.
 * bind returns an InnerUnbinder that performs the three lookups in its constructor; unbind nulls
 * the same fields and its target, so calling it twice throws.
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

public class HomeListAdapter$HotsHolder$$ViewBinder<T extends HomeListAdapter.HotsHolder> implements ViewBinder<T> {
  public HomeListAdapter$HotsHolder$$ViewBinder() {
    Class<Hack> c = Hack.class;
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new HomeListAdapter$HotsHolder$$ViewBinder.InnerUnbinder(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HomeListAdapter.HotsHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;
      target.mCvHots = (CardView)finder.findRequiredViewAsType(source, R.id.cv_hots, "field \'mCvHots\'", CardView.class);
      target.mRcvHots = (RecyclerView)finder.findRequiredViewAsType(source, R.id.rcv_hots, "field \'mRcvHots\'", RecyclerView.class);
      // The TextView stored as mMore comes from the btn_more id; a missing id or a view of another
      // class makes construction throw.
      target.mMore = (TextView)finder.findRequiredViewAsType(source, R.id.btn_more, "field \'mMore\'", TextView.class);
      Class<Hack> c = Hack.class;
    }

    @Override
    public void unbind() {
      T target = this.target;
      if(target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        target.mCvHots = null;
        target.mRcvHots = null;
        target.mMore = null;
        this.target = null;
      }
    }
  }
}
