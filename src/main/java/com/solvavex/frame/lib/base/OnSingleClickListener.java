/*
 * Routes a click to onSingleClick when enough time has passed since the previous click, otherwise
 * to OnSingleFastClick.
 */
package com.solvavex.frame.lib.base;

import android.view.View;

public abstract class OnSingleClickListener implements View.OnClickListener {

    private int delaySecond = 300;
    private long preTime;

    public OnSingleClickListener() {
    }

    public OnSingleClickListener(int delaySecond) {
        this();
        this.delaySecond = delaySecond;
    }

    @Override
    public void onClick(View v) {
        if (!isDoubleClick()) {
            onSingleClick(v);
        } else {
            OnSingleFastClick(v);
        }
    }

    private boolean isDoubleClick() {
        boolean result = false;
        long currentTime = System.currentTimeMillis();
        long disTime = currentTime - preTime;
        // The gap is in milliseconds: with 300, clicks at 1000 and 1200 give 200, a fast click.
        if (disTime < delaySecond) {
            result = true;
        }
        // Updated on fast clicks too, so steady rapid tapping keeps counting as fast.
        preTime = currentTime;
        return result;
    }

    protected abstract void onSingleClick(View v);

    protected void OnSingleFastClick(View v) {
    }
}
