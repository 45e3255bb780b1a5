/*
 * Looks up the invite-connect screen's views in the source and stores them in the activity's
 * fields: the title bar, the request list, the invite button, and six invite image slots gathered
 * into one array. bind only builds an InnerUnbinder, and its constructor does every lookup. The
 * constructor also hooks the invite button to the activity's onClick through a debouncing
 * listener. unbind clears the same fields, detaches that listener, and can run only once per
 * binding.
 */
package com.live.vipabc.module.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;
import com.live.vipabc.widget.account.TitleLayout;
import com.live.vipabc.widget.recycler.VRecyclerView;

public class InviteConnectActivity$$ViewBinder<T extends InviteConnectActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends InviteConnectActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the invite button separately because unbind nulls target.mBtnInvite before it removes
     * the click listener.
     */
    private View view2131558624;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mTitleLayout = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitleLayout'", TitleLayout.class);
      target.mListView = finder.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", VRecyclerView.class);
      // One lookup serves both the field and the click listener, and the description names both
      // uses for the error raised when the id is missing.
      view = finder.findRequiredView(source, R.id.btn_invite, "field 'mBtnInvite' and method 'onClick'");
      target.mBtnInvite = finder.castView(view, R.id.btn_invite, "field 'mBtnInvite'");
      view2131558624 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
      // Array order follows the id order, so index 0 is imv_invite1 and index 5 is imv_invite6;
      // the activity pairs index i with its i-th connected user.
      target.mImvInvites = Utils.arrayOf((ImageView) finder.findRequiredView(source, R.id.imv_invite1, "field 'mImvInvites'"), (ImageView) finder.findRequiredView(source, R.id.imv_invite2, "field 'mImvInvites'"), (ImageView) finder.findRequiredView(source, R.id.imv_invite3, "field 'mImvInvites'"), (ImageView) finder.findRequiredView(source, R.id.imv_invite4, "field 'mImvInvites'"), (ImageView) finder.findRequiredView(source, R.id.imv_invite5, "field 'mImvInvites'"), (ImageView) finder.findRequiredView(source, R.id.imv_invite6, "field 'mImvInvites'"));
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitleLayout = null;
      target.mListView = null;
      target.mBtnInvite = null;
      target.mImvInvites = null;

      view2131558624.setOnClickListener(null);
      view2131558624 = null;

      this.target = null;
    }
  }
}
