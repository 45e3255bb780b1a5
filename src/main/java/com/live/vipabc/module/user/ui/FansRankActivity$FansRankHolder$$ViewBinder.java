/*
 * Fills the six view fields of a fans-rank row holder. bind hands the finder, holder and source
 * object to InnerUnbinder, whose constructor looks up each required id, checks that the view has
 * the expected ImageView or TextView type, and assigns it. No click handlers are attached, so
 * unbind only nulls the six fields and the target, and it throws if called again.
 */
package com.live.vipabc.module.user.ui;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dodola.rocoo.Hack;
import com.live.vipabc.R;

public class FansRankActivity$FansRankHolder$$ViewBinder<T extends FansRankActivity.FansRankHolder>
        implements ViewBinder<T> {

    public FansRankActivity$FansRankHolder$$ViewBinder() {
        Class<Hack> c = Hack.class;
    }

    @Override
    public Unbinder bind(Finder finder, T t, Object obj) {
        return new InnerUnbinder<>(t, finder, obj);
    }

    protected static class InnerUnbinder<T extends FansRankActivity.FansRankHolder> implements Unbinder {
        protected T target;

        protected InnerUnbinder(final T t, Finder finder, Object obj) {
            this.target = t;

            // The ids and field names differ: imv goes to head, nty_tit to tit and nty_tit2 to
            // tit2.
            t.icon = finder.findRequiredViewAsType(obj, R.id.icon, "field 'icon'", ImageView.class);
            t.head = finder.findRequiredViewAsType(obj, R.id.imv, "field 'head'", ImageView.class);
            t.tit = finder.findRequiredViewAsType(obj, R.id.nty_tit, "field 'tit'", TextView.class);
            t.tit2 = finder.findRequiredViewAsType(obj, R.id.nty_tit2, "field 'tit2'", TextView.class);
            t.num = finder.findRequiredViewAsType(obj, R.id.num, "field 'num'", TextView.class);
            t.index = finder.findRequiredViewAsType(obj, R.id.index, "field 'index'", TextView.class);

            Class<Hack> c = Hack.class;
        }

        @Override
        public void unbind() {
            T t = this.target;
            if (t == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            t.icon = null;
            t.head = null;
            t.tit = null;
            t.tit2 = null;
            t.num = null;
            t.index = null;

            this.target = null;
        }
    }
}
