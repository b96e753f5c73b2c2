/*
 * Each call to getBitmapConverter builds a new AndroidBitmapConverter.
 */
package com.elnolin.embed.print.adapter.android;

import com.elnolin.embed.print.PrintPlatform;
import com.elnolin.embed.print.provider.BitmapConverter;

public class AndroidPlatform extends PrintPlatform {

    @Override
    public BitmapConverter<?> getBitmapConverter() {
        return new AndroidBitmapConverter();
    }

}
