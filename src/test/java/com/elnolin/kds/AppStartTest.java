package com.elnolin.kds;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.elnolin.kds.module.login.view.LoginActivity;
import com.elnolin.kds.module.splash.view.SplashActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.cloud.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class AppStartTest {
    private static CloudServer cloud;

    @BeforeClass
    public static void startStandIns() throws Exception {
        cloud = KdsHost.startCloud();
    }

    @AfterClass
    public static void stopStandIns() {
        cloud.stop();
    }

    @Test
    public void launcherReachesTheLoginScreen() throws Exception {
        assertNotNull("App.onCreate ran in the main process", App.getInstance());
        KdsHost.routeFromThisApp();
        KdsHost.grantPermissions();
        Intent launch = new Intent(Intent.ACTION_MAIN).setClassName("com.elnolin.kds", SplashActivity.class.getName());
        KdsHost.open(launch);
        final Intent[] next = new Intent[1];
        assertTrue("the splash goes on after the update check",
                KdsHost.idleUntil(() -> (next[0] = KdsHost.nextStarted()) != null, 10_000));
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        Activity login = KdsHost.open(next[0]);
        assertTrue(login.findViewById(com.elnolin.kds.module.login.R.id.login_et_phone) instanceof EditText);
    }
}
