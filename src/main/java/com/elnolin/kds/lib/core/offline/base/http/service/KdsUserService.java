/*
 * Checks offline logins against the local UserTable store and looks users up by id. loginMaster
 * finds the single valid user for the entity and the upper-cased username and compares the
 * password exactly. On a match it builds an AccountEntity wrapped in a successful HttpResult. A
 * wrong password or a missing user returns a failed HttpResult carrying the matching error code
 * and message.
 */
package com.elnolin.kds.lib.core.offline.base.http.service;

import com.solvavex.frame.lib.base.di.scope.PerFragment;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.offline.base.http.ResponseCode;
import com.elnolin.kds.lib.core.offline.base.http.bean.HttpResult;
import com.elnolin.kds.lib.core.service.IOfflineService;
import com.elnolin.kds.lib.entity.db.DBMasterManager;
import com.elnolin.kds.lib.entity.db.cashline.UserTable;
import com.elnolin.kds.lib.entity.db.dao.UserTableDao;
import com.elnolin.kds.lib.entity.login.AccountEntity;

import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

@PerFragment
public class KdsUserService {
    private ConcurrentHashMap<String, String> sessions = new ConcurrentHashMap<>();

    @Inject
    public KdsUserService() {

    }

    public HttpResult<AccountEntity> loginMaster(String entityId, String username, String password) {
        UserTable user = DBMasterManager.getDaoSession().getUserTableDao().queryBuilder().where(UserTableDao.Properties.EntityId.eq(entityId),
                UserTableDao.Properties.Username.eq(username.toUpperCase()), UserTableDao.Properties.IsValid.eq(1)).unique();
        if (EmptyUtils.isNotEmpty(user)) {
            if (user.getPwd().equals(password)) {
                AccountEntity entity = new AccountEntity();
                entity.setUserId(user.getCashid());
                entity.setUserName(user.getUsername());
                entity.setEntityId(user.getEntityId());
                entity.setName(user.getUsername());
                IOfflineService offlineService = KdsServiceManager.getOfflineService();
                // The shop name is added only when running offline with a known master server;
                // otherwise it stays unset.
                if (offlineService.isOffline() && EmptyUtils.isNotEmpty(offlineService.getKDSMasterService().getServer())) {
                    entity.setShopName(offlineService.getKDSMasterService().getServer().getShopName());
                }
                return new HttpResult<>(entity);
            } else {
                return new HttpResult<>(ResponseCode.ChefResultCode.LOGIN_PWD_ERROR.getCode(), ResponseCode.ChefResultCode.LOGIN_PWD_ERROR.getMessage());
            }
        } else {
            return new HttpResult<>(ResponseCode.ChefResultCode.LOGIN_USER_NULL.getCode(), ResponseCode.ChefResultCode.LOGIN_USER_NULL.getMessage());
        }
    }

    public UserTable getUserByUserId(String userId) {
        // Uses the same IsValid filter as loginMaster, so a disabled user gives null.
        return DBMasterManager.getDaoSession().getUserTableDao().queryBuilder().where(UserTableDao.Properties.Cashid.eq(userId), UserTableDao.Properties.IsValid.eq(1)).build().unique();
    }

}
