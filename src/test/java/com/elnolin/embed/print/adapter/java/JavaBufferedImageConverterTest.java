/*
 * Checks only the first three bytes that transSelectMode returns for an 8x24 RGB image, so nothing
 * after them is compared.
 */
package com.elnolin.embed.print.adapter.java;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;

/** The select-mode flag asks for double density: ESC * 33 (24-dot double density), else ESC * 0. */
public class JavaBufferedImageConverterTest {

    @Test
    public void doubleDensityFlagSelectsEscStar33() {
        // Headless mode lets BufferedImage be created on a machine without a display.
        System.setProperty("java.awt.headless", "true");
        BufferedImage image = new BufferedImage(8, 24, BufferedImage.TYPE_INT_RGB);
        JavaBufferedImageConverter converter = new JavaBufferedImageConverter();

        assertArrayEquals(new byte[]{0x1B, 0x2A, 33}, Arrays.copyOf(converter.transSelectMode(image, true), 3));
        assertArrayEquals(new byte[]{0x1B, 0x2A, 0}, Arrays.copyOf(converter.transSelectMode(image, false), 3));
    }
}
