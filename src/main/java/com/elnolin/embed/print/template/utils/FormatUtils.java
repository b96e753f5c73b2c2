/*
 * Formats values for printing at a given length. Strings are cut to a column budget and end with
 * an ellipsis. Dates and numbers use patterns found under the keys Date.format.<length> and
 * Number.format.<length>. The defaults load once from /format.properties; each instance copies
 * them, overlays user patterns and caches one Format per key.
 */
package com.elnolin.embed.print.template.utils;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Properties;
import java.util.TimeZone;

/**
 * 格式化工具类
 */
public final class FormatUtils {

    // 日期的格式化key
    private static final String DATE_FORMAT = "Date.format.%1$s";
    // 数字的格式化key
    private static final String NUMBER_FORMAT = "Number.format.%1$s";

    // 超出的文字用省略号代替
    private static final char APPEND = '…';

    // 默认模式
    private static final Map<String, String> FORMAT_STR_MAP = new HashMap();

    static {
        // 载入默认模式
        InputStream stream = FormatUtils.class.getResourceAsStream("/format.properties");
        // Keys and values are trimmed. If loading throws an IOException, the trace is printed and
        // the default map stays empty.
        Properties prop = new Properties();
        try {
            prop.load(stream);
            Iterator<Entry<Object, Object>> iterator = prop.entrySet().iterator();
            Entry<Object, Object> entry =null;
            while (iterator.hasNext()) {
                entry = iterator.next();
                FORMAT_STR_MAP.put(((String) entry.getKey()).trim(),
                        ((String) entry.getValue()).trim());
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // 用户自定义的格式模板
    private Map<String, String> formatStrMap;
    // 根据格式生成的Format
    private Map<String, Format> formatMap;

    // 时区
    private TimeZone timeZone;

    public FormatUtils() {
        // Each instance works on its own copy, so config never alters the shared defaults.
        formatMap = new HashMap<String, Format>(4);
        formatStrMap = new HashMap<String, String>();
        formatStrMap.putAll(FORMAT_STR_MAP);
    }

    /**
     * User patterns are applied after the defaults and win on equal keys. Null arguments are
     * ignored.
     */
    public FormatUtils(Map<String, String> formatStrMap, TimeZone timeZone) {
        formatMap = new HashMap<String, Format>(4);
        this.formatStrMap = new HashMap<String, String>();
        this.formatStrMap.putAll(FORMAT_STR_MAP);
        if (formatStrMap != null)
            this.formatStrMap.putAll(formatStrMap);
        if (timeZone != null)
            this.timeZone = timeZone;
    }

    private static final int DOUBLE_SPLIE = 127;

    /**
     * 格式为大小比率
     *
     * @param num1
     * @param num2
     * @param length
     */
    public String format(Double num1, Double num2, int length) {
        // Dividing Doubles by zero gives Infinity or NaN rather than an exception. The ratio is
        // then formatted with the Number pattern for length.
        Double percent = num1 / num2;
        return format(percent, length);
    }

    /**
     * 格式化字符宽度，逐字符处理
     *
     * @param value
     * @param length
     */
    public String format(Object value, int length) {
        if (value == null) {
            return "-";
        }
        if (value instanceof String) {
            String temp = (String) value;
            // A string whose default-charset byte length fits is returned as is; longer strings
            // are cut by column count.
            if (temp.getBytes().length <= length) {
                return temp;
            }
            StringBuilder sb = new StringBuilder();
            char[] ca = temp.toCharArray();
            int charLength = 0;
            // One column is kept back for the ellipsis. With length 6, "abcdefgh" counts a=1 to
            // d=4, stops at e=5 and returns "abcd…".
            for (char c : ca) {
                charLength += 1;
                if (c > DOUBLE_SPLIE) {
                    charLength += 1;
                }
                // 因为要添加省略号
                if (charLength >= length - 1) {
                    return sb.append(APPEND).toString();
                }
                sb.append(c);
            }
            return sb.toString();
        }

        String type = null;
        if (value instanceof Date) {
            // A Date with length 10 looks up Date.format.10. Other types leave type null and fall
            // through to toString.
            type = String.format(FormatUtils.DATE_FORMAT, length);
        } else if (value instanceof Number) {
            type = String.format(FormatUtils.NUMBER_FORMAT, length);
        }

        // A Format is built on first use and cached per key. A cached SimpleDateFormat keeps the
        // time zone it was built with, and a later config pattern for a cached key is not used.
        Format format = formatMap.get(type);
        if (format == null) {
            if (type != null && formatStrMap.containsKey(type)) {
                String formatStr = formatStrMap.get(type);
                if (type.startsWith("Date")) {
                    format = new SimpleDateFormat(formatStr, Locale.getDefault());
                    if (timeZone != null) {
                        ((SimpleDateFormat) format).setTimeZone(timeZone);
                    }
                } else if (type.startsWith("Number")) {
                    format = new DecimalFormat(formatStr);
                }
                // Only keys that have a pattern are cached; a value without a pattern is printed
                // with toString.
                formatMap.put(type, format);
            }
        }

        if (format != null) {
            return format.format(value);
        } else {
            return value.toString();
        }
    }

    /**
     * 对FormatUtil进行配置，是增量
     *
     * @param formatStrMap
     * @param timeZone
     */
    public void config(Map<String, String> formatStrMap, TimeZone timeZone) {
        // Adds or replaces patterns; null arguments leave the current settings in place.
        if (formatStrMap != null)
            this.formatStrMap.putAll(formatStrMap);
        if (timeZone != null)
            this.timeZone = timeZone;
    }

}
