/*
 * Adds nothing to XRecyclerView beyond a constructor taking a context and layout attributes.
 */
package com.elnolin.kds.library.sdk.android.keyboardinput.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.elnolin.kds.library.sdk.android.widget.xrecyclerview.XRecyclerView;

public  class KXRecyclerView extends XRecyclerView {
    public KXRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
