package com.renbetec.profy;

import android.os.Looper;

import apiserver.ApiStubServer;

import com.qh.scrblibrary.util.PreferenceHelper;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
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
     * The stores are static singletons: start each test logged out, before the first run.
     * ButterKnife's click debouncer turns itself back on from the main looper; a test that ends
     * before that runs would leave every later bound click dead, so each test starts with it on.
     */
    @Before
    public void resetStaticState() throws Exception {
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).getPrefs().edit().clear().commit();
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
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
