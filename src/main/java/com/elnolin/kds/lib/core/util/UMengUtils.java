/*
 * The method body is empty, so the application passed in is ignored.
 */
package com.elnolin.kds.lib.core.util;

import android.app.Application;

/**
 * UMeng analytics start-up. The analytics SDK is not part of this build, so nothing is reported.
 */
public class UMengUtils {

    public static void initUMeng(Application application) {
    }
}
