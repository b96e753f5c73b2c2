package com.elnolin.kds.module.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Root layout that tells when the system soft keyboard opens or closes, seen as the window
 * (and so this layout) shrinking or growing in height with an adjustResize window.
 */
public class KeyboardListenRelativeLayout extends RelativeLayout {

    /**
     * States passed to the listener.
     */
    public static final int KEYBOARD_STATE_HIDE = 0;
    public static final int KEYBOARD_STATE_SHOW = 1;

    private IOnKeyboardStateChangedListener mListener;

    public KeyboardListenRelativeLayout(Context context) {
        super(context);
    }

    public KeyboardListenRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardListenRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnKeyboardStateChangedListener(IOnKeyboardStateChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // the first layout (oldh 0) and rotations (width change) are no keyboard change
        if (mListener == null || oldh == 0 || w != oldw || h == oldh) {
            return;
        }
        mListener.onKeyboardStateChanged(h < oldh ? KEYBOARD_STATE_SHOW : KEYBOARD_STATE_HIDE);
    }

    public interface IOnKeyboardStateChangedListener {
        void onKeyboardStateChanged(int state);
    }
}
