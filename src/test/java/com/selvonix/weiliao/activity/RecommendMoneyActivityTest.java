/*
 * Follows the path from the activity screen into the referral screen. LoggedInApp.start logs a
 * user in, and a tap in ActiveActivity must start RecommendMoneyActivity, which is then built from
 * that same intent. The test checks that the invite code goes to the clipboard through the popup's
 * copy button. It also checks that the withdraw intent carries the withdrawable amount the server
 * reports for this user.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvonix.weiliao.R;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServerRule;

/** 活动 → 推荐赚钱: my invite code from login is shown and copied; 提现 asks to withdraw what the server says is withdrawable. */
@RunWith(RobolectricTestRunner.class)
public class RecommendMoneyActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Test
    public void copyInviteCodeAndWithdraw() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LoggedInApp.start(stub, "13800000161", "pw-a", "阿甲");
        String uid = stub.server.uidOfMobile("13800000161");

        ActiveActivity active = Robolectric.buildActivity(ActiveActivity.class).setup().get();
        active.findViewById(R.id.user_option_complete).performClick();
        // The start may come only after background work, so the test polls for up to 15000 ms.
        // peekNextStartedActivity leaves the intent in place for the next line to take.
        assertTrue("no referral screen", StubServerRule.idleUntil(() -> shadowOf(active).peekNextStartedActivity() != null, 15000));
        Intent next = shadowOf(active).getNextStartedActivity();
        assertEquals(RecommendMoneyActivity.class.getName(), next.getComponent().getClassName());

        RecommendMoneyActivity money = Robolectric.buildActivity(RecommendMoneyActivity.class, next).setup().get();
        String code = ((TextView) money.findViewById(R.id.invite_code)).getText().toString();
        assertFalse("no invite code", code.isEmpty());
        money.findViewById(R.id.invite_code).performClick();
        // This waits up to 2000 ms for the activity to set its popup field, and does not assert
        // the result itself.
        StubServerRule.idleUntil(() -> money.popup != null, 2000);
        // The popup is kept in a local, so the later checks look at this same window even if the
        // field changes.
        PopupWindow popup = money.popup;
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.send_qq_copy).performClick();
        StubServerRule.idleUntil(() -> !popup.isShowing(), 2000);
        // The clipboard must hold exactly the code shown on screen.
        assertEquals(code, ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("复制成功。", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isShowing());

        money.findViewById(R.id.withdraw_btn).performClick();
        // The withdraw button starts its screen by action, not by class name.
        Intent mention = shadowOf(money).getNextStartedActivity();
        assertEquals("com.selvonix.weiliao.ACTION_MENTION", mention.getAction());
        // The expected amount is read from the server with this user's token, so the test does not
        // depend on a fixed number.
        String withdrawable = new JSONObject(AccountTestSupport.post("v1/activity/get-withdraw-record", "user_id", uid,
                "auth_key", stub.server.tokenOf(uid))).getJSONObject("data").getString("withdraw_income");
        assertEquals(withdrawable, mention.getStringExtra("myearn_profit"));
    }
}
