/*
 * Gives every provider default command bytes. Each getter hands back one shared static array, so
 * callers must not modify what they receive. The remaining ICommonProvider methods are left to
 * subclasses.
 */
package com.elnolin.embed.print.provider;

import com.elnolin.embed.print.ICommonProvider;

/**
 * <b>功能说明：</b><br>
 * 声明 ESC/POS 接口，供弹出钱箱、切纸、初始化打印机、结束标识等<br>
 */
public abstract class AbstractPOSProvider implements ICommonProvider {
    public static final byte[] CMD_OPEN_CASH_DRAWER = new byte[] {};
    public static final byte[] CMD_CUT_PAPER = { 0x1B, 0x69 };
    /**
     * This array is private, so subclasses that want other init bytes declare their own array and
     * override initPrinter.
     */
    private static final byte[] CMD_INIT_PRINTER = { 0x1B, 0x40 };
    public static final byte[] CMD_END_PRINT = new byte[] {};
    public static final byte[] CMD_FEED = new byte[] { 0x0D, 0x0A };

    @Override
    public byte[] openCashDrawer() {
        return CMD_OPEN_CASH_DRAWER;
    }

    @Override
    public byte[] cutPaper() {
        return CMD_CUT_PAPER;
    }

    @Override
    public byte[] initPrinter() {
        return CMD_INIT_PRINTER;
    }

    @Override
    public byte[] endPrint() {
        return CMD_END_PRINT;
    }

    @Override
    public byte[] selectI18NCharacter(final int mode) {
        switch (mode) {
            case 0:
                return new byte[]{};
            default:
                return new byte[]{};
        }
    }

}
