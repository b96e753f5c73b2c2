/*
 * Puts a PrinterTestObject into a PrintBuilder under the key pt; PrintServiceImpl.printTestContent
 * builds one around a fixed message to render the test page.
 */
package com.elnolin.kds.library.core.bussiness.printer;

import com.elnolin.embed.print.template.PrintBuilder;
import com.elnolin.kds.library.core.bussiness.printer.bean.PrinterTestObject;

/**
 * Implements the interface directly rather than through AbstractPrintDataProvider.
 */
public class PrinterTestPrintDataProvider implements IPrintDataProvider {
    private static final long serialVersionUID = 1L;
    private PrinterTestObject pt;

    /**
     * Leaves pt null until setPt is called.
     */
    public PrinterTestPrintDataProvider() {
    }

    public PrinterTestPrintDataProvider(PrinterTestObject pt) {
        this.pt = pt;
    }

    public PrinterTestObject getPt() {
        return pt;
    }

    public void setPt(PrinterTestObject pt) {
        this.pt = pt;
    }

    @Override
    public void write(PrintBuilder printBuilder) {
        printBuilder.put("pt", pt);
    }
}
