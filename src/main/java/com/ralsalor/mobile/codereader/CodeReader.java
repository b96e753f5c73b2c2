/*
 * Reassembles the keystrokes of a keyboard-emulating reader into whole codes. The activity feeds
 * each key event to dispatchKeyEvent, which appends printable key-downs to a shared buffer. An
 * Enter key-down hands the buffer to the listener and clears it. A gap longer than
 * MAX_KEY_INTERVAL between accepted key-downs discards a partial buffer, so stray manual keys
 * don't prefix the next scan.
 */
package com.ralsalor.mobile.codereader;

import android.app.Activity;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * Collects the key events of a reader that types like a keyboard (barcode scanner, card reader)
 * into a code, and hands the code to the listener when Enter ends it.
 */
public class CodeReader {

    private static final String TAG = "CodeReader";
    /** Keys further apart than this start a new code (a reader types much faster). */
    private static final long MAX_KEY_INTERVAL = 1000;

    private final Activity activity;
    private final OnKeyCodeReadListener listener;
    /**
     * Characters of the code being typed; cleared on Enter and after a pause.
     */
    private final StringBuilder code = new StringBuilder();
    private boolean skipEditText;
    private boolean debugMode;
    /**
     * Event time of the last accepted key-down; it starts at 0, so the first key normally begins a
     * fresh buffer.
     */
    private long lastKeyTime;

    public CodeReader(Activity activity, OnKeyCodeReadListener listener) {
        this(activity, true, listener);
    }

    /**
     * @param skipEditText true: keys typed while an EditText has focus are left to it
     */
    public CodeReader(Activity activity, boolean skipEditText, OnKeyCodeReadListener listener) {
        this.activity = activity;
        this.skipEditText = skipEditText;
        this.listener = listener;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void skipEditText(boolean skip) {
        this.skipEditText = skip;
    }

    /**
     * @return true when the event was taken as part of a code
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (skipEditText && activity != null && activity.getCurrentFocus() instanceof EditText) {
            return false;
        }
        int keyCode = event.getKeyCode();
        boolean enter = keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER;
        int unicode = event.getUnicodeChar();
        // Keys that give no character and are not Enter, such as Shift, are left to the activity.
        if (!enter && unicode == 0) {
            return false;
        }
        // Key-ups of accepted keys are consumed so they don't reach views, but only key-downs are
        // counted, so each character is appended once.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }
        if (debugMode) {
            Log.d(TAG, "key " + keyCode + " char " + unicode);
        }
        long now = event.getEventTime();
        // Example: a stray key at 0 ms and a scan starting at 5000 ms give a gap over 1000, so the
        // stray character is dropped before the scan's first character goes in.
        if (now - lastKeyTime > MAX_KEY_INTERVAL) {
            code.setLength(0);
        }
        lastKeyTime = now;
        if (enter) {
            // Enter with nothing buffered is not a scan; returning false lets it act as a normal
            // Enter.
            if (code.length() == 0) {
                return false;
            }
            String read = code.toString();
            code.setLength(0);
            if (listener != null) {
                // The success flag is always true here, and the device id is passed as the type.
                listener.onKeyCodeRead(read, event.getDeviceId(), true);
            }
        } else {
            code.append((char) unicode);
        }
        return true;
    }
}
