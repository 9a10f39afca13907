// Test helper: runs the stand-in of the app's server (stubs/server, HTTP 1226 and socket 7273 on 127.0.0.1) around each test.
package server;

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
}
