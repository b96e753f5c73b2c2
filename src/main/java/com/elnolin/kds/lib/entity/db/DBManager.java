/*
 * Wraps one greenDAO session over the local "kds.db" SQLite database and answers list and count
 * queries against InstanceSplitUserTable rows, most of them converted to GoodsDishDO lists by
 * GoodsDishDO.trans2GoodsDishs. The constructor opens the database, redirects SQLite temporary
 * files, and then creates the session that the query methods read through getDaoSession().
 * getNewSession() can swap that session out. Many list queries combine the same filter core:
 * entity and user id, a kdsType, instance status not 3 or 8, order status not 3, and a load time
 * within the last TIME_OUT_MILLIS. needClearTimeoutInstance() reports when two days have passed
 * since the last clearTimeoutInstance() run, which deletes old synced rows and restarts that
 * timer.
 */
package com.elnolin.kds.lib.entity.db;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.SharedPreferences;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.InstanceStatus;
import com.elnolin.kds.lib.entity.common.OrderDishDO;
import com.elnolin.kds.lib.entity.common.WorkSetting;
import com.elnolin.kds.lib.entity.db.dao.DaoMaster;
import com.elnolin.kds.lib.entity.db.dao.DaoSession;
import com.elnolin.kds.lib.entity.db.dao.InstanceSplitUserTableDao;
import com.elnolin.kds.lib.entity.db.helper.ClientUpgradeDbOpenHelper;
import com.elnolin.kds.lib.entity.db.kds.InstanceSplitUserTable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * 数据库管理器（单例）
 */
public class DBManager {

    /**
     * Built once in the constructor on the writable database; getNewSession() derives replacement
     * sessions from it.
     */
    private DaoMaster mDaoMaster;
    /**
     * Shared session behind getDaoSession(), which every query here goes through, so after
     * getNewSession() all later queries run on the new session.
     */
    private DaoSession mDaoSession;

    /**
     * 工作设置
     */
    private WorkSetting mWorkSetting;

    /**
     * 自动销毁过期数据间隔
     */
    private static final long AUTO_CLEAR_INTERVAL = 1000L * 60 * 60 * 24 * 2;

    /**
     * Time of the last clearTimeoutInstance() run, in epoch milliseconds. It starts at 0, so
     * needClearTimeoutInstance() is true on its first call after the instance is built, because 0
     * + 172,800,000 is far below any current time.
     */
    private long mLastClearDataTimeMills;

    /**
     * 数据超时时间（24小时）
     */
    public static final long TIME_OUT_MILLIS = 1000L * 60 * 60 * 24;

    /**
     * Opens the database writable through the upgrade helper, points SQLite temporary storage at a
     * folder beside the default db file, then builds the session the queries use. It runs inside
     * the holder's static initializer, so an exception while opening the database surfaces from
     * getInstance() as an initializer error.
     */
    private DBManager() {
        // The helper receives a GreenDaoContext wrapping the application context, and the file
        // name "kds.db", which that context resolves to a path.
        ClientUpgradeDbOpenHelper devOpenHelper = new ClientUpgradeDbOpenHelper(new GreenDaoContext(Utils.getContext()), "kds.db");
        // getWritableDatabase() creates or upgrades the schema on first open, so the helper's
        // upgrade code runs before anything else touches the tables.
        mDaoMaster = new DaoMaster(devOpenHelper.getWritableDatabase());
        createTmpDir(mDaoMaster.getDatabase());
        mDaoSession = mDaoMaster.newSession();
    }

    /**
     * Finds add-on rows attached to one dish: same entity, user and kdsType as the dish, type
     * ADDITION, and a parent instance id equal to the dish's own instance id. The dish's mark
     * status is handed to the conversion for every addition.
     */
    public List<GoodsDishDO> getAdditions(GoodsDishDO goodsDishDO) {
        QueryBuilder<InstanceSplitUserTable> qb = getDaoSession().getInstanceSplitUserTableDao().queryBuilder();
        // greenDAO ANDs separate where() calls together, so a row must satisfy all five
        // conditions.
        qb.where(InstanceSplitUserTableDao.Properties.EntityId.eq(goodsDishDO.getEntityId()))
                .where(InstanceSplitUserTableDao.Properties.UserId.eq(goodsDishDO.getUserId()))
                .where(InstanceSplitUserTableDao.Properties.KdsType.eq(goodsDishDO.getKdsType()))
                .where(InstanceSplitUserTableDao.Properties.Type.eq(InstanceStatus.ADDITION))
                .where(InstanceSplitUserTableDao.Properties.InstanceParentId.eq(goodsDishDO.getData().getInstanceId()));
        List<InstanceSplitUserTable> additionList = qb.list();
        // A null or empty result gives a new empty list, so callers can iterate without a null
        // check.
        if (EmptyUtils.isEmpty(additionList)) {
            return new ArrayList<>();
        }
        return GoodsDishDO.trans2GoodsDishs(additionList, goodsDishDO.getMarkStatus());

    }

    /**
     * Returns raw table rows of one order within an entity, skipping rows whose instance status or
     * order status is 3. No user or kdsType filter applies, so rows of any user and screen type
     * match. For example ("", "o1", "e1") yields all such rows of order o1.
     */
    public List<InstanceSplitUserTable> getInstanceInfo(String instanceId, String orderId, String entityId) {
        QueryBuilder<InstanceSplitUserTable> qb = getDaoSession().getInstanceSplitUserTableDao().queryBuilder();
        qb.where(InstanceSplitUserTableDao.Properties.EntityId.eq(entityId))
                .where(InstanceSplitUserTableDao.Properties.OrderId.eq(orderId))
                .where(InstanceSplitUserTableDao.Properties.InstanceStatus.notEq(3))
                .where(InstanceSplitUserTableDao.Properties.OrderStatus.notEq(3));
        // TextUtils.isEmpty treats null and "" alike, so either one leaves out the instance filter
        // and returns the whole order.
        if (!TextUtils.isEmpty(instanceId)) {
            qb.where(InstanceSplitUserTableDao.Properties.InstanceId.eq(instanceId));
        }
        List<InstanceSplitUserTable> instanceInfos = qb.list();
        if (EmptyUtils.isEmpty(instanceInfos)) {
            return new ArrayList<>();
        }
        return instanceInfos;
    }

    /**
     * Same status filter as getInstanceInfo but with no order id and always narrowed to
     * instanceId, so it finds an instance's rows in any order of the entity.
     */
    public List<InstanceSplitUserTable> getInstanceInfoByInstanceId(String instanceId, String entityId) {
        QueryBuilder<InstanceSplitUserTable> qb = getDaoSession().getInstanceSplitUserTableDao().queryBuilder();
        qb.where(InstanceSplitUserTableDao.Properties.EntityId.eq(entityId))
                .where(InstanceSplitUserTableDao.Properties.InstanceStatus.notEq(3))
                .where(InstanceSplitUserTableDao.Properties.OrderStatus.notEq(3));
        qb.where(InstanceSplitUserTableDao.Properties.InstanceId.eq(instanceId));

        List<InstanceSplitUserTable> instanceInfos = qb.list();
        if (EmptyUtils.isEmpty(instanceInfos)) {
            return new ArrayList<>();
        }
        return instanceInfos;
    }

    /**
     * 根据orderId获取菜品
     */
    public List<InstanceSplitUserTable> getInstancesByOrderId(String orderId, String entityId, int kdsType) {

        // Unlike the screen lists, this has no user filter and no 24-hour window. It keeps types
        // NORMAL, SETMEALSUB and COMBINESUB, so rows of type SETMEAL are not returned. Instance
        // status 8 is excluded here in addition to 3.
        QueryBuilder<InstanceSplitUserTable> qb = getDaoSession().getInstanceSplitUserTableDao().queryBuilder();
        qb.where(InstanceSplitUserTableDao.Properties.EntityId.eq(entityId))
                .where(InstanceSplitUserTableDao.Properties.OrderId.eq(orderId))
                .where(InstanceSplitUserTableDao.Properties.KdsType.eq(kdsType))
                .where(InstanceSplitUserTableDao.Properties.Type.in(InstanceStatus.NORMAL, InstanceStatus.SETMEALSUB, InstanceStatus.COMBINESUB))
                .where(InstanceSplitUserTableDao.Properties.InstanceStatus.notIn(3, 8))
                .where(InstanceSplitUserTableDao.Properties.OrderStatus.notEq(3));
        List<InstanceSplitUserTable> instancesList = qb.list();
        if (EmptyUtils.isEmpty(instancesList)) {
            return new ArrayList<>();
        }
        return instancesList;
    }


    /**
     * 根据parentId获取子菜
     */
    public List<GoodsDishDO> getDishSubs(GoodsDishDO goodsDishDO) {
        // Read on every call, so a change to the "AllMAKEORCOOK" setting applies to the next
        // query; only the exact string "1" turns it on.
        boolean isCookAndMakeTogether = SharedPreferences.ConfigStatus.get("AllMAKEORCOOK", "0").equals("1");
        QueryBuilder<InstanceSplitUserTable> qb = getDaoSession().getInstanceSplitUserTableDao().queryBuilder();
        // Base filter: SETMEALSUB rows whose parent instance id is this dish's instance id, with
        // the same entity, user and kdsType, excluding instance status 3 or 8 and order status 3.
        // The branches below add one status condition chosen by the dish's kdsType.
        qb.where(InstanceSplitUserTableDao.Properties.EntityId.eq(goodsDishDO.getEntityId()))
                .where(InstanceSplitUserTableDao.Properties.UserId.eq(goodsDishDO.getUserId()))
                .where(InstanceSplitUserTableDao.Properties.KdsType.eq(goodsDishDO.getKdsType()))
                .where(InstanceSplitUserTableDao.Properties.Type.eq(InstanceStatus.SETMEALSUB))
                .where(InstanceSplitUserTableDao.Properties.InstanceParentId.eq(goodsDishDO.getData().getInstanceId()))
                .where(InstanceSplitUserTableDao.Properties.InstanceStatus.notIn(3, 8))
                .where(InstanceSplitUserTableDao.Properties.OrderStatus.notEq(3));
        // kdsType 1: children must share the parent's cook status.
        if (goodsDishDO.getKdsType() == 1) {
            qb.where(InstanceSplitUserTableDao.Properties.CookStatus.eq(goodsDishDO.getCookStatus()));
        } else if (goodsDishDO.getKdsType() == 2) {
            // kdsType 2 with mark status 1: a raw SQL clause admits a child by its precondition
            // kdsType. Precondition 1 needs cook status 2, precondition 4 needs make status 2, and
            // precondition 0 always passes. Any other precondition value is excluded.
            if (goodsDishDO.getMarkStatus() == 1) {
                // With the setting on, counts are checked too. A precondition-1 child also needs
                // CookCount <= CookFinish: count 2 with finish 2 passes, count 2 with finish 1
                // fails. A precondition-4 child needs MakeCount equal to MakeFinish.
                if (isCookAndMakeTogether) {
                    qb.where(new WhereCondition.StringCondition(" ( ( " +
                            InstanceSplitUserTableDao.Properties.CookStatus.columnName + " = 2 AND " +
                            InstanceSplitUserTableDao.Properties.PreconditionKdsType.columnName + " = 1 AND " +
                            InstanceSplitUserTableDao.Properties.CookCount.columnName + "<=" + InstanceSplitUserTableDao.Properties.CookFinish.columnName + " ) or " +
                            " ( " + InstanceSplitUserTableDao.Properties.MakeStatus.columnName + " = 2 AND " +
                            InstanceSplitUserTableDao.Properties.PreconditionKdsType.columnName + " = 4 AND " +
                            InstanceSplitUserTableDao.Properties.MakeCount.columnName + "=" + InstanceSplitUserTableDao.Properties.MakeFinish.columnName + " ) " +
                            "or " + InstanceSplitUserTableDao.Properties.PreconditionKdsType.columnName + " = 0 ) "));
                } else {
                    // With the setting off, only the status columns are checked, so a
                    // precondition-1 child with cook status 2 passes whatever its counts are.
                    qb.where(new WhereCondition.StringCondition(" ( ( " +
                            InstanceSplitUserTableDao.Properties.CookStatus.columnName + " = 2 AND " +
                            InstanceSplitUserTableDao.Properties.PreconditionKdsType.columnName + " = 1 ) or " +
                            " ( " + InstanceSplitUserTableDao.Properties.MakeStatus.columnName + " = 2 AND " +
                            InstanceSplitUserTableDao.Properties.PreconditionKdsType.columnName + " = 4 ) " +
                            "or " + InstanceSplitUserTableDao.Properties.PreconditionKdsType.columnName + " = 0 ) "));

                }
            } else {
                // Any mark status other than 1 matches children exactly on mark status.
                qb.where(InstanceSplitUserTableDao.Properties.MarkStatus.eq(goodsDishDO.getMarkStatus()));
            }
        } else if (goodsDishDO.getKdsType() == 4) {
            // kdsType 4 with make status 1: only precondition 1 with cook status 2, or
            // precondition 0, qualifies. A child with precondition 4 is excluded in this branch.
            if (goodsDishDO.getMakeStatus() == 1) {
                if (isCookAndMakeTogether) {
                    // With the setting on, the cook count must equal the cook finish count
                    // exactly, so 3 and 3 pass while 3 and 4 fail.
                    qb.where(new WhereCondition.StringCondition(" ( ( " +
                            InstanceSplitUserTableDao.Properties.CookStatus.columnName + " = 2 AND " +
                            InstanceSplitUserTableDao.Properties.PreconditionKdsType.columnName + " = 1 AND " +
                            InstanceSplitUserTableDao.Properties.CookCount.columnName + "=" + InstanceSplitUserTableDao.Properties.CookFinish.columnName + " ) " +
                            "or " + InstanceSplitUserTableDao.Properties.PreconditionKdsType.columnName + " = 0 ) "));
                } else {
                    qb.where(new WhereCondition.StringCondition(" ( ( " +
                            InstanceSplitUserTableDao.Properties.CookStatus.columnName + " = 2 AND " +
                            InstanceSplitUserTableDao.Properties.PreconditionKdsType.columnName + " = 1 ) " +
                            "or " + InstanceSplitUserTableDao.Properties.PreconditionKdsType.columnName + " = 0 ) "));
                }
            } else {
                // Any make status other than 1 matches children exactly on make status.
                qb.where(InstanceSplitUserTableDao.Properties.MakeStatus.eq(goodsDishDO.getMakeStatus()));
            }
        }
        // A kdsType other than 1, 2 or 4 reaches this point with no status condition beyond the
        // base filter.
        List<InstanceSplitUserTable> subs = qb.list();
        if (EmptyUtils.isEmpty(subs)) {
            return new ArrayList<>();
        }
        // The parent's mark status is used for conversion whichever kdsType branch ran.
        return GoodsDishDO.trans2GoodsDishs(subs, goodsDishDO.getMarkStatus());

    }

    /**
     * 获取当前退菜的子菜列表
     */
    public List<GoodsDishDO> getRetreatedSubs(GoodsDishDO goodsDishDO) {
        // Same child lookup as getDishSubs, but whereOr() adds one OR group, ANDed with the rest,
        // that keeps children whose instance status or order status is 3. No load-time window or
        // status branch applies.
        QueryBuilder<InstanceSplitUserTable> qb = getDaoSession().getInstanceSplitUserTableDao().queryBuilder();
        qb.where(InstanceSplitUserTableDao.Properties.EntityId.eq(goodsDishDO.getEntityId()))
                .where(InstanceSplitUserTableDao.Properties.UserId.eq(goodsDishDO.getUserId()))
                .where(InstanceSplitUserTableDao.Properties.KdsType.eq(goodsDishDO.getKdsType()))
                .where(InstanceSplitUserTableDao.Properties.Type.eq(InstanceStatus.SETMEALSUB))
                .where(InstanceSplitUserTableDao.Properties.InstanceParentId.eq(goodsDishDO.getData().getInstanceId()))
                .whereOr(InstanceSplitUserTableDao.Properties.InstanceStatus.eq(3), InstanceSplitUserTableDao.Properties.OrderStatus.eq(3));
        List<InstanceSplitUserTable> subs = qb.list();
        if (EmptyUtils.isEmpty(subs)) {
            return new ArrayList<>();
        }
        return GoodsDishDO.trans2GoodsDishs(subs, goodsDishDO.getMarkStatus());
    }

    /**
     * 获取配菜列表,排序:
     * 1.催菜标志
     * 2.催菜时间
     * 3.是否加菜
     * 4.下单时间
     * 5.创建时间
     */
    public List<GoodsDishDO> getMatchDishOrderByHurryAndAddTop(String entityId, String userId, int cookStatus, int offset, int limit, boolean isCookAndMake) {
        // Four getMatchDish* methods share this filter. It keeps kdsType 1 rows of one entity and
        // user at the given cook status, of type NORMAL, SETMEAL or COMBINESUB, excluding instance
        // status 3 or 8 and order status 3, loaded within the last 24 hours. At now = 90,000,000
        // ms the cutoff is 3,600,000 ms, so a row loaded at 3,599,999 is dropped.
        QueryBuilder<InstanceSplitUserTable> qb = getDaoSession().getInstanceSplitUserTableDao().queryBuilder();
        qb.where(InstanceSplitUserTableDao.Properties.EntityId.eq(entityId))
                .where(InstanceSplitUserTableDao.Properties.UserId.eq(userId))
                .where(InstanceSplitUserTableDao.Properties.CookStatus.eq(cookStatus))
                .where(InstanceSplitUserTableDao.Properties.KdsType.eq(1))
                .where(InstanceSplitUserTableDao.Properties.InstanceStatus.notIn(3, 8))
                .where(InstanceSplitUserTableDao.Properties.OrderStatus.notEq(3))
                .where(InstanceSplitUserTableDao.Properties.Type.in(InstanceStatus.NORMAL, InstanceStatus.SETMEAL, InstanceStatus.COMBINESUB))
                .where(InstanceSplitUserTableDao.Properties.InstanceLoadTime.ge(System.currentTimeMillis() - TIME_OUT_MILLIS));
        // When isCookAndMake is false, rows flagged IsWait = 1 are left out; when it is true they
        // are listed with the rest.
        if (!isCookAndMake) {
            //分开出餐时需要去掉等制作步骤的菜
            qb.where(InstanceSplitUserTableDao.Properties.IsWait.notEq(1));
        }
        // Sort keys apply in order, each one breaking ties of the one before: hurry flag high
        // first, then earliest hurry time, then IsAdd high first, then earliest order load time,
        // then newest create time. Offset and limit page through that order, so offset 20 with
        // limit 10 returns the 21st to 30th rows.
        qb.orderDesc(InstanceSplitUserTableDao.Properties.HurryFlag)
                .orderAsc(InstanceSplitUserTableDao.Properties.HurryTime)
                .orderDesc(InstanceSplitUserTableDao.Properties.IsAdd)
                .orderAsc(InstanceSplitUserTableDao.Properties.OrderLoadTime)
                .orderDesc(InstanceSplitUserTableDao.Properties.CreateTime)
                .offset(offset)
                .limit(limit);

        List<InstanceSplitUserTable> instances = qb.list();
        // Only null is mapped to an empty list here; an empty result goes through the conversion
        // as it is.
        if (instances == null) {
            return new ArrayList<>();
        }
        return GoodsDishDO.trans2GoodsDishs(instances, cookStatus);
    }

    /**
     * Same filter and paging as getMatchDishOrderByHurryAndAddTop, but sorted only by hurry flag
     * descending, hurry time ascending and create time descending, so IsAdd and order load time
     * play no part.
     */
    public List<GoodsDishDO> getMatchDishOrderByHurryTop(String entityId, String userId, int cookStatus, int offset, int limit, boolean isCookAndMake) {
        QueryBuilder<InstanceSplitUserTable> qb = getDaoSession().getInstanceSplitUserTableDao().queryBuilder();
        qb.where(InstanceSplitUserTableDao.Properties.EntityId.eq(entityId))
                .where(InstanceSplitUserTableDao.Properties.UserId.eq(userId))
                .where(InstanceSplitUserTableDao.Properties.CookStatus.eq(cookStatus))
                .where(InstanceSplitUserTableDao.Properties.KdsType.eq(1))
                .where(InstanceSplitUserTableDao.Properties.InstanceStatus.notIn(3, 8))
                .where(InstanceSplitUserTableDao.Properties.OrderStatus.notEq(3))
                .where(InstanceSplitUserTableDao.Properties.Type.in(InstanceStatus.NORMAL, InstanceStatus.SETMEAL, InstanceStatus.COMBINESUB))
                .where(InstanceSplitUserTableDao.Properties.InstanceLoadTime.ge(System.currentTimeMillis() - TIME_OUT_MILLIS));
        if (!isCookAndMake) {
            //分开出餐时需要去掉等制作步骤的菜
            qb.where(InstanceSplitUserTableDao.Properties.IsWait.notEq(1));
        }
        qb.orderDesc(InstanceSplitUserTableDao.Properties.HurryFlag)
                .orderAsc(InstanceSplitUserTableDao.Properties.HurryTime)
                .orderDesc(InstanceSplitUserTableDao.Properties.CreateTime)
                .offset(offset)
                .limit(limit);

        List<InstanceSplitUserTable> instances = qb.list();
        if (instances == null) {
            return new ArrayList<>();
        }
        return GoodsDishDO.trans2GoodsDishs(instances, cookStatus);
    }

    /**
     * Same filter and paging with hurry fields ignored: IsAdd descending, then earliest order load
     * time, then newest create time.
     */
    public List<GoodsDishDO> getMatchDishOrderByTop(String entityId, String userId, int cookStatus, int offset, int limit, boolean isCookAndMake) {
        QueryBuilder<InstanceSplitUserTable> qb = getDaoSession().getInstanceSplitUserTableDao().queryBuilder();
        qb.where(InstanceSplitUserTableDao.Properties.EntityId.eq(entityId))
                .where(InstanceSplitUserTableDao.Properties.UserId.eq(userId))
                .where(InstanceSplitUserTableDao.Properties.CookStatus.eq(cookStatus))
                .where(InstanceSplitUserTableDao.Properties.KdsType.eq(1))
                .where(InstanceSplitUserTableDao.Properties.InstanceStatus.notIn(3, 8))
                .where(InstanceSplitUserTableDao.Properties.OrderStatus.notEq(3))
                .where(InstanceSplitUserTableDao.Properties.Type.in(InstanceStatus.NORMAL, InstanceStatus.SETMEAL, InstanceStatus.COMBINESUB))
                .where(InstanceSplitUserTableDao.Properties.InstanceLoadTime.ge(System.currentTimeMillis() - TIME_OUT_MILLIS));
        if (!isCookAndMake) {
            //分开出餐时需要去掉等制作步骤的菜
            qb.where(InstanceSplitUserTableDao.Properties.IsWait.notEq(1));
        }

        qb.orderDesc(InstanceSplitUserTableDao.Properties.IsAdd)
                .orderAsc(InstanceSplitUserTableDao.Properties.OrderLoadTime)
                .orderDesc(InstanceSplitUserTableDao.Properties.CreateTime)
                .offset(offset)
                .limit(limit);

        List<InstanceSplitUserTable> instances = qb.list();
        if (instances == null) {
            return new ArrayList<>();
        }
        return GoodsDishDO.trans2GoodsDishs(instances, cookStatus);
    }

    /**
     * Same filter and paging, ordered purely by create time with the oldest first.
     */
    public List<GoodsDishDO> getMatchDishOrderByLoadTime(String entityId, String userId, int cookStatus, int offset, int limit, boolean isCookAndMake) {
        QueryBuilder<InstanceSplitUserTable> qb = getDaoSession().getInstanceSplitUserTableDao().queryBuilder();
        qb.where(InstanceSplitUserTableDao.Properties.EntityId.eq(entityId))
                .where(InstanceSplitUserTableDao.Properties.UserId.eq(userId))
                .where(InstanceSplitUserTableDao.Properties.CookStatus.eq(cookStatus))
                .where(InstanceSplitUserTableDao.Properties.KdsType.eq(1))
                .where(InstanceSplitUserTableDao.Properties.InstanceStatus.notIn(3, 8))
                .where(InstanceSplitUserTableDao.Properties.OrderStatus.notEq(3))
                .where(InstanceSplitUserTableDao.Properties.Type.in(InstanceStatus.NORMAL, InstanceStatus.SETMEAL, InstanceStatus.COMBINESUB))
                .where(InstanceSplitUserTableDao.Properties.InstanceLoadTime.ge(System.currentTimeMillis() - TIME_OUT_MILLIS));
        if (!isCookAndMake) {
            //分开出餐时需要去掉等制作步骤的菜
            qb.where(InstanceSplitUserTableDao.Properties.IsWait.notEq(1));
        }

        qb.orderAsc(InstanceSplitUserTableDao.Properties.CreateTime)
                .offset(offset)
                .limit(limit);

        List<InstanceSplitUserTable> instances = qb.list();
        if (instances == null) {
            return new ArrayList<>();
        }
        return GoodsDishDO.trans2GoodsDishs(instances, cookStatus);
    }

    /**
     * Inverse of the IsWait filter in the getMatchDish* methods: only rows with IsWait = 1 are
     * returned, oldest create time first, and there is no flag parameter to switch this.
     */
    public List<GoodsDishDO> getMatchWaitStartByLoadTime(String entityId, String userId, int cookStatus, int offset, int limit) {
        QueryBuilder<InstanceSplitUserTable> qb = getDaoSession().getInstanceSplitUserTableDao().queryBuilder();
        qb.where(InstanceSplitUserTableDao.Properties.EntityId.eq(entityId))
                .where(InstanceSplitUserTableDao.Properties.UserId.eq(userId))
                .where(InstanceSplitUserTableDao.Properties.CookStatus.eq(cookStatus))
                .where(InstanceSplitUserTableDao.Properties.KdsType.eq(1))
                .where(InstanceSplitUserTableDao.Properties.InstanceStatus.notIn(3, 8))
                .where(InstanceSplitUserTableDao.Properties.OrderStatus.notEq(3))
                .where(InstanceSplitUserTableDao.Properties.Type.in(InstanceStatus.NORMAL, InstanceStatus.SETMEAL, InstanceStatus.COMBINESUB))
                .where(InstanceSplitUserTableDao.Properties.InstanceLoadTime.ge(System.currentTimeMillis() - TIME_OUT_MILLIS));
        qb.where(InstanceSplitUserTableDao.Properties.IsWait.eq(1));

        qb.orderAsc(InstanceSplitUserTableDao.Properties.CreateTime)
                .offset(offset)
                .limit(limit);

        List<InstanceSplitUserTable> instances = qb.list();
        if (instances == null) {
            return new ArrayList<>();
        }
        return GoodsDishDO.trans2GoodsDishs(instances, cookStatus);
    }

    /**
     * 获取当前需要配菜的列表
     * 按前后摆台方式配菜
     */
    public List<GoodsDishDO> getWaitMatchMergeMainDish(String entityId, String userId, boolean isCookAndMake) {
        // Unpaged and unsorted. It returns all kdsType 1 rows at cook status 1 for the entity and
        // user within 24 hours, across five types including COMBINE and both sub types. Unlike
        // getMatchDish* it does not exclude order status 3. Every row is converted with status 1.
        QueryBuilder<InstanceSplitUserTable> qb = getDaoSession().getInstanceSplitUserTableDao().queryBuilder();
        qb.where(InstanceSplitUserTableDao.Properties.EntityId.eq(entityId))
                .where(InstanceSplitUserTableDao.Properties.UserId.eq(userId))
                .where(InstanceSplitUserTableDao.Properties.CookStatus.eq(1))
                .where(InstanceSplitUserTableDao.Properties.KdsType.eq(1))
                .where(InstanceSplitUserTableDao.Properties.InstanceStatus.notIn(3, 8))
                .where(InstanceSplitUserTableDao.Properties.Type.in(InstanceStatus.COMBINE, InstanceStatus.SETMEAL, InstanceStatus.NORMAL, InstanceStatus.SETMEALSUB, InstanceStatus.COMBINESUB))
                .where(InstanceSplitUserTableDao.Properties.InstanceLoadTime.ge(System.currentTimeMillis() - TIME_OUT_MILLIS));
        if (!isCookAndMake) {
            //分开出餐时需要去掉等制作步骤的菜
            qb.where(InstanceSplitUserTableDao.Properties.IsWait.notEq(1));
        }

        List<InstanceSplitUserTable> instances = qb.list();
        if (instances == null) {
            return new ArrayList<>();
        }
        return GoodsDishDO.trans2GoodsDishs(instances, 1);
    }

    /**
     * Unpaged list of kdsType 4 rows at make status 1 for types COMBINE, SETMEAL and NORMAL,
     * newest create time first. A raw SQL clause then filters on the precondition and cook
     * columns.
     */
    public List<GoodsDishDO> getWaitMakeMerge(String entityId, String userId, boolean isCookAndMake, boolean isActiveHook) {
        QueryBuilder<InstanceSplitUserTable> qb = getDaoSession().getInstanceSplitUserTableDao().queryBuilder();
        qb.where(InstanceSplitUserTableDao.Properties.EntityId.eq(entityId))
                .where(InstanceSplitUserTableDao.Properties.UserId.eq(userId))
                .where(InstanceSplitUserTableDao.Properties.MakeStatus.eq(1))
                .where(InstanceSplitUserTableDao.Properties.KdsType.eq(4))
                .where(InstanceSplitUserTableDao.Properties.OrderStatus.notEq(3))
                .where(InstanceSplitUserTableDao.Properties.InstanceStatus.notIn(3, 8))
                .where(InstanceSplitUserTableDao.Properties.Type.in(InstanceStatus.COMBINE, InstanceStatus.SETMEAL, InstanceStatus.NORMAL))
                .where(InstanceSplitUserTableDao.Properties.InstanceLoadTime.ge(System.currentTimeMillis() - TIME_OUT_MILLIS));
        if (!isCookAndMake) {
            //分开出餐时需要去掉等制作步骤的菜
            qb.where(InstanceSplitUserTableDao.Properties.IsWait.notEq(1));
        }
        // SQL evaluates AND before OR, so this clause reads as (precondition 1 AND cook status 2
        // AND CookCount = CookFinish) OR precondition 0. A row with cook count 3 and finish 2 is
        // excluded until the finish count reaches 3.
        if (isActiveHook) {
            qb.where(new WhereCondition.StringCondition(" " +
                    " ( " +
                    InstanceSplitUserTableDao.Properties.PreconditionKdsType.columnName + " = " + 1 + " AND " +
                    InstanceSplitUserTableDao.Properties.CookStatus.columnName + " = " + 2 +
                    " AND " +
                    InstanceSplitUserTableDao.Properties.CookCount.columnName + " = " + InstanceSplitUserTableDao.Properties.CookFinish.columnName +
                    " or " +
                    InstanceSplitUserTableDao.Properties.PreconditionKdsType.columnName + " = " + 0 + ")"));
        } else {
            // Without isActiveHook, cook status 2 alone qualifies a row whatever its precondition
            // value, and precondition 0 qualifies it too.
            qb.where(new WhereCondition.StringCondition(" " +
                    " ( " +
                    InstanceSplitUserTableDao.Properties.CookStatus.columnName + " = " + 2 +
                    " or " +
                    InstanceSplitUserTableDao.Properties.PreconditionKdsType.columnName + " = " + 0 + ")"));
        }
        qb.orderDesc(InstanceSplitUserTableDao.Properties.CreateTime);

        List<InstanceSplitUserTable> instances = qb.list();
        if (instances == null) {
            return new ArrayList<>();
        }
        return GoodsDishDO.trans2GoodsDishs(instances, 1);
    }

    /**
     * 点击配菜后获取 已经前后摆台合菜的子菜 列表
     */
    public List<GoodsDishDO> getMatchMergeSubs(GoodsDishDO goodsDishDO, boolean isCookAndMake) {
        // Children of a merged row are linked by ParentSplitUserId to the parent's table id from
        // getData().getId(), not to its instance id. They must share the parent's cook status and
        // are listed oldest load time first.
        QueryBuilder<InstanceSplitUserTable> qb = getDaoSession().getInstanceSplitUserTableDao().queryBuilder();
        qb.where(InstanceSplitUserTableDao.Properties.EntityId.eq(goodsDishDO.getEntityId()))
                .where(InstanceSplitUserTableDao.Properties.UserId.eq(goodsDishDO.getUserId()))
                .where(InstanceSplitUserTableDao.Properties.KdsType.eq(goodsDishDO.getKdsType()))
                .where(InstanceSplitUserTableDao.Properties.ParentSplitUserId.eq(goodsDishDO.getData().getId()))
                .where(InstanceSplitUserTableDao.Properties.InstanceStatus.notIn(3, 8))
                .where(InstanceSplitUserTableDao.Properties.OrderStatus.notEq(3))
                .where(InstanceSplitUserTableDao.Properties.CookStatus.eq(goodsDishDO.getCookStatus()))
                .orderAsc(InstanceSplitUserTableDao.Properties.InstanceLoadTime);
        // greenDAO builds the SQL only when list() runs, so this condition still applies even
        // though it is added after orderAsc().
        if (!isCookAndMake) {
            //分开出餐时需要去掉等制作步骤的菜
            qb.where(InstanceSplitUserTableDao.Properties.IsWait.notEq(1));
        }
        List<InstanceSplitUserTable> subs = qb.list();
        if (EmptyUtils.isEmpty(subs)) {
            return new ArrayList<>();
        }

        return GoodsDishDO.trans2GoodsDishs(subs, goodsDishDO.getMarkStatus());
    }

    /**
     * 点击已制作后获取 已经前后摆台合菜的子菜 列表
     */
    public List<GoodsDishDO> getMakeMergeSubs(GoodsDishDO goodsDishDO) {
        // Make-side counterpart of getMatchMergeSubs: same parent link and ordering, but children
        // must share the parent's make status. There is no IsWait filter, and conversion uses the
        // make status.
        QueryBuilder<InstanceSplitUserTable> qb = getDaoSession().getInstanceSplitUserTableDao().queryBuilder();
        qb.where(InstanceSplitUserTableDao.Properties.EntityId.eq(goodsDishDO.getEntityId()))
                .where(InstanceSplitUserTableDao.Properties.UserId.eq(goodsDishDO.getUserId()))
                .where(InstanceSplitUserTableDao.Properties.KdsType.eq(goodsDishDO.getKdsType()))
                .where(InstanceSplitUserTableDao.Properties.ParentSplitUserId.eq(goodsDishDO.getData().getId()))
                .where(InstanceSplitUserTableDao.Properties.InstanceStatus.notIn(3, 8))
                .where(InstanceSplitUserTableDao.Properties.OrderStatus.notEq(3))
                .where(InstanceSplitUserTableDao.Properties.MakeStatus.eq(goodsDishDO.getMakeStatus()))
                .orderAsc(InstanceSplitUserTableDao.Properties.InstanceLoadTime);

        List<InstanceSplitUserTable> subs = qb.list();
        if (EmptyUtils.isEmpty(subs)) {
            return new ArrayList<>();
        }

        return GoodsDishDO.trans2GoodsDishs(subs, goodsDishDO.getMakeStatus());
    }

    /**
     * Paged list of kdsType 1 rows whose cook status is 2, MATCH_HANDLED_FORCE or 4, highest
     * CookTime first. Every row is converted with status 2 whatever its own cook status is.
     */
    public List<GoodsDishDO> getMatchedGoods(String entityId, String userId, int offset, int limit) {
        QueryBuilder<InstanceSplitUserTable> qb = getDaoSession().getInstanceSplitUserTableDao().queryBuilder();
        qb.where(InstanceSplitUserTableDao.Properties.EntityId.eq(entityId))
                .where(InstanceSplitUserTableDao.Properties.UserId.eq(userId))
                .where(InstanceSplitUserTableDao.Properties.CookStatus.in(2, InstanceStatus.MATCH_HANDLED_FORCE, 4))
                .where(InstanceSplitUserTableDao.Properties.KdsType.eq(1))
                .where(InstanceSplitUserTableDao.Properties.InstanceStatus.notIn(3, 8))
                .where(InstanceSplitUserTableDao.Properties.OrderStatus.notEq(3))
                .where(InstanceSplitUserTableDao.Properties.Type.in(InstanceStatus.NORMAL, InstanceStatus.SETMEAL, InstanceStatus.COMBINESUB))
                .where(InstanceSplitUserTableDao.Properties.InstanceLoadTime.ge(System.currentTimeMillis() - TIME_OUT_MILLIS))
                .orderDesc(InstanceSplitUserTableDao.Properties.CookTime)
                .offset(offset)
                .limit(limit);

        List<InstanceSplitUserTable> instances = qb.list();
        if (instances == null) {
            return new ArrayList<>();
        }
        return GoodsDishDO.trans2GoodsDishs(instances, 2);
    }

    /**
     * Unpaged kdsType 1 rows within 24 hours that match any of instance status 3, order status 3
     * or HasRetreat = 1 through the whereOr group, newest order open time first. Conversion uses
     * -1 instead of a cook status.
     */
    public List<GoodsDishDO> getMatchReturnedGoods(String entityId, String userId) {
        QueryBuilder<InstanceSplitUserTable> qb = getDaoSession().getInstanceSplitUserTableDao().queryBuilder();
        qb.where(InstanceSplitUserTableDao.Properties.EntityId.eq(entityId))
                .where(InstanceSplitUserTableDao.Properties.UserId.eq(userId))
                .where(InstanceSplitUserTableDao.Properties.KdsType.eq(1))
                .whereOr(InstanceSplitUserTableDao.Properties.InstanceStatus.eq(3), InstanceSplitUserTableDao.Properties.OrderStatus.eq(3), InstanceSplitUserTableDao.Properties.HasRetreat.eq(1))
                .where(InstanceSplitUserTableDao.Properties.Type.in(InstanceStatus.NORMAL, InstanceStatus.SETMEAL, InstanceStatus.COMBINESUB))
                .where(InstanceSplitUserTableDao.Properties.InstanceLoadTime.ge(System.currentTimeMillis() - TIME_OUT_MILLIS))
                .orderDesc(InstanceSplitUserTableDao.Properties.OrderOpenTime);

        List<InstanceSplitUserTable> instances = qb.list();
        if (instances == null) {
            return new ArrayList<>();
        }
        return GoodsDishDO.trans2GoodsDishs(instances, -1);
    }

    /**
     * Counts by loading the matching rows and taking the list size. The filter equals the
     * getMatchDish* core without the IsWait condition, so the count includes rows those lists
     * leave out when isCookAndMake is false.
     */
    public int getPhoneWaitMatchGoodsCount(String entityId, String userId, int cookStatus) {
        QueryBuilder<InstanceSplitUserTable> qb = getDaoSession().getInstanceSplitUserTableDao().queryBuilder();
        qb.where(InstanceSplitUserTableDao.Properties.EntityId.eq(entityId))
                .where(InstanceSplitUserTableDao.Properties.UserId.eq(userId))
                .where(InstanceSplitUserTableDao.Properties.CookStatus.eq(cookStatus))
                .where(InstanceSplitUserTableDao.Properties.KdsType.eq(1))
                .where(InstanceSplitUserTableDao.Properties.InstanceStatus.notIn(3, 8))
                .where(InstanceSplitUserTableDao.Properties.OrderStatus.notEq(3))
                .where(InstanceSplitUserTableDao.Properties.Type.in(InstanceStatus.NORMAL, InstanceStatus.SETMEAL, InstanceStatus.COMBINESUB))
                .where(InstanceSplitUserTableDao.Properties.InstanceLoadTime.ge(System.currentTimeMillis() - TIME_OUT_MILLIS));

        List<InstanceSplitUserTable> instances = qb.list();
        if (instances == null) {
            return 0;
        }
        return instances.size();
    }

    /**
     * Counts cook status 2 only, over types NORMAL, SETMEALSUB and COMBINESUB. The set of rows
     * therefore differs from getMatchedGoods, which also takes MATCH_HANDLED_FORCE and 4 and uses
     * SETMEAL in place of SETMEALSUB. The ordering does not change the size.
     */
    public int getPhoneMatchedGoodsCount(String entityId, String userId) {
        QueryBuilder<InstanceSplitUserTable> qb = getDaoSession().getInstanceSplitUserTableDao().queryBuilder();
        qb.where(InstanceSplitUserTableDao.Properties.EntityId.eq(entityId))
                .where(InstanceSplitUserTableDao.Properties.UserId.eq(userId))
                .where(InstanceSplitUserTableDao.Properties.CookStatus.eq(2))
                .where(InstanceSplitUserTableDao.Properties.KdsType.eq(1))
                .where(InstanceSplitUserTableDao.Properties.InstanceStatus.notIn(3, 8))
                .where(InstanceSplitUserTableDao.Properties.OrderStatus.notEq(3))
                .where(InstanceSplitUserTableDao.Properties.Type.in(InstanceStatus.NORMAL, InstanceStatus.SETMEALSUB, InstanceStatus.COMBINESUB))
                .where(InstanceSplitUserTableDao.Properties.InstanceLoadTime.ge(System.currentTimeMillis() - TIME_OUT_MILLIS))
                .orderDesc(InstanceSplitUserTableDao.Properties.CookTime);

        List<InstanceSplitUserTable> instances = qb.list();
        if (instances == null) {
            return 0;
        }
        return instances.size();
    }

    /**
     * Number of rows matching the same filter as getMatchReturnedGoods, taken from the loaded
     * list.
     */
    public int getPhoneMatchReturnedGoods(String entityId, String userId) {
        QueryBuilder<InstanceSplitUserTable> qb = getDaoSession().getInstanceSplitUserTableDao().queryBuilder();
        qb.where(InstanceSplitUserTableDao.Properties.EntityId.eq(entityId))
                .where(InstanceSplitUserTableDao.Properties.UserId.eq(userId))
                .where(InstanceSplitUserTableDao.Properties.KdsType.eq(1))
                .whereOr(InstanceSplitUserTableDao.Properties.InstanceStatus.eq(3), InstanceSplitUserTableDao.Properties.OrderStatus.eq(3), InstanceSplitUserTableDao.Properties.HasRetreat.eq(1))
                .where(InstanceSplitUserTableDao.Properties.Type.in(InstanceStatus.NORMAL, InstanceStatus.SETMEAL, InstanceStatus.COMBINESUB))
                .where(InstanceSplitUserTableDao.Properties.InstanceLoadTime.ge(System.currentTimeMillis() - TIME_OUT_MILLIS))
                .orderDesc(InstanceSplitUserTableDao.Properties.OrderOpenTime);

        List<InstanceSplitUserTable> instances = qb.list();
        if (instances == null) {
            return 0;
        }
        return instances.size();
    }

    /**
     * 查询24小时内的数据
     */
    public List<GoodsDishDO> getOrderSubs(OrderDishDO orderDishDO, int status) {
        // The filter comes from getOrderSubsQueryBuilder, which getOrderSubsCount also uses, so
        // the rows listed here and the rows counted there are the same for one order and status.
        QueryBuilder<InstanceSplitUserTable> qb = getOrderSubsQueryBuilder(orderDishDO, status);
        qb.orderAsc(InstanceSplitUserTableDao.Properties.InstanceLoadTime);
        List<InstanceSplitUserTable> subs = qb.list();
        return GoodsDishDO.trans2GoodsDishs(subs, status);
    }

    /**
     * 根据orderId获取桌台的菜,按加载时间排序
     */
    public List<GoodsDishDO> getOrderSubsAllStatus(OrderDishDO orderDishDO) {
        // View of an order that does not depend on a status: cook status 1, 2 or 4, converted by
        // trans2MatchGoodsDishs instead of with a fixed status.
        QueryBuilder<InstanceSplitUserTable> qb = getOrderSubsAllStatusQueryBuilder(orderDishDO);
        qb.orderAsc(InstanceSplitUserTableDao.Properties.InstanceLoadTime);
        List<InstanceSplitUserTable> subs = qb.list();
        return GoodsDishDO.trans2MatchGoodsDishs(subs);
    }

    /**
     * 根据orderId获取桌台的菜,按出餐时间、加载时间排序
     */
    public List<GoodsDishDO> getOrderSubsByMarkTime(OrderDishDO orderDishDO, int status) {
        // Same rows as getOrderSubsAllStatus, sorted by CookTime first and by load time only among
        // equal cook times. status is used only for conversion, not for filtering.
        QueryBuilder<InstanceSplitUserTable> qb = getOrderSubsAllStatusQueryBuilder(orderDishDO);
        qb.orderAsc(InstanceSplitUserTableDao.Properties.CookTime);
        qb.orderAsc(InstanceSplitUserTableDao.Properties.InstanceLoadTime);
        List<InstanceSplitUserTable> subs = qb.list();
        return GoodsDishDO.trans2GoodsDishs(subs, status);

    }

    /**
     * 获取桌台菜总数
     */
    public int getOrderSubsCount(OrderDishDO orderDishDO, int status) {
        // count() asks the database for the row count without loading rows; the long result is
        // narrowed to int.
        QueryBuilder<InstanceSplitUserTable> qb = getOrderSubsQueryBuilder(orderDishDO, status);
        return (int) qb.count();
    }

    /**
     * Filters by cook status 1, 4 or 2 and types NORMAL, SETMEAL and COMBINESUB whatever the
     * order's kdsType. getOrderSubsQueryBuilder instead switches to mark status when kdsType is
     * not 1.
     */
    private QueryBuilder<InstanceSplitUserTable> getOrderSubsAllStatusQueryBuilder(OrderDishDO orderDishDO) {
        QueryBuilder<InstanceSplitUserTable> qb = getDaoSession().getInstanceSplitUserTableDao().queryBuilder();
        qb.where(InstanceSplitUserTableDao.Properties.EntityId.eq(orderDishDO.getEntityId()))
                .where(InstanceSplitUserTableDao.Properties.UserId.eq(orderDishDO.getUserId()))
                .where(InstanceSplitUserTableDao.Properties.KdsType.eq(orderDishDO.getKdsType()))
                .where(InstanceSplitUserTableDao.Properties.OrderId.eq(orderDishDO.getOrderId()))
                .where(InstanceSplitUserTableDao.Properties.InstanceStatus.notIn(3, 8))
                .where(InstanceSplitUserTableDao.Properties.OrderStatus.notEq(3))
                .where(InstanceSplitUserTableDao.Properties.InstanceLoadTime.ge(System.currentTimeMillis() - TIME_OUT_MILLIS));
        qb.where(InstanceSplitUserTableDao.Properties.CookStatus.in(1,
                4,
                2));

        qb.where(InstanceSplitUserTableDao.Properties.Type.in(InstanceStatus.NORMAL, InstanceStatus.SETMEAL, InstanceStatus.COMBINESUB));

        return qb;
    }

    /**
     * 根据orderId获取该桌台所有菜(包含其他人的菜)
     */
    public List<InstanceSplitUserTable> getOrderSubsAllShop(OrderDishDO orderDishDO, int status, boolean isGetSelfShop) {
        // Like getOrderSubsQueryBuilder but the user filter is optional. With isGetSelfShop false,
        // rows of every user at that order are returned as raw table rows, oldest load time first.
        QueryBuilder<InstanceSplitUserTable> qb = getDaoSession().getInstanceSplitUserTableDao().queryBuilder();
        qb.where(InstanceSplitUserTableDao.Properties.EntityId.eq(orderDishDO.getEntityId()))
                .where(InstanceSplitUserTableDao.Properties.KdsType.eq(orderDishDO.getKdsType()))
                .where(InstanceSplitUserTableDao.Properties.OrderId.eq(orderDishDO.getOrderId()))
                .where(InstanceSplitUserTableDao.Properties.InstanceStatus.notIn(3, 8))
                .where(InstanceSplitUserTableDao.Properties.OrderStatus.notEq(3))
                .where(InstanceSplitUserTableDao.Properties.InstanceLoadTime.ge(System.currentTimeMillis() - TIME_OUT_MILLIS));
        if (isGetSelfShop) {
            qb.where(InstanceSplitUserTableDao.Properties.UserId.eq(orderDishDO.getUserId()));
        }
        // kdsType 1 filters on cook status. Status 1 keeps cook statuses 1 and 4, status 2 keeps
        // 2, MATCH_HANDLED_FORCE and 4, and any other value must match exactly. Cook status 4
        // appears in both sets.
        if (orderDishDO.getKdsType() == 1) {
            if (status == 1) {
                qb.where(InstanceSplitUserTableDao.Properties.CookStatus.in(1,
                        4));
            } else if (status == 2) {
                qb.where(InstanceSplitUserTableDao.Properties.CookStatus.in(2,
                        InstanceStatus.MATCH_HANDLED_FORCE,
                        4));
            } else {
                qb.where(InstanceSplitUserTableDao.Properties.CookStatus.eq(status));
            }
            qb.where(InstanceSplitUserTableDao.Properties.Type.in(InstanceStatus.NORMAL, InstanceStatus.SETMEAL, InstanceStatus.COMBINESUB));
        } else {
            // For any other kdsType the filter moves to mark status and COMBINESUB rows are
            // dropped. Status 1 keeps mark statuses 1 and 4, and every other status keeps 2, 4 and
            // 3.
            qb.where(InstanceSplitUserTableDao.Properties.Type.in(InstanceStatus.NORMAL, InstanceStatus.SETMEAL));
            if (status == 1) {
                qb.where(InstanceSplitUserTableDao.Properties.MarkStatus.in(1,
                        4));
                // With a WorkSetting present and isNeedMakeFirst() true, rows must also have cook
                // status 2. A null mWorkSetting skips this, so the result depends on whether
                // setWorkSetting() has run.
                if (mWorkSetting != null && mWorkSetting.isNeedMakeFirst()) {
                    qb.where(InstanceSplitUserTableDao.Properties.CookStatus.eq(2));
                }
            } else {
                qb.where(InstanceSplitUserTableDao.Properties.MarkStatus.in(2,
                        4,
                        3));
            }

        }
        qb.orderAsc(InstanceSplitUserTableDao.Properties.InstanceLoadTime);
        List<InstanceSplitUserTable> subs = qb.list();
        if (subs == null || subs.size() == 0) {
            return new ArrayList<>();
        } else {
            return subs;
        }
    }

    /**
     * Builds the unordered per-user order query that getOrderSubs and getOrderSubsCount share; its
     * status branches are the same as in getOrderSubsAllShop. For example kdsType 2 with status 5
     * takes the else branch and keeps mark statuses 2, 4 and 3, because only status 1 is treated
     * separately.
     */
    private QueryBuilder<InstanceSplitUserTable> getOrderSubsQueryBuilder(OrderDishDO orderDishDO, int status) {
        QueryBuilder<InstanceSplitUserTable> qb = getDaoSession().getInstanceSplitUserTableDao().queryBuilder();
        qb.where(InstanceSplitUserTableDao.Properties.EntityId.eq(orderDishDO.getEntityId()))
                .where(InstanceSplitUserTableDao.Properties.UserId.eq(orderDishDO.getUserId()))
                .where(InstanceSplitUserTableDao.Properties.KdsType.eq(orderDishDO.getKdsType()))
                .where(InstanceSplitUserTableDao.Properties.OrderId.eq(orderDishDO.getOrderId()))
                .where(InstanceSplitUserTableDao.Properties.InstanceStatus.notIn(3, 8))
                .where(InstanceSplitUserTableDao.Properties.OrderStatus.notEq(3))
                .where(InstanceSplitUserTableDao.Properties.InstanceLoadTime.ge(System.currentTimeMillis() - TIME_OUT_MILLIS));
        if (orderDishDO.getKdsType() == 1) {
            if (status == 1) {
                qb.where(InstanceSplitUserTableDao.Properties.CookStatus.in(1,
                        4));
            } else if (status == 2) {
                qb.where(InstanceSplitUserTableDao.Properties.CookStatus.in(2,
                        InstanceStatus.MATCH_HANDLED_FORCE,
                        4));
            } else {
                qb.where(InstanceSplitUserTableDao.Properties.CookStatus.eq(status));
            }

            qb.where(InstanceSplitUserTableDao.Properties.Type.in(InstanceStatus.NORMAL, InstanceStatus.SETMEAL, InstanceStatus.COMBINESUB));

        } else {
            qb.where(InstanceSplitUserTableDao.Properties.Type.in(InstanceStatus.NORMAL, InstanceStatus.SETMEAL));
            if (status == 1) {
                qb.where(InstanceSplitUserTableDao.Properties.MarkStatus.in(1,
                        4));
                // mWorkSetting is read when the builder is made, so a later setWorkSetting()
                // affects only queries built after it.
                if (mWorkSetting != null && mWorkSetting.isNeedMakeFirst()) {
                    qb.where(InstanceSplitUserTableDao.Properties.CookStatus.eq(2));
                }
            } else {
                qb.where(InstanceSplitUserTableDao.Properties.MarkStatus.in(2,
                        4,
                        3));
            }

        }
        return qb;
    }

    /**
     * Newest load time first, converted with -1 in the same way as the other retreat lists.
     */
    public List<GoodsDishDO> getOrderRetreatSubs(OrderDishDO orderDishDO) {
        QueryBuilder<InstanceSplitUserTable> qb = getOrderRetreatSubsQueryBuilder(orderDishDO);
        qb.orderDesc(InstanceSplitUserTableDao.Properties.InstanceLoadTime);
        List<InstanceSplitUserTable> subs = qb.list();
        return GoodsDishDO.trans2GoodsDishs(subs, -1);
    }

    /**
     * Uses count() on the same builder, so it agrees with getOrderRetreatSubs row for row.
     */
    public int getOrderRetreatSubsCount(OrderDishDO orderDishDO) {
        QueryBuilder<InstanceSplitUserTable> qb = getOrderRetreatSubsQueryBuilder(orderDishDO);
        return (int) qb.count();
    }

    /**
     * whereOr() forms one parenthesized OR group ANDed with the other conditions. A row qualifies
     * if its instance status is 3, its order status is 3, or HasRetreat is 1; for example instance
     * status 1 with HasRetreat 1 qualifies. No instance-status exclusion applies here.
     */
    private QueryBuilder<InstanceSplitUserTable> getOrderRetreatSubsQueryBuilder(OrderDishDO orderDishDO) {
        QueryBuilder<InstanceSplitUserTable> qb = getDaoSession().getInstanceSplitUserTableDao().queryBuilder();
        qb.where(InstanceSplitUserTableDao.Properties.EntityId.eq(orderDishDO.getEntityId()))
                .where(InstanceSplitUserTableDao.Properties.UserId.eq(orderDishDO.getUserId()))
                .where(InstanceSplitUserTableDao.Properties.KdsType.eq(orderDishDO.getKdsType()))
                .where(InstanceSplitUserTableDao.Properties.OrderId.eq(orderDishDO.getOrderId()))
                .whereOr(InstanceSplitUserTableDao.Properties.InstanceStatus.eq(3), InstanceSplitUserTableDao.Properties.OrderStatus.eq(3), InstanceSplitUserTableDao.Properties.HasRetreat.eq(1))
                .where(InstanceSplitUserTableDao.Properties.InstanceLoadTime.ge(System.currentTimeMillis() - TIME_OUT_MILLIS));
        // kdsType 1 admits COMBINESUB rows as well; other kdsTypes take only NORMAL and SETMEAL.
        if (orderDishDO.getKdsType() == 1) {
            qb.where(InstanceSplitUserTableDao.Properties.Type.in(InstanceStatus.NORMAL, InstanceStatus.SETMEAL, InstanceStatus.COMBINESUB));

        } else {
            qb.where(InstanceSplitUserTableDao.Properties.Type.in(InstanceStatus.NORMAL, InstanceStatus.SETMEAL));
        }
        return qb;
    }

    /**
     * Picks a directory and returns a File for dbName inside it, creating only the directory,
     * never the file. With external storage mounted, API 29 and later use the app's external cache
     * directory and earlier versions the external storage root, each under /kds/gadebug/db.
     * Otherwise the internal cache directory is used.
     */
    public static File getDefaultDbFile(String dbName) {
        File dbDir;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            if (Build.VERSION.SDK_INT >= 29) {
                dbDir = new File(Utils.getContext().getExternalCacheDir().getAbsolutePath() + "/kds/gadebug/db");
            } else {
                dbDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/kds/gadebug/db");
            }
        } else {
            dbDir = new File(Utils.getContext().getCacheDir().getAbsolutePath() + "/");
        }
        if (!dbDir.exists()) {
            dbDir.mkdirs();
        }
        // External storage mounted on API 30 with dbName "kds.db" gives "<external
        // cache>/kds/gadebug/db/kds.db".
        StringBuffer sb = new StringBuffer();
        sb.append(dbDir.getPath()).append(File.separator).append(dbName);
        return new File(sb.toString());
    }

    public void createTmpDir(Database db) {
        try {
            File db_parent = getDefaultDbFile("kds.db");
            String tmpdir = db_parent.getParent() + File.separator + "vmp";
            new File(tmpdir).mkdirs();
            db.execSQL("PRAGMA temp_store_directory = '" + tmpdir + "'");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a six-line diagnostic text: external storage state, the default db path, whether that
     * file exists and is writable, and its usable and free space in bytes. For a file that does
     * not exist, java.io.File reports false, false, 0 and 0.
     */
    public String dump() {
        File db_parent = getDefaultDbFile("kds.db");
        StringBuffer sb = new StringBuffer();
        sb.append("state").append(" ").append(Environment.getExternalStorageState()).append("\n");
        sb.append("path state").append(" ").append(db_parent.getAbsolutePath()).append("\n");
        sb.append("exist").append(" ").append(db_parent.exists()).append("\n");
        sb.append("writeable").append(" ").append(db_parent.canWrite()).append("\n");
        sb.append("usablespace").append(" ").append(db_parent.getUsableSpace()).append("\n");
        sb.append("freespace").append(" ").append(db_parent.getFreeSpace());
        return sb.toString();
    }


    /**
     * The holder class defers construction, and with it opening the database, to the first
     * getInstance() call. JVM class initialization runs the constructor only once.
     */
    public static DBManager getInstance() {
        return DBManagerHolder.instance;
    }

    private static class DBManagerHolder {
        public static DBManager instance = new DBManager();
    }

    public DaoMaster getDaoMaster() {
        return mDaoMaster;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    /**
     * Replaces the shared session for every later getDaoSession() caller; a session obtained
     * earlier keeps working but is no longer the one these queries use.
     */
    public DaoSession getNewSession() {
        mDaoSession = mDaoMaster.newSession();
        return mDaoSession;
    }

    public WorkSetting getWorkSetting() {
        return mWorkSetting;
    }

    /**
     * Until this is called, mWorkSetting is null and the make-first restriction in the order
     * queries is skipped.
     */
    public void setWorkSetting(WorkSetting workSetting) {
        mWorkSetting = workSetting;
    }

    /**
     * Filters in two stages. SQL keeps rows whose NeedUpload column is at least OperateVer, then
     * the loop keeps those loaded more than 24 hours ago, and all of them are deleted in one
     * transaction. At now = 200,000,000 the cutoff is 113,600,000, so a row loaded at 100,000,000
     * with needUpload 5 and operateVer 5 is deleted, while one with needUpload 4 stays.
     */
    public void clearTimeoutInstance() {
        WhereCondition where = new WhereCondition.StringCondition(InstanceSplitUserTableDao.Properties.NeedUpload.columnName + " >= " + InstanceSplitUserTableDao.Properties.OperateVer.columnName);
        List<InstanceSplitUserTable> list = getDaoSession().getInstanceSplitUserTableDao().queryBuilder().where(where).build().list();
        List<InstanceSplitUserTable> needRemoveList = new ArrayList<>();
        for (InstanceSplitUserTable instance : list) {
            //清除超过24小时且已同步的菜品
            if (instance.getInstanceLoadTime() < System.currentTimeMillis() - TIME_OUT_MILLIS && instance.needUpload >= instance.operateVer) {
                needRemoveList.add(instance);
            }
        }
        getDaoSession().getInstanceSplitUserTableDao().deleteInTx(needRemoveList);
        // The timer restarts only after the delete returns. If the query or the delete throws,
        // mLastClearDataTimeMills keeps its previous value.
        resetClearTimeoutMills();
    }

    /**
     * True once more than 2 days (172,800,000 ms) have passed since the last reset; a reset at
     * 1,000,000,000 makes it true from 1,172,800,001 on.
     */
    public boolean needClearTimeoutInstance() {
        return mLastClearDataTimeMills + AUTO_CLEAR_INTERVAL < System.currentTimeMillis();
    }

    /**
     * Called by clearTimeoutInstance(). Calling it directly postpones the next cleanup without
     * deleting anything.
     */
    public void resetClearTimeoutMills() {
        mLastClearDataTimeMills = System.currentTimeMillis();
    }
}
