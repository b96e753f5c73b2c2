/*
 * Immutable event carrying the seat string given at construction, read back only through its
 * getter.
 */
package com.elnolin.kds.lib.entity.event;

/**
 * A seat hurried its dishes.
 */
public class HurryInstanceSeatEvent {

    private final String seat;

    public HurryInstanceSeatEvent(String seat) {
        this.seat = seat;
    }

    public String getSeat() {
        return seat;
    }
}
