/*
 * Imports sync records from local files into the database and reports the newest bill operation
 * time seen. Each file is read as UTF-8, line by line; lines in the same {"name","data"} layout
 * used by SyncClient are parsed into their registered BaseTable class and synced through the
 * shared DaoSession. Unlike SyncClient, there is no pause between batches and no entity id is set.
 */
package com.elnolin.kds.lib.core.offline.cashline.sync;

import com.solvavex.frame.lib.util.GsonUtils;
import com.elnolin.kds.lib.core.offline.logic.SyncInstanceTime;
import com.elnolin.kds.lib.entity.db.base.BaseTable;
import com.elnolin.kds.lib.entity.db.base.SyncRegister;
import com.elnolin.kds.lib.entity.db.dao.DaoSession;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsInstanceBillTable;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SyncUtils {

    private static final Pattern PATTERN = Pattern.compile("[{]\"name\":\"([^\"]+)\",\"data\":([{][^\n]+[}])[}]");

    public static SyncInstanceTime saveSyncData(File[] files, DaoSession session) throws Exception {
        // Begins with SyncInstanceTime's default fields; only a bill with a larger op time
        // replaces them.
        SyncInstanceTime time = new SyncInstanceTime();
        for (File zipFile : files) {
            LineNumberReader reader = null;
            try {
                reader = new LineNumberReader(new InputStreamReader(new FileInputStream(zipFile), StandardCharsets.UTF_8));
                String line;

                while ((line = reader.readLine()) != null) {
                    Matcher matcher = PATTERN.matcher(line);
                    if (matcher.matches()) {
                        String name = matcher.group(1);
                        String data = matcher.group(2);
                        Class clazz = SyncRegister.getClass(name);
                        if (clazz == null)
                            continue;

                        BaseTable table = (BaseTable) GsonUtils.gson().fromJson(data, clazz);
                        table.sync(session);

                        // Across all files the bill with the highest op time wins and both fields
                        // take its value, e.g. op times 5, 9 and 7 leave 9.
                        if (clazz == KdsInstanceBillTable.class) {
                            if (((KdsInstanceBillTable) table).getOpTime() > time.opTime) {
                                time.opTime = ((KdsInstanceBillTable) table).getOpTime();
                                time.modifyTime = ((KdsInstanceBillTable) table).getOpTime();
                            }
                        }
                    }
                }
            } finally {
                // Each reader is closed even when parsing throws, but the exception still stops
                // the remaining files from being read.
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception e) {
                    }
                }
            }

        }
        return time;
    }


}
