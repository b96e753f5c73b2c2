/*
 * Receives push broadcasts and passes the intent's "body" string extra to PushUtils.parse for
 * handling.
 */
package com.elnolin.kds.lib.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elnolin.kds.lib.core.util.PushUtils;

/**
 * 远程推送广播
 */
public class MissileReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The extra is passed on unchecked, so a broadcast without "body" hands null to the
        // parser.
        String extra = intent.getStringExtra("body");
        PushUtils.parse(extra);
    }
}
