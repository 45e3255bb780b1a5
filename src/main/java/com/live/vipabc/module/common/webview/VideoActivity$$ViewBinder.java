/*
 * Binds VideoActivity's videoView and mAppbar fields and routes clicks on iv_back through a
 * debouncing listener to the activity's onClick. bind creates an InnerUnbinder whose constructor
 * does the lookups and fails if a required view is absent; unbind reverses the binding.
 */
package com.live.vipabc.module.common.webview;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dodola.rocoo.Hack;
import com.live.vipabc.R;

public class VideoActivity$$ViewBinder<T extends VideoActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends VideoActivity> implements Unbinder {
        protected T target;

        /**
         * Holds the back view so unbind can detach its listener.
         */
        private View view2131558547;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.videoView = finder.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
            target.mAppbar = finder.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", RelativeLayout.class);
            View view;
            view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
            view2131558547 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });

            Hack.class.getName();
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind throws, because target is cleared at the end of the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.videoView = null;
            target.mAppbar = null;

            // Removing the listener drops the click path back into the activity.
            view2131558547.setOnClickListener(null);
            view2131558547 = null;


            this.target = null;
        }
    }
}
