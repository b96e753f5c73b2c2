/*
 * Customer display whose constructor ignores the context and keeps no state; open and close are
 * the inherited no-ops.
 */
package com.ralsalor.embed.device.customerdisplay;

import android.content.Context;

/**
 * Stand-in for the Default customer display hardware: it shows nothing.
 */
public class DefaultCustomerDisplay extends CustomerDisplay {

    public DefaultCustomerDisplay(Context context) {
    }
}
