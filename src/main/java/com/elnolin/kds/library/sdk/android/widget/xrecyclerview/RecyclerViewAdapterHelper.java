/*
 * Single-method contract that lets an adapter report whether its data source holds nothing.
 */
package com.elnolin.kds.library.sdk.android.widget.xrecyclerview;

public interface RecyclerViewAdapterHelper {

    boolean isDataSourceEmpty();

}
