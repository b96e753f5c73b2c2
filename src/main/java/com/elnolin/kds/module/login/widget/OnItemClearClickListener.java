/*
 * Receives the position and number of a history row whose clear control was tapped.
 */
package com.elnolin.kds.module.login.widget;

public interface OnItemClearClickListener {
    void OnItemClearClickListener(int position, String mobile);

}
