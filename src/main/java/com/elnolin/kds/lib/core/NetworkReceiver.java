/*
 * Reacts to connectivity broadcasts by checking NetworkUtils availability and sending the result
 * to the upload service and the AppEnv flag. In head-chef mode it also posts a NetWorkChangedEvent
 * on the default EventBus. When the network is lost it also shows an error toast and plays a
 * spoken network message.
 */
package com.elnolin.kds.lib.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solvavex.frame.lib.util.LogUtils;
import com.solvavex.frame.lib.util.NetworkUtils;
import com.solvavex.frame.lib.util.ToastUtils;
import com.elnolin.kds.lib.core.R;
import com.elnolin.kds.lib.core.config.AppEnv;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.entity.common.ConfigConstant;
import com.elnolin.kds.lib.entity.event.NetWorkChangedEvent;

import org.greenrobot.eventbus.EventBus;

public class NetworkReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        if (NetworkUtils.isNetWorkAvailable(context)) {
            LogUtils.INSTANCE.d(NetworkReceiver.class.getSimpleName(), " connected");
            // Only head-chef mode gets the EventBus event; other modes see the change only through
            // the upload service and AppEnv.
            if (KdsServiceManager.getConfigService().getModeType() == ConfigConstant.WORK_TYPE_HEADCHEF) {
                EventBus.getDefault().post(new NetWorkChangedEvent(true));
            }
            KdsServiceManager.getUploadService().netChanged(true);
            AppEnv.getNewInstance().setNetWorkAvailable(true);
        } else {
            LogUtils.INSTANCE.d(NetworkReceiver.class.getSimpleName(), " disconnected");
            if (KdsServiceManager.getConfigService().getModeType() == ConfigConstant.WORK_TYPE_HEADCHEF) {
                EventBus.getDefault().post(new NetWorkChangedEvent(false));
            }
            KdsServiceManager.getUploadService().netChanged(false);
            AppEnv.getNewInstance().setNetWorkAvailable(false);
            // The toast and voice alert happen only on disconnect; reconnecting is silent apart
            // from the log line.
            ToastUtils.showShortSafeError(R.string.network_error);
            KdsServiceManager.getTtsService().playNetworkMessage();

        }
    }
}
