/*
 * Builds the goods summary printout. loadTemplate reads the locale's goods_sum_print asset, using
 * the _32 file when mode is 32. getPrintContent renders it with PrintBuilder, binding the entity
 * as instancesVO along with its title. Build failures are printed and an empty byte array is
 * returned.
 */
package com.elnolin.kds.lib.core.print.template;

import android.content.Context;

import com.elnolin.embed.print.ICommonProvider;
import com.elnolin.embed.print.template.PrintBuilder;
import com.elnolin.kds.lib.core.print.entity.PrintGoodsSumEntity;
import com.elnolin.kds.lib.core.util.ChangeLanguageUtils;
import com.elnolin.kds.lib.core.util.LoadPrintTemplateUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 菜品汇总
 */
public class GoodsSumPrintTemplate extends AbstractPrintTemplate<PrintGoodsSumEntity> {

    /**
     * Template text per mode; it is rewritten on every load, so the asset is read on every print.
     */
    private Map<String, String> mTemplateStrMap = new HashMap<>();

    public GoodsSumPrintTemplate(Context context, ICommonProvider provider) {
        super(context, provider);
    }

    @Override
    public String loadTemplate(int mode) {
        String reportTemplate;
        String language = ChangeLanguageUtils.getLocalLanguage() + "-" + ChangeLanguageUtils.getCountryStr();
        // Any mode other than 32 falls back to the standard-width file.
        if (mode == 32) {
            reportTemplate = String.format("%s%s", language, "/goods_sum_print_32.txt");
        } else {
            reportTemplate = String.format("%s%s", language, "/goods_sum_print.txt");
        }

        String str = LoadPrintTemplateUtil.loadTemplate(assetManager, reportTemplate);
        mTemplateStrMap.put(String.valueOf(mode), str);
        return mTemplateStrMap.get(String.valueOf(mode));
    }

    @Override
    public byte[] getPrintContent(PrintGoodsSumEntity dataSources, boolean isCancel, int mode, String transCharsetName) {
        String template = loadTemplate(mode);
        // Stays empty when building fails, so callers get zero bytes and never null.
        byte[] builder = new byte[0];
        // A null entity is caught here too, since getTitle runs inside the try.
        try {
            PrintBuilder printBuilder = PrintBuilder.create(template);
            printBuilder
                    .setCommonProvider(provider)
                    .setOutputCharset(transCharsetName)
                    .put("instancesVO", dataSources)
                    .put("title", dataSources.getTitle());
            builder = printBuilder.build(mode);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return builder;
    }
}
