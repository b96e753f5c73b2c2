/*
 * Holds one lazily created greenDAO session for the kds.db database and hands it out through
 * static accessors. The nested Single holder builds the instance on first use. Its constructor
 * opens the database through UpgradeDbOpenHelper, points SQLite's temporary storage at a "vmp"
 * folder beside the file that getDBFile resolves, and then starts a session. getDBFile prefers the
 * path from getSdDBPath on external storage and falls back to the app's own database directory;
 * init only turns on query logging in debug builds.
 */
package com.elnolin.kds.library.core.bussiness.instanceprovider.db.helper;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import com.elnolin.kds.library.core.bussiness.instanceprovider.db.DaoMaster;
import com.elnolin.kds.library.core.bussiness.instanceprovider.db.DaoSession;
import com.elnolin.kds.library.core.bussiness.system.KBuildConfig;
import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.library.comm.utils.EmptyUtils;

import java.io.File;
import java.io.IOException;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

public class DBManager {

    private DaoSession daoSession;
    private DaoMaster daoMaster;
    /**
     * Kept so getDataBase can return the writable SQLiteDatabase behind the same helper that the
     * session uses; the constructor always sets it.
     */
    private DaoMaster.OpenHelper helper;
    private static final String DEFAULT_DB_NAME = "kds.db";

    /**
     * Runs once, from Single's static initializer; getDaoMaster must come first because it sets
     * helper and opens the database that the session wraps.
     */
    private DBManager() {
        daoMaster = getDaoMaster();
        daoSession = daoMaster.newSession();
    }

    public static void init() {
        if (KBuildConfig.DEBUG) {
            enableQueryBuilderLog();
        }
    }

    /**
     * Joins flavor and build type with no separator, so flavor "a" and build type "b" give
     * "<external>/kds/ab/db"; returns null when external storage is not mounted, which getDBFile
     * treats as empty.
     */
    public static String getSdDBPath() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory() + "/kds/" + KBuildConfig.FLAVOR + KBuildConfig.BUILD_TYPE + "/db";
        } else {
            return null;
        }
    }

    /**
     * The first call triggers Single's class initialization, which opens the database on the
     * calling thread; later calls reuse the same session.
     */
    public static DaoSession getDaoSession() {
        return Single.sInstance.daoSession;
    }

    /**
     * 支持查询SQL日志的更新
     */
    public static void enableQueryBuilderLog() {
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;
    }

    /**
     * The mkdirs result is not checked; if the directory is missing, createNewFile throws an
     * IOException, which is caught and leads to the fallback below. When the file already exists
     * it is reused as is.
     */
    public static File getDBFile() {
        File dbFile = null;
        boolean isFileCreateSuccess = false;
        if (EmptyUtils.isNotEmpty(getSdDBPath())) {
            File baseFile = new File(getSdDBPath());
            if (!baseFile.exists()) {
                baseFile.mkdirs();
            }
            StringBuffer buffer = new StringBuffer();
            buffer.append(baseFile.getPath());
            buffer.append(File.separator);
            buffer.append("kds.db");
            String dbPath = buffer.toString();
            dbFile = new File(dbPath);
            if (!dbFile.exists()) {
                try {
                    isFileCreateSuccess = dbFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                isFileCreateSuccess = true;
            }
        }
        // Reached when there is no external path or the file could not be created, so the result
        // is never null as long as the context supplies a database path.
        if (!isFileCreateSuccess) {
            dbFile = ((Application) ServiceManager.platform.getContext()).getDatabasePath("kds.db");
        }
        return dbFile;
    }

    public static SQLiteDatabase getDataBase() {
        return Single.sInstance.helper != null ? Single.sInstance.helper.getWritableDatabase() : null;
    }

    /**
     * 取得DaoMaster
     */
    private DaoMaster getDaoMaster() {

        // Opens by DEFAULT_DB_NAME through DaoContext, so the file actually used is decided by
        // that context, not by getDBFile.
        helper = new UpgradeDbOpenHelper(new DaoContext(), DEFAULT_DB_NAME);

        Database database=helper.getWritableDb();
        createTmpDir(database);
        return new DaoMaster(database);
    }

    private static boolean mainTmpDirSet = false;

    public void createTmpDir(Database database) {
        if (!mainTmpDirSet) {
            File dbFile = getDBFile();
            String tmpPath = dbFile.getParent() + File.separator + "vmp";
            File temp = new File(tmpPath);
            boolean rs = temp.mkdirs();
            Log.d("DB ", rs + "create tmp " + rs);
            //设置db临时目录
            database.execSQL("PRAGMA temp_store_directory = '"+tmpPath+"'");
            mainTmpDirSet = true;
        }
    }

    /**
     * Holder idiom: the JVM initializes Single on first access, and class initialization is
     * thread-safe, so one DBManager is built without explicit locking; an exception in the
     * constructor surfaces as an ExceptionInInitializerError.
     */
    private static class Single {
        public static DBManager sInstance = new DBManager();
    }
}
