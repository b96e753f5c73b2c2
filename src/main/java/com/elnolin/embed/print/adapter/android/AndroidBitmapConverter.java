/*
 * Turns an Android Bitmap into printer image bytes by thresholding each pixel with gray = 0.3R +
 * 0.59G + 0.11B, where below 128 counts as black. transSelectMode emits column bands, either 8
 * rows tall after squashing the image to two-thirds height or 24 rows tall at full size. Each band
 * has a width header before it and CR LF after it, and reset bytes end the output. transPrintMode
 * emits a raster instead: a four-byte size header, then each row packed eight pixels per byte,
 * read through CenteredImage.
 */
package com.elnolin.embed.print.adapter.android;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.elnolin.embed.print.provider.BitmapConverter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class AndroidBitmapConverter implements BitmapConverter<Bitmap> {

    @Override
    public byte[] transSelectMode(Bitmap bitmap, boolean is8Dot) {
        if (is8Dot) {
            return trans8(bitmap);
        } else {
            return trans24(bitmap);
        }
    }

    @Override
    public byte[] transPrintMode(Bitmap bitmap, boolean isHalfScreenWidth) {
        // The view width equals the bitmap width, so the centring offset is zero and CenteredImage
        // only adds bounds checks.
        CenteredImage ci = new CenteredImage(bitmap, bitmap.getWidth());
        // Rounds up to whole bytes: a 100-pixel-wide image needs 13 bytes per row, and the 4 extra
        // bits of the last byte come out white because isBlack returns false past the edge.
        int widthBytes = (ci.getWidth() + 7) / 8;
        int height = ci.getHeight();
        int width = ci.getWidth();
        byte[] mode = null;
        if (isHalfScreenWidth) {
            mode = new byte[] {};
        } else {
            mode = new byte[] {};
        }
        final int GS_DATAHEAD_LENGTH = 2 + 2;
        byte[] bytes = new byte[mode.length + GS_DATAHEAD_LENGTH + widthBytes * height];
        System.arraycopy(mode, 0, bytes, 0, mode.length);

        int offset = mode.length;
        // Sizes are written low byte first: widthBytes 300 gives 44 then 1, and height 600 gives
        // 88 then 2.
        bytes[offset++] = (byte) (widthBytes % 256);
        bytes[offset++] = (byte) (widthBytes / 256);
        bytes[offset++] = (byte) (height % 256);
        bytes[offset++] = (byte) (height / 256);
        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; x += 8) {
                int slice = 0;
                for (int b = 0; b < 8; ++b) {
                    // The leftmost of the eight pixels goes into the most significant bit.
                    int m = 128 >> b;
                    if (ci.isBlack(x + b, y))
                        slice |= m;
                }
                bytes[offset++] = (byte) slice;
            }
        }

        return bytes;
    }

    /**
     * Recycles the bitmap, so the caller must not use it afterwards; null is ignored.
     */
    @Override
    public void release(Bitmap bm) {
        if (bm != null) {
            bm.recycle();
        }
    }

    /**
     * get 8 dot-density bitmap data from bitmap
     */
    private byte[] trans8(Bitmap bitmap) {
        // Works on a copy squashed to two-thirds height, which the finally block recycles whatever
        // happens.
        Bitmap bitmap1 = scaleBitmap2(bitmap);
        int width = bitmap1.getWidth();
        int height = bitmap1.getHeight();
        int start = 0;
        // Number of 8-row bands, rounded up: height 20 gives 3 bands, and rows 20 to 23 of the
        // last band stay white.
        int end = (height + 7) / 8;
        byte[] s = { 0x1b, 0x2a, 0x00, (byte) (width % 256),
                (byte) (width / 256) };
        byte[] nextline = { 0x0d, 0x0a };
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int gray1;
        byte[] reset = { 0x1B, 0x40 };
        try {
            baos.write(new byte[] {});
            // ESC/ POS 设置打印图片
            for (int i = start; i < end; ++i) {
                baos.write(s);
                for (int j = 0; j < width; ++j) {
                    int slice = 0;
                    for (int b = 0; b < 8; ++b) {
                        int y = i * 8 + b;
                        if (y < height) {
                            int color = bitmap1.getPixel(j, y);
                            int red = (color >> 16) & 0xFF;
                            int green = (color >> 8) & 0xFF;
                            int blue = color & 0xFF;
                            gray1 = (int) (red * 0.3 + green * 0.59 + blue * 0.11);
                            if (gray1 < 128) {
                                // The top row of the band maps to bit 7, so a black pixel at b = 2
                                // adds 32.
                                slice += 128 >> b;
                            }
                        }
                    }
                    baos.write((byte) slice);
                }
                // ESC/ POS 打印完一行后必须换行
                baos.write(nextline);
            }
            // ESC/ POS 图片打印结束后，需要重置打印机
            baos.write(reset);
        } catch (IOException e) {
            // On failure only a stack trace is printed, and whatever bytes were collected are
            // returned.
            e.printStackTrace();
        } finally {
            bitmap1.recycle();
        }

        return baos.toByteArray();
    }

    /**
     * get 24 dot-density bitmap data from bitmap
     */
    private byte[] trans24(Bitmap bitmap) {
        // Unlike trans8, this uses the bitmap at full size and leaves recycling to the caller.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int start = 0;
        // Number of 24-row bands, rounded up: height 50 gives 3 bands, the last covering rows 48
        // to 71.
        int end = (height + 23) / 24;
        int gray;
        int i, j, b;
        byte[] s = { 0x1b, 0x2a, 33, (byte) (width % 256),
                (byte) (width / 256) };
        byte[] nextline = { 0x0d, 0x0a };
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] reset = { 0x1B, 0x40 };
        try {
            baos.write(new byte[] {});
            // ESC/ POS 设置打印图片
            for (i = start; i < end; ++i) {
                baos.write(s);
                for (j = 0; j < width; ++j) {
                    byte[] slice = { 0, 0, 0 };
                    for (b = 0; b < 24; ++b) {
                        int y = i * 24 + b;
                        if (y < height) {
                            int color = bitmap.getPixel(j, y);
                            int red = (color >> 16) & 0xFF;
                            int green = (color >> 8) & 0xFF;
                            int blue = color & 0xFF;
                            gray = (int) (red * 0.3 + green * 0.59 + blue * 0.11);
                            if (gray < 128) {
                                // Because % binds tighter than >>, this is 128 >> (b % 8), so row
                                // b = 10 adds 32 to byte 1. Adding 128 to a zero byte wraps to
                                // -128, which still has only the top bit set.
                                slice[b / 8] += 128 >> b % 8;
                            }
                        }
                    }
                    baos.write(slice);
                }
                baos.write(nextline);
            }
            baos.write(reset);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return baos.toByteArray();
    }

    private Bitmap scaleBitmap2(Bitmap bm) {
        int h = bm.getHeight();
        int w = bm.getWidth();

        Matrix matrix = new Matrix();

        // Keeps the width and scales the height by 2/3, so a 300-row image becomes 200 rows.
        matrix.postScale(1, 2f / 3f); // 长和宽放大缩小的比例
        return Bitmap.createBitmap(bm, 0, 0, w, h, matrix, true);
    }

}
