/*
 * Robolectric tests that drive the app's printer, voice, push, label and crash-report services
 * against local servers, then check what reached them. MoreHost's cloud server is shared with the
 * other test classes in the JVM, the push server lives for this class, and a PrinterStandIn socket
 * is opened per test and closed in a finally block. Each test writes settings through
 * KdsServiceManager's config service and triggers a service. It then polls with KdsHost.idleUntil
 * until the printer's bytes, decoded as GBK, or SpeechSynthesizer's recorded texts show the
 * result. Settings a test changes for itself, such as the language or the printer connection, are
 * put back in finally blocks.
 */
package com.elnolin.kds.more;

import android.app.Activity;
import android.content.Intent;

import com.baidu.tts.client.SpeechSynthesizer;
import com.elnolin.embed.print.template.source.bo.SNode;
import com.elnolin.kds.KdsHost;
import com.elnolin.kds.lib.core.R;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.monitor.Monitor;
import com.elnolin.kds.lib.core.print.label.LabelConfig;
import com.elnolin.kds.lib.core.util.ChangeLanguageUtils;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.event.InstanceRefreshEvent;
import com.elnolin.kds.missile.MissileCoreService;
import com.elnolin.kds.module.login.userLogin.UserLoginActivity;
import com.ralsalor.embed.device.CashTerminal;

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

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.cloud.CloudServer;
import stubs.printer.PrinterStandIn;
import stubs.push.PushServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Printing, voice and push; labels, hurry tickets in Chinese and crash reports. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class MoreDevicesTest {
    /**
     * Shared by every test in the class: started once before the first test and closed after the
     * last.
     */
    private static PushServer push;

    @BeforeClass
    public static void startStandIns() throws Exception {
        // startCloud only builds a server the first time it is called in the JVM, so this class
        // reuses any cloud an earlier class started.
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
            // The printer's bytes are decoded as GBK, so the Chinese sample text matches only if
            // the test page reaches the printer GBK-encoded.
            ChangeLanguageUtils.changeLanguage(ChangeLanguageUtils.CHANGE_LANGUAGE_ENGLISH);
            // Connection type "1" is the network printer, the same value loginPrintingTo passes
            // with PRINTER_IP for the kitchen ticket test.
            KdsServiceManager.getConfigService().putUser("PRINTER_CONNECT", "1");
            KdsServiceManager.getConfigService().putUser("PRINTER_IP", "127.0.0.1");
            KdsServiceManager.getPrinterService().printTest();
            // idleUntil polls the condition for up to 10,000 ms and returns whether it became
            // true, so a printer that never receives the text fails the assertion rather than
            // hanging.
            assertTrue(KdsHost.idleUntil(() -> new String(printer.getReceived(), Charset.forName("GBK")).contains("普通字符"), 10_000));
        } finally {
            printer.close();
        }
    }

    @Test
    public void wrappedDishNamePieceFillsItsColumnWidth() {
        // 9 columns at double width: "红烧" takes 8, so the wrapped piece is padded by 1 to fill 9.
        SNode node = new SNode("p9:w2", "红烧牛肉", true, true, 0);
        // Splits the text into child nodes that each fit the column width; the first child carries
        // the leading characters and the padding left over. Two characters take 8 columns, so a
        // third would make 12, over the 9 available, and the break falls after two.
        node.processMultiLine();
        assertEquals("红烧", node.getNodes().get(0).getText());
        assertEquals(1, node.getNodes().get(0).getEndSpace());
    }

    @Test
    public void markedDishPrintsALabelOnTheLabelPrinter() throws Exception {
        // A second printer: the label printer, at its own address.
        PrinterStandIn labels = new PrinterStandIn("127.0.0.2", 9100);
        try {
            // The label IP printer and its address; the label config is the one InitDataPresenter keeps when the
            // cloud gives none.
            MoreHost.loginPrintingTo("4", "PRINTER_LABEL_IP", "127.0.0.2");
            // Saved before the order arrives so the label job uses the 40 by 30 size that the
            // assertion finds in the first line.
            KdsServiceManager.getConfigService().saveLabelConfig(LabelConfig.getDefaultSetting(LabelConfig.LABEL_W40_H30));
            MoreHost.cloud.addOrder(MoreHost.ENTITY_ID, "order-l", 61, "L6", "Table L6", "", new CloudServer.Dish("m21", "Tea Eggs", "k1", 1, "pc"));
            // Matching the synced dish is what sends the label; the condition below needs the size
            // header, the quoted dish name and the print command in the same received text.
            KdsServiceManager.getMatchDishService().doMatch(MoreHost.synced("Tea Eggs"));
            assertTrue(KdsHost.idleUntil(() -> {
                String label = new String(labels.getReceived(), Charset.forName("GBK"));
                return label.startsWith("SIZE 40 mm,30 mm") && label.contains("\"Tea Eggs\"") && label.contains("PRINT 1,1");
            }, 10_000));
        } finally {
            // loginPrintingTo left the connection type at "4"; putting back "1" lets later tests
            // that only set PRINTER_IP print over the network connection.
            KdsServiceManager.getConfigService().putUser("PRINTER_CONNECT", "1");
            labels.close();
        }
    }

    @Test
    public void servedNumberIsSpokenOnlyWithTheVoiceOn() throws Exception {
        // The voice service is initialised before any play call.
        KdsServiceManager.getTtsService().init();
        KdsServiceManager.getConfigService().putSystem("MARK_TO_CALLING_FLAG", "1");
        KdsServiceManager.getConfigService().putSystem("MARK_TO_CALLING_PLAY_FLAG", "1");
        // SpeechSynthesizer.getInstance keeps one list for the whole JVM, so the test counts from
        // the size it finds rather than from zero.
        int before = SpeechSynthesizer.getInstance().getSpokenTexts().size();
        KdsServiceManager.getTtsService().playServedNumber("12", 1);
        assertEquals(before + 1, SpeechSynthesizer.getInstance().getSpokenTexts().size());
        String said = SpeechSynthesizer.getInstance().getSpokenTexts().get(before);
        // The spoken text is the assertion message, so a failure shows what was actually said.
        assertTrue(said, said.endsWith(RuntimeEnvironment.getApplication().getString(R.string.please_serve)));
        KdsServiceManager.getConfigService().putSystem("MARK_TO_CALLING_PLAY_FLAG", "0");
        // With the play flag at "0" the number 13 must not be spoken, so the count stays at before
        // + 1.
        KdsServiceManager.getTtsService().playServedNumber("13", 1);
        assertEquals(before + 1, SpeechSynthesizer.getInstance().getSpokenTexts().size());
    }

    /**
     * EventBus subscriber used by the hurry test. The count is an AtomicInteger because onRefresh
     * may run on whichever thread posts the event while the test thread reads it in idleUntil.
     */
    public static class RefreshCounter {
        final AtomicInteger count = new AtomicInteger();

        @Subscribe
        public void onRefresh(InstanceRefreshEvent event) {
            count.incrementAndGet();
        }
    }

    @Test
    public void hurryPushPrintsItsTicketInSimplifiedChinese() throws Exception {
        PrinterStandIn printer = new PrinterStandIn(9100);
        RefreshCounter counter = new RefreshCounter();
        try {
            MoreHost.login();
            // Mode 1 is the match mode that MoreHost.waiting and synced look in.
            KdsServiceManager.getConfigService().setModeType(1);
            KdsServiceManager.getConfigService().putUser("PRINTER_CONNECT", "1");
            KdsServiceManager.getConfigService().putUser("PRINTER_IP", "127.0.0.1");
            // This flag turns on printing for hurry pushes; without it no ticket would reach the
            // printer.
            KdsServiceManager.getConfigService().putUser("PRINT_HURRY_AND_START_FLAG", "1");
            MoreHost.cloud.addOrder(MoreHost.ENTITY_ID, "order-9", 91, "H9", "Table H9", "",
                    new CloudServer.Dish("m22", "Wonton Soup", "k1", 1, "bowl"), new CloudServer.Dish("m23", "Jasmine Tea", "k1", 1, "cup"));
            GoodsDishDO dish = MoreHost.synced("Wonton Soup");
            KdsServiceManager.getPushService().start();
            // The push service starts MissileCoreService; run it as the system would.
            Intent[] service = new Intent[1];
            // The one-element array lets the lambda store the intent, since a captured local must
            // be effectively final. The loop waits up to 30 s for the push service to ask for
            // MissileCoreService.
            assertTrue(KdsHost.idleUntil(() -> (service[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null, 30_000));
            // Robolectric records service starts without running them, so the service is built
            // from that intent and started by hand, with flags 0 and start id 1.
            Robolectric.buildService(MissileCoreService.class, service[0]).create().startCommand(0, 1);
            // The client id joins the shop's entity id, the user u1 bound in MoreHost.startCloud
            // and the missile key k1 set in MoreHost.startPush.
            String clientId = MoreHost.ENTITY_ID + "@u1@k1";
            assertTrue(KdsHost.idleUntil(() -> push.getClientIds().contains(clientId), 15_000));
            // Registered only after the connection exists, so the counter sees events posted from
            // here on.
            EventBus.getDefault().register(counter);
            // Switched after the service is up and before the push, so the ticket is built from
            // the Simplified Chinese template; the finally block switches back to English.
            ChangeLanguageUtils.changeLanguage(ChangeLanguageUtils.CHANGE_LANGUAGE_SIMPLIFIED_CHINESE);
            // The assertion expects send to report 1, the single client connected under that id.
            assertEquals(1, push.send(clientId, PushServer.message("hurry_instance", PushServer.hurryData("order-9", Collections.singletonList(dish.getData().getInstanceId())))));
            // Waiting for the refresh event first shows the push was handled before the ticket
            // text is checked.
            assertTrue(KdsHost.idleUntil(() -> counter.count.get() > 0, 10_000));
            // The zh-CN hurry template: the dish, the seat and its Chinese hurry count.
            assertTrue(KdsHost.idleUntil(() -> {
                String ticket = new String(printer.getReceived(), Charset.forName("GBK"));
                return ticket.contains("Wonton Soup") && ticket.contains("Table H9") && ticket.contains("催菜次数:");
            }, 10_000));
        } finally {
            ChangeLanguageUtils.changeLanguage(ChangeLanguageUtils.CHANGE_LANGUAGE_ENGLISH);
            EventBus.getDefault().unregister(counter);
            KdsServiceManager.getPushService().destroy();
            printer.close();
        }
    }

    /** Whether a kept report of the kind (file name prefix crash- or caught-) holds the exception, the user id and Monitor's data. */
    private static boolean reported(String prefix, String message) throws IOException {
        // Reports are read from the crashreport folder under the app's files directory. listFiles
        // gives null when that folder does not exist, which the loop below treats as no files.
        File[] files = new File(RuntimeEnvironment.getApplication().getFilesDir(), "crashreport").listFiles((dir, name) -> name.startsWith(prefix));
        for (File file : files == null ? new File[0] : files) {
            String report = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            // All four markers must occur in the same file; a report holding the message from
            // another user or without Monitor's data does not count.
            if (report.contains(message) && report.contains("userId: " + MoreHost.ENTITY_ID)
                    && report.contains("data.db: db ") && report.contains("data.master: master ")) return true;
        }
        return false;
    }

    @Test
    public void crashAndCaughtExceptionLeaveReportsWithMonitorsData() throws Exception {
        // The login makes the reports carry userId with the shop's entity id, which reported()
        // looks for.
        MoreHost.login();
        // What SplashActivity starts: the crash reporter with Monitor's crash callback.
        Monitor.init();
        // A caught exception is posted straight to the reporter and should leave a file with the
        // caught- prefix.
        Monitor.postCatchException(new IllegalStateException("caught on purpose"));
        // Thrown on its own thread so it goes uncaught, to the handler Monitor.init set up; thrown
        // on the test thread it would just fail the test.
        Thread crashing = new Thread(() -> {
            throw new IllegalArgumentException("crash on purpose");
        });
        crashing.start();
        // join waits until the thread has died, by which point the crash- report is expected to
        // have been written.
        crashing.join();
        assertTrue(reported("caught-", "caught on purpose"));
        assertTrue(reported("crash-", "crash on purpose"));
    }

    /** On Android 14 at target 34 (the platform's receiver export rule on): the USB printers and the card reader start. */
    @Test
    public void usbPrintersAndCardReaderStartUnderTheReceiverExportRule() throws Exception {
        // This Robolectric property makes receiver registration enforce the export flag rule; it
        // is cleared in finally so later tests in the JVM run without it.
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
        try {
            CashTerminal.init(RuntimeEnvironment.getApplication());   // what App.onCreate does
            Activity user = KdsHost.open(new Intent().setClassName(RuntimeEnvironment.getApplication(), UserLoginActivity.class.getName()));
            // An activity that is not finishing means the login screen opened with the USB
            // printers and the card reader already started.
            assertFalse(user.isFinishing());
        } finally {
            System.clearProperty("robolectric.validateReceiverExportFlags");
        }
    }
}
