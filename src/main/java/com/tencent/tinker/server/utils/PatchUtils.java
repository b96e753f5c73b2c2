/*
 * Holds static patch helpers: a process-wide background flag, a fixed channel name and a Google
 * Play check that always answers false. ScreenState registers a broadcast receiver for screen-off.
 * On the first screen-off broadcast the receiver unregisters itself and then calls the
 * IOnScreenOff callback.
 */
package com.tencent.tinker.server.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.tencent.tinker.lib.util.TinkerLog;

public class PatchUtils {
	private static final String TAG = "Tinker.PatchUtils";
	/**
	 * Static field, so one value is shared by every caller in the process.
	 */
	private static boolean background = false;

	public static boolean isBackground() {
		return background;
	}

	public static void setBackground(boolean background) {
		PatchUtils.background = background;
	}

	public static String getChannel() {
		return "default";
	}

	public static boolean isGooglePlay() {
		return false;
	}

	public static class ScreenState {
		/**
		 * Registration happens in the constructor, so creating the object is enough to start
		 * listening.
		 */
		public ScreenState(Context context, final IOnScreenOff onScreenOffInterface) {
			IntentFilter screenStatusIF = new IntentFilter();
			screenStatusIF.addAction(Intent.ACTION_SCREEN_OFF);

			BroadcastReceiver screenStatusReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					String action = null;
					if (intent == null) {
						// A null intent becomes an empty action, which is logged and does not
						// match screen-off.
						action = "";
					} else {
						action = intent.getAction();
					}
					TinkerLog.i(TAG, "ScreenReceiver action [%s] ", action);
					if (Intent.ACTION_SCREEN_OFF.equals(action)) {
						// Unregistering before the callback means at most one notification per
						// ScreenState.
						context.unregisterReceiver(this);
						// A null callback is allowed; the receiver still unregisters.
						if (onScreenOffInterface != null) {
							onScreenOffInterface.onScreenOff();
						}
					}
				}
			};
			context.registerReceiver(screenStatusReceiver, screenStatusIF);
		}
	}

	public interface IOnScreenOff {

		// on screen turns off
		void onScreenOff();
	}
}
