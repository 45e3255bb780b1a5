/*
 * Looks up each view of the account layout by id, stores it in the matching AccountActivity field,
 * and gives eight of those views a click listener that forwards to the activity's onClick. bind
 * creates an InnerUnbinder, and its constructor does all the lookups at once. The unbinder keeps
 * its own references to the eight clickable views so that unbind can detach their listeners later.
 * unbind nulls every field and listener and then clears target, so it may be called only once per
 * bind.
 */
package com.live.vipabc.module.user.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;
import com.live.vipabc.widget.account.PhoneLayout;
import com.live.vipabc.widget.account.PwdLayout;
import com.live.vipabc.widget.account.VCodeLayout;

/**
 * Works for AccountActivity and any subclass, because T only has to extend it and every bound
 * field is declared there.
 */
public class AccountActivity$$ViewBinder<T extends AccountActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Binding happens inside the constructor, so the returned Unbinder is already live. source is
    // the object the finder searches, and it is passed straight through.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the binding state. target is non-null from construction until unbind, and that null
   * check is how a second unbind is detected.
   */
  protected static class InnerUnbinder<T extends AccountActivity> implements Unbinder {
    protected T target;

    /**
     * These eight fields hold the views that got click listeners, apart from target's fields, so
     * unbind can still reach them after it has nulled target's references.
     */
    private View btnNextView;

    private View btnLeftView;

    private View btnRightView;

    private View textAgreement1View;

    private View textAgreement2View;

    private View rankHeadView;

    private View btnBottomView;

    private View imvBackView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused for each clickable view. The view is found untyped, cast into the field, remembered
      // and given a listener, all from the same instance.
      View view;
      // A missing id or a wrong view type makes the finder throw, and the quoted description names
      // the field, so the layout must contain every id listed here.
      target.mPhoneLayout = finder.findRequiredViewAsType(source, R.id.phone_layout, "field 'mPhoneLayout'", PhoneLayout.class);
      target.mVCodeLayout = finder.findRequiredViewAsType(source, R.id.vcode_layout, "field 'mVCodeLayout'", VCodeLayout.class);
      target.mPwdLayout = finder.findRequiredViewAsType(source, R.id.pwd_layout, "field 'mPwdLayout'", PwdLayout.class);
      view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
      target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
      btnNextView = view;
      // A debouncing listener ignores a further click until the previous one has been dispatched,
      // so a quick double tap on Next triggers one request rather than two. Every listener calls
      // the same target.onClick, which switches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_left, "field 'mTxtLeft' and method 'onClick'");
      target.mTxtLeft = finder.castView(view, R.id.btn_left, "field 'mTxtLeft'");
      btnLeftView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_right, "field 'mTxtRight' and method 'onClick'");
      target.mTxtRight = finder.castView(view, R.id.btn_right, "field 'mTxtRight'");
      btnRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Views that have no click handler are fetched already typed, and the unbinder does not keep
      // them.
      target.mLayoutAgreement = finder.findRequiredViewAsType(source, R.id.layout_agreement, "field 'mLayoutAgreement'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.text_agreement1, "field 'mTextAgreement1' and method 'onClick'");
      target.mTextAgreement1 = finder.castView(view, R.id.text_agreement1, "field 'mTextAgreement1'");
      textAgreement1View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.text_agreement2, "field 'mTextAgreement2' and method 'onClick'");
      target.mTextAgreement2 = finder.castView(view, R.id.text_agreement2, "field 'mTextAgreement2'");
      textAgreement2View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mLayoutAssist = finder.findRequiredViewAsType(source, R.id.layout_assist, "field 'mLayoutAssist'", FrameLayout.class);
      view = finder.findRequiredView(source, R.id.rank_head, "field 'mImgHead' and method 'onClick'");
      target.mImgHead = finder.castView(view, R.id.rank_head, "field 'mImgHead'");
      rankHeadView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mRdoMale = finder.findRequiredViewAsType(source, R.id.rad_male, "field 'mRdoMale'", RadioButton.class);
      target.mEditNick = finder.findRequiredViewAsType(source, R.id.edit_nick, "field 'mEditNick'", EditText.class);
      target.mLayoutProfile = finder.findRequiredViewAsType(source, R.id.layout_profile, "field 'mLayoutProfile'", LinearLayout.class);
      target.mLayoutAccount = finder.findRequiredViewAsType(source, R.id.layout_account, "field 'mLayoutAccount'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.btn_bottom, "field 'mBtnBottom' and method 'onClick'");
      target.mBtnBottom = finder.castView(view, R.id.btn_bottom, "field 'mBtnBottom'");
      btnBottomView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mTxtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.imv_back, "field 'mImvBack' and method 'onClick'");
      target.mImvBack = finder.castView(view, R.id.imv_back, "field 'mImvBack'");
      imvBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mLayoutThirdLogin = finder.findRequiredViewAsType(source, R.id.layout_third_login, "field 'mLayoutThirdLogin'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind, which would otherwise dereference the view fields that the
      // first call already nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields drops the activity's references into the view tree. Any later use of
      // these fields in the activity fails with a NullPointerException.
      target.mPhoneLayout = null;
      target.mVCodeLayout = null;
      target.mPwdLayout = null;
      target.mBtnNext = null;
      target.mTxtLeft = null;
      target.mTxtRight = null;
      target.mLayoutAgreement = null;
      target.mTextAgreement1 = null;
      target.mTextAgreement2 = null;
      target.mLayoutAssist = null;
      target.mImgHead = null;
      target.mRdoMale = null;
      target.mEditNick = null;
      target.mLayoutProfile = null;
      target.mLayoutAccount = null;
      target.mBtnBottom = null;
      target.mTxtTitle = null;
      target.mImvBack = null;
      target.mLayoutThirdLogin = null;

      // Listeners are removed before the references are dropped, because each anonymous listener
      // captures target and would keep it reachable from the view.
      btnNextView.setOnClickListener(null);
      btnNextView = null;

      btnLeftView.setOnClickListener(null);
      btnLeftView = null;

      btnRightView.setOnClickListener(null);
      btnRightView = null;

      textAgreement1View.setOnClickListener(null);
      textAgreement1View = null;

      textAgreement2View.setOnClickListener(null);
      textAgreement2View = null;

      rankHeadView.setOnClickListener(null);
      rankHeadView = null;

      btnBottomView.setOnClickListener(null);
      btnBottomView = null;

      imvBackView.setOnClickListener(null);
      imvBackView = null;


      // Cleared last, which marks this unbinder as used up.
      this.target = null;
    }
  }
}
