/*
 * Switches the app's resource configuration to one of a fixed set of languages, or to the device
 * default. It saves the chosen code under "LOCAL_LANG" through SPUtils and keeps language and
 * country strings for later reads. Those strings are set only inside changeLanguage, so both
 * getters return null until it has run once in the process.
 */
package com.elnolin.kds.lib.core.util;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import com.solvavex.frame.lib.util.SPUtils;
import com.solvavex.frame.lib.util.Utils;

import java.util.Locale;

/**
 * <p>
 * 切换语言工具类
 * </p>
 *
 */
public class ChangeLanguageUtils {

    private static Locale mDefaultLocale;
    private static String mLanguage;

    /**
     * Captured once when the class loads, so Utils must already hold a context by then.
     */
    private static Context mContext = Utils.getContext();

    /**
     * These are the codes changeLanguage handles and the values it stores under LOCAL_LANG. Any
     * other code falls into the default branch.
     */
    public static final int CHANGE_LANGUAGE_DEFAULT = 0;
    public static final int CHANGE_LANGUAGE_SIMPLIFIED_CHINESE = 1;
    public static final int CHANGE_LANGUAGE_TRADITIONAL_CHINESE = 2;
    public static final int CHANGE_LANGUAGE_ENGLISH = 3;
    public static final int CHANGE_LANGUAGE_TAIWEN = 4;
    public static final int CHANGE_LANGUAGE_KOREAN = 5;
    public static final int CHANGE_LANGUAGE_JAPANESE = 6;

    private static String country;


    /**
     * 改变语言
     *
     * @param localeStr CHANGE_LANGUAGE_* 之一
     */
    public static void changeLanguage(int localeStr) {
        // The configuration is edited in place and applied by updateConfiguration at the end. The
        // display metrics are passed along unchanged.
        Configuration config = mContext.getResources().getConfiguration();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        switch (localeStr) {
            case CHANGE_LANGUAGE_SIMPLIFIED_CHINESE:
                config.locale = Locale.SIMPLIFIED_CHINESE;
                config.setLayoutDirection(Locale.SIMPLIFIED_CHINESE);
                mLanguage = "zh";
                country = "CN";
                SPUtils.put(mContext, "LOCAL_LANG", CHANGE_LANGUAGE_SIMPLIFIED_CHINESE);
                break;
            case CHANGE_LANGUAGE_TRADITIONAL_CHINESE:
                config.locale = Locale.TRADITIONAL_CHINESE;
                config.setLayoutDirection(Locale.TRADITIONAL_CHINESE);
                mLanguage = "zh";
                country = "TW";
                SPUtils.put(mContext, "LOCAL_LANG", CHANGE_LANGUAGE_TRADITIONAL_CHINESE);
                break;
            case CHANGE_LANGUAGE_ENGLISH:
                config.locale = Locale.ENGLISH;
                config.setLayoutDirection(Locale.ENGLISH);
                mLanguage = "en";
                country = "US";
                SPUtils.put(mContext, "LOCAL_LANG", CHANGE_LANGUAGE_ENGLISH);
                break;
            case CHANGE_LANGUAGE_TAIWEN:
                // Thai is built as language th with country TH, as two separate Locale objects.
                config.locale =  new Locale("th", "TH");
                config.setLayoutDirection(new Locale("th", "TH"));
                mLanguage = "th";
                country = "TH";
                SPUtils.put(mContext, "LOCAL_LANG", CHANGE_LANGUAGE_TAIWEN);
                break;
            case CHANGE_LANGUAGE_KOREAN:
                // Locale.KOREA carries country KR, but Locale.ENGLISH and Locale.JAPANESE have no
                // country part. For those languages the country string exists only in the stored
                // field.
                config.locale = Locale.KOREA;
                config.setLayoutDirection(Locale.KOREA);
                mLanguage = "ko";
                country = "KR";
                SPUtils.put(mContext, "LOCAL_LANG", CHANGE_LANGUAGE_KOREAN);
                break;
            case CHANGE_LANGUAGE_JAPANESE:
                config.locale = Locale.JAPANESE;
                config.setLayoutDirection(Locale.JAPANESE);
                mLanguage = "ja";
                country = "JP";
                SPUtils.put(mContext, "LOCAL_LANG", CHANGE_LANGUAGE_JAPANESE);
                break;

            // An unrecognised code, for example 9, follows the system locale and saves 0 instead
            // of the value passed in. As a result, every saved value is one of the constants
            // above.
            default:
                // 跟随系统语言
                country = Locale.getDefault().getCountry();
                mLanguage = Locale.getDefault().getLanguage();
                config.locale = Locale.getDefault();
                config.setLayoutDirection(Locale.getDefault());
                SPUtils.put(mContext, "LOCAL_LANG", CHANGE_LANGUAGE_DEFAULT);
        }
        // Applies the edited locale to the resources of the stored context.
        mContext.getResources().updateConfiguration(config, dm);
    }


    /**
     * Returns the language from the last changeLanguage call, for example "zh" for both Chinese
     * variants.
     */
    public static String getLocalLanguage() {
        return mLanguage;
    }

    /**
     * Read together with the language: "TW" versus "CN" separates traditional from simplified
     * Chinese.
     */
    public static String getCountryStr() {
        return country;
    }

}
