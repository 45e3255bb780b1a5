/*
 * Keeps one shared dialog that holds a ViewPager of message pages. show() builds the dialog on
 * first use, or else returns it to page 0 and shows it again. destory() dismisses and releases it,
 * and onChangescreen rebuilds it for the new orientation, showing it again only if it was visible.
 * The constructor sizes the window, puts the MsgWrapView root on page 0, and shows it. addView
 * appends or replaces a page, and the adapter uses curUpdatePager with each view's position tag to
 * tell the pager which page to rebuild.
 */
package com.live.vipabc.module.message.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.live.vipabc.R;
import com.live.vipabc.module.common.VLiveDialog;
import com.live.vipabc.utils.DeviceUtils;

import java.util.ArrayList;

public class MsgDialog {

    /**
     * Null until the first show() call and again after destory(), so getInstance() can return
     * null.
     */
    private static MsgDialog instance;
    ArrayList<View> views = new ArrayList<>();
    int lastOrientation = -1;
    /**
     * Index of the page being replaced, or -1 when none is; read by getItemPosition.
     */
    int curUpdatePager = -1;
    Dialog dialog;
    ViewPager pager;

    MsgWrapView wrapView;
    DialogPagerAdapter pagerAdapter;

    public static MsgDialog getInstance() {
        return instance;
    }

    public static void show(Activity activity) {
        // The constructor shows the dialog itself, so this branch needs no separate show call.
        if (instance == null)
            instance = new MsgDialog(activity);
        else {
            instance.pager.setCurrentItem(0);
            VLiveDialog.show(instance.dialog);
        }
    }

    public static void destory() {
        if (instance != null) {
            if (instance.dialog.isShowing())
                instance.dialog.dismiss();
            // The dialog and pager fields are cleared before the static reference is dropped.
            instance.wrapView.destroy();
            instance.dialog = null;
            instance.pager = null;

        }
        instance = null;
    }

    public static void onChangescreen(Activity activity) {
        if (instance != null && instance.dialog != null) {
            boolean isShow = instance.dialog.isShowing();
            // Window sizing is chosen only in the constructor, so a rotation needs a full rebuild
            // to pick up the new orientation.
            destory();
            if (isShow)
                show(activity);
        }
    }


    private MsgDialog(Activity activity) {

        dialog = new Dialog(activity, R.style.msg_dialog);
        pager = (ViewPager) View.inflate(activity, R.layout.dialog_viewpager, null);
        dialog.setContentView(pager);
        //设置点击外部可消失
        dialog.setCanceledOnTouchOutside(true);//设置点击Dialog外部任意区域关闭Dialog
        // The orientation at construction time picks the window layout and is also passed to
        // MsgWrapView.
        lastOrientation = activity.getResources().getConfiguration().orientation;

        initScreen(lastOrientation == Configuration.ORIENTATION_PORTRAIT);
        View rootView = View.inflate(activity, R.layout.fragment_msg_warp_2, null);
        rootView.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        wrapView = new MsgWrapView(activity, rootView, true, lastOrientation == Configuration.ORIENTATION_PORTRAIT);
        wrapView.clickByNotify();
        views.add(rootView);


        pagerAdapter = new DialogPagerAdapter();
        pager.setAdapter(pagerAdapter);
        VLiveDialog.show(dialog);

    }

    public void close() {
        dialog.dismiss();
    }


    private void initScreen(boolean isPortrait) {
        // Portrait gives a full-width sheet 262dp high at the bottom. Landscape gives a
        // full-height panel 280dp wide on the right, with a right-to-left window animation.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        if (isPortrait) {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = DeviceUtils.dip2px(null, 262f);
            lp.gravity = Gravity.BOTTOM;
        } else {
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.width = DeviceUtils.dip2px(null, 280f);
            lp.gravity = Gravity.RIGHT;
            dialog.getWindow().setWindowAnimations(R.style.anim_right2left);
        }
        lp.alpha = 1f;
    }


    /**
     * For an index at or past the end, v is appended. For an earlier index, the old view is
     * removed and v is appended. With pages [root, a], addView(b, 1) removes a, appends b at index
     * 1 and sets curUpdatePager to 1. With pages [root] only, addView(b, 1) simply appends b and
     * resets curUpdatePager to -1.
     */
    public void addView(View v, int index) {
        if (index >= views.size()) {
            views.add(v);
            curUpdatePager = -1;
        } else {
            curUpdatePager = index;
            pager.removeView(views.remove(index));
            views.add(v);
        }
        pagerAdapter.notifyDataSetChanged();
        pager.setCurrentItem(index);
    }

    class DialogPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return object == view;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = views.get(position);
            // The tag records the page index so getItemPosition can match it against
            // curUpdatePager.
            v.setTag(position);
            container.addView(v, 0);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            View v = (View) object;
            // Returning POSITION_NONE makes the ViewPager destroy and re-instantiate that page.
            // Every other page reports POSITION_UNCHANGED and is kept.
            return (curUpdatePager == (int) v.getTag()) ? POSITION_NONE : POSITION_UNCHANGED;
        }
    }
}
