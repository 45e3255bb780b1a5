/*
 * Shows a modal rating dialog with a star bar, a caption per star count and a comment box. It uses
 * either a course layout or a live layout that adds a host nickname and avatar. The chosen stars
 * and text live in static fields that each show resets. The Action0 runs on OK before dismiss, so
 * it can read them through getStarNum and getContent. Only one dialog's values are held at a time.
 */
package com.live.vipabc.module.course.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.vipabc.R;
import com.live.vipabc.module.common.VLiveDialog;
import com.live.vipabc.utils.LoadImageUtil;
import com.live.vipabc.widget.CustomRatingBar;

import rx.functions.Action0;

public class EvaluateDlg {
    private static int starNum;
    private static String content;
    private static String[] sValuateNames;

    public static String getContent() {
        return content;
    }

    public static int getStarNum() {
        return starNum;
    }

    private static void show(final Context activity, String imgUrl, final Action0 call, boolean isLive, String nickName) {
        final Dialog dialog = new Dialog(activity, R.style.stand_dialog);
        // Reset so an earlier dialog's rating or text does not carry over. 1 matches the caption
        // set from sValuateNames[0].
        starNum = 1;
        content = null;
        View view = View.inflate(activity, isLive ? R.layout.dialog_evaluate_live : R.layout.dialog_evaluate, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams localLayoutParams = dialog.getWindow().getAttributes();
        localLayoutParams.gravity = Gravity.CENTER;

        // The caption array is loaded once and cached for all later dialogs.
        if (sValuateNames == null) {
            sValuateNames = activity.getResources().getStringArray(R.array.valuate_names);
        }
        final TextView textView = (TextView) view.findViewById(R.id.txt_evaluate);
        textView.setText(sValuateNames[0]);
        if (isLive){
            TextView tvNick = (TextView) view.findViewById(R.id.nickname);
            tvNick.setText(nickName);
        }

        view.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The live layout loads the image through the head loader with caching; the course layout
        // uses the placeholder loader.
        if (isLive)
            LoadImageUtil.loadHeadWithCache(activity, imgUrl, (ImageView) view.findViewById(R.id.img));
        else
            LoadImageUtil.loadImagePH(activity, imgUrl, (ImageView) view.findViewById(R.id.img));
        final CustomRatingBar cb = (CustomRatingBar) view.findViewById(R.id.rating_bar);
        cb.setOnRatingChangeListener(new CustomRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                // The rating is truncated to int and mapped to caption starNum-1, e.g. 3 stars
                // shows valuate_names[2].
                starNum = (int) ratingCount;
                int index = starNum-1;
                textView.setText(sValuateNames[index]);
            }
        });

        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs while starNum and content still hold this dialog's values.
                if (call != null) {
                    call.call();
                }
                dialog.dismiss();
            }
        });


        final EditText ed = (EditText) view.findViewById(R.id.edit);
        ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int length = getWordCount(editable.toString());
                // Over 100 units, one trailing char is removed. That edit re-invokes this watcher,
                // so trimming repeats until the count is at most 100, and content ends up as the
                // trimmed text.
                if (length > 100)
                    editable.delete(editable.toString().length() - 1, editable.toString().length());
                content = editable.toString();
            }
        });

        VLiveDialog.show(dialog);
    }

    public static void show(final Context activity, String imgUrl, final Action0 call) {
        show(activity, imgUrl, call, false, null);
    }

    public static void showLiveEvalute(final Context activity, String imgUrl, String nickName, final Action0 call) {
        show(activity, imgUrl, call, true, nickName);
    }

    /**
     * Counts chars outside \x00-\xff as two and others as one, then halves and rounds down. "ab中"
     * becomes "ab**", 4 >> 1 = 2, and "abc" gives 3 >> 1 = 1.
     */
    public static int getWordCount(String s)
    {
        int length = s.replaceAll("[^\\x00-\\xff]", "**").length();

        return length >> 1;
    }
}
