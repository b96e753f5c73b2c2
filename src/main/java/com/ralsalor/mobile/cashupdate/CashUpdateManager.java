package com.ralsalor.mobile.cashupdate;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.ralsalor.mobile.cashupdate.bean.CashUpdateInfoDO;
import com.ralsalor.mobile.cashupdate.service.CashUpdateDialogService;
import com.ralsalor.mobile.network.FileCallback;
import com.ralsalor.mobile.network.ResponseModel;
import com.ralsalor.mobile.network.exception.NetworkException;
import com.ralsalor.mobile.network.service.NetworkService;

import java.io.File;

/**
 * Chooses the dialog for an offered update and downloads the package.
 */
public final class CashUpdateManager {

    private static final CashUpdateManager INSTANCE = new CashUpdateManager();

    public static CashUpdateManager getInstance() {
        return INSTANCE;
    }

    /**
     * Tells the listener which dialog fits the update: property 1 forced, 2 advised, 3 not
     * advised; no update or any other property is noUpdate.
     */
    public void handlerUpdate(Activity activity, CashUpdateInfoDO info, CashUpdateDialogListener listener) {
        int property = info == null ? 0 : info.getProperty();
        if (property == 1) {
            listener.showForceUpdateDialog(info);
        } else if (property == 2) {
            listener.showUpdateDialog(info);
        } else if (property == 3) {
            listener.showNoAdviceUpdateDialog(info);
        } else {
            listener.noUpdate();
        }
    }

    /**
     * Downloads the package into the app's external files (or files) folder, reporting progress on
     * the main thread; on success hands over the intent that installs it.
     */
    public void startDialogUpdate(final Activity activity, String url, final CashUpdateDialogService.OnUpdateDialogListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        File dir = activity.getExternalFilesDir(null) != null ? activity.getExternalFilesDir(null) : activity.getFilesDir();
        final File apk = new File(dir, "update.apk");
        listener.show();
        NetworkService.getDefault().download(url, apk, new FileCallback() {
            @Override
            public void onProgress(int currentSize, int totalSize, final int percent) {
                main.post(() -> listener.update(percent));
            }

            @Override
            public void onResponse(ResponseModel<File> response) {
            }

            @Override
            public void onSuccess(File file) {
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                main.post(() -> {
                    listener.hide();
                    listener.success(intent);
                });
            }

            @Override
            public void onFailure(NetworkException e) {
                main.post(listener::hide);
            }
        });
    }

    /**
     * The dialog to show for an offered update.
     */
    public interface CashUpdateDialogListener {

        void showForceUpdateDialog(CashUpdateInfoDO info);

        void showUpdateDialog(CashUpdateInfoDO info);

        void showNoAdviceUpdateDialog(CashUpdateInfoDO info);

        void noUpdate();
    }
}
