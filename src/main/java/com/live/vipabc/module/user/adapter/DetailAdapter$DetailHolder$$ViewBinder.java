/*
 * Binds the four TextViews of a withdrawal-detail row to the fields of DetailAdapter.DetailHolder,
 * and clears them again. bind creates an InnerUnbinder whose constructor does the lookups by view
 * id and stores the holder. The returned Unbinder must then be called once to drop those
 * references.
 */
package com.live.vipabc.module.user.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dodola.rocoo.Hack;
import com.live.vipabc.R;

public class DetailAdapter$DetailHolder$$ViewBinder<T extends DetailAdapter.DetailHolder> implements ViewBinder<T> {
    public DetailAdapter$DetailHolder$$ViewBinder() {
        Class<Hack> c = Hack.class;
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder(target, finder, source);
    }

    protected static class InnerUnbinder<T extends DetailAdapter.DetailHolder> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // findRequiredViewAsType fails when an id is absent from source, so the row layout
            // must contain all four ids. The quoted text names the field in that failure.
            target.mWithDrawNum = finder.findRequiredViewAsType(source, R.id.txt_withdraw_num, "field 'mWithDrawNum'", TextView.class);
            target.mCardNum = finder.findRequiredViewAsType(source, R.id.record_info, "field 'mCardNum'", TextView.class);
            target.mTime = finder.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
            target.mRecordStatus = finder.findRequiredViewAsType(source, R.id.record_status, "field 'mRecordStatus'", TextView.class);
            Class<Hack> c = Hack.class;
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind has already run, so a second call throws instead of doing
            // nothing.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target.mWithDrawNum = null;
                target.mCardNum = null;
                target.mTime = null;
                target.mRecordStatus = null;
                this.target = null;
            }
        }
    }
}
