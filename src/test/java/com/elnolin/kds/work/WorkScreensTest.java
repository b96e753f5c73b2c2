/*
 * Robolectric tests on a landscape tablet screen that check each work mode end to end: a test logs
 * in with a mode, seeds orders into the shared CloudServer, lets the app's data sync pull them,
 * then acts through the app's services or by clicking its views. Each change is then polled for in
 * the cloud split record until the expected status field appears. The server and the app's stored
 * configuration are shared across tests. The merged-list cases save and restore LIST_MODE and
 * return their dishes in finally blocks so that later mode 4 cases start without them.
 */
package com.elnolin.kds.work;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.elnolin.kds.KdsHost;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.MatchMergeGoodsDishDO;
import com.elnolin.kds.lib.entity.common.MergeGoodsDishDO;
import com.elnolin.kds.lib.entity.login.ConfigEntity;
import com.elnolin.kds.lib.widget.board.BoardLayout;
import com.elnolin.kds.lib.widget.leftbar.KdsLandLeftBarView;
import com.elnolin.kds.module.main.view.MainActivity;
import com.elnolin.kds.module.matchdish.goods.matched.view.MatchedDishFragment;
import com.elnolin.kds.module.matchdish.goods.wait.view.WaitMatchDishFragment;
import com.elnolin.kds.module.matchdish.main.view.MatchDishFragment;
import com.elnolin.kds.module.swipedish.goods.wait.presenter.SwipeDishWaitPresenter;
import com.elnolin.kds.module.swipedish.order.wait.view.BatchSwipeDialog;
import com.elnolin.kds.module.swipedish.order.wait.view.BatchVo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stubs.cloud.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Make screen (modes 1 and 4) and dish-out screen (mode 2) on orders the data sync pulls from the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class WorkScreensTest {
    /**
     * Started once for the whole class and never reset between tests, so orders added by one test
     * stay on the server for the next.
     */
    private static CloudServer cloud;

    @BeforeClass
    public static void startStandIns() throws Exception {
        // Must run before any test signs in, since every test seeds orders into this server and
        // reads status fields back from it.
        cloud = KdsHost.startCloud();
        // The push server's key and secret (settings the app reads through AppEnv).
        System.setProperty("kds.missile.key", "kds-test");
        System.setProperty("kds.missile.secret", "kds-test-secret");
    }

    @AfterClass
    public static void stopStandIns() {
        // Runs after every test in the class has finished, so one server serves all of them.
        cloud.stop();
    }

    /** What login and the shop choice store: the account with the shop's token, then the chosen mode. */
    private static void logIn(int mode) throws Exception {
        KdsHost.signIn();
        // Set after sign-in, following the login-then-shop-choice order the method's comment
        // describes.
        KdsServiceManager.getConfigService().setModeType(mode);
    }

    private static boolean cloudHas(long splitId, String field, String value) throws InterruptedException {
        // The split is fetched again on each poll because the sync writes it asynchronously; has()
        // is checked before get() so a field not yet written counts as false instead of failing.
        // The result is whatever idleUntil reports after up to 10 seconds, and callers assert it.
        return KdsHost.idleUntil(() -> cloud.getSplit(splitId).has(field)
                && value.equals(cloud.getSplit(splitId).get(field).getAsString()), 10_000);
    }

    @Test
    public void mode1WaitListMatchAndUndo() throws Exception {
        logIn(1);
        KdsServiceManager.getConfigService().putUser("LIST_MODE", "2");   // by goods (mode4MadeWithTheCook leaves the first-run "1")
        // addOrder returns one split id per dish, in the order the dishes are given; this order
        // has one dish, so get(0) is its split.
        long split = cloud.addOrder(KdsHost.ENTITY_ID, "o1", 11, "A1", "Table 1", "",
                new CloudServer.Dish("m1", "Beef Noodles", "k1", 1, "bowl")).get(0);
        // No explicit pull is made in this test; it relies on the opened screen filling its wait
        // list.
        Activity main = KdsHost.open(new Intent().setClassName("com.elnolin.kds", MainActivity.class.getName()));
        WaitMatchDishFragment wait = KdsHost.find(((FragmentActivity) main).getSupportFragmentManager().getFragments(), WaitMatchDishFragment.class);
        assertTrue("the make screen opens its wait list", wait != null);
        RecyclerView list = wait.getView().findViewById(com.elnolin.kds.module.matchdish.R.id.rv_container);
        // Waits up to 20 seconds because the adapter can still be null before the first load;
        // exactly one row is expected from the single pulled order.
        assertTrue("the pulled order shows on the wait list",
                KdsHost.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1, 20_000));

        // Reads the wait list from the service (offset 0, page size 20) rather than from the view.
        GoodsDishDO dish = KdsServiceManager.getMatchDishService().getNormalDish4WaitMatchByOffset(0, 20).get(0);
        assertEquals("Beef Noodles", dish.getData().getInstanceName());
        // doMatch updates the local lists synchronously, so the two checks below need no waiting;
        // only the cloud write is polled.
        KdsServiceManager.getMatchDishService().doMatch(dish);
        assertEquals(1, KdsServiceManager.getMatchDishService().getMatchedGoods().size());
        assertEquals(0, KdsServiceManager.getMatchDishService().getNormalDish4WaitMatchByOffset(0, 20).size());
        assertTrue("the match reaches the cloud", cloudHas(split, "cookStatus", "2"));

        // Undoing the only matched dish puts it back on the wait list, which the next line counts
        // as 1.
        KdsServiceManager.getMatchDishService().unMatch(KdsServiceManager.getMatchDishService().getMatchedGoods().get(0));
        assertEquals(1, KdsServiceManager.getMatchDishService().getNormalDish4WaitMatchByOffset(0, 20).size());
        assertTrue("the undo reaches the cloud", cloudHas(split, "cookStatus", "1"));
    }

    @Test
    public void mode4MadeWithTheCook() throws Exception {
        logIn(4);
        // The app's first-run settings (what the init screen saves), LIST_MODE "1" among them.
        KdsServiceManager.getConfigService().upConfigs(ConfigEntity.initConfigs(KdsServiceManager.getAccountService().getAccountInfo()));
        // Added after the first-run configs are saved, so the pull below runs under those
        // settings.
        long split = cloud.addOrder(KdsHost.ENTITY_ID, "o2", 12, "A2", "Table 2", "",
                new CloudServer.Dish("m2", "Dumplings", "k1", 2, "plate")).get(0);
        // An explicit pull, because no screen is open yet to trigger one.
        KdsServiceManager.getDataSyncService().getInstanceSpiltUser();
        assertTrue("the pulled dish waits to be made", KdsHost.idleUntil(() -> {
            // initData is called on every poll so the service reloads its lists and the count
            // reflects whatever the pull has stored so far.
            KdsServiceManager.getManuFDishService().initData();
            return KdsServiceManager.getManuFDishService().getWaitManuFGoods().size() == 1;
        }, 20_000));
        GoodsDishDO dish = KdsServiceManager.getManuFDishService().getWaitManuFGoods().get(0);
        // The cook's name given here is checked both on the local made list and on the cloud
        // split.
        KdsServiceManager.getManuFDishService().doManuF(dish, "Chef Li");
        assertEquals(0, KdsServiceManager.getManuFDishService().getWaitManuFGoods().size());
        assertEquals("Chef Li", KdsServiceManager.getManuFDishService().getManuFedGoods().get(0).getData().getMakeUser());
        assertTrue("made reaches the cloud", cloudHas(split, "makeStatus", "2"));
        // Read directly without polling, since cloudHas above already saw makeStatus arrive in the
        // same split.
        assertEquals("Chef Li", cloud.getSplit(split).get("makeUser").getAsString());

        // The Made page lists the made dish; undo from its detail goes back to the cloud.
        Activity main = KdsHost.open(new Intent().setClassName("com.elnolin.kds", MainActivity.class.getName()));
        ((KdsLandLeftBarView) KdsHost.find(main, MatchDishFragment.class).getView().findViewById(com.elnolin.kds.module.matchdish.R.id.left_bar)).getItem(2).performClick();
        // Item index 2 of the left bar switches the make screen to its Made page, whose fragment
        // is found here.
        View made = KdsHost.find(main, MatchedDishFragment.class).getView();
        RecyclerView list = ((BoardLayout) made.findViewById(com.elnolin.kds.module.matchdish.R.id.bl_matched)).getRecyclerView();
        assertTrue("the made dish shows on the Made page", KdsHost.idleUntil(() -> list.getAdapter().getItemCount() == 1, 10_000));
        // The revert button sits inside the goods-detail board; with a single made dish listed,
        // the undo applies to that dish.
        made.findViewById(com.elnolin.kds.module.matchdish.R.id.bl_goods_detail).findViewById(com.elnolin.kds.module.matchdish.R.id.tv_revert).performClick();
        assertTrue("the undo reaches the cloud", cloudHas(split, "makeStatus", "1"));
    }

    @Test
    public void mode4MergedListTakesTwoOfTheSameSetMeal() throws Exception {
        logIn(4);
        // The previous value is kept so the finally block can put it back; an unset key comes back
        // as "".
        String listMode = (String) KdsServiceManager.getConfigService().getUserConfig("LIST_MODE", "");   // "" reads as unset
        KdsServiceManager.getConfigService().putUser("LIST_MODE", "3");   // merged list
        // Filled before the assertion so the finally block can return every seeded split even when
        // the wait fails.
        List<Long> splits = new java.util.ArrayList<>();
        try {
            for (String order : new String[]{"sm4a", "sm4b"}) {
                // Two orders with the same set and sub-dish; addSetMeal returns the splits of
                // both, and all of them are collected.
                splits.addAll(cloud.addSetMeal(KdsHost.ENTITY_ID, order, 41, "B1", "Table 41", new CloudServer.Dish("s4", "Noodle Set", "k1", 1, "set"),
                        new CloudServer.Dish("m4", "Noodles", "k1", 1, "bowl")));
            }
            KdsServiceManager.getDataSyncService().getInstanceSpiltUser();
            // Passes only when two merged rows named Noodle Set wait to be made.
            assertTrue("both set meals wait to be made", KdsHost.idleUntil(() -> waitingToMake("Noodle Set") == 2, 10_000));
        } finally {
            returnUntilGone(splits, "Noodle Set");
            KdsServiceManager.getConfigService().putUser("LIST_MODE", listMode);
        }
    }

    @Test
    public void mode4MergedRowShowsTheTakeOutStampOfAnyOfItsOrders() throws Exception {
        logIn(4);
        String listMode = (String) KdsServiceManager.getConfigService().getUserConfig("LIST_MODE", "");
        KdsServiceManager.getConfigService().putUser("LIST_MODE", "3");   // merged list
        // Both orders use menu m5, so the merged list can combine their wontons into one row.
        long takeOut = cloud.addOrder(KdsHost.ENTITY_ID, "to4", 42, "B2", "Table 42", "", new CloudServer.Dish("m5", "Wontons", "k1", 1, "bowl")).get(0);
        // Changed on the cloud record before the screen opens, so the pull sees the take-out kind.
        cloud.getSplit(takeOut).addProperty("orderOrderKind", 4);   // a take-out order
        long dineIn = cloud.addOrder(KdsHost.ENTITY_ID, "di4", 43, "B3", "Table 43", "", new CloudServer.Dish("m5", "Wontons", "k1", 1, "bowl")).get(0);
        try {
            Activity main = KdsHost.open(new Intent().setClassName("com.elnolin.kds", MainActivity.class.getName()));
            RecyclerView list = KdsHost.find(((FragmentActivity) main).getSupportFragmentManager().getFragments(), WaitMatchDishFragment.class)
                    .getView().findViewById(com.elnolin.kds.module.matchdish.R.id.rv_container);
            // A one-slot array lets the lambda below store the found row index.
            int[] row = {-1};
            // Also waits for that row's view holder, which stays null until the row is laid out on
            // screen.
            assertTrue("both orders' wontons show as one row", KdsHost.idleUntil(() -> (row[0] = wontons(list)) >= 0
                    && list.findViewHolderForAdapterPosition(row[0]) != null, 20_000));
            assertEquals("with the take-out stamp", View.VISIBLE, list.findViewHolderForAdapterPosition(row[0]).itemView
                    .findViewById(com.elnolin.kds.module.matchdish.R.id.iv_take_out).getVisibility());
        } finally {
            returnUntilGone(java.util.Arrays.asList(takeOut, dineIn), "Wontons");
            KdsServiceManager.getConfigService().putUser("LIST_MODE", listMode);
        }
    }

    /** The merged list's row of both orders' wontons, or -1. */
    @SuppressWarnings("unchecked")
    private static int wontons(RecyclerView list) {
        // A null adapter is treated as an empty list, giving -1.
        List<MatchMergeGoodsDishDO> rows = list.getAdapter() == null ? new java.util.ArrayList<>() : ((CommonAdapter<MatchMergeGoodsDishDO>) list.getAdapter()).getDatas();
        for (int i = 0; i < rows.size(); i++) {
            // A row counts only if its sub count is 2, meaning both orders' wontons were merged
            // into it; a row holding just one order is skipped.
            if ("Wontons".equals(rows.get(i).getData().getData().getInstanceName()) && rows.get(i).getSubsCount() == 2) return i;
        }
        return -1;
    }

    /** The merged rows of this dish that wait to be made. */
    private static long waitingToMake(String name) {
        // Reloads first so the count includes the latest pull.
        KdsServiceManager.getManuFDishService().initData();
        return KdsServiceManager.getManuFDishService().getMergeMainDish4WaitMake().stream()
                .filter(m -> name.equals(m.getData().getData().getInstanceName())).count();
    }

    /** Returns the splits and pulls again until no row of the dish waits, so later mode 4 cases start without them; a pull still in flight skips the call. */
    private static void returnUntilGone(List<Long> splits, String name) throws InterruptedException {
        // Each split is handed back on the server before the repeated pulls below.
        splits.forEach(cloud::returnDish);
        // The result is ignored, so cleanup stops silently after 10 seconds whether or not the
        // rows are gone.
        KdsHost.idleUntil(() -> {
            KdsServiceManager.getDataSyncService().getInstanceSpiltUser();
            return waitingToMake(name) == 0;
        }, 10_000);
    }

    /**
     * Returns the first waiting merged row with this exact name, or null when none matches;
     * callers check for null.
     */
    private static MergeGoodsDishDO waiting(String name) {
        for (MergeGoodsDishDO m : KdsServiceManager.getSwipeDishService().getSwipeWaitMergeGoods("")) {
            if (m.getName().equals(name)) return m;
        }
        return null;
    }

    @Test
    public void mode2SwipeUndoBatchAndCall() throws Exception {
        logIn(2);
        // The kind and both menus are registered on the server before the order that uses them.
        cloud.addKindMenu(KdsHost.ENTITY_ID, "k1", "Staples");
        cloud.addMenu(KdsHost.ENTITY_ID, "k1", "m3", "Rice");
        cloud.addMenu(KdsHost.ENTITY_ID, "k1", "m4", "Tea");
        // Three splits in dish order: indices 0 and 1 are the two rice dishes, index 2 is the tea.
        List<Long> splits = cloud.addOrder(KdsHost.ENTITY_ID, "o3", 13, "A3", "Table 3", "",
                new CloudServer.Dish("m3", "Rice", "k1", 1, "bowl"),
                new CloudServer.Dish("m3", "Rice", "k1", 1, "bowl"),
                new CloudServer.Dish("m4", "Tea", "k1", 1, "cup"));
        KdsServiceManager.getDataSyncService().getInstanceSpiltUser();
        assertTrue("the pulled dishes wait to be served, summed by dish", KdsHost.idleUntil(() -> {
            KdsServiceManager.getSwipeDishService().initData();
            // The two rice splits are expected to be summed under one Rice row whose
            // getSubsCount(1) is 2.
            return waiting("Rice") != null && waiting("Rice").getSubsCount(1) == 2 && waiting("Tea") != null;
        }, 10_000));
        // Serves the single tea dish; its split is index 2, which the cloud check below uses.
        KdsServiceManager.getSwipeDishService().doSwiped(waiting("Tea").getSubs(1).get(0));
        assertEquals(1, KdsServiceManager.getSwipeDishService().getSwipedGoods(0, 20, true).size());
        assertTrue("served reaches the cloud", cloudHas(splits.get(2), "markStatus", "2"));
        // Undoing the only served dish leaves the served list empty, as the next line asserts.
        KdsServiceManager.getSwipeDishService().doUnSwiped(KdsServiceManager.getSwipeDishService().getSwipedGoods(0, 20, true).get(0));
        assertEquals(0, KdsServiceManager.getSwipeDishService().getSwipedGoods(0, 20, true).size());
        assertTrue("the undo reaches the cloud", cloudHas(splits.get(2), "markStatus", "1"));

        // Batch swipe of both rice dishes through the screen's dialog, then the call to the customers.
        SwipeDishWaitPresenter presenter = new SwipeDishWaitPresenter(ApiDI.getInstance().getApiComponent().swipeDishApi());
        BatchVo batch = presenter.getBatchGoods(waiting("Rice").getSubs(1));
        // Both rice subs give a total of 2; the delta form of assertEquals is used because the
        // total is compared as a number with zero tolerance.
        assertEquals(2, batch.totalCount, 0);
        // setup() takes the bare activity through its lifecycle so it can host the dialog.
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The dialog gets the presenter's call method as its callback.
        BatchSwipeDialog dialog = new BatchSwipeDialog(host, presenter::sendCallingNotifyMsg);
        dialog.show();
        dialog.setData(batch);
        // Saving the dialog batch-serves both rice splits.
        dialog.findViewById(com.elnolin.kds.module.swipedish.R.id.btn_save).performClick();
        // The && means the second split is polled only after the first one has passed.
        assertTrue("the batch reaches the cloud", cloudHas(splits.get(0), "markStatus", "2") && cloudHas(splits.get(1), "markStatus", "2"));
        // The tea undo above emptied the served list, so exactly the two rice dishes count here.
        assertEquals(2, KdsServiceManager.getSwipeDishService().getSwipedGoods(0, 20, true).size());
        presenter.sendCallingNotifyMsg(batch.data.get(0));
        // Polls for the call time on the first rice split, the one whose batch item was sent.
        assertTrue("the call reaches the cloud", KdsHost.idleUntil(() -> cloud.getSplit(splits.get(0)).has("callingNotifyTime"), 10_000));
    }
}
