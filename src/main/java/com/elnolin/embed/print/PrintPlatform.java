/*
 * Picks the runtime platform once, during class initialization, and hands it out through get().
 * The platform then supplies the BitmapConverter used for images.
 */
package com.elnolin.embed.print;

import com.elnolin.embed.print.adapter.android.AndroidPlatform;
import com.elnolin.embed.print.adapter.java.JavaPlatform;
import com.elnolin.embed.print.provider.BitmapConverter;

public abstract class PrintPlatform {
    private static final PrintPlatform PLATFORM = findPlatform();

    public static PrintPlatform get() {
        return PLATFORM;
    }

    private static PrintPlatform findPlatform() {
        PrintPlatform platform = null;
        try {
            // Only probes for the class; if it is absent, the exception is swallowed and the plain
            // Java platform is used instead.
            Class.forName("android.os.Environment");
            platform = new AndroidPlatform();
        } catch (ClassNotFoundException context) {
            // ignore
        }
        if (platform == null) {
            platform = new JavaPlatform();
        }
        return platform;
    }

    public abstract BitmapConverter getBitmapConverter();

}
