/*
 * Installs a binary from the app's assets into its private files directory and keeps it in step
 * with the bundled asset. updateBinaryFile hashes the chosen asset with getAssetFileDigest and
 * compares that hash with the digest stored in default SharedPreferences under "binary.sha1." plus
 * the name. If the file is present and the digests match, it returns the existing path. Otherwise
 * it renames the current copy to a ".old" backup, calls copyBinaryFile, marks the result
 * executable and stores the new digest. For "sink", both the update and the copy pick the same
 * asset folder from the SDK level and from a CPU arch type cached in a static field.
 */
package com.elnolin.kds.lib.core.monitor.remotelogin;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Build;
import android.preference.PreferenceManager;

import com.solvavex.frame.lib.util.LogUtils;
import com.elnolin.printer.CPUUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class BinaryUpgrade {
    private static String TAG = "BinaryUpgrade";

    /**
     * Arch type from CPUUtil, fetched on the first "sink" request by either method and reused
     * afterwards; it stays null until then.
     */
    private static String checkArchType = null ;

    /**
     * Streams the asset into the files directory under the bare fileName, so the written path is
     * the same whatever asset folder was read; logs and returns false on any exception.
     */
    private static boolean copyBinaryFile(Context context, String fileName) {
        AssetManager assetManager = context.getAssets();

        InputStream in = null;
        FileOutputStream out = null;
        try {
            if ("sink".equals(fileName)){
                if(checkArchType ==null) {
                    checkArchType = CPUUtil.getArchType(context);
                }
                boolean Arch64 = "64".equals(checkArchType); // 是否是64位的系统
                // Must match the folder choice in updateBinaryFile, or the stored digest would
                // describe other bytes than those copied. Example: SDK 29 with "64" reads
                // v28/sink, SDK 29 with any other arch type reads v24/sink, and SDK 23 reads plain
                // sink.
                if(Build.VERSION.SDK_INT >=28 && Arch64){
                    in = assetManager.open("v28/"+fileName);
                }else if(Build.VERSION.SDK_INT >=24){
                    in = assetManager.open("v24/"+fileName);
                }else{
                    in = assetManager.open(fileName);
                }
            }else{
                in = assetManager.open(fileName);
            }
            // MODE_PRIVATE replaces any existing file of that name instead of appending to it.
            out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            byte[] buffer = new byte[1024 * 64];

            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } catch (Exception e) {
            LogUtils.INSTANCE.e(TAG,
                                "Error occurred while trying to copy " + fileName + " to " +
                                "application's directory.\n" + e.toString());
            return false;
        } finally {
            // Each close sits in its own try, so a failure closing the output still lets the input
            // be closed.
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignore) {
            }

            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception ignore) {
            }
        }
        return true;
    }

    /**
     * Returns the absolute path of the installed file, or null when the copy fails; in that case
     * any earlier copy remains only as the .old backup.
     */
    public static String updateBinaryFile(Context context, String fileName) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Null on first run, so the digest check below fails and a copy is made.
        String old_digest = prefs.getString("binary.sha1." + fileName, null);

        String fildDir_fileName = fileName ;
        if ("sink".equals(fileName)){
            if(checkArchType ==null) {
                checkArchType = CPUUtil.getArchType(context);
            }
            boolean Arch64 = "64".equals(checkArchType); // 是否是64位的系统
            if(Build.VERSION.SDK_INT >=28 && Arch64){
                fildDir_fileName = "v28/"+fileName;
            }else if(Build.VERSION.SDK_INT >=24){
                fildDir_fileName = "v24/"+fileName;
            }else{
                fildDir_fileName = fileName;
            }
        }
        // Empty string if the asset cannot be opened or hashed.
        String new_digest = getAssetFileDigest(context,fildDir_fileName);

        LogUtils.INSTANCE.i(TAG, "old_digest = " + old_digest + " new_digest " + new_digest);

        String filePath = context.getFilesDir().getAbsolutePath() + "/" + fileName;
        // Both conditions are required: a deleted file is copied again even if the stored digest
        // still matches.
        if (new File(filePath).exists() && new_digest.equals(old_digest)) {
            LogUtils.INSTANCE.i(TAG, filePath + " is already updated.");
            return filePath;
        }

        // Drops any older backup first so the current file can take the .old name.
        File file = new File(filePath + ".old");
        if (file.exists()) {
            file.delete();
        }
        file = new File(filePath);
        if (file.exists()) {
            file.renameTo(new File(filePath + ".old"));
        }

        // The digest is saved only after a successful copy, so a failed copy is tried again on the
        // next call.
        if (copyBinaryFile(context, fileName)) {
            File binaryFile = new File(filePath);
            SharedPreferences.Editor edit = prefs.edit();
            binaryFile.setExecutable(true);
            edit.putString("binary.sha1." + fileName, new_digest);
            // commit writes synchronously, so the digest is persisted before the path is returned.
            edit.commit();//同步将其写入持久化文件
            LogUtils.INSTANCE.i(TAG, "upgrade " + fileName + " success");
            return filePath;
        }

        return null;
    }

    /**
     * 获取assets下文件的 SHA-256 编码
     */
    public static String getAssetFileDigest(Context context, String assetFileName){
        // Hashes the asset in 8 KB chunks, so the whole file is never held in memory; any failure
        // is printed and yields an empty string.
        try {
            AssetManager am = context.getAssets();
            InputStream assetInputStream = am.open(assetFileName);

            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] sha256Code = null;

            byte[] buffer = new byte[8192];
            int len;
            while ((len = assetInputStream.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            assetInputStream.close();
            sha256Code = digest.digest(); //完成哈希计算，包括填充，并返回摘要

            StringBuilder sb = new StringBuilder();
            for (byte b : sha256Code) {
                // Two lowercase hex digits per byte, so the 32-byte SHA-256 digest becomes 64
                // characters; a byte of -1 prints as ff.
                sb.append(String.format("%02x", b));
            }

            return sb.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }
}
