package com.elnolin.embed.print.provider;

/**
 * <b>功能说明：</b><br>
 * 图片转换器，将用户设定的图片原始数据，转换为控制指令格式的原始数据<br>
 */
public interface BitmapConverter<T> {

    /**
     * 选择模式的转换<br>
     *
     * @param bitmap
     *            用户原始的图片数据<br>
     * @param useDoubleDensityMode
     *            是否准备使用双密度<br>
     * @return 转换结果<br>
     */
    public byte[] transSelectMode(T bitmap, boolean useDoubleDensityMode);

    /**
     * 打印机模式，注意和{@link #transSelectMode(Object, boolean)}互斥操作<br>
     *
     * @param bitmap
     *            用户原始的图片数据<br>
     * @param doubleDensity
     *            是否准备使用双密度<br>
     * @return 转换结果<br>
     */
    public byte[] transPrintMode(T bitmap, boolean doubleDensity);

    /**
     * 释放非托管资源，如 Android 的 Bitmap<br>
     */
    public void release(T bitmap);

}
