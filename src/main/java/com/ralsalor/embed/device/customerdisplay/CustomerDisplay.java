/*
 * Base for customer displays; its open and close do nothing, so subclasses need no device
 * lifecycle.
 */
package com.ralsalor.embed.device.customerdisplay;

import com.ralsalor.embed.device.Device;

/**
 * The customer-facing display of a terminal.
 */
public abstract class CustomerDisplay extends Device {

    @Override
    protected void open() {
    }

    @Override
    protected void close() {
    }
}
