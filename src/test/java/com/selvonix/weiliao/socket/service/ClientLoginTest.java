/*
 * Tests the app's socket Client logging in to the server run by StubServerRule. A wrong password
 * is answered with status 101, the right one with 200 plus the uid and the server's token. After
 * the server stops and starts again, the client must log in again on its own. `connect` saves the
 * credentials into preferences, then opens the client with a listener that queues every login
 * answer (message id 20000). The tests poll that queue with a timeout.
 */
package com.selvonix.weiliao.socket.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.selvonix.weiliao.utils.AesCipher;
import com.selvonix.weiliao.utils.SharedPrefs;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import server.StubServerRule;

/** The app's own socket Client logs in against the stand-in server: a wrong password gets 101, the right one 200 + uid + token. */
@RunWith(RobolectricTestRunner.class)
public class ClientLoginTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    /**
     * Shared by every connection in a test, so each answer is taken off before the next connect.
     */
    private final LinkedBlockingQueue<String> logins = new LinkedBlockingQueue<>();

    private Client connect(Context context, String mobile, String plainPassword) throws Exception {
        SharedPrefs.savePref(context, "username", mobile);
        // Stored encrypted with AesCipher, the form the login frame is built from.
        SharedPrefs.savePref(context, "pwd", new AesCipher().encrypt(plainPassword));
        SharedPrefs.savePref(context, "status", "0");
        Client client = new Client(context, null);
        client.changeListener(new ISocketResponse() {
            @Override
            public void onSocketResponse(int msgId, String packet) {
                // Only login answers are kept; frames with any other message id are dropped.
                if (msgId == 20000) logins.add(packet);
            }

            @Override
            public void onSocketResponse(String msg) {
            }
        });
        client.open(false);
        return client;
    }

    @Test
    public void wrongPasswordIsRefusedAndRightPasswordLogsIn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String uid = stub.server.addUser("13800000009", "right-pw", "Tester");

        Client client = connect(context, "13800000009", "wrong-pw");
        // poll gives null after 15 s without an answer, which the next assertion turns into a
        // named failure.
        String answer = logins.poll(15, TimeUnit.SECONDS);
        assertTrue("no login answer", answer != null);
        assertEquals("101", new JSONObject(answer).optString("status"));
        // Closed before reconnecting, so the second login runs on a new connection.
        client.close();

        client = connect(context, "13800000009", "right-pw");
        answer = logins.poll(15, TimeUnit.SECONDS);
        assertTrue("no login answer", answer != null);
        JSONObject ok = new JSONObject(answer);
        assertEquals("200", ok.optString("status"));
        assertEquals(uid, ok.optString("uid"));
        // The token must equal the one the server holds for this uid.
        assertEquals(stub.server.tokenOf(uid), ok.optString("token"));
        assertTrue(stub.server.online().contains(uid));
        client.close();
    }

    @Test
    public void droppedConnectionLogsInAgainByItself() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String uid = stub.server.addUser("13800000009", "right-pw", "Tester");
        Client client = connect(context, "13800000009", "right-pw");
        assertTrue("no login answer", logins.poll(15, TimeUnit.SECONDS) != null);

        // The server closes every connection and comes back.
        stub.server.stop();
        // Stopping drops the client's connection. A second 200 can only come from the client
        // reconnecting and sending its login again without being told to.
        stub.server.start();
        String again = logins.poll(15, TimeUnit.SECONDS);
        assertTrue("no new login", again != null);
        assertEquals("200", new JSONObject(again).optString("status"));
        assertTrue(stub.server.online().contains(uid));
        client.close();
    }
}
