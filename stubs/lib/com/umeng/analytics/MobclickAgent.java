/*
 * UMeng records each named page, but here both calls ignore the name.
 */
package com.umeng.analytics;

/**
 * Stand-in for UMeng's analytics agent (the served AAR's classes fail the JVM's bytecode check on
 * the Robolectric host). Page views are not reported anywhere.
 */
public class MobclickAgent {
    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }
}
