/*
 * Drives the head chef module under Robolectric against a CloudServer started through MoreHost. It
 * checks the summary page, the mode-5 overview, the system settings' area choice, and the logout
 * and switch-shop rows of the settings screen. Class setup adds one area and two orders once.
 * Before every test the user logs in again, and table A1's two dishes are reported made by user u1
 * through the data sync API. Each test opens its screen through KdsHost or the router, waits for
 * the view it checks, and reads the result from views, adapters or the account service.
 */
package com.elnolin.kds.more;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elnolin.kds.KdsHost;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.util.RouterHelper;
import com.elnolin.kds.lib.entity.login.AccountEntity;
import com.elnolin.kds.lib.entity.headchef.ChefOrderDisplayScope;
import com.elnolin.kds.lib.entity.login.ConfigEntity;
import com.elnolin.kds.module.headchef.main.view.HeadChefMainFragment;
import com.elnolin.kds.module.headchef.setting.adapter.OrderTypeAdapter;
import com.elnolin.kds.module.headchef.setting.view.HeadChefSettingActivity;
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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import stubs.cloud.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Head chef: the summary's counts, the mode-5 overview's chef counts, and the settings screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class HeadChefJobsTest {
    /**
     * Ids of order A1's two dishes as returned by addOrder; logInAndMake marks exactly these as
     * made.
     */
    private static List<Long> madeDishes;

    @BeforeClass
    public static void startStandIns() throws Exception {
        MoreHost.startCloud();
        // Set once in class setup, before any test opens a screen.
        System.setProperty("kds.missile.key", "kds-test");
        System.setProperty("kds.missile.secret", "kds-test-secret");
        // Today's orders from the POS: table A1 with two dishes (three portions), and a counter order with one.
        MoreHost.cloud.addArea(MoreHost.ENTITY_ID, "area-1", "Hall");
        // Order 21 at table A1 in area-1 holds two dish lines (quantities 1 and 2); order 22 has
        // one line and no table or area.
        madeDishes = MoreHost.cloud.addOrder(MoreHost.ENTITY_ID, "order-a1", 21, "A1", "Table A1", "area-1",
                new CloudServer.Dish("m1", "Noodles", "k1", 1, "bowl"), new CloudServer.Dish("m2", "Dumplings", "k1", 2, "plate"));
        MoreHost.cloud.addOrder(MoreHost.ENTITY_ID, "order-c", 22, "", "", "", new CloudServer.Dish("m3", "Fried Rice", "k1", 1, "bowl"));
    }

    @Before
    public void logInAndMake() throws ReflectiveOperationException {
        // ARouter's context is pointed at this test's Application before anything routes.
        KdsHost.routeFromThisApp();
        MoreHost.login();
        // The station that made table A1's dishes reports them made (makeStatus 2) by its user u1.
        long now = System.currentTimeMillis();
        // Sends both dishes as one JSON array with makeStatus 2 and the current time;
        // blockingFirst waits for the server's answer, so the test starts only after the dishes
        // count as made.
        ApiDI.getInstance().getApiComponent().dataSyncApi().updateInstanceSplitList(
                "[{\"id\":" + madeDishes.get(0) + ",\"makeStatus\":2,\"makeUser\":\"u1\",\"makeTime\":" + now + "},"
                        + "{\"id\":" + madeDishes.get(1) + ",\"makeStatus\":2,\"makeUser\":\"u1\",\"makeTime\":" + now + "}]").blockingFirst();
    }

    @Test
    public void summaryShowsTodaysAndLastDaysCounts() throws Exception {
        // A bare FragmentActivity hosts the summary fragment, which comes from the router path
        // rather than from a screen.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        Fragment page = (Fragment) RouterHelper.navigation("/headchef/summary");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));   // its first fetch waits 5 s
        TextView total = page.getView().findViewById(R.id.tv_dish_out_total);
        BarChart days = page.getView().findViewById(R.id.chart_days_dish_out);
        // Waits for both the total text and the chart data; the on-time count of 2 matches the two
        // dishes reported made.
        assertTrue(KdsHost.idleUntil(() -> total.getText().toString().equals("Total items: 3 items") && days.getData() != null, 10_000));
        assertEquals("On time: 2 items", ((TextView) page.getView().findViewById(R.id.tv_dish_out_normal)).getText().toString());
        BarDataSet orders = (BarDataSet) days.getData().getDataSetByIndex(0);
        // Seven bars, one per day ending today: index 6 holds today's two orders, and index 5 has
        // none because every order was added today.
        assertEquals(7, orders.getValues().size());
        assertEquals(2f, orders.getValues().get(6).getY(), 0);   // today, the last day: two orders
        assertEquals(0f, orders.getValues().get(5).getY(), 0);
    }

    @Test
    public void overviewInMode5ShowsTheChefCounts() throws Exception {
        // Set before MainActivity opens, since mode 5 is what makes it show the head chef overview
        // checked below.
        KdsServiceManager.getConfigService().setModeType(5);
        // The head chef's show model with the summary and chef counts, as SystemSettingActivity saves it.
        AccountEntity account = KdsServiceManager.getAccountService().getAccountInfo();
        ConfigEntity model = new ConfigEntity();
        model.setType(5);
        model.setEntityId(account.getEntityId());
        model.setUserId(account.getUserId());
        model.setCode("KDS_HEAD_CHEF_ORDER_SHOW_MODEL");
        model.setVal("model_one");
        // Saved through the head chef API and awaited, so the overview finds model_one as soon as
        // it loads.
        ApiDI.getInstance().getApiComponent().headChefApi().saveUserConfigList(GsonUtils.gson().toJson(Collections.singletonList(model))).blockingFirst();

        Activity main = KdsHost.open(new Intent().setClassName("com.elnolin.kds", MainActivity.class.getName()));
        HeadChefMainFragment overview = null;
        // Searches the activity's fragments for the overview; if none matches it stays null and
        // the assertion fails.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof HeadChefMainFragment) overview = (HeadChefMainFragment) f;
        }
        assertTrue("mode 5 opens the head chef overview", overview != null);
        // Waiting up to 25 s covers more than two 10 s turns of the line; the count is shown with
        // one decimal, as in 3.0.
        TextSwitcher counts = overview.getView().findViewById(R.id.tswt_chef_dish_out);
        // The count line turns every 10 s: "name(count)" per chef.
        assertTrue(KdsHost.idleUntil(() -> counts.getCurrentView() != null
                && ((TextView) counts.getCurrentView()).getText().toString().trim().equals("Chef Li(3.0)"), 25_000));
    }

    @Test
    public void systemSettingsSaveTheChosenAreasAndReadThemBack() throws Exception {
        Activity system = systemSettings();
        // Opens the order range list, whose adapter fills with two scopes from the server.
        system.findViewById(R.id.rl_select_order_range).performClick();
        RecyclerView scopes = system.findViewById(R.id.rcv_order_type);
        assertTrue(KdsHost.idleUntil(() -> scopes.getAdapter().getItemCount() == 2, 10_000));
        // Dine-in's areas are "no seat" and Hall: take Hall out and confirm.
        RecyclerView areas = laidOut(laidOut(scopes).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_child_data));
        // Each nested list is laid out by hand because rows are only bound after layout; row 1 of
        // the dine-in scope's areas is Hall.
        View hall = laidOut(areas).findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Hall", ((TextView) hall.findViewById(R.id.tv_order_type)).getText().toString());
        // Clicking Hall's row takes it out; confirm then saves, and the latest dialog is the
        // saving one, which closes when the save finishes.
        hall.findViewById(R.id.ll_order_type).performClick();
        system.findViewById(R.id.tv_confirm).performClick();
        Dialog saving = ShadowDialog.getLatestDialog();
        assertTrue(KdsHost.idleUntil(() -> !saving.isShowing(), 10_000));
        system.findViewById(R.id.iv_setting_back).performClick();
        // Going back after a save reports RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(system).getResultCode());

        // A new settings screen reads the scopes back from the server.
        RecyclerView again = systemSettings().findViewById(R.id.rcv_order_type);
        assertTrue(KdsHost.idleUntil(() -> again.getAdapter().getItemCount() == 2, 10_000));
        ChefOrderDisplayScope dineIn = ((OrderTypeAdapter) again.getAdapter()).getDatas().get(0);
        // The flags are the strings "1" and "0": dine-in and its first area stay checked while
        // Hall is now unchecked.
        assertEquals("1", dineIn.checked);
        assertEquals("1", dineIn.childScopeList.get(0).checked);
        assertEquals("0", dineIn.childScopeList.get(1).checked);
    }

    @Test
    public void logoutFromTheHeadChefSettingsReturnsToLogin() throws Exception {
        Activity settings = KdsHost.open(new Intent().setClassName("com.elnolin.kds", HeadChefSettingActivity.class.getName()));
        settings.findViewById(R.id.ll_login_out_container).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // clickText must find and press the dialog's confirm button by its text.
        assertTrue(KdsHost.clickText(confirm.getWindow().getDecorView(), settings.getString(R.string.confirm)));
        // Waits for the login screen to start, after which the account must be logged out and the
        // settings screen finishing.
        KdsHost.awaitStarted("LoginActivity");
        assertFalse("signed out", KdsServiceManager.getAccountService().isLogin());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void switchShopFromTheHeadChefSettingsOpensTheShopList() throws Exception {
        Activity settings = KdsHost.open(new Intent().setClassName("com.elnolin.kds", HeadChefSettingActivity.class.getName()));
        settings.findViewById(R.id.ll_select_shop_container).performClick();
        Intent shops = KdsHost.awaitStarted("SelectShopActivity");
        // The default 0 makes a missing from extra fail the check.
        assertEquals(2, shops.getIntExtra("from", 0));
        assertTrue(shops.getStringExtra("normal").contains("Noodle House"));
    }

    /** The head chef's settings screen, then its system settings row. */
    private static Activity systemSettings() throws Exception {
        Activity settings = KdsHost.open(new Intent().setClassName("com.elnolin.kds", HeadChefSettingActivity.class.getName()));
        settings.findViewById(R.id.ll_set_container).performClick();
        // awaitStarted only returns the Intent, so the system settings screen is opened from it
        // here.
        return KdsHost.open(KdsHost.awaitStarted("SystemSettingActivity"));
    }

    /**
     * Measures and lays the list out at exactly 600 by 800 pixels, which makes RecyclerView create
     * and bind its visible rows in a test; it returns the same list so calls can nest.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 800);
        return list;
    }
}
