/*
 * Frame layout that passes key codes to its direct children that implement the key-input contract,
 * stopping at the first child that consumes the code. It never intercepts a code itself.
 */
package com.elnolin.kds.library.sdk.android.keyboardinput.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.elnolin.kds.library.sdk.android.keyboardinput.KeyBoardInputEnableView;
import com.elnolin.kds.library.sdk.android.keyboardinput.KeyboardInputUtils;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class KFrameLayout extends FrameLayout implements KeyBoardInputEnableView {
    private final Set<KeyBoardInputEnableView> views = new CopyOnWriteArraySet<>();

    public KFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isInterrupt(int code) {
        return false;
    }

    @Override
    public boolean onKeyDown(int code) {
        return false;
    }

    @Override
    public boolean dispatchKeyDownInput(int code) {
        // Children are scanned only while the cache is empty. Once any child qualifies, children
        // added later are never enlisted; if none qualify, the scan repeats on every key.
        if (views.size() == 0) {
            KeyboardInputUtils.filterKeyBoardInputEnableViews(this, views);
        }
        if(!isInterrupt(code)){
            for (KeyBoardInputEnableView keyBoardInputEnableView : views) {
                if(keyBoardInputEnableView.dispatchKeyDownInput(code)){
                    return true;
                }
            }
            return false;

        }
            // Reached only if a subclass makes isInterrupt return true. The code then counts as
            // consumed whatever onKeyDown returns.
            onKeyDown(code);
            return true;
    }
}
