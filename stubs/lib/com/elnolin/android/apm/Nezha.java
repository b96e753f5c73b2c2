package com.elnolin.android.apm;

import com.elnolin.android.apm.base.NezhaConfig;

/**
 * Stand-in for the Nezha monitoring (APM) SDK: nothing is collected or uploaded.
 */
public class Nezha {

    public static void init(NezhaConfig config) {
    }
}
