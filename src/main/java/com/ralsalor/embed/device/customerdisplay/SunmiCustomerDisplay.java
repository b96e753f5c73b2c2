/*
 * Customer display whose constructor ignores the context and model and keeps no state; open and
 * close are the inherited no-ops.
 */
package com.ralsalor.embed.device.customerdisplay;

import android.content.Context;

/**
 * Stand-in for the Sunmi customer display hardware: it shows nothing.
 */
public class SunmiCustomerDisplay extends CustomerDisplay {

    public SunmiCustomerDisplay(Context context, String model) {
    }
}
