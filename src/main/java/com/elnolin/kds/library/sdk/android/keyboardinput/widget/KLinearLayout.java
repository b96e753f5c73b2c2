/*
 * Linear layout with the same relay as the frame variant. Its direct children that accept key
 * input are cached when first needed, and each gets the code in turn until one returns true.
 */
package com.elnolin.kds.library.sdk.android.keyboardinput.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.elnolin.kds.library.sdk.android.keyboardinput.KeyBoardInputEnableView;
import com.elnolin.kds.library.sdk.android.keyboardinput.KeyboardInputUtils;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class KLinearLayout extends LinearLayout implements KeyBoardInputEnableView {
    private final Set<KeyBoardInputEnableView> views = new CopyOnWriteArraySet<>();

    public KLinearLayout(Context context, @Nullable AttributeSet attrs) {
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
        // The scan runs again only while the set is empty, so children added after the first
        // successful scan are missed.
        if (views.size() == 0) {
            KeyboardInputUtils.filterKeyBoardInputEnableViews(this, views);
        }
        if (!isInterrupt(code)) {
            for (KeyBoardInputEnableView keyBoardInputEnableView : views) {
                if (keyBoardInputEnableView.dispatchKeyDownInput(code)) {
                    return true;
                }
            }
            return false;

        }
        // onKeyDown's result is ignored here; interception alone marks the code as handled.
        onKeyDown(code);
        return true;
    }

}
