/*
 * Turns a string into a short code of uppercase pinyin initials. getPYString asks pinyin4j for the
 * reading of each non-ASCII character. getPYString2 instead encodes each character as GBK and
 * looks up the initial by code range in getPYChar. The two methods keep different characters: the
 * first keeps only digits and letters, and the second keeps all printable ASCII. No state is
 * shared, so the methods can be called in any order.
 */
package com.ralsalor.kds.util;

import java.nio.charset.Charset;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PYUtil {


    public PYUtil() {
    }

    /**
     * 将字符串中的中文转化为大写拼音首字母,保留数字和英文字母,其他字符丢弃
     *
     * @param inputString 输入字符串
     * @return 拼音首字母串
     */
    public static String getPYString(String inputString) {
        StringBuffer output = new StringBuffer();
        char[] input = inputString.trim().toCharArray();
        String[] temp = null;
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // Characters up to and including 128 that are not digits or letters add nothing.
        for (int i = 0; i < input.length; i++) {
            if (input[i] > 128) {
                try {
                    temp = PinyinHelper.toHanyuPinyinStringArray(input[i],
                            format);
                    if (temp != null && temp.length > 0) {
                        // When pinyin4j returns several readings for a character, only the first
                        // reading is used, and only its first letter. A char with no reading (null
                        // or empty array), or one that makes the format throw, adds nothing.
                        output.append(temp[0].charAt(0));
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                }
            } else if ((input[i] >= '0' && input[i] <= '9') || (input[i] >= 'a' && input[i] <= 'z') || (input[i] >= 'A' && input[i] <= 'Z')) {
                output.append(input[i]);
            }
        }
        return output.toString();
    }


    /**
     * 可见ASCII字符保留,其他字符按GBK编码区间转为拼音首字母
     */
    public static String getPYString2(String chinese) {
        StringBuffer pybf = new StringBuffer();
        chinese = chinese.trim();
        for (int i = 0; i < chinese.length(); i++) {
            char unit = chinese.charAt(i);
            // 跳过空白和控制字符
            if (unit <= 0 || unit > ' ') {
                if (unit >= '!' && unit <= '~') {
                    pybf.append(unit);
                } else {
                    pybf.append(PYUtil.getPYChar(String.valueOf(unit)));
                }
            }
        }
        return pybf.toString();
    }

    /**
     * Returns "" when GBK is unavailable, or when the character encodes to a single byte.
     * Characters that GBK cannot map become one replacement byte, so they also give "".
     */
    private static String getPYChar(String c) {
        byte[] array = null;
        try {
            array = String.valueOf(c).getBytes(Charset.forName("GBK"));
        } catch (Exception e) {
        }
        if (array == null || array.length <= 1) {
            return "";
        }
        // 取GBK双字节编码值,按编码区间判断拼音首字母
        int chartmp = (array[0] & 0xff) << 8 | (array[1] & 0xff);

        // Each check is an upper bound, so the order must stay ascending. Codes at or above the
        // last bound return "*".
        if (chartmp < 45217) return "";
        if (chartmp < 45253) return "A";
        if (chartmp < 45761) return "B";
        if (chartmp < 46318) return "C";
        if (chartmp < 46826) return "D";
        if (chartmp < 47010) return "E";
        if (chartmp < 47297) return "F";
        if (chartmp < 47614) return "G";
        if (chartmp < 48119) return "H";
        if (chartmp < 49062) return "J";
        if (chartmp < 49324) return "K";
        if (chartmp < 49896) return "L";
        if (chartmp < 50371) return "M";
        if (chartmp < 50614) return "N";
        if (chartmp < 50622) return "O";
        if (chartmp < 50906) return "P";
        if (chartmp < 51387) return "Q";
        if (chartmp < 51446) return "R";
        if (chartmp < 52218) return "S";
        if (chartmp < 52698) return "T";
        if (chartmp < 52980) return "W";
        if (chartmp < 53689) return "X";
        if (chartmp < 54481) return "Y";
        if (chartmp < 55290) return "Z";
        return "*";
    }
}
