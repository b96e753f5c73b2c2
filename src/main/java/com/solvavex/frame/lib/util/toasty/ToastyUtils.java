/*
 * Static helpers for toast styling: a tinted frame drawable, plus background and drawable calls
 * that switch on the SDK level between the newer API and its deprecated predecessor.
 */
package com.solvavex.frame.lib.util.toasty;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.view.View;

import com.solvavex.frame.lib.util.R;

final class ToastyUtils {

    private ToastyUtils() {
    }

    static Drawable tint9PatchDrawableFrame(Context context, int color) {
        // The cast throws ClassCastException if toast_frame is not a nine-patch.
        NinePatchDrawable toastDrawable = (NinePatchDrawable) getDrawable(context, R.drawable.toast_frame);
        // SRC_IN keeps the frame's alpha and replaces its colour. With 0xFFFF0000, every opaque
        // pixel turns red and transparent ones stay transparent.
        toastDrawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        return toastDrawable;
    }

    @SuppressWarnings("deprecation")
    static void setBackground(View view, Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    @SuppressWarnings("deprecation")
    static Drawable getDrawable(Context context, int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return context.getDrawable(id);
        } else {
            return context.getResources().getDrawable(id);
        }
    }
}
