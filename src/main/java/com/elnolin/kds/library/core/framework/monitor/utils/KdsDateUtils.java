/*
 * Formats timestamps with two shared static SimpleDateFormat instances; each format call locks its
 * formatter, because SimpleDateFormat is not thread-safe.
 */
package com.elnolin.kds.library.core.framework.monitor.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class KdsDateUtils {

    /**
     * Serves curTime and time, and TrackRecord uses time for its entry stamps; dateformatPr serves
     * curTimePrint.
     */
    public static SimpleDateFormat dateformat1 = new SimpleDateFormat("MM-dd HH:mm:ss.sss");
    public static SimpleDateFormat dateformatPr = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");

    public static String curTime() {
        Date curDate = new Date(System.currentTimeMillis());
        synchronized (dateformat1) {
            return dateformat1.format(curDate);
        }
    }

    public static String time(long time) {
        synchronized (dateformat1) {
            return dateformat1.format(new Date(time));
        }
    }

    public static String curTimePrint() {
        Date curDate = new Date(System.currentTimeMillis());
        synchronized (dateformatPr) {
            return dateformatPr.format(curDate);
        }
    }
}
