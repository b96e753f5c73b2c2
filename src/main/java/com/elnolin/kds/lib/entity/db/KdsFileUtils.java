/*
 * Builds the app's file layout under one root ending in /kds/release/, creating directories as
 * they are requested. The root is the app cache directory when external storage is not mounted or
 * on Android 10 (Q) and later, and the external storage directory otherwise. Every path below is
 * built by appending to getFileRoot.
 */
package com.elnolin.kds.lib.entity.db;

import android.os.Build;
import android.os.Environment;

import com.solvavex.frame.lib.util.Utils;

import java.io.File;

public class KdsFileUtils {

    public static String getFileRoot() {
        String root = null;
        if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())) {
            root = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? Utils.getContext().getCacheDir().getAbsolutePath() : Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            root = Utils.getContext().getCacheDir().getAbsolutePath();
        }

        // The root ends with a slash, so sub-paths are appended without a separator, e.g. cache
        // dir + /kds/release/ + master/tmp/db.
        root += "/kds/release/";
        File f = new File(root);
        if(!f.exists()){
            f.mkdirs();
        }
        return root;
    }

    public static File getMasterTmpDir(String uuid) {
        // The uuid is trimmed but otherwise used as given, and a null uuid throws
        // NullPointerException. The mkdirs result is not checked, so the File is returned even if
        // creation failed.
        String path = getFileRoot() + "master/tmp/" + uuid.trim();
        File file = new File(path);
        file.mkdirs();
        return file;
    }

    public static File getMasterTmpCashDir(String uuid) {
        String path = getFileRoot() + "master/tmp/" + uuid.trim() + "/cash";
        File file = new File(path);
        file.mkdirs();
        return file;
    }

    public static File getMasterTmpDBDir() {
        String path = getFileRoot() + "master/tmp/db";
        File file = new File(path);
        file.mkdirs();
        return file;
    }

    public static File getMasterWorkDBDir() {
        String path = getFileRoot() + "master/data/db";
        File file = new File(path);
        file.mkdirs();
        return file;
    }

    public static File getMasterDBDirOld() {
        String path = getFileRoot() + "master/old/db";
        File file = new File(path);
        file.mkdirs();
        return file;
    }


    public static File getMasterTmpConfigUnzipDir(String uuid) {
        String path = getFileRoot() + "master/tmp/" + uuid.trim() + "/config";
        File file = new File(path);
        file.mkdirs();
        return file;
    }

    public static File getMasterTmpInstanceUnzipDir(String uuid) {
        String path = getFileRoot() + "master/tmp/" + uuid.trim() + "/intance";
        File file = new File(path);
        file.mkdirs();
        return file;
    }

    public static String getXlogPath() {
        // Unlike the directory getters, the log paths are returned as strings and are not created
        // here.
        return getFileRoot() + "xlog";
    }

    public static String getXlogCachePath() {
        return getXlogPath() + "/cache";
    }

    //SD卡是否存在
    public static boolean isSdCardMounted() {
        // Checks the same storage state as getFileRoot but ignores the Android version.
        return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
    }

    public static File getMasterPrintDir() {
        String path = getFileRoot() + "master/print";
        File file = new File(path);
        file.mkdirs();
        return file;
    }

    public static File getPrintDir() {
        String path = getFileRoot() + "print";
        File file = new File(path);
        file.mkdirs();
        return file;
    }
}
