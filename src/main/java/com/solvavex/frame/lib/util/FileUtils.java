/*
 * File helpers for recursive delete, writing bytes to a file and recursive copy. deleteDir and
 * deleteFilesInDir call each other to walk the tree depth first. copyDir walks the directories and
 * hands each file to the stream copy.
 */
package com.solvavex.frame.lib.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Deletes a file, or a directory with everything in it. True when nothing is left; a missing
     * path counts as deleted.
     */
    public static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (!dir.exists()) {
            return true;
        }
        // The contents go first because File.delete removes only an empty directory.
        if (dir.isDirectory() && !deleteFilesInDir(dir)) {
            return false;
        }
        return dir.delete();
    }

    /**
     * Deletes everything inside a directory and keeps the directory itself.
     */
    public static boolean deleteFilesInDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return false;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Stops at the first failure: files already deleted stay gone and the rest stay in
                // place.
                if (!deleteDir(file)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Writes the bytes to the file, replacing its content and creating missing parent directories.
     */
    public static void writeFile(byte[] data, File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The mkdirs result is not checked; if the directories cannot be made, opening the
            // stream below fails with an IOException.
            parent.mkdirs();
        }
        // FileOutputStream truncates an existing file, and try-with-resources closes it even when
        // write throws.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }

    /**
     * Copies a directory tree into the destination directory, which is created when missing.
     */
    public static void copyDir(String srcDirPath, String destDirPath) throws IOException {
        File srcDir = new File(srcDirPath);
        File destDir = new File(destDirPath);
        destDir.mkdirs();
        File[] files = srcDir.listFiles();
        // A missing or unreadable source lists as null, so only the destination directory is
        // created.
        if (files == null) {
            return;
        }
        for (File file : files) {
            File dest = new File(destDir, file.getName());
            if (file.isDirectory()) {
                copyDir(file.getAbsolutePath(), dest.getAbsolutePath());
            } else {
                copy(file, dest);
            }
        }
    }

    static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 8 KiB chunks until read returns -1 at the end of the stream; neither stream is
        // closed here.
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }

    private static void copy(File src, File dest) throws IOException {
        // Both streams close when the block ends, in reverse order, even on failure.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            copy(in, out);
        }
    }
}
