/*
 * Loading indicator that draws a 120-degree open arc across its bounds and spins the target view
 * endlessly with a rotation animator.
 */
package com.elnolin.kds.library.sdk.android.widget.xrecyclerview.progressindicator.indicator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class SemiCircleSpinIndicator extends BaseIndicatorController {

    @Override
    public void draw(Canvas canvas, Paint paint) {

        RectF arcRect = new RectF(0, 0, getWidth(), getHeight());
        // Android measures angles clockwise from three o'clock, so starting at -60 and sweeping
        // 120 places the arc on the right side, from -60 to +60; useCenter false keeps it an open
        // arc rather than a wedge.
        canvas.drawArc(arcRect, -60, 120, false, paint);
    }

    @Override
    public List<Animator> createAnimation() {
        List<Animator> animators = new ArrayList<Animator>();
        // Turns through 0, 180 and 360 degrees every 600 ms and repeats forever; it is started
        // here, before it is returned in the list.
        ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(getTarget(), "rotation", 0F, 180F, 360F);
        rotateAnim.setDuration(600);
        rotateAnim.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnim.start();
        animators.add(rotateAnim);
        return animators;
    }
}
