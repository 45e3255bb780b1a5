/*
 * Wires a course list row holder to its views. bind hands the finder, holder and source object to
 * InnerUnbinder, whose constructor looks up each required view by id, casts it and stores it on
 * the holder. It also attaches a debouncing click listener to the row that forwards to the
 * holder's onClick. The returned unbinder keeps both the holder and the row view, so unbind can
 * later null every field and detach the listener; a second unbind throws.
 */
package com.live.vipabc.module.user.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dodola.rocoo.Hack;
import com.live.vipabc.R;

public class UserCourseListView$UserCourseHolder$$ViewBinder<T extends UserCourseListView.UserCourseHolder>
        implements ViewBinder<T> {

    public UserCourseListView$UserCourseHolder$$ViewBinder() {
        Class<Hack> c = Hack.class;
    }

    @Override
    public Unbinder bind(Finder finder, T t, Object obj) {
        // All lookups happen in the InnerUnbinder constructor, so the returned object both records
        // the bindings and is the handle for undoing them.
        return new InnerUnbinder<>(t, finder, obj);
    }

    protected static class InnerUnbinder<T extends UserCourseListView.UserCourseHolder> implements Unbinder {
        protected T target;

        /**
         * Held only so unbind can remove the click listener from the row view after the holder's
         * fields have been cleared.
         */
        private View itemUserCourseView;

        protected InnerUnbinder(final T t, Finder finder, Object obj) {
            this.target = t;
            View view;
            // The description names the field and the method that both need this view; the finder
            // puts it into its error when the view is absent.
            view = finder.findRequiredView(obj, R.id.item_user_course, "field 'mItem' and method 'onClick'");
            t.mItem = finder.<RelativeLayout>castView(view, R.id.item_user_course, "field 'mItem'");
            itemUserCourseView = view;
            // The debouncing wrapper filters rapid repeat clicks before forwarding to the holder's
            // onClick.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    t.onClick(p0);
                }
            });
            t.mCourseImage = finder.findRequiredViewAsType(obj, R.id.course_image, "field 'mCourseImage'", ImageView.class);
            t.mCourseDate = finder.findRequiredViewAsType(obj, R.id.course_date, "field 'mCourseDate'", TextView.class);
            t.mCourseTime = finder.findRequiredViewAsType(obj, R.id.course_time, "field 'mCourseTime'", TextView.class);
            t.mCourseTitle = finder.findRequiredViewAsType(obj, R.id.course_title, "field 'mCourseTitle'", TextView.class);
            t.mCourseTopic = finder.findRequiredViewAsType(obj, R.id.course_topic, "field 'mCourseTopic'", TextView.class);
            Class<Hack> c = Hack.class;
        }

        @Override
        public void unbind() {
            T t = this.target;
            // A null target means unbind has already run, so a second call fails loudly instead of
            // touching cleared references.
            if (t == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            t.mItem = null;
            t.mCourseImage = null;
            t.mCourseDate = null;
            t.mCourseTime = null;
            t.mCourseTitle = null;
            t.mCourseTopic = null;

            // The listener is detached before the reference is dropped; otherwise the row view
            // would keep the anonymous listener, which captures the holder t.
            itemUserCourseView.setOnClickListener(null);
            itemUserCourseView = null;

            this.target = null;
        }
    }
}
