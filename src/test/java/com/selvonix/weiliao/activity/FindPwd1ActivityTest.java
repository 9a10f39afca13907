/*
 * Drives password-recovery step one against the stub server. It requests a reset code for a mobile
 * number, reads the code the server issued, and submits it to reach step two. The test then feeds
 * a step-two result back and checks what step one returns to its caller. A second test sends an
 * unregistered number, an empty code and a wrong code, and checks that none of them opens step
 * two.
 */
package com.selvonix.weiliao.activity;

import static com.selvonix.weiliao.activity.AccountTestSupport.tipText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import org.robolectric.shadows.ShadowActivity;

import server.StubServerRule;

/** Password recovery step 1: a reset code is sent to a registered phone and checked, step 2 opens, its new password goes back to login. */
@RunWith(RobolectricTestRunner.class)
public class FindPwd1ActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    private FindPwd1Activity activity;

    @Before
    public void openScreen() {
        // Only 13900000031 is registered. The 13900000039 used later is not.
        stub.server.addUser("13900000031", "old-pass1", "忘了密码的人");
        activity = Robolectric.buildActivity(FindPwd1Activity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void resetCodeSentAndVerifiedOpensStepTwo() throws Exception {
        type(R.id.mobile_edit, "13900000031");
        activity.findViewById(R.id.bt_send_code).performClick();
        // A disabled send button marks that the code request went through. captchaFor then reads
        // the code the server stored under "reset" for this number.
        assertTrue(StubServerRule.idleUntil(() -> !activity.sendCodeButton.isEnabled(), 15000));
        String code = stub.server.captchaFor("reset", "13900000031");
        assertNotNull(code);

        type(R.id.code_edit, code);
        activity.findViewById(R.id.bt_next).performClick();
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        assertTrue(StubServerRule.idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivityForResult()) != null, 15000));
        assertEquals(FindPwd2Activity.class.getName(), next[0].intent.getComponent().getClassName());
        // Step two is started for result with request code 999, carrying the code and the number.
        assertEquals(999, next[0].requestCode);
        assertEquals(code, next[0].intent.getStringExtra("captcha"));
        assertEquals("13900000031", next[0].intent.getStringExtra("username"));

        // Simulates step two returning the new password. Step one then finishes with result code
        // 1000 and hands back the account and the password.
        shadowOf(activity).receiveResult(next[0].intent, 999, new Intent().putExtra("pwd", "new-pass2"));
        assertEquals(1000, shadowOf(activity).getResultCode());
        assertEquals("13900000031", shadowOf(activity).getResultIntent().getStringExtra("account"));
        assertEquals("new-pass2", shadowOf(activity).getResultIntent().getStringExtra("pwd"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownNumbersAndBadCodesAreRefused() throws Exception {
        type(R.id.mobile_edit, "13900000039");
        activity.findViewById(R.id.bt_send_code).performClick();
        assertTrue(StubServerRule.idleUntil(() -> "该手机号未注册".equals(tipText()), 15000));
        // After a refusal the send button stays enabled, so the user can try again.
        assertTrue(activity.sendCodeButton.isEnabled());

        type(R.id.mobile_edit, "13900000031");
        // The code field is still empty, so the format check refuses at once and no wait is
        // needed.
        activity.findViewById(R.id.bt_next).performClick();
        assertEquals("验证码格式错误", tipText());

        activity.findViewById(R.id.bt_send_code).performClick();
        assertTrue(StubServerRule.idleUntil(() -> stub.server.captchaFor("reset", "13900000031") != null, 15000));
        // Chooses a code that cannot match: "1111" when the server's code is "0000", and "0000"
        // otherwise.
        type(R.id.code_edit, "0000".equals(stub.server.captchaFor("reset", "13900000031")) ? "1111" : "0000");
        activity.findViewById(R.id.bt_next).performClick();
        assertTrue(StubServerRule.idleUntil(() -> "验证码错误".equals(tipText()), 15000));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
