/*
 * Supplies the BufferedImage converter to the print platform; each call to getBitmapConverter
 * builds a new JavaBufferedImageConverter, which has no fields.
 */
package com.elnolin.embed.print.adapter.java;

import com.elnolin.embed.print.PrintPlatform;
import com.elnolin.embed.print.provider.BitmapConverter;

/**<b>名     称：Java 打印机平台</b><br>
 * <b>功能说明：</b><br>
 * 声明支持的数据类型，这里只支持 java.awt.image.BufferedImage<br>
 */
public class JavaPlatform extends PrintPlatform {
    @Override
    public BitmapConverter<?> getBitmapConverter() {
        return new JavaBufferedImageConverter();
    }
}
