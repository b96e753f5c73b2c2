/*
 * Base class for print data providers: write passes the PrintBuilder straight to doWrite, where
 * each subclass puts its data, and the four string constants offer shared field keys.
 */
package com.elnolin.kds.library.core.bussiness.printer;

import com.elnolin.embed.print.template.PrintBuilder;

import java.io.Serializable;

public abstract class AbstractPrintDataProvider implements IPrintDataProvider , Serializable{
    public static final String TITLE = "title";
    public static final String SHOP ="shop";
    public static final String SHOP_DETAIL = "shopDetail";
    public static final String PRINT_USER="printUser";
    private static final long serialVersionUID = 1L;

    public void setUserPrintName(String userPrintName) {
    }

    @Override
    public void write(PrintBuilder printBuilder) {
        doWrite(printBuilder);
    }

    /**
     * Subclasses put their data into the builder under the key their template reads.
     */
    protected abstract void doWrite(PrintBuilder printBuilder);
}
