/*
 * Checks the work screen's background services against the local database: pulling order splits
 * from the CloudServer, uploading a cook's change again after the server was down, and clearing
 * old synced rows. Every test starts with pullNewOrder, which signs in, sets mode type 1, adds one
 * order on the server, pulls it and returns the split saved locally. The tests then edit that row
 * through the DAO and watch the server's copy and the local table.
 */
package com.elnolin.kds.flow;

import com.elnolin.kds.App;
import com.elnolin.kds.KdsHost;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.entity.common.KdsHandleResult;
import com.elnolin.kds.lib.entity.db.DBManager;
import com.elnolin.kds.lib.entity.db.dao.InstanceSplitUserTableDao;
import com.elnolin.kds.lib.entity.db.kds.InstanceSplitUserTable;

import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

import stubs.cloud.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The background services of the work screen: pulling order splits, uploading the cook's changes, old-data clean-up. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class WorkServicesTest {
    /**
     * Started once for the class; the upload test stops it and starts it again on the same port in
     * the middle of a test.
     */
    private static CloudServer cloud;

    @BeforeClass
    public static void startStandIns() throws Exception {
        cloud = KdsHost.startCloud();
    }

    @AfterClass
    public static void stopStandIns() {
        cloud.stop();
    }

    private static InstanceSplitUserTableDao dao() {
        // The split table's DAO from DBManager's session; its load returns null for an id that is
        // not stored, which the waits below rely on.
        return DBManager.getInstance().getDaoSession().getInstanceSplitUserTableDao();
    }

    /** A POS order reaches the cook's local DB through DataSyncServiceImpl's pull (mode 1). */
    private static InstanceSplitUserTable pullNewOrder(String orderId) throws Exception {
        WorkFlowTest.signIn();
        KdsServiceManager.getConfigService().setModeType(1);
        // addOrder returns the ids of the splits it created; get(0) is the split for the single
        // dish given.
        long id = cloud.addOrder(KdsHost.ENTITY_ID, orderId, 7, "A1", "Table A1", "a1",
                new CloudServer.Dish("m1", "Beef noodles", "k1", 1, "bowl")).get(0);
        // Starts one pull; the wait below then looks for the row under the id the server gave.
        KdsServiceManager.getDataSyncService().getInstanceSpiltUser();
        assertTrue("the split is saved locally", KdsHost.idleUntil(() -> dao().load(id) != null, 10_000));
        return dao().load(id);
    }

    @Test
    public void pullSavesNewSplitsAndConfirmsThem() throws Exception {
        InstanceSplitUserTable local = pullNewOrder("o16");
        assertEquals("Beef noodles", local.instanceName);
        assertEquals("u1", local.userId);
        // Confirmed: the cloud no longer hands it out.
        assertTrue(KdsHost.idleUntil(() -> com.elnolin.kds.lib.core.network.ApiDI.getInstance().getApiComponent().dataSyncApi()
                .getInstancesOrders(null, 1).blockingFirst().getData().getInstanceSplitUserTableList().isEmpty(), 10_000));
    }

    @Test
    public void cooksChangeIsUploadedAndRetriedAfterAFailure() throws Exception {
        InstanceSplitUserTable local = pullNewOrder("o17");
        local.cookStatus = 2;
        local.cookedNum = 1;
        // operateVer one past needUpload marks the row as changed since its last upload; for
        // example, needUpload 3 gives operateVer 4. The check further down expects needUpload to
        // reach 4 once the upload lands.
        local.operateVer = local.needUpload + 1;
        dao().update(local);
        // The port is kept so the server restarts where the app already sends its requests.
        int port = cloud.getPort();
        cloud.stop();
        // The server is down, so this upload fails and is counted as a failed task.
        KdsServiceManager.getUploadService().upload(new KdsHandleResult().setSplitUsers(Collections.singletonList(local)));
        assertTrue("failed upload is counted", KdsHost.idleUntil(() -> KdsServiceManager.getUploadService().getUploadFailedCount() == 1, 15_000));
        cloud.start(port);
        // Retried only after the restart; the server's split then shows cookStatus 2, and the
        // failed count falls back to 0.
        KdsServiceManager.getUploadService().retryFailedTask();
        assertTrue("the cloud has the cooked dish", KdsHost.idleUntil(() -> cloud.getSplit(local.id).get("cookStatus").getAsInt() == 2, 15_000));
        assertTrue(KdsHost.idleUntil(() -> dao().load(local.id).needUpload == local.operateVer, 5_000));
        assertEquals(0, KdsServiceManager.getUploadService().getUploadFailedCount());
    }

    @Test
    public void oldDataIsUploadedThenOldSyncedRowsCleared() throws Exception {
        InstanceSplitUserTable unsynced = pullNewOrder("o34");
        // 2L * 24 * 3600 * 1000 = 172,800,000 ms, so the row's load time is two days back.
        long twoDaysAgo = System.currentTimeMillis() - 2L * 24 * 3600 * 1000;
        unsynced.instanceLoadTime = twoDaysAgo;
        unsynced.cookStatus = 2;
        unsynced.operateVer = unsynced.needUpload + 1;
        dao().update(unsynced);
        // The Gson round trip gives an independent copy. The id is moved 100,000 up so it is a new
        // row, and operateVer equal to needUpload marks it as synced.
        InstanceSplitUserTable synced = new Gson().fromJson(new Gson().toJson(unsynced), InstanceSplitUserTable.class);
        synced.id = unsynced.id + 100_000;
        synced.operateVer = synced.needUpload;
        dao().insert(synced);

        // Expected outcome: the old synced copy is deleted, while the old unsynced row is uploaded
        // and kept.
        App.getInstance().handOldData();
        assertTrue("old synced row cleared", KdsHost.idleUntil(() -> dao().load(synced.id) == null, 10_000));
        assertTrue("unsynced row uploaded first", KdsHost.idleUntil(() -> cloud.getSplit(unsynced.id).get("cookStatus").getAsInt() == 2, 15_000));
        assertNotNull("unsynced row kept", dao().load(unsynced.id));
    }
}
