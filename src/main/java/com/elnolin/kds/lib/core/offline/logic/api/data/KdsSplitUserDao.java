/*
 * Stores and updates split-user rows in a greenDAO table reached through the session from
 * DBMasterManager, and converts rows to KdsSplitUser beans with ChefBeanTrans. Every query filters
 * on entity id, then adds filters for user, split, kind, lock state, validity or time. Each update
 * loads the matching rows, changes fields in memory, adds one to lastVer and usually sets opTime,
 * then writes the rows back with insertOrReplace. Update methods return 1 when rows were written
 * and 0 when none matched. The lastVer counter ties the methods together: updates raise it, and
 * confirmGetSplitUserListWithVer refuses to confirm a row whose version is newer than the
 * caller's.
 */
package com.elnolin.kds.lib.core.offline.logic.api.data;

import com.ralsalor.kds.bo.KdsSplitUser;
import com.ralsalor.kds.enums.CombineLock;
import com.ralsalor.kds.enums.SplitType;
import com.ralsalor.kds.logic.api.data.IKdsSplitUserDao;
import com.ralsalor.kds.po.KdsSplitPo;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.elnolin.kds.lib.core.offline.logic.utils.ChefBeanTrans;
import com.elnolin.kds.lib.entity.db.DBMasterManager;
import com.elnolin.kds.lib.entity.db.base.BaseChef;
import com.elnolin.kds.lib.entity.db.dao.KdsSplitUserTableDao;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsSplitUserTable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class KdsSplitUserDao implements IKdsSplitUserDao {

    /**
     * Constructor for injection; the DAO holds no fields, and each method gets the session from
     * DBMasterManager when it runs.
     */
    @Inject
    public KdsSplitUserDao() {
    }

    @Override
    public int insertOrUpdate(KdsSplitUser kdsSplitUser) {
        // Builds a new table object from the bean and forces the valid flag, so any validity value
        // in the bean is overwritten; the long returned by the table's insertOrUpdate is narrowed
        // to int.
        KdsSplitUserTable table = new KdsSplitUserTable();
        table.transFromChef(kdsSplitUser);
        table.setIsValid(BaseChef.VALID);
        return (int) table.insertOrUpdate();
    }

    @Override
    public int lockSplitUser(String entityId, long id) {
        // Finds the one row with this entity and id; greenDAO's unique() gives null when nothing
        // matches and throws if several rows do.
        KdsSplitUserTable table = DBMasterManager
                .getDaoSession()
                .getKdsSplitUserTableDao()
                .queryBuilder()
                .where(KdsSplitUserTableDao.Properties.EntityId.eq(entityId),
                        KdsSplitUserTableDao.Properties.Id.eq(id))
                .build().unique();
        if (EmptyUtils.isEmpty(table)) {
            return 0;
        }
        // Locks the row, so getLastParentSplitUserForCombine, which only accepts the unlocked
        // value, stops picking it as a merge target.
        table.setComboLock(CombineLock.LOCK.getLock());
        // Raising the version means a confirmation based on the older value fails in
        // confirmGetSplitUserListWithVer.
        table.setLastVer(table.getLastVer() + 1);
        table.setOpTime(System.currentTimeMillis());
        DBMasterManager.getDaoSession().getKdsSplitUserTableDao().insertOrReplace(table);
        return 1;
    }

    @Override
    public KdsSplitUser getLastParentSplitUserForCombine(String entityId, String userId, String menuId, long startTime) {
        QueryBuilder<KdsSplitUserTable> queryBuilder = DBMasterManager
                .getDaoSession()
                .getKdsSplitUserTableDao()
                .queryBuilder();
        // Only a valid, unlocked row of the merge-main type with kdsType 1, for the same entity,
        // user and menu, can be a merge parent.
        queryBuilder = queryBuilder.where(KdsSplitUserTableDao.Properties.EntityId.eq(entityId),
                KdsSplitUserTableDao.Properties.UserId.eq(userId),
                KdsSplitUserTableDao.Properties.MenuId.eq(menuId),
                KdsSplitUserTableDao.Properties.InsType.eq(SplitType.MERGE_MAIN_SPLIT.getType()),
                KdsSplitUserTableDao.Properties.KdsType.eq(1),
                KdsSplitUserTableDao.Properties.ComboLock.eq(CombineLock.UNLOCK.getLock()),
                KdsSplitUserTableDao.Properties.IsValid.eq(BaseChef.VALID));
        // A raw SQL fragment with startTime written into the text; the comparison is strict, so a
        // row created exactly at startTime is left out.
        queryBuilder.where(new WhereCondition.StringCondition(KdsSplitUserTableDao.Properties.CreateTime.columnName + " > " + startTime));
        // Sorting newest first and taking one row gives the latest candidate; when nothing
        // matches, unique() gives null, and that null goes to transToChef.
        return ChefBeanTrans.transToChef(queryBuilder.orderDesc(KdsSplitUserTableDao.Properties.CreateTime).limit(1).build().unique());

    }

    @Override
    public KdsSplitUser getParentSplitUserByParentSplitId(String entityId, String userId, long splitId, int kdsType) {
        QueryBuilder<KdsSplitUserTable> queryBuilder = DBMasterManager
                .getDaoSession()
                .getKdsSplitUserTableDao()
                .queryBuilder()
                .where(KdsSplitUserTableDao.Properties.EntityId.eq(entityId));
        // userId is optional: when it is empty, the search covers every user of the entity.
        if (EmptyUtils.isNotEmpty(userId)) {
            queryBuilder.where(KdsSplitUserTableDao.Properties.UserId.eq(userId));
        }
        // limit(1) stops unique() from throwing when several rows share this split id and kdsType,
        // but with no ordering any one of them may be returned.
        return ChefBeanTrans.transToChef(queryBuilder
                .where(KdsSplitUserTableDao.Properties.SplitId.eq(splitId),
                        KdsSplitUserTableDao.Properties.KdsType.eq(kdsType)).limit(1).build().unique());
    }

    @Override
    public List<KdsSplitUser> getUnconfirmedUserSplit(String entityId, String userId, Long filterTime, int filterType, int limit, Integer kdsType) {
        QueryBuilder<KdsSplitUserTable> queryBuilder = DBMasterManager
                .getDaoSession()
                .getKdsSplitUserTableDao()
                .queryBuilder();
        queryBuilder = queryBuilder.where(KdsSplitUserTableDao.Properties.EntityId.eq(entityId),
                KdsSplitUserTableDao.Properties.UserId.eq(userId),
                KdsSplitUserTableDao.Properties.IsValid.eq(BaseChef.VALID));
        // The time bound is inclusive (>=), unlike the strict bound in
        // getLastParentSplitUserForCombine.
        queryBuilder.where(new WhereCondition.StringCondition(KdsSplitUserTableDao.Properties.CreateTime.columnName + " >= " + filterTime));
        // Only filterType 1 narrows the result to unconfirmed rows (confirmFlag 0); any other
        // value returns confirmed and unconfirmed rows alike.
        if (filterType == 1) {
            queryBuilder.where(KdsSplitUserTableDao.Properties.ConfirmFlag.eq(0));
        }
        // The kdsType filter is added only when a kdsType is given.
        if (EmptyUtils.isNotEmpty(kdsType)) {
            queryBuilder.where(KdsSplitUserTableDao.Properties.KdsType.eq(kdsType));
        }
        // No sort order is set, so the database decides which rows fit within the limit.
        return ChefBeanTrans.transToChef(queryBuilder.limit(limit).build().list());
    }

    @Override
    public int confirmGetSplitUserListWithVer(KdsSplitPo kdsSplitPo) {
        try {
            // The row must match on id, entity and user, and its stored lastVer must not be above
            // the caller's version. For example, stored 3 with caller 3 matches, but stored 4 with
            // caller 3 does not, so a row that changed after the caller read it stays unconfirmed.
            KdsSplitUserTable kdsSplitUserTable = DBMasterManager.getDaoSession().getKdsSplitUserTableDao()
                    .queryBuilder().where(KdsSplitUserTableDao.Properties.Id.eq(kdsSplitPo.getId()),
                            KdsSplitUserTableDao.Properties.EntityId.eq(kdsSplitPo.getEntityId()),
                            KdsSplitUserTableDao.Properties.UserId.eq(kdsSplitPo.getUserId()))
                    .where(new WhereCondition.StringCondition(KdsSplitUserTableDao.Properties.LastVer.columnName + " <= " + kdsSplitPo.getLastVer())).build().unique();
            if (EmptyUtils.isNotEmpty(kdsSplitUserTable)) {
                kdsSplitUserTable.setConfirmFlag(1);
                kdsSplitUserTable.setConfirmTime(System.currentTimeMillis());
                DBMasterManager.getDaoSession().getKdsSplitUserTableDao().insertOrReplace(kdsSplitUserTable);
                return 1;
            }
        } catch (Exception e) {
            return 0;
        }

        return 0;
    }

    @Override
    public int unconfirmedBySplitIdList(String entityId, List<Long> list, String userId) {
        QueryBuilder<KdsSplitUserTable> queryBuilder = DBMasterManager
                .getDaoSession()
                .getKdsSplitUserTableDao()
                .queryBuilder()
                .where(KdsSplitUserTableDao.Properties.EntityId.eq(entityId),
                        KdsSplitUserTableDao.Properties.SplitId.in(list));
        // When a userId is given, that user's own rows are left out, so only the other users' rows
        // for these splits are reset.
        if (EmptyUtils.isNotEmpty(userId)) {
            queryBuilder.where(KdsSplitUserTableDao.Properties.UserId.notEq(userId));
        }
        List<KdsSplitUserTable> listTable = queryBuilder.build().list();
        if (EmptyUtils.isNotEmpty(listTable)) {
            for (KdsSplitUserTable kdsSplitUserTable : listTable) {
                kdsSplitUserTable.setConfirmFlag(0);
                // Raising lastVer here makes a confirmation still holding the old version fail in
                // confirmGetSplitUserListWithVer.
                kdsSplitUserTable.setLastVer(kdsSplitUserTable.getLastVer() + 1);
                kdsSplitUserTable.setConfirmTime(System.currentTimeMillis());
            }
            // All changed rows are written in one transaction.
            DBMasterManager.getDaoSession().getKdsSplitUserTableDao().insertOrReplaceInTx(listTable);
            return 1;
        }
        return 0;
    }

    @Override
    public List<String> getUserIdBySplitIdList(String entityId, List<Long> list, String userId) {
        // Uses the same selection as unconfirmedBySplitIdList but changes nothing. It adds one
        // user id per matching row, so a user with several rows appears more than once, and it
        // returns an empty list when nothing matches.
        QueryBuilder<KdsSplitUserTable> queryBuilder = DBMasterManager
                .getDaoSession()
                .getKdsSplitUserTableDao()
                .queryBuilder()
                .where(KdsSplitUserTableDao.Properties.EntityId.eq(entityId),
                        KdsSplitUserTableDao.Properties.SplitId.in(list));
        if (EmptyUtils.isNotEmpty(userId)) {
            queryBuilder.where(KdsSplitUserTableDao.Properties.UserId.notEq(userId));
        }
        List<KdsSplitUserTable> listTable = queryBuilder.build().list();
        List<String> userIds = new ArrayList<>();
        if (EmptyUtils.isNotEmpty(listTable)) {
            for (KdsSplitUserTable kdsSplitUserTable : listTable) {
                userIds.add(kdsSplitUserTable.getUserId());
            }
        }
        return userIds;
    }

    @Override
    public List<KdsSplitUser> getSplitUserBySplitId(String entityId, String userId, List<Long> list, int kdsType) {
        // All four filters must match, and the valid flag is not checked.
        QueryBuilder<KdsSplitUserTable> queryBuilder = DBMasterManager
                .getDaoSession()
                .getKdsSplitUserTableDao()
                .queryBuilder()
                .where(KdsSplitUserTableDao.Properties.EntityId.eq(entityId),
                        KdsSplitUserTableDao.Properties.UserId.eq(userId),
                        KdsSplitUserTableDao.Properties.KdsType.eq(kdsType),
                        KdsSplitUserTableDao.Properties.SplitId.in(list));
        return ChefBeanTrans.transToChef(queryBuilder.build().list());
    }

    @Override
    public int updateProcessStatus(String entityId, long id, int processStatus, double processNum, String processUser, long processTime) {
        // Because of the notEq on processStatus, a call that repeats the current status matches
        // nothing and returns 0. The process fields and lastVer are then left unchanged.
        KdsSplitUserTable splitUserTable = DBMasterManager
                .getDaoSession()
                .getKdsSplitUserTableDao()
                .queryBuilder()
                .where(KdsSplitUserTableDao.Properties.EntityId.eq(entityId),
                        KdsSplitUserTableDao.Properties.Id.eq(id),
                        KdsSplitUserTableDao.Properties.ProcessStatus.notEq(processStatus))
                .build().unique();
        if (EmptyUtils.isEmpty(splitUserTable)) {
            return 0;
        }
        splitUserTable.setProcessStatus(processStatus);
        splitUserTable.setProcessNum(processNum);
        splitUserTable.setProcessUser(processUser);
        splitUserTable.setProcessTime(processTime);
        splitUserTable.setLastVer(splitUserTable.getLastVer() + 1);
        splitUserTable.setOpTime(System.currentTimeMillis());
        DBMasterManager.getDaoSession().getKdsSplitUserTableDao().insertOrReplace(splitUserTable);
        return 1;
    }

    @Override
    public int updateParentProcessStatus(String entityId, long id, int processStatus) {
        // Works like updateProcessStatus, but only the status changes, and processTime comes from
        // the current clock instead of a parameter.
        KdsSplitUserTable splitUserTable = DBMasterManager
                .getDaoSession()
                .getKdsSplitUserTableDao()
                .queryBuilder()
                .where(KdsSplitUserTableDao.Properties.EntityId.eq(entityId),
                        KdsSplitUserTableDao.Properties.Id.eq(id),
                        KdsSplitUserTableDao.Properties.ProcessStatus.notEq(processStatus))
                .build().unique();
        if (EmptyUtils.isEmpty(splitUserTable)) {
            return 0;
        }
        splitUserTable.setProcessStatus(processStatus);
        splitUserTable.setProcessTime(System.currentTimeMillis());
        splitUserTable.setLastVer(splitUserTable.getLastVer() + 1);
        splitUserTable.setOpTime(System.currentTimeMillis());
        DBMasterManager.getDaoSession().getKdsSplitUserTableDao().insertOrReplace(splitUserTable);
        return 1;
    }

    @Override
    public int parentComboNumPlus(String entityId, long id) {
        // Adds one to comboNum, e.g. 2 becomes 3; neither validity nor lock state is checked.
        KdsSplitUserTable splitUserTable = DBMasterManager
                .getDaoSession()
                .getKdsSplitUserTableDao()
                .queryBuilder()
                .where(KdsSplitUserTableDao.Properties.EntityId.eq(entityId),
                        KdsSplitUserTableDao.Properties.Id.eq(id))
                .build().unique();
        if (EmptyUtils.isEmpty(splitUserTable)) {
            return 0;
        }
        splitUserTable.setComboNum(splitUserTable.getComboNum() + 1);
        splitUserTable.setLastVer(splitUserTable.getLastVer() + 1);
        splitUserTable.setOpTime(System.currentTimeMillis());
        DBMasterManager.getDaoSession().getKdsSplitUserTableDao().insertOrReplace(splitUserTable);
        return 1;
    }

    @Override
    public int updateComboLockByIdSet(String entityId, int comboLock, Set<Long> parentSplitIdSet) {
        // The set is matched against the row Id column, not SplitId, and only valid rows change.
        List<KdsSplitUserTable> splitUserTables = DBMasterManager
                .getDaoSession()
                .getKdsSplitUserTableDao()
                .queryBuilder()
                .where(KdsSplitUserTableDao.Properties.EntityId.eq(entityId),
                        KdsSplitUserTableDao.Properties.IsValid.eq(BaseChef.VALID),
                        KdsSplitUserTableDao.Properties.Id.in(parentSplitIdSet))
                .build().list();
        if (EmptyUtils.isEmpty(splitUserTables)) {
            return 0;
        }
        // Each matching row gets the same comboLock value; the method returns 1 however many rows
        // changed.
        for (KdsSplitUserTable splitUserTable : splitUserTables) {
            splitUserTable.setComboLock(comboLock);
            splitUserTable.setLastVer(splitUserTable.getLastVer() + 1);
            splitUserTable.setOpTime(System.currentTimeMillis());
        }
        DBMasterManager.getDaoSession().getKdsSplitUserTableDao().insertOrReplaceInTx(splitUserTables);
        return 1;
    }

    @Override
    public int countUnProcessByParentId(String entityId, long parentId) {
        // Counts the parent's child rows whose processStatus is not 2. The rows are loaded into a
        // list and its size is taken, instead of counting in SQL.
        QueryBuilder<KdsSplitUserTable> queryBuilder = DBMasterManager
                .getDaoSession()
                .getKdsSplitUserTableDao()
                .queryBuilder()
                .where(KdsSplitUserTableDao.Properties.EntityId.eq(entityId),
                        KdsSplitUserTableDao.Properties.ParentId.eq(parentId),
                        KdsSplitUserTableDao.Properties.ProcessStatus.notEq(2));
        return queryBuilder.build().list().size();
    }
}
