/*
 * Builds change-order kitchen slips. loadTemplate reads the locale's kitchen_message asset, using
 * the _32 file when mode is 32. getPrintContent renders it with PrintBuilder, binding the entity
 * as message along with its title and an empty Pantry. Any build failure yields an empty byte
 * array rather than an exception.
 */
package com.elnolin.kds.lib.core.print.template;

import android.content.Context;

import com.elnolin.embed.print.ICommonProvider;
import com.elnolin.embed.print.template.PrintBuilder;
import com.elnolin.kds.lib.core.print.entity.Pantry;
import com.elnolin.kds.lib.core.print.entity.PrintChangeOrderEntity;
import com.elnolin.kds.lib.core.util.ChangeLanguageUtils;
import com.elnolin.kds.lib.core.util.LoadPrintTemplateUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 改单子定制模版
 */
public class ChangeOrderPrintTemplate extends AbstractPrintTemplate<PrintChangeOrderEntity> {
    /**
     * Holds the template text per mode, but each load reads the asset again and overwrites the
     * entry.
     */
    private Map<String, String> mTemplateStrMap = new HashMap<>();

    public ChangeOrderPrintTemplate(Context context, ICommonProvider provider) {
        super(context, provider);
    }

    @Override
    public String loadTemplate(int mode) {
        String instancesTemplate;
        // Assets are grouped in folders by locale, so language en and country US in mode 32
        // resolve to en-US/kitchen_message_32.txt.
        String language = ChangeLanguageUtils.getLocalLanguage() + "-" + ChangeLanguageUtils.getCountryStr();
        if (mode == 32) {
            instancesTemplate = String.format("%s%s", language, "/kitchen_message_32.txt");
        } else {
            instancesTemplate = String.format("%s%s", language, "/kitchen_message.txt");
        }
        String str = LoadPrintTemplateUtil.loadTemplate(assetManager, instancesTemplate);
        mTemplateStrMap.put(String.valueOf(mode), str);
        return mTemplateStrMap.get(String.valueOf(mode));
    }

    @Override
    public byte[] getPrintContent(PrintChangeOrderEntity dataSources, boolean isCancel, int mode, String transCharsetName) {
        String template = loadTemplate(mode);
        // Returned unchanged when building fails, so callers receive zero bytes and never null.
        byte[] builder = new byte[0];
        // A null entity also ends in the NullPointerException handler, since getTitle runs inside
        // this try.
        try {
            PrintBuilder printBuilder = PrintBuilder.create(template);
            printBuilder
                    .setCommonProvider(provider)
                    .setOutputCharset(transCharsetName)
                    .put("message", dataSources)
                    .put("title", dataSources.getTitle())
                    .put("pantry", new Pantry(""));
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
