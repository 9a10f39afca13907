/*
 * Tests step one of registration. @Before builds a fresh RegisterActivity for each test. type
 * fills a field directly, and captchaFor("signup", mobile) reads the code the server issued for a
 * number. One test runs the successful path into step two. The other checks three refusals: a
 * number already registered, a code in the wrong format, and a wrong code.
 */
package com.selvonix.weiliao.activity;

import static com.selvonix.weiliao.activity.AccountTestSupport.tipText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.selvonix.weiliao.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServerRule;

/** Registration step 1: the stand-in sends a code to the phone, the code is checked, step 2 opens. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    private RegisterActivity activity;

    @Before
    public void openRegisterScreen() {
        // A new activity per test keeps field text and button state from carrying over between
        // tests.
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    /**
     * setText changes the field without key events, which is enough for the activity to read the
     * text on submit.
     */
    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void codeSentAndVerifiedOpensStepTwo() throws Exception {
        assertEquals("注册", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        type(R.id.et_mobile, "13900000001");
        activity.findViewById(R.id.tv_send_identifying_code).performClick();
        // The send button turning disabled is the sign that the code request went through. The
        // test waits up to 15000 ms for it.
        assertTrue(StubServerRule.idleUntil(() -> !activity.sendCodeButton.isEnabled(), 15000));
        String code = stub.server.captchaFor("signup", "13900000001");
        assertNotNull(code);

        type(R.id.et_verify_code, code);
        activity.findViewById(R.id.tv_register_submit).performClick();
        Intent[] next = new Intent[1];
        assertTrue(StubServerRule.idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 15000));
        assertEquals("com.selvonix.weiliao.ACTION_REGISTERCOUNTINUE", next[0].getAction());
        // Step two gets both the code and the number as extras, the same way
        // RegisterCountinueActivityTest builds its intent.
        assertEquals(code, next[0].getStringExtra("captcha"));
        assertEquals("13900000001", next[0].getStringExtra("username"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void badCodesAndTakenNumbersAreRefused() throws Exception {
        stub.server.addUser("13900000002", "secret1", "已注册的人");
        type(R.id.et_mobile, "13900000002");
        activity.findViewById(R.id.tv_send_identifying_code).performClick();
        // A number that already exists is refused with a tip, and the send button stays enabled,
        // as the next line checks.
        assertTrue(StubServerRule.idleUntil(() -> "该手机号已注册".equals(tipText()), 15000));
        assertTrue(activity.sendCodeButton.isEnabled());

        type(R.id.et_mobile, "13900000003");
        // "12" is checked on the device: the tip is asserted right away without idling, and the
        // code field is cleared.
        type(R.id.et_verify_code, "12");
        activity.findViewById(R.id.tv_register_submit).performClick();
        assertEquals("验证码格式错误", tipText());
        assertEquals("", ((EditText) activity.findViewById(R.id.et_verify_code)).getText().toString());

        activity.findViewById(R.id.tv_send_identifying_code).performClick();
        assertTrue(StubServerRule.idleUntil(() -> stub.server.captchaFor("signup", "13900000003") != null, 15000));
        // The wrong code always differs from the real one. If the server issued "0000", the test
        // uses "1111"; otherwise it uses "0000".
        String wrong = "0000".equals(stub.server.captchaFor("signup", "13900000003")) ? "1111" : "0000";
        type(R.id.et_verify_code, wrong);
        activity.findViewById(R.id.tv_register_submit).performClick();
        assertTrue(StubServerRule.idleUntil(() -> "验证码错误".equals(tipText()), 15000));
        // No next screen means the wrong code was stopped before step two.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
