/*
 * Drives the head chef and pickup presenters against the shared cloud server and checks the data
 * they hand to their views. Each test seeds the cloud through MoreHost.cloud (and the sync API for
 * made dishes), attaches a recording view from MoreHost.view, and calls the presenter. It then
 * polls the calls map until the success callback's name appears and checks that callback's
 * arguments.
 */
package com.elnolin.kds.more;

import com.elnolin.kds.KdsHost;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.entity.headchef.ChefCountVo;
import com.elnolin.kds.module.headchef.main.HeadChefMainContract;
import com.elnolin.kds.module.headchef.main.presenter.HeadChefMainPresenter;
import com.elnolin.kds.module.takegoods.main.contract.TakeGoodsContract;
import com.elnolin.kds.module.takegoods.main.presenter.TakeGoodsPresenter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubs.cloud.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Head chef overview and the pickup screen's numbers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class MoreHeadChefPickupTest {

    @BeforeClass
    public static void startStandIns() throws Exception {
        MoreHost.startCloud();
    }

    @Test
    public void chefCountOfFinishedDishesReachesTheHeadChefView() throws Exception {
        MoreHost.login();
        // addOrder returns the ids of the created dish instances in the order the dishes are
        // given, so ids.get(0) is Noodles and ids.get(1) is Dumplings.
        List<Long> ids = MoreHost.cloud.addOrder(MoreHost.ENTITY_ID, "order-hc", 21, "A1", "Table A1", "area-1",
                new CloudServer.Dish("m1", "Noodles", "k1", 1, "bowl"), new CloudServer.Dish("m2", "Dumplings", "k1", 2, "plate"));
        // The station that made the dishes reports them made (makeStatus 2) by its user u1.
        long now = System.currentTimeMillis();
        // blockingFirst waits for the upload to finish, so both dishes are recorded as made by u1
        // before the head chef count is asked for.
        ApiDI.getInstance().getApiComponent().dataSyncApi().updateInstanceSplitList(
                "[{\"id\":" + ids.get(0) + ",\"makeStatus\":2,\"makeUser\":\"u1\",\"makeTime\":" + now + "},"
                        + "{\"id\":" + ids.get(1) + ",\"makeStatus\":2,\"makeUser\":\"u1\",\"makeTime\":" + now + "}]").blockingFirst();
        Map<String, Object[]> calls = MoreHost.calls();
        HeadChefMainPresenter presenter = new HeadChefMainPresenter(ApiDI.getInstance().getApiComponent().headChefApi());
        presenter.attachView(MoreHost.view(HeadChefMainContract.View.class, calls));
        presenter.getChefCount();
        assertTrue(KdsHost.idleUntil(() -> calls.containsKey("getChefCountSuccess"), 10_000));
        // The first argument of the latest getChefCountSuccess call is the list of per-chef
        // counts.
        @SuppressWarnings("unchecked") List<ChefCountVo> counts = (List<ChefCountVo>) calls.get("getChefCountSuccess")[0];
        assertEquals("Chef Li", counts.get(0).getName());
        // Both dishes were made by u1, who is bound as Chef Li in MoreHost.startCloud: quantities
        // 1 + 2 give 3.0.
        assertEquals(3.0, counts.get(0).getCount(), 0);
    }

    @Test
    public void readyNumbersReachThePickupList() throws Exception {
        MoreHost.login();
        // Pickup number 12 is marked ready; the order added next has code 13.
        MoreHost.cloud.addPickupNumber(MoreHost.ENTITY_ID, "12");
        MoreHost.cloud.addOrder(MoreHost.ENTITY_ID, "order-pk", 13, "", "", "", new CloudServer.Dish("m1", "Noodles", "k1", 1, "bowl"));
        Map<String, Object[]> calls = MoreHost.calls();
        TakeGoodsPresenter presenter = new TakeGoodsPresenter(ApiDI.getInstance().getApiComponent().takeGoodsApi());
        presenter.attachView(MoreHost.view(TakeGoodsContract.View.class, calls));
        presenter.getPickList("12");
        assertTrue(KdsHost.idleUntil(() -> calls.containsKey("getSuc"), 10_000));
        Object[] got = calls.get("getSuc");
        // getSuc receives the order codes, the ready numbers, and the number the presenter was
        // asked about, here "12".
        assertTrue(((List<?>) got[0]).contains("13"));
        assertEquals(Arrays.asList("12"), got[1]);
        assertEquals("12", got[2]);
    }
}
