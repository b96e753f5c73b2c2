/*
 * Immutable event carrying one seat string, set in the constructor and exposed only through its
 * getter.
 */
package com.elnolin.kds.lib.entity.event;

/**
 * A seat stopped waiting: its dishes may be served.
 */
public class NoWaitSeatEvent {

    private final String seat;

    public NoWaitSeatEvent(String seat) {
        this.seat = seat;
    }

    public String getSeat() {
        return seat;
    }
}
