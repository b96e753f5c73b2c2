/*
 * Customer display whose constructor ignores the context and keeps no state; open and close are
 * the inherited no-ops.
 */
package com.ralsalor.embed.device.customerdisplay;

import android.content.Context;

/**
 * Stand-in for the Ralsalor customer display hardware: it shows nothing.
 */
public class RalsalorCustomerDisplay extends CustomerDisplay {

    public RalsalorCustomerDisplay(Context context) {
    }
}
