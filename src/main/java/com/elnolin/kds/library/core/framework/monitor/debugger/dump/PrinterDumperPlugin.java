/*
 * Implements a Stetho dumpapp plugin named "print". Its only subcommand, info, prints the print
 * configuration held by the IConfigService from ServiceManager, and any other input prints usage.
 */
package com.elnolin.kds.library.core.framework.monitor.debugger.dump;

import com.facebook.stetho.dumpapp.ArgsHelper;
import com.facebook.stetho.dumpapp.DumpException;
import com.facebook.stetho.dumpapp.DumperContext;
import com.facebook.stetho.dumpapp.DumperPlugin;
import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.setting.IConfigService;

import java.io.PrintStream;
import java.util.Iterator;

public class PrinterDumperPlugin implements DumperPlugin {
    private static final String NAME = "print";
    private static final String STATUS = "info";



    public String getName() {
        return NAME;
    }


    public void dump(DumperContext dumpContext) throws DumpException {
        PrintStream writer = dumpContext.getStdout();
        Iterator<String> argsAsList = dumpContext.getArgsAsList().iterator();
        // The blank line is written before dispatch, so it appears above both the config output
        // and the usage text.
        writer.println();
        String commend = ArgsHelper.nextOptionalArg(argsAsList, null);

        if (STATUS.equals(commend)) {
            statusInfo(writer);
        } else {
            doUsage(writer);
        }

    }

    private void statusInfo(PrintStream writer) {
        // The service is looked up on every call and the returned config is passed to println, so
        // its string form is what appears.
        writer.println(ServiceManager.service(IConfigService.class).getPrintConfig());
    }


    private void doUsage(PrintStream out) {
        out.println("Usage: dumpapp print cmd ");
        out.println();
        out.println("info   --- print config status");
    }
}
