/*
 * Callback receiving each reading as a Data object plus an integer type.
 */
package com.ralsalor.mobile.commscale;

/**
 * Receives the readings of a scale.
 */
public interface OnScaleMessageListener {

    void onScaleMessage(Data data, int type);
}
