/*
 * Abstract base with no members of its own; instances come from the nested Factory.
 */
package com.ralsalor.mobile.commscale.scale;

/**
 * A scale that reports its readings to an OnScaleMessageListener.
 */
public abstract class Scale {

    /**
     * Creates (or returns) the scale of a terminal.
     */
    public interface Factory {
        Scale create();
    }
}
