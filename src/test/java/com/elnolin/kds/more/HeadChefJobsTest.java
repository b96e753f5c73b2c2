package com.elnolin.kds.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elnolin.kds.KdsHost;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.util.RouterHelper;
import com.elnolin.kds.lib.entity.login.AccountEntity;
import com.elnolin.kds.lib.entity.login.ConfigEntity;
import com.elnolin.kds.module.headchef.main.view.HeadChefMainFragment;
import com.elnolin.kds.module.main.view.MainActivity;
import com.elnolin.moduleheadchef.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.solvavex.frame.lib.util.GsonUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import stubs.cloud.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Head chef (issue 9, job 29): the summary's today and 7-day counts, and the mode-5 overview's chef counts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class HeadChefJobsTest {
    private static List<Long> madeDishes;

    @BeforeClass
    public static void startStandIns() throws Exception {
        MoreHost.startCloud();
        System.setProperty("kds.missile.key", "kds-test");
        System.setProperty("kds.missile.secret", "kds-test-secret");
        // Today's orders from the POS: table A1 with two dishes (three portions), and a counter order with one.
        MoreHost.cloud.addArea(MoreHost.ENTITY_ID, "area-1", "Hall");
        madeDishes = MoreHost.cloud.addOrder(MoreHost.ENTITY_ID, "order-a1", 21, "A1", "Table A1", "area-1",
                new CloudServer.Dish("m1", "Noodles", "k1", 1, "bowl"), new CloudServer.Dish("m2", "Dumplings", "k1", 2, "plate"));
        MoreHost.cloud.addOrder(MoreHost.ENTITY_ID, "order-c", 22, "", "", "", new CloudServer.Dish("m3", "Fried Rice", "k1", 1, "bowl"));
    }

    @Before
    public void logInAndMake() throws ReflectiveOperationException {
        KdsHost.routeFromThisApp();
        MoreHost.login();
        // The station that made table A1's dishes reports them made (makeStatus 2) by its user u1.
        long now = System.currentTimeMillis();
        ApiDI.getInstance().getApiComponent().dataSyncApi().updateInstanceSplitList(
                "[{\"id\":" + madeDishes.get(0) + ",\"makeStatus\":2,\"makeUser\":\"u1\",\"makeTime\":" + now + "},"
                        + "{\"id\":" + madeDishes.get(1) + ",\"makeStatus\":2,\"makeUser\":\"u1\",\"makeTime\":" + now + "}]").blockingFirst();
    }

    @Test
    public void summaryShowsTodaysAndLastDaysCounts() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        Fragment page = (Fragment) RouterHelper.navigation("/headchef/summary");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));   // its first fetch waits 5 s
        TextView total = page.getView().findViewById(R.id.tv_dish_out_total);
        BarChart days = page.getView().findViewById(R.id.chart_days_dish_out);
        assertTrue(KdsHost.idleUntil(() -> total.getText().toString().equals("Total items: 3 items") && days.getData() != null, 10_000));
        assertEquals("On time: 2 items", ((TextView) page.getView().findViewById(R.id.tv_dish_out_normal)).getText().toString());
        BarDataSet orders = (BarDataSet) days.getData().getDataSetByIndex(0);
        assertEquals(7, orders.getValues().size());
        assertEquals(2f, orders.getValues().get(6).getY(), 0);   // today, the last day: two orders
        assertEquals(0f, orders.getValues().get(5).getY(), 0);
    }

    @Test
    public void overviewInMode5ShowsTheChefCounts() throws Exception {
        KdsServiceManager.getConfigService().setModeType(5);
        // The head chef's show model with the summary and chef counts, as SystemSettingActivity saves it.
        AccountEntity account = KdsServiceManager.getAccountService().getAccountInfo();
        ConfigEntity model = new ConfigEntity();
        model.setType(5);
        model.setEntityId(account.getEntityId());
        model.setUserId(account.getUserId());
        model.setCode("KDS_HEAD_CHEF_ORDER_SHOW_MODEL");
        model.setVal("model_one");
        ApiDI.getInstance().getApiComponent().headChefApi().saveUserConfigList(GsonUtils.gson().toJson(Collections.singletonList(model))).blockingFirst();

        Activity main = KdsHost.open(new Intent().setClassName("com.elnolin.kds", MainActivity.class.getName()));
        HeadChefMainFragment overview = null;
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof HeadChefMainFragment) overview = (HeadChefMainFragment) f;
        }
        assertTrue("mode 5 opens the head chef overview", overview != null);
        TextSwitcher counts = overview.getView().findViewById(R.id.tswt_chef_dish_out);
        // The count line turns every 10 s: "name(count)" per chef.
        assertTrue(KdsHost.idleUntil(() -> counts.getCurrentView() != null
                && ((TextView) counts.getCurrentView()).getText().toString().trim().equals("Chef Li(3.0)"), 25_000));
    }
}
