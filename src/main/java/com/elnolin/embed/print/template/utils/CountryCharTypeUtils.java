/*
 * Maps a charset name to a char-width type, and tells whether a character takes a column in Thai
 * mode. SNode uses both when counting line width.
 */
package com.elnolin.embed.print.template.utils;

public class CountryCharTypeUtils {
    public static final String DEFAULT_THAI = "TIS620";
    public static final String THAI_11 = "ISO8859-11";

    /**本地字宽类型：泰文模式*/
    public static final int THAI_CHAR_TYPE = 1;
    /**本地字宽类型：正常*/
    public static final int DEFAULT_CHAR_TYPE = 0;

    /**
     * 泰文模拟数字可以不占用字符长度 以下字符不占用字符长度
     * 　0xe31 0xe47 0xe34 0xe35 0xe36 0xe37 0xe38 0xe39 0xe4c 0xe4d 0xe4e
     * 0xe48 0xe49 0xe4a 0xe4b
     **/
    public final static char[] THAI_UP_DOWN_NO_WIDTH_CHAR =
            {0xe31, 0xe47, 0xe34, 0xe35, 0xe36,
                    0xe37, 0xe38, 0xe39, 0xe4c, 0xe4d,
                    0xe4e, 0xe48, 0xe49, 0xe4a, 0xe4b};
    /**
     * 是否是泰国字符且占用字符位
     */
    public static boolean isThaiOccupyWidth(char code){
        // This is a linear search of the table. A character found in it takes no column; any other
        // character, Thai or not, takes one.
        char[] chs = THAI_UP_DOWN_NO_WIDTH_CHAR;
        for (char ch : chs) {
            if (ch == code) return false;
        }
        return true;
    }
    /**
     * 字符集名称转换字宽类型。不同类型字宽有一定细微的差别。
     */
    public static int getCharType(String sc){

        // Names are compared ignoring case; null or any other name gives DEFAULT_CHAR_TYPE.
        if ( THAI_11.equalsIgnoreCase(sc) ||  DEFAULT_THAI.equalsIgnoreCase(sc)) {
            return THAI_CHAR_TYPE;
        } else {
            return DEFAULT_CHAR_TYPE;
        }
    }
}
