/*
 * Wraps an image in a fixed-width window centered on it. It answers pixel by pixel whether that
 * window is dark, so callers can pad or crop an image horizontally without copying it.
 */
package com.elnolin.embed.print.adapter.java;

import java.awt.image.BufferedImage;

/**<b>名     称：居中位图</b><br>
 * <b>功能说明：</b><br>
 * 可以实现对图片的居中操作<br>
 */
public class CenteredImage {
    private BufferedImage image;
    private int          width;

    public CenteredImage(final BufferedImage image, final int width) {
        this.image = image;
        this.width = width;
    }

    /**
     * 获取高度,不需要动态调整
     */
    public int getHeight() {
        return image.getHeight();
    }

    /**
     * 获取宽度,由构造参数确定
     */
    public int getWidth() {
        return width;
    }

    /**
     * 判断该点是否为黑色.<br>
     */
    public boolean isBlack(final int x, final int y) {
        // Shifts x by half the width difference. An image 400 wide with width 384 reads column 8
        // for x=0. An image 300 wide gives an offset of -42, so x below 42 falls outside and reads
        // as white.
        int posx = x + (image.getWidth() - width) / 2;
        if (posx < 0 || posx >= image.getWidth()) {
            return false;
        }
        if (y < 0 || y >= image.getHeight()) {
            return false;
        }
        int rgb = image.getRGB(posx, y);

        int r = (rgb >> 16) & 0xFF;
        int g = (rgb >> 8) & 0xFF;
        int b = rgb & 0xFF;

        // Alpha is masked off, so only the color channels decide; a weighted gray below 128 counts
        // as black.
        int gray = (int) (0.3 * r + 0.59 * g + 0.11 * b);
        return gray < 128;
    }
}
