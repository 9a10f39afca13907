/*
 * Tests step two of registration. @Before asks the server for a signup code and builds the
 * activity with the username and captcha extras that step one passes. submit fills the nickname
 * and both password fields and taps next. The success test checks that RegisterFinish opens and
 * that the login details are saved in SharedPrefs. The other test walks through each invalid input
 * and confirms that no account appears on the server.
 */
package com.selvonix.weiliao.activity;

import static com.selvonix.weiliao.activity.AccountTestSupport.post;
import static com.selvonix.weiliao.activity.AccountTestSupport.tipText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

/** Registration step 2: nickname and password are checked, then the stand-in creates the account. */
@RunWith(RobolectricTestRunner.class)
public class RegisterCountinueActivityTest {

    private static final String MOBILE = "13900000011";

    @Rule
    public final StubServerRule stub = new StubServerRule();

    private RegisterCountinueActivity activity;

    @Before
    public void openStepTwo() throws Exception {
        // This request makes the server issue the signup code that captchaFor reads just below.
        // Without it, the intent would carry no code.
        post("v1/user/get-captcha", "mobile", MOBILE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterCountinueActivity.class)
                .putExtra("username", MOBILE).putExtra("captcha", stub.server.captchaFor("signup", MOBILE));
        activity = Robolectric.buildActivity(RegisterCountinueActivity.class, intent).setup().get();
    }

    /**
     * The field with id et_mobile takes the nickname, as its "昵称" hint shows in the success test.
     */
    private void submit(String nick, String pw, String again) {
        ((EditText) activity.findViewById(R.id.et_mobile)).setText(nick);
        ((EditText) activity.findViewById(R.id.et_password)).setText(pw);
        ((EditText) activity.findViewById(R.id.et_comfirmpassword)).setText(again);
        activity.findViewById(R.id.btn_register_finish_next).performClick();
    }

    @Test
    public void signupCreatesAccountAndOpensStepThree() throws Exception {
        assertEquals("注册", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("昵称", ((EditText) activity.findViewById(R.id.et_mobile)).getHint().toString());
        submit("快乐的小胖子", "abc12345", "abc12345");
        Intent[] next = new Intent[1];
        assertTrue(StubServerRule.idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 15000));
        assertEquals(RegisterFinish.class.getName(), next[0].getComponent().getClassName());
        assertEquals(MOBILE, next[0].getStringExtra("mobile"));

        // uidOfMobile returns the id of the account created by the submit, and the saved prefs
        // must match it and its token.
        String uid = stub.server.uidOfMobile(MOBILE);
        assertEquals(uid, SharedPrefs.getString(activity, "uid"));
        assertEquals(stub.server.tokenOf(uid), SharedPrefs.getString(activity, "auth_key"));
        assertEquals(MOBILE, SharedPrefs.getString(activity, "username"));
        // The password is stored encrypted. Decrypting it with AesCipher must give back the typed
        // text.
        assertEquals("abc12345", new AesCipher().decrypt(SharedPrefs.getString(activity, "pwd")));
    }

    @Test
    public void badNicknamesAndPasswordsNeverReachTheServer() throws Exception {
        // Each submit fixes the previous problem and exposes the next check. The first five show a
        // tip, and the last two show a toast.
        submit("", "abc12345", "abc12345");
        assertEquals("请输入您的昵称.", tipText());
        submit("官方客服小助手", "abc12345", "abc12345");
        assertEquals("哎呀！您的昵称包涵敏感词汇，修改一下吧.", tipText());
        submit("快乐的小胖子", "", "");
        assertEquals("请输入您的密码.", tipText());
        // " abc1 " is six characters counting the two spaces, yet the length message still
        // appears.
        submit("快乐的小胖子", " abc1 ", " abc1 ");
        assertEquals("密码长度应为6 ~ 30位 , 请重新输入 .", tipText());
        submit("快乐的小胖子", "abc12345", "abc12346");
        assertEquals("两次输入密码不一致", tipText());
        // The two-character nickname "小胖" gets the length toast, and adding "!" gets the
        // special-character toast.
        submit("小胖", "abc12345", "abc12345");
        assertEquals("输入内容的长度不对", ShadowToast.getTextOfLatestToast());
        submit("快乐的小胖子!", "abc12345", "abc12345");
        assertEquals("输入内容不能输入特殊字符", ShadowToast.getTextOfLatestToast());

        // The condition is always false, so this always idles the full 500 ms. That gives any
        // stray request time to reach the server before the test checks that no account exists.
        StubServerRule.idleUntil(() -> false, 500);
        assertNull(stub.server.uidOfMobile(MOBILE));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
