package com.elnolin.android.apm.base.track;

/**
 * Stand-in for the Nezha page tracking: pages are not tracked.
 */
public class FragmentTrack {

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }
}
