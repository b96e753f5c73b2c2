/*
 * Drives the app from its launch screen to the main screen in one Robolectric run, acting as the
 * user on each screen and saving a PNG of every screen reached. startStandIns seeds the
 * CloudServer with an area, a kind and a dish before the single test. run then loops: it opens the
 * pending intent, records which screen started it for a result, idles, prints and saves the top
 * screen, and acts on it through act. It then waits until that screen starts another or finishes.
 * Finished screens are dropped, and a live caller receives their result code and data, much as the
 * system's back stack would. The walk stops at MainActivity, after 20 steps, or when nothing new
 * opens and the top screen stays.
 */
package com.elnolin.kds;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elnolin.kds.module.main.view.MainActivity;
import com.elnolin.kds.module.setting.R;
import com.elnolin.kds.module.splash.view.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import stubs.cloud.CloudServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the app from its launcher with the real Application against
 * the stand-ins, prints each screen it reaches and saves a PNG of it under target/screens/.
 * It plays the user: grants the permissions, logs in with the stand-in's account, picks the shop,
 * picks the make mode and makes the first working plan, up to the main screen's work fragment.
 * Like the system, it keeps a screen that started another alive and hands it the result of one it
 * started for a result.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land")
public class StartApp {

    /**
     * Set by startStandIns and stopped in run's finally block, so the server lives exactly as long
     * as this class's one test.
     */
    private static CloudServer cloud;

    @BeforeClass
    public static void startStandIns() throws Exception {
        // The seeds below go in before the test opens any screen, so the menu is already there
        // when the app first asks for it.
        cloud = KdsHost.startCloud();
        // The shop's menu, which the first working plan takes its kinds from.
        cloud.addArea(KdsHost.ENTITY_ID, "a1", "Hall");
        cloud.addKindMenu(KdsHost.ENTITY_ID, "k1", "Noodles");
        // The dish is filed under "k1", the same id the kind was given above; that id ties the
        // dish to the kind the first plan ticks.
        cloud.addMenu(KdsHost.ENTITY_ID, "k1", "m1", "Beef noodles");
    }

    @Test
    public void run() throws Exception {
        // The try makes cloud.stop() run even when an open, an idle wait or a click throws.
        try {
            KdsHost.routeFromThisApp();
        KdsHost.grantPermissions();
            // The screens still alive, top first, and the screen each one started for a result came from.
            Deque<Activity> shown = new ArrayDeque<>();
            // Maps a screen opened for a result to the screen that was on top when it opened; an
            // entry is removed when its screen finishes.
            Map<Activity, Activity> callers = new HashMap<>();
            // The launcher intent carries request code -1, so it opens like a plain start and gets
            // no caller entry.
            ShadowActivity.IntentForResult next = new ShadowActivity.IntentForResult(
                    new Intent(Intent.ACTION_MAIN).setClassName("com.elnolin.kds", SplashActivity.class.getName()), -1);
            // Runs while a screen is alive or an intent is pending, capped at 20 steps so a screen
            // that keeps starting others cannot loop forever.
            for (int step = 1; step <= 20 && (!shown.isEmpty() || next != null); step++) {
                if (next != null) {
                    Activity opened = KdsHost.open(next.intent);
                    // Only a non-negative request code marks a start for a result. The caller is
                    // read with peek before the push, so it is the screen that was on top, not the
                    // new one.
                    if (next.requestCode >= 0) {
                        callers.put(opened, shown.peek());
                    }
                    shown.push(opened);
                }
                final Activity screen = shown.peek();
                // The condition is never true, so this idles for the whole 1500 ms, letting
                // loading and layout finish before the screenshot.
                KdsHost.idleUntil(() -> false, 1500);
                String name = KdsHost.screenName(screen);
                // The PNG name joins the step number and the activity's simple name; for example,
                // step 3 on LoginActivity gives "3-LoginActivity".
                System.out.println("SCREEN " + step + ": " + name + " -> " + KdsHost.savePng(screen, step + "-" + screen.getClass().getSimpleName()));
                // MainActivity is the goal: it is printed and saved but not acted on.
                if (screen instanceof MainActivity) {
                    break;
                }
                act(screen);
                // A one-element array lets the lambda hand out what it polls.
                // getNextStartedActivityForResult takes the intent off Robolectric's queue, so the
                // value must be kept from the very poll that found it.
                final ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
                KdsHost.idleUntil(() -> (started[0] = shadowOf(screen).getNextStartedActivityForResult()) != null
                        || screen.isFinishing(), 15_000);
                next = started[0];
                // Iterates over a copy, because removing from shown while iterating it directly
                // would throw ConcurrentModificationException; any finished screen is dropped, not
                // only the top one.
                for (Activity finished : new ArrayList<>(shown)) {
                    if (finished.isFinishing()) {
                        shown.remove(finished);
                        Activity caller = callers.remove(finished);
                        // A result goes back only to a caller that is still alive; the finished
                        // screen's own launch intent stands as the request, along with its result
                        // code and data.
                        if (caller != null && !caller.isFinishing()) {
                            shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                                    shadowOf(finished).getResultIntent());
                        }
                    }
                }
                // If nothing new started and the same screen is still on top, act had no effect
                // there, so the walk stops instead of repeating it.
                if (next == null && shown.peek() == screen) {
                    break;
                }
            }
        } finally {
            cloud.stop();
        }
    }

    /** What the user does on a screen before the next one opens. */
    private void act(Activity screen) throws InterruptedException {
        // Each block checks for one view id and skips when findViewById returns null, so a single
        // call runs only the steps whose views the current screen holds, in this order.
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
            // The confirm button is found by its text in the newest dialog's view tree; get(0)
            // throws if that dialog has no view with that text.
            ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(confirm,
                    screen.getString(com.elnolin.kds.module.login.R.string.confirm), View.FIND_VIEWS_WITH_TEXT);
            confirm.get(0).performClick();
        }
        View makeMode = screen.findViewById(com.elnolin.kds.module.main.R.id.llMakeDish);
        if (makeMode != null) {
            makeMode.performClick();
        }
        // R here is the setting module's class, imported at the top; the login and main ids above
        // are fully qualified.
        if (screen.findViewById(R.id.btn_add_port) != null) {
            // No plan yet: a stall named "Noodle bar" taking the first kind, saved, picked and started.
            screen.findViewById(R.id.btn_add_port).performClick();
            // Both checks are needed: the name field may exist before the editor is shown.
            KdsHost.idleUntil(() -> screen.findViewById(R.id.et_port_name) != null && screen.findViewById(R.id.et_port_name).isShown(), 10_000);
            ((EditText) screen.findViewById(R.id.et_port_name)).setText("Noodle bar");
            RecyclerView kinds = screen.findViewById(R.id.lv_kindMenu_list_container);
            KdsHost.idleUntil(() -> kinds.getChildCount() > 0, 10_000);
            // With the seeds above, the first kind row is kind "k1".
            kinds.getChildAt(0).findViewById(R.id.fl_check_container).performClick();
            screen.findViewById(R.id.btn_save).performClick();
            RecyclerView saved = screen.findViewById(R.id.rcv_receive_goods);
            // The saved plan's list must be shown and hold a row before its first checkbox is
            // ticked and the plan started.
            KdsHost.idleUntil(() -> saved.isShown() && saved.getChildCount() > 0, 10_000);
            saved.getChildAt(0).findViewById(R.id.cb_select_plan).performClick();
            screen.findViewById(R.id.btn_start).performClick();
        }
    }
}
