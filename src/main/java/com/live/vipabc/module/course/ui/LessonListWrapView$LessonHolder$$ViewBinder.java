/*
 * Wires each of LessonHolder's eleven view fields to the view with the matching id inside the
 * given source, and clears them again on unbind. bind hands all the work to an InnerUnbinder. Its
 * constructor does every lookup and keeps the target, so that unbind can later null the same
 * fields. Each unbinder is meant to be unbound once.
 */
package com.live.vipabc.module.course.ui;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;

public class LessonListWrapView$LessonHolder$$ViewBinder<T extends LessonListWrapView.LessonHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<T>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends LessonListWrapView.LessonHolder> implements Unbinder {
        protected T target;

        /**
         * Each lookup fails if the id is missing from the source, and the quoted field name goes
         * into that failure. The two layout containers are fetched as plain View, with no type
         * cast.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.imageView = finder.findRequiredViewAsType(source, R.id.img, "field 'imageView'", ImageView.class);
            target.txtSeq = finder.findRequiredViewAsType(source, R.id.txt_seq, "field 'txtSeq'", TextView.class);
            target.title = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'title'", TextView.class);
            target.tvTime = finder.findRequiredViewAsType(source, R.id.txt_time, "field 'tvTime'", TextView.class);
            target.scorenum = finder.findRequiredViewAsType(source, R.id.txt_scroenum, "field 'scorenum'", TextView.class);
            target.evaluatenum = finder.findRequiredViewAsType(source, R.id.txt_evaluatenum, "field 'evaluatenum'", TextView.class);
            target.countDown = finder.findRequiredViewAsType(source, R.id.countdown, "field 'countDown'", TextView.class);
            target.txtBtn = finder.findRequiredViewAsType(source, R.id.txt_btn, "field 'txtBtn'", TextView.class);
            target.txtBtnAnchor = finder.findRequiredViewAsType(source, R.id.txt_btn_anchor, "field 'txtBtnAnchor'", TextView.class);
            target.evaluateLayout = finder.findRequiredView(source, R.id.evaluate_layout, "field 'evaluateLayout'");
            target.countdownLayout = finder.findRequiredView(source, R.id.countdown_layout, "field 'countdownLayout'");
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so a second call fails here instead of
            // silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.imageView = null;
            target.txtSeq = null;
            target.title = null;
            target.tvTime = null;
            target.scorenum = null;
            target.evaluatenum = null;
            target.countDown = null;
            target.txtBtn = null;
            target.txtBtnAnchor = null;
            target.evaluateLayout = null;
            target.countdownLayout = null;

            // Dropping the target reference is what marks this unbinder as used.
            this.target = null;
        }
    }
}
