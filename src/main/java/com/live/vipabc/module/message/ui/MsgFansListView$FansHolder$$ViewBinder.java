/*
 * Binds the four view fields of a FansHolder by id through a ButterKnife Finder and nulls them
 * again on unbind. bind returns an unbinder that holds the target until unbind runs. A second
 * unbind throws, because the first one clears the target.
 */
package com.live.vipabc.module.message.ui;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;

public class MsgFansListView$FansHolder$$ViewBinder<T extends MsgFansListView.FansHolder>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends MsgFansListView.FansHolder> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each required lookup makes ButterKnife throw if the id is absent from the row layout
            // or the view has the wrong type.
            target.mHead = finder.findRequiredViewAsType(source, R.id.head, "field 'mHead'", ImageView.class);
            target.mTvTit = finder.findRequiredViewAsType(source, R.id.nty_tit, "field 'mTvTit'", TextView.class);
            target.mTvContent = finder.findRequiredViewAsType(source, R.id.nty_content, "field 'mTvContent'", TextView.class);
            target.mLook = finder.findRequiredViewAsType(source, R.id.nty_look, "field 'mLook'", TextView.class);
        }

        @Override
        public void unbind() {
            // The target is cleared at the end of the first unbind, so this check catches a
            // repeated call.
            if (target == null)
                throw new IllegalStateException("Bindings already cleared.");

            target.mHead = null;
            target.mTvTit = null;
            target.mTvContent = null;
            target.mLook = null;

            target = null;
        }
    }
}
