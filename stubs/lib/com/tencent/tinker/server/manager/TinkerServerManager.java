// Stand-in for the Tinker patch-server client: keeps its settings and, asked for an update, posts
// the app key and version to the check URL it was given (off the main thread). A null "data" in the
// cash-api answer means no patch; else it downloads data.url and hands the file to Tinker
// (TinkerInstaller.onReceiveUpgradePatch) on the main thread.
package com.tencent.tinker.server.manager;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.lib.util.TinkerLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class TinkerServerManager {

    private static final String TAG = "TinkerServerManager";

    private static Application sApplication;
    private static String sAppKey;
    private static String sAppVersion;
    private static String sCheckUrl;

    public static void installTinkerServer(Application application, Tinker tinker, String appKey, String appVersion,
                                           String channel, String checkUrl, int flags, boolean debug) {
        sApplication = application;
        sAppKey = appKey;
        sAppVersion = appVersion;
        sCheckUrl = checkUrl;
    }

    /** Checks now whatever immediately says: the stand-in keeps no check interval. */
    public static void checkTinkerUpdate(boolean immediately) {
        final Application application = sApplication;
        final String form = "app_code=" + encode(sAppKey) + "&version=" + encode(sAppVersion);
        final String checkUrl = sCheckUrl;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection check = (HttpURLConnection) new URL(checkUrl).openConnection();
                    check.setRequestMethod("POST");
                    check.setDoOutput(true);
                    check.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = check.getOutputStream()) {
                        out.write(form.getBytes(StandardCharsets.UTF_8));
                    }
                    JsonObject answer = JsonParser.parseString(new String(read(check), StandardCharsets.UTF_8)).getAsJsonObject();
                    JsonElement data = answer.get("data");
                    if (answer.get("code").getAsInt() != 1 || data == null || data.isJsonNull()) {
                        TinkerLog.i(TAG, "no patch update from %s: %s", checkUrl, answer);
                        return;
                    }
                    JsonObject patch = data.getAsJsonObject();
                    final File file = new File(application.getCacheDir(), "patch_" + patch.get("patchVersion").getAsString() + ".apk");
                    try (OutputStream out = new FileOutputStream(file)) {
                        out.write(read((HttpURLConnection) new URL(patch.get("url").getAsString()).openConnection()));
                    }
                    TinkerLog.i(TAG, "patch %s downloaded to %s", patch.get("patchVersion"), file);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            TinkerInstaller.onReceiveUpgradePatch(application, file.getAbsolutePath());
                        }
                    });
                } catch (IOException | RuntimeException e) {
                    TinkerLog.e(TAG, "patch check at %s failed: %s", checkUrl, e);
                }
            }
        }, "TinkerServerManager#check").start();
    }

    private static byte[] read(HttpURLConnection connection) throws IOException {
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + connection.getResponseCode() + " from " + connection.getURL());
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        return bytes.toByteArray();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
