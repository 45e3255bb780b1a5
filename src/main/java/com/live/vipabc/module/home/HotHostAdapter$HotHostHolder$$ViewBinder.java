/*
 * Binds the views of a HotHostAdapter.HotHostHolder. bind reads the Resources from the source's
 * context and passes them, with the finder, to InnerUnbinder. Its constructor finds the three
 * views by id, fills the holder's fields and loads the rank TypedArray. unbind clears the view
 * fields and its own target, so a second unbind throws IllegalStateException.
 */
package com.live.vipabc.module.home;

import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;

public class HotHostAdapter$HotHostHolder$$ViewBinder<T extends HotHostAdapter.HotHostHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new InnerUnbinder<>(target, finder, source, res);
  }

  protected static class InnerUnbinder<T extends HotHostAdapter.HotHostHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source, Resources res) {
      this.target = target;

      // findRequiredViewAsType fails when the id is absent or the view has another type, and the
      // quoted text names the field in that failure.
      target.mWhole = finder.findRequiredViewAsType(source, R.id.whole, "field 'mWhole'", RelativeLayout.class);
      target.mAvatar = finder.findRequiredViewAsType(source, R.id.host_avatar, "field 'mAvatar'", ImageView.class);
      target.mRank = finder.findRequiredViewAsType(source, R.id.host_rank, "field 'mRank'", ImageView.class);
      // The rank array comes from resources rather than the view tree, which is why bind fetches
      // Resources before building the unbinder.
      target.mRankRes = res.obtainTypedArray(R.array.host_rank);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mWhole = null;
      target.mAvatar = null;
      target.mRank = null;

      this.target = null;
    }
  }
}
