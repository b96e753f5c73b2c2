/*
 * Tests parts of the network layer against a JDK HttpServer on a free loopback port. startServer
 * runs once before the tests. Its handler stores each request's URI and body in static fields,
 * which the tests read after a blocking call returns. Every request gets a 200 reply whose body is
 * the JSON string "ok". The call adapter lets Retrofit interfaces that return RxJava Observables
 * run against this server.
 */
package com.elnolin.kds.lib.core.network;

import com.elnolin.kds.lib.core.network.api.LocalCashApi;
import com.elnolin.kds.lib.core.network.di.component.DaggerApiComponent;
import com.elnolin.kds.lib.core.network.interceptor.UserInfoInterceptor;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The network layer's plain parts, against a local HTTP server that answers "ok" and keeps the last request. */
public class NetworkApiTest {
    private static HttpServer server;
    private static String root;
    /**
     * Volatile because the server's handler thread writes these and the test thread reads them
     * once its call has returned.
     */
    private static volatile String lastUri;
    private static volatile String lastBody;

    /** Retrofit has no RxJava 2 adapter on this class path; this one runs the call on subscribe. */
    private static final CallAdapter.Factory OBSERVABLE = new CallAdapter.Factory() {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // The cast needs a parameterized return type: for Observable<String> the response type
            // is String, so the Gson converter turns the reply into ok.
            Type body = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, Observable<Object>>() {
                public Type responseType() { return body; }
                // fromCallable defers execute() until subscription, so a test's blockingFirst
                // sends the request and waits for the decoded body.
                public Observable<Object> adapt(Call<Object> call) { return Observable.fromCallable(() -> call.execute().body()); }
            };
        }
    };

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick any free port; root is then built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            lastUri = exchange.getRequestURI().toString();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buf = new byte[1024];
                // Copies only the n bytes read each time, so leftover bytes from an earlier chunk
                // never reach the stored body.
                for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            }
            lastBody = body.toString("UTF-8");
            // The quotes make the reply a JSON string literal rather than bare text, so Gson can
            // read it as a String.
            byte[] answer = "\"ok\"".getBytes(StandardCharsets.UTF_8);
            // The exact length tells the client where the body ends, so it can read it in full
            // before the exchange closes.
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        root = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @AfterClass
    public static void stopServer() {
        // A delay of 0 stops the server at once, without waiting for open exchanges to finish.
        server.stop(0);
    }

    /** UserInfoInterceptor only fills in form posts; a JSON post without User-Info goes out as it is. */
    @Test
    public void jsonPostWithoutUserInfoPassesUnchanged() throws Exception {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new UserInfoInterceptor()).build();
        RequestBody json = RequestBody.create(MediaType.parse("application/json"), "{\"a\":1}");
        // execute returns only after the server has replied, and the handler stores the body
        // before replying, so lastBody is set when the assertion reads it.
        client.newCall(new Request.Builder().url(root + "json").post(json).build()).execute().close();
        assertEquals("{\"a\":1}", lastBody);
    }

    /** The caller passes the cash server's full test_connection address; uId, key and p are added to it. */
    @Test
    public void cashConnectionTestGoesToTheGivenUrl() {
        LocalCashApi api = new Retrofit.Builder().baseUrl(root).addCallAdapterFactory(OBSERVABLE)
                .addConverterFactory(GsonConverterFactory.create()).build().create(LocalCashApi.class);
        assertEquals("ok", api.isConnected(root + "elnolin/.cash_register?m=test_connection", "u1", "k1", "s1").blockingFirst());
        // The server-side request URI holds only the path and query, with no scheme or host; the
        // three values follow the given query in order.
        assertEquals("/elnolin/.cash_register?m=test_connection&uId=u1&key=k1&p=s1", lastUri);
    }

    @Test
    public void apiComponentCreateBuilds() {
        assertNotNull(DaggerApiComponent.create());
    }
}
