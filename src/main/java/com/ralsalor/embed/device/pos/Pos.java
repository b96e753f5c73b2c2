/*
 * A point-of-sale device whose open and close do nothing; subclasses must report a serial number.
 */
package com.ralsalor.embed.device.pos;

import com.ralsalor.embed.device.Device;

import java.io.IOException;

public abstract class Pos extends Device {

    @Override
    protected void open() throws IOException {
    }

    @Override
    protected void close() {
    }

    public abstract String getSn();
}
