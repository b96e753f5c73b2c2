/*
 * Sets up the application's monitoring and log-upload SDK with account details and a device id,
 * and passes custom key-value data to its log manager. init reads the account service, so it must
 * run after account information is available. uploadCustomMap skips null or empty maps, while
 * uploadCustomData always sends a one-entry map.
 */
package com.elnolin.kds.lib.core.util;

import android.app.Application;

import com.solvavex.frame.lib.util.DeviceUtils;
import com.solvavex.frame.lib.util.MPThreadManager;
import com.elnolin.android.apm.LogManager;
import com.elnolin.android.apm.Nezha;
import com.elnolin.android.apm.base.NezhaConfig;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 监控上报
 */

public class MonitorHelper {

    public static void init(Application application) {
        // Each account field comes from its own getAccountInfo call. Uploads run on the shared log
        // executor service.
        Nezha.init(NezhaConfig.INSTANCE.newBuilder()
                .setContext(application)
                .setAppId("YOUR_APP_ID")
                .setAppSecret("YOUR_APP_SECRET")
                .setShopCode(KdsServiceManager.getAccountService().getAccountInfo().getShopCode())
                .setEntityId(KdsServiceManager.getAccountService().getAccountInfo().getEntityId())
                .setUserId(KdsServiceManager.getAccountService().getAccountInfo().getUserId())
                .setMobile(KdsServiceManager.getAccountService().getAccountInfo().getMobile())
                .setDeviceId(DeviceUtils.getDeviceId(application))
                .enableUpload(true)
                .uploadExecutors(MPThreadManager.logExecutorService())
                .build()
        );
    }

    public static void uploadCustomData(String key, String value) {
        // A null key or value is accepted by HashMap and passed on unchanged.
        Map<String, String> extra = new HashMap<>();
        extra.put(key, value);
        LogManager.INSTANCE.add(extra);
    }

    public static void uploadCustomMap(Map<String, String> extra) {
        if (null == extra || extra.size() == 0) {
            return;
        }
        LogManager.INSTANCE.add(extra);
    }


    /**
     * Builds a new configuration from the given shop, entity and user ids. Any exception thrown
     * while building is swallowed.
     */
    public static void updateUser(String shopCode, String entityId, String userId) {
        try {
            NezhaConfig.INSTANCE.newBuilder()
                    .setShopCode(shopCode)
                    .setEntityId(entityId)
                    .setUserId(userId)
                    .build();
        } catch (Exception e) {

        }
    }
}
