/*
 * Draws its single line of text itself in onDraw and moves it left one step per frame. startScroll
 * posts mTick, which lowers mOffset, wraps it back to the right edge once the text has fully left,
 * redraws and posts itself again. stopScroll and detaching remove the pending tick. setText and
 * the first layout both put the text back at the right edge.
 */
package com.elnolin.kds.module.takegoods.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One line of text that runs from right to left, over and over, while scrolling is on. Text
 * size and colour come from the usual TextView attributes.
 */
public class MarqueeView extends AppCompatTextView {

    /**
     * Speed in dp per frame.
     */
    private static final float STEP_DP = 1.5f;
    /**
     * Time between frames, in ms (about 60 frames a second).
     */
    private static final long FRAME_MS = 16;

    /**
     * The x position of the text's left edge, in pixels: it starts at the view width and falls
     * below zero as the text moves out on the left.
     */
    private float mOffset;
    private boolean mScrolling;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mScrolling) {
                return;
            }
            // The step is converted from dp to pixels: at density 2, 1.5 dp is 3 px per frame,
            // about 187 px a second at 16 ms a frame.
            mOffset -= STEP_DP * getResources().getDisplayMetrics().density;
            // The text wraps only when its right end has passed the left edge. For example, with
            // 300 px of text the offset must fall below -300 before it jumps back to the view
            // width.
            if (mOffset < -textWidth()) {
                mOffset = getWidth();
            }
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
    }

    public void setText(String text) {
        super.setText(text);
        // New text starts just off the right edge. Before the first layout the width is 0, and
        // onSizeChanged then moves the offset to the real width.
        mOffset = getWidth();
    }

    public void startScroll() {
        // Guards against a second chain of ticks, which would double the speed.
        if (mScrolling) {
            return;
        }
        mScrolling = true;
        postDelayed(mTick, FRAME_MS);
    }

    public void stopScroll() {
        mScrolling = false;
        removeCallbacks(mTick);
    }

    private float textWidth() {
        return getPaint().measureText(getText().toString());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the first size change, from width 0, moves the offset. Later resizes keep the text
        // where it is on screen.
        if (oldw == 0) {
            mOffset = w;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so TextView's own text drawing is replaced entirely by this
        // one drawText call.
        Paint paint = getPaint();
        // The paint's colour is set from the current text colour on every frame, so colour state
        // changes are drawn.
        paint.setColor(getCurrentTextColor());
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Centres the text vertically: fm.top is negative, so for a height of 40 with top -30 and
        // bottom 8 the baseline is (40 - 8 + 30) / 2 = 31.
        float baseline = (getHeight() - fm.bottom - fm.top) / 2;
        canvas.drawText(getText().toString(), mOffset, baseline, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }
}
