/*
 * Lays children out in a row: the first child soaks up leftover width by weight, and the last
 * child's explicit width sets the split. A touch-down near the last child's left edge is claimed
 * in onInterceptTouchEvent, and mDragging carries that decision into onTouchEvent, which resizes
 * the last child on every move. On up or cancel the width is set once more, the flag is cleared
 * and the width goes to the listener.
 */
package com.elnolin.kds.module.takegoods.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Horizontal split of two panes: the first child is the secondary pane and takes the room left,
 * the last child is the primary pane with its own width. Dragging the border between them sets
 * the primary width; the listener gets it when the finger lifts.
 */
public class SplitView extends LinearLayout {

    /**
     * Half width of the touch band around the border, in dp.
     */
    private static final int HANDLE_DP = 16;
    /**
     * Smallest width of either pane while dragging, in dp.
     */
    private static final int MIN_PANE_DP = 120;

    /**
     * Null until set; a drag still resizes without a listener, but nobody hears the final width.
     */
    private OnDragFinishedListener mListener;
    /**
     * Set by a touch-down inside the handle band and cleared when the gesture ends; while true,
     * this view takes the events instead of its children.
     */
    private boolean mDragging;

    public SplitView(Context context) {
        this(context, null);
    }

    public SplitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // With one child, the first and last child are the same view, so its layout params stay as
        // inflated.
        if (getChildCount() > 1) {
            LayoutParams lp = (LayoutParams) secondary().getLayoutParams();
            lp.width = 0;
            lp.weight = 1;
            secondary().setLayoutParams(lp);
        }
    }

    /**
     * Both pane getters return null when there are no children, so the pane methods need at least
     * one child.
     */
    private View primary() {
        return getChildAt(getChildCount() - 1);
    }

    private View secondary() {
        return getChildAt(0);
    }

    public void setOnDragFinishedListener(OnDragFinishedListener listener) {
        mListener = listener;
    }

    public void setSecondaryVisibility(int visibility) {
        secondary().setVisibility(visibility);
    }

    /**
     * @param size primary pane width in px
     */
    public void setPrimaryContentSize(int size) {
        // Weight 0 makes this width exact; the first child, with weight 1, gets whatever is left.
        LayoutParams lp = (LayoutParams) primary().getLayoutParams();
        lp.width = size;
        lp.weight = 0;
        primary().setLayoutParams(lp);
    }

    /**
     * The primary pane fills the view (used with the secondary pane hidden).
     */
    public void maximizePrimaryContent() {
        // If the first child is still visible, it too has width 0 and weight 1, so the two panes
        // then share the width equally.
        LayoutParams lp = (LayoutParams) primary().getLayoutParams();
        lp.width = 0;
        lp.weight = 1;
        primary().setLayoutParams(lp);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The band is centred on the last child's current left edge. At density 2 it is 32 px, so
        // a down from 32 px left to 32 px right of the border starts a drag. With the first pane
        // hidden, no drag can start.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && secondary().getVisibility() == VISIBLE) {
            float handle = HANDLE_DP * getResources().getDisplayMetrics().density;
            mDragging = Math.abs(ev.getX() - primary().getLeft()) <= handle;
        }
        // After the down, the earlier decision is returned, so once a drag starts every later
        // event of the gesture comes to onTouchEvent.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setPrimaryContentSize(clampedWidth(ev.getX()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cleared before the listener runs, so the next down is judged afresh.
                mDragging = false;
                int width = clampedWidth(ev.getX());
                setPrimaryContentSize(width);
                if (mListener != null) {
                    mListener.onDragFinished(width);
                }
                return true;
            default:
                // Returning true for the down and other actions keeps the rest of the gesture
                // coming here.
                return true;
        }
    }

    /**
     * Touch x is relative to this view, so the width is the distance from the finger to the right
     * edge, clamped to [min, view width − min]. At density 2, min is 240 px; in a 1000 px view,
     * x=300 gives 700, x=100 gives 900 capped to 760, and x=900 gives 100 raised to 240. A view
     * narrower than twice min always yields min.
     */
    private int clampedWidth(float x) {
        int min = (int) (MIN_PANE_DP * getResources().getDisplayMetrics().density);
        int width = getWidth() - (int) x;
        return Math.max(min, Math.min(width, getWidth() - min));
    }

    public interface OnDragFinishedListener {
        void onDragFinished(int width);
    }
}
