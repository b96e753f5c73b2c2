/*
 * Produces the bytes for a printer test page. When the config service reports a label printer and
 * a label config exists, the work is handed to PrintDataLabelHander.printLabelTest. Otherwise the
 * printer_test.txt template for the current locale is loaded into a field and rendered through
 * LoadPrintTemplateUtil.getCommonPrintContent with a PrintTestEntity.
 */
package com.elnolin.kds.lib.core.print.template;

import android.content.Context;

import com.elnolin.embed.print.ICommonProvider;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.print.entity.PrintTestEntity;
import com.elnolin.kds.lib.core.print.label.PrintDataLabelHander;
import com.elnolin.kds.lib.core.util.ChangeLanguageUtils;
import com.elnolin.kds.lib.core.util.LoadPrintTemplateUtil;

public class TestPrintTemplate extends AbstractPrintTemplate<Integer> {
    /**
     * Template text from the latest loadTemplate call. getPrintContent reads this field right
     * after loading it, instead of using the return value.
     */
    private String mTemplateStr;

    public TestPrintTemplate(Context context, ICommonProvider provider) {
        super(context, provider);
    }

    @Override
    public String loadTemplate(int printType) {
        String localLanguageFolderPath = ChangeLanguageUtils.getLocalLanguage() + "-" + ChangeLanguageUtils.getCountryStr();
        // With language "en" and country "US" this resolves to "en-US/printer_test.txt". Unlike
        // the hurry/start template, the print type does not change the file.
        String printTestFileName = String.format("%s%s", localLanguageFolderPath, "/printer_test.txt");
        mTemplateStr = LoadPrintTemplateUtil.loadTemplate(assetManager, printTestFileName);
        return mTemplateStr;
    }

    @Override
    public byte[] getPrintContent(Integer data, boolean hasPaper, int printType, String outputCharset) {
        // Both checks must pass, so a label printer with no saved LabelConfig falls through to the
        // text test page.
        if (KdsServiceManager.getConfigService().isLabelPrinter() && KdsServiceManager.getConfigService().getLabelConfig() != null) {
            return PrintDataLabelHander.printLabelTest(context, printType, provider, outputCharset, KdsServiceManager.getConfigService().getLabelConfig());
        } else {
            // The tag is passed to getCommonPrintContent together with the PrintTestEntity.
            String printTestTag = "pt";
            // Must run before the next line, because that line reads mTemplateStr rather than a
            // returned value; without it the render would use a stale or null template.
            loadTemplate(printType);
            return LoadPrintTemplateUtil.getCommonPrintContent(printTestTag, new PrintTestEntity(""), mTemplateStr, printType, provider, outputCharset);
        }
    }
}
