/*
 * Shared setup for the "more" tests. It starts one cloud server per JVM with a shop, a licence and
 * user u1, and starts a push server on a free port. Both are reached through system properties
 * that the app reads. It also logs in, waits for synced dishes, and builds presenter views as
 * dynamic proxies that record each call into a map that the tests poll.
 */
package com.elnolin.kds.more;

import com.elnolin.kds.KdsHost;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.util.ChangeLanguageUtils;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.login.AccountEntity;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stubs.cloud.CloudServer;
import stubs.push.PushServer;

import static org.junit.Assert.assertTrue;

/** Test support for the "more" tests: one cloud stand-in per JVM (AppEnv keeps the first root), a shop login, presenter views. */
final class MoreHost {
    static final String ENTITY_ID = KdsHost.ENTITY_ID;
    /**
     * Set once by startCloud and then shared by every test class in the JVM.
     */
    static CloudServer cloud;

    private MoreHost() {
    }

    /**
     * synchronized together with the null check makes every caller get the same server, even if
     * two classes start at once.
     */
    static synchronized CloudServer startCloud() throws IOException {
        if (cloud == null) {
            cloud = new CloudServer();
            // AppEnv keeps the first kds.server of the JVM: take over that port when an earlier test class set it.
            String prior = System.getProperty("kds.server");
            // Reuses the port of an earlier kds.server value, so the URL the app already kept
            // still reaches this server.
            cloud.start(prior == null ? 0 : java.net.URI.create(prior).getPort());
            System.setProperty("kds.server", "http://127.0.0.1:" + cloud.getPort() + "/");
            // addAccount returns the member id that bindUser needs to tie the account to the shop
            // as user u1.
            String member = cloud.addAccount("+86", KdsHost.MOBILE, KdsHost.PASSWORD, "Chef Li");
            // The expiry is 30 days ahead: 30 * 24 * 3600 * 1000 = 2,592,000,000 ms. This is above
            // the int maximum, which is why the L suffix makes the product long.
            cloud.addShop(ENTITY_ID, "Noodle House", System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
            // The head-chef tests work in mode 5, which needs the shop's chef-mode licence as well.
            cloud.setLicence(ENTITY_ID, "KDS_CHEF_MODE", System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
            cloud.bindUser(member, ENTITY_ID, "u1", "Chef Li", "chef");
        }
        return cloud;
    }

    /** Starts the push stand-in and points the app's missile settings at it. */
    static PushServer startPush() {
        PushServer push = null;
        // The app keeps the push port in a short: pick a free one below 32768.
        for (int port = 20000 + (int) (Math.random() * 10000); push == null; port++) {
            try {
                push = new PushServer(port);
            } catch (IOException busy) {
                // next port
            }
        }
        System.setProperty("kds.missile.port", String.valueOf(push.getPort()));
        // The key k1 becomes the last part of the client id the tests wait for, ENTITY_ID@u1@k1.
        System.setProperty("kds.missile.key", "k1");
        System.setProperty("kds.missile.secret", "s1");
        return push;
    }

    /** What LoginPresenter and SettingWorkShopPresenter do: log in with the phone, then start work in the shop. */
    static AccountEntity login() {
        AccountEntity entity = KdsHost.signIn();
        // The login flag is set after the sign-in so services that check it see a logged-in user.
        KdsServiceManager.getAccountService().setIsLogin(true);
        return entity;
    }

    /** Logs in, in English and make mode 1, with printing on through that connection type and address, as the printer settings page saves them. */
    static void loginPrintingTo(String connect, String ipKey, String ip) {
        ChangeLanguageUtils.changeLanguage(ChangeLanguageUtils.CHANGE_LANGUAGE_ENGLISH);
        login();
        KdsServiceManager.getConfigService().setModeType(1);
        KdsServiceManager.getConfigService().putUser("PRINT_FLAG", "1");
        KdsServiceManager.getConfigService().putUser("PRINTER_CONNECT", connect);
        KdsServiceManager.getConfigService().putUser(ipKey, ip);
    }

    /** The pulled dish of that name waiting to be matched (mode 1), or null. */
    static GoodsDishDO waiting(String name) {
        // Only the first 50 waiting dishes are searched; the first dish with an equal name is
        // returned.
        for (GoodsDishDO d : KdsServiceManager.getMatchDishService().getNormalDish4WaitMatchByOffset(0, 50)) {
            if (d.getName().equals(name)) return d;
        }
        return null;
    }

    /** Runs the data sync and waits for the pulled dish. */
    static GoodsDishDO synced(String name) throws InterruptedException {
        KdsServiceManager.getDataSyncService().getInstanceSpiltUser();
        // Fails with the dish name as its message if the dish is not waiting within 15 s; the dish
        // is then looked up again for the caller.
        assertTrue(name, KdsHost.idleUntil(() -> waiting(name) != null, 15_000));
        return waiting(name);
    }

    /** A presenter view that records the arguments of each call by method name. */
    @SuppressWarnings("unchecked")
    static <V> V view(Class<V> type, Map<String, Object[]> calls) {
        return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                // Object's own methods are answered without recording: equals by identity,
                // hashCode by identity hash, and the text "view" for toString.
                return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? (Object) System.identityHashCode(proxy) : "view";
            }
            // Keyed by method name, so a later call to the same name, or to an overload, replaces
            // the earlier arguments. A no-argument call is stored as an empty array because the
            // map cannot hold null.
            calls.put(method.getName(), args == null ? new Object[0] : args);
            // boolean methods get false because a null return cannot be unboxed to a primitive;
            // every other method gets null.
            return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
        });
    }

    static Map<String, Object[]> calls() {
        // A ConcurrentHashMap lets presenter callbacks write from other threads while the test
        // thread reads it in idleUntil.
        return new ConcurrentHashMap<>();
    }
}
