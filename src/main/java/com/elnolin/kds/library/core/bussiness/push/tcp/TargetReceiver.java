/*
 * Broadcast receiver for TCP push deliveries. It takes the message from the intent's body extra,
 * logs it, records it with a tcp prefix in the push service's history, and then hands it to
 * PushParser.
 */
package com.elnolin.kds.library.core.bussiness.push.tcp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elnolin.kds.library.core.bussiness.push.parser.PushParser;
import com.elnolin.kds.library.core.framework.monitor.logger.FLog;
import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.push.IPushService;

public class TargetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        FLog.i("PUSH","tcp " + intent.getStringExtra("body"));
        ServiceManager.service(IPushService.class).addHistory("tcp " + intent.getStringExtra("body"));
        PushParser.parse(intent.getStringExtra("body"));
    }

}
