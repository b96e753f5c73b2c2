/*
 * Builds an ARouter postcard for the path and navigates to it, with no extras, context or result
 * callback.
 */
package com.elnolin.library.comm.utils;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens a screen by its route path.
 */
public final class RouterUtils {

    private RouterUtils() {
    }

    public static void toView(String path) {
        ARouter.getInstance().build(path).navigation();
    }
}
