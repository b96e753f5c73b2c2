package com.elnolin.kds.library.sdk.android;

/**
 * Marker interface with no methods.
 */
public interface BasePresenter {
}
