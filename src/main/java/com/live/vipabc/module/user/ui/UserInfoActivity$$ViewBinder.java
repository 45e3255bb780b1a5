/*
 * Wires a UserInfoActivity to its layout. It stores thirteen views on the activity's fields and
 * attaches click handlers to five views, all of which forward to the activity's onClick. The
 * InnerUnbinder constructor does the lookups. The views that get handlers are also kept in private
 * fields so that unbind can detach their listeners. unbind clears the activity fields, removes the
 * five listeners and drops the target, so a second call throws IllegalStateException.
 */
package com.live.vipabc.module.user.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;
import com.live.vipabc.widget.account.UserInfoLayout;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends UserInfoActivity> implements Unbinder {
    protected T target;

    /**
     * These five fields hold the views that have click listeners. user_back and
     * item_vticket_ranking have no activity field, so unbind could not reach them without these
     * fields.
     */
    private View frameBlackView;

    private View frameFollowView;

    private View frameLetterView;

    private View userBackView;

    private View itemVticketRankingView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mUserInfoLayout = finder.findRequiredViewAsType(source, R.id.layout_userinfo, "field 'mUserInfoLayout'", UserInfoLayout.class);
      // One lookup serves both the field and the click handler. The description names both uses,
      // so an error for a missing id says what depended on it.
      view = finder.findRequiredView(source, R.id.frame_black, "field 'mFrameBlack' and method 'onClick'");
      // castView checks that the found view fits the field's FrameLayout type.
      target.mFrameBlack = finder.castView(view, R.id.frame_black, "field 'mFrameBlack'");
      frameBlackView = view;
      // The debouncing listener drops a second click that arrives before the first has been
      // handled, so a quick double tap does not trigger onClick twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.frame_follow, "field 'mFrameFollow' and method 'onClick'");
      target.mFrameFollow = finder.castView(view, R.id.frame_follow, "field 'mFrameFollow'");
      frameFollowView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.frame_letter, "field 'mFrameLetter' and method 'onClick'");
      target.mFrameLetter = finder.castView(view, R.id.frame_letter, "field 'mFrameLetter'");
      frameLetterView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // These views are only stored and get no handlers.
      target.mTxtBlack = finder.findRequiredViewAsType(source, R.id.text_black, "field 'mTxtBlack'", TextView.class);
      target.mTxtLetter = finder.findRequiredViewAsType(source, R.id.text_letter, "field 'mTxtLetter'", TextView.class);
      target.mTxtFollow = finder.findRequiredViewAsType(source, R.id.text_follow, "field 'mTxtFollow'", TextView.class);
      target.mBottomLayout = finder.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLayout'", LinearLayout.class);
      target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
      target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
      target.mEmptyView = finder.findRequiredViewAsType(source, R.id.emptyview, "field 'mEmptyView'", RelativeLayout.class);
      target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
      target.rank = finder.findRequiredView(source, R.id.rank, "field 'rank'");
      // The back view has no field; it is looked up only so its click can be forwarded.
      view = finder.findRequiredView(source, R.id.user_back, "method 'onClick'");
      userBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Like user_back, this view only forwards clicks; the activity sends these clicks to the
      // fans ranking screen.
      view = finder.findRequiredView(source, R.id.item_vticket_ranking, "method 'onClick'");
      itemVticketRankingView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    /**
     * The fields are nulled before the listeners are removed; both must happen before target is
     * cleared.
     */
    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mUserInfoLayout = null;
      target.mFrameBlack = null;
      target.mFrameFollow = null;
      target.mFrameLetter = null;
      target.mTxtBlack = null;
      target.mTxtLetter = null;
      target.mTxtFollow = null;
      target.mBottomLayout = null;
      target.mViewPager = null;
      target.mTabLayout = null;
      target.mEmptyView = null;
      target.line = null;
      target.rank = null;

      // Removing each listener stops the anonymous handlers, which hold the activity, from calling
      // into it after unbinding.
      frameBlackView.setOnClickListener(null);
      frameBlackView = null;

      frameFollowView.setOnClickListener(null);
      frameFollowView = null;

      frameLetterView.setOnClickListener(null);
      frameLetterView = null;

      userBackView.setOnClickListener(null);
      userBackView = null;

      itemVticketRankingView.setOnClickListener(null);
      itemVticketRankingView = null;

      this.target = null;
    }
  }
}
