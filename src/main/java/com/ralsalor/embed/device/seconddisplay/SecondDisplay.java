/*
 * Gives every second display empty open and close hooks, so a subclass that overrides neither acts
 * as a device that does nothing.
 */
package com.ralsalor.embed.device.seconddisplay;

import com.ralsalor.embed.device.Device;

/**
 * A second screen attached to the terminal.
 */
public abstract class SecondDisplay extends Device {

    @Override
    protected void open() {
    }

    @Override
    protected void close() {
    }
}
