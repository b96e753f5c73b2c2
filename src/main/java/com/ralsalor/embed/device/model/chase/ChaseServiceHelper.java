/*
 * Sends peripheral intents to the Chase companion app as permission-protected broadcasts. Before
 * the first send it checks that the app is installed and binds its service; the pending intent is
 * then broadcast from the connection callback. Later calls broadcast directly while the binding
 * holds. Both flags are static, so every calling context shares them.
 */
package com.ralsalor.embed.device.model.chase;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import com.ralsalor.embed.device.R;

import java.util.ArrayList;
import java.util.List;

public class ChaseServiceHelper {

    public static final String BROADCAST_CASHBOX = "action.chase.cashdrawer";
    public static final String BROADCAST_PRINT = "action.chase.print";

    /**
     * Set on connect and cleared on disconnect. While it is false, each send starts a new bind,
     * and the intent goes out only from that bind's callback.
     */
    private static boolean inService;
    /**
     * Only a true result is kept, so a missing app is looked up again, with a toast, on every
     * send.
     */
    private static boolean installed;
   static void sendToService(final Context context, final Intent sendIntent){
       if(!installed){
           installed = checkInstalled(context);
           if(!installed){
               // Posting to the main looper lets the toast show even when sendToService runs on a
               // background thread.
               new Handler(Looper.getMainLooper()).post(new Runnable() {
                   @Override
                   public void run() {
                       Toast.makeText(context,R.string.device_chase_require_service,Toast.LENGTH_LONG).show();
                   }
               });
               return;
           }
       }
       if(installed&&!inService){
                   // 服务未绑定时先绑定，连接后再发送广播
                   Intent intent = new Intent();
                   // The bind intent always carries the print action; the intent to deliver is the
                   // one captured by the callback.
                   intent.setAction(BROADCAST_PRINT);
                   intent.setComponent(new ComponentName(
                           "com.elnolin.cash.adapter.chase",
                           "com.elnolin.cash.adapter.chase.ChaseService"));
                   context.bindService(intent,new ServiceConnection() {
                       @Override
                       public void onServiceConnected(ComponentName name, IBinder service) {
                              Log.i("ChaseServiceHelper","bindChaseService");
                               inService = true;
                               // This callback runs on the main thread, so the pause blocks that
                               // thread for 200 ms before the first broadcast.
                               SystemClock.sleep(200);
                               context.sendBroadcast(sendIntent,"com.elnolin.cash.chase.PERIPHERAL");
                       }

                       @Override
                       public void onServiceDisconnected(ComponentName name) {
                             inService = false;
                       }
                   },Context.BIND_AUTO_CREATE);
               return;

       }
       context.sendBroadcast(sendIntent,"com.elnolin.cash.chase.PERIPHERAL");
    }



    /**
     * Scans the whole installed-package list and keeps looping after a match. A null list counts
     * as not installed.
     */
    private static boolean checkInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        //获取包信息
        List<PackageInfo> packageInfo = pm.getInstalledPackages(0);
        boolean installed = false;
        if( packageInfo != null) {
            for (int i = 0; i < packageInfo.size(); i++) {
                if("com.elnolin.cash.adapter.chase".equals(packageInfo.get(i).packageName))
                    installed = true;
            }
        }

        return installed;

    }

    private static boolean isServiceRunning(Context context) { ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE); ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) manager.getRunningServices(30); for (int i = 0; i < runningService.size(); i++) { if (runningService.get(i).service.getClassName().toString().equals("com.elnolin.cash.adapter.chase.ChaseService")) { return true; } } return false;
    }

}
