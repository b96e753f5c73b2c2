package com.elnolin.kds;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.elnolin.kds.module.login.view.LoginActivity;
import com.elnolin.kds.module.splash.R;
import com.elnolin.kds.module.splash.view.SplashActivity;
import com.solvavex.widget.dialog.MPAlertDialog;
import com.tencent.tinker.lib.service.TinkerPatchService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import stubs.cloud.CloudServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The qualifiers make resources resolve as on a landscape screen of 1280 by 800 dp.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class AppStartTest {
    /**
     * The downloaded file is compared with these bytes, so their content only needs to be
     * recognisable.
     */
    private static final byte[] PATCH = "tinker patch 1 for 3.5.13".getBytes(StandardCharsets.UTF_8);
    private static CloudServer cloud;

    @BeforeClass
    public static void startStandIns() throws Exception {
        cloud = KdsHost.startCloud();
        // Stored before the app starts: each start of this class checks for a patch and finds this one.
        cloud.setPatch(BuildConfig.VERSION_CODE, "1", PATCH);
    }

    @AfterClass
    public static void stopStandIns() {
        cloud.stop();
    }

    @Test
    public void startChecksForAHotPatchAndHandsTheOneFoundToTinker() throws Exception {
        final Intent[] patchRun = new Intent[1];
        // Started services queue up with others among them, so the loop drains all of them and
        // keeps the Tinker one, retrying for up to 10 s.
        assertTrue("Tinker's patch service was asked to apply the downloaded patch", KdsHost.idleUntil(() -> {
            Intent started;
            while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                if (TinkerPatchService.class.getName().equals(started.getComponent().getClassName())) {
                    patchRun[0] = started;
                }
            }
            return patchRun[0] != null;
        }, 10_000));
        // The patch path travels in the intent; matching the file byte for byte shows the download
        // wrote the patch whole.
        assertArrayEquals(PATCH, Files.readAllBytes(new File(TinkerPatchService.getPatchPathExtra(patchRun[0])).toPath()));
    }

    @Test
    public void updateOffersShowTheForcedOrTheAdvisedDialog() throws Exception {
        String apk = "http://127.0.0.1:" + cloud.getPort() + "/apk/kds.apk";
        try {
            // Property 1 is the value CashUpdateManager.handlerUpdate maps to
            // showForceUpdateDialog.
            cloud.setAppUpdate(3700, "3.7.0", 1, "Tickets print faster", apk);
            Activity splash = launch();
            Dialog forced = awaitUpdateDialog();
            assertFalse("a forced update cannot be dismissed", shadowOf(forced).isCancelable());
            View box = forced.getWindow().getDecorView();
            // clickText returns false when no view shows that text, so false proves the forced
            // dialog offers no later button.
            assertFalse("no later choice", KdsHost.clickText(box, splash.getString(R.string.splash_upgrade_dialog_later)));
            assertTrue(KdsHost.clickText(box, splash.getString(R.string.splash_upgrade_dialog_now)));
            // startDialogUpdate calls listener.show() before the download starts; here that shows
            // as a ProgressDialog.
            assertTrue("the download shows its progress", ShadowDialog.getLatestDialog() instanceof ProgressDialog);
            // Waits the full 2 s; any other activity intents started meanwhile are consumed and
            // skipped.
            assertNull("no way past it but the update", KdsHost.startedWithin("LoginActivity", 2000));

            // Property 2 maps to showUpdateDialog, the advised dialog, which can be put off.
            cloud.setAppUpdate(3600, "3.6.0", 2, "", apk);
            launch();
            Dialog advised = awaitUpdateDialog();
            assertTrue(KdsHost.clickText(advised.getWindow().getDecorView(), splash.getString(R.string.splash_upgrade_dialog_later)));
            KdsHost.awaitStarted("LoginActivity");
        } finally {
            // An offer for this very version: none is made to it.
            cloud.setAppUpdate(BuildConfig.VERSION_CODE, BuildConfig.VERSION_NAME, 2, "", apk);
        }
    }

    /** The downloaded package goes to the installer as a content:// uri it may read (a file:// one throws on Android 7+). */
    @Test
    public void downloadedUpdateGoesToTheInstallerAsAReadableContentUri() throws Exception {
        String apk = "http://127.0.0.1:" + cloud.getPort() + "/apk/kds.apk";
        try {
            cloud.setAppUpdate(3700, "3.7.0", 1, "", apk);
            Activity splash = launch();
            assertTrue(KdsHost.clickText(awaitUpdateDialog().getWindow().getDecorView(), splash.getString(R.string.splash_upgrade_dialog_now)));
            Intent install = KdsHost.startedWithin(next -> Intent.ACTION_VIEW.equals(next.getAction()), 10_000);
            assertNotNull("the installer is started", install);
            assertEquals("content", install.getData().getScheme());
            assertTrue("the installer may read it", (install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            try (Cursor file = splash.getContentResolver().query(install.getData(), null, null, null, null)) {
                assertTrue("the uri resolves", file.moveToFirst());
                assertEquals(new File(splash.getExternalFilesDir(null), "update.apk").length(), file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
            }
        } finally {
            cloud.setAppUpdate(BuildConfig.VERSION_CODE, BuildConfig.VERSION_NAME, 2, "", apk);
        }
    }

    @Test
    public void launcherReachesTheLoginScreen() throws Exception {
        assertNotNull("App.onCreate ran in the main process", App.getInstance());
        launch();
        final Intent[] next = new Intent[1];
        assertTrue("the splash goes on after the update check",
                KdsHost.idleUntil(() -> (next[0] = KdsHost.nextStarted()) != null, 10_000));
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        Activity login = KdsHost.open(next[0]);
        // Finding the phone field as an EditText shows that the login layout was inflated.
        assertTrue(login.findViewById(com.elnolin.kds.module.login.R.id.login_et_phone) instanceof EditText);
    }

    private static Activity launch() throws Exception {
        // FileProvider keeps the folders it shares, from its first use, in a static map; each test has new ones.
        Field sharedFolders = FileProvider.class.getDeclaredField("sCache");
        sharedFolders.setAccessible(true);
        ((Map<?, ?>) sharedFolders.get(null)).clear();
        KdsHost.routeFromThisApp();
        // All requested permissions are granted up front, so the splash screen does not stop at a
        // permission prompt.
        KdsHost.grantPermissions();
        return KdsHost.open(new Intent(Intent.ACTION_MAIN).setClassName("com.elnolin.kds", SplashActivity.class.getName()));
    }

    private static Dialog awaitUpdateDialog() throws InterruptedException {
        // In the second half of the update test, the latest dialog is still the ProgressDialog
        // from the first launch, so the instanceof check keeps waiting until the new offer's
        // dialog shows.
        assertTrue("the update dialog shows", KdsHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MPAlertDialog
                && ShadowDialog.getLatestDialog().isShowing(), 10_000));
        return ShadowDialog.getLatestDialog();
    }
}
