/*
 * Binds LiveRoomActivity's three view fields: bind() builds an InnerUnbinder whose constructor
 * looks each view up through the Finder and writes it straight into the target, and unbind() sets
 * those fields to null and drops the target reference.
 */
package com.live.vipabc.module.live;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;
import com.live.vipabc.widget.OverScrollView;

public class LiveRoomActivity$$ViewBinder<T extends LiveRoomActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends LiveRoomActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // The findRequired lookups treat a missing id as an error when bind() runs, so the
            // fields are never left null.
            target.mRoomContainer = finder.findRequiredViewAsType(source, R.id.top_root, "field 'mRoomContainer'", RelativeLayout.class);
            target.inChangeView = finder.findRequiredView(source, R.id.changeImv, "field 'inChangeView'");
            target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", OverScrollView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind() throws, since the first one set target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            target.mRoomContainer = null;
            target.inChangeView = null;
            target.scrollView = null;

            this.target = null;
        }
    }
}
