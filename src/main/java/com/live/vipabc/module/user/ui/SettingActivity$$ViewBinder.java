/*
 * Binds SettingActivity's rows to its fields and sends clicks on four views to its onclick method,
 * then undoes both on unbind. The phone, warn, invite and talk rows are bound as fields only. The
 * black, about and exit rows are fields with listeners, and feedback gets a listener but no field.
 * The four listening views are kept in private fields so that unbind can detach them, and unbind
 * throws if called twice.
 */
package com.live.vipabc.module.user.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;
import com.live.vipabc.widget.account.UserItem;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SettingActivity> implements Unbinder {
    protected T target;

    /**
     * These four fields exist only so that unbind can remove the listeners; each holds one of the
     * black, about, exit and feedback views.
     */
    private View view2131558681;

    private View view2131558686;

    private View view2131558687;

    private View view2131558685;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mItemPhone = finder.findRequiredViewAsType(source, R.id.set_phone, "field 'mItemPhone'", UserItem.class);
      view = finder.findRequiredView(source, R.id.set_black, "field 'mItemBlack' and method 'onclick'");
      target.mItemBlack = finder.castView(view, R.id.set_black, "field 'mItemBlack'");
      view2131558681 = view;
      // Every listener calls the same onclick, which tells the rows apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onclick(p0);
        }
      });
      target.mItemWarn = finder.findRequiredViewAsType(source, R.id.set_warn, "field 'mItemWarn'", UserItem.class);
      target.mItemInvite = finder.findRequiredViewAsType(source, R.id.set_invite, "field 'mItemInvite'", UserItem.class);
      target.mItemTalk = finder.findRequiredViewAsType(source, R.id.set_talk, "field 'mItemTalk'", UserItem.class);
      view = finder.findRequiredView(source, R.id.set_about, "field 'mItemAbout' and method 'onclick'");
      target.mItemAbout = finder.castView(view, R.id.set_about, "field 'mItemAbout'");
      view2131558686 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onclick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.set_exit, "field 'mItemExit' and method 'onclick'");
      target.mItemExit = finder.castView(view, R.id.set_exit, "field 'mItemExit'");
      view2131558687 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onclick(p0);
        }
      });
      // The feedback view is looked up only to attach a listener. The activity keeps no field for
      // it, so unbind clears nothing on the target for this view.
      view = finder.findRequiredView(source, R.id.set_feedback, "method 'onclick'");
      view2131558685 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onclick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");


      target.mItemPhone = null;
      target.mItemBlack = null;
      target.mItemWarn = null;
      target.mItemInvite = null;
      target.mItemTalk = null;
      target.mItemAbout = null;
      target.mItemExit = null;

      // Listeners are detached after the target's fields are nulled. These view fields are
      // dereferenced without checks, so they must have been set by a completed constructor.
      view2131558681.setOnClickListener(null);
      view2131558681 = null;
      view2131558686.setOnClickListener(null);
      view2131558686 = null;
      view2131558687.setOnClickListener(null);
      view2131558687 = null;
      view2131558685.setOnClickListener(null);
      view2131558685 = null;

      this.target = null;
    }
  }
}
