/*
 * Binds SubColumnAdapter.SubColumnHolder's fields to views in one list item and loads the top_res
 * typed array from resources. bind takes the Resources from the source's context and hands them to
 * InnerUnbinder, whose constructor does all lookups at once. unbind later drops the view
 * references. Each unbinder can clear its holder only once.
 */
package com.live.vipabc.module.course;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;

public class SubColumnAdapter$SubColumnHolder$$ViewBinder<T extends SubColumnAdapter.SubColumnHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Resources come from the source's context so the constructor can load R.array.top_res
    // alongside the views.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    return new InnerUnbinder<>(target, finder, source, res);
  }

  protected static class InnerUnbinder<T extends SubColumnAdapter.SubColumnHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source, Resources res) {
      this.target = target;

      // Each lookup throws if the id is absent from the item layout or the view is not of the
      // given class. The quoted string names the field in that error.
      target.mWhole = finder.findRequiredViewAsType(source, R.id.whole, "field 'mWhole'", RelativeLayout.class);
      target.mCover = finder.findRequiredViewAsType(source, R.id.cover, "field 'mCover'", ImageView.class);
      target.mOrder = finder.findRequiredViewAsType(source, R.id.order, "field 'mOrder'", ImageView.class);
      target.mType = finder.findRequiredViewAsType(source, R.id.type, "field 'mType'", TextView.class);
      target.mBgType = finder.findRequiredViewAsType(source, R.id.bg_type, "field 'mBgType'", RelativeLayout.class);
      target.mAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", ImageView.class);
      target.mTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
      target.mHostName = finder.findRequiredViewAsType(source, R.id.host_name, "field 'mHostName'", TextView.class);
      target.mIcAddress = finder.findRequiredViewAsType(source, R.id.ic_address, "field 'mIcAddress'", ImageView.class);
      target.mLocation = finder.findRequiredViewAsType(source, R.id.location, "field 'mLocation'", TextView.class);
      target.mOnlineNum = finder.findRequiredViewAsType(source, R.id.online_num, "field 'mOnlineNum'", TextView.class);
      target.mDynamicArea = finder.findRequiredViewAsType(source, R.id.dynamic_area, "field 'mDynamicArea'", LinearLayout.class);
      // The typed array is read once per holder. SubColumnAdapter.onBindView indexes it by list
      // position.
      target.mTopRes = res.obtainTypedArray(R.array.top_res);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so a second call fails here instead of clearing
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mWhole = null;
      target.mCover = null;
      target.mOrder = null;
      target.mType = null;
      target.mBgType = null;
      target.mAvatar = null;
      target.mTitle = null;
      target.mHostName = null;
      target.mIcAddress = null;
      target.mLocation = null;
      target.mOnlineNum = null;
      target.mDynamicArea = null;

      this.target = null;
    }
  }
}
