/*
 * Implements a Stetho dumpapp plugin named "info" that prints either the signed-in account or the
 * current WorkSetting. The first argument picks which one, later arguments are ignored, and any
 * other input prints usage.
 */
package com.elnolin.kds.library.core.framework.monitor.debugger.dump;

import com.facebook.stetho.dumpapp.ArgsHelper;
import com.facebook.stetho.dumpapp.DumpException;
import com.facebook.stetho.dumpapp.DumperContext;
import com.facebook.stetho.dumpapp.DumperPlugin;
import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.account.IAccountService;
import com.elnolin.kds.library.sdk.instanceprovider.WorkSetting;

import java.io.PrintStream;
import java.util.Iterator;

/**
 * info
 */
public class InfoDumperPlugin implements DumperPlugin {
    private static final String NAME = "info";
    private static final String LOGIN_INFO = "login";
    private static final String SETTING_INFO = "work";



    public String getName() {
        return NAME;
    }


    public void dump(DumperContext dumpContext) throws DumpException {
        PrintStream writer = dumpContext.getStdout();
        Iterator<String> argsAsList = dumpContext.getArgsAsList().iterator();
        // A missing first argument yields null, which matches neither keyword and so shows usage.
        String commend = ArgsHelper.nextOptionalArg(argsAsList, null);

        if (LOGIN_INFO.equals(commend)) {
            loginInfo(writer);
        } else if (SETTING_INFO.equals(commend)) {
            settingInfo(writer);
        }  else {
            doUsage(writer);
        }

    }

    /**
     * Prints one of three outcomes: the account service is not registered, the user is not logged
     * in, or the toString of the account info when isLogin is true.
     */
    private void loginInfo(PrintStream writer) {
        writer.println("login info : ");
        writer.println();
        IAccountService service = ServiceManager.service(IAccountService.class);
        if (service == null) {
            writer.println("IAccountService not registered ");
        } else if(!service.isLogin()){
            writer.println("logged false");
        } else {
            writer.println(service.getAccountInfo().toString());
        }
        writer.println();
    }


    private void doUsage(PrintStream out) {
        out.println("Usage: dumpapp info cmd ");
        out.println();
        out.println("login --- list log info ");
        out.println("work --- list worksetting ");
        out.println();
    }

    /**
     * Obtains the WorkSetting on each call and prints its toString between blank lines; unlike the
     * other helpers, this method is public.
     */
    public void settingInfo(PrintStream writer) {
        writer.println("worksetting info : ");
        writer.println();
        writer.println(WorkSetting.obtain().toString());
        writer.println();
    }
}
