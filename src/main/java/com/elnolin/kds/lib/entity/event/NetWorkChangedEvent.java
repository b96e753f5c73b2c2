/*
 * Immutable event holding one flag, whether the device is now connected, which is fixed when the
 * event is built.
 */
package com.elnolin.kds.lib.entity.event;

/**
 * The device went on or off the network.
 */
public class NetWorkChangedEvent {

    private final boolean connected;

    public NetWorkChangedEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
