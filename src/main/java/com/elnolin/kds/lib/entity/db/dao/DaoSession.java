/*
 * Holds one greenDAO data-access object for each of 28 entity classes spread over the cashline,
 * kds and kdssoa packages, all bound to a single Database. The constructor copies each DAO's
 * configuration out of the caller's shared map, sets up that copy's identity scope, builds the DAO
 * from the copy and this session, then registers the DAO under its entity class so the inherited
 * session methods can find it. The copies stay as fields so clear() can later empty every identity
 * scope. The getters hand out the same DAO instances for the whole life of the session.
 */
package com.elnolin.kds.lib.entity.db.dao;

import com.elnolin.kds.lib.entity.db.cashline.ActionTable;
import com.elnolin.kds.lib.entity.db.cashline.AreaTable;
import com.elnolin.kds.lib.entity.db.cashline.CashSessionTable;
import com.elnolin.kds.lib.entity.db.cashline.KindMenuTable;
import com.elnolin.kds.lib.entity.db.cashline.LabelConfigTable;
import com.elnolin.kds.lib.entity.db.cashline.MenuTable;
import com.elnolin.kds.lib.entity.db.cashline.MergeKindMenuTable;
import com.elnolin.kds.lib.entity.db.cashline.RoleAction;
import com.elnolin.kds.lib.entity.db.cashline.RoleTable;
import com.elnolin.kds.lib.entity.db.cashline.SeatTable;
import com.elnolin.kds.lib.entity.db.cashline.ShopTemplateTable;
import com.elnolin.kds.lib.entity.db.cashline.UserRoleTable;
import com.elnolin.kds.lib.entity.db.cashline.UserTable;
import com.elnolin.kds.lib.entity.db.kds.InstanceSplitUserTable;
import com.elnolin.kds.lib.entity.db.kds.OrderUserTable;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsConfigTable;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsInstanceBillTable;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsInstanceSplitTable;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsInstanceSplitUserTable;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsInstanceTable;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsOrderTable;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsPlanMenuTable;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsPlanOrderKindTable;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsPlanSeatTable;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsPlanTable;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsPlanUserTable;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsSplitStatusTable;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsSplitUserTable;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Extends AbstractDaoSession, whose generic entity operations look up the DAO registered for an
 * object's class. Every entity used through those operations must therefore appear in the
 * registerDao list at the end of the constructor, or the lookup will not find a DAO for it.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configurations, one per DAO. Each carries the identity scope that
     * the matching DAO caches entities in, and clear() reaches those scopes through these fields
     * rather than through the DAOs.
     */
    private final DaoConfig actionTableDaoConfig;
    private final DaoConfig areaTableDaoConfig;
    private final DaoConfig cashSessionTableDaoConfig;
    private final DaoConfig kindMenuTableDaoConfig;
    private final DaoConfig labelConfigTableDaoConfig;
    private final DaoConfig menuTableDaoConfig;
    private final DaoConfig mergeKindMenuTableDaoConfig;
    private final DaoConfig roleActionDaoConfig;
    private final DaoConfig roleTableDaoConfig;
    private final DaoConfig seatTableDaoConfig;
    private final DaoConfig shopTemplateTableDaoConfig;
    private final DaoConfig userRoleTableDaoConfig;
    private final DaoConfig userTableDaoConfig;
    private final DaoConfig instanceSplitUserTableDaoConfig;
    private final DaoConfig orderUserTableDaoConfig;
    private final DaoConfig kdsConfigTableDaoConfig;
    private final DaoConfig kdsInstanceBillTableDaoConfig;
    private final DaoConfig kdsInstanceSplitTableDaoConfig;
    private final DaoConfig kdsInstanceSplitUserTableDaoConfig;
    private final DaoConfig kdsInstanceTableDaoConfig;
    private final DaoConfig kdsOrderTableDaoConfig;
    private final DaoConfig kdsPlanMenuTableDaoConfig;
    private final DaoConfig kdsPlanOrderKindTableDaoConfig;
    private final DaoConfig kdsPlanSeatTableDaoConfig;
    private final DaoConfig kdsPlanTableDaoConfig;
    private final DaoConfig kdsPlanUserTableDaoConfig;
    private final DaoConfig kdsSplitStatusTableDaoConfig;
    private final DaoConfig kdsSplitUserTableDaoConfig;

    /**
     * The DAOs themselves, created once in the constructor and never replaced, so each getter
     * returns the same instance for as long as this session lives. Each DAO holds this session as
     * its owner.
     */
    private final ActionTableDao actionTableDao;
    private final AreaTableDao areaTableDao;
    private final CashSessionTableDao cashSessionTableDao;
    private final KindMenuTableDao kindMenuTableDao;
    private final LabelConfigTableDao labelConfigTableDao;
    private final MenuTableDao menuTableDao;
    private final MergeKindMenuTableDao mergeKindMenuTableDao;
    private final RoleActionDao roleActionDao;
    private final RoleTableDao roleTableDao;
    private final SeatTableDao seatTableDao;
    private final ShopTemplateTableDao shopTemplateTableDao;
    private final UserRoleTableDao userRoleTableDao;
    private final UserTableDao userTableDao;
    private final InstanceSplitUserTableDao instanceSplitUserTableDao;
    private final OrderUserTableDao orderUserTableDao;
    private final KdsConfigTableDao kdsConfigTableDao;
    private final KdsInstanceBillTableDao kdsInstanceBillTableDao;
    private final KdsInstanceSplitTableDao kdsInstanceSplitTableDao;
    private final KdsInstanceSplitUserTableDao kdsInstanceSplitUserTableDao;
    private final KdsInstanceTableDao kdsInstanceTableDao;
    private final KdsOrderTableDao kdsOrderTableDao;
    private final KdsPlanMenuTableDao kdsPlanMenuTableDao;
    private final KdsPlanOrderKindTableDao kdsPlanOrderKindTableDao;
    private final KdsPlanSeatTableDao kdsPlanSeatTableDao;
    private final KdsPlanTableDao kdsPlanTableDao;
    private final KdsPlanUserTableDao kdsPlanUserTableDao;
    private final KdsSplitStatusTableDao kdsSplitStatusTableDao;
    private final KdsSplitUserTableDao kdsSplitUserTableDao;

    /**
     * daoConfigMap is keyed by DAO class and must contain an entry for every one of the 28 DAO
     * classes used below. A missing key makes get return null, and the following clone call then
     * throws a NullPointerException, leaving the session unbuilt. The type argument is applied
     * identically to every DAO, so all entity caches in one session follow the same scoping
     * policy.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        // Passes the database to the parent session, which keeps it for the inherited helpers that
        // run work against that database.
        super(db);

        // Each configuration is cloned before its scope is set, so the entries in the caller's map
        // stay untouched and can seed further sessions. Two sessions built from one map therefore
        // never share an entity cache. initIdentityScope then creates the scope this copy will use
        // according to type; IdentityScopeType.None leaves the copy without a cache.
        actionTableDaoConfig = daoConfigMap.get(ActionTableDao.class).clone();
        actionTableDaoConfig.initIdentityScope(type);

        areaTableDaoConfig = daoConfigMap.get(AreaTableDao.class).clone();
        areaTableDaoConfig.initIdentityScope(type);

        cashSessionTableDaoConfig = daoConfigMap.get(CashSessionTableDao.class).clone();
        cashSessionTableDaoConfig.initIdentityScope(type);

        kindMenuTableDaoConfig = daoConfigMap.get(KindMenuTableDao.class).clone();
        kindMenuTableDaoConfig.initIdentityScope(type);

        labelConfigTableDaoConfig = daoConfigMap.get(LabelConfigTableDao.class).clone();
        labelConfigTableDaoConfig.initIdentityScope(type);

        menuTableDaoConfig = daoConfigMap.get(MenuTableDao.class).clone();
        menuTableDaoConfig.initIdentityScope(type);

        mergeKindMenuTableDaoConfig = daoConfigMap.get(MergeKindMenuTableDao.class).clone();
        mergeKindMenuTableDaoConfig.initIdentityScope(type);

        roleActionDaoConfig = daoConfigMap.get(RoleActionDao.class).clone();
        roleActionDaoConfig.initIdentityScope(type);

        roleTableDaoConfig = daoConfigMap.get(RoleTableDao.class).clone();
        roleTableDaoConfig.initIdentityScope(type);

        seatTableDaoConfig = daoConfigMap.get(SeatTableDao.class).clone();
        seatTableDaoConfig.initIdentityScope(type);

        shopTemplateTableDaoConfig = daoConfigMap.get(ShopTemplateTableDao.class).clone();
        shopTemplateTableDaoConfig.initIdentityScope(type);

        userRoleTableDaoConfig = daoConfigMap.get(UserRoleTableDao.class).clone();
        userRoleTableDaoConfig.initIdentityScope(type);

        userTableDaoConfig = daoConfigMap.get(UserTableDao.class).clone();
        userTableDaoConfig.initIdentityScope(type);

        // The two kds configurations follow the same clone-then-scope pattern as the cashline ones
        // above. The pairs are independent of each other, so their order does not matter; what
        // matters is that every pair finishes before any DAO is built.
        instanceSplitUserTableDaoConfig = daoConfigMap.get(InstanceSplitUserTableDao.class).clone();
        instanceSplitUserTableDaoConfig.initIdentityScope(type);

        orderUserTableDaoConfig = daoConfigMap.get(OrderUserTableDao.class).clone();
        orderUserTableDaoConfig.initIdentityScope(type);

        // The kdssoa group holds thirteen configurations. As above, each get uses the DAO class as
        // the key, whereas registerDao later keys by the entity class.
        kdsConfigTableDaoConfig = daoConfigMap.get(KdsConfigTableDao.class).clone();
        kdsConfigTableDaoConfig.initIdentityScope(type);

        kdsInstanceBillTableDaoConfig = daoConfigMap.get(KdsInstanceBillTableDao.class).clone();
        kdsInstanceBillTableDaoConfig.initIdentityScope(type);

        kdsInstanceSplitTableDaoConfig = daoConfigMap.get(KdsInstanceSplitTableDao.class).clone();
        kdsInstanceSplitTableDaoConfig.initIdentityScope(type);

        kdsInstanceSplitUserTableDaoConfig = daoConfigMap.get(KdsInstanceSplitUserTableDao.class).clone();
        kdsInstanceSplitUserTableDaoConfig.initIdentityScope(type);

        kdsInstanceTableDaoConfig = daoConfigMap.get(KdsInstanceTableDao.class).clone();
        kdsInstanceTableDaoConfig.initIdentityScope(type);

        kdsOrderTableDaoConfig = daoConfigMap.get(KdsOrderTableDao.class).clone();
        kdsOrderTableDaoConfig.initIdentityScope(type);

        kdsPlanMenuTableDaoConfig = daoConfigMap.get(KdsPlanMenuTableDao.class).clone();
        kdsPlanMenuTableDaoConfig.initIdentityScope(type);

        kdsPlanOrderKindTableDaoConfig = daoConfigMap.get(KdsPlanOrderKindTableDao.class).clone();
        kdsPlanOrderKindTableDaoConfig.initIdentityScope(type);

        kdsPlanSeatTableDaoConfig = daoConfigMap.get(KdsPlanSeatTableDao.class).clone();
        kdsPlanSeatTableDaoConfig.initIdentityScope(type);

        kdsPlanTableDaoConfig = daoConfigMap.get(KdsPlanTableDao.class).clone();
        kdsPlanTableDaoConfig.initIdentityScope(type);

        kdsPlanUserTableDaoConfig = daoConfigMap.get(KdsPlanUserTableDao.class).clone();
        kdsPlanUserTableDaoConfig.initIdentityScope(type);

        kdsSplitStatusTableDaoConfig = daoConfigMap.get(KdsSplitStatusTableDao.class).clone();
        kdsSplitStatusTableDaoConfig.initIdentityScope(type);

        kdsSplitUserTableDaoConfig = daoConfigMap.get(KdsSplitUserTableDao.class).clone();
        kdsSplitUserTableDaoConfig.initIdentityScope(type);

        // DAOs are built only after every configuration copy has its scope, because the greenDAO
        // base DAO picks up the identity scope from its configuration at construction time. A DAO
        // built earlier would have no cache. Passing this hands each DAO a reference to the
        // session that owns it.
        actionTableDao = new ActionTableDao(actionTableDaoConfig, this);
        areaTableDao = new AreaTableDao(areaTableDaoConfig, this);
        cashSessionTableDao = new CashSessionTableDao(cashSessionTableDaoConfig, this);
        kindMenuTableDao = new KindMenuTableDao(kindMenuTableDaoConfig, this);
        labelConfigTableDao = new LabelConfigTableDao(labelConfigTableDaoConfig, this);
        menuTableDao = new MenuTableDao(menuTableDaoConfig, this);
        mergeKindMenuTableDao = new MergeKindMenuTableDao(mergeKindMenuTableDaoConfig, this);
        roleActionDao = new RoleActionDao(roleActionDaoConfig, this);
        roleTableDao = new RoleTableDao(roleTableDaoConfig, this);
        seatTableDao = new SeatTableDao(seatTableDaoConfig, this);
        shopTemplateTableDao = new ShopTemplateTableDao(shopTemplateTableDaoConfig, this);
        userRoleTableDao = new UserRoleTableDao(userRoleTableDaoConfig, this);
        userTableDao = new UserTableDao(userTableDaoConfig, this);
        // The kds and kdssoa DAOs are created the same way, each from its own configuration copy
        // and never from another DAO's.
        instanceSplitUserTableDao = new InstanceSplitUserTableDao(instanceSplitUserTableDaoConfig, this);
        orderUserTableDao = new OrderUserTableDao(orderUserTableDaoConfig, this);
        kdsConfigTableDao = new KdsConfigTableDao(kdsConfigTableDaoConfig, this);
        kdsInstanceBillTableDao = new KdsInstanceBillTableDao(kdsInstanceBillTableDaoConfig, this);
        kdsInstanceSplitTableDao = new KdsInstanceSplitTableDao(kdsInstanceSplitTableDaoConfig, this);
        kdsInstanceSplitUserTableDao = new KdsInstanceSplitUserTableDao(kdsInstanceSplitUserTableDaoConfig, this);
        kdsInstanceTableDao = new KdsInstanceTableDao(kdsInstanceTableDaoConfig, this);
        kdsOrderTableDao = new KdsOrderTableDao(kdsOrderTableDaoConfig, this);
        kdsPlanMenuTableDao = new KdsPlanMenuTableDao(kdsPlanMenuTableDaoConfig, this);
        kdsPlanOrderKindTableDao = new KdsPlanOrderKindTableDao(kdsPlanOrderKindTableDaoConfig, this);
        kdsPlanSeatTableDao = new KdsPlanSeatTableDao(kdsPlanSeatTableDaoConfig, this);
        kdsPlanTableDao = new KdsPlanTableDao(kdsPlanTableDaoConfig, this);
        kdsPlanUserTableDao = new KdsPlanUserTableDao(kdsPlanUserTableDaoConfig, this);
        kdsSplitStatusTableDao = new KdsSplitStatusTableDao(kdsSplitStatusTableDaoConfig, this);
        kdsSplitUserTableDao = new KdsSplitUserTableDao(kdsSplitUserTableDaoConfig, this);

        // Registration maps each entity class to its DAO inside the parent session, which lets the
        // inherited generic methods accept an entity object and route it to the right table. It
        // must come after construction, since the DAO instance itself is what gets registered.
        registerDao(ActionTable.class, actionTableDao);
        registerDao(AreaTable.class, areaTableDao);
        registerDao(CashSessionTable.class, cashSessionTableDao);
        registerDao(KindMenuTable.class, kindMenuTableDao);
        registerDao(LabelConfigTable.class, labelConfigTableDao);
        registerDao(MenuTable.class, menuTableDao);
        registerDao(MergeKindMenuTable.class, mergeKindMenuTableDao);
        registerDao(RoleAction.class, roleActionDao);
        registerDao(RoleTable.class, roleTableDao);
        registerDao(SeatTable.class, seatTableDao);
        registerDao(ShopTemplateTable.class, shopTemplateTableDao);
        registerDao(UserRoleTable.class, userRoleTableDao);
        registerDao(UserTable.class, userTableDao);
        registerDao(InstanceSplitUserTable.class, instanceSplitUserTableDao);
        registerDao(OrderUserTable.class, orderUserTableDao);
        registerDao(KdsConfigTable.class, kdsConfigTableDao);
        registerDao(KdsInstanceBillTable.class, kdsInstanceBillTableDao);
        registerDao(KdsInstanceSplitTable.class, kdsInstanceSplitTableDao);
        registerDao(KdsInstanceSplitUserTable.class, kdsInstanceSplitUserTableDao);
        registerDao(KdsInstanceTable.class, kdsInstanceTableDao);
        registerDao(KdsOrderTable.class, kdsOrderTableDao);
        registerDao(KdsPlanMenuTable.class, kdsPlanMenuTableDao);
        registerDao(KdsPlanOrderKindTable.class, kdsPlanOrderKindTableDao);
        registerDao(KdsPlanSeatTable.class, kdsPlanSeatTableDao);
        registerDao(KdsPlanTable.class, kdsPlanTableDao);
        registerDao(KdsPlanUserTable.class, kdsPlanUserTableDao);
        registerDao(KdsSplitStatusTable.class, kdsSplitStatusTableDao);
        registerDao(KdsSplitUserTable.class, kdsSplitUserTableDao);
    }
    
    /**
     * Empties the identity-scope cache of every DAO in this session, so later loads read rows from
     * the database again instead of returning previously cached objects. Rows in the database are
     * not touched. Objects the caller already holds stay usable but are no longer tied to the
     * cache, so a fresh load of the same key yields a new instance. Where type was
     * IdentityScopeType.None, there is no scope and nothing to clear.
     */
    public void clear() {
        actionTableDaoConfig.clearIdentityScope();
        areaTableDaoConfig.clearIdentityScope();
        cashSessionTableDaoConfig.clearIdentityScope();
        kindMenuTableDaoConfig.clearIdentityScope();
        labelConfigTableDaoConfig.clearIdentityScope();
        menuTableDaoConfig.clearIdentityScope();
        mergeKindMenuTableDaoConfig.clearIdentityScope();
        roleActionDaoConfig.clearIdentityScope();
        roleTableDaoConfig.clearIdentityScope();
        seatTableDaoConfig.clearIdentityScope();
        shopTemplateTableDaoConfig.clearIdentityScope();
        userRoleTableDaoConfig.clearIdentityScope();
        userTableDaoConfig.clearIdentityScope();
        instanceSplitUserTableDaoConfig.clearIdentityScope();
        orderUserTableDaoConfig.clearIdentityScope();
        // Each call is independent of the others. A DAO left out of this list would keep serving
        // cached entities after clear().
        kdsConfigTableDaoConfig.clearIdentityScope();
        kdsInstanceBillTableDaoConfig.clearIdentityScope();
        kdsInstanceSplitTableDaoConfig.clearIdentityScope();
        kdsInstanceSplitUserTableDaoConfig.clearIdentityScope();
        kdsInstanceTableDaoConfig.clearIdentityScope();
        kdsOrderTableDaoConfig.clearIdentityScope();
        kdsPlanMenuTableDaoConfig.clearIdentityScope();
        kdsPlanOrderKindTableDaoConfig.clearIdentityScope();
        kdsPlanSeatTableDaoConfig.clearIdentityScope();
        kdsPlanTableDaoConfig.clearIdentityScope();
        kdsPlanUserTableDaoConfig.clearIdentityScope();
        kdsSplitStatusTableDaoConfig.clearIdentityScope();
        kdsSplitUserTableDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter below returns the DAO built in the constructor, and callers get the same object
     * on every call. Any state that DAO holds, including its identity scope, is therefore shared
     * by every caller of this session.
     */
    public ActionTableDao getActionTableDao() {
        return actionTableDao;
    }

    public AreaTableDao getAreaTableDao() {
        return areaTableDao;
    }

    public CashSessionTableDao getCashSessionTableDao() {
        return cashSessionTableDao;
    }

    public KindMenuTableDao getKindMenuTableDao() {
        return kindMenuTableDao;
    }

    public LabelConfigTableDao getLabelConfigTableDao() {
        return labelConfigTableDao;
    }

    public MenuTableDao getMenuTableDao() {
        return menuTableDao;
    }

    public MergeKindMenuTableDao getMergeKindMenuTableDao() {
        return mergeKindMenuTableDao;
    }

    public RoleActionDao getRoleActionDao() {
        return roleActionDao;
    }

    public RoleTableDao getRoleTableDao() {
        return roleTableDao;
    }

    public SeatTableDao getSeatTableDao() {
        return seatTableDao;
    }

    public ShopTemplateTableDao getShopTemplateTableDao() {
        return shopTemplateTableDao;
    }

    public UserRoleTableDao getUserRoleTableDao() {
        return userRoleTableDao;
    }

    public UserTableDao getUserTableDao() {
        return userTableDao;
    }

    /**
     * Getters for the kds and kdssoa DAOs start here. Like the ones above, they build nothing and
     * only return the final field set in the constructor.
     */
    public InstanceSplitUserTableDao getInstanceSplitUserTableDao() {
        return instanceSplitUserTableDao;
    }

    public OrderUserTableDao getOrderUserTableDao() {
        return orderUserTableDao;
    }

    public KdsConfigTableDao getKdsConfigTableDao() {
        return kdsConfigTableDao;
    }

    public KdsInstanceBillTableDao getKdsInstanceBillTableDao() {
        return kdsInstanceBillTableDao;
    }

    public KdsInstanceSplitTableDao getKdsInstanceSplitTableDao() {
        return kdsInstanceSplitTableDao;
    }

    public KdsInstanceSplitUserTableDao getKdsInstanceSplitUserTableDao() {
        return kdsInstanceSplitUserTableDao;
    }

    public KdsInstanceTableDao getKdsInstanceTableDao() {
        return kdsInstanceTableDao;
    }

    public KdsOrderTableDao getKdsOrderTableDao() {
        return kdsOrderTableDao;
    }

    public KdsPlanMenuTableDao getKdsPlanMenuTableDao() {
        return kdsPlanMenuTableDao;
    }

    public KdsPlanOrderKindTableDao getKdsPlanOrderKindTableDao() {
        return kdsPlanOrderKindTableDao;
    }

    public KdsPlanSeatTableDao getKdsPlanSeatTableDao() {
        return kdsPlanSeatTableDao;
    }

    public KdsPlanTableDao getKdsPlanTableDao() {
        return kdsPlanTableDao;
    }

    public KdsPlanUserTableDao getKdsPlanUserTableDao() {
        return kdsPlanUserTableDao;
    }

    public KdsSplitStatusTableDao getKdsSplitStatusTableDao() {
        return kdsSplitStatusTableDao;
    }

    /**
     * The last getter. A new entity type added to this session needs a getter here in the same
     * style, along with its config and DAO fields, its four constructor steps (clone,
     * initIdentityScope, new, registerDao) and its clearIdentityScope call in clear().
     */
    public KdsSplitUserTableDao getKdsSplitUserTableDao() {
        return kdsSplitUserTableDao;
    }

}
