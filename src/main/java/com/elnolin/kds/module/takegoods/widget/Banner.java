/*
 * Image carousel drawn in a single full-size ImageView with centre crop. setImages replaces the
 * list and shows the first entry, loaded with Glide. startAutoPlay posts mNext, which advances the
 * index with wrap-around, shows the image and posts itself again after INTERVAL_MS. stopAutoPlay
 * and detaching from the window remove the pending post. mIndex, mImages and mPlaying are shared
 * between these methods and the posted runnable.
 */
package com.elnolin.kds.module.takegoods.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture carousel of the publicity panel: shows the images (URLs or file paths) one after the
 * other, each for INTERVAL_MS while auto play runs.
 */
public class Banner extends FrameLayout {

    /**
     * 15 seconds per image.
     */
    private static final long INTERVAL_MS = 15 * 1000;

    private final ImageView mImageView;
    private final List<String> mImages = new ArrayList<>();
    private int mIndex;
    private boolean mPlaying;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            // The runnable stops rescheduling itself as soon as play is off or there are no
            // images.
            if (!mPlaying || mImages.isEmpty()) {
                return;
            }
            // Wraps around: with 3 images, index 2 goes to 0.
            mIndex = (mIndex + 1) % mImages.size();
            show();
            postDelayed(this, INTERVAL_MS);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Replaces the images and shows the first one.
     */
    public void setImages(List<String> images) {
        // The list is copied into mImages, so later changes to the caller's list do not affect the
        // carousel; null counts as an empty list.
        mImages.clear();
        if (images != null) {
            mImages.addAll(images);
        }
        // The index is reset so that it never points past the end of a shorter new list. Setting
        // images does not restart the timer, so the next switch still comes when the pending post
        // runs.
        mIndex = 0;
        show();
    }

    public void startAutoPlay() {
        // Removing any pending post first keeps repeated calls from running two switching chains
        // at once.
        removeCallbacks(mNext);
        mPlaying = true;
        // The first image stays for a full interval before the first switch.
        postDelayed(mNext, INTERVAL_MS);
    }

    public void stopAutoPlay() {
        mPlaying = false;
        removeCallbacks(mNext);
    }

    private void show() {
        if (mImages.isEmpty()) {
            // With no images the old picture is cleared rather than left on screen.
            mImageView.setImageDrawable(null);
            return;
        }
        Glide.with(getContext()).load(mImages.get(mIndex)).into(mImageView);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }
}
