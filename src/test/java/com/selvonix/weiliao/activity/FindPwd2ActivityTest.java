/*
 * Opens password-recovery step two with a real reset code from the stub server, then submits new
 * passwords. A valid pair resets the account, shows a confirmation dialog, and returns the
 * password with result code 999. The tests confirm the new password works on the server and that
 * the code is used up. Going back returns 404. Refused inputs leave the old password in place.
 */
package com.selvonix.weiliao.activity;

import static com.selvonix.weiliao.activity.AccountTestSupport.dialogText;
import static com.selvonix.weiliao.activity.AccountTestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.AesCipher;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServerRule;

/** Password recovery step 2: the new password replaces the old one on the stand-in and goes back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class FindPwd2ActivityTest {

    private static final String MOBILE = "13900000041";

    @Rule
    public final StubServerRule stub = new StubServerRule();

    private FindPwd2Activity activity;
    private String uid;

    @Before
    public void openStepTwo() throws Exception {
        uid = stub.server.addUser(MOBILE, "old-pass1", "忘了密码的人");
        // The reset code is requested directly from the server so that a valid captcha can be
        // passed as an extra, as step one would pass it.
        post("v1/user/get-reset-password-captcha", "mobile", MOBILE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindPwd2Activity.class)
                .putExtra("username", MOBILE).putExtra("captcha", stub.server.captchaFor("reset", MOBILE));
        activity = Robolectric.buildActivity(FindPwd2Activity.class, intent).setup().get();
    }

    private void submit(String pw, String again) {
        ((EditText) activity.findViewById(R.id.new_password_edit)).setText(pw);
        ((EditText) activity.findViewById(R.id.mobile_edit)).setText(again);
        activity.findViewById(R.id.bt_submit).performClick();
    }

    /** True when the stand-in accepts pw as the account's current password. */
    private boolean passwordIs(String pw) throws Exception {
        // The password is encrypted with AesCipher and sent as the old, new and repeated password.
        // A status of 200 therefore means the old password matched, and the password stays the
        // same.
        String enc = new AesCipher().encrypt(pw);
        return post("v1/user/modify-password", "user_id", uid, "auth_key", stub.server.tokenOf(uid),
                "oldpassword", enc, "password", enc, "repassword", enc).contains("\"status\":200");
    }

    @Test
    public void newPasswordIsSetAndReturned() throws Exception {
        submit("new-pass2", "new-pass2");
        assertTrue(StubServerRule.idleUntil(() -> dialogText() != null, 15000));
        assertEquals("密码已重置，请用新密码登录", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit).performClick();
        assertEquals(999, shadowOf(activity).getResultCode());
        assertEquals("new-pass2", shadowOf(activity).getResultIntent().getStringExtra("pwd"));
        assertTrue(activity.isFinishing());
        assertTrue(passwordIs("new-pass2"));
        // A successful reset uses up the code, so the server no longer has one for this number.
        assertNull(stub.server.captchaFor("reset", MOBILE));
    }

    @Test
    public void aFingerOnPreviousStepGoesBack() {
        Touch.word(activity, "上一步");
        // Going back from step two returns result code 404.
        assertEquals(404, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shortMismatchedOrOddPasswordsAreRefused() throws Exception {
        // The length message is expected here, so surrounding spaces must not count: trimmed,
        // "abc1" has 4 characters, which is under 6.
        submit(" abc1 ", " abc1 ");
        assertEquals("密码长度应为6 ~ 30位 , 请重新输入 .", ShadowToast.getTextOfLatestToast());
        submit("new-pass2", "new-pass3");
        assertEquals("输入的两次密码不一致", ShadowToast.getTextOfLatestToast());
        // An inner space is refused even when both entries match.
        submit("new pass2", "new pass2");
        assertEquals("输入内容不能有空格", ShadowToast.getTextOfLatestToast());
        // Idling for 300 ms lets any stray request reach the server before the test checks that
        // the old password still works.
        StubServerRule.idleUntil(() -> false, 300);
        assertTrue(passwordIs("old-pass1"));
    }
}
