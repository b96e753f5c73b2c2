/*
 * Lets an open helper use the platform context while every database it opens resolves to the
 * single file from DBManager.getDBFile. The name argument is not used, so any database name opened
 * through this context maps to that same file, and both openOrCreateDatabase overloads go through
 * getDatabasePath for the same reason.
 */
package com.elnolin.kds.library.core.bussiness.instanceprovider.db.helper;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import com.elnolin.kds.library.core.framework.plugin.ServiceManager;

import java.io.File;

/**
 * The platform context with the database file placed where DBManager.getDBFile says.
 */
public class DaoContext extends ContextWrapper {

    public DaoContext() {
        super((Context) ServiceManager.platform.getContext());
    }

    @Override
    public File getDatabasePath(String name) {
        return DBManager.getDBFile();
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }
}
