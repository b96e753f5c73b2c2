/*
 * Groups units under any command key. print looks up that key in the provider, writes the Common's
 * begin bytes, prints each unit in order, then writes the end bytes, and it skips the wrapping
 * when no Common is registered. A CommonUnit is itself an IUnit, so units can nest.
 */
package com.elnolin.embed.print;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class CommonUnit implements IUnit {
    private List<IUnit> unitList;
    private String cmd;

    public CommonUnit(String cmd) {
        this.cmd = cmd;
        this.unitList = new ArrayList<IUnit>();
    }

    public CommonUnit(String cmd, List<IUnit> unitList) {
        this.cmd = cmd;
        // Keeps the given list itself, so addUnit also changes the caller's list.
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
        Common commod = provider.getCommond(this.cmd);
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
