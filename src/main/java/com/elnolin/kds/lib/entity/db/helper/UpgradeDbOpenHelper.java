package com.elnolin.kds.lib.entity.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.LogUtils;
import com.elnolin.kds.lib.entity.db.dao.DaoMaster;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.database.Database;

/**
 * Describe：数据库升级
 */

public class UpgradeDbOpenHelper extends DaoMaster.OpenHelper {

    /**
     * The order of registration is the order in which upgrade runs the steps.
     */
    private List<Upgrade> upgrades = new ArrayList<>();

    public interface Upgrade {

        /**
         * 是否需要升级
         *
         * @param oldVersion
         * @param newVersion
         * @return
         */
        boolean needUpgrade(int oldVersion, int newVersion);

        /**
         * 是否终止标记，即找到了
         *
         * @param oldVersion
         * @param newVersion
         * @return
         */
        boolean stop(int oldVersion, int newVersion);

        /**
         * 升级实现
         *
         * @param db
         * @param oldVersion
         * @param newVersion
         */
        void upgrade(Database db, int oldVersion, int newVersion);
    }

    public UpgradeDbOpenHelper(Context context, String name) {
        super(context, name);
    }

    public UpgradeDbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onCreate(Database db) {
        super.onCreate(db);
    }

    /**
     * 批量升级
     *
     * @param db
     * @param oldVersion
     * @param newVersion
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        LogUtils.INSTANCE.w("DB", "db version update from " + oldVersion + " to " + newVersion);
        upgrade(db, oldVersion, newVersion);
    }

    /**
     * 添加升级
     *
     * @param upgrade
     */
    public void add(Upgrade upgrade) {
        // Entries that fail EmptyUtils.isNotEmpty are not registered.
        if (EmptyUtils.isNotEmpty(upgrade)) {
            upgrades.add(upgrade);
        }
    }

    /**
     * 处理数据库所有升级
     *
     * @param db         The database.
     * @param oldVersion The old database version.
     * @param newVersion The new database version.
     */
    public void upgrade(Database db, int oldVersion, int newVersion) {
        // Every step is given the starting oldVersion, not the version left by earlier steps. Each
        // step runs at most once per call.
        for (Upgrade upgrade : upgrades) {
            if (upgrade.needUpgrade(oldVersion, newVersion)) {
                upgrade.upgrade(db, oldVersion, newVersion);
            }
            // stop is checked even for skipped steps, so once the target is reached no later step
            // is consulted.
            if (upgrade.stop(oldVersion, newVersion)) {
                break;
            }
        }
    }
}
