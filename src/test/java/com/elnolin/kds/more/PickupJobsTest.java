package com.elnolin.kds.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.tts.client.SpeechSynthesizer;
import com.elnolin.kds.KdsHost;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.entity.event.PickUpEvent;
import com.elnolin.kds.lib.widget.SwitchButton;
import com.elnolin.kds.module.main.initdata.view.InitDataActivity;
import com.elnolin.kds.module.login.view.LoginActivity;
import com.elnolin.kds.module.main.view.MainActivity;
import com.elnolin.kds.module.takegoods.main.view.PickListFragment;
import com.elnolin.kds.module.takegoods.main.view.PublicityFragment;
import com.elnolin.kds.module.takegoods.main.view.PublicityPlayFragment;
import com.elnolin.kds.module.takegoods.main.view.TakeGoodsFragment;
import com.elnolin.kds.module.takegoods.setting.SettingCenterActivity;
import com.elnolin.kds.module.takegoods.setting.UISettingActivity;
import com.elnolin.kds.module.takegoods.utils.StorageUtils;
import com.elnolin.kds.module.takegoods.widget.Banner;

import comm.example.strugglefu.moduletakegoods.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

import stubs.push.MqttBroker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pickup screen, mode 3: the MQTT push of ready numbers, the ads panel, the UI settings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class PickupJobsTest {
    /**
     * The broker is shared by every test of the class; the call-out test asks it whether the
     * screen has subscribed.
     */
    private static MqttBroker broker;

    @BeforeClass
    public static void startStandIns() throws Exception {
        // With port 0 the port is chosen when the broker starts, so its URI is read back and
        // passed to the app through kds.mqtt.broker before anything connects.
        broker = new MqttBroker(0);
        System.setProperty("kds.mqtt.broker", broker.getUri());
        MoreHost.startCloud();
    }

    @AfterClass
    public static void stopStandIns() {
        MoreHost.cloud.stop();
        broker.stop();
    }

    @Before
    public void signIn() throws Exception {
        KdsHost.routeFromThisApp();
        MoreHost.login();
        // Mode 3 is stored before each test opens a screen, so MainActivity shows the pickup
        // screen.
        KdsServiceManager.getConfigService().setModeType(3);
    }

    @After
    public void stopPush() {
        // Destroying the push service after each test leaves no connection behind for the next
        // test's screen.
        KdsServiceManager.getPushService().destroy();
    }

    /** Like KdsHost.idleUntil, but lets the main looper's clock run on too (the pickup screen's timed tasks). */
    private static boolean until(BooleanSupplier condition, long millis) throws InterruptedException {
        // Each round advances the looper's clock 200 ms, checks the condition, then sleeps 50 ms
        // of real time so background threads can progress. With 10_000 ms there are at most 200
        // rounds, which lets the fake clock move up to about 40 seconds.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            if (condition.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        // Returns false once the wall-clock time is used up and the condition never held.
        return false;
    }

    private static Intent route(Class<?> cls) {
        // Intents name the activity by class in the app package and are opened with KdsHost.open.
        return new Intent().setClassName("com.elnolin.kds", cls.getName());
    }

    /** The activity of the given class the app started next (others started before it are passed over). */
    private static Activity started(Class<?> cls) throws Exception {
        // A one-element array lets the lambda store the intent it finds.
        Intent[] next = new Intent[1];
        assertTrue(cls.getSimpleName() + " is opened", until(() -> {
            // Each poll drains every started intent; if several match, the last one is kept.
            for (Intent i = KdsHost.nextStarted(); i != null; i = KdsHost.nextStarted()) {
                if (i.getComponent().getClassName().equals(cls.getName())) next[0] = i;
            }
            return next[0] != null;
        }, 10_000));
        // The matching intent is opened by hand so the test gets the activity.
        return KdsHost.open(next[0]);
    }

    /** The pickup screen's setting center, opened from its settings button. */
    private static Activity openSettingCenter() throws Exception {
        Activity main = KdsHost.open(route(MainActivity.class));
        // The settings button is found inside TakeGoodsFragment's view, and the setting center is
        // awaited as the next started activity.
        KdsHost.find(main, TakeGoodsFragment.class).getView().findViewById(R.id.tv_setting_center).performClick();
        return started(SettingCenterActivity.class);
    }

    @Test
    public void readyNumberPushedOverMqttIsCalledOutAndLeavesWhenCollected() throws Exception {
        Activity main = KdsHost.open(route(MainActivity.class));
        RecyclerView list = KdsHost.find(main, PickListFragment.class).getView().findViewById(R.id.rcv_served);
        // Up to 30 seconds is allowed for the screen to connect and subscribe to the kds topic.
        assertTrue("the pickup screen subscribes at the broker", until(() -> broker.hasSubscriber("kds"), 30_000));

        // The count of spoken texts is taken first, so the new announcement is the one at that
        // index.
        int said = SpeechSynthesizer.getInstance().getSpokenTexts().size();
        MoreHost.cloud.readyPickupNumber(MoreHost.ENTITY_ID, "12");
        assertTrue("the pushed number is called out", until(() -> SpeechSynthesizer.getInstance().getSpokenTexts().size() > said, 10_000));
        assertEquals("12 is ready, please come and collect.", SpeechSynthesizer.getInstance().getSpokenTexts().get(said));
        assertEquals(1, list.getAdapter().getItemCount());
        // The row at position 0 of the served list must show the pushed number.
        assertEquals("12", ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_number)).getText().toString());

        MoreHost.cloud.collectPickupNumber(MoreHost.ENTITY_ID, "12");
        assertTrue("the collected number leaves the list", until(() -> list.getAdapter().getItemCount() == 0, 10_000));
    }

    @Test
    public void adsPanelShowsThePictureAndPlaysTheVideoTheCloudLists() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8 by 8 PNG made with ImageIO, so the banner has a real image to decode.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        byte[] video = "promo video bytes".getBytes(StandardCharsets.UTF_8);
        // The picture is listed with 0 and the video with 1, under the file names the panel will
        // download.
        MoreHost.cloud.addFileRes(MoreHost.ENTITY_ID, 0, "menu.png", png.toByteArray());
        MoreHost.cloud.addFileRes(MoreHost.ENTITY_ID, 1, "promo.mp4", video);
        // The layout with the ads panel, as UISettingActivity saves it.
        KdsServiceManager.getConfigService().saveCache(Collections.singletonMap("PICK_SETTING_MODE", 1));

        KdsHost.open(route(InitDataActivity.class));
        // The wait ends when init starts MainActivity; that intent is dropped and MainActivity is
        // opened directly through route.
        assertTrue("init loads the shop's files, then opens the main screen", until(() -> {
            Intent next = KdsHost.nextStarted();
            return next != null && next.getComponent().getClassName().equals(MainActivity.class.getName());
        }, 10_000));
        PublicityPlayFragment play = KdsHost.find(KdsHost.open(route(MainActivity.class)), PublicityPlayFragment.class);
        // The banner's first child is the ImageView that shows the downloaded picture.
        ImageView picture = (ImageView) ((Banner) play.getView().findViewById(R.id.image_banner)).getChildAt(0);
        assertTrue("the banner shows the listed picture", until(() -> picture.getDrawable() != null, 10_000));

        String url = "http://127.0.0.1:" + MoreHost.cloud.getPort() + "/ad-files/promo.mp4";
        VideoView player = play.getView().findViewById(R.id.video_view);
        assertTrue("the listed video is downloaded and played", until(() ->
                StorageUtils.getVideoPath(url).equals(shadowOf(player).getVideoURIString()), 10_000));
        assertArrayEquals(video, Files.readAllBytes(Paths.get(StorageUtils.getVideoPath(url))));
    }

    @Test
    public void adsVideoStopsAndPlaysAgainWithTheMarquee() throws Exception {
        // Only a video is listed, with the ads-panel layout stored as before.
        MoreHost.cloud.addFileRes(MoreHost.ENTITY_ID, 1, "promo.mp4", "promo video bytes".getBytes(StandardCharsets.UTF_8));
        KdsServiceManager.getConfigService().saveCache(Collections.singletonMap("PICK_SETTING_MODE", 1));
        Activity main = KdsHost.open(route(MainActivity.class));
        VideoView player = KdsHost.find(main, PublicityPlayFragment.class).getView().findViewById(R.id.video_view);
        // until drives the looper until the downloaded video is playing.
        assertTrue("the listed video is downloaded and played", until(player::isPlaying, 10_000));

        PublicityFragment publicity = KdsHost.find(main, PublicityFragment.class);
        // The checks follow each call with no looper idle in between, so stopping and resuming
        // must happen within initMarquee.
        publicity.initMarquee(false);
        assertFalse("the video stops with the marquee", player.isPlaying());
        publicity.initMarquee(true);
        assertTrue("the video plays again with the marquee", player.isPlaying());
    }

    @Test
    public void uiSettingSavedIsReadBackAfterARestart() throws Exception {
        Activity ui = KdsHost.open(route(UISettingActivity.class));
        // Toggling the switch saves the link setting at once; the wait checks the config service
        // for it.
        ui.findViewById(R.id.switchBtn).performClick();
        assertTrue("the link setting is saved in the shop config", until(() ->
                KdsServiceManager.getConfigService().isPickupLinkMarkPlan(), 10_000));
        // The left container picks the layout and confirm saves it.
        ui.findViewById(R.id.fl_left_container).performClick();
        ui.findViewById(R.id.tv_confirm_save).performClick();

        // A restarted app holds no shop config until it reads it again.
        KdsServiceManager.getConfigService().addConfigs(Collections.emptyList());
        // The cleared cache proves that the next screen must read the link setting back from the
        // shop config.
        assertFalse(KdsServiceManager.getConfigService().isPickupLinkMarkPlan());
        Activity again = KdsHost.open(route(UISettingActivity.class));
        SwitchButton link = again.findViewById(R.id.switchBtn);
        // The switch is only checked once the config has been read back, which is why the test
        // waits.
        assertTrue("the saved link setting is read back", until(link::isChecked, 10_000));
        assertTrue("the saved layout is read back", again.findViewById(R.id.fl_left_container).isSelected());
    }

    @Test
    public void callCountSetFromTheSettingCenterReachesTheShopConfigAndIsReadBack() throws Exception {
        // The set container in the setting center opens UISettingActivity.
        openSettingCenter().findViewById(R.id.ll_set_container).performClick();
        Activity ui = started(UISettingActivity.class);
        ui.findViewById(R.id.rl_call_count).performClick();
        // The number picker dialog is walked by position: root is the content's first child, its
        // child 1 the NumberPicker, and child 1 of its child 2 the button that is clicked.
        ViewGroup picker = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(android.R.id.content);
        ViewGroup root = (ViewGroup) picker.getChildAt(0);
        ((NumberPicker) root.getChildAt(1)).setValue(3);
        ((ViewGroup) root.getChildAt(2)).getChildAt(1).performClick();
        // Picking 3 stores "4" in the shop config, so the picker's values are one below the call
        // count.
        assertTrue("the picked count is saved in the stand-in's shop config", until(() ->
                "4".equals(MoreHost.cloud.getShopConfig(MoreHost.ENTITY_ID, "KDS_PICKUP_UP_CALL_COUNT")), 10_000));

        // Clearing the cached configs makes the new screen read the count from the shop config
        // again.
        KdsServiceManager.getConfigService().addConfigs(Collections.emptyList());
        TextView count = KdsHost.open(route(UISettingActivity.class)).findViewById(R.id.tv_call_count);
        assertTrue("the saved count is read back", until(() -> "4".equals(count.getText().toString()), 10_000));
        // The config service reports the same count, 4, after the read-back.
        assertEquals(4, KdsServiceManager.getConfigService().getPickupCallCount());
    }

    @Test
    public void logoutFromThePickupSettingsReturnsToLogin() throws Exception {
        openSettingCenter().findViewById(R.id.ll_login_out_container).performClick();
        Activity login = started(LoginActivity.class);
        // Logging out signs the account out and resets the mode to 0.
        assertFalse("signed out", KdsServiceManager.getAccountService().isLogin());
        assertEquals(0, KdsServiceManager.getConfigService().getModeType());
        // The login screen is identified by activity and fragment name through KdsHost.screenName.
        assertEquals("LoginActivity / LoginFragment", KdsHost.screenName(login));
    }

    @Test
    public void numberCalledAgainAfterItsCellWasReusedFlashesItsOwnCell() throws Exception {
        Activity main = KdsHost.open(route(MainActivity.class));
        // The fragment is kept so its private flash field can be read after the calls.
        PickListFragment fragment = KdsHost.find(main, PickListFragment.class);
        // Each number comes as PushUtils hands a pickup push on. The screen's own MQTT link is stopped, so it
        // leaves no subscription at the broker that the MQTT test would take for its own.
        KdsServiceManager.getPushService().destroy();
        // A supplier re-reads the spoken texts on each poll.
        Supplier<List<String>> said = SpeechSynthesizer.getInstance()::getSpokenTexts;
        List<String> numbers = new ArrayList<>();
        try {
            // More numbers than the board holds, one after another: the board follows the newest, and
            // 61's cell is used again for a later number.
            for (int n = 61; n <= 69; n++) {
                String number = String.valueOf(n);
                numbers.add(number);
                MoreHost.cloud.addPickupNumber(MoreHost.ENTITY_ID, number);
                EventBus.getDefault().post(new PickUpEvent(number));
                assertTrue(until(() -> said.get().contains(number + " is ready, please come and collect."), 20_000));
            }

            String call = "61 is ready, please come and collect.";
            // The count of earlier 61 announcements is the base for both later checks.
            int before = Collections.frequency(said.get(), call);
            EventBus.getDefault().post(new PickUpEvent("61"));
            assertTrue("61 is called again", until(() -> Collections.frequency(said.get(), call) > before, 20_000));
            // The cell the flash was started on.
            Field flashed = PickListFragment.class.getDeclaredField("currentTv");
            flashed.setAccessible(true);
            assertEquals("61", ((TextView) flashed.get(fragment)).getText().toString());
            // Every announcement of the call is made (each posts to the screen) before the test ends.
            assertTrue(until(() -> Collections.frequency(said.get(), call) == before + KdsServiceManager.getConfigService().getPickupCallCount(), 10_000));
        } finally {
            // Collected, the numbers leave the board at its next poll of the list.
            for (String n : numbers) MoreHost.cloud.collectPickupNumber(MoreHost.ENTITY_ID, n);
            // The wait's result is not asserted, so the cleanup cannot throw over the test's own
            // failure.
            RecyclerView list = fragment.getView().findViewById(R.id.rcv_served);
            until(() -> list.getAdapter().getItemCount() == 0, 20_000);
        }
    }
}
