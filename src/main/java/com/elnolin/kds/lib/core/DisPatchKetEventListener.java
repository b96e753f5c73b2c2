/*
 * Contract for handing key-event dispatch to another object, which returns a boolean result.
 */
package com.elnolin.kds.lib.core;

import android.view.KeyEvent;

/**
 * 转移keyEventDispatch事件
 */
public interface DisPatchKetEventListener {
    boolean dispatchKeyEvent(KeyEvent event);
}
