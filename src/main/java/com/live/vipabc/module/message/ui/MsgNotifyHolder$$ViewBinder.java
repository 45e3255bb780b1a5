package com.live.vipabc.module.message.ui;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;

/**
 * Binds a MsgNotifyHolder's icon, two title texts and divider by id through a ButterKnife Finder,
 * and nulls them on unbind. The badge field mBv has no binding here. A second unbind throws,
 * because the first one clears the target.
 */
public class MsgNotifyHolder$$ViewBinder<T extends MsgNotifyHolder>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends MsgNotifyHolder> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.mIcon = finder.findRequiredViewAsType(source, R.id.imv, "field 'mIcon'", ImageView.class);
            target.mTvTit = finder.findRequiredViewAsType(source, R.id.nty_tit, "field 'mTvTit'", TextView.class);
            target.mTvTit2 = finder.findRequiredViewAsType(source, R.id.nty_tit2, "field 'mTvTit2'", TextView.class);
            // The divider uses the untyped lookup, so any View type is accepted.
            target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
        }

        @Override
        public void unbind() {
            // The target is cleared at the end of the first unbind, so a repeated call fails here.
            if (target == null)
                throw new IllegalStateException("Bindings already cleared.");

            target.mIcon = null;
            target.mTvTit = null;
            target.mTvTit2 = null;
            target.line = null;

            target = null;
        }
    }
}
