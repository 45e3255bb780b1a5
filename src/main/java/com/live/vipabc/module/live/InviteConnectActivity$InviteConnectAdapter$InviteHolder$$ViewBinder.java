/*
 * Looks up the eight views of one connection-request row and stores them in an InviteHolder's
 * fields. InviteHolder calls ButterKnife.bind on its item view in its own constructor, so every
 * field is set before the adapter's onBindView reads them. unbind nulls the same fields and then
 * the target, so it can run only once.
 */
package com.live.vipabc.module.live;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;
import com.live.vipabc.widget.account.LevelView;
import com.live.vipabc.widget.live.WifiView;

public class InviteConnectActivity$InviteConnectAdapter$InviteHolder$$ViewBinder<T extends InviteConnectActivity.InviteConnectAdapter.InviteHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends InviteConnectActivity.InviteConnectAdapter.InviteHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required and typed, so a missing id or a view of another class stops the
      // bind with the field named in the message.
      target.mUserHead = finder.findRequiredViewAsType(source, R.id.user_head, "field 'mUserHead'", ImageView.class);
      target.mUserName = finder.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
      target.mUserLevel = finder.findRequiredViewAsType(source, R.id.user_level, "field 'mUserLevel'", LevelView.class);
      target.mUserSign = finder.findRequiredViewAsType(source, R.id.user_sign, "field 'mUserSign'", TextView.class);
      target.mUserArea = finder.findRequiredViewAsType(source, R.id.user_area, "field 'mUserArea'", TextView.class);
      target.mUserSource = finder.findRequiredViewAsType(source, R.id.user_source, "field 'mUserSource'", TextView.class);
      target.mUserCheck = finder.findRequiredViewAsType(source, R.id.user_check, "field 'mUserCheck'", CheckBox.class);
      target.mUserWifi = finder.findRequiredViewAsType(source, R.id.user_wifi, "field 'mUserWifi'", WifiView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The check relies on the last step below: once target is null, any further unbind is
      // refused.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mUserHead = null;
      target.mUserName = null;
      target.mUserLevel = null;
      target.mUserSign = null;
      target.mUserArea = null;
      target.mUserSource = null;
      target.mUserCheck = null;
      target.mUserWifi = null;

      // Clearing target is what makes a later unbind throw instead of clearing the fields twice.
      this.target = null;
    }
  }
}
