/*
 * Handles a schema version change by dropping every table and recreating it through
 * DaoMaster.OpenHelper.onCreate, so all stored rows are lost.
 */
package com.elnolin.kds.library.core.bussiness.instanceprovider.db.helper;

import android.content.Context;
import android.util.Log;

import com.elnolin.kds.library.core.bussiness.instanceprovider.db.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * Opens the instance database; on a schema change the tables are built again.
 */
public class UpgradeDbOpenHelper extends DaoMaster.OpenHelper {

    public UpgradeDbOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.w("DB", "db version update from " + oldVersion + " to " + newVersion);
        // true adds IF EXISTS, so a table absent from the old file does not stop the drop; going
        // from version 1 to 2, for example, leaves empty tables.
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
