/*
 * Draws the switch itself in onDraw, track first and then thumb, and relies on CompoundButton for
 * the checked state and tap-to-toggle. The constructor clears the background and the button
 * drawable so nothing else paints. The listener given to setOnCheckedChangeListener is also kept
 * in mListener, so setChecked(checked, false) can detach it for one state change and put it back
 * afterwards.
 */
package com.elnolin.kds.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * On/off switch drawn as a rounded track with a round thumb. A tap toggles it and fires the
 * checked-change listener; setChecked(checked, false) changes the state without firing it.
 */
public class SwitchButton extends CompoundButton {

    private static final int COLOR_ON = Color.rgb(0x4C, 0xAF, 0x50);
    private static final int COLOR_OFF = Color.rgb(0xBD, 0xBD, 0xBD);

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Copy of the listener handed to the superclass, kept because the silent setChecked has to
     * reinstall it after clearing it.
     */
    private OnCheckedChangeListener mListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setFocusable(true);
        setBackground(null);
        setButtonDrawable(null);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    /**
     * @param notify false sets the state silently (used when showing a stored value)
     */
    public void setChecked(boolean checked, boolean notify) {
        if (notify) {
            setChecked(checked);
            return;
        }
        // Only the superclass listener is removed around the change, not mListener, so the stored
        // copy survives and is restored two lines below.
        super.setOnCheckedChangeListener(null);
        setChecked(checked);
        super.setOnCheckedChangeListener(mListener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float density = getResources().getDisplayMetrics().density;
        // Asks for 52 by 30 dp, which the parent's measure spec may override through resolveSize;
        // at density 2 that is 104 by 60 px.
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float radius = h / 2;
        // A disabled switch draws a light gray track whatever its checked state.
        mPaint.setColor(isEnabled() ? (isChecked() ? COLOR_ON : COLOR_OFF) : Color.LTGRAY);
        mRect.set(left, top, left + w, top + h);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // The thumb radius is half the inner height less 10 percent of it: with h = 60, radius 30
        // and inset 6 give a thumb of radius 24, centered 30 px in from the checked or unchecked
        // end.
        float inset = h * 0.1f;
        float cx = isChecked() ? left + w - radius : left + radius;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + radius, radius - inset, mPaint);
    }
}
