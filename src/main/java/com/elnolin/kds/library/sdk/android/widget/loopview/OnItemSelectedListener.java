/*
 * Callback interface that receives the index of the item chosen in a loop view.
 */
package com.elnolin.kds.library.sdk.android.widget.loopview;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
