/*
 * Manages two greenDAO databases sharing one file name, a work one and a temporary one, held on
 * one shared instance. SingleWork and SingleTmp both point at the Single instance and open their
 * database in a static initializer, so the first getDaoSession or getDaoSessionTmp opens only that
 * database. While the helper opens the file, GreenDaoContext resolves its path and records it
 * through setDBFile or setTmpDBFile, which createTmpDir then uses. closeTmpDB, shutDown and
 * restartWorkDB drop or rebuild the sessions.
 */
package com.elnolin.kds.lib.entity.db;

import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.entity.db.dao.DaoMaster;
import com.elnolin.kds.lib.entity.db.dao.DaoSession;
import com.elnolin.kds.lib.entity.db.helper.MasterUpgradeDbOpenHelper;

import java.io.File;
import java.io.IOException;

import org.greenrobot.greendao.database.Database;

public class DBMasterManager {
    private static File mDbFile;
    private static File mDbTmpFile;
    private volatile DaoMaster mDaoMaster;
    private volatile DaoSession mDaoSession;
    private volatile DaoMaster.OpenHelper mOpenHelper;
    private volatile DaoMaster mTmpDaoMaster;
    private volatile DaoSession mTmpDaoSession;
    private volatile DaoMaster.OpenHelper mTmpOpenHelper;

    /**
     * Loading Single only constructs the instance; no database opens until SingleWork or SingleTmp
     * is first touched.
     */
    static class Single {
        private static volatile DBMasterManager sInstance = new DBMasterManager();
    }

    static class SingleWork {
        public static volatile DBMasterManager sInstance = Single.sInstance;

        static {
            Single.sInstance.initWork();
        }
    }

    static class SingleTmp {
        public static volatile DBMasterManager sInstance = Single.sInstance;

        static {
            Single.sInstance.initTmp();
        }
    }

    private void initWork() {
        mDaoMaster = getDaoMaster();
        createTmpDir(mDaoMaster.getDatabase(), mDbFile);
        mDaoSession = mDaoMaster.newSession();
    }

    private void initTmp() {
        mTmpDaoMaster = getTmpDaoMaster();
        createTmpDir(mTmpDaoMaster.getDatabase(), mDbTmpFile);
        mTmpDaoSession = mTmpDaoMaster.newSession();
    }

    private DaoMaster getDaoMaster() {
        mOpenHelper = new MasterUpgradeDbOpenHelper(new GreenDaoContext(Utils.getContext(), false),
                GreenDaoContext.DEFAULT_MASTER_DB_NAME);
        Database db = mOpenHelper.getWritableDb();
        return new DaoMaster(db);
    }

    private DaoMaster getTmpDaoMaster() {
        mTmpOpenHelper = new MasterUpgradeDbOpenHelper(new GreenDaoContext(Utils.getContext(), true),
                GreenDaoContext.DEFAULT_MASTER_DB_NAME);
        Database db = mTmpOpenHelper.getWritableDb();
        return new DaoMaster(db);
    }

    public static DaoSession getDaoSession() {
        // On first use, touching SingleWork already opens the database in its static block. The
        // locked branch therefore runs only after closeWorkDB, reached through shutDown, has
        // nulled the session.
        if (SingleWork.sInstance.mDaoSession != null) {
            return SingleWork.sInstance.mDaoSession;
        }
        synchronized (SingleWork.class) {
            SingleWork.sInstance.initWork();
        }
        return SingleWork.sInstance.mDaoSession;
    }

    public static DaoSession getDaoSessionTmp() {
        if (SingleTmp.sInstance.mTmpDaoSession != null) {
            return SingleTmp.sInstance.mTmpDaoSession;
        }
        synchronized (SingleTmp.class) {
            SingleTmp.sInstance.initTmp();
        }
        return SingleTmp.sInstance.mTmpDaoSession;
    }

    public static File getTmpDBFile() {
        return getDbFile(KdsFileUtils.getMasterTmpDBDir());
    }

    public static File getDBFile() {
        return getDbFile(KdsFileUtils.getMasterWorkDBDir());
    }

    /**
     * Creates the directory and an empty db file if they are missing. If the file exists or was
     * created, it is returned; otherwise, for example when createNewFile throws IOException, the
     * directory itself is returned. A root that fails EmptyUtils.isNotEmpty is returned unchanged.
     */
    private static File getDbFile(File root) {
        File file = null;
        boolean isFileExits = false;
        if (EmptyUtils.isNotEmpty(root)) {
            if (!root.exists()) {
                root.mkdirs();
            }
            String dbFilePath = new StringBuffer().append(root.getPath()).append(File.separator).append(GreenDaoContext.DEFAULT_MASTER_DB_NAME).toString();
            file = new File(dbFilePath);
            if (!file.exists()) {
                try {
                    isFileExits = file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                isFileExits = true;
            }
        }
        if (isFileExits) { //有权限
            return file;
        }
        return root;
    }

    public static void setTmpDBFile(File dbFile) {
        mDbTmpFile = dbFile;
    }

    public static void setDBFile(File dbFile) {
        mDbFile = dbFile;
    }

    public static SQLiteDatabase getDataBase() {
        // Returns null once the helper is dropped; otherwise asks the helper for its writable
        // database, which opens it if it is not open.
        if (Single.sInstance.mOpenHelper != null) {
            return Single.sInstance.mOpenHelper.getWritableDatabase();
        } else {
            return null;
        }
    }

    public static SQLiteDatabase getDataBaseTmp() {
        if (Single.sInstance.mTmpOpenHelper != null) {
            return Single.sInstance.mTmpOpenHelper.getWritableDatabase();
        } else {
            return null;
        }
    }


    /**
     * 重新启动工作数据库
     */
    public static synchronized void restartWorkDB() {
        // Replaces the work helper, master and session with newly built ones, under the class
        // lock.
        SingleWork.sInstance.initWork();
    }

    /**
     * 结束工作数据库
     */
    private static void closeWorkDB() {
        synchronized (SingleWork.class) {
            // The session's identity cache is cleared before the references are dropped; the next
            // getDaoSession then reopens the work database.
            if (getDataBase() != null) {
                getDataBase().close();
            }
            if (Single.sInstance.mDaoSession != null) {
                Single.sInstance.mDaoSession.clear();
            }
            Single.sInstance.mDaoSession = null;
            Single.sInstance.mDaoMaster = null;
            Single.sInstance.mOpenHelper = null;
        }
    }

    /**
     * 结束临时数据库
     */
    public static void closeTmpDB() {
        synchronized (SingleTmp.class) {
            if (getDataBaseTmp() != null) {
                getDataBaseTmp().close();
            }
            // After closing, the temporary references are dropped, so the next getDaoSessionTmp
            // reopens that database.
            Single.sInstance.mTmpDaoMaster = null;
            Single.sInstance.mTmpDaoSession = null;
            Single.sInstance.mTmpOpenHelper = null;
        }
    }

    /**
     * 结束数据库
     */
    public static synchronized void shutDown() {
        // The temporary database is closed before the work one, each under its holder-class lock
        // as well as the class lock.
        closeTmpDB();
        closeWorkDB();
    }

    public void createTmpDir(Database database, File dbFile) {
        final String tmpPath = dbFile.getParent() + File.separator + "vmp";
        File dir = new File(tmpPath);
        dir.mkdirs();
        database.execSQL("PRAGMA temp_store_directory = '" + tmpPath + "'");
    }

    public static String dump() {
        String db = "file null";
        // Returns "file null" until the work database path has been resolved; otherwise reports
        // storage state, path, existence, writability and space for that file.
        if (mDbFile == null) return db;
        db = "\n state " + Environment.getExternalStorageState() + "\n" + "path state " + mDbFile.getAbsolutePath() + "\nexist " +
                mDbFile.exists() + "\nwriteable " + mDbFile.canWrite() + "\nusablespace " + mDbFile.getUsableSpace() + "\nfreespace " + mDbFile.getFreeSpace();
        return db;
    }
}
