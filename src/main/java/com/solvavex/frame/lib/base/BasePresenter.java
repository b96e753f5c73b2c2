/*
 * Marker type for presenters; it declares no methods.
 */
package com.solvavex.frame.lib.base;

public interface BasePresenter {
}
