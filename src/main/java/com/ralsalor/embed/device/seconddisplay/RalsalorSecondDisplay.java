/*
 * The context argument goes unused, and the inherited open and close do nothing.
 */
package com.ralsalor.embed.device.seconddisplay;

import android.content.Context;

/**
 * Stand-in for the Ralsalor second display: it shows nothing.
 */
public class RalsalorSecondDisplay extends SecondDisplay {

    public RalsalorSecondDisplay(Context context) {
    }
}
