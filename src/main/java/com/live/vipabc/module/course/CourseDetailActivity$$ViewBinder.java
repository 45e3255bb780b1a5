/*
 * Binds CourseDetailActivity's layout views into its fields and routes clicks on eight of them to
 * the activity's single onClick. bind does nothing itself: the InnerUnbinder constructor performs
 * every lookup and listener registration at once. The returned Unbinder keeps the target and each
 * clicked view so that unbind can clear the fields and detach the listeners. unbind may run once
 * only, because a second call finds the target already null and throws.
 */
package com.live.vipabc.module.course;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;

public class CourseDetailActivity$$ViewBinder<T extends CourseDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The source is handed to the finder unchanged; it is the object the views are searched in.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Simplify {@code target} state reset. Set all target's field to {@code null} which allow
   * the GC to do the job.
   *
   */
  protected static class InnerUnbinder<T extends CourseDetailActivity> implements Unbinder {
    /**
     * Holds the activity from construction until unbind, and its null state doubles as the
     * "already unbound" flag checked there.
     */
    protected T target;

    /**
     * Each of these eight fields keeps a view that received a click listener, so that unbind can
     * remove it. For iv_back, iv_share, dialog_close and vd_charge this is the only reference,
     * since the activity has no field for those views.
     */
    private View view2131558568;

    private View view2131558569;

    private View view2131558570;

    private View view2131558576;

    private View view2131558547;

    private View view2131558556;

    private View view2131558573;

    private View view2131558579;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Required lookups throw when the id is missing from the source or the view has another
      // type, so a layout that drops any of these ids fails at bind time rather than later.
      target.mRoot = finder.findRequiredViewAsType(source, R.id.activity_course_detail, "field 'mRoot'", ViewGroup.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mWbInfo = finder.findRequiredViewAsType(source, R.id.wb_info, "field 'mWbInfo'", WebView.class);
      // A view that is both a field and a click target is found once, then cast for the field. The
      // description names both uses so that a failure message reports them.
      view = finder.findRequiredView(source, R.id.tv_subscribe, "field 'mTvSubscribe' and method 'onClick'");
      target.mTvSubscribe = finder.castView(view, R.id.tv_subscribe, "field 'mTvSubscribe'");
      view2131558568 = view;
      // Every listener forwards to target.onClick, which tells the views apart by id. The
      // debouncing base class drops clicks that arrive in quick succession.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.mask_area, "field 'mMaskArea' and method 'onClick'");
      // The field is declared as a plain View, so no cast step is needed.
      target.mMaskArea = view;
      view2131558569 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.dialog_area, "field 'mDialogArea' and method 'onClick'");
      target.mDialogArea = finder.castView(view, R.id.dialog_area, "field 'mDialogArea'");
      view2131558570 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.seatLeft = finder.findRequiredViewAsType(source, R.id.seat_left, "field 'seatLeft'", TextView.class);
      view = finder.findRequiredView(source, R.id.participant_seat, "field 'participantSeat' and method 'onClick'");
      target.participantSeat = finder.castView(view, R.id.participant_seat, "field 'participantSeat'");
      view2131558576 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.audienceSeat = finder.findRequiredViewAsType(source, R.id.audience_seat, "field 'audienceSeat'", RadioButton.class);
      target.seatIntro = finder.findRequiredViewAsType(source, R.id.seat_intro, "field 'seatIntro'", TextView.class);
      target.vdPrice = finder.findRequiredViewAsType(source, R.id.vd_price, "field 'vdPrice'", TextView.class);
      target.vdBalance = finder.findRequiredViewAsType(source, R.id.vd_balance, "field 'vdBalance'", TextView.class);
      target.ivAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
      target.seatGroup = finder.findRequiredViewAsType(source, R.id.seat_group, "field 'seatGroup'", RadioGroup.class);
      // These views are click targets only; they are kept solely through the viewNNN fields.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
      view2131558547 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_share, "method 'onClick'");
      view2131558556 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.dialog_close, "method 'onClick'");
      view2131558573 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.vd_charge, "method 'onClick'");
      view2131558579 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind is rejected here, because target was nulled by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // After this the activity's view fields are null, which is why callbacks that can still
      // fire, such as the bus handler checking vdBalance, test for null.
      target.mRoot = null;
      target.mTvTitle = null;
      target.mWbInfo = null;
      target.mTvSubscribe = null;
      target.mMaskArea = null;
      target.mDialogArea = null;
      target.seatLeft = null;
      target.participantSeat = null;
      target.audienceSeat = null;
      target.seatIntro = null;
      target.vdPrice = null;
      target.vdBalance = null;
      target.ivAvatar = null;
      target.seatGroup = null;

      // The listeners are removed too, because each anonymous listener captures target; if they
      // stayed, the views would keep the activity reachable.
      view2131558568.setOnClickListener(null);
      view2131558568 = null;
      view2131558569.setOnClickListener(null);
      view2131558569 = null;
      view2131558570.setOnClickListener(null);
      view2131558570 = null;
      view2131558576.setOnClickListener(null);
      view2131558576 = null;
      view2131558547.setOnClickListener(null);
      view2131558547 = null;
      view2131558556.setOnClickListener(null);
      view2131558556 = null;
      view2131558573.setOnClickListener(null);
      view2131558573 = null;
      view2131558579.setOnClickListener(null);
      view2131558579 = null;

      // Marks the binder as used up for the guard above.
      this.target = null;
    }
  }
}
