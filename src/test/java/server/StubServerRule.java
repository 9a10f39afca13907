// Test helper: runs the stand-in of the app's server (stubs/server, HTTP 1226 and socket 7273 on 127.0.0.1) around each test.
package server;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

/**
 * Use as {@code @Rule public final StubServerRule stub = new StubServerRule();} and reach the stand-in's
 * state through {@code stub.server}. The app reads its server address from the system property
 * "weiliao.server" when utils.ApiConfig is first loaded; it is set here before any test code runs.
 */
public class StubServerRule extends ExternalResource {

    static {
        System.setProperty("weiliao.server", StubServer.HOST);
    }

    public final StubServer server = new StubServer();

    @Override
    protected void before() throws Throwable {
        System.setProperty("weiliao.server", StubServer.HOST);
        server.start();
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Runs the main looper (where the app's socket and HTTP answers land) until done() holds. */
    public static boolean idleUntil(BooleanSupplier done, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
