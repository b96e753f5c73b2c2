/*
 * Implements a Stetho dumpapp plugin named "Tracker". Its one subcommand, curinfo, prints the info
 * of the latest Tracker record, or an empty notice when there is none, and any other input prints
 * usage.
 */
package com.elnolin.kds.library.core.framework.monitor.debugger.dump;

import com.facebook.stetho.dumpapp.ArgsHelper;
import com.facebook.stetho.dumpapp.DumpException;
import com.facebook.stetho.dumpapp.DumperContext;
import com.facebook.stetho.dumpapp.DumperPlugin;
import com.elnolin.kds.library.core.framework.monitor.tracker.Tracker;

import java.io.PrintStream;
import java.util.Iterator;

public class TrackerDumperPlugin implements DumperPlugin {
    private static final String NAME = "Tracker";
    private static final String CMD_INFO = "curinfo";



    public String getName() {
        return NAME;
    }


    public void dump(DumperContext dumpContext) throws DumpException {
        PrintStream writer = dumpContext.getStdout();
        Iterator<String> argsAsList = dumpContext.getArgsAsList().iterator();
        // A missing argument yields null, which does not equal "curinfo", so the usage text is
        // shown.
        String commend = ArgsHelper.nextOptionalArg(argsAsList, null);

        if (CMD_INFO.equals(commend)) {
            curInfo(writer);

        } else {
            doUsage(writer);
        }

    }

    private void curInfo(PrintStream writer) {
        writer.println("Tracker cur process info : ");
        writer.println();
        // Tracker.latest() is called again for the print after this null check, so the record
        // printed is the one latest returns at that second call.
        if(Tracker.latest()!=null) {
            writer.println( Tracker.latest().info());
        }else{
            writer.println("curinfo  record empty ");
        }
    }


    /**
     * Lists curinfo as the only command this plugin accepts.
     */
    private void doUsage(PrintStream out) {
        out.println("Usage: dumpapp Tracker cmd ");
        out.println();
        out.println("curinfo --- list current record ");
    }
}
