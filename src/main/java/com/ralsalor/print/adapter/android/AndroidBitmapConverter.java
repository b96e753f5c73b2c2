/*
 * Converts an Android Bitmap into printer byte commands along two paths. transSelectMode emits ESC
 * * column stripes: 8-dot stripes over a copy shrunk to two thirds height when isBlack is true,
 * otherwise 24-dot stripes over the bitmap as given. Each stripe ends in CR LF and the whole
 * output in ESC @. transPrintMode instead packs a CenteredImage row by row into a raster block led
 * by four size bytes. release lets the caller recycle a bitmap once it has the bytes.
 */
package com.ralsalor.print.adapter.android;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.elnolin.embed.print.adapter.android.CenteredImage;
import com.elnolin.embed.print.provider.BitmapConverter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 位图转换为打印机指令
 */
public class AndroidBitmapConverter implements BitmapConverter<Bitmap> {
    @Override
    public byte[] transSelectMode(Bitmap image, boolean isBlack) {
        if (isBlack) {
            return trans8(image);
        } else {
            return trans24(image);
        }
    }

    @Override
    public byte[] transPrintMode(Bitmap image, boolean isBlack) {
        // The isBlack checks below are answered by this wrapper, not by the luminance test used in
        // the ESC * paths.
        CenteredImage cim = new CenteredImage(image, image.getWidth());
        // Bytes per row, rounded up: width 100 gives (100+7)/8 = 13, and the x loop steps 0, 8, …,
        // 96, also 13 times, so the array size matches.
        int qrCodeRasterBlocksize = (cim.getWidth() + 7) / 8;
        int qrCodeeight = cim.getHeight();
        int qrCodeWidth = cim.getWidth();
        byte[] setBitImageMode = new byte[]{};
        if(isBlack){
            setBitImageMode= new byte[]{};
        }

        byte[] data = new byte[setBitImageMode.length + 4
                + (qrCodeRasterBlocksize * qrCodeeight)];
        System.arraycopy(setBitImageMode, 0, data, 0, setBitImageMode.length);
        int nIndexTmp = setBitImageMode.length;

        // Width in bytes, then height, each as low byte then high byte: a height of 300 gives 44
        // and 1.
        data[nIndexTmp++] = (byte) (qrCodeRasterBlocksize % 256);
        data[nIndexTmp++] = (byte) (qrCodeRasterBlocksize / 256);
        data[nIndexTmp++] = (byte) (qrCodeeight % 256);
        data[nIndexTmp++] = (byte) (qrCodeeight / 256);

        for (int y = 0; y < qrCodeeight; y++) {
            for (int x = 0; x < qrCodeWidth; x += 8) {

                byte bh = 0;
                // Shifting before OR-ing puts pixel x in the top bit and x+7 in the lowest; when
                // the width is not a multiple of 8, the last block queries columns past the width
                // and CenteredImage decides those bits.
                for (int n = 0; n < 8; n++) {
                    bh = (byte) (bh << 1);
                    if (cim.isBlack(x + n, y)) {
                        bh = (byte) (bh | 1);
                    }
                }
                data[nIndexTmp++] = bh;
            }
        }
        return data;
    }

    @Override
    public void release(Bitmap image) {
        // Null is ignored; a recycled bitmap must not be drawn or read afterwards.
        if(image==null){
            return;
        } else {
            image.recycle();
        }
    }


    private byte[] trans8(Bitmap image) {
        // The scaled bitmap is recycled in finally, whether packing succeeds or not.
        Bitmap scaledBitmap = scaleBitmap2(image);
        int bmWidth = scaledBitmap.getWidth(), bmHeight = scaledBitmap.getHeight();
        // Pads the height to whole 8-dot stripes: 20 rows give 24, so stripes start at 0, 8 and
        // 16.
        int maxHeight = ((bmHeight + 7) / 8) * 8;
        // ESC * with mode 0 and the width as low and high bytes: 384 px gives 128 and 1.
        byte[] init = { 0x1B, 0x2A, 0x0, (byte) (bmWidth % 256), (byte) (bmWidth / 256) };
        byte[] nextline = { 0xD, 0xA };
        int mode = 8, cm = 255;
        int bitOffset = 0;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] dready = { 0x1B, 0x40 };
        try {
            byte[] sel = new byte[] {  };
            baos.write(sel);

            for (int y = 0; y < maxHeight; y += mode) {
                // ESC * mode bmWidth1 bmWidth2
                baos.write(init);
                // write the lines
                for (int x = 0; x < bmWidth; x++) {
                    int i = 0;
                    byte set = 0;
                    // scan through next 8 vertical bits
                    for (int b = 0; b < 8; b++) {
                        bitOffset = y + b;
                        // Padding rows past the real height leave their bits at 0.
                        if (bitOffset < bmHeight) {
                            int color = scaledBitmap.getPixel(x, bitOffset);
                            // Alpha is dropped, so a fully transparent 0x00000000 pixel scores 0
                            // and counts as dark.
                            int red = (color >> 16) & cm;
                            int green = (color >> 8) & cm;
                            int blue = color & cm;
                            // Weighted luminance; anything below 128 is dark and sets a bit.
                            int intensity = (int) (red * 0.3 + green * 0.59 + blue * .11);
                            if (intensity < 128) {
                                // The stripe's top row maps to 128, the next to 64 and so on; the
                                // bits never overlap, so adding equals OR-ing, and += narrows back
                                // to byte.
                                set += 128 >> i;
                            }
                        }
                        i++;
                    }
                    baos.write(set);
                }
                // CR LF ends each stripe before the next ESC * header.
                baos.write(nextline);
            }
            // ESC @ resets the printer after the image.
            baos.write(dready);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            scaledBitmap.recycle();
        }
        return baos.toByteArray();
    }

    private byte[] trans24(Bitmap image) {
        // Unlike trans8 there is no scaling and no recycling; the input bitmap stays with the
        // caller until release.
        int bmWidth = image.getWidth(), bmHeight = image.getHeight();
        // Pads to 24-dot stripes: 50 rows give 72.
        int maxHeight = ((bmHeight + 23) / 24) * 24;
        int cm = 255;
        int bitOffset = 0, byteOffset = 0;
        // h/v dot density init, l/h bmWidth, mode (m=33: 24 dot mode)
        byte[] init = { 0x1B, 0x2A, 33, (byte) (bmWidth % 256), (byte) (bmWidth / 256) };
        byte[] nextline = { 0xD, 0xA };
        ByteArrayOutputStream baos1 = new ByteArrayOutputStream();
        byte[] dready = { 0x1B, 0x40 };
        try {
            byte[] sel = new byte[] {  };
            baos1.write(sel);
            for (int y = 0; y < maxHeight; y += 24) {
                // ESC * mode bmWidth1 bmWidth2
                baos1.write(init);
                // write the lines
                for (int x = 0; x < bmWidth; x++) {
                    byte[] set = new byte[] { 0x00, 0x00, 0x00 };
                    // scan through next 24 vertical bits
                    for (int b = 0; b < 24; b++) {
                        bitOffset = y + b;
                        byteOffset = b / 8;
                        if (bitOffset < bmHeight) {
                            int color = image.getPixel(x, bitOffset);
                            int red = (color >> 16) & cm;
                            int green = (color >> 8) & cm;
                            int blue = color & cm;
                            int intensity = (int) (red * 0.3 + green * 0.59 + blue * .11);
                            if (intensity < 128) {
                                // Three bytes per column, top first: row b = 10 lands in byte 1 at
                                // bit 128 >> 2 = 32.
                                set[byteOffset] += 128 >> (b % 8);
                            }
                        }
                    }
                    baos1.write(set);
                }
                baos1.write(nextline);
            }
            baos1.write(dready);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return baos1.toByteArray();
    }

    /**
     * 图片纵向缩放
     */
    private Bitmap scaleBitmap2(Bitmap bitmap) {

        int bmHeight = bitmap.getHeight();
        int bmWidth = bitmap.getWidth();

        Matrix matrix = new Matrix();
        // A 300-row image comes out about 200 rows tall, and filter true smooths the resampled
        // pixels.
        matrix.postScale(1F, 0.6666667F);//横向不变比例，纵向缩放为2/3
        return Bitmap.createBitmap(bitmap, 0, 0, bmWidth, bmHeight, matrix, true);

    }



}
