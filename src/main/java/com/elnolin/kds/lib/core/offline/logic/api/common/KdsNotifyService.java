/*
 * Sends notifications from the KDS master to slave devices and to the cash desk. Push methods
 * build a KdsPushEvent with a UUID generated from the master or restaurant id, a type string from
 * an enum and a payload, then hand it to the KdsMessageManager singleton for one slave, a set of
 * slaves, or all but one. The cash-desk path instead calls the local cash server through
 * ICashLocalApi, one request per instance id, logging only errors. KdsNotifyType supplies the
 * event type strings together with display texts, some read from Android resources when the enum
 * class initialises.
 */
package com.elnolin.kds.lib.core.offline.logic.api.common;

import android.util.Log;

import com.ralsalor.kds.logic.api.common.IKdsNotifyService;
import com.solvavex.frame.lib.base.di.scope.PerFragment;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.core.R;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.api.cash.ICashLocalApi;
import com.elnolin.kds.lib.core.offline.base.tcp.KdsMessageManager;
import com.elnolin.kds.lib.core.offline.cashline.utils.UUIDGenerator;
import com.elnolin.kds.lib.core.offline.sdk.bean.CashServer;
import com.elnolin.kds.lib.core.offline.sdk.bean.OfflineSubscriber;
import com.elnolin.kds.lib.core.service.IOfflineService;
import com.elnolin.kds.lib.entity.common.PushHurryInstanceEntity;
import com.elnolin.kds.lib.entity.event.KdsPushEvent;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

@PerFragment
public class KdsNotifyService implements IKdsNotifyService {
    /**
     * Fetched from KdsServiceManager once, when this object is built, not on each call.
     */
    private ICashLocalApi mCashLocalApi = KdsServiceManager.getCashLocalApi();

    @Inject
    public KdsNotifyService() {
    }

    @Override
    public void sendDataUpdateMessage(String masterId, Set<String> slaves) {
        KdsPushEvent pushEvent = new KdsPushEvent();
        pushEvent.uuid = new UUIDGenerator().setEntityId(masterId).generate();
        // The event carries no payload; its type alone signals a data update.
        pushEvent.data = "";
        pushEvent.type = KdsNotifyType.DATA_UPDATE_TO_CLIENT.getType();

        // The event is pushed here only when needDelay returns false.
        if (!KdsMessageManager.getInstance().needDelay(slaves, pushEvent)) {
            KdsMessageManager.getInstance().push(slaves, pushEvent);
        }
    }


    @Override
    public void sendDataUpdateMessageWithDelay(String masterId, Set<String> slaves, int delayTime) {
        KdsPushEvent pushEvent = new KdsPushEvent();
        pushEvent.uuid = new UUIDGenerator().setEntityId(masterId).generate();
        pushEvent.data = "";
        pushEvent.type = KdsNotifyType.DATA_UPDATE_TO_CLIENT.getType();

        if (!KdsMessageManager.getInstance().needDelay(slaves, pushEvent)) {
            KdsMessageManager.getInstance().push(slaves, pushEvent);
        }
    }

    @Override
    public void sendShopConfigUpdateMessage(String masterId, String excludeSlave) {
        KdsPushEvent pushEvent = new KdsPushEvent();
        pushEvent.uuid = new UUIDGenerator().setEntityId(masterId).generate();
        pushEvent.data = "";
        pushEvent.type = KdsNotifyType.SHOP_CONFIG_UPDATE_TO_CLIENT.getType();
        // Pushes to all targets known to the message manager except excludeSlave.
        KdsMessageManager.getInstance().pushExcept(excludeSlave, pushEvent);
    }


    @Override
    public void sendKdsPlanKickMessage(String masterId, String slave, String planCode) {
        KdsPushEvent pushEvent = new KdsPushEvent();
        pushEvent.uuid = new UUIDGenerator().setEntityId(masterId).generate();
        // Unlike the update events, the payload is the plan code, and the event goes to the single
        // slave given.
        pushEvent.data = planCode;
        pushEvent.type = KdsNotifyType.KDS_PLAN_KICK_TO_CLIENT.getType();
        KdsMessageManager.getInstance().push(slave, pushEvent);
    }


    @Override
    public void sendCallingProcessMessageToCashDesk(String kdsRoad, String masterId, Set<String> instanceIds, int statusType) {
        // Returns early for an empty id set, and again when there is no KDS master and so no cash
        // server to call.
        if (EmptyUtils.isEmpty(instanceIds)) {
            return;
        }
        IOfflineService offlineService = KdsServiceManager.getOfflineService();
        if (!offlineService.hasKDSMaster()) {
            return;
        }
        // Only a non-empty server object is cast to CashServer; any other server type would throw
        // ClassCastException.
        if (EmptyUtils.isNotEmpty(offlineService.getKDSMasterService().getServer())) {
            CashServer server = (CashServer) offlineService.getKDSMasterService().getServer();
            server.getIp();
            server.getSyncPwd();
            List<String> instanceIdList = new ArrayList<>();
            instanceIdList.addAll(instanceIds);
            // Each id gets its own request and its own subscriber, so an error log names the
            // failing id and statusType.
            for (String id : instanceIdList) {
                OfflineSubscriber<Boolean> subscriber = new OfflineSubscriber<Boolean>() {
                    @Override
                    public void onError(Throwable throwable) {
                        Log.e("sendCalling", "id " + id + " stat " + statusType, throwable);
                    }
                };
                String url = server.getCashLocalServerRoot(".cash_register_new?m=11015");
                // statusType maps onto the cash server's request: 2 sends status 3, 1 sends status
                // 2, and 0 restores the status through method 11019; any other value sends
                // nothing.
                if (statusType == 2) {
                    // The id is sent JSON-encoded, so an id abc travels as the quoted string
                    // "abc".
                    mCashLocalApi.changeInstanceStatus(url, "", null, server.getSyncPwd(), GsonUtils.gson().toJson(id), 3)
                            .subscribe(subscriber);
                } else if (statusType == 1) {
                    mCashLocalApi.changeInstanceStatus(url, "", null, server.getSyncPwd(), GsonUtils.gson().toJson(id), 2)
                            .subscribeOn(Schedulers.io())
                            .subscribe(subscriber);
                } else if (statusType == 0) {
                    String undoUrl = server.getCashLocalServerRoot(".cash_register_new?m=11019");
                    mCashLocalApi.restoreInstanceStatus(undoUrl, "", null, server.getSyncPwd(), GsonUtils.gson().toJson(id))
                            .subscribe(subscriber);
                }
            }
        }
    }

    @Override
    public void sendMessageByType(String resId, Set<String> ips, com.ralsalor.kds.enums.KdsNotifyType type) {
        // Skipped when there are no target addresses or no type; the event carries only the type,
        // with an empty payload.
        if (EmptyUtils.isEmpty(ips) || type == null) {
            return;
        }
        KdsPushEvent pushEvent = new KdsPushEvent();
        pushEvent.uuid = new UUIDGenerator().setEntityId(resId).generate();
        pushEvent.data = "";
        pushEvent.type = type.getType();
        KdsMessageManager.getInstance().push(ips, pushEvent);
    }

    /**
     * Like sendMessageByType, but the payload is a JSON object holding instanceIdList, so
     * receivers can tell which instances the message concerns.
     */
    public void sendHurryMessageByType(String resId, Set<String> ips, List<String> instanceIdList, com.ralsalor.kds.enums.KdsNotifyType type) {
        if (EmptyUtils.isEmpty(ips) || type == null) {
            return;
        }
        PushHurryInstanceEntity pushHurryInstanceEntity = new PushHurryInstanceEntity();
        pushHurryInstanceEntity.instanceIdList = instanceIdList;
        KdsPushEvent pushEvent = new KdsPushEvent();
        pushEvent.uuid = new UUIDGenerator().setEntityId(resId).generate();
        pushEvent.data = GsonUtils.gson().toJson(pushHurryInstanceEntity);
        pushEvent.type = type.getType();
        KdsMessageManager.getInstance().push(ips, pushEvent);
    }

    /**
     * Each constant pairs the wire type string placed in KdsPushEvent.type with a description; the
     * first five read their text from app resources through Utils.getContext() once, when the enum
     * class initialises.
     */
    public enum KdsNotifyType {
        DATA_UPDATE_TO_CLIENT("data_update", Utils.getContext().getString(R.string.data_up)),
        SHOP_CONFIG_UPDATE_TO_CLIENT("shop_config_update", Utils.getContext().getString(R.string.shop_config_up)),
        KDS_PLAN_KICK_TO_CLIENT("kds_plan_kick", Utils.getContext().getString(R.string.work_plan_error)),
        USER_KICK_TO_CLIENT("user_kick", Utils.getContext().getString(R.string.user_error)),
        MASTER_TO_NET("master_to_net", Utils.getContext().getString(R.string.shop_net_mode)),
        NEW_INSTANCE("new_instance", "有新的菜来了"),
        HURRY_INSTANCE("hurry_instance", "有客人催菜"),
        REFUND_INSTANCE("refund_instance", "有客人退菜"),
        PLAN_USER_UPDATE("plan_user_update", "制作用户更新");

        private String type;
        private String desc;

        KdsNotifyType(String type, String desc) {
            this.type = type;
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }

        public String getType() {
            return type;
        }
    }
}
