/*
 * Android context wrapper that redirects database files. The master database name resolves to the
 * work or temporary file from DBMasterManager, chosen by isTmp, and any other name resolves to
 * DBManager's default location.
 */
package com.elnolin.kds.lib.entity.db;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

public class GreenDaoContext extends ContextWrapper {
    public static final String DEFAULT_MASTER_DB_NAME = "kdsmaster.db";
    public static final String DEFAULT_DB_NAME = "kds.db";
    /**
     * False with the one-argument constructor, so that context always resolves the work file for
     * the master name.
     */
    boolean isTmp;

    public GreenDaoContext(Context base) {
        super(base);
    }

    public GreenDaoContext(Context base, boolean isTmp) {
        super(base);
        this.isTmp = isTmp;
    }

    @Override
    public File getDatabasePath(String name) {
        File temp = null;
        // Resolving the path also records it on DBMasterManager, so its path-dependent code sees
        // the file actually opened.
        if (name.equals(DEFAULT_MASTER_DB_NAME)) {
            if (isTmp) {
                temp = DBMasterManager.getTmpDBFile();
                DBMasterManager.setTmpDBFile(temp);
            } else {
                temp = DBMasterManager.getDBFile();
                DBMasterManager.setDBFile(temp);
            }
        } else {
            temp = DBManager.getDefaultDbFile(name);
        }
        return temp;
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        // Mode and error handler are ignored; the database opens at the redirected path.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }

}
