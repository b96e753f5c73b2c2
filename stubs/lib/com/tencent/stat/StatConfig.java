// Stand-in for Tencent MTA's StatConfig: analytics are not sent; the debug switch is only kept.
package com.tencent.stat;

public class StatConfig {

    private static boolean sDebugEnable;

    public static void setDebugEnable(boolean enable) {
        sDebugEnable = enable;
    }
}
