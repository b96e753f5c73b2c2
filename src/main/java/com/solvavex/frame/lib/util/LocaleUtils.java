/*
 * Turns the JVM default locale into one of the tag strings declared here: English yields en_US,
 * and every other language or country falls through to zh_CN.
 */
package com.solvavex.frame.lib.util;

import java.util.Locale;

public class LocaleUtils {

    public static final String LANG_US = "en_US";
    public static final String LANG_ZN = "zh_CN";
    public static final String LANG_TW = "zh_TW";

    public static final String LANG = "lang";

    public static String getLangString() {
        String l = Locale.getDefault().getLanguage();
        if ("en".equals(l)) {
            return LANG_US;
        } else if ("zh".equals(l)) {
            // Lowercased so the country check matches whatever case the locale reports.
            String country= Locale.getDefault().getCountry().toLowerCase();
            if ("cn".equals(country)) {
                return LANG_ZN;
            }
            if ("tw".equals(country)) {
                return LANG_ZN;
            }
        }
        return LANG_ZN;
    }
}
