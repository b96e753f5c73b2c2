package com.elnolin.kds.lan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnolin.kds.KdsHost;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.offline.base.http.KdsServerRunner;
import com.elnolin.kds.lib.core.offline.sdk.bean.CashServer;
import com.elnolin.kds.lib.core.offline.sdk.bean.MasterServer;
import com.elnolin.kds.lib.core.offline.sdk.init.exception.KDSInitException;
import com.elnolin.kds.lib.widget.board.BoardLayout;
import com.elnolin.kds.module.login.R;
import com.elnolin.kds.module.login.offlinelogin.view.OfflineLoginActivity;
import com.elnolin.kds.module.main.view.MainActivity;
import com.elnolin.kds.module.setting.network.main.view.NetWorkFragment;
import com.elnolin.kds.module.setting.network.pos.view.NetWorkPosFragment;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import stubs.cloud.CloudServer;
import stubs.pos.PosStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The LAN jobs against the POS stand-in on 127.0.0.1 and the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class LanJobsTest {
    /**
     * The POS's sync password, also used by LanMasterClientTest;
     * posPageSavesANewAddressAndSyncPassword changes it on the POS and restores it in finally.
     */
    static final String SYNC_PWD = "8888";
    private static CloudServer cloud;
    private static PosStandIn pos;

    @BeforeClass
    public static void startStandIns() throws Exception {
        cloud = KdsHost.startCloud();
        pos = startPos(cloud, "u1", "admin", "123456");
    }

    /** The shop on the POS stand-in (a seat, a dish, the given manager) and cashier Sun's staff login on the cloud stand-in. */
    static PosStandIn startPos(CloudServer cloud, String userId, String account, String password) throws IOException {
        // Seeds area a1, seat s1 in a1, kind k1 and dish m1 in k1 before start(), so the data is
        // in place when the POS first answers.
        PosStandIn pos = new PosStandIn(KdsHost.ENTITY_ID, "Noodle House", SYNC_PWD);
        pos.addArea("a1", "Hall");
        pos.addSeat("s1", "a1", "A1");
        pos.addKindMenu("k1", "Hot dishes");
        pos.addMenu("m1", "k1", "Fried rice", 18, "plate");
        pos.addUser(userId, account, password, "1", "Manager");
        pos.start();
        // The new member is bound to the shop as user u22 with role "cashier", and setStaffLogin
        // gives that binding the login "sun" / "abc123" the tests type.
        String member = cloud.addAccount("+86", "13900000022", "pw22pw22", "Cashier Sun");
        cloud.setStaffLogin(cloud.bindUser(member, KdsHost.ENTITY_ID, "u22", "Cashier Sun", "cashier"), "sun", "abc123", "88002222");
        return pos;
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

    /** The master's POS screen, as the role choice opens it (type 1, view 1, intent 2). */
    private static OfflineLoginActivity openMasterConnect() throws Exception {
        // The explicit intent carries the extras type 1, view 1 and intent 2 that select the
        // master's POS-connect view.
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), OfflineLoginActivity.class.getName())
                .putExtra("type", 1).putExtra("view", 1).putExtra("intent", 2);
        return (OfflineLoginActivity) KdsHost.open(intent);
    }

    /**
     * Fills in the address and password and presses confirm, then returns at once; callers wait
     * for the toast or the next fragment.
     */
    private static void connect(Activity a, String ip, String syncPwd) {
        ((EditText) a.findViewById(R.id.et_input_ip_connect)).setText(ip);
        ((EditText) a.findViewById(R.id.et_input_password_connect)).setText(syncPwd);
        a.findViewById(R.id.btn_confirm_connect).performClick();
    }

    /**
     * The POS address and sync password reach the POS; a wrong password is told, the right one leads to the
     * account login, where the shop's cash account logs in and the master goes on to pick its work mode.
     */
    @Test
    public void masterConnectsToThePos() throws Exception {
        OfflineLoginActivity a = openMasterConnect();
        assertEquals("OfflineLoginActivity / MasterConnectIpLoginFragment", KdsHost.screenName(a));
        // A wrong password first: the test waits for any toast, then checks its text.
        connect(a, "127.0.0.1", "0000");
        KdsHost.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 15_000);
        assertEquals("The POS sync password is wrong", ShadowToast.getTextOfLatestToast());
        // The same screen is used again with the right password, which moves it on to
        // AccountLoginFragment.
        connect(a, "127.0.0.1", SYNC_PWD);
        assertTrue(KdsHost.screenName(a), KdsHost.idleUntil(() -> KdsHost.screenName(a).endsWith("AccountLoginFragment"), 15_000));
        // The shop name now comes from the POS, which was created as "Noodle House".
        assertEquals("Noodle House", a.getName());
        ((EditText) a.findViewById(R.id.et_user_local)).setText("sun");
        ((EditText) a.findViewById(R.id.et_user_password_local)).setText("abc123");
        a.findViewById(R.id.btn_login_local).performClick();
        final Intent[] next = new Intent[1];
        // The latest toast is the failure message, so a refused login shows why.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), KdsHost.idleUntil(() -> (next[0] = KdsHost.nextStarted()) != null, 15_000));
        assertEquals("com.elnolin.kds.module.main.selectmode.view.SelectModeActivity", next[0].getComponent().getClassName());
        // The signed-in user is the u22 binding made in startPos.
        assertEquals("u22", KdsServiceManager.getAccountService().getAccountInfo().getUserId());
    }

    private static <T extends View> T view(View root, String id) {
        // The return type is inferred from the assignment, so a view of another type throws
        // ClassCastException there.
        return root.findViewById(root.getResources().getIdentifier(id, "id", "com.elnolin.kds"));
    }

    /**
     * The POS (started before the tests) moved to another address (127.0.0.2, this machine) and its sync
     * password was changed; the master's POS page, which asks a POS over HTTPS first, saves both, shows the new
     * address and tells that it is connected.
     */
    @Test
    public void posPageSavesANewAddressAndSyncPassword() throws Exception {
        OfflineLoginActivity offline = openMasterConnect();
        connect(offline, "127.0.0.1", SYNC_PWD);
        // The master is set up first with the original password, so a later change makes its saved
        // password stale.
        LanMasterClientTest.logInAndSync(offline, "sun", "abc123");
        pos.setSyncPwd("6666");
        try {
            Activity main = KdsHost.open(new Intent().setClassName("com.elnolin.kds", MainActivity.class.getName()));
            view(main.getWindow().getDecorView(), "ll_network_con").performClick();
            NetWorkFragment network = KdsHost.find(main, NetWorkFragment.class);
            assertTrue(KdsHost.idleUntil(() -> network.isVisible(), 5_000));
            // The network page's rows live in the RecyclerView inside its BoardLayout.
            RecyclerView rows = ((BoardLayout) view(network.getView(), "bl_netWork")).getRecyclerView();
            // Lays the list out as a frame of the screen would (Robolectric draws no frames here).
            rows.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            // An exact 400 by 600 layout binds the rows, so position 2, the POS row, has a view
            // holder to click.
            rows.layout(0, 0, 400, 600);
            rows.findViewHolderForAdapterPosition(2).itemView.performClick();
            View page = KdsHost.find(main, NetWorkPosFragment.class).getView();
            assertTrue(KdsHost.idleUntil(page::isShown, 5_000));
            EditText ip = view(page, "et_ip_master");
            assertEquals("127.0.0.1", ip.getText().toString());

            ip.setText("127.0.0.2");
            ((EditText) view(page, "et_password_master")).setText("6666");
            view(page, "tv_connect_master").performClick();
            // The saved server is read once, before the change; the wait polls this same object,
            // so it ends only if the save updates it in place.
            CashServer saved = (CashServer) KdsServiceManager.getOfflineService().getKDSMasterService().getServer();
            assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), KdsHost.idleUntil(() -> "127.0.0.2".equals(saved.getIp()), 20_000));
            assertEquals("6666", saved.getSyncPwd());
            // The page refills the address field after saving, so the field is waited on too.
            assertTrue(KdsHost.idleUntil(() -> "127.0.0.2".equals(ip.getText().toString()), 5_000));
            assertEquals("Connected", ((TextView) view(page, "tv_connect")).getText().toString());
        } finally {
            pos.setSyncPwd(SYNC_PWD);
        }
    }

    /** Server side: the master's HTTP server (7213) answers a client's request through the router. */
    @Test
    public void masterHttpServerAnswersAClient() throws Exception {
        // The runner is stopped in finally, so the server's port is freed for any later test.
        KdsServerRunner.getInstance().start();
        try {
            assertTrue(KdsServerRunner.getInstance().isAlive());
            // No master has been set up on this device yet: the master tells the client so.
            KdsServiceManager.getOfflineService().getKDSClientService().getServerInfo(new MasterServer("127.0.0.1")).blockingFirst();
            fail("an uninitialised master is refused");
        } catch (RuntimeException e) {
            Throwable cause = e.getCause();
            assertTrue(String.valueOf(e), cause instanceof KDSInitException);
            assertEquals("GET_KDS_MASTER_SERVER_ERROR", ((KDSInitException) cause).getError().name());
        } finally {
            KdsServerRunner.getInstance().stop();
        }
    }
}
