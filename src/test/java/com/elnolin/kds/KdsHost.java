package com.elnolin.kds;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.network.api.LoginApi;
import com.elnolin.kds.lib.core.service.IAccountService;
import com.elnolin.kds.lib.core.util.MD5Utils;
import com.elnolin.kds.lib.entity.login.AccountEntity;
import com.elnolin.kds.lib.entity.login.LoginInfo;
import com.elnolin.kds.lib.entity.login.LoginResultEntity;
import com.solvavex.frame.lib.util.GsonUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import stubs.cloud.CloudServer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app on the Robolectric host: the cloud stand-in on this machine (AppEnv's root points at
 * it through kds.server), the user's answers (permissions), and following the screens it opens.
 */
public final class KdsHost {
    public static final String PASSWORD = "secret1";
    public static final String MOBILE = "13800000001";
    public static final String ENTITY_ID = "99000001";

    private KdsHost() {
    }

    /**
     * Starts the cloud stand-in with one account bound to one open shop; call before the app starts.
     * AppEnv reads its root once per JVM, so later test classes get a stand-in on the same port.
     */
    public static CloudServer startCloud() throws IOException {
        CloudServer cloud = new CloudServer();
        String earlier = System.getProperty("kds.server");
        cloud.start(earlier == null ? 0 : java.net.URI.create(earlier).getPort());
        System.setProperty("kds.server", "http://127.0.0.1:" + cloud.getPort() + "/");
        String member = cloud.addAccount("+86", MOBILE, PASSWORD, "Chef Li");
        cloud.addShop(ENTITY_ID, "Noodle House", System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
        cloud.bindUser(member, ENTITY_ID, "u1", "Chef Li", "chef");
        return cloud;
    }

    /** What LoginPresenter and SettingWorkShopPresenter do: log in with the phone, start work in the shop, keep the account. */
    public static AccountEntity signIn() {
        LoginApi api = ApiDI.getInstance().getApiComponent().loginApi();
        LoginInfo info = new LoginInfo();
        info.setLoginType(1);
        info.setMobile(MOBILE);
        info.setPassword(MD5Utils.encode(PASSWORD));
        info.setCountryCode("+86");
        IAccountService accounts = KdsServiceManager.getAccountService();
        accounts.setAccountInfo(accounts.transform(api.login(GsonUtils.gson().toJson(info), "{}").blockingFirst().getData()));
        String memberUserId = api.getShop(0, 0, 1, "{}").blockingFirst().getData().get(0).getMemberUserId();
        LoginResultEntity work = api.startWork(1, memberUserId, "{}").blockingFirst().getData();
        AccountEntity account = accounts.transform(work);
        account.setToken(work.getEntityToken());
        accounts.setAccountInfo(account);
        return account;
    }

    /** ARouter keeps the first test's Application; routes opened without a context must use this test's. */
    public static void routeFromThisApp() throws ReflectiveOperationException {
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    /** What a user does when the launcher screen asks for its permissions: grants them all. */
    public static void grantPermissions() throws Exception {
        String[] perms = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 4096).requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
    }

    /** Runs the main looper until the condition holds (the app's network answers arrive on other threads). */
    public static boolean idleUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity an intent names, as the system would. */
    public static Activity open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup().visible();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Waits for the app to start the named activity; skips others it started meanwhile. */
    public static Intent awaitStarted(String simpleName) throws InterruptedException {
        Intent found = startedWithin(simpleName, 15_000);
        assertNotNull(simpleName + " was started", found);
        return found;
    }

    /** The intent starting the named activity, if the app starts it within the time (others are skipped); null if not. */
    public static Intent startedWithin(String simpleName, long millis) throws InterruptedException {
        return startedWithin(next -> next.getComponent() != null && next.getComponent().getClassName().endsWith("." + simpleName), millis);
    }

    /** The first started intent that matches, if the app starts one within the time (others are skipped); null if not. */
    public static Intent startedWithin(Predicate<Intent> wanted, long millis) throws InterruptedException {
        final Intent[] found = new Intent[1];
        KdsHost.idleUntil(() -> {
            Intent next;
            while ((next = KdsHost.nextStarted()) != null) {
                if (wanted.test(next)) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        }, millis);
        return found[0];
    }

    /** Clicks the first view under root showing exactly this text; false when none does. */
    public static boolean clickText(View root, String text) {
        return anyWithText(root, text, View::performClick);
    }

    /** True when a text view under root shows exactly this text. */
    public static boolean showsText(View root, String text) {
        return anyWithText(root, text, v -> true);
    }

    /** Applies the action to each text view under root showing exactly this text, until it returns true. */
    private static boolean anyWithText(View root, String text, java.util.function.Predicate<TextView> action) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return action.test((TextView) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (anyWithText(((ViewGroup) root).getChildAt(i), text, action)) return true;
            }
        }
        return false;
    }

    /** The first fragment of the class shown in the activity, child fragments searched too. */
    public static <T extends Fragment> T find(Activity activity, Class<T> cls) {
        return find(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), cls);
    }

    public static <T extends Fragment> T find(List<Fragment> fragments, Class<T> cls) {
        for (Fragment f : fragments) {
            if (cls.isInstance(f)) return cls.cast(f);
            T child = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), cls) : null;
            if (child != null) return child;
        }
        return null;
    }

    /** The activity and its visible top fragment, e.g. "LoginActivity / LoginFragment". */
    public static String screenName(Activity activity) {
        String name = activity.getClass().getSimpleName();
        if (activity instanceof FragmentActivity) {
            List<Fragment> fragments = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
            for (int i = fragments.size() - 1; i >= 0; i--) {
                if (fragments.get(i).isVisible()) return name + " / " + fragments.get(i).getClass().getSimpleName();
            }
        }
        return name;
    }

    /** Saves what the screen shows as target/screens/NAME.png. */
    public static File savePng(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 1280, h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
