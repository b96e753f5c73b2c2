package com.elnolin.kds;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elnolin.kds.module.splash.view.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import stubs.cloud.CloudServer;

/**
 * The start command (README): runs the app from its launcher with the real Application against
 * the stand-ins, prints each screen it reaches and saves a PNG of it under target/screens/.
 * It plays the user: grants the permissions, logs in with the stand-in's account, picks the shop.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land")
public class StartApp {

    private static CloudServer cloud;

    @BeforeClass
    public static void startStandIns() throws Exception {
        cloud = KdsHost.startCloud();
    }

    @Test
    public void run() throws Exception {
        try {
            KdsHost.routeFromThisApp();
        KdsHost.grantPermissions();
            Intent intent = new Intent(Intent.ACTION_MAIN).setClassName("com.elnolin.kds", SplashActivity.class.getName());
            for (int step = 1; intent != null && step <= 12; step++) {
                Activity screen = KdsHost.open(intent);
                KdsHost.idleUntil(() -> false, 1500);
                String name = KdsHost.screenName(screen);
                System.out.println("SCREEN " + step + ": " + name + " -> " + KdsHost.savePng(screen, step + "-" + screen.getClass().getSimpleName()));
                act(screen);
                final Intent[] next = new Intent[1];
                KdsHost.idleUntil(() -> (next[0] = KdsHost.nextStarted()) != null, 15_000);
                intent = next[0];
            }
        } finally {
            cloud.stop();
        }
    }

    /** What the user does on a screen before the next one opens. */
    private void act(Activity screen) throws InterruptedException {
        EditText phone = screen.findViewById(com.elnolin.kds.module.login.R.id.login_et_phone);
        if (phone != null) {
            phone.setText(KdsHost.MOBILE);
            ((EditText) screen.findViewById(com.elnolin.kds.module.login.R.id.login_et_password)).setText(KdsHost.PASSWORD);
            screen.findViewById(com.elnolin.kds.module.login.R.id.login_btn_login).performClick();
        }
        RecyclerView shops = screen.findViewById(com.elnolin.kds.module.login.R.id.lv_normal_shop_container);
        if (shops != null) {
            // Row 0 is the list's title; tapping a shop asks to start work there, and the user confirms.
            KdsHost.idleUntil(() -> shops.findViewHolderForAdapterPosition(1) != null, 5000);
            shops.findViewHolderForAdapterPosition(1).itemView.performClick();
            ArrayList<View> confirm = new ArrayList<>();
            ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(confirm,
                    screen.getString(com.elnolin.kds.module.login.R.string.confirm), View.FIND_VIEWS_WITH_TEXT);
            confirm.get(0).performClick();
        }
    }
}
