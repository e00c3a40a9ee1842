/*
 * Base class for the Robolectric tests. Before each test it starts a StandInServer and points
 * AppConfig's API and live URLs at it; after each test it drains the main looper and stops the
 * server. Subclasses use idle and waitFor to let replies from worker threads reach their
 * callbacks, because those callbacks run on the main looper, which Robolectric only advances when
 * asked.
 */
package app.zalletix;

import android.os.Looper;

import app.zalletix.core.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric creates App from the manifest before each test; this starts the stand-in server and
 * points AppConfig at it, as the start command does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StandInServer server;

    @Before
    public void startServer() {
        server = StandInServer.start();
        // These AppConfig fields are static and are set again before every test, so a test that
        // points them elsewhere affects only itself.
        AppConfig.apiBaseUrl = server.url() + "/easySupport";
        AppConfig.liveServerUrl = server.url() + "/live/";
    }

    @After
    public void stopServer() {
        // Pending main-thread work runs while the server is still up.
        idle();
        server.stop();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (replies arrive from Volley's threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is ten seconds; the condition is checked after each idle, about every 20
        // ms, and the error is thrown only once the deadline has passed.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
