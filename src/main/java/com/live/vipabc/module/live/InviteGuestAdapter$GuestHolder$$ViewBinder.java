/*
 * Looks up the five views of one guest row and stores them in a GuestHolder's fields. GuestHolder
 * binds itself in its constructor, so the fields are set before InviteGuestAdapter's onBindView
 * uses them. unbind nulls them, and it can do so only once.
 */
package com.live.vipabc.module.live;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;
import com.live.vipabc.widget.account.LevelView;

public class InviteGuestAdapter$GuestHolder$$ViewBinder<T extends InviteGuestAdapter.GuestHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends InviteGuestAdapter.GuestHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mInviteHead = finder.findRequiredViewAsType(source, R.id.imv_head, "field 'mInviteHead'", ImageView.class);
      target.mInviteName = finder.findRequiredViewAsType(source, R.id.txt_name, "field 'mInviteName'", TextView.class);
      target.mInviteLevel = finder.findRequiredViewAsType(source, R.id.levelview, "field 'mInviteLevel'", LevelView.class);
      target.mConnectTimes = finder.findRequiredViewAsType(source, R.id.txt_connect_times, "field 'mConnectTimes'", TextView.class);
      // btn_action is bound as a TextView, which is the type setInviteBg and setInvitedAction
      // expect when they change its colour and text.
      target.mInviteAction = finder.findRequiredViewAsType(source, R.id.btn_action, "field 'mInviteAction'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Fails on a second call, because the first one leaves target null.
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
