package com.renbetec.profy;

import android.Manifest;
import android.os.Looper;

import apiserver.ApiStubServer;

import com.qh.scrblibrary.util.PreferenceHelper;
import com.renbetec.profy.http.ApiClient;
import com.renbetec.profy.http.ApiManager;
import com.sun.net.httpserver.HttpServer;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the API server stand-in once and points the app's fixed addresses at it before
 * MyApplication reads them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static final ApiStubServer SERVER = new ApiStubServer(0);

    static {
        System.setProperty("profy.api.url", SERVER.getUrl());
        System.setProperty("profy.news.url", SERVER.getUrl());
        System.setProperty("klinechart.api.url", SERVER.getUrl());
    }

    /** Loads this class, and so sets the addresses, before the first application starts. */
    @BeforeClass
    public static void startServer() {
    }

    /**
     * The stores are static singletons: start each test logged out, before the first run, with
     * the permissions that MainActivity asks for granted.
     * ButterKnife's click debouncer turns itself back on from the main looper; a test that ends
     * before that runs would leave every later bound click dead, so each test starts with it on.
     */
    @Before
    public void resetStaticState() throws Exception {
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).getPrefs().edit().clear().commit();
        // MainActivity asks for these at start; granted, the request answers without a dialog
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_SETTINGS, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** Points the app's API client at addresses; the service is made again on its next use. */
    protected static void pointApiAt(String url) throws Exception {
        Field service = ApiManager.class.getDeclaredField("newsApiService");
        service.setAccessible(true);
        service.set(null, null);
        ApiClient.initHttp(RuntimeEnvironment.getApplication(), url);
    }

    /** Starts a server on this machine that answers every request with this status and body; returns its address. */
    protected static String serve(int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Runs the main looper, its clock moving on, until the condition holds (network answers arrive there). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
