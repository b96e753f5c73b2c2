/*
 * Keeps D-pad focus inside the list: on a key-down for any of the four arrow keys it asks
 * FocusFinder for the next focusable view inside this RecyclerView in that direction. When none is
 * found, it puts focus back on the focused child and consumes the key, so focus does not leave the
 * list.
 */
package com.elnolin.kds.lib.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FocusRecyclerView extends RecyclerView {

    public FocusRecyclerView(Context context) {
        super(context);
    }

    public FocusRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 按下键位，上下左右会有滑动事件的发生,分发给recyclerview，只要当前层级的下一个focus不能滑动，还未被消耗掉
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            if (KeyEvent.KEYCODE_DPAD_LEFT == keyCode || KeyEvent.KEYCODE_DPAD_RIGHT == keyCode
                    || KeyEvent.KEYCODE_DPAD_UP == keyCode || KeyEvent.KEYCODE_DPAD_DOWN == keyCode) {
                // 获取当前焦点view
                View currFocused = getFocusedChild();
                // Stays null if FocusFinder throws, which is then treated the same as finding no
                // target.
                View nextFocused = null;
                try {
                    if (KeyEvent.KEYCODE_DPAD_LEFT == keyCode) {
                        nextFocused = FocusFinder.getInstance().findNextFocus(this, currFocused, FOCUS_LEFT);
                    } else if (KeyEvent.KEYCODE_DPAD_RIGHT == keyCode) {
                        nextFocused = FocusFinder.getInstance().findNextFocus(this, currFocused, FOCUS_RIGHT);
                    } else if (KeyEvent.KEYCODE_DPAD_UP == keyCode) {
                        nextFocused = FocusFinder.getInstance().findNextFocus(this, currFocused, FOCUS_UP);
                    } else {
                        nextFocused = FocusFinder.getInstance().findNextFocus(this, currFocused, FOCUS_DOWN);
                    }
                } catch (Exception ex) {
                }
                // nextFocused成功滑动或者被外部consume,本层不处理
                if (nextFocused == null) {
                    // 未被成功消耗，自己主动获取焦点,表示已被consume
                    if (currFocused != null) {
                        // The child that already holds focus asks for it again, so the highlight
                        // stays put. With no focused child, nothing is requested but the key is
                        // still swallowed.
                        currFocused.requestFocus();
                    }
                    // Returning true consumes the key, so neither the list's own handling nor any
                    // parent sees it.
                    return true;
                }
            }
        }
        // Reached for key-up events, non-arrow keys and arrows that have a target, so RecyclerView
        // moves focus and scrolls as usual.
        return super.dispatchKeyEvent(event);
    }
}
