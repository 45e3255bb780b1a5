/*
 * Wires a UserInfoLayout to its child views. bind hands the work to InnerUnbinder, whose
 * constructor looks up each required view through the Finder and stores it in the matching target
 * field. Five of those views also get a click listener that forwards every tap to target.onClick.
 * The unbinder keeps its own reference to each of those five views so that unbind can detach their
 * listeners after nulling the target's fields. Binding must finish before the layout's fields or
 * onClick are used, and a given unbinder can be unbound only once.
 */
package com.live.vipabc.widget.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.live.vipabc.R;

public class UserInfoLayout$$ViewBinder<T extends UserInfoLayout> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Every call makes a new unbinder, so each binding owns its own view references and must
        // be undone separately.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the target and the five clickable views for the lifetime of one binding. The
     * constructor sets all six, and unbind clears them.
     */
    protected static class InnerUnbinder<T extends UserInfoLayout> implements Unbinder {
        protected T target;

        /**
         * These five fields keep the views that got listeners, so unbind can still reach them
         * after the target's own fields have been nulled.
         */
        private android.view.View view2131559179;
        private android.view.View view2131559181;
        private android.view.View view2131559168;
        private android.view.View view2131559171;
        private android.view.View view2131559191;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Each findRequired call fails when the id is missing from source. The AsType form
            // also fails when the view is not of the named class. A layout lacking any of these
            // ids therefore cannot be bound, and the quoted text only names the field in that
            // failure.
            target.mUserBack = finder.findRequiredViewAsType(source, R.id.user_back, "field 'mUserBack'", ImageView.class);
            // Clickable views are found untyped first, so the same instance can be cast into the
            // field and also be given a listener.
            view2131559179 = finder.findRequiredView(source, R.id.user_share, "field 'mUserShare' and method 'onClick'");
            target.mUserShare = (ImageView) finder.castView(view2131559179, R.id.user_share, "field 'mUserShare'");
            // The debouncing listener collapses rapid repeated taps into one call. The target is
            // captured through the final parameter, so taps keep reaching it until unbind removes
            // the listener.
            view2131559179.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view2131559181 = finder.findRequiredView(source, R.id.user_headicon, "field 'mHeadImg' and method 'onClick'");
            target.mHeadImg = (ImageView) finder.castView(view2131559181, R.id.user_headicon, "field 'mHeadImg'");
            view2131559181.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.mUserPlaying = finder.findRequiredViewAsType(source, R.id.user_playing, "field 'mUserPlaying'", TextView.class);
            target.mUserName = finder.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
            target.mUserLevel = finder.findRequiredViewAsType(source, R.id.user_level, "field 'mUserLevel'", LevelView.class);
            target.mUserGender = finder.findRequiredViewAsType(source, R.id.user_gender, "field 'mUserGender'", ImageView.class);
            target.mFollowNum = finder.findRequiredViewAsType(source, R.id.follows_num, "field 'mFollowNum'", TextView.class);
            view2131559168 = finder.findRequiredView(source, R.id.layout_follow, "field 'mFollowLayout' and method 'onClick'");
            target.mFollowLayout = (LinearLayout) finder.castView(view2131559168, R.id.layout_follow, "field 'mFollowLayout'");
            view2131559168.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.mFansNum = finder.findRequiredViewAsType(source, R.id.fans_num, "field 'mFansNum'", TextView.class);
            view2131559171 = finder.findRequiredView(source, R.id.layout_fans, "field 'mFansLayout' and method 'onClick'");
            target.mFansLayout = (LinearLayout) finder.castView(view2131559171, R.id.layout_fans, "field 'mFansLayout'");
            view2131559171.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.mUserIntro = finder.findRequiredViewAsType(source, R.id.user_intro, "field 'mUserIntro'", TextView.class);
            target.mUserEdit = finder.findRequiredViewAsType(source, R.id.user_edit, "field 'mUserEdit'", ImageView.class);
            target.mUserID = finder.findRequiredViewAsType(source, R.id.user_id, "field 'mUserID'", TextView.class);
            // mUserSplit is declared as a plain View, so no type check is made for it.
            target.mUserSplit = finder.findRequiredView(source, R.id.user_split, "field 'mUserSplit'");
            target.mUserCity = finder.findRequiredViewAsType(source, R.id.user_city, "field 'mUserCity'", TextView.class);
            view2131559191 = finder.findRequiredView(source, R.id.txt_vote, "field 'mTxtVote' and method 'onClick'");
            target.mTxtVote = (TextView) finder.castView(view2131559191, R.id.txt_vote, "field 'mTxtVote'");
            view2131559191.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The target is read into a local and checked first. this.target becomes null only at
            // the very end of unbind, so a second call throws here instead of touching views
            // twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mUserBack = null;
            target.mUserShare = null;
            target.mHeadImg = null;
            target.mUserPlaying = null;
            target.mUserName = null;
            target.mUserLevel = null;
            target.mUserGender = null;
            target.mFollowNum = null;
            target.mFollowLayout = null;
            target.mFansNum = null;
            target.mFansLayout = null;
            target.mUserIntro = null;
            target.mUserEdit = null;
            target.mUserID = null;
            target.mUserSplit = null;
            target.mUserCity = null;
            target.mTxtVote = null;

            // Each listener captures the target. Detaching the listeners stops taps after unbind
            // from calling onClick on a layout whose view fields are now null.
            view2131559179.setOnClickListener(null);
            view2131559179 = null;
            view2131559181.setOnClickListener(null);
            view2131559181 = null;
            view2131559168.setOnClickListener(null);
            view2131559168 = null;
            view2131559171.setOnClickListener(null);
            view2131559171 = null;
            view2131559191.setOnClickListener(null);
            view2131559191 = null;

            this.target = null;
        }
    }
}
