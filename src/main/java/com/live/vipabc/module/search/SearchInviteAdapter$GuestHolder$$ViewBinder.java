/*
 * Connects a SearchInviteAdapter.GuestHolder to the five views of its row layout and later clears
 * them. bind hands the target, finder and source to an InnerUnbinder. Its constructor looks up
 * each view by id and assigns it, cast to the field's type, to the holder. unbind nulls those
 * fields and its own target reference.
 */
package com.live.vipabc.module.search;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;
import com.live.vipabc.widget.account.LevelView;

public class SearchInviteAdapter$GuestHolder$$ViewBinder<T extends SearchInviteAdapter.GuestHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SearchInviteAdapter.GuestHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required; the string names the field for the error reported when the view
      // is missing or of the wrong type.
      target.mInviteHead = finder.findRequiredViewAsType(source, R.id.imv_head, "field 'mInviteHead'", ImageView.class);
      target.mInviteName = finder.findRequiredViewAsType(source, R.id.txt_name, "field 'mInviteName'", TextView.class);
      target.mInviteLevel = finder.findRequiredViewAsType(source, R.id.levelview, "field 'mInviteLevel'", LevelView.class);
      target.mConnectTimes = finder.findRequiredViewAsType(source, R.id.txt_connect_times, "field 'mConnectTimes'", TextView.class);
      target.mInviteAction = finder.findRequiredViewAsType(source, R.id.btn_action, "field 'mInviteAction'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mInviteHead = null;
      target.mInviteName = null;
      target.mInviteLevel = null;
      target.mConnectTimes = null;
      target.mInviteAction = null;

      this.target = null;
    }
  }
}
