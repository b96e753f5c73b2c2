package com.elnolin.kds.lib.core.network;

import com.elnolin.kds.lib.core.network.interceptor.UserInfoInterceptor;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;

/** The network layer's plain parts, against a local HTTP server that answers "ok" and keeps the last request. */
public class NetworkApiTest {
    private static HttpServer server;
    private static String root;
    private static volatile String lastUri;
    private static volatile String lastBody;

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            lastUri = exchange.getRequestURI().toString();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buf = new byte[1024];
                for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            }
            lastBody = body.toString("UTF-8");
            byte[] answer = "\"ok\"".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        root = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    /** UserInfoInterceptor only fills in form posts; a JSON post without User-Info goes out as it is. */
    @Test
    public void jsonPostWithoutUserInfoPassesUnchanged() throws Exception {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new UserInfoInterceptor()).build();
        RequestBody json = RequestBody.create(MediaType.parse("application/json"), "{\"a\":1}");
        client.newCall(new Request.Builder().url(root + "json").post(json).build()).execute().close();
        assertEquals("{\"a\":1}", lastBody);
    }
}
