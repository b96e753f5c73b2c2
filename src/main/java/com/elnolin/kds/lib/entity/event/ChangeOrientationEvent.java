/*
 * Carries one orientation flag, set by the constructor and still publicly writable.
 */
package com.elnolin.kds.lib.entity.event;

public class ChangeOrientationEvent {
    public boolean isLandscape;

    public ChangeOrientationEvent(boolean isLandscape) {
        this.isLandscape = isLandscape;
    }
}
