/*
 * Tracks which device each user is logged in on and uses that to gate requests. login records the
 * device both in the in-memory sessions map and in the CashSessionTable store, and pushes a kick
 * event to the user when the stored device differs. checkSession and isLoginOnDevice consult only
 * the in-memory map, so a user with no entry there is never rejected. checkSession and login are
 * synchronized on the instance.
 */
package com.elnolin.kds.lib.core.offline.base.http.service;

import com.solvavex.frame.lib.base.di.scope.PerFragment;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.elnolin.kds.lib.core.offline.base.http.bean.IgnoreSession;
import com.elnolin.kds.lib.core.offline.base.http.bean.KdsHttpContext;
import com.elnolin.kds.lib.core.offline.base.tcp.KdsMessageManager;
import com.elnolin.kds.lib.core.offline.cashline.utils.UUIDGenerator;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsNotifyService;
import com.elnolin.kds.lib.core.offline.sdk.bean.KDSDevice;
import com.elnolin.kds.lib.entity.db.DBMasterManager;
import com.elnolin.kds.lib.entity.db.cashline.CashSessionTable;
import com.elnolin.kds.lib.entity.db.dao.CashSessionTableDao;
import com.elnolin.kds.lib.entity.event.KdsPushEvent;
import com.elnolin.kds.lib.entity.login.AccountEntity;

import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

@PerFragment
public class KdsSessionService {
    /**
     * Keyed by user id and filled by login; holds the last device id recorded for each user.
     */
    ConcurrentHashMap<String, CashSessionTable> sessions = new ConcurrentHashMap<>();

    @Inject
    public KdsSessionService() {

    }

    //校验session
    public synchronized boolean checkSession(Method method, KdsHttpContext httpContext) {
        // The loop body runs once. Every break lets the request through, and only a stored session
        // with a different s_did returns false; for example, user_id u1 stored on device d1 with
        // s_did d2 gives false.
        while (true) {
            IgnoreSession ignoreSession = method.getAnnotation(IgnoreSession.class);
            //忽判断session的接口不判断session
            if (ignoreSession != null) {
                break;
            }
            //不传user_id或者s_did不判断
            if (EmptyUtils.isEmpty(httpContext.getParams("user_id")) || EmptyUtils.isEmpty(httpContext.getParams("s_did"))) {
                break;
            }

            CashSessionTable sessionBean = sessions.get(httpContext.getParams("user_id"));
            if (sessionBean == null) {
                break;
            }
            if (httpContext.getParams("s_did").equals(sessionBean.getDeviceId())) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    public synchronized void login(AccountEntity user, String deviceId) {
        CashSessionTable sessionTable = DBMasterManager.getDaoSession().getCashSessionTableDao().queryBuilder().where(CashSessionTableDao.Properties.Cashid.eq(user.getUserId())).unique();
        if (sessionTable != null) {
            // The kick goes to the user id only when the stored device differs, so logging in
            // again on the same device sends nothing.
            if (!deviceId.equals(sessionTable.getDeviceId())) {
                KdsPushEvent event = new KdsPushEvent();
                event.uuid = new UUIDGenerator().setEntityId(user.getEntityId()).generate();
                event.data = "";
                event.type = KdsNotifyService.KdsNotifyType.USER_KICK_TO_CLIENT.getType();
                //异地登录踢人
                KdsMessageManager.getInstance().push(user.getUserId(), event);
            }
        } else {
            sessionTable = new CashSessionTable();
            sessionTable.setCashid(user.getUserId());
        }
        sessionTable.setDeviceId(deviceId);
        sessions.put(user.getUserId(), sessionTable);
        DBMasterManager.getDaoSession().getCashSessionTableDao().insertOrReplace(sessionTable);
    }

    //检查用户此设备的身份
    public boolean isLoginOnDevice(String userId, KDSDevice device) {
        if (EmptyUtils.isEmpty(userId) || EmptyUtils.isEmpty(device)) {
            return false;
        }
        CashSessionTable sessionTable = sessions.get(userId);
        if (EmptyUtils.isEmpty(sessionTable)) {
            // With no in-memory session there is nothing to compare against, so any device is
            // accepted; only a stored session with a different device name returns false.
            return true;
        }
        return device.getDeviceName() != null && device.getDeviceName().equals(sessionTable.getDeviceId());
    }


    //获取设备ID
    public CashSessionTable getDeviceId(String cashid) {
        return DBMasterManager.getDaoSession().getCashSessionTableDao().queryBuilder().where(CashSessionTableDao.Properties.Cashid.eq(cashid)).unique();
    }
}
