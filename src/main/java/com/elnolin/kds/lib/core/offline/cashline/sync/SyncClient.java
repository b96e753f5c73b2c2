/*
 * Downloads a block of sync data from a cash server and writes its records into the local
 * database. syncData builds a SyncDataClient from the server's address, sync password and data
 * version, and blocks on its asynchronous request starting at the server's data count. It then
 * returns the file or turns the client's HTTP status into a SyncException; for other failures it
 * may ask the server to restart its sync process once and try again. saveSyncDataFile reads the
 * returned bytes line by line, parses each matching line into its registered table class and syncs
 * it through the given DaoSession.
 */
package com.elnolin.kds.lib.core.offline.cashline.sync;

import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.frame.lib.util.LogUtils;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.core.R;
import com.elnolin.kds.lib.core.network.api.cash.ICashLocalApi;
import com.elnolin.kds.lib.core.offline.cashline.utils.SleepUtils;
import com.elnolin.kds.lib.core.offline.sdk.bean.CashServer;
import com.elnolin.kds.lib.core.offline.sdk.bean.OfflineSubscriber;
import com.elnolin.kds.lib.core.offline.sdk.bean.Server;
import com.elnolin.kds.lib.entity.db.base.BaseTable;
import com.elnolin.kds.lib.entity.db.base.CashDo;
import com.elnolin.kds.lib.entity.db.base.SyncRegister;
import com.elnolin.kds.lib.entity.db.dao.DaoSession;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 从数据中心获取新增数据，并将其同步到本地
 */
public class SyncClient {

    // 一次性处理的条数，超过后暂停一下再继续
    private static final int BATCH_SIZE = 300;

    /**
     * Matches a whole line shaped like {"name":"t","data":{"a":1}}; group 1 is the name (no quotes
     * allowed) and group 2 is the data object, which must open with { and close with } on the same
     * line.
     */
    private static final Pattern PATTERN = Pattern.compile("[{]\"name\":\"([^\"]+)\",\"data\":([{][^\n]+[}])[}]");

    public static SyncDataFile syncData(ICashLocalApi cashLocalApi, CashServer server, boolean isRetry) throws Exception {
        SyncDataClient client = new SyncDataClient(server.getIp() + ":1221", server.getSyncPwd(), server.getSystemDataVersion());
        // get() blocks the calling thread until the background request ends; null means the
        // request threw, e.g. a 401 reply without an Inflated-Length header fails in SyncDataFile,
        // leaving error code 401 and so the password message below.
        SyncDataFile file = client.requestFileAsync(server.getDataCount()).get();
        if (file != null) return file;

        if (400 == client.getErrorCode())
            throw new SyncException(client.getErrorCode(), Utils.getContext().getString(R.string.sync_fail));
        else if (401 == client.getErrorCode()) {
            throw new SyncException(client.getErrorCode(), Utils.getContext().getString(R.string.sync_pwd_error));
        } else if (404 == client.getErrorCode()) {
            throw new SyncException(client.getErrorCode(), Utils.getContext().getString(R.string.sync_not_file));
        }

        // Any other status, including the starting 200 when the request failed before any
        // response, is thrown with the server's message unless a retry is allowed.
        if (!isRetry) {
            throw new SyncException(client.getErrorCode(), client.getErrorMsg());
        }

        try {
            cashLocalApi.restartSyncProcess(server.getCashLocalServerRoot(".sync?m=2006"),
                    "", null, server.getSyncPwd(), "").subscribe(new OfflineSubscriber());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The retry passes isRetry as false, so at most one restart request and one extra
            // download happen.
            return syncData(cashLocalApi, server, false);
        }
    }

    public static void saveSyncDataFile(Server server, SyncDataFile file, int sleep, DaoSession session) throws Exception {
        LineNumberReader reader = null;
        try {
            reader = new LineNumberReader(new InputStreamReader(new ByteArrayInputStream(file.getData()), StandardCharsets.UTF_8));
            String line;
            int count = 0;

            while ((line = reader.readLine()) != null) {
                if (count >= BATCH_SIZE) {
                    SleepUtils.sleep(50);
                    count = 0;
                }

                Matcher matcher = PATTERN.matcher(line);
                if (matcher.matches()) {
                    String name = matcher.group(1);
                    String data = matcher.group(2);
                    Class clazz = SyncRegister.getClass(name);
                    if (clazz == null)
                        continue;


                    // The registered class must extend BaseTable and implement CashDo or these
                    // casts fail; each record gets the server's entity id before it is synced.
                    BaseTable table = (BaseTable) GsonUtils.gson().fromJson(data, clazz);
                    LogUtils.INSTANCE.d("sync table", "name " + clazz);
                    ((CashDo) table).setEntityId(server.getEntityId());
                    table.sync(session);
                }
                count++;
            }

        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

}
