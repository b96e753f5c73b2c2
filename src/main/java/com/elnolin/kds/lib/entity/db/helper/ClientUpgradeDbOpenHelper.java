/*
 * Maintains the local client SQLite schema through greenDAO. A fresh database gets two DAO tables,
 * an upgrade is logged and handed to the inherited upgrade routine along with the version steps
 * registered in the constructor, and a downgrade drops every DAO table and recreates them empty.
 * Each private step class pairs a batch of SQL statements with two version checks: needUpgrade
 * says whether the old-to-new range covers that step, and stop says whether the new version ends
 * at that step's target. Steps that add columns use ALTER TABLE ADD COLUMN, which SQLite rejects
 * for an existing column, so such a step cannot run twice against the same database; the
 * table-creating steps use IF NOT EXISTS instead.
 */
package com.elnolin.kds.lib.entity.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.solvavex.frame.lib.util.LogUtils;
import com.elnolin.kds.lib.entity.db.dao.DaoMaster;
import com.elnolin.kds.lib.entity.db.dao.InstanceSplitUserTableDao;
import com.elnolin.kds.lib.entity.db.dao.OrderUserTableDao;

import org.greenrobot.greendao.database.Database;

/**
 * 更新数据库管理者
 */
public class ClientUpgradeDbOpenHelper extends UpgradeDbOpenHelper {

    /**
     * Registers the steps in ascending order of their starting version, each a private inner class
     * holding no state of its own.
     */
    public ClientUpgradeDbOpenHelper(Context context, String name) {
        super(context, name);
        add(new VerFrom1208To1300());
        add(new VerFrom1300To1301());
        add(new VerFrom1301To1302());
        add(new VerFrom1302To1303());
        add(new VerFrom1304To1305());
        add(new VerFrom1305To1306());
        add(new VerFrom1306To1307());
        add(new VerFrom1307To1308());
        add(new VerFrom1308To1309());
        add(new VerFrom1309To1310());
        add(new VerFrom1310To1311());
    }


    /**
     * Builds a new database with only the order and instance-split DAO tables; passing false omits
     * IF NOT EXISTS, so this fails if either table is already there.
     */
    @Override
    public void onCreate(Database db) {
        InstanceSplitUserTableDao.createTable(db, false);
        OrderUserTableDao.createTable(db, false);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        LogUtils.INSTANCE.w("ClientDB", "db version update from " + oldVersion + " to " + newVersion);
        // The version pair is passed on unchanged, and the steps added in the constructor decide
        // what runs.
        upgrade(db, oldVersion, newVersion);
    }


    /**
     * 该方法是在新的版本号低于旧的版本号时执行的方法
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 删除数据库表
        DaoMaster.dropAllTables(wrap(db), true);
        // 重新创建新版表
        onCreate(wrap(db));
    }


    /**
     * Oldest step: any database at 1208 or below qualifies, e.g. old 1100 to new 1311 gives
     * needUpgrade true and stop false.
     */
    private class VerFrom1208To1300 implements Upgrade {

        @Override
        public void upgrade(Database db, int oldVersion, int newVersion) {
            // IF NOT EXISTS keeps this from failing when the table is already present; this column
            // list lacks ORDER_KIND and the HURRY columns, which later steps add.
            db.execSQL("CREATE TABLE IF NOT EXISTS \"ORDER_USER_TABLE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + "\"ENTITY_ID\" TEXT," + "\"ORDER_ID\" TEXT," +
                    "\"HAS_NEED_HANDLE\" INTEGER NOT NULL ," + "\"HAS_HANDLED\" INTEGER NOT NULL ," + "\"HAS_SUSPEND\" INTEGER NOT NULL ," +
                    "\"HAS_RETREAT\" INTEGER NOT NULL ," + "\"USER_ID\" TEXT," + "\"COOK_STATUS\" INTEGER NOT NULL ," + "\"COOK_TIME\" INTEGER NOT NULL ," +
                    "\"MARK_STATUS\" INTEGER NOT NULL ," + "\"MARK_TIME\" INTEGER NOT NULL ," + "\"ORDER_CODE\" INTEGER NOT NULL ," + "\"ORDER_SEAT_NAME\" TEXT," +
                    "\"ORDER_SEAT_MARK\" TEXT," + "\"ORDER_FROM\" INTEGER NOT NULL ," + "\"ORDER_MEAL_MARK\" TEXT," + "\"ORDER_STATUS\" INTEGER NOT NULL ," +
                    "\"ORDER_LOAD_TIME\" INTEGER NOT NULL ," + "\"IS_VALID\" INTEGER NOT NULL ," + "\"LAST_VER\" INTEGER NOT NULL ," + "\"CREATE_TIME\" INTEGER NOT NULL ," +
                    "\"UPDATE_TIME\" INTEGER NOT NULL ," + "\"KDS_TYPE\" INTEGER NOT NULL ," + "\"OPERATE_VERSION\" INTEGER NOT NULL " + ");");
            // Existing rows get 0 in each flag column added with DEFAULT 0 here.
            db.execSQL("alter table KDS_INSTANCE_SPLIT_USER add column COOK_FLAG  INTEGER DEFAULT 0;");
            db.execSQL("alter table KDS_INSTANCE_SPLIT_USER add column MARK_FLAG   INTEGER DEFAULT 0;");
            db.execSQL("alter table KDS_INSTANCE_SPLIT_USER add column HAS_HANDLED   INTEGER DEFAULT 0;");
            db.execSQL("alter table KDS_INSTANCE_SPLIT_USER add column HAS_SUSPEND   INTEGER DEFAULT 0;");
            db.execSQL("alter table KDS_INSTANCE_SPLIT_USER add column HAS_RETREAT  INTEGER DEFAULT 0;");
            // No default, so existing rows hold NULL; the declared type LONG gives the column
            // NUMERIC affinity under SQLite's type rules.
            db.execSQL("alter table KDS_INSTANCE_SPLIT_USER add column CHILDREN_EARLIEST_INSTANCE_LOAD_TIME  LONG;");
        }

        @Override
        public boolean needUpgrade(int oldVersion, int newVersion) {
            // Old 1208 and new 1300 gives true; old 1300 gives false because the step's changes
            // are assumed already present.
            return oldVersion <= 1208 && newVersion >= 1300;
        }

        @Override
        public boolean stop(int oldVersion, int newVersion) {
            // True once the requested version is at or below 1300, e.g. new 1300 gives true and
            // new 1301 gives false.
            return newVersion <= 1300;
        }
    }

    /**
     * Adds ORDER_KIND to the order table, which must already exist from the 1208 step or from
     * onCreate.
     */
    private class VerFrom1300To1301 implements Upgrade {

        @Override
        public void upgrade(Database db, int oldVersion, int newVersion) {
            db.execSQL("alter table ORDER_USER_TABLE add column ORDER_KIND INTEGER DEFAULT 0;");
        }

        @Override
        public boolean needUpgrade(int oldVersion, int newVersion) {
            // Old 1300 to new 1301: needUpgrade true and stop true, while the 1301 step then
            // reports needUpgrade false because 1301 is not at least 1302.
            return oldVersion <= 1300 && newVersion >= 1301;
        }

        @Override
        public boolean stop(int oldVersion, int newVersion) {
            return newVersion <= 1301;
        }
    }

    /**
     * Recreates the order table if it is missing, then extends the split-user table.
     */
    private class VerFrom1301To1302 implements Upgrade {

        @Override
        public void upgrade(Database db, int oldVersion, int newVersion) {
            // Passing true adds IF NOT EXISTS, so this is a no-op on databases that already have
            // the table from earlier steps or onCreate.
            OrderUserTableDao.createTable(db, true);
            // VARCHAR gives TEXT affinity; existing rows hold NULL.
            db.execSQL("alter table KDS_INSTANCE_SPLIT_USER add column CUPBOARD_BOX_NAME VARCHAR;");
        }

        @Override
        public boolean needUpgrade(int oldVersion, int newVersion) {
            return oldVersion <= 1301 && newVersion >= 1302;
        }

        @Override
        public boolean stop(int oldVersion, int newVersion) {
            return newVersion <= 1302;
        }
    }


    /**
     * Adds plan and making-progress columns to the split-user table, all zero by default except
     * MAKE_USER, which starts NULL.
     */
    private class VerFrom1302To1303 implements Upgrade {

        @Override
        public void upgrade(Database db, int oldVersion, int newVersion) {
            db.execSQL("alter table KDS_INSTANCE_SPLIT_USER add column KDS_PLAN_ID LONG DEFAULT 0;");
            db.execSQL("alter table KDS_INSTANCE_SPLIT_USER add column PRECONDITION_KDS_TYPE LONG DEFAULT 0;");

            db.execSQL("alter table KDS_INSTANCE_SPLIT_USER add column MAKE_STATUS Integer DEFAULT 0;");
            db.execSQL("alter table KDS_INSTANCE_SPLIT_USER add column MAKE_TIME LONG DEFAULT 0;");
            db.execSQL("alter table KDS_INSTANCE_SPLIT_USER add column MAKE_USER VARCHAR;");
            db.execSQL("alter table KDS_INSTANCE_SPLIT_USER add column START_TIME LONG DEFAULT 0;");
            db.execSQL("alter table KDS_INSTANCE_SPLIT_USER add column MAKE_NUM Integer DEFAULT 0;");
        }

        @Override
        public boolean needUpgrade(int oldVersion, int newVersion) {
            // Old 1302 to new 1311: 1302 <= 1302 and 1311 >= 1303, so true, and stop returns false
            // because 1311 > 1303.
            return oldVersion <= 1302 && newVersion >= 1303;
        }

        @Override
        public boolean stop(int oldVersion, int newVersion) {
            return newVersion <= 1303;
        }
    }

    /**
     * Adds the GIFT column with default 0; its needUpgrade accepts any old version up to 1304.
     */
    private class VerFrom1304To1305 implements Upgrade {

        @Override
        public void upgrade(Database db, int oldVersion, int newVersion) {
            db.execSQL("alter table KDS_INSTANCE_SPLIT_USER add column GIFT Integer DEFAULT 0;");
        }

        @Override
        public boolean needUpgrade(int oldVersion, int newVersion) {
            // Old 1303 to new 1305: 1303 <= 1304 and 1305 >= 1305, so true, and stop is also true
            // because 1305 <= 1305.
            return oldVersion <= 1304 && newVersion >= 1305;
        }

        @Override
        public boolean stop(int oldVersion, int newVersion) {
            return newVersion <= 1305;
        }
    }

    /**
     * Adds a zero-default people count and a nullable area name to the split-user table.
     */
    private class VerFrom1305To1306 implements Upgrade {

        @Override
        public void upgrade(Database db, int oldVersion, int newVersion) {
            db.execSQL("alter table KDS_INSTANCE_SPLIT_USER add column PEOPLE_COUNT Integer DEFAULT 0;");
            db.execSQL("alter table KDS_INSTANCE_SPLIT_USER add column AREA_NAME VARCHAR;");
        }

        @Override
        public boolean needUpgrade(int oldVersion, int newVersion) {
            return oldVersion <= 1305 && newVersion >= 1306;
        }

        @Override
        public boolean stop(int oldVersion, int newVersion) {
            return newVersion <= 1306;
        }
    }


    /**
     * Adds three count columns and three finish columns, each starting at 0 for existing rows.
     */
    private class VerFrom1306To1307 implements Upgrade {

        @Override
        public void upgrade(Database db, int oldVersion, int newVersion) {
            db.execSQL("alter table KDS_INSTANCE_SPLIT_USER add column COOK_COUNT Integer DEFAULT 0;");
            db.execSQL("alter table KDS_INSTANCE_SPLIT_USER add column MARK_COUNT Integer DEFAULT 0;");
            db.execSQL("alter table KDS_INSTANCE_SPLIT_USER add column MAKE_COUNT Integer DEFAULT 0;");

            db.execSQL("alter table KDS_INSTANCE_SPLIT_USER add column COOK_FINISH Integer DEFAULT 0;");
            db.execSQL("alter table KDS_INSTANCE_SPLIT_USER add column MARK_FINISH Integer DEFAULT 0;");
            db.execSQL("alter table KDS_INSTANCE_SPLIT_USER add column MAKE_FINISH Integer DEFAULT 0;");
        }

        @Override
        public boolean needUpgrade(int oldVersion, int newVersion) {
            return oldVersion <= 1306 && newVersion >= 1307;
        }

        @Override
        public boolean stop(int oldVersion, int newVersion) {
            return newVersion <= 1307;
        }
    }

    /**
     * Creates two new tables with short column names; neither is created by onCreate.
     */
    private class VerFrom1307To1308 implements Upgrade {

        @Override
        public void upgrade(Database db, int oldVersion, int newVersion) {
            // AUTOINCREMENT makes SQLite hand out ever-increasing ids that are not reused after
            // deletes, and IF NOT EXISTS lets the statement run when the table already exists.
            db.execSQL("CREATE TABLE IF NOT EXISTS \"KdsSplitStatus\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ,\"ei\" TEXT,\"bi\" TEXT,\"insi\" TEXT,\"oi\" TEXT,\"pi\" INTEGER NOT NULL ,\"insty\" INTEGER NOT NULL ,\"num\" DOUBLE NOT NULL ,\"anum\" DOUBLE NOT NULL ,\"dnum\" DOUBLE NOT NULL ,\"danum\" DOUBLE NOT NULL ,\"cc\" INTEGER NOT NULL ,\"marc\" INTEGER NOT NULL ,\"makc\" INTEGER NOT NULL ,\"cf\" INTEGER NOT NULL ,\"marf\" INTEGER NOT NULL ,\"makf\" INTEGER NOT NULL ,\"isadd\" INTEGER NOT NULL ,\"tm\" INTEGER NOT NULL ,\"inssta\" INTEGER NOT NULL ,\"lt\" INTEGER NOT NULL ,\"boi\" INTEGER NOT NULL ,\"bon\" TEXT ,\"ft\" INTEGER NOT NULL ,\"crt\" INTEGER NOT NULL ,\"ut\" INTEGER NOT NULL ,\"opt\" INTEGER NOT NULL ,\"iv\" INTEGER NOT NULL ,\"lv\" INTEGER NOT NULL ,\"uv\" INTEGER NOT NULL);");
            // Here _id is a plain INTEGER PRIMARY KEY without AUTOINCREMENT, so it aliases the
            // rowid and ids freed by deletes may be reused.
            db.execSQL("CREATE TABLE IF NOT EXISTS \"KdsSplitUser\" (\"_id\" INTEGER PRIMARY KEY NOT NULL ,\"ei\" TEXT,\"pi\" INTEGER NOT NULL ,\"ui\" TEXT,\"pli\" INTEGER NOT NULL ,\"si\" INTEGER NOT NULL ,\"insty\" INTEGER NOT NULL ,\"kt\" INTEGER NOT NULL ,\"cflg\" INTEGER NOT NULL ,\"ct\" INTEGER NOT NULL ,\"pros\" INTEGER NOT NULL ,\"pronum\" REAL NOT NULL ,\"prouser\" TEXT,\"prot\" INTEGER NOT NULL ,\"mi\" TEXT,\"preTy\" INTEGER NOT NULL ,\"cl\" INTEGER NOT NULL ,\"cot\" INTEGER NOT NULL ,\"cpnum\" INTEGER NOT NULL ,\"coflg\" INTEGER NOT NULL ,\"crt\" INTEGER NOT NULL ,\"ut\" INTEGER NOT NULL ,\"opt\" INTEGER NOT NULL ,\"iv\" INTEGER NOT NULL ,\"lv\" INTEGER NOT NULL ,\"uv\" INTEGER NOT NULL );");
        }

        @Override
        public boolean needUpgrade(int oldVersion, int newVersion) {
            // Old 1307 to new 1308 gives true and stop true; old 1306 to new 1310 gives true with
            // stop false.
            return oldVersion <= 1307 && newVersion >= 1308;
        }

        @Override
        public boolean stop(int oldVersion, int newVersion) {
            return newVersion <= 1308;
        }
    }

    /**
     * Adds serving flag, user and time to the split-user table.
     */
    private class VerFrom1308To1309 implements Upgrade {

        @Override
        public void upgrade(Database db, int oldVersion, int newVersion) {
            db.execSQL("alter table KDS_INSTANCE_SPLIT_USER add column SERVE_FLAG Integer DEFAULT 0;");
            db.execSQL("alter table KDS_INSTANCE_SPLIT_USER add column SERVE_USER VARCHAR;");
            // LONG DEFAULT 0 means existing rows read a time of 0 rather than NULL.
            db.execSQL("alter table KDS_INSTANCE_SPLIT_USER add column SERVE_TIME LONG DEFAULT 0;");
        }

        @Override
        public boolean needUpgrade(int oldVersion, int newVersion) {
            return oldVersion <= 1308 && newVersion >= 1309;
        }

        @Override
        public boolean stop(int oldVersion, int newVersion) {
            return newVersion <= 1309;
        }
    }

    /**
     * Adds hurry columns to both tables, so both must exist before this step runs.
     */
    private class VerFrom1309To1310 implements Upgrade {

        @Override
        public void upgrade(Database db, int oldVersion, int newVersion) {
            db.execSQL("alter table KDS_INSTANCE_SPLIT_USER add column HURRY_TIME LONG DEFAULT 0;");
            db.execSQL("alter table KDS_INSTANCE_SPLIT_USER add column HURRY_COUNT INTEGER DEFAULT 0;");
            // The order-table columns follow the split-user ones; if the order table were missing,
            // this statement fails after the first two have already changed the split-user table.
            db.execSQL("alter table ORDER_USER_TABLE add column HURRY_FLAG INTEGER DEFAULT 0;");
            db.execSQL("alter table ORDER_USER_TABLE add column HURRY_TIME LONG DEFAULT 0;");
            db.execSQL("alter table ORDER_USER_TABLE add column HURRY_COUNT INTEGER DEFAULT 0;");
        }

        @Override
        public boolean needUpgrade(int oldVersion, int newVersion) {
            return oldVersion <= 1309 && newVersion >= 1310;
        }

        @Override
        public boolean stop(int oldVersion, int newVersion) {
            return newVersion <= 1310;
        }
    }

    /**
     * Newest step: adds refund reason, time, user id and user name to the split-user table.
     */
    private class VerFrom1310To1311 implements Upgrade {

        @Override
        public void upgrade(Database db, int oldVersion, int newVersion) {
            // Reason, user id and user name are VARCHAR with no default, so existing rows hold
            // NULL; only the time defaults to 0.
            db.execSQL("alter table KDS_INSTANCE_SPLIT_USER add column REFUND_INSTANCE_REASON VARCHAR;");
            db.execSQL("alter table KDS_INSTANCE_SPLIT_USER add column REFUND_INSTANCE_TIME LONG DEFAULT 0;");
            db.execSQL("alter table KDS_INSTANCE_SPLIT_USER add column REFUND_USER_ID VARCHAR;");
            db.execSQL("alter table KDS_INSTANCE_SPLIT_USER add column REFUND_USER_NAME VARCHAR;");
        }

        @Override
        public boolean needUpgrade(int oldVersion, int newVersion) {
            // Old 1310 to new 1311 gives true; an old version of 1311 or more gives false.
            return oldVersion <= 1310 && newVersion >= 1311;
        }

        @Override
        public boolean stop(int oldVersion, int newVersion) {
            // Any target at or below 1311 makes this true, and 1311 is the highest target among
            // the registered steps.
            return newVersion <= 1311;
        }
    }
}
