/*
 * Builds and shows the app's modal dialogs from layout resources: a photo-source picker, standard
 * title, content and two-button dialogs, one-button confirm dialogs and a three-option dialog.
 * Every builder goes through getDialog for the shared style, content view and outside-touch
 * setting. It then looks up views by id, wires click listeners, sets the window gravity and ends
 * with show. Button handlers generally dismiss the dialog before calling the caller's listener, so
 * a listener that opens another dialog or activity runs after this one is gone. The many
 * showStandDialog overloads all narrow down to the String-based one, resolving resource ids and
 * filling unused slots with null or -1.
 */
package com.live.vipabc.module.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.live.vipabc.R;
import com.live.vipabc.base.App;
import com.live.vipabc.module.apply.ui.PhotoBrigeActivity;
import com.live.vipabc.module.live.LiveRoomActivity;
import com.live.vipabc.utils.AppContextUtil;
import com.live.vipabc.utils.DeviceUtils;

public class VLiveDialog {


    public VLiveDialog() {
        Hack.class.getName();
    }

    public static Dialog getDialog(Activity activity, int layout) {
        return getDialog(activity, layout, true);
    }

    /**
     * Each call creates a new Dialog with the stand_dialog style, and nothing is cached. The width
     * is written as 360 dp converted to pixels onto the attribute object returned by
     * getAttributes.
     */
    public static Dialog getDialog(Activity activity, int layout, boolean canceledOnTouchOutside) {

        Dialog dialog = new Dialog(activity, R.style.stand_dialog);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = DeviceUtils.dip2px(null, 360.0F);
        return dialog;
    }

    /**
     * Shows the picker anchored at the bottom of the screen. heightWidth and padding reach
     * PhotoBrigeActivity only when isCrop is true; otherwise the two-argument naveToMe is used. A
     * title of zero or below leaves the layout's own title text.
     */
    public static void showUploadImg(final Activity activity, final boolean isCrop, final float heightWidth, final int padding, int title) {
        final Dialog dialog = getDialog(activity, R.layout.dialog_aly_img);
        if (title > 0) {
            ((TextView) dialog.findViewById(R.id.title)).setText(title);
        }
        dialog.findViewById(R.id.btn_sele_photo).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The btn_sele_photo button passes false as the second argument to naveToMe; the
                // btn_photo button below passes true.
                if (isCrop) {
                    PhotoBrigeActivity.naveToMe(activity, false, heightWidth, padding);
                } else {
                    PhotoBrigeActivity.naveToMe(activity, false);
                }
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btn_photo).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Inside LiveRoomActivity the page is not opened at once. The worker thread's
                // preview call is given a Handler, and only when that Handler receives what == 1
                // does it open the page and dismiss; any other message is ignored and the dialog
                // stays up.
                if (activity instanceof LiveRoomActivity) {
                    // Created in onClick, which runs on the main thread, so the no-argument
                    // Handler attaches to the main looper and handleMessage can touch the dialog.
                    Handler mHandler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            switch (msg.what) {
                                case 1:
                                    if (isCrop) {
                                        PhotoBrigeActivity.naveToMe(activity, true, heightWidth, padding);
                                    } else {
                                        PhotoBrigeActivity.naveToMe(activity, true);
                                    }
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    };
                    ((App) AppContextUtil.getInstance()).getWorkerThread().preview(false, null, 0, mHandler);
                } else {
                    if (isCrop) {
                        PhotoBrigeActivity.naveToMe(activity, true, heightWidth, padding);
                    } else {
                        PhotoBrigeActivity.naveToMe(activity, true);
                    }
                    dialog.dismiss();
                }

            }
        });

        dialog.getWindow().setGravity(Gravity.BOTTOM);
        show(dialog);
    }

    /**
     * Same as the five-argument form with padding 0.
     */
    public static void showUploadImg(final Activity activity, final boolean isCrop, final float heightWidth, int title) {
        showUploadImg(activity, isCrop, heightWidth, 0, title);
    }

    public static void showUploadImg(final Activity activity) {
        // Defaults are no crop, ratio 1.0 and padding 0, with title -1 so the layout title is
        // kept.
        showUploadImg(activity, false, 1.0F, -1);
    }

    public static void showStandDialog(Activity activity, int title, int rightBtn,
                                       View.OnClickListener rightListener) {
        Resources res = activity.getResources();
        // Passes no content, so only the title and the right button text change; the left button
        // keeps its layout text and has no caller listener.
        showStandDialog(activity, res.getString(title), res.getString(rightBtn), rightListener);
    }

    public static void showStandDialog(Activity activity, int title,
                                       View.OnClickListener rightListener) {
        Resources res = activity.getResources();
        // The right button text is always R.string.confirm.
        showStandDialog(activity, res.getString(title), res.getString(R.string.confirm), rightListener);
    }

    /**
     * this is stand dialog , have two buttons
     */
    public static void showStandDialog(Activity activity, int title, int content, int rightBtn,
                                       View.OnClickListener rightListener) {
        Resources res = activity.getResources();
        // The left button keeps its layout text and color and gets no caller listener, but it
        // still dismisses the dialog.
        showStandDialog(activity, res.getString(title), res.getString(content), null, -1,
                res.getString(rightBtn), -1, null, rightListener);
    }

    public static void showStandDialog(Activity activity, int title, int content, int rightBtn,
                                       View.OnClickListener leftListener, View.OnClickListener rightListener) {
        Resources res = activity.getResources();
        // Same as above, except leftListener runs after the left button dismisses the dialog.
        showStandDialog(activity, res.getString(title), res.getString(content), null, -1,
                res.getString(rightBtn), -1, leftListener, rightListener);
    }

    public static void showStandDialog(Activity activity, String title, String rightBtn,
                                       View.OnClickListener rightListener) {
        showStandDialog(activity, title, null, null, -1, rightBtn, -1, null, rightListener);
    }

    public static void showStandDialog(Activity activity, int title, int content, int leftBtn, int leftTextColor,
                                       int rightBtn, int rightTextColor, View.OnClickListener leftListener, View.OnClickListener rightListener) {
        Resources res = activity.getResources();
        // A negative id means unused: its string becomes null and its color becomes -1, the values
        // the String overload reads as keeping the layout default. Example: leftBtn = -1 and
        // leftTextColor = -1 give null text and -1 color, so the left button stays as laid out.
        showStandDialog(activity, title < 0 ? null : res.getString(title), content < 0 ? null : res.getString(content),
                leftBtn < 0 ? null : res.getString(leftBtn), leftTextColor < 0 ? -1 : (res.getColor(leftTextColor)),
                rightBtn < 0 ? null : res.getString(rightBtn), rightTextColor < 0 ? -1 : (res.getColor(rightTextColor)),
                leftListener, rightListener);
    }

    /**
     * this is stand dialog , have two buttons
     */
    public static void showStandDialog(Activity activity, String title, String content, String leftBtn, int leftTextColor,
                                       String rightBtn, int rightTextColor, View.OnClickListener leftListener, View.OnClickListener rightListener) {

        // Title and right button text are always applied. Content is shown only when non-null and
        // non-empty, otherwise dlg_content keeps its layout visibility. A null leftBtn keeps the
        // layout text, and a color of -1 keeps the layout color.
        final Dialog dialog = getDialog(activity, R.layout.dialog_standard);

        TextView dlgTitle = (TextView) dialog.findViewById(R.id.dlg_title);
        dlgTitle.setText(title);

        if (content != null && !content.equals("")) {
            TextView tvc = (TextView) dialog.findViewById(R.id.dlg_content);
            tvc.setVisibility(View.VISIBLE);
            tvc.setText(content);
        }

        TextView left = (TextView) dialog.findViewById(R.id.dlg_left);
        if (leftTextColor != -1) {
            left.setTextColor(leftTextColor);
        }
        if (leftBtn != null) {
            left.setText(leftBtn);
        }
        TextView right = (TextView) dialog.findViewById(R.id.dlg_right);
        if (rightTextColor != -1) {
            right.setTextColor(rightTextColor);
        }
        right.setText(rightBtn);

        // Both buttons dismiss first and then call their listener; a null listener just closes the
        // dialog.
        left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                if (leftListener != null) {
                    leftListener.onClick(view);
                }
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();

                if (rightListener != null) {
                    rightListener.onClick(view);
                }

            }
        });

        dialog.getWindow().setGravity(Gravity.CENTER);
        show(dialog);

    }

    /**
     * this is one button dialog.
     */
    public static void showConfirmDialog(Activity activity, String content, String btnConfirmTx,
                                         final View.OnClickListener listener) {
        // Confirm dismisses, then calls listener if it is non-null.
        final Dialog dialog = VLiveDialog.getDialog(activity, R.layout.dialog_confirm);
        TextView mTxtContent = (TextView) dialog.findViewById(R.id.txt_content);
        TextView mTxtConfirm = (TextView) dialog.findViewById(R.id.txt_confirm);
        mTxtContent.setText(content);
        mTxtConfirm.setText(btnConfirmTx);
        mTxtConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) listener.onClick(v);
            }
        });
        dialog.getWindow().setGravity(Gravity.CENTER);
        show(dialog);
    }

    /**
     * this is one button dialog.
     */
    public static void showConfirmDialog(Activity activity, String content, String btnConfirmTx) {
        // Same layout without a callback: confirm only dismisses.
        final Dialog dialog = VLiveDialog.getDialog(activity, R.layout.dialog_confirm);
        TextView mTxtContent = (TextView) dialog.findViewById(R.id.txt_content);
        TextView mTxtConfirm = (TextView) dialog.findViewById(R.id.txt_confirm);
        mTxtContent.setText(content);
        mTxtConfirm.setText(btnConfirmTx);
        mTxtConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().setGravity(Gravity.CENTER);
        show(dialog);
    }

    /**
     * this is one button dialog.
     */
    public static void showConfirmDialogWithNoCancelable(Activity activity, String content, String btnConfirmTx,
                                                         final View.OnClickListener listener) {
        // Confirm does not dismiss here, so the dialog stays up after the listener runs, and the
        // listener receives only the clicked view.
        final Dialog dialog = VLiveDialog.getDialog(activity, R.layout.dialog_confirm);
        TextView mTxtContent = (TextView) dialog.findViewById(R.id.txt_content);
        TextView mTxtConfirm = (TextView) dialog.findViewById(R.id.txt_confirm);
        mTxtContent.setText(content);
        mTxtConfirm.setText(btnConfirmTx);
        mTxtConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        // Also cancels the outside-touch setting from getDialog, since a non-cancelable dialog
        // ignores outside touches as well as the back key.
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        show(dialog);
    }

    /**
     * three button dialog.
     */
    public static void show3Dialog(Activity activity, final View.OnClickListener topListener, final View.OnClickListener middleListener, @Nullable final View.OnClickListener bottomListener) {
        // Each of the three rows dismisses and then calls its own listener, and any of the
        // listeners may be null.
        final Dialog dialog = VLiveDialog.getDialog(activity, R.layout.dialog_3);
        TextView mTop = (TextView) dialog.findViewById(R.id.tv_top);
        TextView mMiddle = (TextView) dialog.findViewById(R.id.tv_middle);
        TextView mBottom = (TextView) dialog.findViewById(R.id.tv_bottom);
        mTop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (topListener != null) topListener.onClick(v);
            }
        });
        mMiddle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (middleListener != null) middleListener.onClick(v);
            }
        });
        mBottom.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (bottomListener != null) bottomListener.onClick(v);
            }
        });
        dialog.getWindow().setGravity(Gravity.CENTER);
        show(dialog);
    }


    /**
     * Skips a dialog that is null or already showing. Any exception thrown by show() is swallowed,
     * so a failed show leaves no dialog and reports nothing.
     */
    public static void show(Dialog dialog) {
        try {
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
        }
    }

}
