/*
 * Factory hook: each build call must return a View instance.
 */
package com.elnolin.kds.lib.widget.danmu.callback;

import android.view.View;

public interface ViewCreator {

    View build();

}
