/*
 * Keeps the master database schema current by registering ten version steps with the base helper,
 * which keeps them in its upgrades list and walks them in registration order during onUpgrade.
 * Each step decides for itself whether it applies, from the old and new versions, and whether the
 * walk should end after it. A step runs only when the old version is at or below its start and the
 * new version reaches its target. The walk breaks as soon as a step's target is at or above the
 * requested new version. A downgrade does not use the steps: it drops every table and rebuilds the
 * current schema.
 */
package com.elnolin.kds.lib.entity.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.solvavex.frame.lib.util.LogUtils;
import com.elnolin.kds.lib.entity.db.dao.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * Describe：所有版本的构造
 */

public class MasterUpgradeDbOpenHelper extends UpgradeDbOpenHelper {

    /**
     * Registration order is the execution order, because the base loop runs steps in list order
     * and stops at the first step whose stop check passes. A new step must therefore be added
     * after the last one, or it may never be reached or may run before the columns it depends on
     * exist.
     */
    public MasterUpgradeDbOpenHelper(Context context, String name) {
        super(context, name);

        // Adds the opt column to eight tables. Every later step assumes a database that is already
        // at 1300 or beyond.
        add(new VerFrom1208To1300());
        add(new VerFrom1300To1303());
        add(new VerFrom1303To1304());
        add(new VerFrom1304To1305());
        add(new VerFrom1305To1306());
        add(new VerFrom1306To1307());
        add(new VerFrom1307To1308());
        add(new VerFrom1308To1309());
        add(new VerFrom1309To1310());
        add(new VerFrom1310To1311());
    }

    /**
     * 所有生成表，和索引
     *
     * @param db
     */
    @Override
    public void onCreate(Database db) {
        // Delegates to greenDAO's generated creation of all current tables. A brand-new database
        // gets the final schema here, so none of the version steps run for it.
        super.onCreate(db);
    }

    /**
     * 所有的数据库升级
     *
     * @param db         The database.
     * @param oldVersion The old database version.
     * @param newVersion The new database version.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Logs under its own tag and calls the shared loop directly instead of super.onUpgrade, so
        // the base class's "DB" log line is not written as well.
        LogUtils.INSTANCE.w("MasterDB", "db version update from " + oldVersion + " to " + newVersion);
        // Example: from 1305 to 1308, the first four steps neither apply nor stop. The 1306, 1307
        // and 1308 steps run in turn, and the 1308 step stops the loop.
        upgrade(db, oldVersion, newVersion);
    }

    /**
     * Master数据库降级：删除所有表后重建
     *
     * @param sqLiteDatabase
     * @param i              oldVersion
     * @param i1             newVersion
     */
    @Override
    public void onDowngrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // Wraps the raw SQLiteDatabase as a greenDAO Database and drops every generated table,
        // with IF EXISTS, so a table that is already absent does not fail the drop. All stored
        // rows are lost.
        DaoMaster.dropAllTables(wrap(sqLiteDatabase), true);
        // Rebuilds only after the drop, so the schema starts from nothing and matches the current
        // entities, whatever the older version was.
        onCreate(wrap(sqLiteDatabase));
    }

    /**
     * Last registered step. For a target above 1311, its stop check is false and the loop simply
     * runs out of steps.
     */
    private class VerFrom1310To1311 implements Upgrade {

        @Override
        public void upgrade(Database db, int oldVersion, int newVersion) {
            // Rows that already exist get NULL for the VARCHAR columns and 0 for the time column.
            // SQLite's ADD COLUMN fails if the column already exists, so this step must run at
            // most once per database.
            db.execSQL("alter table KDS_INSTANCE_SPLIT_USER add column REFUND_INSTANCE_REASON VARCHAR;");
            //退菜的时间
            db.execSQL("alter table KDS_INSTANCE_SPLIT_USER add column REFUND_INSTANCE_TIME LONG DEFAULT 0;");
            //退菜的用户ID
            db.execSQL("alter table KDS_INSTANCE_SPLIT_USER add column REFUND_USER_ID VARCHAR;");
            //退菜的用户名称
            db.execSQL("alter table KDS_INSTANCE_SPLIT_USER add column REFUND_USER_NAME VARCHAR;");
        }

        @Override
        public boolean needUpgrade(int oldVersion, int newVersion) {
            // Example: old 1310, new 1311 applies. Old 1311, new 1312 does not, because the
            // columns are already present.
            return oldVersion <= 1310 && newVersion >= 1311;
        }

        @Override
        public boolean stop(int oldVersion, int newVersion) {
            // Any target up to 1311 ends the walk here, since no later step is registered.
            return newVersion <= 1311;
        }
    }

    private class VerFrom1309To1310 implements Upgrade {

        @Override
        public void upgrade(Database db, int oldVersion, int newVersion) {
            // Existing rows read 0 for both new columns through their defaults, not NULL.
            db.execSQL("alter table KDS_INSTANCE_SPLIT_USER add column HURRY_TIME LONG DEFAULT 0;");   //催菜的时间
            db.execSQL("alter table KDS_INSTANCE_SPLIT_USER add column HURRY_COUNT INTEGER DEFAULT 0;");  //催菜的次数
            // Three hurry columns are added to ORDER_USER_TABLE, each defaulting to 0 for existing
            // rows.
            db.execSQL("alter table ORDER_USER_TABLE add column HURRY_FLAG INTEGER DEFAULT 0;");
            db.execSQL("alter table ORDER_USER_TABLE add column HURRY_TIME LONG DEFAULT 0;");
            db.execSQL("alter table ORDER_USER_TABLE add column HURRY_COUNT INTEGER DEFAULT 0;");
        }

        @Override
        public boolean needUpgrade(int oldVersion, int newVersion) {
            // Applies to old versions 1309 and below only when the target is at least 1310.
            return oldVersion <= 1309 && newVersion >= 1310;
        }

        @Override
        public boolean stop(int oldVersion, int newVersion) {
            return newVersion <= 1310;
        }
    }

    private class VerFrom1308To1309 implements Upgrade {

        @Override
        public void upgrade(Database db, int oldVersion, int newVersion) {
            // Existing KdsInstance rows get 0 for SERVE_FLAG and SERVE_TIME, and NULL for
            // SERVE_USER.
            db.execSQL("alter table KdsInstance add column SERVE_FLAG Integer DEFAULT 0;");
            db.execSQL("alter table KdsInstance add column SERVE_USER VARCHAR;");
            db.execSQL("alter table KdsInstance add column SERVE_TIME LONG DEFAULT 0;");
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

    private class VerFrom1307To1308 implements Upgrade {

        /**
         * Creates two tables with IF NOT EXISTS, so a rerun against a database that already has
         * them does nothing. This differs from the ALTER steps, which fail on a second run.
         */
        @Override
        public void upgrade(Database db, int oldVersion, int newVersion) {
            //新建表：

            //KdsSplitStatus
            db.execSQL("CREATE TABLE IF NOT EXISTS \"KdsSplitStatus\" " +
                    "(\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," +
                    "\"ei\" TEXT," +
                    "\"bi\" TEXT," +
                    "\"insi\" TEXT," +
                    "\"oi\" TEXT," +
                    "\"pi\" INTEGER NOT NULL ," +
                    "\"insty\" INTEGER NOT NULL ," +
                    "\"num\" DOUBLE NOT NULL ," +
                    "\"anum\" DOUBLE NOT NULL ,\"dnum\" DOUBLE NOT NULL ,\"danum\" DOUBLE NOT NULL ," +
                    "\"cc\" INTEGER NOT NULL ," +
                    "\"marc\" INTEGER NOT NULL ," +
                    "\"makc\" INTEGER NOT NULL ," +
                    "\"cf\" INTEGER NOT NULL ," +
                    "\"marf\" INTEGER NOT NULL ," +
                    "\"makf\" INTEGER NOT NULL ,\"isadd\" INTEGER NOT NULL ,\"tm\" INTEGER NOT NULL ," +
                    "\"inssta\" INTEGER NOT NULL ," +
                    "\"lt\" INTEGER NOT NULL ," +
                    "\"boi\" INTEGER NOT NULL ,\"bon\" TEXT ,\"ft\" INTEGER NOT NULL ," +
                    "\"crt\" INTEGER NOT NULL ,\"ut\" INTEGER NOT NULL ,\"opt\" INTEGER NOT NULL ,\"iv\" INTEGER NOT NULL ,\"lv\" INTEGER NOT NULL ,\"uv\" INTEGER NOT NULL);");

            //KdsSplitUser
            db.execSQL("CREATE TABLE IF NOT EXISTS \"KdsSplitUser\" " +
                    "(\"_id\" INTEGER PRIMARY KEY NOT NULL ," +
                    "\"ei\" TEXT," +
                    "\"pi\" INTEGER NOT NULL ," +
                    "\"ui\" TEXT," +
                    "\"pli\" INTEGER NOT NULL ," +
                    "\"si\" INTEGER NOT NULL ," +
                    "\"insty\" INTEGER NOT NULL ," +
                    "\"kt\" INTEGER NOT NULL ," +
                    "\"cflg\" INTEGER NOT NULL ," +
                    "\"ct\" INTEGER NOT NULL ," +
                    "\"pros\" INTEGER NOT NULL ," +
                    "\"pronum\" REAL NOT NULL ," +
                    "\"prouser\" TEXT," +
                    "\"prot\" INTEGER NOT NULL ," +
                    "\"mi\" TEXT," +
                    "\"preTy\" INTEGER NOT NULL ," +
                    "\"cl\" INTEGER NOT NULL ," +
                    "\"cot\" INTEGER NOT NULL ," +
                    "\"cpnum\" INTEGER NOT NULL ," +
                    "\"coflg\" INTEGER NOT NULL ," +
                    "\"crt\" INTEGER NOT NULL ," +
                    "\"ut\" INTEGER NOT NULL ," +
                    "\"opt\" INTEGER NOT NULL ," +
                    "\"iv\" INTEGER NOT NULL ," +
                    "\"lv\" INTEGER NOT NULL ," +
                    "\"uv\" INTEGER NOT NULL " +
                    ");");
        }

        @Override
        public boolean needUpgrade(int oldVersion, int newVersion) {
            // Example: old 1300, new 1310 applies, because 1300 ≤ 1307 and 1310 ≥ 1308.
            return oldVersion <= 1307 && newVersion >= 1308;
        }

        @Override
        public boolean stop(int oldVersion, int newVersion) {
            return newVersion <= 1308;
        }
    }

    private class VerFrom1306To1307 implements Upgrade {

        @Override
        public void upgrade(Database db, int oldVersion, int newVersion) {
            // These six columns go on KdsInstanceSplitUser, a table separate from
            // KDS_INSTANCE_SPLIT_USER used by the later steps.
            db.execSQL("alter table KdsInstanceSplitUser add column coco Integer DEFAULT 0;");     //是否是套餐加菜，任意0-1皆可
            db.execSQL("alter table KdsInstanceSplitUser add column mrkco Integer DEFAULT 0;");    //制作标签状态（制作中，完成，拆分，退菜）
            db.execSQL("alter table KdsInstanceSplitUser add column makco Integer DEFAULT 0;");    //制作状态
            db.execSQL("alter table KdsInstanceSplitUser add column cofin Integer DEFAULT 0;");    //上菜状态 是否已上菜
            db.execSQL("alter table KdsInstanceSplitUser add column mrkfin Integer DEFAULT 0;");   //制作标签状态（制作中，完成，拆分，退菜）和finish_cook对应
            db.execSQL("alter table KdsInstanceSplitUser add column makfin Integer DEFAULT 0;");   //制作状态和sta对应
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

    private class VerFrom1305To1306 implements Upgrade {

        @Override
        public void upgrade(Database db, int oldVersion, int newVersion) {
            // Adds the same two columns, ppc and arn, to both KdsInstanceSplitUser and KdsOrder.
            // Existing rows get 0 for ppc and NULL for arn.
            db.execSQL("alter table KdsInstanceSplitUser add column ppc Integer DEFAULT 0;");
            db.execSQL("alter table KdsInstanceSplitUser add column arn VARCHAR;");
            db.execSQL("alter table KdsOrder add column ppc Integer DEFAULT 0;");
            db.execSQL("alter table KdsOrder add column arn VARCHAR;");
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

    private class VerFrom1304To1305 implements Upgrade {

        @Override
        public void upgrade(Database db, int oldVersion, int newVersion) {
            // The missing space before the quoted table name still parses, because the double
            // quote starts a new token in SQLite.
            db.execSQL("CREATE TABLE IF NOT EXISTS" +
                    "\"SHOP_TEMPLATE_TABLE\" (\"CREATE_TIME\" INTEGER,\"OP_TIME\" INTEGER," +
                    "\"IS_VALID\" INTEGER,\"LAST_VER\" INTEGER,\"ENTITY_ID\" TEXT,\"CASHID\" TEXT,\"NAME\" TEXT," +
                    "\"ATTACHMENT_VER\" INTEGER,\"PROVIDER_ATTACHMENT_VER\" INTEGER,\"TEMPLATE_TYPE\" TEXT," +
                    "\"PRINT_TEMPLATE_ID\" TEXT,\"ATTACHMENT_ID\" TEXT,\"PROVIDER_ATTACHMENT_ID\" TEXT," +
                    "\"FULL_PATH\" TEXT,\"FILE_NAME\" TEXT);");

            // The same CASHID, ENTITY_ID and opt-style columns appear here as in the table above.
            // Both tables are created only if absent.
            db.execSQL("CREATE TABLE IF NOT EXISTS\"FUNCFIELDDOWNLOAD\" (\"CASHID\" TEXT,\"crt\" INTEGER," +
                    "\"opt\" INTEGER,\"iv\" INTEGER,\"lv\" INTEGER,\"PM\" TEXT,\"SPECIFICATION\" TEXT," +
                    "\"ADD_MATERIALS\" TEXT,\"RECIPE\" TEXT,\"REMARK\" TEXT,\"WEIGHT\" TEXT,\"PRICE\" TEXT," +
                    "\"PROMOTION_PRICE\" TEXT,\"ORDER_NUMBER\" TEXT,\"SERIAL_NUMBER\" TEXT,\"SEAT_NUMBER\" TEXT," +
                    "\"PAYEE\" TEXT,\"PRINT_TIME\" TEXT,\"SHOP_NAME\" TEXT,\"SHOP_PHONE\" TEXT,\"ENDNOTE\" TEXT," +
                    "\"CUSTOMER_PHONE\" TEXT,\"DELIVERY_ADDRESS\" TEXT,\"ENTITY_ID\" TEXT,\"TYPE\" TEXT);");
        }

        @Override
        public boolean needUpgrade(int oldVersion, int newVersion) {
            return oldVersion <= 1304 && newVersion >= 1305;
        }

        @Override
        public boolean stop(int oldVersion, int newVersion) {
            return newVersion <= 1305;
        }
    }

    private class VerFrom1303To1304 implements Upgrade {

        @Override
        public void upgrade(Database db, int oldVersion, int newVersion) {

            // This adds stt to KdsInstanceSplit. The 1303 step added stt only to
            // KdsInstanceSplitUser and KdsInstance, so the column names do not collide.
            db.execSQL("alter table KdsInstanceSplit add column cicf Integer DEFAULT 0;");      //增加菜品是否可赠单
            db.execSQL("alter table KdsInstanceSplit add column iwt Integer DEFAULT 0;");       //增加菜品是否称重
            db.execSQL("alter table KdsInstanceSplit add column stt LONG DEFAULT 0;");          //增加菜品售完
            db.execSQL("alter table KdsInstanceSplitUser add column gift Integer DEFAULT 0;");  //增加菜品是否可赠单
            // The gift column here is on KdsInstance. The line above adds one with the same name
            // to KdsInstanceSplitUser.
            db.execSQL("alter table KdsInstance add column gift Integer DEFAULT 0;");           //增加是否是赠单
        }

        @Override
        public boolean needUpgrade(int oldVersion, int newVersion) {
            return oldVersion <= 1303 && newVersion >= 1304;
        }

        @Override
        public boolean stop(int oldVersion, int newVersion) {
            return newVersion <= 1304;
        }
    }

    private class VerFrom1300To1303 implements Upgrade {

        @Override
        public void upgrade(Database db, int oldVersion, int newVersion) {
            //打包Kpi
            db.execSQL("alter table KdsInstanceSplitUser add column kpi LONG DEFAULT 0;");
            // Each ALTER adds one column to KdsInstanceSplitUser. Numeric ones default to 0 for
            // existing rows, and mau is NULL.
            db.execSQL("alter table KdsInstanceSplitUser add column pkt LONG DEFAULT 0;");
            db.execSQL("alter table KdsInstanceSplitUser add column mas Integer DEFAULT 0;");
            db.execSQL("alter table KdsInstanceSplitUser add column mat LONG DEFAULT 0;");
            db.execSQL("alter table KdsInstanceSplitUser add column mau VARCHAR;");
            db.execSQL("alter table KdsInstanceSplitUser add column stt LONG DEFAULT 0;");

            //套餐时间
            db.execSQL("alter table KdsInstance add column stt LONG DEFAULT 0;");

            //分单方案
            db.execSQL("alter table KdsInstanceSplit add column mas Integer DEFAULT 0;");
            // mas, mat and mau are added to KdsInstanceSplit with the same types and defaults as
            // on KdsInstanceSplitUser above.
            db.execSQL("alter table KdsInstanceSplit add column mat LONG DEFAULT 0;");
            db.execSQL("alter table KdsInstanceSplit add column mau VARCHAR;");
            db.execSQL("alter table KdsPlan add column pkt Integer DEFAULT 0;");
            // Creates the KdsPlanUser table only if it is absent. _id autoincrements, and kpi, ty
            // and the text columns are nullable.
            db.execSQL("CREATE TABLE IF NOT EXISTS \"KdsPlanUser\" (\"uv\" INTEGER NOT NULL ,\"crt\" INTEGER NOT NULL ,\"ut\" INTEGER NOT NULL ,\"opt\" INTEGER NOT NULL ,\"iv\" INTEGER NOT NULL ,\"lv\" INTEGER NOT NULL ,\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ,\"ei\" TEXT,\"kpi\" INTEGER,\"ty\" INTEGER,\"ui\" TEXT,\"un\" TEXT,\"ROLE_ID\" TEXT,\"ROLE_NAME\" TEXT);");
            // SQLite index names are shared across the whole database, so IF NOT EXISTS also skips
            // creation when an index named entity_id exists on any other table.
            db.execSQL("CREATE INDEX IF NOT EXISTS entity_id ON \"KdsPlanUser\" (\"ei\" ASC);");

        }

        @Override
        public boolean needUpgrade(int oldVersion, int newVersion) {
            // The lower bound is 1302, so databases at 1300, 1301 or 1302 all run this step.
            // Example: from 1208 to 1303, the 1300 step runs, then this one runs and stops the
            // loop.
            return oldVersion <= 1302 && newVersion >= 1303;
        }

        @Override
        public boolean stop(int oldVersion, int newVersion) {
            // A target of exactly 1303 ends the walk here. The 1304 step is never examined.
            return newVersion <= 1303;
        }
    }

    private class VerFrom1208To1300 implements Upgrade {

        @Override
        public void upgrade(Database db, int oldVersion, int newVersion) {
            //各表增加操作时间列
            db.execSQL("alter table KdsConfig add column opt Long;");
            db.execSQL("alter table KdsInstance add column opt Long;");
            db.execSQL("alter table KdsInstanceSplit add column opt Long;");
            db.execSQL("alter table KdsInstanceSplitUser add column opt Long;");
            db.execSQL("alter table KdsOrder add column opt Long;");
            db.execSQL("alter table KdsPlanSeat add column opt Long;");
            db.execSQL("alter table KdsPlanMenu add column opt Long;");
            db.execSQL("alter table KdsPlan add column opt Long;");
        }

        @Override
        public boolean needUpgrade(int oldVersion, int newVersion) {
            // Only databases at 1208 or below take this step. One at 1209 to 1299 skips it, and it
            // is not the old version that decides whether the loop stops.
            return oldVersion <= 1208 && newVersion >= 1300;
        }

        @Override
        public boolean stop(int oldVersion, int newVersion) {
            // Targets up to 1300 stop after this first step, so no later step is examined.
            return newVersion <= 1300;
        }
    }
}
