/*
 * Central registry for the DAO layer. It creates or drops every table in one call, and registers
 * each DAO class with greenDAO so that a DaoConfig is built for it. It then opens DaoSession
 * objects over that shared config map. Callers wrap an open database in a DaoMaster, usually one
 * obtained from an OpenHelper subclass, and then call newSession to reach the per-table DAOs. The
 * schema version handed to both the master and the helper is compared by the platform with the
 * version stored in the database, to choose between creating and upgrading.
 */
package com.elnolin.kds.lib.entity.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;


/**
 * Master of DAO (schema version 1311): knows all DAOs.
 * The version is the last step of MasterUpgradeDbOpenHelper/ClientUpgradeDbOpenHelper (1310 to 1311).
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The platform open helper records this number in the database file. An existing file that
     * carries a lower number is handed to onUpgrade rather than onCreate.
     */
    public static final int SCHEMA_VERSION = 1311;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each DAO's createTable runs its own CREATE statements. A table left out of this list is
        // absent from freshly created databases, even if its DAO is registered in the constructor.
        ActionTableDao.createTable(db, ifNotExists);
        AreaTableDao.createTable(db, ifNotExists);
        CashSessionTableDao.createTable(db, ifNotExists);
        KindMenuTableDao.createTable(db, ifNotExists);
        LabelConfigTableDao.createTable(db, ifNotExists);
        MenuTableDao.createTable(db, ifNotExists);
        MergeKindMenuTableDao.createTable(db, ifNotExists);
        RoleActionDao.createTable(db, ifNotExists);
        RoleTableDao.createTable(db, ifNotExists);
        SeatTableDao.createTable(db, ifNotExists);
        ShopTemplateTableDao.createTable(db, ifNotExists);
        UserRoleTableDao.createTable(db, ifNotExists);
        UserTableDao.createTable(db, ifNotExists);
        InstanceSplitUserTableDao.createTable(db, ifNotExists);
        OrderUserTableDao.createTable(db, ifNotExists);
        KdsConfigTableDao.createTable(db, ifNotExists);
        KdsInstanceBillTableDao.createTable(db, ifNotExists);
        KdsInstanceSplitTableDao.createTable(db, ifNotExists);
        KdsInstanceSplitUserTableDao.createTable(db, ifNotExists);
        KdsInstanceTableDao.createTable(db, ifNotExists);
        KdsOrderTableDao.createTable(db, ifNotExists);
        KdsPlanMenuTableDao.createTable(db, ifNotExists);
        KdsPlanOrderKindTableDao.createTable(db, ifNotExists);
        KdsPlanSeatTableDao.createTable(db, ifNotExists);
        KdsPlanTableDao.createTable(db, ifNotExists);
        KdsPlanUserTableDao.createTable(db, ifNotExists);
        KdsSplitStatusTableDao.createTable(db, ifNotExists);
        KdsSplitUserTableDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Mirrors createAllTables entry for entry. With ifExists false, a table missing from the
        // database makes its DROP throw, and the drops after it never run.
        ActionTableDao.dropTable(db, ifExists);
        AreaTableDao.dropTable(db, ifExists);
        CashSessionTableDao.dropTable(db, ifExists);
        KindMenuTableDao.dropTable(db, ifExists);
        LabelConfigTableDao.dropTable(db, ifExists);
        MenuTableDao.dropTable(db, ifExists);
        MergeKindMenuTableDao.dropTable(db, ifExists);
        RoleActionDao.dropTable(db, ifExists);
        RoleTableDao.dropTable(db, ifExists);
        SeatTableDao.dropTable(db, ifExists);
        ShopTemplateTableDao.dropTable(db, ifExists);
        UserRoleTableDao.dropTable(db, ifExists);
        UserTableDao.dropTable(db, ifExists);
        InstanceSplitUserTableDao.dropTable(db, ifExists);
        OrderUserTableDao.dropTable(db, ifExists);
        KdsConfigTableDao.dropTable(db, ifExists);
        KdsInstanceBillTableDao.dropTable(db, ifExists);
        KdsInstanceSplitTableDao.dropTable(db, ifExists);
        KdsInstanceSplitUserTableDao.dropTable(db, ifExists);
        KdsInstanceTableDao.dropTable(db, ifExists);
        KdsOrderTableDao.dropTable(db, ifExists);
        KdsPlanMenuTableDao.dropTable(db, ifExists);
        KdsPlanOrderKindTableDao.dropTable(db, ifExists);
        KdsPlanSeatTableDao.dropTable(db, ifExists);
        KdsPlanTableDao.dropTable(db, ifExists);
        KdsPlanUserTableDao.dropTable(db, ifExists);
        KdsSplitStatusTableDao.dropTable(db, ifExists);
        KdsSplitUserTableDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's StandardDatabase adapter, so both constructors
        // end up with the same Database interface.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // The base class keeps db and daoConfigMap. Each registerDaoClass call below adds a
        // DaoConfig for that DAO to the map, and newSession hands the map to every DaoSession, so
        // a DAO missing here has no config in any session.
        super(db, SCHEMA_VERSION);
        registerDaoClass(ActionTableDao.class);
        registerDaoClass(AreaTableDao.class);
        registerDaoClass(CashSessionTableDao.class);
        registerDaoClass(KindMenuTableDao.class);
        registerDaoClass(LabelConfigTableDao.class);
        registerDaoClass(MenuTableDao.class);
        registerDaoClass(MergeKindMenuTableDao.class);
        registerDaoClass(RoleActionDao.class);
        registerDaoClass(RoleTableDao.class);
        registerDaoClass(SeatTableDao.class);
        registerDaoClass(ShopTemplateTableDao.class);
        registerDaoClass(UserRoleTableDao.class);
        registerDaoClass(UserTableDao.class);
        registerDaoClass(InstanceSplitUserTableDao.class);
        registerDaoClass(OrderUserTableDao.class);
        registerDaoClass(KdsConfigTableDao.class);
        registerDaoClass(KdsInstanceBillTableDao.class);
        registerDaoClass(KdsInstanceSplitTableDao.class);
        registerDaoClass(KdsInstanceSplitUserTableDao.class);
        registerDaoClass(KdsInstanceTableDao.class);
        registerDaoClass(KdsOrderTableDao.class);
        registerDaoClass(KdsPlanMenuTableDao.class);
        registerDaoClass(KdsPlanOrderKindTableDao.class);
        registerDaoClass(KdsPlanSeatTableDao.class);
        registerDaoClass(KdsPlanTableDao.class);
        registerDaoClass(KdsPlanUserTableDao.class);
        registerDaoClass(KdsSplitStatusTableDao.class);
        registerDaoClass(KdsSplitUserTableDao.class);
    }

    public DaoSession newSession() {
        // The Session identity scope caches loaded entities per session, so loading the same key
        // twice in one session yields the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose a different identity scope, such as IdentityScopeType.None to get
        // a fresh object on every load.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // onCreate runs only for a database with no stored version yet, so the plain CREATE
            // statements (without IF NOT EXISTS) meet no existing tables; an existing table would
            // make them throw.
            createAllTables(db, false);
        }
    }

}
