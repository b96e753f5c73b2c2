package com.elnolin.kds.work;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.util.GsonUtils;
import com.elnolin.kds.KdsHost;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.network.api.LoginApi;
import com.elnolin.kds.lib.core.util.MD5Utils;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.OrderDishDO;
import com.elnolin.kds.lib.entity.login.AccountEntity;
import com.elnolin.kds.lib.entity.login.ConfigEntity;
import com.elnolin.kds.lib.entity.login.LoginInfo;
import com.elnolin.kds.lib.entity.login.LoginResultEntity;
import com.elnolin.kds.lib.widget.board.BoardLayout;
import com.elnolin.kds.lib.widget.leftbar.KdsLandLeftBarView;
import com.elnolin.kds.module.main.view.MainActivity;
import com.elnolin.kds.module.matchdish.R;
import com.elnolin.kds.module.matchdish.goods.returned.view.ReturnedDishFragment;
import com.elnolin.kds.module.matchdish.goods.waitStartDish.view.WaitStartDishFragment;
import com.elnolin.kds.module.matchdish.main.view.MatchDishFragment;
import com.elnolin.kds.module.matchdish.main.widget.MatchOrderView;
import com.elnolin.kds.module.matchdish.order.handup.view.HandUpOrderFragment;
import com.elnolin.kds.module.matchdish.order.returned.view.ReturnedOrderFragment;
import com.elnolin.kds.module.matchdish.order.wait.view.WaitMatchOrderFragment;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
    }

    @AfterClass
    public static void stopStandIns() {
        cloud.stop();
    }

    @Before
    public void routeFromThisApp() throws Exception {
        KdsHost.routeFromThisApp();
    }

    /** What login, the shop choice and the list-style setting store: the account with the shop's token, mode 1, LIST_MODE. */
    private static void logIn(String listMode) {
        LoginApi api = ApiDI.getInstance().getApiComponent().loginApi();
        LoginInfo info = new LoginInfo();
        info.setLoginType(1);
        info.setMobile(KdsHost.MOBILE);
        info.setPassword(MD5Utils.encode(KdsHost.PASSWORD));
        info.setCountryCode("+86");
        LoginResultEntity login = api.login(GsonUtils.gson().toJson(info), "{}").blockingFirst().getData();
        KdsServiceManager.getAccountService().setAccountInfo(KdsServiceManager.getAccountService().transform(login));
        String memberUserId = api.getShop(0, 0, 1, "{}").blockingFirst().getData().get(0).getMemberUserId();
        LoginResultEntity work = api.startWork(1, memberUserId, "{}").blockingFirst().getData();
        AccountEntity account = KdsServiceManager.getAccountService().transform(work);
        account.setToken(work.getEntityToken());
        KdsServiceManager.getAccountService().setAccountInfo(account);
        KdsServiceManager.getConfigService().setModeType(1);
        KdsServiceManager.getConfigService().upConfigs(Collections.singletonList(ConfigEntity.createConfig("LIST_MODE", listMode, 1, true, account)));
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> cls) {
        for (Fragment f : fragments) {
            if (cls.isInstance(f)) return cls.cast(f);
            T child = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), cls) : null;
            if (child != null) return child;
        }
        return null;
    }

    private static <T extends Fragment> T find(Activity main, Class<T> cls) {
        return find(((FragmentActivity) main).getSupportFragmentManager().getFragments(), cls);
    }

    /** Clicks the make screen's left-bar item with this text. */
    private static void clickLeftBar(Activity main, int textId) {
        KdsLandLeftBarView bar = find(main, MatchDishFragment.class).getView().findViewById(R.id.left_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (main.getString(textId).equals(bar.getItem(i).getText())) bar.getItem(i).performClick();
        }
    }

    private static Activity openMain() throws Exception {
        return KdsHost.open(new Intent().setClassName("com.elnolin.kds", MainActivity.class.getName()));
    }

    private static boolean cloudHas(long splitId, String field, String value) throws InterruptedException {
        return KdsHost.idleUntil(() -> cloud.getSplit(splitId).has(field)
                && value.equals(cloud.getSplit(splitId).get(field).getAsString()), 10_000);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void returnedDishShowsOnTheReturnedList() throws Exception {
        logIn("2");
        long split = cloud.addOrder(KdsHost.ENTITY_ID, "r1", 21, "B1", "Table 21", "",
                new CloudServer.Dish("m1", "Fish Soup", "k1", 1, "bowl")).get(0);
        Activity main = openMain();
        assertTrue("the order is pulled", KdsHost.idleUntil(() -> !waiting(split).isEmpty(), 20_000));

        cloud.returnDish(split);
        KdsServiceManager.getDataSyncService().getInstanceSpiltUser();
        assertTrue("the returned dish leaves the wait list", KdsHost.idleUntil(() -> waiting(split).isEmpty(), 20_000));
        clickLeftBar(main, R.string.match_returned_dish);
        ReturnedDishFragment returned = find(main, ReturnedDishFragment.class);
        RecyclerView list = ((BoardLayout) returned.getView().findViewById(R.id.bl_returned)).getRecyclerView();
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
        View held = find(main, WaitStartDishFragment.class).getView();
        RecyclerView list = held.findViewById(R.id.rv_container);
        assertTrue("the held dish shows on the wait-to-start list", KdsHost.idleUntil(() -> list.getVisibility() == View.VISIBLE
                && list.getAdapter().getItemCount() == 1, 20_000));
        assertTrue("and not on the wait list", waiting(split).isEmpty());

        cloud.holdDish(split, false);
        KdsServiceManager.getDataSyncService().getInstanceSpiltUser();
        assertTrue("once started it leaves the wait-to-start list",
                KdsHost.idleUntil(() -> held.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE, 10_000));
        assertEquals("and waits to be matched", 1, waiting(split).size());
    }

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
        for (OrderDishDO o : ((CommonAdapter<OrderDishDO>) list.getAdapter()).getDatas()) ids.add(o.getOrderId());
        return ids;
    }

    /** The order card's view (MatchOrderView) on the wait list. */
    private static MatchOrderView card(RecyclerView list, String orderId) {
        return list.findViewHolderForAdapterPosition(cards(list).indexOf(orderId)).itemView.findViewById(R.id.orderView);
    }

    @Test
    public void orderStyleListsShowTheOrdersMatchedAndReturned() throws Exception {
        logIn("1");
        long first = cloud.addOrder(KdsHost.ENTITY_ID, "o1", 31, "C1", "Table 31", "",
                new CloudServer.Dish("m1", "Beef Noodles", "k1", 1, "bowl")).get(0);
        long second = cloud.addOrder(KdsHost.ENTITY_ID, "o2", 32, "C2", "Table 32", "",
                new CloudServer.Dish("m2", "Dumplings", "k1", 2, "plate")).get(0);
        Activity main = openMain();
        RecyclerView list = find(main, WaitMatchOrderFragment.class).getView().findViewById(R.id.rcv_wait_order);
        assertTrue("both orders show", KdsHost.idleUntil(() -> list.getAdapter() != null
                && cards(list).containsAll(Arrays.asList("o1", "o2")), 20_000));

        card(list, "o1").getAllMatch().performClick();
        assertTrue("the matched order leaves the list", KdsHost.idleUntil(() -> !cards(list).contains("o1") && cards(list).contains("o2"), 10_000));
        assertTrue("the match reaches the cloud", cloudHas(first, "cookStatus", "2"));

        cloud.returnDish(second);
        KdsServiceManager.getDataSyncService().getInstanceSpiltUser();
        assertTrue("the returned order leaves the wait list", KdsHost.idleUntil(() -> !cards(list).contains("o2"), 20_000));
        clickLeftBar(main, R.string.match_returned_dish);
        RecyclerView returned = ((BoardLayout) find(main, ReturnedOrderFragment.class).getView().findViewById(R.id.bl_returned)).getRecyclerView();
        assertTrue("and shows on the returned orders", KdsHost.idleUntil(() -> cards(returned).contains("o2"), 10_000));
    }

    @Test
    public void hungUpOrderWaitsOnTheHangUpListThenIsMatched() throws Exception {
        logIn("1");
        long split = cloud.addOrder(KdsHost.ENTITY_ID, "h1", 41, "D1", "Table 41", "",
                new CloudServer.Dish("m1", "Rice", "k1", 1, "bowl")).get(0);
        Activity main = openMain();
        RecyclerView list = find(main, WaitMatchOrderFragment.class).getView().findViewById(R.id.rcv_wait_order);
        assertTrue(KdsHost.idleUntil(() -> list.getAdapter() != null && cards(list).contains("h1"), 20_000));

        card(list, "h1").getHandUp().performClick();
        assertTrue("the hung-up order leaves the wait list", KdsHost.idleUntil(() -> !cards(list).contains("h1"), 10_000));
        assertTrue("the hang-up reaches the cloud", cloudHas(split, "cookStatus", "3"));

        clickLeftBar(main, R.string.match_hang_match_dish);
        HandUpOrderFragment handUp = find(main, HandUpOrderFragment.class);
        RecyclerView hung = ((BoardLayout) handUp.getView().findViewById(R.id.bl_hand_up)).getRecyclerView();
        assertTrue("it shows on the hang-up list", KdsHost.idleUntil(() -> hung.getAdapter().getItemCount() == 1, 10_000));
        ((MatchOrderView) handUp.getView().findViewById(R.id.orderView)).getAllMatch().performClick();
        assertTrue("matching it there reaches the cloud", cloudHas(split, "cookStatus", "2"));
        assertTrue("and empties the hang-up list", KdsHost.idleUntil(() -> hung.getAdapter().getItemCount() == 0, 10_000));
    }
}
