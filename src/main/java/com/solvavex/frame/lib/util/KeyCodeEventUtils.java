/*
 * Maps numeric-keypad key codes to the text each key types.
 */
package com.solvavex.frame.lib.util;

import android.view.KeyEvent;

public final class KeyCodeEventUtils {

    private KeyCodeEventUtils() {
    }

    /**
     * The character a numeric-keypad key types: a digit, '.', '+', '-', '*' or '/'; empty for any
     * other key.
     */
    public static String getNumPadByKeyCode(int keyCode) {
        if (keyCode >= KeyEvent.KEYCODE_NUMPAD_0 && keyCode <= KeyEvent.KEYCODE_NUMPAD_9) {
            // The codes for NUMPAD_0 to NUMPAD_9 are consecutive, so the offset from NUMPAD_0 is
            // the digit: NUMPAD_7 gives "7".
            return String.valueOf(keyCode - KeyEvent.KEYCODE_NUMPAD_0);
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_NUMPAD_DOT:
                return ".";
            case KeyEvent.KEYCODE_NUMPAD_ADD:
                return "+";
            case KeyEvent.KEYCODE_NUMPAD_SUBTRACT:
                return "-";
            case KeyEvent.KEYCODE_NUMPAD_MULTIPLY:
                return "*";
            case KeyEvent.KEYCODE_NUMPAD_DIVIDE:
                return "/";
            default:
                // This covers the main-row digit keys and NUMPAD_ENTER, which all map to an empty
                // string.
                return "";
        }
    }
}
