/*
 * Reports free space as a fraction of total, on external storage when mounted and otherwise on the
 * data partition, logging both sizes in readable form.
 */
package com.solvavex.frame.lib.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import java.io.File;

public class MemoryUtils {
    /**
     * 获取可用空间占总空间的比例
     */
    public static double getLocalMemory(Context context) {
        File file = null;
        if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())) {//判断sd卡是否存在
            file = Environment.getExternalStorageDirectory();//外部存储卡路径
        } else {
            file = Environment.getDataDirectory();//内存路径
        }
        StatFs statFs = new StatFs(file.getAbsolutePath());
        LogUtils.INSTANCE.e("总共空间：", Formatter.formatFileSize(context,statFs.getTotalBytes()));
        LogUtils.INSTANCE.e("sdk可用空间：", Formatter.formatFileSize(context,statFs.getAvailableBytes()));
        // Cast before dividing so the result is fractional, for example 16 GB free of 64 GB gives
        // 0.25 rather than 0.
        return (double) statFs.getAvailableBytes()/statFs.getTotalBytes();
    }
}
