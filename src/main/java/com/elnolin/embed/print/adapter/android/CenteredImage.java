/*
 * Views a bitmap through a centred window of a given width and reports dark pixels, treating
 * anything outside the bitmap as white.
 */
package com.elnolin.embed.print.adapter.android;

import android.graphics.Bitmap;

/**
 * center the Image.
 */
public class CenteredImage {
    private Bitmap image;
    private int width;

    public CenteredImage(Bitmap image, int width) {
        this.image = image;
        this.width = width;
    }

    public int getHeight() {
        return this.image.getHeight();
    }

    public int getWidth() {
        return this.width;
    }

    public boolean isBlack(int x, int y) {
        // Shifts x by half the width difference. A bitmap 400 wide with width 384 shifts by 8; a
        // bitmap 300 wide with width 384 shifts by -42, so columns 0 to 41 read as white.
        x += (image.getWidth() - this.width) / 2;
        if (x >= 0 && x < image.getWidth() && y >= 0 && y < image.getHeight()) {
            int color = image.getPixel(x, y);
            int gray = (int) ((color >> 16 & 0xFF) * 0.3 + (color >> 8 & 0xFF)
                    * 0.59 + (color & 0xFF) * 0.11);
            if (gray < 128) {
                return true;
            }
        }
        return false;
    }
}
