/*
 * Checks StartActivity's delayed routing by advancing the main looper 3500 ms and reading the
 * activity it started. Without a saved username and pwd it opens LoginActivity. With both saved,
 * pwd as AesCipher ciphertext, it opens MainActivity with is_login_susess "2". The third test
 * presses back and destroys the screen before the delay runs out, and expects nothing to start.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.selvonix.weiliao.utils.AesCipher;
import com.selvonix.weiliao.utils.SharedPrefs;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The start screen routes, after its delay, to login or (with a saved account) to the main screen's auto-login. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private Intent routeAfterDelay() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // 3500 ms of looper time passes the screen's delay so its posted route runs; if nothing
        // started, the intent returned is null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void withoutSavedAccountGoesToLogin() {
        assertEquals(LoginActivity.class.getName(), routeAfterDelay().getComponent().getClassName());
    }

    @Test
    public void withSavedAccountOpensMainToLogInAutomatically() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharedPrefs.savePref(context, "username", "13800000001");
        SharedPrefs.savePref(context, "pwd", new AesCipher().encrypt("secret1"));
        Intent next = routeAfterDelay();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // "2" tells MainActivity to log in with the saved account itself.
        assertEquals("2", next.getStringExtra("is_login_susess"));
    }

    @Test
    public void backDuringDelayOpensNothing() {
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        start.get().onBackPressed();
        // The full pause, stop and destroy happens before idling, so the test shows the pending
        // route is dropped once the screen is gone.
        start.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertNull(shadowOf(start.get()).getNextStartedActivity());
    }
}
