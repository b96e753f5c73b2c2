package com.elnolin.kds.work;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.util.GsonUtils;
import com.elnolin.kds.KdsHost;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.network.api.ConfigApi;
import com.elnolin.kds.lib.entity.common.KdsKindMenuDo;
import com.elnolin.kds.lib.entity.common.KdsMenuVo;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.InstanceStatus;
import com.elnolin.kds.lib.entity.common.OrderDishDO;
import com.elnolin.kds.lib.entity.login.AccountEntity;
import com.elnolin.kds.lib.entity.login.ConfigEntity;
import com.elnolin.kds.lib.entity.login.KdsPlanEntity;
import com.elnolin.kds.lib.entity.login.RankVo;
import com.elnolin.kds.lib.widget.iosdialog.ListDialog;
import com.elnolin.kds.lib.widget.board.BoardLayout;
import com.elnolin.kds.lib.widget.leftbar.KdsLandLeftBarView;
import com.elnolin.kds.module.main.view.MainActivity;
import com.elnolin.kds.module.matchdish.R;
import com.elnolin.kds.module.matchdish.goods.returned.view.ReturnedDishFragment;
import com.elnolin.kds.module.matchdish.goods.wait.view.WaitMatchDishFragment;
import com.elnolin.kds.module.matchdish.goods.wait.view.WaitMatchDishMultiScreenFragment;
import com.elnolin.kds.module.matchdish.main.widget.MatchSetMealDialog;
import com.elnolin.kds.module.matchdish.goods.waitStartDish.view.WaitStartDishFragment;
import com.elnolin.kds.module.matchdish.main.view.MatchDishFragment;
import com.elnolin.kds.module.matchdish.main.widget.MatchOrderView;
import com.elnolin.kds.module.matchdish.order.handup.view.HandUpOrderFragment;
import com.elnolin.kds.module.matchdish.order.returned.view.ReturnedOrderFragment;
import com.elnolin.kds.module.matchdish.order.wait.view.WaitMatchOrderFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubs.cloud.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Make screen (mode 1): returned dishes, held dishes, the order-style lists and hang-up, on orders pulled from the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class MakeScreenJobsTest {
    private static CloudServer cloud;

    @BeforeClass
    public static void startStandIns() throws Exception {
        cloud = KdsHost.startCloud();
        // The dishes the stall plans below hold (the other tests' dishes are in no plan).
        cloud.addKindMenu(KdsHost.ENTITY_ID, "k5", "Noodles");
        cloud.addMenu(KdsHost.ENTITY_ID, "k5", "n1", "Noodle soup");
        cloud.addKindMenu(KdsHost.ENTITY_ID, "k6", "Drinks");
        cloud.addMenu(KdsHost.ENTITY_ID, "k6", "t1", "Jasmine tea");
        // A second cook and a waiter of the shop, for the production plans.
        cloud.bindUser(cloud.addAccount("+86", "13800000077", "secret7", "Cook Wang"), KdsHost.ENTITY_ID, "u7", "Cook Wang", "chef");
        // The waiter is bound with the waiter role, not chef, so savePlan leaves him out of
        // production plans, which the production test checks.
        cloud.bindUser(cloud.addAccount("+86", "13800000078", "secret8", "Waiter Zhao"), KdsHost.ENTITY_ID, "u8", "Waiter Zhao", "waiter");
    }

    @AfterClass
    public static void stopStandIns() {
        cloud.stop();
    }

    @Before
    public void routeFromThisApp() throws Exception {
        // Run before each test, ahead of any screen being opened.
        KdsHost.routeFromThisApp();
    }

    /**
     * The device stops working the plans a test ticked, and the cook matches the dishes still waiting (the local
     * store outlives a test), so that no test's dishes reach the next one.
     */
    @After
    public void clearTheKitchen() {
        // With no plan ids an empty list is sent, so the device stops working every plan.
        work();
        // Only the first 50 waiting dishes, from offset 0, are matched; the tests add far fewer.
        for (GoodsDishDO d : KdsServiceManager.getMatchDishService().getNormalDish4WaitMatchByOffset(0, 50)) {
            KdsServiceManager.getMatchDishService().doMatch(d);
        }
    }

    /** What login, the shop choice and the list-style setting store: the account with the shop's token, mode 1, LIST_MODE. */
    private static void logIn(String listMode) {
        // signIn returns the account that the LIST_MODE config is stamped with.
        AccountEntity account = KdsHost.signIn();
        KdsServiceManager.getConfigService().setModeType(1);
        // upConfigs stores the list style locally before the screen opens, so the first layout
        // follows it.
        KdsServiceManager.getConfigService().upConfigs(Collections.singletonList(ConfigEntity.createConfig("LIST_MODE", listMode, 1, true, account)));
    }

    /** Clicks the make screen's left-bar item with this text. */
    private static void clickLeftBar(Activity main, int textId) {
        // The left bar is looked up inside MatchDishFragment's view and not the window's, since
        // that fragment holds it.
        KdsLandLeftBarView bar = KdsHost.find(main, MatchDishFragment.class).getView().findViewById(R.id.left_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (main.getString(textId).equals(bar.getItem(i).getText())) bar.getItem(i).performClick();
        }
    }

    /** What the stall editor saves: a plan of the mode (type) holding the dishes of one kind, and for production the users of the chef role. */
    private static long savePlan(int type, String name, String kindMenuId) {
        ConfigApi config = ApiDI.getInstance().getApiComponent().configApi();
        // The plan fetched with 0 and the mode is filled in below and saved as a new plan.
        KdsPlanEntity plan = config.getKdsPlanWithConflict(0, type).blockingFirst().getData();
        plan.setName(name);
        plan.setIsAllArea(1);
        for (KdsKindMenuDo kind : plan.getKindMenuList()) {
            // Menus of the given kind get select status 2 and all others 0; for example
            // savePlan(1, "Noodle bar", "k5") selects only the noodle soup.
            for (KdsMenuVo menu : kind.getMenuList()) menu.setSelectStatus(kind.getKindMenuId().equals(kindMenuId) ? 2 : 0);
        }
        for (RankVo rank : plan.getRankVos()) {
            // Every user under the chef role is selected; other roles are left as fetched.
            if (rank.getRoleName().equals("chef")) rank.getEntityList().forEach(u -> u.setSelectStatus(2));
        }
        // initShopUser runs after the user selections are set.
        plan.initShopUser();
        // The response data is cast to Number, so whatever numeric type it was parsed into yields
        // the plan id.
        return ((Number) config.saveKdsPlanInServer(GsonUtils.gson().toJson(plan)).blockingFirst().getData()).longValue();
    }

    /** What the plan choice (SelectWorkingPlanPresenter) sends: this device works the ticked plans, the others it worked stop. */
    private static void work(Long... planIds) {
        List<String> ids = new ArrayList<>();
        // Ids are sent as strings in a JSON array; work(12L) sends ["12"].
        for (long id : planIds) ids.add(String.valueOf(id));
        ApiDI.getInstance().getApiComponent().configApi().confirmKdsPlanWorking(GsonUtils.gson().toJson(ids)).blockingFirst();
    }

    private static Activity openMain() throws Exception {
        return KdsHost.open(new Intent().setClassName("com.elnolin.kds", MainActivity.class.getName()));
    }

    /**
     * Polls for up to 10 seconds until the split has the field and its string value equals the
     * given one, for example cookStatus "2" after a match.
     */
    private static boolean cloudHas(long splitId, String field, String value) throws InterruptedException {
        return KdsHost.idleUntil(() -> cloud.getSplit(splitId).has(field)
                && value.equals(cloud.getSplit(splitId).get(field).getAsString()), 10_000);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void returnedDishShowsOnTheReturnedList() throws Exception {
        logIn("2");
        // addOrder returns the split ids of the order's dishes; get(0) is the only dish here.
        long split = cloud.addOrder(KdsHost.ENTITY_ID, "r1", 21, "B1", "Table 21", "",
                new CloudServer.Dish("m1", "Fish Soup", "k1", 1, "bowl")).get(0);
        Activity main = openMain();
        // The order has been pulled once its split is among the dishes waiting in the local store.
        assertTrue("the order is pulled", KdsHost.idleUntil(() -> !waiting(split).isEmpty(), 20_000));

        cloud.returnDish(split);
        // Asks the sync service to pull split users now, so the return reaches the device without
        // waiting for the next poll.
        KdsServiceManager.getDataSyncService().getInstanceSpiltUser();
        assertTrue("the returned dish leaves the wait list", KdsHost.idleUntil(() -> waiting(split).isEmpty(), 20_000));
        clickLeftBar(main, R.string.match_returned_dish);
        ReturnedDishFragment returned = KdsHost.find(main, ReturnedDishFragment.class);
        RecyclerView list = ((BoardLayout) returned.getView().findViewById(R.id.bl_returned)).getRecyclerView();
        // The returned list's adapter is read as a CommonAdapter, and the dish is found by its
        // split id.
        assertTrue("the returned dish shows on the returned list", KdsHost.idleUntil(() -> ((CommonAdapter<GoodsDishDO>) list.getAdapter())
                .getDatas().stream().anyMatch(d -> d.getData().getId() == split), 10_000));
    }

    @Test
    public void heldDishWaitsToStartUntilThePosStartsIt() throws Exception {
        logIn("2");
        // The setting that keeps held dishes off the wait list.
        KdsServiceManager.getConfigService().upConfigs(Collections.singletonList(ConfigEntity.createConfig("KDS_SHOW_WAIT_GOODS", "0", 1, true,
                KdsServiceManager.getAccountService().getAccountInfo())));
        long split = cloud.addOrder(KdsHost.ENTITY_ID, "s1", 51, "E1", "Table 51", "",
                new CloudServer.Dish("m1", "Duck", "k1", 1, "plate")).get(0);
        cloud.holdDish(split, true);
        Activity main = openMain();
        clickLeftBar(main, R.string.wait_start);
        View held = KdsHost.find(main, WaitStartDishFragment.class).getView();
        RecyclerView list = held.findViewById(R.id.rv_container);
        // The list must be visible and hold exactly this one dish.
        assertTrue("the held dish shows on the wait-to-start list", KdsHost.idleUntil(() -> list.getVisibility() == View.VISIBLE
                && list.getAdapter().getItemCount() == 1, 20_000));
        assertTrue("and not on the wait list", waiting(split).isEmpty());

        cloud.holdDish(split, false);
        KdsServiceManager.getDataSyncService().getInstanceSpiltUser();
        assertTrue("once started it leaves the wait-to-start list",
                KdsHost.idleUntil(() -> held.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE, 10_000));
        assertEquals("and waits to be matched", 1, waiting(split).size());
    }

    /**
     * Returns every waiting dish with this split id among the first 50 in the local store; an
     * empty result means the dish is not waiting.
     */
    private static List<GoodsDishDO> waiting(long splitId) {
        List<GoodsDishDO> found = new ArrayList<>();
        for (GoodsDishDO d : KdsServiceManager.getMatchDishService().getNormalDish4WaitMatchByOffset(0, 50)) {
            if (d.getData().getId() == splitId) found.add(d);
        }
        return found;
    }

    /** The order ids a list of orders shows (the wait list: a page of the display mode's size; the tests keep within one). */
    @SuppressWarnings("unchecked")
    private static List<String> cards(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        // Each order on the adapter contributes its order id, in list order.
        for (OrderDishDO o : ((CommonAdapter<OrderDishDO>) list.getAdapter()).getDatas()) ids.add(o.getOrderId());
        return ids;
    }

    /** The order card's view (MatchOrderView) on the wait list. */
    private static MatchOrderView card(RecyclerView list, String orderId) {
        // The card's position is the order's index in cards; callers wait for the order to be
        // listed first.
        return list.findViewHolderForAdapterPosition(cards(list).indexOf(orderId)).itemView.findViewById(R.id.orderView);
    }

    @Test
    public void orderStyleListsShowTheOrdersMatchedAndReturned() throws Exception {
        // LIST_MODE 1 puts the make screen on order lists.
        logIn("1");
        long first = cloud.addOrder(KdsHost.ENTITY_ID, "o1", 31, "C1", "Table 31", "",
                new CloudServer.Dish("m1", "Beef Noodles", "k1", 1, "bowl")).get(0);
        long second = cloud.addOrder(KdsHost.ENTITY_ID, "o2", 32, "C2", "Table 32", "",
                new CloudServer.Dish("m2", "Dumplings", "k1", 2, "plate")).get(0);
        Activity main = openMain();
        RecyclerView list = KdsHost.find(main, WaitMatchOrderFragment.class).getView().findViewById(R.id.rcv_wait_order);
        assertTrue("both orders show", KdsHost.idleUntil(() -> list.getAdapter() != null
                && cards(list).containsAll(Arrays.asList("o1", "o2")), 20_000));

        // Tapping the card's all-match button matches the whole order.
        card(list, "o1").getAllMatch().performClick();
        assertTrue("the matched order leaves the list", KdsHost.idleUntil(() -> !cards(list).contains("o1") && cards(list).contains("o2"), 10_000));
        assertTrue("the match reaches the cloud", cloudHas(first, "cookStatus", "2"));

        cloud.returnDish(second);
        KdsServiceManager.getDataSyncService().getInstanceSpiltUser();
        assertTrue("the returned order leaves the wait list", KdsHost.idleUntil(() -> !cards(list).contains("o2"), 20_000));
        clickLeftBar(main, R.string.match_returned_dish);
        // The returned list in this list mode is ReturnedOrderFragment, read by order id like the
        // wait list.
        RecyclerView returned = ((BoardLayout) KdsHost.find(main, ReturnedOrderFragment.class).getView().findViewById(R.id.bl_returned)).getRecyclerView();
        assertTrue("and shows on the returned orders", KdsHost.idleUntil(() -> cards(returned).contains("o2"), 10_000));
    }

    @Test
    public void hungUpOrderIsForceMatchedWhenSwipeChangesMake() throws Exception {
        logIn("1");
        KdsServiceManager.getConfigService().putSystem("SWIPED_AND_MEAKED_FLAG", "1");   // swipe changes make: a match asks to be forced
        try {
            long split = cloud.addOrder(KdsHost.ENTITY_ID, "h2", 42, "D2", "Table 42", "",
                    new CloudServer.Dish("m1", "Congee", "k1", 1, "bowl")).get(0);
            RecyclerView hung = hangUpThenMatch("h2", split);
            // The dialog must be showing and hold the confirm text; clickText reports whether it
            // found and clicked that text.
            assertTrue("the force-match dialog asks", ShadowDialog.getLatestDialog().isShowing()
                    && KdsHost.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), hung.getContext().getString(R.string.confirm)));
            assertTrue("the forced match reaches the cloud", cloudHas(split, "cookStatus", String.valueOf(InstanceStatus.MATCH_HANDLED_FORCE)));
        } finally {
            // The flag is reset even when the test fails, so the other tests match without the
            // force dialog.
            KdsServiceManager.getConfigService().putSystem("SWIPED_AND_MEAKED_FLAG", "0");
        }
    }

    @Test
    public void hungUpOrderWaitsOnTheHangUpListThenIsMatched() throws Exception {
        logIn("1");
        long split = cloud.addOrder(KdsHost.ENTITY_ID, "h1", 41, "D1", "Table 41", "",
                new CloudServer.Dish("m1", "Rice", "k1", 1, "bowl")).get(0);
        RecyclerView hung = hangUpThenMatch("h1", split);
        assertTrue("matching it there reaches the cloud", cloudHas(split, "cookStatus", "2"));
        // The hang-up list empties once the order is matched.
        assertTrue("and empties the hang-up list", KdsHost.idleUntil(() -> hung.getAdapter().getItemCount() == 0, 10_000));
    }

    /** Hangs the order up from the wait list, then taps match on it in the hang-up list, which is returned. */
    private RecyclerView hangUpThenMatch(String orderNo, long split) throws Exception {
        Activity main = openMain();
        RecyclerView list = KdsHost.find(main, WaitMatchOrderFragment.class).getView().findViewById(R.id.rcv_wait_order);
        assertTrue(KdsHost.idleUntil(() -> list.getAdapter() != null && cards(list).contains(orderNo), 20_000));

        // Tapping hang-up on the card takes the order off the wait list.
        card(list, orderNo).getHandUp().performClick();
        assertTrue("the hung-up order leaves the wait list", KdsHost.idleUntil(() -> !cards(list).contains(orderNo), 10_000));
        assertTrue("the hang-up reaches the cloud", cloudHas(split, "cookStatus", "3"));

        clickLeftBar(main, R.string.match_hang_match_dish);
        HandUpOrderFragment handUp = KdsHost.find(main, HandUpOrderFragment.class);
        RecyclerView hung = ((BoardLayout) handUp.getView().findViewById(R.id.bl_hand_up)).getRecyclerView();
        // The hang-up list must hold exactly this order, so the single orderView found below
        // belongs to it.
        assertTrue("it shows on the hang-up list", KdsHost.idleUntil(() -> hung.getAdapter().getItemCount() == 1, 10_000));
        ((MatchOrderView) handUp.getView().findViewById(R.id.orderView)).getAllMatch().performClick();
        // The hang-up list is returned so that callers can check it after the match.
        return hung;
    }

    /** The dish ids a list of dishes shows (the wait list, or one screen of the split wait list). */
    @SuppressWarnings("unchecked")
    private static List<Long> listed(RecyclerView list) {
        List<Long> ids = new ArrayList<>();
        // Each dish on the adapter contributes its split id, in list order.
        for (GoodsDishDO d : ((CommonAdapter<GoodsDishDO>) list.getAdapter()).getDatas()) ids.add(d.getData().getId());
        return ids;
    }

    private static List<Long> screen(ViewGroup screens, int index) {
        // Each child of the split-screen root is one screen with its own rcv_screen list.
        return listed(screens.getChildAt(index).findViewById(R.id.rcv_screen));
    }

    @Test
    public void workingPlanShowsOnlyItsDishesAndAnUntickedPlanStopsReceiving() throws Exception {
        logIn("2");
        // Two plans of mode 1, one with the noodle kind and one with the drinks kind.
        long noodleBar = savePlan(1, "Noodle bar", "k5"), teaBar = savePlan(1, "Tea bar", "k6");
        // Only the noodle bar is worked at first.
        work(noodleBar);
        // The first split id is the noodle soup's and the second the tea's, in the order the
        // dishes are given.
        List<Long> first = cloud.addOrder(KdsHost.ENTITY_ID, "p1", 91, "J1", "Table 91", "",
                new CloudServer.Dish("n1", "Noodle soup", "k5", 1, "bowl"), new CloudServer.Dish("t1", "Jasmine tea", "k6", 1, "cup"));
        Activity main = openMain();
        RecyclerView list = KdsHost.find(main, WaitMatchDishFragment.class).getView().findViewById(R.id.rv_container);
        assertTrue("the noodle bar's dish shows", KdsHost.idleUntil(() -> list.getAdapter() != null && listed(list).contains(first.get(0)), 20_000));
        // The waiting noodle dish carries the noodle bar's plan id.
        assertEquals(noodleBar, waiting(first.get(0)).get(0).getPlanId());
        assertTrue("the tea bar's does not", waiting(first.get(1)).isEmpty() && !listed(list).contains(first.get(1)));

        // Sending only the tea bar stops the device working the noodle bar.
        work(teaBar);   // the noodle bar unticked
        List<Long> second = cloud.addOrder(KdsHost.ENTITY_ID, "p2", 92, "J2", "Table 92", "",
                new CloudServer.Dish("n1", "Noodle soup", "k5", 1, "bowl"), new CloudServer.Dish("t1", "Jasmine tea", "k6", 1, "cup"));
        // The sync pulls both orders' dishes under the new working plan.
        KdsServiceManager.getDataSyncService().getInstanceSpiltUser();
        // The first order's tea dish arrives now too, alongside the second order's.
        assertTrue("the tea bar's dishes come now", KdsHost.idleUntil(() -> listed(list).containsAll(Arrays.asList(first.get(1), second.get(1))), 20_000));
        assertTrue("the unticked noodle bar's do not", waiting(second.get(0)).isEmpty() && !listed(list).contains(second.get(0)));
    }

    @Test
    public void splitScreenShowsEachPlansDishesOnItsScreen() throws Exception {
        logIn("2");
        // The account is needed to stamp the screen configs.
        AccountEntity account = KdsServiceManager.getAccountService().getAccountInfo();
        long noodleBar = savePlan(1, "Noodle bar", "k5"), teaBar = savePlan(1, "Tea bar", "k6");
        // Both plans are worked at once, one for each screen.
        work(noodleBar, teaBar);
        // Two screens: the first shows the noodle bar's dishes, the second the tea bar's.
        KdsServiceManager.getConfigService().upConfigs(Arrays.asList(ConfigEntity.createConfig("GOODS_SPlit_SCREEN", "2", 1, true, account),
                ConfigEntity.createConfig("SCREEN_ONE", String.valueOf(noodleBar), 1, true, account),
                ConfigEntity.createConfig("SCREEN_TWO", String.valueOf(teaBar), 1, true, account)));
        KdsServiceManager.getMatchDishService().initData(); // as InitDataActivity does before the work screen
        List<Long> splits = cloud.addOrder(KdsHost.ENTITY_ID, "m1", 61, "F1", "Table 61", "",
                new CloudServer.Dish("n1", "Noodle soup", "k5", 1, "bowl"), new CloudServer.Dish("t1", "Jasmine tea", "k6", 1, "cup"));
        Activity main = openMain();
        ViewGroup screens = KdsHost.find(main, WaitMatchDishMultiScreenFragment.class).getView().findViewById(R.id.multi_screen_view_root);
        assertEquals("two screens", 2, screens.getChildCount());
        // subList(0, 1) is the noodle split and subList(1, 2) the tea split; each screen must show
        // exactly its own.
        assertTrue("each dish shows on its plan's screen", KdsHost.idleUntil(() -> screen(screens, 0).equals(splits.subList(0, 1))
                && screen(screens, 1).equals(splits.subList(1, 2)), 20_000));
    }

    @Test
    public void productionDishOffersItsPlansCooks() throws Exception {
        logIn("2");
        // Mode 4 replaces the mode 1 that logIn stored.
        KdsServiceManager.getConfigService().setModeType(4);
        // A production plan of mode 4 with the noodle kind and the chef-role users.
        long kitchen = savePlan(4, "Noodle kitchen", "k5");
        work(kitchen);
        KdsServiceManager.getDataSyncService().getUserInfo();   // the plan's cooks, as the plan choice loads them in mode 4
        // Waits until the plan's users are cached, so the cook picker has names to offer.
        assertTrue(KdsHost.idleUntil(() -> KdsServiceManager.getMakeCacheService().getUsers(kitchen) != null, 10_000));
        // The production dish service is initialised before the screen opens, as the match-dish
        // service is in the split-screen test.
        KdsServiceManager.getManuFDishService().initData();
        long split = cloud.addOrder(KdsHost.ENTITY_ID, "c1", 95, "K1", "Table 95", "",
                new CloudServer.Dish("n1", "Noodle soup", "k5", 1, "bowl")).get(0);
        Activity main = openMain();
        RecyclerView list = KdsHost.find(main, WaitMatchDishFragment.class).getView().findViewById(R.id.rv_container);
        assertTrue("the dish waits to be made", KdsHost.idleUntil(() -> list.getAdapter() != null && listed(list).contains(split), 20_000));
        // Tapping the dish's row opens the cook picker.
        list.findViewHolderForAdapterPosition(listed(list).indexOf(split)).itemView.performClick();
        ListDialog[] picker = new ListDialog[1];
        // A one-element array lets the lambda keep the picker it finds; the dialog must also exist
        // and be showing.
        assertTrue("the cook picker opens", KdsHost.idleUntil(() -> (picker[0] = KdsHost.find(main, ListDialog.class)) != null
                && picker[0].getDialog() != null && picker[0].getDialog().isShowing(), 5_000));
        List<String> cooks = new ArrayList<>();
        for (TextView t : texts(picker[0].getDialog().getWindow().getDecorView(), new ArrayList<>())) cooks.add(t.getText().toString());
        // The picker must list the chef-role users and not the waiter.
        assertTrue("with the plan's cooks: " + cooks, cooks.containsAll(Arrays.asList("Chef Li", "Cook Wang")) && !cooks.contains("Waiter Zhao"));
    }

    @Test
    public void scannedTicketCodeFindsTheDishAndMatchesIt() throws Exception {
        logIn("2");
        long split = cloud.addOrder(KdsHost.ENTITY_ID, "sc1", 71, "G1", "Table 71", "",
                new CloudServer.Dish("m1", "Dumplings", "k1", 2, "plate")).get(0);
        Activity main = openMain();
        assertTrue("the order is pulled", KdsHost.idleUntil(() -> !waiting(split).isEmpty(), 20_000));

        // The scanner types the ticket's code like a keyboard, ending with Enter.
        long t = SystemClock.uptimeMillis();
        // Each digit of the ticket's scan code is sent as a key, with a newline added at the end.
        for (char c : (CloudServer.scanCode(split) + "\n").toCharArray()) {
            // A digit maps to KEYCODE_0 plus its value, so '7' gives KEYCODE_7, and the newline
            // gives ENTER.
            int code = c == '\n' ? KeyEvent.KEYCODE_ENTER : KeyEvent.KEYCODE_0 + (c - '0');
            // Only key-down events are sent, all with the same timestamp.
            main.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, code, 0));
        }
        assertTrue("the scan dialog shows the dish", KdsHost.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing(), 10_000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog names the scanned dish.
        assertEquals("Dumplings", ((TextView) dialog.findViewById(R.id.tvDishName)).getText().toString());
        dialog.findViewById(R.id.btnConfirm).performClick();
        assertTrue("confirming matches it on the cloud", cloudHas(split, "cookStatus", "2"));
        assertTrue("and it leaves the wait list", KdsHost.idleUntil(() -> waiting(split).isEmpty(), 10_000));
    }

    /** The texts a view tree shows. */
    private static List<TextView> texts(View view, List<TextView> found) {
        // Walks the tree depth first, adding each TextView; buttons are TextViews, so they are
        // collected too, which the set-meal test uses to click its match text.
        if (view instanceof TextView) found.add((TextView) view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), found);
        return found;
    }

    @Test
    public void setMealShowsItsDishesAndIsMatchedWhole() throws Exception {
        logIn("2");
        // The first dish is the set itself and the others its dishes; the split ids come back in
        // that order.
        List<Long> splits = cloud.addSetMeal(KdsHost.ENTITY_ID, "sm1", 81, "H1", "Table 81",
                new CloudServer.Dish("s1", "Lunch Set", "k1", 1, "set"),
                new CloudServer.Dish("m1", "Rice", "k1", 1, "bowl"), new CloudServer.Dish("m2", "Soup", "k1", 1, "bowl"));
        Activity main = openMain();
        RecyclerView list = KdsHost.find(main, WaitMatchDishFragment.class).getView().findViewById(R.id.rv_container);
        // The set shows as one row: its own split is listed and its two dishes are not listed on
        // their own.
        assertTrue("the set meal shows as one dish", KdsHost.idleUntil(() -> list.getAdapter() != null
                && listed(list).contains(splits.get(0)) && Collections.disjoint(listed(list), splits.subList(1, 3)), 20_000));

        // Tapping the set's row opens MatchSetMealDialog, taken as the latest dialog shown.
        list.findViewHolderForAdapterPosition(listed(list).indexOf(splits.get(0))).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the set meal dialog opens", dialog instanceof MatchSetMealDialog && dialog.isShowing());
        List<String> shown = new ArrayList<>();
        for (TextView t : texts(dialog.getWindow().getDecorView(), new ArrayList<>())) shown.add(t.getText().toString());
        // The dish rows are matched by prefix, so text shown after the name does not stop the
        // check.
        assertTrue("with its dishes: " + shown, shown.contains("Lunch Set") && shown.stream().anyMatch(t -> t.startsWith("Rice"))
                && shown.stream().anyMatch(t -> t.startsWith("Soup")));
        for (TextView t : texts(dialog.getWindow().getDecorView(), new ArrayList<>())) {
            // Clicks each text that reads the set-meal match label.
            if (t.getText().toString().equals(main.getString(R.string.widget_set_meal_match))) t.performClick();
        }
        assertTrue("matching reaches the cloud for the meal and its dishes", cloudHas(splits.get(0), "cookStatus", "2")
                && cloudHas(splits.get(1), "cookStatus", "2") && cloudHas(splits.get(2), "cookStatus", "2"));
        assertTrue("and it leaves the wait list", KdsHost.idleUntil(() -> !listed(list).contains(splits.get(0)), 10_000));
    }
}
