/*
 * Renders a print job for a PrintHurryAndStartInstanceEntity. loadTemplate reads a text template
 * for the current language and country from the assets, and getPrintContent passes it to a
 * PrintBuilder together with the entity, its title and message, and a Pantry, then builds bytes
 * for the requested print type. If the build throws IOException or NullPointerException, the stack
 * trace is printed and an empty byte array is returned.
 */
package com.elnolin.kds.lib.core.print.template;

import android.content.Context;

import com.elnolin.embed.print.ICommonProvider;
import com.elnolin.embed.print.template.PrintBuilder;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.print.entity.Pantry;
import com.elnolin.kds.lib.core.print.entity.PrintHurryAndStartInstanceEntity;
import com.elnolin.kds.lib.core.util.ChangeLanguageUtils;
import com.elnolin.kds.lib.core.util.LoadPrintTemplateUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class StartAndHurryInstancePrintTemplate extends AbstractPrintTemplate<PrintHurryAndStartInstanceEntity> {

    /**
     * Holds the last template text loaded for each print type, keyed by the type as a String.
     * loadTemplate overwrites the entry on every call and does not check it before reading the
     * asset again.
     */
    private Map<String, String> mTemplateStrMap = new HashMap<>();

    public StartAndHurryInstancePrintTemplate(Context context, ICommonProvider provider) {
        super(context, provider);
    }

    @Override
    public String loadTemplate(int printType) {
        // The folder is the language and country joined by a hyphen, so "en" and "US" give the
        // default path "en-US/urge_cancel_instance.txt".
        String localLanguageFolderPath = ChangeLanguageUtils.getLocalLanguage() + "-" + ChangeLanguageUtils.getCountryStr();
        String urgeCancelFileName = String.format("%s%s", localLanguageFolderPath, "/urge_cancel_instance.txt");
        // Print type 32 switches to a separate file with a _32 suffix, giving
        // "en-US/urge_cancel_instance_32.txt" in the example above; any other type keeps the
        // default file.
        if (printType == 32) {
            urgeCancelFileName = String.format("%s%s", localLanguageFolderPath, "/urge_cancel_instance_32.txt");
        }
        // The asset is read again on each call and stored before the stored value is returned, so
        // the result is always the text just loaded.
        mTemplateStrMap.put(String.valueOf(printType), LoadPrintTemplateUtil.loadTemplate(assetManager, urgeCancelFileName));
        return mTemplateStrMap.get(String.valueOf(printType));
    }

    @Override
    public byte[] getPrintContent(PrintHurryAndStartInstanceEntity data, boolean hasPaper, int printType, String outputCharset) {

        if (KdsServiceManager.getAccountService().isLogin()) {
            KdsServiceManager.getAccountService().getAccountInfo().getUserName();
            KdsServiceManager.getAccountService().getAccountInfo().getShopName();
        }

        // The template is loaded fresh here, because the print type chooses which file is used.
        String templateString = loadTemplate(printType);

        // Starts as a zero-length array, so a failed build still returns a non-null result.
        byte[] printContent = new byte[0];

        try {
            // Binds the whole entity, its title and message, and a Pantry under fixed keys in the
            // builder made from the template text.
            PrintBuilder printBuilder = PrintBuilder.create(templateString);
            printBuilder.setCommonProvider(provider).setOutputCharset(outputCharset)
                    .put("instancesVO", data).put("title", data.getTitle()).put("message", data.getMessage())
                    .put("pantry", new Pantry(""));

            // printType is passed to build as well as being used to pick the template file.
            printContent = printBuilder.build(printType);

        } catch (IOException | NullPointerException e) {
            // A null data argument makes data.getTitle() throw inside the try, so control lands
            // here and the empty array from above is returned.
            e.printStackTrace();
        }

        return printContent;
    }
}
