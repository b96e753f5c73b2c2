/*
 * Shows short toasts with the application context by posting each one to a Handler on the main
 * looper, so any thread may call these methods. The Error, Info and Suc variants all end in the
 * same short toast. The resource-id forms resolve their string before posting. Every toast passes
 * through ToastHookUtil.hookToastHandler before it is shown.
 */
package com.solvavex.frame.lib.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.solvavex.frame.lib.util.hooktoast.ToastHookUtil;

/**
 * Short toasts on the application context, safe to call from any thread: each is shown on the
 * main thread.
 */
public final class ToastUtils {

    /**
     * Bound to the main looper when the class loads, so posted runnables always run on the main
     * thread, whichever thread posted them.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void showShortSafeError(CharSequence text) {
        showShortSafe(text);
    }

    public static void showShortSafeError(int resId) {
        // Requires Utils.init to have run, because the string lookup happens here on the caller's
        // thread.
        showShortSafe(Utils.getContext().getString(resId));
    }

    public static void showShortSafeInfo(CharSequence text) {
        showShortSafe(text);
    }

    public static void showShortSafeInfo(int resId) {
        showShortSafe(Utils.getContext().getString(resId));
    }

    public static void showShortSafeSuc(CharSequence text) {
        showShortSafe(text);
    }

    public static void showShortSafeSuc(int resId) {
        showShortSafe(Utils.getContext().getString(resId));
    }

    private static void showShortSafe(final CharSequence text) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(Utils.getContext(), text, Toast.LENGTH_SHORT);
                ToastHookUtil.hookToastHandler(toast);
                toast.show();
            }
        });
    }
}
