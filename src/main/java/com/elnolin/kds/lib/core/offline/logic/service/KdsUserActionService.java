/*
 * Decides from locally stored user and role tables whether a cash user may perform an action, and
 * wraps the answer in an HttpResult. A valid super user always ends with true. Of all actions,
 * only SET_KDS is mapped to an action id, and for it the user's valid roles are searched for a
 * valid role-action row with that id.
 */
package com.elnolin.kds.lib.core.offline.logic.service;

import com.solvavex.frame.lib.base.di.scope.PerFragment;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.elnolin.kds.lib.core.offline.base.http.bean.HttpResult;
import com.elnolin.kds.lib.entity.db.DBMasterManager;
import com.elnolin.kds.lib.entity.db.cashline.ActionTable;
import com.elnolin.kds.lib.entity.db.cashline.RoleAction;
import com.elnolin.kds.lib.entity.db.cashline.UserRoleTable;
import com.elnolin.kds.lib.entity.db.cashline.UserTable;
import com.elnolin.kds.lib.entity.db.dao.RoleActionDao;
import com.elnolin.kds.lib.entity.db.dao.UserRoleTableDao;
import com.elnolin.kds.lib.entity.db.dao.UserTableDao;

import java.util.List;

import javax.inject.Inject;

@PerFragment
public class KdsUserActionService {

    @Inject
    public KdsUserActionService() {
    }

    /**
     * 用户是否拥有操作权限
     *
     * @param entityId 实体Id
     */
    public HttpResult<Boolean> hasRolePermissionByAction(String cashId, String entityId, String action) {

        ActionTable actionTable = null;
        HttpResult<Boolean> httpResult = null;

        // unique() expects at most one valid user for this cash id and entity. If no user is
        // found, httpResult stays null and only the role search can make the answer true.
        UserTable userTable = DBMasterManager.getDaoSession().getUserTableDao().queryBuilder()
                .where(UserTableDao.Properties.Cashid.eq(cashId)
                        , UserTableDao.Properties.EntityId.eq(entityId)
                        , UserTableDao.Properties.IsValid.eq(1))
                .build().unique();
        // The super-user result is recorded but the method does not return yet. The role search
        // below can only return true, so the answer stays true either way.
        if (EmptyUtils.isNotEmpty(userTable) && userTable.isSuper()) {
            httpResult = new HttpResult<>(true);
        }

        // Any action other than SET_KDS leaves actionTable null, which skips the role search
        // entirely.
        if (action.equals("SET_KDS")) {
            actionTable = new KdsAction();

        }
        // Unknown action: the answer is false unless the super-user check already set it to true.
        if (EmptyUtils.isEmpty(actionTable)) {
            if (EmptyUtils.isEmpty(httpResult)) {
                httpResult = new HttpResult<>(false);
            }
        } else {
            // Roles are matched by UserId equal to the cash id, the same value the user lookup
            // compares against Cashid.
            List<UserRoleTable> userRoleTableList = DBMasterManager.getDaoSession().getUserRoleTableDao().queryBuilder()
                    .where(UserRoleTableDao.Properties.UserId.eq(cashId)
                            , UserRoleTableDao.Properties.EntityId.eq(entityId)
                            , UserRoleTableDao.Properties.IsValid.eq(1))
                    .build().list();

            // Runs one RoleAction query per role and returns true at the first action id that
            // matches. Example: with two roles where only the second lists the id, it returns true
            // after two queries.
            for (UserRoleTable userRoleTable : userRoleTableList) {
                List<RoleAction> actionTableList = DBMasterManager.getDaoSession().getRoleActionDao().queryBuilder()
                        .where(RoleActionDao.Properties.RoleId.eq(userRoleTable.getRoleId())
                                , RoleActionDao.Properties.EntityId.eq(entityId)
                                , RoleActionDao.Properties.IsValid.eq(1))
                        .build().list();
                for (RoleAction roleActionTable : actionTableList) {
                    if (actionTable.getCashid().equals(roleActionTable.getActionId())) {
                        return new HttpResult<>(true);
                    }
                }
            }
        }
        // Reached when no role matched: a super user keeps true, and everyone else gets false.
        if (EmptyUtils.isEmpty(httpResult)) {
            httpResult = new HttpResult<>(false);
        }
        return httpResult;

    }


    /**
     * Describes SET_KDS by the fixed action id that the role actions are compared against.
     */
    private class KdsAction extends ActionTable {
        public KdsAction() {
            super();
            setCashid("a854288621656669bceda88b4c4cd260");
        }
    }

}
