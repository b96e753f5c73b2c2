/*
 * Supplies the printer-specific side of printing: raw command bytes for setup, beeping, cutting,
 * the cash drawer and ending a job, image conversion, and the Common looked up by key that Bill,
 * Line and CommonUnit wrap around their output.
 */
package com.elnolin.embed.print;

import com.elnolin.embed.print.provider.BitmapConverter;

public interface ICommonProvider {

    public final static String BILL = "BILL";
    public final static String LINE = "LINE";

    public final static String ALIGN_LEFT = "";
    public final static String ALIGN_CENTER = "";
    public final static String ALIGN_RIGHT = "";
    public final static String H2 = "";
    public final static String W2 = "";
    public final static String H2W2 = "";
    public final static String W2H2 = "";
    public final static String CUT = "";
    public final static int US = 0;

    byte[] initPrinter();

    byte[] selectI18NCharacter(int charset);

    byte[] beep();

    byte[] cutPaper();

    byte[] openCashDrawer();

    byte[] getSelectPrinter();

    byte[] endPrint();

    /**
     * Bill, Line and CommonUnit treat a null return as no wrapping.
     */
    Common getCommond(String cmd);

    <T> byte[] transImage(T bitmap, BitmapConverter<T> converter, boolean mode);

    boolean isAllowWidthMultiple();

}
