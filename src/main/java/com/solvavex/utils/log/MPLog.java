/*
 * Error logger. init fixes the target as mplog/error.log under the app's files directory. e writes
 * to logcat while the console switch is on, then appends a timestamped line and any stack trace to
 * that file. Before init, e reaches only logcat. Appends are serialised on the class lock, so
 * entries from several threads do not interleave.
 */
package com.solvavex.utils.log;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Error log: after init, each error is appended with its stack trace to mplog/error.log in the
 * app's files directory, and also written to logcat while the console switch is on.
 */
public final class MPLog {

    private static final Config CONFIG = new Config();
    private static File sLogFile;

    private MPLog() {
    }

    public static void init(Context context) {
        File dir = new File(context.getApplicationContext().getFilesDir(), "mplog");
        dir.mkdirs();
        sLogFile = new File(dir, "error.log");
    }

    public static Config getConfig() {
        return CONFIG;
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (CONFIG.consoleSwitch) {
            Log.e(tag, msg, tr);
        }
        // The field is read once into a local. It is null until init has run, and in that case the
        // file write is skipped.
        File file = sLogFile;
        if (file == null) {
            return;
        }
        synchronized (MPLog.class) {
            // FileWriter with append set to true keeps earlier entries. try-with-resources closes,
            // and so flushes, the writer after every message.
            try (PrintWriter out = new PrintWriter(new FileWriter(file, true))) {
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date());
                out.println(time + " E/" + tag + ": " + msg);
                if (tr != null) {
                    tr.printStackTrace(out);
                }
            } catch (IOException e) {
                // A failed write is reported to logcat only; the caller never sees the exception.
                Log.e("MPLog", "write failed", e);
            }
        }
    }

    public static class Config {
        /**
         * volatile so a switch set on one thread is seen when logging on others; it is on by
         * default.
         */
        private volatile boolean consoleSwitch = true;

        public Config setConsoleSwitch(boolean consoleSwitch) {
            this.consoleSwitch = consoleSwitch;
            return this;
        }
    }
}
