/*
 * Connects the modify-profile layout to a ModifyProfileActivity. The constructor assigns eight
 * view fields on the target, and for the save text (title_right) and the clear icon it also
 * attaches ButterKnife debouncing listeners that call target.onClick. unbind nulls every field,
 * detaches both listeners and clears target. Because target becomes null, a second unbind throws
 * IllegalStateException instead of running again.
 */
package com.live.vipabc.module.user.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;
import com.live.vipabc.widget.account.TitleLayout;

@SuppressWarnings("unchecked")
public class ModifyProfileActivity$$ViewBinder<T extends ModifyProfileActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ModifyProfileActivity> implements Unbinder {
    /**
     * A non-null target means the bindings are live; unbind sets it to null to mark them cleared.
     */
    protected T target;

    /**
     * Holds the save view that got a click listener, so that unbind can detach it.
     */
    private View view2131558626;

    /**
     * Holds the clear icon that got a click listener, so that unbind can detach it.
     */
    private View view2131558655;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
      target.mLayoutTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mLayoutTitle'", TitleLayout.class);
      target.mLayoutNick = finder.findRequiredViewAsType(source, R.id.layout_nick, "field 'mLayoutNick'", LinearLayout.class);
      target.mLayoutSign = finder.findRequiredViewAsType(source, R.id.layout_sign, "field 'mLayoutSign'", LinearLayout.class);
      // A single lookup serves both the mTxtSave field and the onClick binding, so both share the
      // same view.
      view = finder.findRequiredView(source, R.id.title_right, "field 'mTxtSave' and method 'onClick'");
      target.mTxtSave = finder.castView(view, R.id.title_right, "field 'mTxtSave'");
      view2131558626 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mEditNick = finder.findRequiredViewAsType(source, R.id.edit_nick, "field 'mEditNick'", EditText.class);
      target.mEditSign = finder.findRequiredViewAsType(source, R.id.edit_sign, "field 'mEditSign'", EditText.class);
      view = finder.findRequiredView(source, R.id.imv_clear, "field 'mImvClear' and method 'onClick'");
      // castView checks that the found view fits the field's declared ImageView type.
      target.mImvClear = finder.castView(view, R.id.imv_clear, "field 'mImvClear'");
      view2131558655 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mTxtChars = finder.findRequiredViewAsType(source, R.id.txt_chars, "field 'mTxtChars'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // The guard turns a repeated unbind into a clear exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mLayoutTitle = null;
      target.mLayoutNick = null;
      target.mLayoutSign = null;
      target.mTxtSave = null;
      target.mEditNick = null;
      target.mEditSign = null;
      target.mImvClear = null;
      target.mTxtChars = null;

      // The listeners are detached after the fields are cleared, using the views that this binder
      // kept for itself.
      view2131558626.setOnClickListener(null);
      view2131558626 = null;
      view2131558655.setOnClickListener(null);
      view2131558655 = null;

      this.target = null;
    }
  }
}
