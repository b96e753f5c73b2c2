/*
 * Prints a receipt as an ordered list of Line objects, wrapped in the begin and end bytes of the
 * Common the provider returns for "BILL". A null provider throws PrintException, and a null Common
 * just prints the lines without wrapping.
 */
package com.elnolin.embed.print;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Bill implements IPrint {
    public final static String CMD = "BILL";
    private List<Line> lineList = new ArrayList<Line>();

    public void addLine(Line line) {
        this.lineList.add(line);
    }

    @Override
    public void print(OutputStream os, ICommonProvider provider) {
        if (provider == null) {
            throw new PrintException("MULTI_003310!");
        }
        Common commod = provider.getCommond(CMD);
        if (commod != null) {
            commod.printBegin(os);
        }
        for (Line line : lineList) {
            line.print(os, provider);
        }
        if (commod != null) {
            commod.printEnd(os);
        }
    }

}
