/*
 * Maps a video URL to a local cache file whose name is MD5Utils.encode of the URL, inside a
 * "video/" directory. The directory is created when the path is built. isExitVideo checks whether
 * that file is already present.
 */
package com.elnolin.kds.module.takegoods.utils;

import android.os.Build;
import android.os.Environment;

import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.core.util.MD5Utils;

import java.io.File;

public class StorageUtils {

    public static String getVideoPath(String url) {

        if (url == null) {
            return null;
        }
        String fileName = MD5Utils.encode(url);

        // Calls getPickVideo on each lookup, which creates the directory if it is missing.
        return getPickVideo() + fileName;
    }

    public static boolean isExitVideo(String url){
        if(url==null){
            return false;
        }
        // Builds the path through getVideoPath, so it checks the same file name that a download
        // would be saved under.
        String fileName = getVideoPath(url);
        File file = new File(fileName);
        return file.exists();
    }

    public static String getPickVideo() {
        String path;

        // Uses external storage only when it is mounted, and otherwise uses the app's internal
        // cache directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            String rootPath;
            // On Android Q and later the app's own external cache dir is used instead of the
            // shared storage root.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                rootPath = Utils.getContext().getExternalCacheDir().getAbsolutePath();
            } else {
                rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            }
            path = rootPath + "/kds/";
        } else {
            path = Utils.getContext().getCacheDir().getAbsolutePath() + "/";
        }
        path += "video/";
        File file = new File(path);
        // The result of mkdirs is ignored, so the path is returned even if the directory could not
        // be created.
        file.mkdirs();
        return path;
    }
}
