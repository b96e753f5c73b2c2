/*
 * Prints one line as an ordered list of units, wrapped in the begin and end bytes of the
 * provider's Common for "LINE", the same pattern Bill uses one level up. A null provider throws
 * PrintException, and a missing Common leaves the units unwrapped.
 */
package com.elnolin.embed.print;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Line implements IPrint {
    public final static String CMD = "LINE";
    private List<IUnit> unitList;

    public Line() {
        this.unitList = new ArrayList<IUnit>();
    }

    public Line(List<IUnit> unitList) {
        this.unitList = unitList;
    }

    public void addUnit(IUnit unit) {
        this.unitList.add(unit);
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
        for (IUnit unit : this.unitList) {
            unit.print(os, provider);
        }
        if (commod != null) {
            commod.printEnd(os);
        }
    }
}
