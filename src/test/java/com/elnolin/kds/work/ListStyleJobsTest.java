package com.elnolin.kds.work;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnolin.kds.KdsHost;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.network.api.ConfigApi;
import com.elnolin.kds.lib.entity.login.KdsPlanEntity;
import com.elnolin.kds.lib.widget.board.BoardLayout;
import com.elnolin.kds.lib.widget.leftbar.KdsLandLeftBarView;
import com.elnolin.kds.module.main.view.MainActivity;
import com.elnolin.kds.module.profile.main.view.ProfileFragment;
import com.elnolin.kds.module.setting.goodsshowstyle.view.SettingGoodsShowStyleFragment;
import com.elnolin.kds.module.setting.main.view.SettingFragment;
import com.elnolin.kds.module.swipedish.goods.swiped.view.view.SwipedDishFragment;
import com.elnolin.kds.module.swipedish.goods.wait.view.SwipeDishWaitFragment;
import com.elnolin.kds.module.swipedish.order.wait.view.SwipeWaitOrderFragment;
import com.solvavex.frame.lib.util.GsonUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


import stubs.cloud.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Dish-out screen in order style, list style saved in settings changing it, and logout. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class ListStyleJobsTest {
    /**
     * Package used to name MainActivity's component and to resolve view and string ids by name.
     */
    private static final String PKG = "com.elnolin.kds";
    /**
     * Started once for the class and stopped after its last test, so orders added by one test
     * remain in the cloud for the later ones.
     */
    private static CloudServer cloud;

    @BeforeClass
    public static void startStandIns() throws Exception {
        cloud = KdsHost.startCloud();
        // Every order in these tests uses this one kind and dish, m5 under k1.
        cloud.addKindMenu(KdsHost.ENTITY_ID, "k1", "Soups");
        cloud.addMenu(KdsHost.ENTITY_ID, "k1", "m5", "Soup");
    }

    @AfterClass
    public static void stopStandIns() {
        cloud.stop();
    }

    @Before
    public void routeFromThisApp() throws Exception {
        KdsHost.routeFromThisApp();
    }

    /** What login and the shop choice store: the account with the shop's token, then the chosen mode and list style. */
    private static void logIn(int mode, String listStyle) {
        // Order matters: the sign-in comes first, then the login flag, mode and list style are
        // written over it, as the later screens read them.
        KdsHost.signIn();
        KdsServiceManager.getAccountService().setIsLogin(true);
        KdsServiceManager.getConfigService().setModeType(mode);
        // The tests use "1" for the order style and "2" for the goods style, as the fragments each
        // test finds show.
        KdsServiceManager.getConfigService().putUser("LIST_MODE", listStyle);
    }

    private static Activity openMain() throws Exception {
        return KdsHost.open(new Intent().setClassName(PKG, MainActivity.class.getName()));
    }

    private static KdsLandLeftBarView leftBar(Activity main) {
        return id(main.getWindow().getDecorView(), "left_bar");
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V id(View root, String name) {
        // getIdentifier looks the name up at run time, and the cast to the caller's type is
        // unchecked, so a wrong type only fails where the view is used.
        return (V) root.findViewById(root.getResources().getIdentifier(name, "id", PKG));
    }

    private static void clickRow(RecyclerView list, int position) {
        // Without a measure and layout pass the list has bound no rows, and
        // findViewHolderForAdapterPosition would return null; 600 by 800 exact gives room for the
        // rows these tests click.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void orderStyleShowsTheOrdersAndServedMovesOneToTheServedList() throws Exception {
        // Mode 2 with style "1" opens the dish-out screen in order style, whose wait list is
        // SwipeWaitOrderFragment.
        logIn(2, "1");
        // addOrder returns the split ids of the order's dishes in the order given; the single Soup
        // is at index 0.
        long split = cloud.addOrder(KdsHost.ENTITY_ID, "o21", 21, "B1", "Table 21", "",
                new CloudServer.Dish("m5", "Soup", "k1", 1, "bowl")).get(0);
        cloud.addOrder(KdsHost.ENTITY_ID, "o22", 22, "B2", "Table 22", "", new CloudServer.Dish("m5", "Soup", "k1", 1, "bowl"));
        Activity main = openMain();
        SwipeWaitOrderFragment wait = KdsHost.find(main, SwipeWaitOrderFragment.class);
        assertNotNull("the dish-out screen opens its order list", wait);
        RecyclerView orders = id(wait.getView(), "rcv_wait_order");
        assertTrue("both orders wait", KdsHost.idleUntil(() -> orders.getAdapter().getItemCount() == 2, 20_000));
        // The two cards may come in either order, so the test checks whether position 0 shows
        // "No.21" and otherwise takes position 1.
        int first = ((TextView) id(orders.findViewHolderForAdapterPosition(0).itemView, "tv_order_code")).getText().toString().equals("No.21") ? 0 : 1;
        id(orders.findViewHolderForAdapterPosition(first).itemView, "tv_order_blip").performClick();
        assertTrue("the served order leaves the wait list", KdsHost.idleUntil(() -> orders.getAdapter().getItemCount() == 1, 10_000));
        // The test treats markStatus "2" on the split as the cloud's record of the serve; the
        // has() check avoids reading a field that is not there yet.
        assertTrue("served reaches the cloud", KdsHost.idleUntil(() -> cloud.getSplit(split).has("markStatus")
                && "2".equals(cloud.getSplit(split).get("markStatus").getAsString()), 10_000));

        // Left-bar item 2 is the one that brings up SwipedDishFragment.
        leftBar(main).getItem(2).performClick();
        SwipedDishFragment served = KdsHost.find(main, SwipedDishFragment.class);
        RecyclerView list = ((BoardLayout) id(served.getView(), "bl_swiped_dish_list")).getRecyclerView();
        assertTrue("the served list shows its dish", KdsHost.idleUntil(() -> served.isVisible() && list.getAdapter().getItemCount() == 1, 10_000));
    }

    @Test
    public void listStyleSavedInSettingsSwitchesTheWorkScreen() throws Exception {
        // Starts in goods style "2", so the change to order style can be seen.
        logIn(2, "2");
        // A working stall plan for the dish-out mode, so the init page goes on to the work screen.
        ConfigApi config = ApiDI.getInstance().getApiComponent().configApi();
        // Asks the server for a plan template of mode 2 and saves it under a name, so a working
        // plan exists for this mode.
        KdsPlanEntity plan = config.getKdsPlanWithConflict(0, 2).blockingFirst().getData();
        plan.setName("Pass");
        Object planId = config.saveKdsPlanInServer(GsonUtils.gson().toJson(plan)).blockingFirst().getData();
        // The ids go as a JSON array of strings, e.g. a saved id of 42 sends ["42"].
        config.confirmKdsPlanWorking("[\"" + ((Number) planId).longValue() + "\"]").blockingFirst();

        Activity main = openMain();
        assertNotNull("goods style", KdsHost.find(main, SwipeDishWaitFragment.class));
        // Left-bar item 6 opens the settings page; row 1 there opens the list-style page.
        leftBar(main).getItem(6).performClick();
        assertTrue("settings open", KdsHost.idleUntil(() -> KdsHost.find(main, SettingFragment.class) != null && KdsHost.find(main, SettingFragment.class).isVisible(), 10_000));
        SettingFragment settings = KdsHost.find(main, SettingFragment.class);
        clickRow(((BoardLayout) id(settings.getView(), "bl_setting")).getRecyclerView(), 1);
        assertTrue("list style page opens", KdsHost.idleUntil(() -> KdsHost.find(main, SettingGoodsShowStyleFragment.class).isVisible(), 10_000));
        View page = KdsHost.find(main, SettingGoodsShowStyleFragment.class).getView();
        id(page, "rl_goods_style_container").performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The first child of the dialog's content view holds the picker: child 1 is the
        // NumberPicker and child 2 holds the view clicked to take the value.
        ViewGroup pickerRoot = (ViewGroup) ((ViewGroup) picker.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ((NumberPicker) pickerRoot.getChildAt(1)).setValue(0);   // the order style
        ((ViewGroup) pickerRoot.getChildAt(2)).getChildAt(1).performClick();
        id(page, "btn_save_mode").performClick();

        // Saving restarts the app through InitDataActivity and finishes the current main screen.
        Intent initIntent = KdsHost.awaitStarted("InitDataActivity");
        assertTrue(main.isFinishing());
        // As after a restart, the saved style is then only in the cloud: the init page reads it back.
        KdsServiceManager.getConfigService().removeUserConfigByCode("LIST_MODE");
        // The init page is opened from the captured intent, and it in turn starts a new
        // MainActivity.
        Activity init = KdsHost.open(initIntent);
        Activity again = KdsHost.open(KdsHost.awaitStarted("MainActivity"));
        // Picker value 0 was saved as "1", the order style, and the new work screen shows
        // SwipeWaitOrderFragment accordingly.
        assertEquals("1", KdsServiceManager.getConfigService().getOrderModeUser());
        assertNotNull("order style after the change", KdsHost.find(again, SwipeWaitOrderFragment.class));
        // The init activity opened by hand is finished here so it does not stay open.
        init.finish();
    }

    @Test
    public void logoutFromTheProfileReturnsToLogin() throws Exception {
        logIn(2, "2");
        Activity main = openMain();
        // Left-bar item 0 opens the profile; row 5 of its board brings up the logout confirm
        // dialog.
        leftBar(main).getItem(0).performClick();
        ProfileFragment profile = KdsHost.find(main, ProfileFragment.class);
        assertTrue(KdsHost.idleUntil(profile::isVisible, 5_000));
        clickRow(((BoardLayout) id(profile.getView(), "bl_profile")).getRecyclerView(), 5);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm label is read from the string resource named "confirm" and the dialog's view
        // with that text is clicked.
        assertTrue(KdsHost.clickText(confirm.getWindow().getDecorView(), main.getString(main.getResources().getIdentifier("confirm", "string", PKG))));
        KdsHost.awaitStarted("LoginActivity");
        // Logout clears the login flag and starts LoginActivity while finishing the main screen.
        assertFalse("signed out", KdsServiceManager.getAccountService().isLogin());
        assertTrue(main.isFinishing());
    }
}
