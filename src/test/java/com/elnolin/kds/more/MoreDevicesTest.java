package com.elnolin.kds.more;

import android.content.Intent;

import com.baidu.tts.client.SpeechSynthesizer;
import com.elnolin.kds.KdsHost;
import com.elnolin.kds.lib.core.R;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.util.ChangeLanguageUtils;
import com.elnolin.kds.lib.entity.event.InstanceRefreshEvent;
import com.elnolin.kds.missile.MissileCoreService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.printer.PrinterStandIn;
import stubs.push.PushServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Printing, voice and push (issue 12). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class MoreDevicesTest {
    private static PushServer push;

    @BeforeClass
    public static void startStandIns() throws Exception {
        MoreHost.startCloud();
        push = MoreHost.startPush();
    }

    @AfterClass
    public static void stopStandIns() throws IOException {
        push.close();
    }

    @Test
    public void testPrintReachesTheNetworkPrinter() throws Exception {
        // SocketPrinter prints to port 9100 of the address set in the printer settings.
        PrinterStandIn printer = new PrinterStandIn(9100);
        try {
            ChangeLanguageUtils.changeLanguage(ChangeLanguageUtils.CHANGE_LANGUAGE_ENGLISH);
            KdsServiceManager.getConfigService().putUser("PRINTER_CONNECT", "1");
            KdsServiceManager.getConfigService().putUser("PRINTER_IP", "127.0.0.1");
            KdsServiceManager.getPrinterService().printTest();
            assertTrue(KdsHost.idleUntil(() -> new String(printer.getReceived(), Charset.forName("GBK")).contains("普通字符"), 10_000));
        } finally {
            printer.close();
        }
    }

    @Test
    public void servedNumberIsSpokenOnlyWithTheVoiceOn() throws Exception {
        KdsServiceManager.getTtsService().init();
        KdsServiceManager.getConfigService().putSystem("MARK_TO_CALLING_FLAG", "1");
        KdsServiceManager.getConfigService().putSystem("MARK_TO_CALLING_PLAY_FLAG", "1");
        int before = SpeechSynthesizer.getInstance().getSpokenTexts().size();
        KdsServiceManager.getTtsService().playServedNumber("12", 1);
        assertEquals(before + 1, SpeechSynthesizer.getInstance().getSpokenTexts().size());
        String said = SpeechSynthesizer.getInstance().getSpokenTexts().get(before);
        assertTrue(said, said.endsWith(RuntimeEnvironment.getApplication().getString(R.string.please_serve)));
        KdsServiceManager.getConfigService().putSystem("MARK_TO_CALLING_PLAY_FLAG", "0");
        KdsServiceManager.getTtsService().playServedNumber("13", 1);
        assertEquals(before + 1, SpeechSynthesizer.getInstance().getSpokenTexts().size());
    }

    public static class RefreshCounter {
        final AtomicInteger count = new AtomicInteger();

        @Subscribe
        public void onRefresh(InstanceRefreshEvent event) {
            count.incrementAndGet();
        }
    }

    @Test
    public void hurryPushReachesThePushHandler() throws Exception {
        MoreHost.login();
        KdsServiceManager.getPushService().start();
        // The push service starts MissileCoreService; run it as the system would.
        Intent[] service = new Intent[1];
        assertTrue(KdsHost.idleUntil(() -> (service[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null, 30_000));
        Robolectric.buildService(MissileCoreService.class, service[0]).create().startCommand(0, 1);
        String clientId = MoreHost.ENTITY_ID + "@u1@k1";
        assertTrue(KdsHost.idleUntil(() -> push.getClientIds().contains(clientId), 15_000));
        RefreshCounter counter = new RefreshCounter();
        EventBus.getDefault().register(counter);
        try {
            assertEquals(1, push.send(clientId, PushServer.message("hurry_instance", PushServer.hurryData("order-9", Collections.singletonList("i-9")))));
            assertTrue(KdsHost.idleUntil(() -> counter.count.get() > 0, 10_000));
        } finally {
            EventBus.getDefault().unregister(counter);
            KdsServiceManager.getPushService().destroy();
        }
    }
}
