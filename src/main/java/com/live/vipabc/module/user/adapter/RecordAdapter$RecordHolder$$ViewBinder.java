/*
 * Binds the four TextViews of a recharge-history row to the fields of RecordAdapter.RecordHolder,
 * and clears them again. bind creates an InnerUnbinder whose constructor looks each view up by id
 * and keeps the holder. The returned Unbinder must then be called once to null those fields.
 */
package com.live.vipabc.module.user.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dodola.rocoo.Hack;
import com.live.vipabc.R;

public class RecordAdapter$RecordHolder$$ViewBinder<T extends RecordAdapter.RecordHolder> implements ViewBinder<T> {
    public RecordAdapter$RecordHolder$$ViewBinder() {
        Class<Hack> c = Hack.class;
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder(target, finder, source);
    }

    protected static class InnerUnbinder<T extends RecordAdapter.RecordHolder> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // findRequiredViewAsType fails if an id is absent from source, so item_charge_record
            // must contain all four ids. The quoted text names the field in that failure.
            target.mChargeNum = finder.findRequiredViewAsType(source, R.id.charge_num, "field 'mChargeNum'", TextView.class);
            target.mChargeBalence = finder.findRequiredViewAsType(source, R.id.charge_balence, "field 'mChargeBalence'", TextView.class);
            target.mChargeType = finder.findRequiredViewAsType(source, R.id.record_info, "field 'mChargeType'", TextView.class);
            target.mChargeTime = finder.findRequiredViewAsType(source, R.id.record_time, "field 'mChargeTime'", TextView.class);
            Class<Hack> c = Hack.class;
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so a second call throws
            // IllegalStateException.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target.mChargeNum = null;
                target.mChargeBalence = null;
                target.mChargeType = null;
                target.mChargeTime = null;
                this.target = null;
            }
        }
    }
}
