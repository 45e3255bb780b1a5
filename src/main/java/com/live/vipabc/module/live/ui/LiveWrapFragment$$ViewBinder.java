/*
 * Binds the seven layout views of a LiveWrapFragment by resource id, and later clears them. bind
 * returns an InnerUnbinder whose constructor looks each view up in the source with
 * findRequiredViewAsType and stores it in the target's package-visible field. unbind nulls those
 * same fields and then its own target reference.
 */
package com.live.vipabc.module.live.ui;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;

public class LiveWrapFragment$$ViewBinder<T extends com.live.vipabc.module.live.ui.LiveWrapFragment> implements ViewBinder<T> {
  public LiveWrapFragment$$ViewBinder() {
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.live.vipabc.module.live.ui.LiveWrapFragment> implements Unbinder {
    protected T target;

    /**
     * Every lookup is a required one, so the source passed in must contain each of these ids with
     * the matching widget type.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mHostView = finder.findRequiredViewAsType(source, R.id.host_view, "field 'mHostView'", FrameLayout.class);
      target.mPartGroupBottom = finder.findRequiredViewAsType(source, R.id.parti_group_bottom, "field 'mPartGroupBottom'", LinearLayout.class);
      target.mPartGroupTop = finder.findRequiredViewAsType(source, R.id.parti_group_top, "field 'mPartGroupTop'", LinearLayout.class);
      target.mQuitContainer = finder.findRequiredViewAsType(source, R.id.quit_container, "field 'mQuitContainer'", FrameLayout.class);
      target.mPartiFloat = finder.findRequiredViewAsType(source, R.id.parti_float, "field 'mPartiFloat'", LinearLayout.class);
      target.mIvBlur = finder.findRequiredViewAsType(source, R.id.iv_blur, "field 'mIvBlur'", ImageView.class);
      target.mTvRunaway = finder.findRequiredViewAsType(source, R.id.tv_run_away, "field 'mTvRunaway'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so this check turns a second unbind into an
      // IllegalStateException instead of a silent repeat.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mHostView = null;
      target.mPartGroupBottom = null;
      target.mPartGroupTop = null;
      target.mQuitContainer = null;
      target.mPartiFloat = null;
      target.mIvBlur = null;
      target.mTvRunaway = null;

      this.target = null;
    }
  }
}
