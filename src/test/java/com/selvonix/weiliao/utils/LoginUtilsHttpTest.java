/*
 * Checks that LoginUtils' HTTP calls reach the test server. Fetching user info must save nickname,
 * mobile and level into preferences, and submitting a task must make the server count it.
 * `loggedIn` first puts the uid and the server's token for it into preferences. `await` turns the
 * asynchronous answer into a bounded wait.
 */
package com.selvonix.weiliao.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import server.StubServerRule;

/** The app's own HTTP calls (LoginUtils over android-async-http) reach the stand-in server and use its answers. */
@RunWith(RobolectricTestRunner.class)
public class LoginUtilsHttpTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    /** The response handler runs on the main looper: idle it until the answer has come. */
    private static boolean await(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 50 ms, about 10 s, before giving up. The result is returned rather
        // than asserted, so callers assert again afterwards.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return done.getAsBoolean();
    }

    private Context loggedIn(String uid) {
        Context context = RuntimeEnvironment.getApplication();
        SharedPrefs.savePref(context, "uid", uid);
        SharedPrefs.savePref(context, "token", stub.server.tokenOf(uid));
        return context;
    }

    @Test
    public void userInfoIsFetchedAndSaved() throws Exception {
        String uid = stub.server.addUser("13800000010", "pw", "Tester");
        Context context = loggedIn(uid);

        LoginUtils.fetchUserInfo(context);

        await(() -> "Tester".equals(SharedPrefs.getString(context, "nick_name")));
        assertEquals("Tester", SharedPrefs.getString(context, "nick_name"));
        assertEquals("13800000010", SharedPrefs.getString(context, "mobile"));
        assertEquals("1", SharedPrefs.getString(context, "level"));
    }

    @Test
    public void submittedTaskIsCounted() throws Exception {
        String uid = stub.server.addUser("13800000011", "pw", "Tester");
        Context context = loggedIn(uid);

        // The payload is the current time in seconds, then 13, then -1, joined by commas and
        // encrypted. The server counts the task under "13".
        LoginUtils.submitTask(context, new AesCipher().encrypt((System.currentTimeMillis() / 1000) + ",13,-1"));

        await(() -> stub.server.taskCount(uid, "13") == 1);
        assertEquals(1, stub.server.taskCount(uid, "13"));
    }
}
