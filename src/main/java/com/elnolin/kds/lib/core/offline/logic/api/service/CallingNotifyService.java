/*
 * Marks kitchen order instances as called on the master cash server when an entity's config turns
 * that on. sendCallingNotifyMessage reads the MARK_TO_CALLING_FLAG config for the entity. Only
 * when its value is "1" does it walk every set in the given map and send one changeInstanceStatus
 * request per instance through the cash local API, each as its own async subscription. The API
 * client is taken from KdsServiceManager at construction, and the config service is set by the
 * injector after that. Failures before a request is sent are reported to Monitor and swallowed, so
 * callers never see an exception.
 */
package com.elnolin.kds.lib.core.offline.logic.api.service;

import com.ralsalor.kds.bo.KdsConfig;
import com.ralsalor.kds.message.KdsCallingInstanceVo;
import com.solvavex.frame.lib.base.di.scope.PerFragment;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.GsonUtils;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.monitor.Monitor;
import com.elnolin.kds.lib.core.network.api.cash.ICashLocalApi;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsLockService;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsOrderDao;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicConfigService;
import com.elnolin.kds.lib.core.offline.sdk.bean.CashServer;
import com.elnolin.kds.lib.core.offline.sdk.bean.OfflineSubscriber;
import com.elnolin.kds.lib.core.service.IOfflineService;

import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.apache.commons.collections.MapUtils;

@PerFragment
public class CallingNotifyService {

    @Inject
    public CallingNotifyService() {
    }

    @Inject
    public KdsOrderDao kdsOrderMapper;

    /**
     * Must be set before sendCallingNotifyMessage runs, which reads the entity flag through it.
     */
    @Inject
    public ChefKdsLogicConfigService kdsConfigService;

    @Inject
    public KdsLockService kdsLockService;

    private ICashLocalApi mCashLocalApi;

    {
        // Runs as part of every constructor call, before the constructor body, so the client is in
        // place even when the object is made with plain new and nothing is injected.
        mCashLocalApi = KdsServiceManager.getCashLocalApi();
    }

    /**
     * 发送叫号消息
     */
    public void sendCallingNotifyMessage(final String entityId, Map<String, Set<KdsCallingInstanceVo>> callingInstanceMap) {
        try {
            // A null or empty map does nothing: no config lookup and no requests.
            if (MapUtils.isNotEmpty(callingInstanceMap)) {
                //判断订单实例是否要改变为叫号
                KdsConfig kdsConfig = kdsConfigService.getEntityConfigByCode(entityId, 2, "MARK_TO_CALLING_FLAG");

                // Only the exact string "1" enables marking. A missing config skips everything,
                // and a null value throws inside equals, which the outer catch reports.
                if (kdsConfig != null && kdsConfig.getVal().equals("1")) {
                    // Keys are not read and every set goes to the same master server. For example,
                    // two keys with three instances each produce six requests.
                    for (Map.Entry<String, Set<KdsCallingInstanceVo>> entry : callingInstanceMap.entrySet()) {
                        Set<KdsCallingInstanceVo> specialInstances = entry.getValue();
                        final IOfflineService offlineService = KdsServiceManager.getOfflineService();
                        // An entry is skipped silently when no master is known or its server is
                        // empty; this is checked again for every entry.
                        if (offlineService.hasKDSMaster() &&
                                EmptyUtils.isNotEmpty(offlineService.getKDSMasterService().getServer())) {
                            CashServer server = (CashServer) offlineService.getKDSMasterService().getServer();


                            for (KdsCallingInstanceVo vo : specialInstances) {
                                String cashLocalServerRoot = server.getCashLocalServerRoot(".cash_register_new?m=11015");
                                // subscribe returns at once and results arrive later, so the
                                // method can return before any status changes. Errors from a
                                // request go to onError, not to the outer catch.
                                mCashLocalApi.changeInstanceStatus(cashLocalServerRoot, "", null, server.getSyncPwd(), GsonUtils.gson()
                                        .toJson(vo.getInstanceId()), 2).subscribe(new OfflineSubscriber<Boolean>() {
                                    @Override
                                    public void onNext(Boolean aBoolean) {
                                        super.onNext(aBoolean);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        // Each failed request is reported on its own, and the
                                        // other requests still proceed.
                                        Monitor.postCatchException(e);
                                    }
                                });

                            }
                        }


                    }
                }
            }
        } catch (Exception e) {
            // Only synchronous failures land here, such as the config lookup or the server cast.
            // Requests already subscribed are not undone.
            Monitor.postCatchException(e);
        }
    }
}
