/*
 * Tests the head chef's display-scope settings and dish-out page, and the kitchen ticket and
 * pushed hurry in match mode 1. They run against the shared cloud server and a push server held
 * for this class. The scope and page tests use the presenter and fragment directly, reading view
 * callbacks through MoreHost.view or the RecyclerView adapters. The printing and push tests use
 * MoreHost.loginPrintingTo and MoreHost.synced to get a waiting dish, then check the printer's GBK
 * text or the hurry flag and spoken text. KdsHost.routeFromThisApp runs before every test.
 */
package com.elnolin.kds.more;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.tts.client.SpeechSynthesizer;
import com.elnolin.kds.KdsHost;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.headchef.ChefOrderDisplayScope;
import com.elnolin.kds.lib.entity.headchef.OrderInstanceProcessDetailVO;
import com.elnolin.kds.missile.MissileCoreService;
import com.elnolin.kds.module.headchef.dishout.view.HeadChefDishOutFragment;
import com.elnolin.kds.module.headchef.dishout.widget.OrderDetailDialog;
import com.elnolin.kds.module.headchef.setting.SystemSettingContract;
import com.elnolin.kds.module.headchef.setting.presenter.SystemSettingPresenter;
import com.elnolin.moduleheadchef.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubs.cloud.CloudServer;
import stubs.printer.PrinterStandIn;
import stubs.push.PushServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Head chef dish-out page and display scope; kitchen ticket on match and pushed hurry. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class MoreScreensTest {
    private static PushServer push;

    @BeforeClass
    public static void startStandIns() throws Exception {
        MoreHost.startCloud();
        push = MoreHost.startPush();
    }

    @AfterClass
    public static void stopStandIns() throws IOException {
        push.close();
    }

    @Before
    public void routes() throws ReflectiveOperationException {
        KdsHost.routeFromThisApp();
    }

    /** The dish of that name waiting to be matched (mode 1) in the local DB, or null. */
    @Test
    public void dishOutListsTheSavedAreaAndOpensAnOrder() throws Exception {
        MoreHost.login();
        MoreHost.cloud.addArea(MoreHost.ENTITY_ID, "area-9", "Garden");
        MoreHost.cloud.addOrder(MoreHost.ENTITY_ID, "order-g", 31, "G1", "Table G1", "area-9", new CloudServer.Dish("m1", "Noodles", "k1", 1, "bowl"));
        MoreHost.cloud.addOrder(MoreHost.ENTITY_ID, "order-t", 32, "", "", "", new CloudServer.Dish("m2", "Dumplings", "k1", 1, "plate"));

        // System settings: take Takeout out of the head chef's scope, save, and read it back.
        Map<String, Object[]> calls = MoreHost.calls();
        SystemSettingPresenter settings = new SystemSettingPresenter(ApiDI.getInstance().getApiComponent().headChefApi());
        settings.attachView(MoreHost.view(SystemSettingContract.View.class, calls));
        settings.getOrderDisplayScope();
        assertTrue(KdsHost.idleUntil(() -> calls.containsKey("getOrderDisplayScopeSuc"), 10_000));
        // Removed rather than read, so the wait after the save sees only the fresh reply and not
        // this first one.
        @SuppressWarnings("unchecked") List<ChefOrderDisplayScope> scopes = (List<ChefOrderDisplayScope>) calls.remove("getOrderDisplayScopeSuc")[0];
        assertEquals("TAKE_OUT", scopes.get(1).scopeId);
        // "0" unchecks the takeout scope at index 1, which the line above proves is TAKE_OUT.
        scopes.get(1).checked = "0";
        settings.saveOrderType(scopes);
        assertTrue(KdsHost.idleUntil(() -> calls.containsKey("saveOrderTypeSuc"), 10_000));
        settings.getOrderDisplayScope();
        assertTrue(KdsHost.idleUntil(() -> calls.containsKey("getOrderDisplayScopeSuc"), 10_000));
        @SuppressWarnings("unchecked") List<ChefOrderDisplayScope> saved = (List<ChefOrderDisplayScope>) calls.get("getOrderDisplayScopeSuc")[0];
        // Reading the scope back from the cloud shows the save stuck, not only the local object.
        assertEquals("0", saved.get(1).checked);

        // The dish-out page: all, dine-in, dine-in without seat, Garden (takeout no longer listed).
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        HeadChefDishOutFragment page = new HeadChefDishOutFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView areas = page.getView().findViewById(R.id.rcv_area), orders = page.getView().findViewById(R.id.rcv_dish_out);
        // With takeout out of scope the area list has exactly four entries.
        assertTrue(KdsHost.idleUntil(() -> areas.getAdapter().getItemCount() == 4, 10_000));
        assertTrue(KdsHost.idleUntil(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() >= 2, 10_000));
        // Position 3 is the fourth entry, Garden; clicking it narrows the list to order-g, the
        // only order in area-9.
        areas.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertTrue(KdsHost.idleUntil(() -> orders.getAdapter().getItemCount() == 1, 10_000));

        // Not asserted: it waits for row 0 to be laid out so the click on the next line has a view
        // holder.
        KdsHost.idleUntil(() -> orders.findViewHolderForAdapterPosition(0) != null, 5_000);
        orders.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(KdsHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof OrderDetailDialog, 10_000));
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("Table G1", ((TextView) detail.findViewById(R.id.tv_seat_code)).getText().toString());
        // The order code 31 given to addOrder is shown with a "No." prefix.
        assertEquals("No.31", ((TextView) detail.findViewById(R.id.tv_order_code)).getText().toString());
    }

    @Test
    public void orderDetailListsEachDishOnce() throws Exception {
        MoreHost.login();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        HeadChefDishOutFragment page = new HeadChefDishOutFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Noodles wait at two dish-out stations (kdsType 2, not handled); Tea has only a make step.
        OrderInstanceProcessDetailVO detail = new OrderInstanceProcessDetailVO();
        // Noodles carry two kdsType 2 processes and Tea one kdsType 1 process, so a list built per
        // process would name Noodles twice.
        detail.instanceList = Arrays.asList(dish("Noodles", 2, 2), dish("Tea", 1));
        // The list is read from detail after the call, so the assertion checks the instance list
        // the method leaves behind: each dish once, in the given order.
        page.showOrderDetailDialog(detail, "order-x");
        List<String> shown = new ArrayList<>();
        for (OrderInstanceProcessDetailVO.InstanceList i : detail.instanceList) shown.add(i.instanceName);
        assertEquals(Arrays.asList("Noodles", "Tea"), shown);
    }

    /**
     * Builds a dish with sort 2 and one process per given kdsType, each with processStatus 1.
     */
    private static OrderInstanceProcessDetailVO.InstanceList dish(String name, int... kdsTypes) {
        OrderInstanceProcessDetailVO.InstanceList dish = new OrderInstanceProcessDetailVO.InstanceList();
        dish.instanceName = name;
        dish.sort = 2;
        dish.kdsProcessList = new ArrayList<>();
        for (int type : kdsTypes) {
            OrderInstanceProcessDetailVO.KDSProcess process = new OrderInstanceProcessDetailVO.KDSProcess();
            process.kdsType = type;
            process.processStatus = 1;
            dish.kdsProcessList.add(process);
        }
        return dish;
    }

    @Test
    public void matchPrintsAKitchenTicketOnTheNetworkPrinter() throws Exception {
        PrinterStandIn printer = new PrinterStandIn(9100);
        try {
            MoreHost.loginPrintingTo("1", "PRINTER_IP", "127.0.0.1");
            MoreHost.cloud.addOrder(MoreHost.ENTITY_ID, "order-p", 41, "P4", "Table P4", "", new CloudServer.Dish("m5", "Fried Rice", "k1", 1, "bowl"));
            // The match is what prints the kitchen ticket; the condition needs both the dish name
            // and the seat in the received text.
            KdsServiceManager.getMatchDishService().doMatch(MoreHost.synced("Fried Rice"));
            assertTrue(KdsHost.idleUntil(() -> {
                String ticket = new String(printer.getReceived(), Charset.forName("GBK"));
                return ticket.contains("Fried Rice") && ticket.contains("Table P4");
            }, 10_000));
        } finally {
            printer.close();
        }
    }

    @Test
    public void pushedHurryMarksTheDishAndIsSpoken() throws Exception {
        MoreHost.login();
        KdsServiceManager.getConfigService().setModeType(1);
        KdsServiceManager.getTtsService().init();
        MoreHost.cloud.addOrder(MoreHost.ENTITY_ID, "order-h", 51, "H5", "Table H5", "",
                new CloudServer.Dish("m6", "Spring Rolls", "k1", 1, "plate"), new CloudServer.Dish("m7", "Green Tea", "k1", 1, "cup"));
        GoodsDishDO dish = MoreHost.synced("Spring Rolls");
        // The dish starts without a hurry mark, so the later flag of 1 can only come from the
        // push.
        assertEquals(0, dish.getHurryFlag());

        KdsServiceManager.getPushService().start();
        // The push service starts MissileCoreService; run it as the system would.
        Intent[] service = new Intent[1];
        assertTrue(KdsHost.idleUntil(() -> (service[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null, 30_000));
        // Robolectric does not run started services itself, so MissileCoreService is created and
        // started here with the recorded intent.
        Robolectric.buildService(MissileCoreService.class, service[0]).create().startCommand(0, 1);
        String clientId = MoreHost.ENTITY_ID + "@u1@k1";
        assertTrue(KdsHost.idleUntil(() -> push.getClientIds().contains(clientId), 15_000));
        try {
            int before = SpeechSynthesizer.getInstance().getSpokenTexts().size();
            // The push names only the Spring Rolls instance of order-h.
            push.send(clientId, PushServer.message("hurry_instance", PushServer.hurryData("order-h", Collections.singletonList(dish.getData().getInstanceId()))));
            // waiting reads the dish again on each poll, so the flag change is seen once the push
            // is handled.
            assertTrue(KdsHost.idleUntil(() -> MoreHost.waiting("Spring Rolls").getHurryFlag() == 1, 10_000));
            // Green Tea is in the same order but not in the push, so its flag must stay 0.
            assertEquals(0, MoreHost.waiting("Green Tea").getHurryFlag());
            List<String> spoken = SpeechSynthesizer.getInstance().getSpokenTexts();
            // Exactly one new spoken text, and it names the hurried dish.
            assertEquals(before + 1, spoken.size());
            assertTrue(spoken.get(before), spoken.get(before).contains("Spring Rolls"));
        } finally {
            // The push service is destroyed whether or not the assertions pass, so the next test
            // starts it afresh.
            KdsServiceManager.getPushService().destroy();
        }
    }
}
