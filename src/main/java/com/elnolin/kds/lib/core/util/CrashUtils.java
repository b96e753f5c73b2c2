/*
 * Installs, at most once, a default handler that writes each uncaught exception to a file. It then
 * passes the same thread and throwable to the handler that was the default before.
 */
package com.elnolin.kds.lib.core.util;

import com.solvavex.frame.lib.util.Utils;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps a local log of uncaught exceptions: each crash is written to files/crash/ before the
 * previous handler (the crash reporter or the system) takes over.
 */
public class CrashUtils {

    private static volatile boolean sInstalled;

    public static void init() {
        if (sInstalled) {
            return;
        }
        sInstalled = true;
        // Read before it is replaced, so the chain ends at whatever handler was the default when
        // init first ran.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                save(t, e);
                // With no earlier handler, only the log is written.
                if (previous != null) {
                    previous.uncaughtException(t, e);
                }
            }
        });
    }

    private static void save(Thread t, Throwable e) {
        try {
            File dir = new File(Utils.getContext().getFilesDir(), "crash");
            dir.mkdirs();
            // File names have one-second resolution, and FileWriter without append replaces an
            // existing file of the same name.
            String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date());
            PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".log")));
            writer.println("thread: " + t.getName());
            e.printStackTrace(writer);
            writer.close();
        } catch (Throwable ignored) {
            // the crash itself must still reach the previous handler
        }
    }
}
