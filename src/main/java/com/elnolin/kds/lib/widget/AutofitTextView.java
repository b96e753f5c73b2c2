/*
 * Single-line text view that refits its text whenever the text or the view width changes. It
 * copies the view's Paint, measures the text, and lowers the size by 1 px at a time, starting from
 * the size captured at construction. It stops when the text fits the width inside the compound
 * paddings or when the 8 sp floor is reached. The captured size is the ceiling, so calling
 * setTextSize later does not raise it.
 */
package com.elnolin.kds.lib.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Single-line text view that shrinks its text size until the text fits its width. The size set
 * in the layout is the largest size used.
 */
public class AutofitTextView extends AppCompatTextView {

    /**
     * In sp, so the floor is converted to px with the display metrics on each refit.
     */
    private static final float MIN_TEXT_SIZE_SP = 8;

    private float mMaxTextSize;
    private final Paint mPaint = new Paint();

    public AutofitTextView(Context context) {
        this(context, null);
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutofitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Captures the size from the layout or style before any refit lowers the size actually
        // shown.
        mMaxTextSize = getTextSize();
        setSingleLine(true);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // getWidth() is 0 before the first layout, so refit returns early and onSizeChanged does
        // the fit once a width exists.
        refit(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A change in height only leaves the available width the same, so it is skipped.
        if (w != oldw) {
            refit(w);
        }
    }

    private void refit(int viewWidth) {
        // mMaxTextSize is read before the first refit, which the super constructor may trigger
        if (viewWidth <= 0 || mMaxTextSize <= 0) {
            return;
        }
        int available = viewWidth - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (available <= 0) {
            return;
        }
        String text = getText().toString();
        float minSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP,
                getResources().getDisplayMetrics());
        float size = mMaxTextSize;
        mPaint.set(getPaint());
        mPaint.setTextSize(size);
        // Example: with a 40 px ceiling and a 21 px floor, the sizes tried are 40, 39, … down to
        // 21 until the text fits. With a fractional floor such as 21.5, the loop can end at 21,
        // which is up to 1 px below it. At the floor the text may still overflow.
        while (size > minSize && mPaint.measureText(text) > available) {
            size -= 1;
            mPaint.setTextSize(size);
        }
        if (size != getTextSize()) {
            // Pixels are passed because the loop works in px; passing sp would scale the value a
            // second time.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
