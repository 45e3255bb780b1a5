/*
 * Binds QuitLiveFragment's view fields to the views found in a source by id, and sends clicks on
 * the five share toggles and the quit text to the fragment's onClick. bind builds an InnerUnbinder
 * whose constructor does every lookup and keeps the target plus the six clickable views. Its
 * unbind later clears the fragment's fields and detaches those listeners. unbind may run only once
 * per bind, because a second call throws.
 */
package com.live.vipabc.module.live;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;

public class QuitLiveFragment$$ViewBinder<T extends QuitLiveFragment> implements ViewBinder<T> {
  public QuitLiveFragment$$ViewBinder() {
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // bind does no lookups itself: all work happens in the InnerUnbinder constructor, so a missing
    // required view fails at bind time, not later.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound fragment and the clickable views between bind and unbind, so listeners can
   * still be detached after the fragment's own fields are nulled.
   */
  protected static class InnerUnbinder<T extends QuitLiveFragment> implements Unbinder {
    protected T target;

    private View rbShareQqView;

    private View rbShareQqzoneView;

    private View rbShareWechatView;

    private View rbSharePyqView;

    private View rbShareWeiboView;

    private View tvQuitView;

    /**
     * Precondition: source must contain every id used below; each required lookup fails and names
     * the field given in its description string when the view is absent or of the wrong type.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mWatchCount = finder.findRequiredViewAsType(source, R.id.tv_watch_count, "field 'mWatchCount'", TextView.class);
      target.mVCount = finder.findRequiredViewAsType(source, R.id.tv_v_count, "field 'mVCount'", TextView.class);
      View view;
      // Each clickable view follows the same four steps: find it, cast it to the field's type
      // (CheckBox for the toggles), keep it here, and attach a listener that forwards to
      // target.onClick, which tells the views apart by id.
      view = finder.findRequiredView(source, R.id.rb_share_qq, "field 'mRbShareQq' and method 'onClick'");
      target.mRbShareQq = finder.castView(view, R.id.rb_share_qq, "field 'mRbShareQq'");
      rbShareQqView = view;
      // The debouncing listener collapses rapid repeated clicks into a single doClick call, so a
      // double tap shares or quits only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rb_share_qqzone, "field 'mRbShareQqzone' and method 'onClick'");
      target.mRbShareQqzone = finder.castView(view, R.id.rb_share_qqzone, "field 'mRbShareQqzone'");
      rbShareQqzoneView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rb_share_wechat, "field 'mRbShareWechat' and method 'onClick'");
      target.mRbShareWechat = finder.castView(view, R.id.rb_share_wechat, "field 'mRbShareWechat'");
      rbShareWechatView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rb_share_pyq, "field 'mRbSharePyq' and method 'onClick'");
      target.mRbSharePyq = finder.castView(view, R.id.rb_share_pyq, "field 'mRbSharePyq'");
      rbSharePyqView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rb_share_weibo, "field 'mRbShareWeibo' and method 'onClick'");
      target.mRbShareWeibo = finder.castView(view, R.id.rb_share_weibo, "field 'mRbShareWeibo'");
      rbShareWeiboView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The share row and participant section are bound as plain LinearLayouts with no listeners;
      // the fragment only toggles their visibility.
      target.mRgShares = finder.findRequiredViewAsType(source, R.id.rg_shares, "field 'mRgShares'", LinearLayout.class);
      target.mLlParticipant = finder.findRequiredViewAsType(source, R.id.ll_participant, "field 'mLlParticipant'", LinearLayout.class);
      // The fragment's onCloseClicked calls callOnClick on this view, so the listener attached
      // here is also what a programmatic close goes through.
      view = finder.findRequiredView(source, R.id.tv_quit, "field 'mTvQuit' and method 'onClick'");
      target.mTvQuit = finder.castView(view, R.id.tv_quit, "field 'mTvQuit'");
      tvQuitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mTvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
      target.mTag = finder.findRequiredViewAsType(source, R.id.tag, "field 'mTag'", TextView.class);
      target.mTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
      target.mAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", ImageView.class);
      target.mRcvParticipant = finder.findRequiredViewAsType(source, R.id.rcv_participant, "field 'mRcvParticipant'", RecyclerView.class);
      target.mTopCover = finder.findRequiredViewAsType(source, R.id.top_cover, "field 'mTopCover'", ImageView.class);
      target.mBottomCover = finder.findRequiredViewAsType(source, R.id.bottom_cover, "field 'mBottomCover'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks bindings that are already cleared, so a second unbind throws
      // IllegalStateException instead of failing quietly.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mWatchCount = null;
      target.mVCount = null;
      target.mRbShareQq = null;
      target.mRbShareQqzone = null;
      target.mRbShareWechat = null;
      target.mRbSharePyq = null;
      target.mRbShareWeibo = null;
      target.mRgShares = null;
      target.mLlParticipant = null;
      target.mTvQuit = null;
      target.mTvNickname = null;
      target.mTag = null;
      target.mTitle = null;
      target.mAvatar = null;
      target.mRcvParticipant = null;
      target.mTopCover = null;
      target.mBottomCover = null;

      // Listeners are removed through the references kept in this class, because the fragment's
      // matching fields were nulled just above.
      rbShareQqView.setOnClickListener(null);
      rbShareQqView = null;
      rbShareQqzoneView.setOnClickListener(null);
      rbShareQqzoneView = null;
      rbShareWechatView.setOnClickListener(null);
      rbShareWechatView = null;
      rbSharePyqView.setOnClickListener(null);
      rbSharePyqView = null;
      rbShareWeiboView.setOnClickListener(null);
      rbShareWeiboView = null;
      tvQuitView.setOnClickListener(null);
      tvQuitView = null;

      // Clearing target releases the fragment and arms the guard at the top of unbind.
      this.target = null;
    }
  }
}
