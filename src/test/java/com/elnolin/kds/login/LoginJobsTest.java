/*
 * Drives the login module's screens end to end under Robolectric, in a landscape tablet
 * configuration, with a CloudServer answering the app's network calls. Each test opens a screen
 * through KdsHost.open and fills or clicks its views by resource id. It then waits for the next
 * started Intent and checks which activity that Intent targets and which extras it carries. All
 * tests share one server, started before them and stopped after them, and tests that need their
 * own accounts add them to it first. ARouter's static context is set again before every test so
 * that routing uses the current test's Application.
 */
package com.elnolin.kds.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elnolin.kds.KdsHost;
import com.elnolin.kds.module.login.R;
import com.elnolin.kds.module.login.offlinelogin.choosetype.view.OfflineChooseTypeActivity;
import com.elnolin.kds.module.login.offlinelogin.view.OfflineLoginActivity;
import com.elnolin.kds.module.login.scan.ScanLoginActivity;
import com.elnolin.kds.module.login.userLogin.UserLoginActivity;
import com.elnolin.kds.module.login.view.LoginActivity;
import com.elnolin.kds.module.main.selectshop.view.SelectShopActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import stubs.cloud.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login jobs on the real screens against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class LoginJobsTest {
    /**
     * Shared by every test in the class; tests add accounts, bindings and scan confirmations to it
     * and read verification codes back from it.
     */
    private static CloudServer cloud;

    @BeforeClass
    public static void startStandIns() throws Exception {
        // Read before starting the server: a set kds.server means an earlier test class in this
        // JVM already fixed the address the app uses.
        String earlier = System.getProperty("kds.server");
        cloud = KdsHost.startCloud();
        if (earlier != null) {   // the app's roots were read once per JVM, from the first class's stand-in
            // Restarting on the earlier port keeps the address the app already read reachable, and
            // restoring the property keeps it pointing at that port even if startCloud changed it.
            cloud.stop();
            cloud.start(java.net.URI.create(earlier).getPort());
            System.setProperty("kds.server", earlier);
        }
    }

    /** ARouter keeps the first test's Application as its context: give it this test's one. */
    @Before
    public void routeFromThisApp() throws Exception {
        // _ARouter.mContext is static, so set(null, ...) writes it for the whole JVM;
        // setAccessible is needed to write a field that is not accessible from here.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    @AfterClass
    public static void stopStandIns() {
        // Stopped only after every test in the class has run, since all of them share it.
        cloud.stop();
    }

    /**
     * Sets the target class on the given Intent so its extras are kept, opens it, then idles 500
     * ms with a condition that never holds, so the screen's startup work runs before the test
     * touches its views.
     */
    private static Activity open(Class<? extends Activity> cls, Intent extras) throws Exception {
        Activity a = KdsHost.open(extras.setClassName(RuntimeEnvironment.getApplication(), cls.getName()));
        KdsHost.idleUntil(() -> false, 500);
        return a;
    }

    /**
     * Polls KdsHost.nextStarted for up to 10 s; the one-element array lets the lambda hand the
     * found Intent out, because captured locals must be effectively final, and the assertion fails
     * the test if nothing was started.
     */
    private static Intent next() throws InterruptedException {
        final Intent[] next = new Intent[1];
        KdsHost.idleUntil(() -> (next[0] = KdsHost.nextStarted()) != null, 10_000);
        assertNotNull("a next screen opens", next[0]);
        return next[0];
    }

    /**
     * Only fills the two fields and presses login; validation and the network call belong to the
     * screen, so callers must wait for a toast or a next screen afterwards.
     */
    private static void loginWithPhone(Activity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.login_et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_et_password)).setText(password);
        login.findViewById(R.id.login_btn_login).performClick();
    }

    /**
     * Returns the latest toast once any exists, or null after millis; a toast left from an earlier
     * step also counts, so later steps wait on specific texts instead.
     */
    private static String toastAfter(long millis) throws InterruptedException {
        KdsHost.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, millis);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Phone + password; the account's open shop is offered on the shop list. */
    @Test
    public void phoneLoginOpensTheShopList() throws Exception {
        loginWithPhone(open(LoginActivity.class, new Intent()), KdsHost.MOBILE, KdsHost.PASSWORD);
        Intent shops = next();
        assertEquals(SelectShopActivity.class.getName(), shops.getComponent().getClassName());
        // The shop list reaches the next screen as the string extra normal, so a contains check
        // finds the account's shop name in it.
        assertTrue(shops.getStringExtra("normal").contains("Noodle House"));
    }

    /** Login error paths: a badly formed phone and an empty password are refused, a wrong password by the cloud. */
    @Test
    public void phoneLoginShowsWhyItFailed() throws Exception {
        Activity login = open(LoginActivity.class, new Intent());
        loginWithPhone(login, "12345", "secret1");
        // A five-digit number fails the screen's format check without a network call, so one
        // second is enough.
        assertEquals("Please enter a valid phone number", toastAfter(1000));
        loginWithPhone(login, KdsHost.MOBILE, "");
        // Waits on this exact text, because the previous toast stays the latest one until the new
        // one appears.
        KdsHost.idleUntil(() -> "Please enter the password".equals(ShadowToast.getTextOfLatestToast()), 1000);
        assertEquals("Please enter the password", ShadowToast.getTextOfLatestToast());
        loginWithPhone(login, KdsHost.MOBILE, "wrong99");
        // The wrong password is judged by the server, so this waits up to 10 s for the toast to
        // change away from the empty-password message.
        KdsHost.idleUntil(() -> !"Please enter the password".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertEquals("Wrong mobile number or password", ShadowToast.getTextOfLatestToast());
        // None of the three failed attempts may have started another screen.
        assertNull(KdsHost.nextStarted());
    }

    /** The SMS code resets the password, and the new one logs in. */
    @Test
    public void forgotPasswordSetsANewOne() throws Exception {
        String phone = "13900000004";
        // A fresh account bound to the shop, so resetting its password leaves the account the
        // other tests log in with unchanged.
        String member = cloud.addAccount("+86", phone, "old1pass", "Cook Zhao");
        cloud.bindUser(member, KdsHost.ENTITY_ID, "u4", "Cook Zhao", "cook");
        Activity login = open(LoginActivity.class, new Intent());
        login.findViewById(R.id.login_tv_forget_password).performClick();
        // The forgot-password link shows a dialog rather than a new screen, so its fields are
        // looked up on the dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etPhoneNumber)).setText(phone);
        // Pressing the timer view sends the code request; the server records the code, and the
        // test reads it back from there.
        dialog.findViewById(R.id.tvTimer).performClick();
        assertTrue("the code is sent", KdsHost.idleUntil(() -> cloud.getVerCode("+86", phone) != null, 10_000));
        ((EditText) dialog.findViewById(R.id.etVerificationCode)).setText(cloud.getVerCode("+86", phone));
        ((EditText) dialog.findViewById(R.id.etNewPassword)).setText("new2pass");
        dialog.findViewById(R.id.btnConfirm).performClick();
        // The dialog closing is the sign that the reset was accepted; logging in only after that
        // avoids trying before the new password is set.
        assertTrue("the dialog closes", KdsHost.idleUntil(() -> !dialog.isShowing(), 10_000));
        loginWithPhone(login, phone, "new2pass");
        assertEquals(SelectShopActivity.class.getName(), next().getComponent().getClassName());
    }

    /** The scan page from the boss root hands the scanned token to the app's bridge. */
    @Test
    public void scanLoginTakesTheTokenFromThePage() throws Exception {
        Activity scan = open(ScanLoginActivity.class, new Intent().putExtra("type", 3));
        WebView web = scan.findViewById(R.id.wv_code_login);
        ShadowWebView shadow = shadowOf(web);
        // Robolectric's WebView loads nothing, so its shadow only records the URL and the test
        // plays the page's part by hand.
        String url = shadow.getLastLoadedUrl();
        assertTrue(url, url.startsWith(System.getProperty("kds.server") + "hercules/page/login.html"));
        // What the WebView does: fetch the page (its script polls for the token, then calls the bridge).
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("tdfWebBridge.scanLogin("));
        }
        // Fires the client's page-started callback before the bridge is called, in the order a
        // real WebView would follow.
        shadow.getWebViewClient().onPageStarted(web, url, null);
        // The server confirms the scan for the main account and returns the token the page's
        // script would receive.
        String token = cloud.confirmScan("+86", KdsHost.MOBILE);
        Object bridge = shadow.getJavascriptInterface("tdfWebBridge");
        // The bridge is known only as the registered object, so its method is found by reflection,
        // and setAccessible allows the call if that class is not public.
        Method scanLogin = bridge.getClass().getMethod("scanLogin", String.class);
        scanLogin.setAccessible(true);
        scanLogin.invoke(bridge, token);
        assertEquals(SelectShopActivity.class.getName(), next().getComponent().getClassName());
    }

    /** Shop code + account/password, and shop code + staff card read as key events. */
    @Test
    public void employeeLoginsByPasswordAndByCard() throws Exception {
        String member = cloud.addAccount("+86", "13900000006", "pw6pw6", "Cook Wang");
        // Binds a staff login to the shop with name wang, password abc123 and card 88001234.
        cloud.setStaffLogin(cloud.bindUser(member, KdsHost.ENTITY_ID, "u6", "Cook Wang", "cook"), "wang", "abc123", "88001234");
        Activity user = open(UserLoginActivity.class, new Intent());
        readCard(user, "88001234");
        // A card read before the shop code is filled in is refused with a toast and no screen.
        assertEquals("a card needs the shop code first", "Please enter the shop code", toastAfter(1000));
        ((EditText) user.findViewById(R.id.login_et_code)).setText(KdsHost.ENTITY_ID);
        ((EditText) user.findViewById(R.id.login_et_name)).setText("wang");
        ((EditText) user.findViewById(R.id.login_et_password)).setText("ABC123");
        // The password was typed in upper case against abc123, and login is still expected to
        // reach offline login.
        user.findViewById(R.id.login_btn_login).performClick();
        assertEquals(OfflineLoginActivity.class.getName(), next().getComponent().getClassName());
        // The same screen is still open after the first login, so the card read is tried on it and
        // must also lead to offline login.
        readCard(user, "88001234");
        assertEquals(OfflineLoginActivity.class.getName(), next().getComponent().getClassName());
    }

    /** A card reader types the digits and Enter as key events. */
    private static void readCard(Activity screen, String digits) {
        // Every event gets the same timestamp, since only their order is used here.
        long t = SystemClock.uptimeMillis();
        for (char c : (digits + "\n").toCharArray()) {
            // Maps a digit to its key code by its offset from KEYCODE_0, so '8' gives KEYCODE_0 +
            // 8, and the added newline becomes Enter to end the read; characters other than digits
            // would map to unrelated codes.
            int code = c == '\n' ? KeyEvent.KEYCODE_ENTER : KeyEvent.KEYCODE_0 + (c - '0');
            // Only ACTION_DOWN events are sent.
            screen.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, code, 0));
        }
    }

    /** Pick the shop on the list, confirm "start working", go on to the offline login. */
    @Test
    public void choosingTheShopStartsWork() throws Exception {
        loginWithPhone(open(LoginActivity.class, new Intent()), KdsHost.MOBILE, KdsHost.PASSWORD);
        // Opens the shop list from the very Intent the login started, so it gets the same extras.
        Activity shops = KdsHost.open(next());
        RecyclerView list = shops.findViewById(R.id.lv_normal_shop_container);
        // Waits up to 3 s for row 1 to be bound, since the list fills after opening.
        KdsHost.idleUntil(() -> list.findViewHolderForAdapterPosition(1) != null, 3000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();   // row 0 is the section title
        Dialog confirm = ShadowDialog.getLatestDialog();
        ArrayList<View> buttons = new ArrayList<>();
        // Finds the dialog's confirm button by the text of the confirm string resource and clicks
        // the first match.
        confirm.getWindow().getDecorView().findViewsWithText(buttons, shops.getString(R.string.confirm), View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        Intent offline = next();
        assertEquals(OfflineLoginActivity.class.getName(), offline.getComponent().getClassName());
        // Choosing the shop must leave its entity id stored on the account service.
        assertEquals(KdsHost.ENTITY_ID, com.elnolin.kds.lib.core.manager.KdsServiceManager.getAccountService().getAccountInfo().getEntityId());
    }

    /** The login screen's offline link opens the role choice; the master role goes on. */
    @Test
    public void offlineLinkOffersTheLanRoles() throws Exception {
        Activity login = open(LoginActivity.class, new Intent());
        login.findViewById(R.id.ll_off_online).performClick();
        Intent choose = next();
        assertEquals(OfflineChooseTypeActivity.class.getName(), choose.getComponent().getClassName());
        // Following the offline link must also finish the login screen.
        assertTrue(login.isFinishing());
        Activity type = KdsHost.open(choose);
        // This row leads on to offline login; the Intent it starts must carry type 1.
        type.findViewById(R.id.ll_home_mode_container).performClick();
        Intent master = next();
        assertEquals(OfflineLoginActivity.class.getName(), master.getComponent().getClassName());
        // The default 0 makes a missing extra fail the check.
        assertEquals(1, master.getIntExtra("type", 0));
    }
}
