/*
 * Connects a CourseListView.CourseHolder to its item layout. bind hands the target and view source
 * to InnerUnbinder, whose constructor looks up each required view by id and stores it in the
 * holder's field. For the five clickable views it also attaches a listener that forwards to the
 * holder's single onClick. The returned Unbinder keeps those five views so that unbind can later
 * clear the holder's fields and detach the listeners, and a second unbind call throws.
 */
package com.live.vipabc.module.user.model;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;
import com.live.vipabc.widget.course.TimeView;

public class CourseListView$CourseHolder$$ViewBinder<T extends CourseListView.CourseHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen in the constructor, so binding fails right away if the layout lacks any
    // of the ids.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound target and each clickable view so that unbind can undo exactly what the
   * constructor set up.
   */
  protected static class InnerUnbinder<T extends CourseListView.CourseHolder> implements Unbinder {
    protected T target;

    /**
     * Clickable course_cover view, kept only so unbind can remove its listener; the other view
     * fields follow the same pattern for into_detail, course_refund, into_live and start_live.
     */
    private View view2131558931;

    private View view2131558934;

    private View view2131558940;

    private View view2131558939;

    private View view2131558938;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws if the id is missing from the source; the quoted text only names
      // the field and method in that error message.
      view = finder.findRequiredView(source, R.id.course_cover, "field 'mCourseCover' and method 'onClick'");
      target.mCourseCover = finder.castView(view, R.id.course_cover, "field 'mCourseCover'");
      view2131558931 = view;
      // DebouncingOnClickListener filters rapid repeat taps, so a quick burst reaches onClick
      // once. All five listeners route to the same holder method, which dispatches by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.into_detail, "field 'mIntoDetail' and method 'onClick'");
      target.mIntoDetail = finder.castView(view, R.id.into_detail, "field 'mIntoDetail'");
      view2131558934 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.course_refund, "field 'mRefund' and method 'onClick'");
      target.mRefund = finder.castView(view, R.id.course_refund, "field 'mRefund'");
      view2131558940 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.into_live, "field 'mIntoLive' and method 'onClick'");
      target.mIntoLive = finder.castView(view, R.id.into_live, "field 'mIntoLive'");
      view2131558939 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.start_live, "field 'mStartLive' and method 'onClick'");
      target.mStartLive = finder.castView(view, R.id.start_live, "field 'mStartLive'");
      view2131558938 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // These five views get no listener, so they are only looked up and, where a type is given,
      // cast to it.
      target.mCourseTime = finder.findRequiredViewAsType(source, R.id.course_time, "field 'mCourseTime'", TimeView.class);
      target.mCourseDevide = finder.findRequiredView(source, R.id.course_devide, "field 'mCourseDevide'");
      target.mCourseTitle = finder.findRequiredViewAsType(source, R.id.course_title, "field 'mCourseTitle'", TextView.class);
      target.mCourseRest = finder.findRequiredViewAsType(source, R.id.course_rest, "field 'mCourseRest'", TextView.class);
      target.mItemBottom = finder.findRequiredViewAsType(source, R.id.item_bottom, "field 'mItemBottom'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target doubles as the bound flag: it is nulled at the end, so a repeated unbind call ends
      // here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mCourseCover = null;
      target.mIntoDetail = null;
      target.mRefund = null;
      target.mIntoLive = null;
      target.mStartLive = null;
      target.mCourseTime = null;
      target.mCourseDevide = null;
      target.mCourseTitle = null;
      target.mCourseRest = null;
      target.mItemBottom = null;

      // Removing each listener drops the anonymous listener's reference to the holder, which would
      // otherwise stay reachable from the view.
      view2131558931.setOnClickListener(null);
      view2131558931 = null;
      view2131558934.setOnClickListener(null);
      view2131558934 = null;
      view2131558940.setOnClickListener(null);
      view2131558940 = null;
      view2131558939.setOnClickListener(null);
      view2131558939 = null;
      view2131558938.setOnClickListener(null);
      view2131558938 = null;

      this.target = null;
    }
  }
}
