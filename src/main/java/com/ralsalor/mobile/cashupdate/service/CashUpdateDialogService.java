/*
 * Only a container for the listener that CashUpdateManager.startDialogUpdate drives: show comes on
 * the caller's thread before downloading, the rest are posted to the main thread, and success
 * follows hide only when the download succeeds.
 */
package com.ralsalor.mobile.cashupdate.service;

import android.content.Intent;

/**
 * Progress of an update download as a dialog shows it.
 */
public class CashUpdateDialogService {

    /**
     * Called on the main thread: show when the download starts, update with the percent done,
     * hide when it ends, success with the intent that installs the downloaded package.
     */
    public abstract static class OnUpdateDialogListener {

        public abstract void show();

        public abstract void update(int percent);

        public abstract void hide();

        public abstract void success(Intent intent);
    }
}
