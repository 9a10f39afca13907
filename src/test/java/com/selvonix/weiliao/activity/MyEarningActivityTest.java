/*
 * Builds a two-level invite tree on the stub server and checks the figures MyEarningActivity shows
 * for it. signUp registers accounts with the same captcha and signup calls the registration
 * screens make, taking the captcha from the server and AES-encrypting the password. An invite code
 * is "I" followed by the inviter's uid. The earnings screen is reached through ActiveActivity's
 * cancel_layout and built from the intent that click starts. Its withdraw button hands a balance
 * on through an action intent.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.AesCipher;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServerRule;

/** My earnings: people who signed up with my invite code (and theirs) earn me income, shown on the earnings screen. */
@RunWith(RobolectricTestRunner.class)
public class MyEarningActivityTest {

    /**
     * A fresh server per test, so the invite counts start at zero.
     */
    @Rule
    public final StubServerRule stub = new StubServerRule();

    /** Signs a new account up on the stand-in with an invite code, as the registration screens do. */
    static String signUp(StubServerRule stub, String mobile, String inviteCode) throws Exception {
        // The captcha is requested first, so the server has a signup code that captchaFor can
        // return.
        AccountTestSupport.post("v1/user/get-captcha", "mobile", mobile);
        // The nick is built from the mobile's characters from index 9 onward, so an 11-digit
        // mobile adds its last two digits.
        AccountTestSupport.post("v1/user/signup", "mobile", mobile, "code", stub.server.captchaFor("signup", mobile),
                "password", new AesCipher().encrypt("pw123456"), "nick_name", "新人" + mobile.substring(9), "signup_invite_code", inviteCode);
        // The uid is looked up by mobile, because the signup call's response is not read.
        return stub.server.uidOfMobile(mobile);
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void inviteSignUpsShowAsIncome() throws Exception {
        String me = MissionNewActivityTest.login(stub, "13800000188", "推荐人");
        // The first direct invitee's uid becomes the code for the second level.
        String friend = signUp(stub, "13800000189", "I" + me);
        signUp(stub, "13800000190", "I" + me);
        // Invited by the friend rather than by me, this account counts as a lower-level
        // recommendation for me.
        signUp(stub, "13800000191", "I" + friend);

        ActiveActivity active = Robolectric.buildActivity(ActiveActivity.class).setup().get();
        active.findViewById(R.id.cancel_layout).performClick();
        Intent[] next = new Intent[1];
        // The cancel tap starts the earnings screen after a server call, so the test polls for the
        // started intent.
        assertTrue(StubServerRule.idleUntil(() -> (next[0] = shadowOf(active).getNextStartedActivity()) != null, 15000));
        MyEarningActivity activity = Robolectric.buildActivity(MyEarningActivity.class, next[0]).setup().get();
        // The figures follow from the asserts below: 2 direct at 1.00 each gives 2.00, plus 1
        // lower at 0.50, for a total of 2.50, with nothing cashed out.
        assertEquals("2.50", text(activity, R.id.income));
        assertEquals("2", text(activity, R.id.recommend_count));
        assertEquals("1", text(activity, R.id.lower_recommend_count));
        assertEquals("2.00", text(activity, R.id.recommend_income));
        assertEquals("0.50", text(activity, R.id.lower_recommend_income));
        assertEquals("0.00", text(activity, R.id.cashed_income));

        // The withdraw button fires an action intent instead of naming a class.
        activity.findViewById(R.id.withdraw_income).performClick();
        Intent mention = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.selvonix.weiliao.ACTION_MENTION", mention.getAction());
        // The balance travels as the string extra myearn_profit, which MentionActivity reads.
        assertEquals("2", mention.getStringExtra("myearn_profit"));
    }
}
