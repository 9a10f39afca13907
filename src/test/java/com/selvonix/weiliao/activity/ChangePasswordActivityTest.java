/*
 * Exercises ChangePasswordActivity, reached the way a user reaches it: a click on
 * change_password_button in SettingActivity. Before that, uid, token and the AES-encrypted old
 * password are already in shared preferences. submit fills the three fields and presses the submit
 * button. On success the screen must finish, toast 密码修改成功 and store the new password, encrypted,
 * under pwd. Empty or mismatched new passwords show text in error_text at once, with no wait. A
 * wrong old password is refused by the server, and both the stored and the server password stay
 * unchanged.
 */
package com.selvonix.weiliao.activity;

import static com.selvonix.weiliao.activity.AccountTestSupport.post;
import static com.selvonix.weiliao.activity.AccountTestSupport.tipText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.AesCipher;
import com.selvonix.weiliao.utils.SharedPrefs;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServerRule;

/** Changing the password while logged in, opened from 修改密码 in the settings. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    private ChangePasswordActivity activity;
    private String uid;

    @Before
    public void openScreenLoggedIn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Seeds what a login leaves behind: the uid, the server token for that uid, and old-pass1
        // encrypted with AesCipher under pwd.
        uid = stub.server.addUser("13900000051", "old-pass1", "改密码的人");
        SharedPrefs.savePref(context, "uid", uid);
        SharedPrefs.savePref(context, "token", stub.server.tokenOf(uid));
        SharedPrefs.savePref(context, "pwd", new AesCipher().encrypt("old-pass1"));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.change_password_button).performClick();
        // Confirms that the settings button opens this screen, then builds the screen from that
        // same intent.
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(ChangePasswordActivity.class.getName(), next.getComponent().getClassName());
        activity = Robolectric.buildActivity(ChangePasswordActivity.class, next).setup().get();
    }

    private void submit(String old, String pw, String again) {
        ((EditText) activity.findViewById(R.id.old_password_input)).setText(old);
        ((EditText) activity.findViewById(R.id.new_password_input)).setText(pw);
        ((EditText) activity.findViewById(R.id.confirm_password_input)).setText(again);
        activity.findViewById(R.id.submit_button).performClick();
    }

    /**
     * Asks the server to change the password from pw to pw itself. A 200 status means the server
     * accepted pw as the current password, and the password stays the same either way.
     */
    private boolean passwordIs(String pw) throws Exception {
        String enc = new AesCipher().encrypt(pw);
        // Matches the raw text "status":200 with a numeric status, so a reply that carried the
        // status as a string would not count.
        return post("v1/user/modify-password", "user_id", uid, "auth_key", stub.server.tokenOf(uid),
                "oldpassword", enc, "password", enc, "repassword", enc).contains("\"status\":200");
    }

    private String errorText() {
        return ((TextView) activity.findViewById(R.id.error_text)).getText().toString();
    }

    @Test
    public void passwordIsChangedOnServerAndInPrefs() throws Exception {
        submit("old-pass1", "new-pass2", "new-pass2");
        // The screen finishes only after the server's reply, hence the wait.
        assertTrue(StubServerRule.idleUntil(() -> activity.isFinishing(), 15000));
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // pwd is stored encrypted; decrypting it must give the new password.
        assertEquals("new-pass2", new AesCipher().decrypt(SharedPrefs.getString(activity, "pwd")));
        assertTrue(passwordIs("new-pass2"));
    }

    @Test
    public void emptyMismatchedOrWrongOldPasswordIsRefused() throws Exception {
        // The empty check and the mismatch check are read straight after each click, with no wait.
        submit("old-pass1", "", "");
        assertEquals("密码不能为空", errorText());
        submit("old-pass1", "new-pass2", "new-pass3");
        assertEquals("输入的两次密码不一致", errorText());
        submit("not-my-pass", "new-pass2", "new-pass2");
        // A wrong old password passes the screen's own checks; the server's refusal appears as tip
        // text, read through AccountTestSupport.tipText.
        assertTrue(StubServerRule.idleUntil(() -> "原密码错误".equals(tipText()), 15000));
        // After the refusal the screen stays open, and neither the stored copy nor the server's
        // password has changed.
        assertFalse(activity.isFinishing());
        assertEquals("old-pass1", new AesCipher().decrypt(SharedPrefs.getString(activity, "pwd")));
        assertTrue(passwordIs("old-pass1"));
    }
}
