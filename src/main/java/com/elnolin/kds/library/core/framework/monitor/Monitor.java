/*
 * Monitoring service that sets up debugging aids and Bugly crash reporting and forwards
 * record-keeping to Tracker. In debug builds, constructing it turns on a StrictMode VM policy and
 * Stetho; in every build it then initializes crash reporting with a callback that attaches the top
 * tracked record to each crash. The static methods wrap Tracker to open and close process nodes
 * and append formatted records. intialUserInfo tags crash reports with the logged-in account, and
 * unRegister closes Bugly and clears Tracker.
 */
package com.elnolin.kds.library.core.framework.monitor;

import android.app.Application;
import android.os.StrictMode;

import com.tencent.bugly.crashreport.CrashReport;
import com.elnolin.kds.library.core.bussiness.system.KBuildConfig;
import com.elnolin.kds.library.core.framework.monitor.debugger.StethoWrapper;
import com.elnolin.kds.library.core.framework.monitor.tracker.TrackNode;
import com.elnolin.kds.library.core.framework.monitor.tracker.Tracker;
import com.elnolin.kds.library.core.framework.plugin.BaseSerivce;
import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.account.IAccountService;
import com.elnolin.kds.library.sdk.monitor.IMonitorService;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 监控和调试类
 */

public class Monitor implements BaseSerivce, IMonitorService {

    /**
     * ServiceManager.platform must already be set, because reportInitial reads its context here.
     */
    public Monitor() {
        // penaltyDeath kills the process on the first leaked SQLite object, registration or
        // closeable, so debug runs fail at once.
        if (KBuildConfig.DEBUG) {
            //严苛模式
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                    .detectLeakedSqlLiteObjects()
                    .detectLeakedRegistrationObjects()
                    .detectLeakedClosableObjects()
                    .penaltyLog()
                    .penaltyDeath()
                    .build());
        }
        if (KBuildConfig.DEBUG) {
            //做调试工具插件
            StethoWrapper.initial();
        }

        reportInitial();
    }

    public static void newProcess(String name) {
        Tracker.newProcess(name);
    }

    public static void endProcess() {
        Tracker.endProcess();
    }

    public static void record(Object info) {
        Tracker.record(getRecordString(null, info));
    }

    public static void record(Object tag, Object info) {
        Tracker.record(getRecordString(tag, info));
    }

    public static String getCurRecord() {
        return Tracker.getCurRecord();
    }

    private static String getRecordString(Object tag, Object info) {
        // Starts with one space; tag "net" with info "timeout" gives " net\n\ntimeout\n". An
        // exception adds its message, a newline and its stack trace rendered as an array string.
        String record = " ";
        if (tag != null) {
            record += tag.toString() + "\n";
        }
        if (info != null) {
            record += "\n";
            if (info instanceof Exception) {
                record += ((Exception) info).getLocalizedMessage();
                record += "\n";
                record += Arrays.toString(((Exception) info).getStackTrace());
            } else if (info instanceof String) {
                record += (String) info;
            } else {
                record += info.toString();
            }
            record += "\n";
        }
        return record;
    }

    public static TrackNode newProcessAysn(String tag) {
        return Tracker.newProcesssAysn(tag);
    }

    public static TrackNode getRecord() {
        return Tracker.getRecord();
    }


    @Override
    public void unRegister() {
        CrashReport.closeBugly();
        Tracker.clear();
    }

    @Override
    public void intialUserInfo(){
        // Does nothing unless the account service exists and reports a login; the service is
        // looked up again for each use.
        if(ServiceManager.service(IAccountService.class)!=null&&ServiceManager.service(IAccountService.class).isLogin()){
            CrashReport.setUserId(ServiceManager.service(IAccountService.class).getAccountInfo().getUserId());
            CrashReport.putUserData((Application) ServiceManager.platform.getContext(),"entityId",ServiceManager.service(IAccountService.class).getAccountInfo().getEntityId());
        }
    }


    public void reportInitial() {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy((Application) ServiceManager.platform.getContext());
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
            @Override
            public Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
                // No extra key/value pairs are attached to a crash.
                return new LinkedHashMap<String, String>();
            }

            @Override
            public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack) {
                // Any exception while building the bytes yields null, so crash handling continues
                // without extra data.
                try {
                    return Tracker.latest() != null ? Tracker.getRecord().getTop().info().getBytes("UTF-8") : null;
                } catch (Exception e) {
                    return null;
                }
            }
        });
        CrashReport.initCrashReport((Application) ServiceManager.platform.getContext(), KBuildConfig.CRASH_APPKEY, KBuildConfig.DEBUG, strategy);//注意第三个参数，表示是debug模式
    }
}
