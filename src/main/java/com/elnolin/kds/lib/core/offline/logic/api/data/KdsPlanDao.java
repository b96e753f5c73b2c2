/*
 * Stores kitchen display plans in local greenDAO tables and answers plan queries for one entity.
 * Most reads skip rows whose IsValid is not BaseChef.VALID. Deletion is soft: it flips IsValid and
 * bumps lastVer. Link tables tie plans to menus, seats and order kinds. Some queries first gather
 * plan ids from those link tables, then fetch the plans by id. A plan's userId records which user
 * is working it, and the empty string marks a plan that no user holds.
 */
package com.elnolin.kds.lib.core.offline.logic.api.data;

import com.ralsalor.kds.bo.KdsPlan;
import com.ralsalor.kds.logic.api.data.IKdsPlanDao;
import com.solvavex.frame.lib.base.di.scope.PerFragment;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.elnolin.kds.lib.core.offline.logic.utils.ChefBeanTrans;
import com.elnolin.kds.lib.entity.db.DBMasterManager;
import com.elnolin.kds.lib.entity.db.base.BaseChef;
import com.elnolin.kds.lib.entity.db.dao.KdsPlanMenuTableDao;
import com.elnolin.kds.lib.entity.db.dao.KdsPlanOrderKindTableDao;
import com.elnolin.kds.lib.entity.db.dao.KdsPlanSeatTableDao;
import com.elnolin.kds.lib.entity.db.dao.KdsPlanTableDao;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsPlanMenuTable;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsPlanOrderKindTable;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsPlanSeatTable;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsPlanTable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

@PerFragment
public class KdsPlanDao implements IKdsPlanDao {

    @Inject
    public KdsPlanDao() {

    }

    /**
     * Unlike KdsOrderDao.update, this has no version check. It always stamps opTime with the
     * current time and raises lastVer by one, for example from 4 to 5. It then copies only the
     * name, the all-area flag, the menu count and the precondition type from chef.
     */
    public static KdsPlanTable update(KdsPlanTable t, KdsPlanTable chef) {
        t.setOpTime(System.currentTimeMillis());
        t.setLastVer(t.getLastVer() + 1);
        t.setName(chef.getName());
        t.setIsAllArea(chef.getIsAllArea());
        t.setMenuCount(chef.getMenuCount());
        t.setPreconditionKdsType(chef.getPreconditionKdsType());
        return t;
    }

    @Override
    public int saveKdsPlan(KdsPlan kdsPlan) {
        // The lookup is by id alone, with no entity or IsValid filter, so a soft-deleted row with
        // the same id is edited in place rather than replaced.
        KdsPlanTable table = DBMasterManager.getDaoSession().getKdsPlanTableDao().queryBuilder().where(KdsPlanTableDao.Properties.Id.eq(kdsPlan.getKdsPlanId())).build().unique();
        if (table == null) {
            table = new KdsPlanTable();
            table.transFromChef(kdsPlan);
        } else {
            // The existing-row branch copies the same four fields as update but leaves lastVer and
            // opTime untouched.
            table.setName(kdsPlan.getName());
            table.setIsAllArea(kdsPlan.getIsAllArea());
            table.setMenuCount(kdsPlan.getMenuCount());
            table.setPreconditionKdsType(kdsPlan.getPreconditionKdsType());
        }
        return (int) table.insertOrUpdate();
    }

    @Override
    public KdsPlan selectKdsPlanByKdsPlanId(String entityId, long kdsPlanId) {
        // unique() returns null when no valid plan matches and throws if several do.
        return ChefBeanTrans.transToChef(DBMasterManager.getDaoSession().getKdsPlanTableDao().queryBuilder().where(KdsPlanTableDao.Properties.EntityId.eq(entityId), KdsPlanTableDao.Properties.Id.eq(kdsPlanId),
                KdsPlanTableDao.Properties.IsValid.eq(BaseChef.VALID)).build().unique());
    }


    /**
     * Returns every valid plan of the entity, whatever its type.
     */
    public List<KdsPlan> selectKdsPlanListByEntityId(String entityId) {
        List<KdsPlanTable> tableList = DBMasterManager.getDaoSession().getKdsPlanTableDao().queryBuilder()
                .where(KdsPlanTableDao.Properties.EntityId.eq(entityId), KdsPlanTableDao.Properties.IsValid.eq(BaseChef.VALID)).build().list();

        return ChefBeanTrans.transToChef(tableList);
    }

    @Override
    public List<KdsPlan> selectKdsPlanListByEntityIdType(String entityId, int type) {
        List<KdsPlanTable> tableList = DBMasterManager.getDaoSession().getKdsPlanTableDao().queryBuilder()
                .where(KdsPlanTableDao.Properties.EntityId.eq(entityId), KdsPlanTableDao.Properties.Type.eq(type), KdsPlanTableDao.Properties.IsValid.eq(BaseChef.VALID)).build().list();
        return ChefBeanTrans.transToChef(tableList);
    }

    @Override
    public int deleteKdsPlanByKdsPlanId(String entityId, long kdsPlanId) {
        // Already-invalid or missing plans are not found, so a repeated delete returns 0.
        KdsPlanTable table = DBMasterManager.getDaoSession().getKdsPlanTableDao().queryBuilder().where(KdsPlanTableDao.Properties.EntityId.eq(entityId), KdsPlanTableDao.Properties.Id.eq(kdsPlanId), KdsPlanTableDao.Properties.IsValid.eq(BaseChef.VALID)).build().unique();
        if (table != null) {
            table.setIsValid(BaseChef.INVALID);
            table.setLastVer(table.getLastVer() + 1);
            // insertOrReplace returns the row id, so any positive id counts as one deleted plan.
            return DBMasterManager.getDaoSession().getKdsPlanTableDao().insertOrReplace(table) > 0 ? 1 : 0;
        }
        return 0;
    }

    @Override
    public List<KdsPlan> selectKdsPlanByKdsPlanIdSet(String entityId, Set<Long> planIds) {
        List<KdsPlanTable> tableList = DBMasterManager.getDaoSession().getKdsPlanTableDao().queryBuilder()
                .where(KdsPlanTableDao.Properties.EntityId.eq(entityId), KdsPlanTableDao.Properties.Id.in(planIds), KdsPlanTableDao.Properties.IsValid.eq(BaseChef.VALID)).build().list();

        return ChefBeanTrans.transToChef(tableList);
    }

    @Override
    public int updateKdsPlanForWorkingUserId(String entityId, String userId, Set<Long> idSet) {
        List<KdsPlanTable> planList = DBMasterManager.getDaoSession().getKdsPlanTableDao().queryBuilder().where(KdsPlanTableDao.Properties.EntityId.eq(entityId), KdsPlanTableDao.Properties.Id.in(idSet), KdsPlanTableDao.Properties.IsValid.eq(BaseChef.VALID)).build().list();
        // Only valid plans in idSet are reassigned. Ids that are missing or deleted are skipped
        // silently.
        for (KdsPlanTable plan : planList) {
            // 已删除的任务 不考虑
            plan.setLastVer(plan.getLastVer() + 1);
            plan.setUserId(userId);
        }
        // All changed rows are written in one transaction. The method returns 1 whatever the
        // number of plans changed, including none.
        DBMasterManager.getDaoSession().getKdsPlanTableDao().insertOrReplaceInTx(planList);
        return 1;
    }

    @Override
    public List<KdsPlan> selectKdsPlanByMenuIdSeatId(String entityId, String menuId, String seatId) {
        List<KdsPlanMenuTable> menuTables = DBMasterManager.getDaoSession().getKdsPlanMenuTableDao().queryBuilder().where(KdsPlanMenuTableDao.Properties.MenuId.eq(menuId), KdsPlanMenuTableDao.Properties.EntityId.eq(entityId), KdsPlanMenuTableDao.Properties.IsValid.eq(BaseChef.VALID)).build().list();
        List<KdsPlanSeatTable> seatTables = DBMasterManager.getDaoSession().getKdsPlanSeatTableDao().queryBuilder().where(KdsPlanSeatTableDao.Properties.SeatId.eq(seatId), KdsPlanSeatTableDao.Properties.EntityId.eq(entityId), KdsPlanSeatTableDao.Properties.IsValid.eq(BaseChef.VALID)).build().list();

        // planIds holds plans linked to both the menu and the seat. menuPlanIds holds every plan
        // linked to the menu. Duplicate ids can appear when a plan has several menu rows, which
        // the IN conditions tolerate.
        List<Long> planIds = new ArrayList<>();
        List<Long> menuPlanIds = new ArrayList<>();
        Set<Long> seatPlanIds = new HashSet<>();
        for (KdsPlanSeatTable planSeatTable : seatTables) {
            seatPlanIds.add(planSeatTable.getKdsPlanId());
        }

        for (KdsPlanMenuTable planMenuTable : menuTables){
            menuPlanIds.add(planMenuTable.getKdsPlanId());
            if(seatPlanIds.contains(planMenuTable.getKdsPlanId())){
                planIds.add(planMenuTable.getKdsPlanId());
            }
        }


        // all-area plans match by menu alone, others need both menu and seat
        QueryBuilder<KdsPlanTable> queryBuilder = DBMasterManager.getDaoSession().getKdsPlanTableDao().queryBuilder();
        // Example: if the menu links plans 1, 2 and 3, the seat links plan 2, and only plan 3 is
        // all-area, the result is plans 2 and 3. Plan 1 is excluded.
        WhereCondition condition = queryBuilder.and(KdsPlanTableDao.Properties.IsAllArea.eq(1), KdsPlanTableDao.Properties.Id.in(menuPlanIds));
        WhereCondition conditionOr = DBMasterManager.getDaoSession().getKdsPlanTableDao().queryBuilder().or(condition, KdsPlanTableDao.Properties.Id.in(planIds));

        List<KdsPlanTable> tableList = DBMasterManager.getDaoSession().getKdsPlanTableDao().queryBuilder()
                .where(conditionOr, KdsPlanTableDao.Properties.EntityId.eq(entityId), KdsPlanTableDao.Properties.IsValid.eq(BaseChef.VALID)).build().list();

        return ChefBeanTrans.transToChef(tableList);
    }

    @Override
    public List<KdsPlan> getConflictKdsPlanByUserIdKdsPlanIdSet(String entityId, String userId, Set<Long> idSet) {
        // Finds plans in idSet that are already held by some other user. Rows with the empty user
        // id count as free and are excluded.
        List<KdsPlanTable> planList = DBMasterManager.getDaoSession().getKdsPlanTableDao().queryBuilder().where(KdsPlanTableDao.Properties.EntityId.eq(entityId), KdsPlanTableDao.Properties.Id.in(idSet), KdsPlanTableDao.Properties.UserId.notEq(""), KdsPlanTableDao.Properties.UserId.notEq(userId), KdsPlanTableDao.Properties.IsValid.eq(BaseChef.VALID)).build().list();
        return ChefBeanTrans.transToChef(planList);
    }

    @Override
    public List<KdsPlan> getWorkingKdsPlanByTypeUserId(String entityId, String userId, int type) {
        List<KdsPlanTable> planList = DBMasterManager.getDaoSession().getKdsPlanTableDao().queryBuilder().where(KdsPlanTableDao.Properties.EntityId.eq(entityId), KdsPlanTableDao.Properties.UserId.eq(userId), KdsPlanTableDao.Properties.Type.eq(type), KdsPlanTableDao.Properties.IsValid.eq(BaseChef.VALID)).build().list();
        return ChefBeanTrans.transToChef(planList);
    }

    @Override
    public int checkKdsPlanName(String entityId, int type, long id, String name) {
        // Counts other valid plans of the same type and name. Excluding id lets a plan keep its
        // own name when edited, for example plan 7 renamed to its current name counts 0.
        List<KdsPlanTable> tableList = DBMasterManager.getDaoSession().getKdsPlanTableDao().queryBuilder()
                .where(KdsPlanTableDao.Properties.EntityId.eq(entityId), KdsPlanTableDao.Properties.Name.eq(name), KdsPlanTableDao.Properties.Type.eq(type), KdsPlanTableDao.Properties.Id.notEq(id)
                        , KdsPlanTableDao.Properties.IsValid.eq(BaseChef.VALID)).build().list();
        return tableList.size();
    }

    @Override
    public int updateNotInUseKdsPlan(String entityId, String userId, int type, Set<Long> idSet) {
        // Selects this user's valid plans of the given type that are not in idSet, so those ids
        // stay assigned while the rest are released.
        List<KdsPlanTable> planList = DBMasterManager.getDaoSession().getKdsPlanTableDao().queryBuilder().where(KdsPlanTableDao.Properties.EntityId.eq(entityId), KdsPlanTableDao.Properties.UserId.eq(userId), KdsPlanTableDao.Properties.Type.eq(type), KdsPlanTableDao.Properties.Id.notIn(idSet), KdsPlanTableDao.Properties.IsValid.eq(BaseChef.VALID)).build().list();
        for (KdsPlanTable plan : planList) {
            // 已删除的任务 不考虑
            plan.setLastVer(plan.getLastVer() + 1);
            // The empty user id written here is what getConflictKdsPlanByUserIdKdsPlanIdSet and
            // getAllPlanUserId treat as unassigned.
            plan.setUserId("");
        }
        // One transaction covers all released rows, and the method returns 1 even when nothing
        // matched.
        DBMasterManager.getDaoSession().getKdsPlanTableDao().insertOrReplaceInTx(planList);
        return 1;
    }

    @Override
    public int checkKdsPlanCount(String entityId, int type) {
        List<KdsPlanTable> tableList = DBMasterManager.getDaoSession().getKdsPlanTableDao().queryBuilder().where(KdsPlanTableDao.Properties.EntityId.eq(entityId), KdsPlanTableDao.Properties.Type.eq(type), KdsPlanTableDao.Properties.IsValid.eq(BaseChef.VALID)).build().list();
        return tableList.size();
    }

    @Override
    public List<KdsPlan> selectAllAreaKdsPlanListByEntityIdType(String entityId, int type) {
        List<KdsPlanTable> tableList = DBMasterManager.getDaoSession().getKdsPlanTableDao().queryBuilder()
                .where(KdsPlanTableDao.Properties.EntityId.eq(entityId), KdsPlanTableDao.Properties.Type.eq(type), KdsPlanTableDao.Properties.IsAllArea.eq(1), KdsPlanTableDao.Properties.IsValid.eq(BaseChef.VALID)).build().list();
        return ChefBeanTrans.transToChef(tableList);
    }

    @Override
    public List<KdsPlan> selectAnySeatKdsPlanListByEntityIdType(String entityId, int type) {
        // Plan ids are collected from every valid seat link of the entity, so only plans tied to
        // at least one seat are returned.
        List<KdsPlanSeatTable> seatTables = DBMasterManager.getDaoSession().getKdsPlanSeatTableDao().queryBuilder().where(KdsPlanSeatTableDao.Properties.EntityId.eq(entityId), KdsPlanSeatTableDao.Properties.IsValid.eq(BaseChef.VALID)).build().list();
        Set<Long> planIds = new HashSet<>();
        for (KdsPlanSeatTable planSeatTable : seatTables) {
            planIds.add(planSeatTable.getKdsPlanId());
        }

        List<KdsPlanTable> tableList = DBMasterManager.getDaoSession().getKdsPlanTableDao().queryBuilder()
                .where(KdsPlanTableDao.Properties.EntityId.eq(entityId), KdsPlanTableDao.Properties.Type.eq(type), KdsPlanTableDao.Properties.Id.in(planIds), KdsPlanTableDao.Properties.IsValid.eq(BaseChef.VALID)).build().list();
        return ChefBeanTrans.transToChef(tableList);
    }

    @Override
    public List<String> getAllPlanUserId(String entityId) {
        List<KdsPlanTable> tableList = DBMasterManager.getDaoSession().getKdsPlanTableDao().queryBuilder().where(KdsPlanTableDao.Properties.EntityId.eq(entityId), KdsPlanTableDao.Properties.IsValid.eq(BaseChef.VALID)).build().list();

        // Plans with an empty user id are skipped. A user holding several plans appears once per
        // plan, in query order.
        List<String> userIdList = new ArrayList<>();
        for (KdsPlanTable plan : tableList) {
            if (EmptyUtils.isNotEmpty(plan.getUserId())) {
                userIdList.add(plan.getUserId());
            }
        }
        return userIdList;
    }

    @Override
    public List<KdsPlan> selectKdsPlanByMenuIdOrderKind(String entityId, String menuId, int orderKind) {
        List<KdsPlanMenuTable> menuTables = DBMasterManager.getDaoSession().getKdsPlanMenuTableDao().queryBuilder().where(KdsPlanMenuTableDao.Properties.MenuId.eq(menuId), KdsPlanMenuTableDao.Properties.EntityId.eq(entityId), KdsPlanMenuTableDao.Properties.IsValid.eq(BaseChef.VALID)).build().list();
        List<KdsPlanOrderKindTable> orderKindTables = DBMasterManager.getDaoSession().getKdsPlanOrderKindTableDao().queryBuilder().where(KdsPlanOrderKindTableDao.Properties.OrderKind.eq(orderKind), KdsPlanOrderKindTableDao.Properties.EntityId.eq(entityId), KdsPlanOrderKindTableDao.Properties.IsValid.eq(BaseChef.VALID)).build().list();

        // Keeps plans linked to both the menu and the order kind. Unlike the seat variant,
        // all-area plans get no special case here.
        List<Long> planIds = new ArrayList<>();
        Set<Long> orderKindPlanIds = new HashSet<>();
        for (KdsPlanOrderKindTable planOrderKindTable : orderKindTables) {
            orderKindPlanIds.add(planOrderKindTable.getKdsPlanId());
        }

        for (KdsPlanMenuTable planMenuTable : menuTables){
            if(orderKindPlanIds.contains(planMenuTable.getKdsPlanId())){
                planIds.add(planMenuTable.getKdsPlanId());
            }
        }

        List<KdsPlanTable> tableList = DBMasterManager.getDaoSession().getKdsPlanTableDao().queryBuilder().
                where(KdsPlanTableDao.Properties.Id.in(planIds),KdsPlanTableDao.Properties.EntityId.eq(entityId),KdsPlanTableDao.Properties.IsValid.eq(BaseChef.VALID)).build().list();
        return ChefBeanTrans.transToChef(tableList);
    }
}
