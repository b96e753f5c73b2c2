/*
 * Sets up crash reporting through Bugly's CrashReport and keeps the local log directory trimmed.
 * init registers a crash callback: on an OutOfMemoryError it first writes a heap dump into the log
 * directory, then it returns a map of device, app and database state for the report. The callback
 * also tags the report with the logged-in entity id. clearOldLog later deletes files in that same
 * directory, heap dumps included, once they are more than two days old.
 */
package com.elnolin.kds.lib.core.monitor;

import android.os.Debug;

import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.MPThreadManager;
import com.solvavex.frame.lib.util.TimeUtils;
import com.solvavex.frame.lib.util.Utils;
import com.tencent.bugly.crashreport.CrashReport;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.entity.db.DBManager;
import com.elnolin.kds.lib.entity.db.DBMasterManager;
import com.elnolin.kds.lib.entity.db.KdsFileUtils;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class Monitor {

    /**
     * Bugly is set up before the cleanup task is queued, so an exception thrown by the cleanup can
     * already be posted through CrashReport.
     */
    public static void init() {
        initBugly();
        clearOldLog();
    }

    public static void initUserInfo() {
        // An online account login wins over an offline client login; with neither, no user id is
        // set. Any exception, such as a service that is not ready yet, is dropped so startup goes
        // on.
        try {
            if (KdsServiceManager.getAccountService().isLogin()) {
                CrashReport.setUserId(KdsServiceManager.getAccountService().getAccountInfo().getEntityId());
            } else if (KdsServiceManager.getOfflineService().getKDSClientService().isLogin()) {
                CrashReport.setUserId(KdsServiceManager.getOfflineService().getKDSClientService().getServer().getEntityId());
            }
        } catch (Exception e) {

        }
    }

    private static void initBugly() {
        CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(Utils.getContext());
        userStrategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
            @Override
            public synchronized Map<String, String> onCrashHandleStart(int i, String s, String s1, String s2) {
                // dump the heap when the crash stack shows an OutOfMemoryError
                if (isOOM(s2)) {
                    dumpHead();
                }
                return dumpInfo();
            }

            @Override
            public synchronized byte[] onCrashHandleStart2GetExtraDatas(int i, String s, String s1, String s2) {
                try {
                    return new byte[0];
                } catch (Exception e) {
                    return new byte[0];
                }
            }
        });
        // Tags every report with the device form: app type 1 is reported as Tablet, and any other
        // value as Phone.
        CrashReport.putUserData(Utils.getContext(), "type", KdsServiceManager.getConfigService().getAppType() == 1 ? "Tablet" : "Phone");
        CrashReport.initCrashReport(Utils.getContext(), "YOUR_BUGLY_APP_ID", false, userStrategy);
        // Runs after initCrashReport so the user id is set on a started reporter.
        initUserInfo();
    }

    private static boolean isOOM(String msg) {
        return EmptyUtils.isNotEmpty(msg) && msg.contains("OutOfMemoryError");
    }

    private static void dumpHead() {
        try {
            if (KdsFileUtils.isSdCardMounted()) {
                // The dump goes into the xlog directory, where clearOldLog removes it after two
                // days.
                File hprofFile = new File(KdsFileUtils.getXlogPath() + "/oom_" + TimeUtils.getNowString());
                hprofFile.getParentFile().mkdirs();
                Debug.dumpHprofData(hprofFile.getAbsolutePath());
            }
        } catch (Exception e) {
        }
    }

    public static void postCatchException(Throwable e) {
        postCatchException(e, false);
    }

    public static void postCatchException(final Throwable e, final boolean printStack) {
        if (e != null) {
            CrashReport.postCatchedException(e);
        }
    }

    private static Map<String, String> dumpInfo() {
        // LinkedHashMap keeps the keys in insertion order: device, app, db, master. If a step
        // throws, the entries already put stay and an error entry holding the exception message is
        // added, so a partial dump still goes back to the crash callback.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        try {
            // Refreshes the user id at crash time, because the login state may have changed since
            // init.
            if (KdsServiceManager.getAccountService().isLogin()) {
                CrashReport.setUserId(KdsServiceManager.getAccountService().getAccountInfo().getEntityId());
            } else if (KdsServiceManager.getOfflineService().getKDSClientService().isLogin()) {
                CrashReport.setUserId(KdsServiceManager.getOfflineService().getKDSClientService().getServer().getEntityId());
            }
            map.put("device", KdsServiceManager.getOfflineService().getSelf().dumpDevice());
            map.put("app", KdsServiceManager.getOfflineService().getSelf().dumpApp());
            map.put("db", "db " + DBManager.getInstance().dump());
            map.put("master", "master " + DBMasterManager.dump());
        } catch (Exception e) {

            map.put("error", e.getMessage());
        }
        return map;
    }


    public static void shutDown() {
        CrashReport.closeBugly();
    }

    private static void clearOldLog() {
        MPThreadManager.defaultService().execute(new Runnable() {
            @Override
            public void run() {
                try {

                    File target = new File(KdsFileUtils.getXlogPath());
                    if (target.exists() && target.isDirectory() && EmptyUtils.isNotEmpty(target.listFiles())) {
                        // delete log files older than two days
                        for (File file : target.listFiles()) {
                            // 48 * 60 * 60 * 1000 is 172,800,000 ms. That fits in an int, so the
                            // product does not overflow before it is compared with the long
                            // difference.
                            if (System.currentTimeMillis() - file.lastModified() > (48 * 60 * 60 * 1000)) {
                                file.delete();
                            }
                        }
                    }


                } catch (Exception e) {
                    CrashReport.postCatchedException(e);
                }
            }
        });
    }


}
