/*
 * Paints a Snackbar's view with the app's primary colour and returns the same Snackbar, so the
 * call can wrap Snackbar.make(...) before show().
 */
package com.live.vipabc.widget.live;

import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;

import com.live.vipabc.R;

/**
 * Colours a Snackbar for warnings.
 */
public class ColoredSnackbar {

    public static Snackbar alert(Snackbar snackbar) {
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(snackbar.getView().getContext(), R.color.colorPrimary));
        return snackbar;
    }
}
