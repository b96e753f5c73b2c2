/*
 * Extracts a zip archive into a directory entry by entry, streaming each file's bytes through
 * FileUtils.copy. Before anything is written, each entry's canonical path must equal the
 * destination or lie beneath it. Otherwise extraction stops with an IOException, and files already
 * extracted stay in place.
 */
package com.solvavex.frame.lib.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ZipUtils {

    private ZipUtils() {
    }

    /**
     * Extracts every entry of the zip file into the destination directory, keeping the entries'
     * folders.
     */
    public static void unZip(File zipFile, File destDir) throws IOException {
        destDir.mkdirs();
        try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFile))) {
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                File out = new File(destDir, entry.getName());
                String outPath = out.getCanonicalPath();
                String destPath = destDir.getCanonicalPath();
                // Appending the separator stops a sibling such as /out/dataX from passing as
                // inside /out/data. An entry named "../x" resolves outside the destination and
                // throws.
                if (!outPath.equals(destPath) && !outPath.startsWith(destPath + File.separator)) {
                    throw new IOException("Zip entry is outside the destination directory: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    // Parent folders are created here as well, because an archive may list a file
                    // before its directory entry, or without one.
                    out.getParentFile().mkdirs();
                    try (OutputStream os = new FileOutputStream(out)) {
                        FileUtils.copy(zis, os);
                    }
                }
                zis.closeEntry();
            }
        }
    }
}
