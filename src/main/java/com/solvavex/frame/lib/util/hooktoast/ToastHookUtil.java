/*
 * Uses reflection to reach a Toast's private mTN object and replace one of its fields with a
 * wrapper that logs RuntimeExceptions. Below API 25 the wrapped field is the mShow Runnable, and
 * from API 25 on it is the mHandler Handler. Any failure is logged with the SDK level and reported
 * as a false return.
 */
package com.solvavex.frame.lib.util.hooktoast;

import android.os.Build;
import android.os.Handler;
import android.widget.Toast;

import com.solvavex.frame.lib.util.LogUtils;

import java.lang.reflect.Field;

public class ToastHookUtil {
    public static boolean hookToastHandler(Toast toast) {
        // The SDK level picks which TN field is wrapped: API 24 wraps mShow, while API 25 wraps
        // mHandler.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {//25 表示 7.1
            try {
                Field fTN = Toast.class.getDeclaredField("mTN");
                fTN.setAccessible(true);
                //mTN
                Object mTN = fTN.get(toast);
                //mTN 类的 mShow 字段
                Field tnHandler = mTN.getClass().getDeclaredField("mShow");
                tnHandler.setAccessible(true);
                //设置字段
                tnHandler.set(mTN, new DFTNRunnableProxy((Runnable) tnHandler.get(mTN)));
            } catch (Exception e) {
                LogUtils.INSTANCE.e("ToastHookUtil", "hookToast fail " + Build.VERSION.SDK_INT, e);
                return false;
            }
        } else {
            try {
                Field fTN = Toast.class.getDeclaredField("mTN");
                //设置为可访问
                fTN.setAccessible(true);
                Object mTN = fTN.get(toast);
                //mTN 类的 mHandler 字段
                Field tnHandler = mTN.getClass().getDeclaredField("mHandler");
                tnHandler.setAccessible(true);
                //设置字段
                tnHandler.set(mTN, new DFHandlerProxy((Handler) tnHandler.get(mTN)));
            } catch (Exception e) {
                LogUtils.INSTANCE.e("ToastHookUtil", "hookToast fail " + Build.VERSION.SDK_INT, e);
                return false;
            }
        }
        return true;
    }
}
