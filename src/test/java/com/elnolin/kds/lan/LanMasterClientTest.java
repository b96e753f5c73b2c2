package com.elnolin.kds.lan;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solvavex.frame.lib.util.GsonUtils;
import com.elnolin.kds.KdsHost;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.network.api.ConfigApi;
import com.elnolin.kds.lib.core.offline.base.http.KdsServerRunner;
import com.elnolin.kds.lib.entity.login.KdsPlanEntity;
import com.elnolin.kds.module.login.R;
import com.elnolin.kds.module.login.offlinelogin.view.OfflineLoginActivity;
import com.elnolin.kds.lib.widget.leftbar.KdsLandLeftBarItemView;
import com.elnolin.kds.lib.widget.leftbar.KdsLandLeftBarView;
import com.elnolin.kds.module.main.view.MainActivity;
import com.elnolin.kds.module.setting.network.main.view.NetWorkFragment;
import com.elnolin.kds.module.setting.network.pos.view.NetWorkPosFragment;
import com.elnolin.kds.module.setting.updata.view.UpdataFragment;
import com.elnolin.kds.module.matchdish.goods.wait.view.WaitMatchDishFragment;
import com.elnolin.kds.module.matchdish.main.view.MatchDishFragment;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.cloud.CloudServer;
import stubs.pos.PosStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** LAN master and client against the POS stand-in and the cloud stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class LanMasterClientTest {
    private static CloudServer cloud;
    private static PosStandIn pos;
    private static boolean orderPlaced;

    @BeforeClass
    public static void startStandIns() throws Exception {
        cloud = KdsHost.startCloud();
        // The shop's cashier, on the POS and as the cloud's staff login: the master and the client sign in as him.
        pos = LanJobsTest.startPos(cloud, "u22", "sun", "abc123");
    }

    @Before
    public void routeFromThisApp() throws Exception {
        KdsHost.routeFromThisApp();
    }

    @AfterClass
    public static void stopStandIns() {
        pos.stop();
        cloud.stop();
    }

    private static Intent awaitStarted(String simpleName) throws InterruptedException {
        Intent found = KdsHost.startedWithin(simpleName, 30_000);
        assertNotNull(simpleName + " was started; last toast: " + ShadowToast.getTextOfLatestToast(), found);
        return found;
    }

    /** What the stall editor (AddWorkingPlanActivity) saves: a make plan taking every dish, set to work. */
    private static void addWorkingPlan() {
        ConfigApi config = ApiDI.getInstance().getApiComponent().configApi();
        JsonObject plan = GsonUtils.gson().toJsonTree(config.getKdsPlanWithConflict(0, 1).blockingFirst().getData()).getAsJsonObject();
        plan.addProperty("name", "Wok");
        plan.addProperty("isAllArea", 1);
        for (JsonElement kind : plan.getAsJsonArray("kindMenuList")) {
            kind.getAsJsonObject().addProperty("selectStatus", 2);
            for (JsonElement menu : kind.getAsJsonObject().getAsJsonArray("menuList")) {
                menu.getAsJsonObject().addProperty("selectStatus", 2);
            }
        }
        config.saveKdsPlan(plan.toString()).blockingFirst();
        KdsPlanEntity saved = config.getKdsPlanList(1).blockingFirst().getData().get(0);
        config.confirmKdsPlanWorking("[\"" + saved.getKdsPlanId() + "\"]").blockingFirst();
    }

    /** Opens the make screen (mode 1) and waits for the order's dish on its wait list. */
    static Activity assertWaitListShows(String dish) throws Exception {
        Activity main = openMakeScreen();
        WaitMatchDishFragment wait = KdsHost.find(((FragmentActivity) main).getSupportFragmentManager().getFragments(), WaitMatchDishFragment.class);
        assertNotNull("the make screen opens its wait list", wait);
        RecyclerView list = wait.getView().findViewById(com.elnolin.kds.module.matchdish.R.id.rv_container);
        assertTrue("the order shows on the wait list", KdsHost.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 30_000));
        assertEquals(dish, KdsServiceManager.getMatchDishService().getNormalDish4WaitMatchByOffset(0, 20).get(0).getData().getInstanceName());
        return main;
    }

    /** Account login (cash account), then the make mode on the mode choice; SyncDataFragment runs until /main/init. */
    static void logInAndSync(OfflineLoginActivity offline, String user, String password) throws Exception {
        assertTrue(KdsHost.screenName(offline) + ", " + ShadowToast.getTextOfLatestToast(),
                KdsHost.idleUntil(() -> KdsHost.screenName(offline).endsWith("AccountLoginFragment"), 15_000));
        ((EditText) offline.findViewById(R.id.et_user_local)).setText(user);
        ((EditText) offline.findViewById(R.id.et_user_password_local)).setText(password);
        offline.findViewById(R.id.btn_login_local).performClick();
        // Now and then (seen once in a few full runs on two cores, both JVMs busy) the master refuses a client's first
        // login with "User is empty", for a cause not found; the login is pressed again, as a person would.
        Intent select = KdsHost.startedWithin("SelectModeActivity", 20_000);
        if (select == null) {
            offline.findViewById(R.id.btn_login_local).performClick();
            select = awaitStarted("SelectModeActivity");
        }
        Activity mode = KdsHost.open(select);
        mode.findViewById(mode.getResources().getIdentifier("llMakeDish", "id", "com.elnolin.kds")).performClick();
        shadowOf(offline).receiveResult(select, Activity.RESULT_OK, null);
        assertTrue(KdsHost.screenName(offline), KdsHost.idleUntil(() -> KdsHost.screenName(offline).endsWith("SyncDataFragment"), 5_000));
        awaitStarted("InitDataActivity");
    }

    private static OfflineLoginActivity openOffline(int type, int view) throws Exception {
        return (OfflineLoginActivity) KdsHost.open(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                OfflineLoginActivity.class.getName()).putExtra("type", type).putExtra("view", view).putExtra("intent", 2));
    }

    /**
     * The master's set-up: POS address and sync password, cash account, sync, a plan; then one order on the
     * POS (the first time). Robolectric clears the app's stored settings before each test, so each test sets up again.
     */
    private static void becomeMaster() throws Exception {
        OfflineLoginActivity offline = openOffline(1, 1);
        ((EditText) offline.findViewById(R.id.et_input_ip_connect)).setText("127.0.0.1");
        ((EditText) offline.findViewById(R.id.et_input_password_connect)).setText(LanJobsTest.SYNC_PWD);
        offline.findViewById(R.id.btn_confirm_connect).performClick();
        logInAndSync(offline, "sun", "abc123");
        assertEquals("Noodle House", KdsServiceManager.getOfflineService().getKDSMasterService().getServer().getShopName());
        addWorkingPlan();
        if (!orderPlaced) pos.addOrder("s1", "m1", 2);
        orderPlaced = true;
    }

    /**
     * The master connects to the POS, logs in with the cash account, picks the make mode; SyncDataFragment
     * downloads the POS data and the cloud's master files and starts the master's servers; the order then placed on
     * the POS shows on the master's make screen.
     */
    @Test
    public void masterSyncsThePosAndShowsItsOrder() throws Exception {
        becomeMaster();
        assertTrue("the master serves its clients", KdsServerRunner.getInstance().isAlive());
        assertWaitListShows("Fried rice");
    }

    /** In the order style the master's make screen hands the scanner's keys to its waiting-order page. */
    @Test
    public void orderStyleMakeScreenTakesTheScanner() throws Exception {
        becomeMaster();
        String listMode = (String) KdsServiceManager.getConfigService().getUserConfig("LIST_MODE", "");   // "" reads as unset
        KdsServiceManager.getConfigService().putUser("LIST_MODE", "1");
        try {
            MatchDishFragment make = KdsHost.find(openMakeScreen(), MatchDishFragment.class);
            assertTrue("a scanned digit reaches the waiting orders", make.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_1)));
        } finally {   // the later cases open the make screen by goods
            KdsServiceManager.getConfigService().putUser("LIST_MODE", listMode);
        }
    }

    /**
     * A second app process on this machine (ClientSide, in its own JVM, as a second device) types the master's
     * address, logs in to the master with the POS account and shows the POS order; this JVM's master serves it.
     */
    @Test
    public void clientOnASecondProcessShowsTheMastersOrder() throws Exception {
        becomeMaster();
        List<String> cmd = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-Xmx2g",
                "-Dkds.server=" + System.getProperty("kds.server")));
        for (String k : System.getProperties().stringPropertyNames()) {
            if (k.startsWith("robolectric.")) cmd.add("-D" + k + "=" + System.getProperty(k));
        }
        cmd.addAll(Arrays.asList("-cp", System.getProperty("java.class.path"), "org.junit.runner.JUnitCore", ClientSide.class.getName()));
        File log = new File("target/lan-client.log");
        Process client = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(log).start();
        // The master answers on its own threads; its main looper keeps running meanwhile.
        boolean ended = KdsHost.idleUntil(() -> !client.isAlive(), 300_000);
        if (!ended) client.destroyForcibly();
        assertTrue("the client process ended", ended);
        assertEquals("client run, see " + log, 0, client.exitValue());
    }

    private static View view(View root, String id) {
        return root.findViewById(root.getResources().getIdentifier(id, "id", "com.elnolin.kds"));
    }

    /** The make screen's page (left bar item, or the network entry) showing the given fragment. */
    private static <T extends Fragment> T openPage(Class<T> cls, View entry) throws Exception {
        entry.performClick();
        T page = KdsHost.find(((FragmentActivity) entry.getContext()).getSupportFragmentManager().getFragments(), cls);
        assertTrue(cls.getSimpleName(), KdsHost.idleUntil(() -> page != null && page.isVisible(), 5_000));
        return page;
    }

    private static Activity openMakeScreen() throws Exception {
        return KdsHost.open(new Intent().setClassName("com.elnolin.kds", MainActivity.class.getName()));
    }

    /** The make screen's Update page uploads the master's plans and orders to the cloud, then pulls its data back. */
    @Test
    public void updatePageUploadsToTheCloudAndPulls() throws Exception {
        becomeMaster();
        pos.addOrder("s1", "m1", 1);
        Activity main = assertWaitListShows("Fried rice");
        KdsLandLeftBarView leftBar = findView(main.getWindow().getDecorView(), KdsLandLeftBarView.class);
        KdsLandLeftBarItemView item = null;
        for (int i = 0; i < leftBar.getChildCount(); i++) {
            if (leftBar.getItem(i).getText().equals(main.getString(com.elnolin.kds.module.matchdish.R.string.updata))) item = leftBar.getItem(i);
        }
        assertNotNull("the master's left bar offers Update", item);
        UpdataFragment page = openPage(UpdataFragment.class, item);
        int ordersBefore = cloud.countMasterRows(KdsHost.ENTITY_ID, "KdsOrder");
        view(page.getView(), "fl_pull_data_container").performClick();
        String done = main.getString(com.elnolin.kds.module.setting.R.string.setting_up_data_suc);
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()),
                KdsHost.idleUntil(() -> done.equals(ShadowToast.getTextOfLatestToast()), 60_000));
        assertTrue("the plan reaches the cloud", cloud.countMasterRows(KdsHost.ENTITY_ID, "KdsPlan") > 0);
        assertTrue("the new order reaches the cloud", cloud.countMasterRows(KdsHost.ENTITY_ID, "KdsOrder") > ordersBefore);
        assertTrue("the upload's callback thread is let go after the pull", KdsHost.idleUntil(() -> Thread.getAllStackTraces()
                .values().stream().noneMatch(stack -> Arrays.toString(stack).contains("UpdataPresenter")), 5_000));
    }

    /** The network page of the master lists mode, device, POS and connections; the POS page shows the POS link. */
    @Test
    public void networkPageShowsThePosLink() throws Exception {
        becomeMaster();
        Activity main = openMakeScreen();
        NetWorkFragment network = openPage(NetWorkFragment.class, view(main.getWindow().getDecorView(), "ll_network_con"));
        RecyclerView rows = findView(network.getView(), RecyclerView.class);
        assertEquals(4, rows.getAdapter().getItemCount());
        // Lays the list out as a frame of the screen would (Robolectric draws no frames here).
        rows.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 400, 600);
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        NetWorkPosFragment pos = KdsHost.find(network.getChildFragmentManager().getFragments(), NetWorkPosFragment.class);
        assertTrue(KdsHost.idleUntil(() -> pos.isVisible(), 5_000));
        assertEquals("127.0.0.1", ((TextView) view(pos.getView(), "et_ip_master")).getText().toString());
        assertEquals(main.getString(com.elnolin.kds.module.setting.R.string.setting_connect_suc),
                ((TextView) view(pos.getView(), "tv_connect")).getText().toString());
    }

    private static <T extends View> T findView(View root, Class<T> cls) {
        if (cls.isInstance(root)) return cls.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T v = findView(((ViewGroup) root).getChildAt(i), cls);
            if (v != null) return v;
        }
        return null;
    }

    /** The client device, run by clientOnASecondProcessShowsTheMastersOrder in a second JVM (surefire skips nested classes). */
    @RunWith(RobolectricTestRunner.class)
    @Config(qualifiers = "w1280dp-h800dp-land")
    public static class ClientSide {
        @Test
        public void clientLogsInByAddressAndShowsTheOrder() throws Exception {
            KdsHost.routeFromThisApp();
            OfflineLoginActivity offline = openOffline(2, OfflineLoginActivity.CLIENT_CONNECT_IP_VIEW);
            ((EditText) offline.findViewById(R.id.et_master_ip)).setText("127.0.0.1");
            offline.findViewById(R.id.btn_confirm_connect_visiting).performClick();
            logInAndSync(offline, "sun", "abc123");
            assertTrue(KdsServiceManager.getOfflineService().getKDSClientService().isLogin());
            assertWaitListShows("Fried rice");
        }
    }

    /** A stall plan bound to a seat, saved on the master before any dish is picked, keeps its seat. */
    @Test
    public void planWithASeatAndNoDishKeepsItsSeat() throws Exception {
        becomeMaster();
        assertWaitListShows("Fried rice");   // the POS order (placed once, for the first case to run) is taken first
        ConfigApi config = ApiDI.getInstance().getApiComponent().configApi();
        JsonObject plan = GsonUtils.gson().toJsonTree(config.getKdsPlanWithConflict(0, 1).blockingFirst().getData()).getAsJsonObject();
        plan.addProperty("name", "Grill");
        for (JsonElement area : plan.getAsJsonArray("areaSeatList")) {
            for (JsonElement seat : area.getAsJsonObject().getAsJsonArray("seatList")) {
                seat.getAsJsonObject().addProperty("selectStatus", 2);
            }
        }
        config.saveKdsPlan(plan.toString()).blockingFirst();
        long id = 0;
        for (KdsPlanEntity p : config.getKdsPlanList(1).blockingFirst().getData()) {
            if ("Grill".equals(p.getName())) id = p.getKdsPlanId();
        }
        JsonObject saved = GsonUtils.gson().toJsonTree(config.getKdsPlanWithConflict(id, 1).blockingFirst().getData()).getAsJsonObject();
        List<String> seats = new ArrayList<>();
        for (JsonElement area : saved.getAsJsonArray("areaSeatList")) {
            for (JsonElement seat : area.getAsJsonObject().getAsJsonArray("seatList")) {
                if (seat.getAsJsonObject().get("selectStatus").getAsInt() == 2) seats.add(seat.getAsJsonObject().get("seatId").getAsString());
            }
        }
        assertEquals(Arrays.asList("s1"), seats);
    }
}
