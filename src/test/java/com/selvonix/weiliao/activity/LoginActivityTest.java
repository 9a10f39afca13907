/*
 * Drives the login screen against a StubServerRule server that gets one account before each test.
 * Each test fills both fields and clicks the button through submit. It then checks either the
 * latest toast or the activity the screen starts next. Answers that come back over the socket are
 * awaited with idleUntil for up to 15 seconds.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.selvonix.weiliao.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServerRule;

/** Login through the app's socket against the server stand-in: empty fields, wrong password, right password. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    private LoginActivity activity;

    @Before
    public void openLoginScreen() {
        // The account has to exist on the server before the screen is built, because the later
        // tests log in with exactly this mobile and password.
        stub.server.addUser("13800000002", "right-pw", "小明");
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void submit(String account, String password) {
        ((EditText) activity.findViewById(R.id.activity_login_account)).setText(account);
        ((EditText) activity.findViewById(R.id.activity_login_pwd)).setText(password);
        // The empty-field checks run inside this click, so emptyFieldsAreAskedFor reads the toast
        // straight away without idling the looper.
        activity.findViewById(R.id.activity_login_button).performClick();
    }

    @Test
    public void emptyFieldsAreAskedFor() {
        submit("", "");
        assertEquals("请输入您的账号", ShadowToast.getTextOfLatestToast());
        submit("13800000002", "");
        assertEquals("请输入您的密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        submit("13800000002", "wrong-pw");
        // The refusal arrives only after a socket round trip, so the toast is polled until it
        // matches or the 15000 ms run out.
        assertTrue(StubServerRule.idleUntil(() -> "输入的密码有误！".equals(ShadowToast.getTextOfLatestToast()), 15000));
    }

    @Test
    public void rightPasswordOpensMainScreen() throws Exception {
        submit("13800000002", "right-pw");
        // A one-element array lets the lambda keep the intent it found, because a lambda may only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        assertTrue(StubServerRule.idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 15000));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // The is_login_susess extra is read as a plain string and must be "1" for a login made
        // from this screen.
        assertEquals("1", next[0].getStringExtra("is_login_susess"));
        // The uid saved in SharedPrefs must equal the one the server assigned to this mobile.
        assertEquals(stub.server.uidOfMobile("13800000002"), com.selvonix.weiliao.utils.SharedPrefs.getString(activity, "uid"));
    }
}
