/*
 * The context is neither stored nor passed on, and open and close stay the empty ones from
 * SecondDisplay.
 */
package com.ralsalor.embed.device.seconddisplay;

import android.content.Context;

/**
 * Stand-in for the Default second display: it shows nothing.
 */
public class DefaultSecondDisplay extends SecondDisplay {

    public DefaultSecondDisplay(Context context) {
    }
}
