/*
 * A withdrawal is followed from the form to the record screen. Fifty-one sign-ups are credited to
 * a fresh user and a payout account is stored for that user. MentionActivity is then opened with
 * 51 available, 50 is submitted, and the confirmation dialog is closed, which must finish the
 * form. Next the app's own path is walked: ActiveActivity's cancel_layout starts
 * MyEarningActivity, and its apply_capital starts the ACTION_PRESENTRECORD screen. That screen
 * must list one unpaid 50.00 row and show 1 left, and its withdraw button must start
 * ACTION_MENTION carrying that 1.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selvonix.weiliao.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StubServerRule;

/** The withdrawal record, opened from my earnings, lists a withdrawal as unpaid with the amount still withdrawable. */
@RunWith(RobolectricTestRunner.class)
public class PresentRecordActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Test
    public void withdrawalIsListedUnpaid() throws Exception {
        String me = MissionNewActivityTest.login(stub, "13800000192", "提现人");
        // Each sign-up passes "I" followed by my uid. The String.format pattern gives 51 distinct
        // mobiles, 13900000000 through 13900000050.
        for (int i = 0; i < 51; i++) MyEarningActivityTest.signUp(stub, String.format("139%08d", i), "I" + me); // 51.00 earned
        // An account and a payee are stored for me before the withdrawal form is submitted.
        AccountTestSupport.post("v1/activity/modify-account-message", "user_id", me, "auth_key", stub.server.tokenOf(me),
                "alipay_account", "a@b.c", "payee", "提现人");
        // The available amount handed to the form matches the 51 credited above.
        Intent form = new Intent(RuntimeEnvironment.getApplication(), MentionActivity.class).putExtra("myearn_profit", "51");
        MentionActivity mention = Robolectric.buildActivity(MentionActivity.class, form).setup().get();
        ((EditText) mention.findViewById(R.id.activity_mention_amount)).setText("50");
        mention.findViewById(R.id.activity_mention_submit).performClick();
        // The check polls for a showing dialog that has a tv_exit view, because other dialogs may
        // appear while the request is in flight.
        assertTrue(StubServerRule.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit) != null, 15000));
        // Closing the confirmation must finish the form right away, with no further idling.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit).performClick();
        assertTrue(mention.isFinishing());

        ActiveActivity active = Robolectric.buildActivity(ActiveActivity.class).setup().get();
        active.findViewById(R.id.cancel_layout).performClick();
        Intent[] shown = new Intent[1];
        // A one-element array carries the intent out of the lambda, since a lambda cannot assign a
        // local variable.
        assertTrue(StubServerRule.idleUntil(() -> (shown[0] = shadowOf(active).getNextStartedActivity()) != null, 15000));
        // The earnings screen is built from the exact intent that ActiveActivity started, not from
        // a fresh one.
        MyEarningActivity earning = Robolectric.buildActivity(MyEarningActivity.class, shown[0]).setup().get();
        earning.findViewById(R.id.apply_capital).performClick();
        Intent[] next = new Intent[1];
        assertTrue(StubServerRule.idleUntil(() -> (next[0] = shadowOf(earning).getNextStartedActivity()) != null, 15000));
        assertEquals("com.selvonix.weiliao.ACTION_PRESENTRECORD", next[0].getAction());

        PresentRecordActivity activity = Robolectric.buildActivity(PresentRecordActivity.class, next[0]).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.present_record_list);
        // One laid-out child means the record list shows exactly the single withdrawal.
        assertTrue(StubServerRule.idleUntil(() -> list.getChildCount() == 1, 15000));
        assertEquals("50.00", ((TextView) list.getChildAt(0).findViewById(R.id.withdraw_amount)).getText().toString());
        assertEquals("未支付", ((TextView) list.getChildAt(0).findViewById(R.id.withdraw_status)).getText().toString());
        // The amount left is 51 earned minus 50 withdrawn, which is 1.
        assertEquals("1", ((TextView) activity.findViewById(R.id.present_total_text)).getText().toString());

        activity.findViewById(R.id.present_withdraw_btn).performClick();
        Intent again = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.selvonix.weiliao.ACTION_MENTION", again.getAction());
        // The form reopened from the record screen receives the remaining 1 as its available
        // amount.
        assertEquals("1", again.getStringExtra("myearn_profit"));
    }
}
