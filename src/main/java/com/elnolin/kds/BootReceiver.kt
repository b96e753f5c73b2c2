/*
 * A broadcast receiver whose onReceive accepts any context and intent and does no work.
 */
package com.elnolin.kds

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class BootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
    }
}
