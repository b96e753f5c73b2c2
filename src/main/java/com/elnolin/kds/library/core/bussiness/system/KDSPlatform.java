/*
 * Android implementation of the platform interface, backed by the Application context. It reports
 * version, network type, screen size and device id. Network listeners share one lazily registered
 * broadcast receiver that fans every broadcast out to all of them and is unregistered when the
 * last listener leaves. It also detects the main process by comparing the package name with the
 * name read from /proc.
 */
package com.elnolin.kds.library.core.bussiness.system;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.support.annotation.NonNull;

import com.elnolin.kds.library.core.framework.platform.NetLisenter;
import com.elnolin.kds.library.core.framework.platform.Platform;
import com.elnolin.library.comm.utils.DeviceUtil;
import com.elnolin.library.comm.utils.DisplayUtil;
import com.elnolin.library.comm.utils.EmptyUtils;
import com.elnolin.library.comm.utils.NetWorkUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * KDS平台名，根据不同的平台做不同的工作
 *
 */

public class KDSPlatform implements Platform<Application> {
    private NetWorkStateReceiver netWorkStateReceiver;
    private Application application;

    private List<NetLisenter> netLisenters;

    public KDSPlatform(@NonNull Application application) {
        this.application = application;
        netLisenters = new ArrayList<>();
    }

    @Override
    public String getAppVersion() {
        return "1.2.0";
    }

    @Override
    public String getNetType() {
        // 3 if is3gConnected, else 2 if isWifiConnected, else 1; the first check wins when both
        // are true.
        return NetWorkUtils.is3gConnected(application) ? "3" : (NetWorkUtils.isWifiConnected(application) ? "2" : "1");
    }

    @Override
    public String getScreenWH() {
        // Height comes first, e.g. "1920*1080" for a screen 1080 wide and 1920 tall.
        return DisplayUtil.getScreenHeight(application) + "*" + DisplayUtil.getScreenWidth(application);
    }

    @Override
    public String getDeviceID() {
        return DeviceUtil.getDeviceId(application);
    }

    @Override
    public Application getContext() {
        return application;
    }

    @Override
    public String getString(int resId) {
        return getContext().getString(resId);
    }

    @Override
    public boolean isNetAvaliable() {
        return NetWorkUtils.isNetWorkAvailable(getContext());
    }

    @Override
    public void regiterNetLisenter(NetLisenter lisenter) {
        // Null listeners are ignored. The receiver is registered only once however many listeners
        // join; a listener added twice is stored twice and is called twice per change.
        if (lisenter != null) {
            if (netWorkStateReceiver == null) {
                netWorkStateReceiver = new NetWorkStateReceiver();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
                intentFilter.addAction("android.net.wifi.STATE_CHANGE");
                getContext().registerReceiver(netWorkStateReceiver, intentFilter);
            }
            netLisenters.add(lisenter);
        }
    }

    @Override
    public void unRegisterNetLisenter(NetLisenter lisenter) {
        if (lisenter != null) {
            // remove drops one occurrence, so a duplicate listener must be removed twice; nulling
            // the field lets a later registration create a fresh receiver.
            netLisenters.remove(lisenter);
            if (netWorkStateReceiver != null) {
                if (netLisenters.size() == 0) {
                    getContext().unregisterReceiver(netWorkStateReceiver);
                    netWorkStateReceiver = null;
                }
            }
        }
    }

    public boolean isMainProcess() {
        Context context = getContext();
        String packageName = context.getPackageName();
        // If the process name cannot be read it is null, and equals then gives false.
        String processName = getProcessName(android.os.Process.myPid());
        if (packageName.equals(processName)) {
            return true;
        }
        return false;
    }

    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!EmptyUtils.isEmpty(processName)) {
                // cmdline is NUL-separated with no newline, so readLine returns all of it; trim
                // strips the trailing NUL characters because they sort below space.
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            // Any failure is printed and null is returned after finally closes the reader.
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    public static boolean isTablet(Context context) {
        // Keeps only the size bits of screenLayout; large and xlarge pass, small and normal do
        // not.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }


    class NetWorkStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every broadcast matching the filter notifies each listener in registration order;
            // the intent itself is not inspected.
            for (NetLisenter lisenter : netLisenters) {
                lisenter.netChanged();
            }
        }
    }
}
