/*
 * Turns a BufferedImage into printer byte data in one of two layouts. transSelectMode emits
 * ESC/POS column bit-image strips: 8 dots tall after shrinking the height to two thirds, or 24
 * dots tall at full size. transPrintMode emits a width-in-bytes and height prefix followed by
 * row-major packed pixels read through CenteredImage. Both paths use the same darkness test, where
 * a weighted gray below 128 sets a bit. A null image yields an empty array on every path.
 */
package com.elnolin.embed.print.adapter.java;

import com.elnolin.embed.print.provider.BitmapConverter;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**<b>名     称：Java 图片转换器</b><br>
 * <b>功能说明：</b><br>
 * 如何将 Java 图片对象转换为 ESC/POS 指令<br>
 */
public class JavaBufferedImageConverter implements BitmapConverter<BufferedImage> {

    @Override
    public byte[] transSelectMode(final BufferedImage image, final boolean high) {
        return high ? trans24(image) : trans8(image);
    }

    @Override
    public byte[] transPrintMode(final BufferedImage image, final boolean high) {
        if (image == null) {
            return new byte[]{};
        }
        // The window width equals the image width, so the centering offset is zero and
        // CenteredImage only supplies the bounds checks and the threshold.
        CenteredImage bitmap = new CenteredImage(image, image.getWidth());
        // Rows are padded to whole bytes. Width 100 gives 13 bytes per row, and the last byte's
        // four extra bits read past the image and stay 0.
        int widthBytes = (bitmap.getWidth() + 7) / 8;
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();

        byte[] header = high ? new byte[]{} : new byte[]{};
        byte[] imageData = new byte[header.length + 4 + widthBytes * height];

        System.arraycopy(header, 0, imageData, 0, header.length);
        int offset = header.length;
        // Width in bytes and height are written low byte first, so height 300 becomes 44 then 1;
        // values above 65535 do not fit the two bytes.
        imageData[offset++] = (byte)(widthBytes % 256);
        imageData[offset++] = (byte)(widthBytes / 256);
        imageData[offset++] = (byte)(height % 256);
        imageData[offset++] = (byte)(height / 256);

        for (int y = 0; y < height; y++) {
            for (int x = 0; x  < width; x += 8) {
                byte b = 0;
                for (int bit = 0; bit < 8; bit++) {
                    // Shifting before each test puts the leftmost pixel of the group in the
                    // highest bit.
                    b <<= 1;
                    if (bitmap.isBlack(x + bit, y)) {
                        b |= 1;
                    }
                }
                imageData[offset++] = b;
            }
        }
        return imageData;
    }

    private byte[] trans8(final BufferedImage image) {
        if (image == null) {
            return new byte[]{};
        }
        BufferedImage bitmap = scaleBitmap2(image);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Height is rounded up to a multiple of 8, so 200 stays 200 and 201 becomes 208; rows past
        // the real height add no bits.
        int heightRounded = (height + 7) / 8 * 8;

        // ESC * with mode 0 selects the 8-dot single-density bit image; nL and nH carry the column
        // count, low byte first.
        byte[] header = {0x1B, 0x2A, 0, (byte)(width % 256), (byte)(width / 256)};
        byte[] footer = {0x0D, 0x0A};

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] initialCommand = new byte[]{};
        byte[] footerCommond = {0x1B, 0x40};
        try {
            out.write(initialCommand);
            for (int y = 0; y < heightRounded; y += 8) {
                out.write(header);
                for (int x = 0; x < width; x++) {
                    byte b = 0;
                    for (int bit = 0; bit < 8; bit++) {
                        int yy = y + bit;
                        if (yy < height) {
                            int rgb = bitmap.getRGB(x, yy);

                            int r = (rgb >> 16) & 0xFF;
                            int g = (rgb >> 8) & 0xFF;
                            int blue = rgb & 0xFF;

                            int gray = (int) (0.3 * r + 0.59 * g + 0.11 * blue);
                            if (gray < 128) {
                                // The top pixel of the strip lands in bit 7 (128 >> 0). Each bit
                                // is added at most once, so the byte addition acts like OR even
                                // though 128 wraps to -128 as a byte.
                                b += (byte) ((128 >> bit));
                            }
                        }
                    }
                    out.write(b);
                }
                // CR LF after every strip moves the output on to the next strip.
                out.write(footer);
            }
            // ESC @ closes the output by resetting the printer.
            out.write(footerCommond);
        }
        catch (IOException e) {
            // OutputStream.write(byte[]) declares IOException, but ByteArrayOutputStream does not
            // throw it, so this branch only satisfies the compiler's checked-exception rule.
            e.printStackTrace();
        }
        return out.toByteArray();
    }

    private byte[] trans24(final BufferedImage image) {
        if (image == null) {
            return new byte[]{};
        }
        int width = image.getWidth();
        int height = image.getHeight();
        // Strips are 24 rows tall. Height 50 rounds to 72, giving three strips with rows 50 to 71
        // left blank.
        int heightRounded = (height + 23) / 24 * 24;

        // Mode 33 selects the 24-dot double-density image; the image is read at full size, unlike
        // on the 8-dot path.
        byte[] header = {0x1B, 0x2A, 33, (byte)(width % 256), (byte)(width / 256)};
        byte[] footer = {0x0D, 0x0A};

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] initialCommand = new byte[]{};
        byte[] footerCommond = {0x1B, 0x40};
        try {
            out.write(initialCommand);
            for (int y = 0; y < heightRounded; y += 24) {
                out.write(header);
                for (int x = 0; x < width; x++) {
                    byte[] b = new byte[] { 0, 0, 0 };
                    for (int bit = 0; bit < 24; bit++) {
                        int yy = y + bit;
                        if (yy < height) {
                            int rgb = image.getRGB(x, yy);

                            int r = (rgb >> 16) & 0xFF;
                            int g = (rgb >> 8) & 0xFF;
                            int blue = rgb & 0xFF;

                            int gray = (int) (0.3 * r + 0.59 * g + 0.11 * blue);
                            if (gray < 128) {
                                // Each column takes three bytes, top to bottom. Row offset 13 goes
                                // to byte 1 with mask 128 >> 5 = 4.
                                b[bit / 8] += (byte) ((128 >> (bit % 8)));
                            }
                        }
                    }
                    out.write(b);
                }
                out.write(footer);
            }
            out.write(footerCommond);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }

    private BufferedImage scaleBitmap2(final BufferedImage image) {
        int width = image.getWidth();
        // Height shrinks to two thirds with truncation, so 300 becomes 200 and 100 becomes 66; the
        // width is kept.
        int height = (int) (image.getHeight() * 2 / 3.0f);
        // Drawing the smooth-scaled copy onto a new RGB image gives trans8 an image of the new
        // size to read pixels from.
        BufferedImage newImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics g = newImage.getGraphics();
        Image image2 = image.getScaledInstance(width, height, Image.SCALE_SMOOTH);
        g.drawImage(image2, 0, 0, null);
        return newImage;
    }

    @Override
    public void release(final BufferedImage image) {

    }
}
