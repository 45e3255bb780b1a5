/*
 * Binds a FansRankActivity. bind passes the finder, activity and source object to InnerUnbinder,
 * whose constructor stores the required RecyclerView in mListView and attaches a debouncing
 * listener to the back button that calls clickByBack. The unbinder keeps the back button view, so
 * unbind can clear mListView, detach that listener and drop the target; calling unbind a second
 * time throws.
 */
package com.live.vipabc.module.user.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dodola.rocoo.Hack;
import com.live.vipabc.R;

public class FansRankActivity$$ViewBinder<T extends FansRankActivity> implements ViewBinder<T> {

    public FansRankActivity$$ViewBinder() {
        Class<Hack> c = Hack.class;
    }

    @Override
    public Unbinder bind(Finder finder, T t, Object obj) {
        return new InnerUnbinder<>(t, finder, obj);
    }

    protected static class InnerUnbinder<T extends FansRankActivity> implements Unbinder {
        protected T target;

        /**
         * The back button view is kept only so unbind can remove its listener.
         */
        private View imvBackView;

        protected InnerUnbinder(final T t, Finder finder, Object obj) {
            this.target = t;

            View view;
            t.mListView = finder.findRequiredViewAsType(obj, R.id.listview, "field 'mListView'", RecyclerView.class);

            // The back button has no field on the activity; it is looked up solely to attach its
            // click handler.
            view = finder.findRequiredView(obj, R.id.imv_back, "method 'clickByBack'");
            imvBackView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    t.clickByBack(p0);
                }
            });
            Class<Hack> c = Hack.class;
        }

        @Override
        public void unbind() {
            T t = this.target;
            // A null target means bindings were already cleared, so a repeated unbind throws.
            if (t == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            t.mListView = null;

            imvBackView.setOnClickListener(null);
            imvBackView = null;

            this.target = null;
        }
    }
}
