/*
 * Reads print templates into text through TemplateConvert, from assets or from a file path, and
 * renders a named template object into printer bytes with PrintBuilder. Each method catches its
 * own exceptions. The loaders return null on failure and the renderer returns an empty array, so
 * callers must check for those results.
 */
package com.elnolin.kds.lib.core.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.solvavex.utils.log.MPLog;
import com.elnolin.embed.print.ICommonProvider;
import com.elnolin.embed.print.template.PrintBuilder;
import com.elnolin.embed.print.template.convert.TemplateConvert;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LoadPrintTemplateUtil {

    /**
     * An open failure is only printed. The stream is closed in finally on every path, and any
     * error while closing is swallowed.
     */
    public static String loadTemplate(AssetManager assetManager, String path) {
        InputStream in = null;
        try {
            in = assetManager.open(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            return new TemplateConvert(in).toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Throwable e) {
            }
        }

        return null;
    }


    /**
     * Creates a builder from fileName, sets the shared provider and output charset, registers
     * template under name, and renders at printSize. Any exception yields an empty, non-null
     * array.
     */
    public static byte[] getCommonPrintContent(String name, Object template
            , String fileName, int printSize
            , ICommonProvider commonProvider, String charset) {

        byte[] bytes = new byte[0];
        try {
            PrintBuilder printBuilder = PrintBuilder.create(fileName);
            printBuilder.setCommonProvider(commonProvider).setOutputCharset(charset)//设置公共属性
                    .put(name, template);
            bytes =  printBuilder.build(printSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * 加载模板
     *
     * @param context
     * @param path
     * @return
     */
    public static String loadTemplate(Context context, String path) {
        // Reads from a filesystem path. Unlike the asset version, failures are also logged through
        // MPLog with the path. Any Exception from conversion, not only an IOException, leads to a
        // null return.
        InputStream in = null;
        try {
            File file = new File(path);
            in = new FileInputStream(file);
        } catch (IOException e) {
            e.printStackTrace();
            MPLog.e("LoadPrintTemplateUtil", "加载模板出错 " + path, e);
        }
        try {
            return new TemplateConvert(in).toString();
        } catch (Exception e) {
            e.printStackTrace();
            MPLog.e("LoadPrintTemplateUtil", "加载模板出错 " + path, e);
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Throwable e) {
            }
        }

        return null;
    }
}
