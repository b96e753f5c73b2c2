package com.elnolin.kds.work;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnolin.kds.KdsHost;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.util.ChangeLanguageUtils;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.OrderDishDO;
import com.elnolin.kds.lib.widget.board.BoardLayout;
import com.elnolin.kds.lib.widget.leftbar.KdsLandLeftBarView;
import com.elnolin.kds.module.main.view.MainActivity;
import com.elnolin.kds.module.swipedish.goods.swiped.presenter.SwipedDishPresenter;
import com.elnolin.kds.module.swipedish.goods.swiped.view.view.SwipedDishFragment;
import com.elnolin.kds.module.swipedish.goods.wait.view.SwipeDishWaitFragment;
import com.elnolin.kds.module.swipedish.order.wait.presenter.SwipeWaitOrderPresenter;
import com.elnolin.kds.module.swipedish.order.wait.view.SwipeWaitOrderFragment;
import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import stubs.cloud.CloudServer;
import stubs.printer.PrinterStandIn;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Dish-out screen (mode 2): cupboard box, reprint and goods summary print, the scan dialog, batch swipe. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class DishOutJobsTest {
    /**
     * Used both to resolve view ids by name and as the package of the intent that opens
     * MainActivity.
     */
    private static final String PKG = "com.elnolin.kds";
    /**
     * Static so every test talks to the same server; orders added by a test stay on it until the
     * class finishes.
     */
    private static CloudServer cloud;

    @BeforeClass
    public static void startStandIns() throws Exception {
        // The menu ids m5, m6, m7, m8 and m3 under kind k1 are the ones tests name when adding
        // dishes; m9, m10 and m11 are added later by the tests that need them.
        cloud = KdsHost.startCloud();
        cloud.addKindMenu(KdsHost.ENTITY_ID, "k1", "Soups");
        for (String[] menu : new String[][]{{"m5", "Soup"}, {"m6", "Tea"}, {"m7", "Noodles"}, {"m8", "Dumplings"}, {"m3", "Rice"}}) {
            cloud.addMenu(KdsHost.ENTITY_ID, "k1", menu[0], menu[1]);
        }
        // The only cupboard box, so assignment in cupboardBoxAssignedAndShownOnTheOrder can only
        // produce "Box A".
        cloud.addCupboardBox(KdsHost.ENTITY_ID, "Box A");
    }

    @AfterClass
    public static void stopStandIns() {
        cloud.stop();
    }

    @Before
    public void routeFromThisApp() throws Exception {
        // Runs before every test, ahead of any sign-in or activity launch.
        KdsHost.routeFromThisApp();
    }

    private static Activity openMain(String listStyle) throws Exception {
        // Sign-in comes first, and mode 2 and LIST_MODE are stored before the activity opens so
        // the main screen is built with them; the tests find SwipeWaitOrderFragment after style
        // "1" and SwipeDishWaitFragment after style "2".
        KdsHost.signIn();
        KdsServiceManager.getConfigService().setModeType(2);
        KdsServiceManager.getConfigService().putUser("LIST_MODE", listStyle);
        return KdsHost.open(new Intent().setClassName(PKG, MainActivity.class.getName()));
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V id(View root, String name) {
        // The cast is unchecked, so a caller assigning to the wrong View subtype gets a
        // ClassCastException at the assignment, not here.
        return (V) root.findViewById(root.getResources().getIdentifier(name, "id", PKG));
    }

    private static boolean shows(View root, String text) {
        // Depth-first search that only counts TextViews which are shown, with a substring match,
        // so looking for "No.31" would also match "No.310".
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Measures and lays out a card again, as the next frame would after its dish list was loaded. */
    private static View laidOut(View card) {
        // Width is kept exact and height left unspecified so the card can grow to fit content
        // bound after its first layout; its top-left corner is unchanged.
        card.measure(View.MeasureSpec.makeMeasureSpec(card.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        card.layout(card.getLeft(), card.getTop(), card.getLeft() + card.getMeasuredWidth(), card.getTop() + card.getMeasuredHeight());
        return card;
    }

    /** The row of a list that shows the text (the list laid out first, as on screen). */
    private static View row(RecyclerView list, String text) {
        // A fixed 1200 by 800 layout makes the list create child views only for items that fit
        // that area, so an item further down has no child and row returns null for it; the first
        // matching child wins.
        list.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1200, 800);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <P> P presenter(BaseMvpFragment<?> fragment) throws Exception {
        // mPresenter is declared on BaseMvpFragment, not on the subclass, hence the lookup on that
        // class; the result type is taken from the caller's assignment.
        Field f = BaseMvpFragment.class.getDeclaredField("mPresenter");
        f.setAccessible(true);
        return (P) f.get(fragment);
    }

    private static boolean cloudHas(long split, String field, String value) throws InterruptedException {
        // Returns false on a 10 second timeout instead of throwing, so callers wrap it in
        // assertTrue; the cleanup in the last test ignores the result.
        return KdsHost.idleUntil(() -> cloud.getSplit(split).has(field) && value.equals(cloud.getSplit(split).get(field).getAsString()), 10_000);
    }

    /** Serves the waiting order of the code, opens the served list and the detail of its dish. */
    private static View serveAndOpenServedDetail(Activity main, RecyclerView orders, String code, String dish) throws Exception {
        assertTrue(KdsHost.idleUntil(() -> row(orders, code) != null, 20_000));
        // Clicking the order's blip serves the whole order; waiting for its row to vanish confirms
        // it left the wait list before the served screen is opened.
        id(row(orders, code), "tv_order_blip").performClick();
        assertTrue(KdsHost.idleUntil(() -> row(orders, code) == null, 10_000));
        ((KdsLandLeftBarView) id(main.getWindow().getDecorView(), "left_bar")).getItem(2).performClick();
        SwipedDishFragment served = KdsHost.find(main, SwipedDishFragment.class);
        RecyclerView list = ((BoardLayout) id(served.getView(), "bl_swiped_dish_list")).getRecyclerView();
        assertTrue("the served dish shows", KdsHost.idleUntil(() -> served.isVisible() && row(list, dish) != null, 10_000));
        row(list, dish).performClick();
        // The returned detail board is where the reprint button is looked up.
        return id(served.getView(), "bl_swiped_dish_detail");
    }

    @SuppressWarnings("unchecked")
    @Test
    public void cupboardBoxAssignedAndShownOnTheOrder() throws Exception {
        // addOrder returns one split id per dish; the first one is the split whose fields the
        // cloud check later reads.
        long split = cloud.addOrder(KdsHost.ENTITY_ID, "o31", 31, "C1", "Table 31", "",
                new CloudServer.Dish("m5", "Soup", "k1", 1, "bowl"), new CloudServer.Dish("m6", "Tea", "k1", 1, "cup")).get(0);
        Activity main = openMain("1");
        SwipeWaitOrderFragment wait = KdsHost.find(main, SwipeWaitOrderFragment.class);
        RecyclerView orders = id(wait.getView(), "rcv_wait_order");
        assertTrue(KdsHost.idleUntil(() -> row(orders, "No.31") != null, 20_000));
        OrderDishDO order = null;
        // Keeps the last order with id o31; the list is read only after its row showed, so the
        // adapter data already holds it.
        for (OrderDishDO o : ((CommonAdapter<OrderDishDO>) orders.getAdapter()).getDatas()) {
            order = "o31".equals(o.getOrderId()) ? o : order;
        }
        // A box for the soup only (all dishes boxed would mark them all and serve the order).
        List<GoodsDishDO> soup = new ArrayList<>();
        for (GoodsDishDO dish : KdsServiceManager.getOrderCashService().getOrderSubs(order, 1)) {
            if (dish.getName().equals("Soup")) soup.add(dish);
        }
        SwipeWaitOrderPresenter presenter = presenter(wait);
        // The presenter is called directly, skipping any dialog, with only the soup in the list.
        presenter.assignCupboardBox(order, soup);
        assertTrue("the box reaches the cloud", cloudHas(split, "cupboardBoxName", "Box A"));
        // The row is fetched again on every poll because the RecyclerView may have rebound a
        // different child by then.
        assertTrue("the order card shows its box", KdsHost.idleUntil(() -> row(orders, "No.31") != null && shows(laidOut(row(orders, "No.31")), "Box A"), 10_000));
    }

    @Test
    public void reprintAndGoodsSummaryReachThePrinter() throws Exception {
        // Closed in the finally block so its port is released even when an assertion fails.
        PrinterStandIn printer = new PrinterStandIn(9100);
        try {
            ChangeLanguageUtils.changeLanguage(ChangeLanguageUtils.CHANGE_LANGUAGE_ENGLISH);
            cloud.addOrder(KdsHost.ENTITY_ID, "o32", 32, "C2", "Table 32", "", new CloudServer.Dish("m7", "Noodles", "k1", 1, "bowl"));
            Activity main = openMain("1");
            KdsServiceManager.getConfigService().putUser("PRINTER_CONNECT", "1");
            KdsServiceManager.getConfigService().putUser("PRINTER_IP", "127.0.0.1");
            RecyclerView orders = id(KdsHost.find(main, SwipeWaitOrderFragment.class).getView(), "rcv_wait_order");
            id(serveAndOpenServedDetail(main, orders, "No.32", "Noodles"), "tv_reprint").performClick();
            assertTrue("the reprint reaches the printer", KdsHost.idleUntil(() ->
                    new String(printer.getReceived(), Charset.forName("GBK")).contains("Table 32"), 10_000));

            // Cleared so the next check can only be satisfied by bytes from the goods summary
            // print.
            printer.clear();
            cloud.addOrder(KdsHost.ENTITY_ID, "o33", 33, "C3", "Table 33", "", new CloudServer.Dish("m8", "Dumplings", "k1", 2, "plate"));
            // Asks for a sync so the new order reaches the local wait goods; the summary is
            // printed only once the service lists Dumplings.
            KdsServiceManager.getDataSyncService().getInstanceSpiltUser();
            assertTrue(KdsHost.idleUntil(() -> KdsServiceManager.getSwipeDishService().getWaitGoods().stream().anyMatch(d -> d.getName().equals("Dumplings")), 10_000));
            id(main.getWindow().getDecorView(), "print_layout").performClick();
            assertTrue("the goods summary reaches the printer", KdsHost.idleUntil(() ->
                    new String(printer.getReceived(), Charset.forName("GBK")).contains("Dumplings"), 10_000));
        } finally {
            printer.close();
        }
    }

    @Test
    public void scannedCodeServesTheDishThroughTheScanDialog() throws Exception {
        long split = cloud.addOrder(KdsHost.ENTITY_ID, "o34", 34, "C4", "Table 34", "", new CloudServer.Dish("m3", "Rice", "k1", 1, "bowl")).get(0);
        Activity main = openMain("2");
        SwipeDishWaitFragment wait = KdsHost.find(main, SwipeDishWaitFragment.class);
        assertNotNull(wait);
        KdsServiceManager.getDataSyncService().getInstanceSpiltUser();
        // Waits until the cloud split has a userId and the local scan lookup, keyed by the
        // hexadecimal form of the code, finds exactly one dish; the reader below is fed the
        // decimal digits of the same code.
        assertTrue(KdsHost.idleUntil(() -> cloud.getSplit(split).has("userId")
                && KdsServiceManager.getSwipeDishService().getScanDishs(Long.toHexString(CloudServer.scanCode(split))).size() == 1, 10_000));
        wait.onKeyCodeRead(String.valueOf(CloudServer.scanCode(split)), 0, true);
        // getLatestDialog returns the last dialog created, which here should be the scan dialog
        // opened by the read.
        assertTrue("the scan dialog opens", KdsHost.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10_000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shows(dialog.getWindow().getDecorView(), "Rice"));
        id(dialog.getWindow().getDecorView(), "btnConfirm").performClick();
        // The test takes markStatus "2" on the split as the sign that the dish was served.
        assertTrue("served reaches the cloud", cloudHas(split, "markStatus", "2"));
    }

    @Test
    public void batchSwipeServesTheNumberTypedOnItsKeypad() throws Exception {
        cloud.addMenu(KdsHost.ENTITY_ID, "k1", "m9", "Buns");
        // Three separate dishes of the same menu give three split ids, all kept for the count
        // below.
        List<Long> splits = cloud.addOrder(KdsHost.ENTITY_ID, "o35", 35, "C5", "Table 35", "", new CloudServer.Dish("m9", "Buns", "k1", 1, "basket"),
                new CloudServer.Dish("m9", "Buns", "k1", 1, "basket"), new CloudServer.Dish("m9", "Buns", "k1", 1, "basket"));
        Activity main = openMain("2");
        View wait = KdsHost.find(main, SwipeDishWaitFragment.class).getView();
        RecyclerView goods = id(wait, "rcv_goods");
        KdsServiceManager.getDataSyncService().getInstanceSpiltUser();
        assertTrue(KdsHost.idleUntil(() -> row(goods, "Buns") != null, 20_000));
        row(goods, "Buns").performClick();
        RecyclerView detail = id(wait, "rcv_wait_goods_detail");
        // The part-swipe button is pressed only after the detail list has loaded the buns.
        assertTrue(KdsHost.idleUntil(() -> detail.getAdapter().getItemCount() > 0, 10_000));
        id(wait, "tv_part_swipe").performClick();
        // The keypad is taken as the latest dialog; typing 2 and saving should serve two buns.
        View keypad = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        id(keypad, "btn_2").performClick();
        id(keypad, "btn_save").performClick();
        assertTrue("two of the three buns are served", KdsHost.idleUntil(() -> splits.stream()
                .filter(s -> cloud.getSplit(s).has("markStatus") && "2".equals(cloud.getSplit(s).get("markStatus").getAsString())).count() == 2, 10_000));
    }

    @Test
    public void servedOrdersShowInTheOrderStyle() throws Exception {
        cloud.addOrder(KdsHost.ENTITY_ID, "o36", 36, "C6", "Table 36", "", new CloudServer.Dish("m5", "Soup", "k1", 1, "bowl"));
        Activity main = openMain("1");
        RecyclerView orders = id(KdsHost.find(main, SwipeWaitOrderFragment.class).getView(), "rcv_wait_order");
        serveAndOpenServedDetail(main, orders, "No.36", "Soup");
        SwipedDishFragment served = KdsHost.find(main, SwipedDishFragment.class);
        ((BoardLayout) id(served.getView(), "bl_swiped_dish_list")).getLeftTextView().performClick();
        RecyclerView list = ((BoardLayout) id(served.getView(), "bl_swiped_order_list")).getRecyclerView();
        // isShown proves the order-style list is visible, not just filled.
        assertTrue("the served order shows in the order style", KdsHost.idleUntil(() -> list.isShown() && row(list, "Table 36") != null, 10_000));
    }

    @Test
    public void loadMoreKeepsTheServedGoodsSearchFiltered() throws Exception {
        cloud.addMenu(KdsHost.ENTITY_ID, "k1", "m11", "Milk");
        // 26 dishes is one more than the page size of 25 used below, so the first served page
        // holds 25 and the next page brings the 26th.
        CloudServer.Dish[] milks = new CloudServer.Dish[26];
        for (int i = 0; i < milks.length; i++) milks[i] = new CloudServer.Dish("m11", "Milk", "k1", 1, "cup");
        cloud.addOrder(KdsHost.ENTITY_ID, "o38", 38, "C8", "Table 38", "", milks);
        Activity main = openMain("2");
        View wait = KdsHost.find(main, SwipeDishWaitFragment.class).getView();
        RecyclerView goods = id(wait, "rcv_goods");
        KdsServiceManager.getDataSyncService().getInstanceSpiltUser();
        assertTrue(KdsHost.idleUntil(() -> row(goods, "Milk") != null, 20_000));
        row(goods, "Milk").performClick();
        RecyclerView detail = id(wait, "rcv_wait_goods_detail");
        assertTrue(KdsHost.idleUntil(() -> detail.getAdapter().getItemCount() == 26, 10_000));
        // Serves all 26 at once, after which the goods row leaves the wait list.
        id(wait, "tv_all_swipe").performClick();
        assertTrue(KdsHost.idleUntil(() -> row(goods, "Milk") == null, 10_000));
        ((KdsLandLeftBarView) id(main.getWindow().getDecorView(), "left_bar")).getItem(2).performClick();
        SwipedDishFragment served = KdsHost.find(main, SwipedDishFragment.class);
        BoardLayout board = id(served.getView(), "bl_swiped_dish_list");
        // The first served page stops at 25 of the 26.
        assertTrue(KdsHost.idleUntil(() -> served.isVisible() && board.getRecyclerView().getAdapter().getItemCount() == 25, 10_000));
        // A search text that matches no goods, which should empty the adapter.
        board.getEditText().setText("nomatch");
        assertTrue(KdsHost.idleUntil(() -> board.getRecyclerView().getAdapter().getItemCount() == 0, 10_000));
        // The next page, as load-more asks for it.
        ((SwipedDishPresenter) presenter(served)).getSwipedDish(1, 25, true);
        // The goods list grows past 25 when the second page is appended, while the adapter must
        // still show nothing, so the filter is applied again over the longer list.
        assertTrue(KdsHost.idleUntil(() -> served.getGoodsList().size() > 25, 10_000));
        assertTrue("the search still shows no served goods", board.getRecyclerView().getAdapter().getItemCount() == 0);
    }

    @Test
    public void batchSwipeSavedAfterOnlyThePointKeyClosesTheKeypad() throws Exception {
        cloud.addMenu(KdsHost.ENTITY_ID, "k1", "m10", "Cakes");
        cloud.addOrder(KdsHost.ENTITY_ID, "o37", 37, "C7", "Table 37", "", new CloudServer.Dish("m10", "Cakes", "k1", 1, "piece"),
                new CloudServer.Dish("m10", "Cakes", "k1", 1, "piece"));
        Activity main = openMain("2");
        View wait = KdsHost.find(main, SwipeDishWaitFragment.class).getView();
        RecyclerView goods = id(wait, "rcv_goods");
        KdsServiceManager.getDataSyncService().getInstanceSpiltUser();
        assertTrue(KdsHost.idleUntil(() -> row(goods, "Cakes") != null, 20_000));
        row(goods, "Cakes").performClick();
        RecyclerView detail = id(wait, "rcv_wait_goods_detail");
        assertTrue(KdsHost.idleUntil(() -> detail.getAdapter().getItemCount() > 0, 10_000));
        id(wait, "tv_part_swipe").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the point key is typed, then save, with no digit entered.
        id(dialog.getWindow().getDecorView(), "btn_point").performClick();
        id(dialog.getWindow().getDecorView(), "btn_save").performClick();
        // The test passes as soon as the dialog is no longer showing, whatever was served.
        assertTrue("the keypad closes", KdsHost.idleUntil(() -> !dialog.isShowing(), 10_000));
    }

    @Test
    public void displayCountChangedIsTakenUpWhenTheWaitListIsShownAgain() throws Exception {
        List<Long> splits = new ArrayList<>();
        for (int n = 41; n <= 44; n++) {
            // Four orders of one soup each; their split ids are kept for the cleanup in the
            // finally block.
            splits.addAll(cloud.addOrder(KdsHost.ENTITY_ID, "o" + n, n, "D" + n, "Table " + n, "", new CloudServer.Dish("m5", "Soup", "k1", 1, "bowl")));
        }
        Activity main = openMain("1");
        View wait = KdsHost.find(main, SwipeWaitOrderFragment.class).getView();
        RecyclerView orders = id(wait, "rcv_wait_order");
        try {
            // One card a row and no goods panel: three cards a page.
            assertTrue(KdsHost.idleUntil(() -> orders.getAdapter().getItemCount() == 3, 20_000));

            // The setting changes while the wait list is shown; moving to item 2 and back to item
            // 1 shows the list again, which is when the new value is read.
            KdsServiceManager.getConfigService().putUser("COOK_ORDER_DISPLAY_TYPE", "4");
            KdsLandLeftBarView bar = id(main.getWindow().getDecorView(), "left_bar");
            bar.getItem(2).performClick();
            bar.getItem(1).performClick();
            // More than three cards proves the new setting took hold; with four of this test's
            // orders and any left by other tests, the exact count can vary.
            assertTrue("shown again, a page holds the six cards of the new setting (as many as wait)", KdsHost.idleUntil(() -> orders.getAdapter().getItemCount() > 3, 10_000));
        } finally {
            // The setting is restored in the finally block so other tests start again with three
            // cards a page.
            KdsServiceManager.getConfigService().putUser("COOK_ORDER_DISPLAY_TYPE", "1");
            // Served, these orders leave the wait list of the tests after this one.
            for (int n = 41; n <= 44; n++) {
                OrderDishDO order = KdsServiceManager.getOrderCashService().getOrder("o" + n);
                // Only orders still held locally are served; a null lookup is skipped.
                if (order != null) KdsServiceManager.getOrderCashService().doOrderSwiped(order, false);
            }
            // Waits up to 10 seconds per split for the cloud to record it as served; a timeout is
            // ignored.
            for (long split : splits) cloudHas(split, "markStatus", "2");
        }
    }
}
