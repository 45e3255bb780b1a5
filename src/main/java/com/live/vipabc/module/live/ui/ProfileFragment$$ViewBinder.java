/*
 * Binds the views and strings of ProfileFragment's profile card to the fragment's fields, and
 * releases them again. bind builds an InnerUnbinder, and its constructor does all the work. It
 * looks up each required view by id and stores it in the matching target field. For the eleven
 * clickable views, it also attaches a debounced listener that forwards the click to
 * target.onClick. It then reads two strings from resources. unbind later nulls the same fields,
 * detaches those listeners and marks itself used, so it may run only once for each bind.
 */
package com.live.vipabc.module.live.ui;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;

/**
 * bind gets Resources from the context that the finder resolves for source, then does every lookup
 * in the InnerUnbinder constructor. The caller must keep the returned Unbinder to release the
 * bindings.
 */
public class ProfileFragment$$ViewBinder<T extends ProfileFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new InnerUnbinder<>(target, finder, source, res);
  }

  /**
   * Keeps the target, plus its own reference to each clickable view, so that unbind can still
   * remove listeners after it has nulled the target's fields.
   */
  protected static class InnerUnbinder<T extends ProfileFragment> implements Unbinder {
    protected T target;

    /**
     * The eleven *View fields mirror the clickable target fields. Each one is assigned exactly
     * once in the constructor and cleared in unbind.
     */
    private View btnReportView;

    private View btnGagView;

    private View btnManageView;

    private View btnCancelView;

    private View btnBlockView;

    private View btnProfilePageView;

    private View btnFollowView;

    private View btnInviteView;

    private View btnMuteView;

    private View btnEndConnectView;

    private View joinNowView;

    protected InnerUnbinder(final T target, Finder finder, Object source, Resources res) {
      this.target = target;

      // A scratch variable that is reused for each clickable view, so one instance can both be
      // cast into the field and receive the listener.
      View view;
      // The required lookups make binding fail when an id is absent from the layout or has the
      // wrong type. The quoted description names the field in that failure.
      target.mProfileTop = finder.findRequiredViewAsType(source, R.id.profile_top, "field 'mProfileTop'", RelativeLayout.class);
      target.mCommonLayout = finder.findRequiredViewAsType(source, R.id.common_layout, "field 'mCommonLayout'", LinearLayout.class);
      target.mTopics = finder.findRequiredViewAsType(source, R.id.topics, "field 'mTopics'", TextView.class);
      // A clickable view is found as a plain View first. Its description names both the field and
      // onClick, since the same view serves both bindings.
      view = finder.findRequiredView(source, R.id.btn_report, "field 'btnReport' and method 'onClick'");
      // castView converts the found view to the field's declared type: ImageView here,
      // LinearLayout or TextView for some later buttons.
      target.btnReport = finder.castView(view, R.id.btn_report, "field 'btnReport'");
      btnReportView = view;
      // ButterKnife's debouncing listener ignores further clicks until the current one has been
      // handled, so a quick double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // Every clickable view routes to the same target.onClick, which tells them apart by view
          // id.
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_gag, "field 'btnGag' and method 'onClick'");
      target.btnGag = finder.castView(view, R.id.btn_gag, "field 'btnGag'");
      btnGagView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_manage, "field 'btnManage' and method 'onClick'");
      target.btnManage = finder.castView(view, R.id.btn_manage, "field 'btnManage'");
      btnManageView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
      target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
      btnCancelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // Display-only views get no listener and no separate reference here; unbind only nulls their
      // target fields.
      target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
      target.ivSex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
      target.tvLocation = finder.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
      target.tvUserid = finder.findRequiredViewAsType(source, R.id.tv_userid, "field 'tvUserid'", TextView.class);
      target.tvIntro = finder.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
      target.tvFollowed = finder.findRequiredViewAsType(source, R.id.tv_followed, "field 'tvFollowed'", TextView.class);
      target.tvFollower = finder.findRequiredViewAsType(source, R.id.tv_follower, "field 'tvFollower'", TextView.class);
      view = finder.findRequiredView(source, R.id.btn_block, "field 'btnBlock' and method 'onClick'");
      target.btnBlock = finder.castView(view, R.id.btn_block, "field 'btnBlock'");
      btnBlockView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_profile_page, "field 'btnProfilePage' and method 'onClick'");
      target.btnProfilePage = finder.castView(view, R.id.btn_profile_page, "field 'btnProfilePage'");
      btnProfilePageView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_follow, "field 'btnFollow' and method 'onClick'");
      target.btnFollow = finder.castView(view, R.id.btn_follow, "field 'btnFollow'");
      btnFollowView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.tvFollow = finder.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
      target.ivFollow = finder.findRequiredViewAsType(source, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
      target.tvBlock = finder.findRequiredViewAsType(source, R.id.tv_block, "field 'tvBlock'", TextView.class);
      target.ivBlock = finder.findRequiredViewAsType(source, R.id.iv_block, "field 'ivBlock'", ImageView.class);
      view = finder.findRequiredView(source, R.id.btn_invite, "field 'btnInvite' and method 'onClick'");
      target.btnInvite = finder.castView(view, R.id.btn_invite, "field 'btnInvite'");
      btnInviteView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_mute, "field 'btnMute' and method 'onClick'");
      target.btnMute = finder.castView(view, R.id.btn_mute, "field 'btnMute'");
      btnMuteView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_end_connect, "field 'btnEndConnect' and method 'onClick'");
      target.btnEndConnect = finder.castView(view, R.id.btn_end_connect, "field 'btnEndConnect'");
      btnEndConnectView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.llInteract = finder.findRequiredViewAsType(source, R.id.ll_interact, "field 'llInteract'", LinearLayout.class);
      target.llOptional = finder.findRequiredViewAsType(source, R.id.ll_optional, "field 'llOptional'", LinearLayout.class);
      target.llOperation = finder.findRequiredViewAsType(source, R.id.ll_operation, "field 'llOperation'", LinearLayout.class);
      target.ivAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
      target.rlAvatar = finder.findRequiredViewAsType(source, R.id.rl_avatar, "field 'rlAvatar'", RelativeLayout.class);
      target.mInviteConnectLayout = finder.findRequiredViewAsType(source, R.id.invite_connect_layout, "field 'mInviteConnectLayout'", LinearLayout.class);
      // The field is named mJoinNow while the id is join_now, so the description uses the field
      // name.
      view = finder.findRequiredView(source, R.id.join_now, "field 'mJoinNow' and method 'onClick'");
      target.mJoinNow = finder.castView(view, R.id.join_now, "field 'mJoinNow'");
      joinNowView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });

      // Both strings are read once at bind time. ProfileFragment.doMute compares btnMute's label
      // against them to decide between muting and unmuting.
      target.muteStr = res.getString(R.string.mute);
      target.cancelMuteStr = res.getString(R.string.cancel_mute);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran. A second call throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulls every view field on the fragment so it holds no views after its view is destroyed.
      // muteStr and cancelMuteStr are left as they are.
      target.mProfileTop = null;
      target.mCommonLayout = null;
      target.mTopics = null;
      target.btnReport = null;
      target.btnGag = null;
      target.btnManage = null;
      target.btnCancel = null;
      target.tvNickname = null;
      target.ivSex = null;
      target.tvLocation = null;
      target.tvUserid = null;
      target.tvIntro = null;
      target.tvFollowed = null;
      target.tvFollower = null;
      target.btnBlock = null;
      target.btnProfilePage = null;
      target.btnFollow = null;
      target.tvFollow = null;
      target.ivFollow = null;
      target.tvBlock = null;
      target.ivBlock = null;
      target.btnInvite = null;
      target.btnMute = null;
      target.btnEndConnect = null;
      target.llInteract = null;
      target.llOptional = null;
      target.llOperation = null;
      target.ivAvatar = null;
      target.rlAvatar = null;
      target.mInviteConnectLayout = null;
      target.mJoinNow = null;

      // Listeners are removed before the references are dropped, so the views no longer point back
      // at the target through the anonymous listeners.
      btnReportView.setOnClickListener(null);
      btnReportView = null;
      btnGagView.setOnClickListener(null);
      btnGagView = null;
      btnManageView.setOnClickListener(null);
      btnManageView = null;
      btnCancelView.setOnClickListener(null);
      btnCancelView = null;
      btnBlockView.setOnClickListener(null);
      btnBlockView = null;
      btnProfilePageView.setOnClickListener(null);
      btnProfilePageView = null;
      btnFollowView.setOnClickListener(null);
      btnFollowView = null;
      btnInviteView.setOnClickListener(null);
      btnInviteView = null;
      btnMuteView.setOnClickListener(null);
      btnMuteView = null;
      btnEndConnectView.setOnClickListener(null);
      btnEndConnectView = null;
      joinNowView.setOnClickListener(null);
      joinNowView = null;

      // Clearing target last is what makes any later unbind call hit the check above.
      this.target = null;
    }
  }
}
