/*
 * Implements a Stetho dumpapp plugin named "push" over the IPushService from ServiceManager.
 * status prints the service status, log prints each history entry on its own line, and event
 * forwards one name to push. A fresh service lookup is made for each action, and any other input
 * prints usage.
 */
package com.elnolin.kds.library.core.framework.monitor.debugger.dump;

import com.facebook.stetho.dumpapp.ArgsHelper;
import com.facebook.stetho.dumpapp.DumpException;
import com.facebook.stetho.dumpapp.DumperContext;
import com.facebook.stetho.dumpapp.DumperPlugin;
import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.push.IPushService;

import java.io.PrintStream;
import java.util.Iterator;

public class PushDumperPlugin implements DumperPlugin {
    private static final String NAME = "push";
    private static final String STATUS = "status";
    private static final String LOG = "log";
    private static final String EVENT = "event";

    private static final String EVENT_INSTANCE = "instance";
    private static final String EVENT_SHOPCHANGE = "config";



    public String getName() {
        return NAME;
    }


    public void dump(DumperContext dumpContext) throws DumpException {
        PrintStream writer = dumpContext.getStdout();
        Iterator<String> argsAsList = dumpContext.getArgsAsList().iterator();
        writer.println();
        String commend = ArgsHelper.nextOptionalArg(argsAsList, null);

        if (STATUS.equals(commend)) {
            statusInfo(writer);
        } else if (LOG.equals(commend)) {
            logInfo(writer);
        } else if (EVENT.equals(commend)) {
            // The argument after "event" is passed on unchanged; with no further argument the
            // value is null, and that null is what reaches pushEvent.
            String event = ArgsHelper.nextOptionalArg(argsAsList, null);
            // Apart from the leading blank line, nothing is written to the console for an event.
            pushEvent(event);
        } else {
            doUsage(writer);
        }

    }

    private void pushEvent(String event) {
        ServiceManager.service(IPushService.class).push(event);
    }

    private void logInfo(PrintStream writer) {
        // The empty-string concatenation turns a null history entry into the text "null" instead
        // of passing null to println.
        for (String string : ServiceManager.service(IPushService.class).history()) {
            writer.println(""+string);
        }
    }

    private void statusInfo(PrintStream writer) {
        writer.println(ServiceManager.service(IPushService.class).status());
    }


    private void doUsage(PrintStream out) {
        out.println("Usage: dumpapp push cmd ");
        out.println();
        out.println("status                 --- push status");
        out.println("log                    --- push history ");
        out.println("event  instance/config --- push event ");
    }
}
