/*
 * Exercises MentionActivity's withdrawal form. The form is given the balance in the myearn_profit
 * extra and reports each outcome in a dialog whose tv_tip text tip() reads. Empty and over-balance
 * amounts are caught on the screen during the click, so their tips are checked at once. Amounts
 * that pass go to the stub server, whose refusals arrive later and are polled with idleUntil.
 * Accounts come from MissionNewActivityTest.login, which writes the uid and token straight into
 * SharedPrefs.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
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

/** The withdrawal form checks the amount against my balance, and the server's refusals (below 50.00, over the income) are shown. */
@RunWith(RobolectricTestRunner.class)
public class MentionActivityTest {

    /**
     * Each test gets its own server, so the account here never holds any income.
     */
    @Rule
    public final StubServerRule stub = new StubServerRule();

    /**
     * Reads the most recent dialog, so it must be called only after a dialog has been shown, and
     * it reflects whichever tip came last.
     */
    private static String tip() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_tip)).getText().toString();
    }

    @Test
    public void amountIsCheckedThenServerRefuses() throws Exception {
        // Prefs-only login: the form sends requests as this account without any login screen.
        MissionNewActivityTest.login(stub, "13800000063", "提现人");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MentionActivity.class).putExtra("myearn_profit", "60");
        MentionActivity activity = Robolectric.buildActivity(MentionActivity.class, intent).setup().get();
        EditText amount = (EditText) activity.findViewById(R.id.activity_mention_amount);

        activity.findViewById(R.id.activity_mention_submit).performClick();
        assertEquals("输入金额不能为空", tip());
        // 61 exceeds the balance of 60 from the extra, so the screen rejects it without asking the
        // server.
        amount.setText("61");
        activity.findViewById(R.id.activity_mention_submit).performClick();
        assertEquals("提现金额超过您的可提现额度", tip());
        // A rejected over-balance amount also clears the field.
        assertEquals("", amount.getText().toString());

        // 2 is under the balance and passes the local check, so the refusal can only come from the
        // server's minimum.
        amount.setText("2"); // below the minimum the tip states
        activity.findViewById(R.id.activity_mention_submit).performClick();
        assertTrue(StubServerRule.idleUntil(() -> "提现金额至少50.00元".equals(tip()), 15000));
        // 60 equals the balance and passes locally, and the server then refuses it on the
        // account's real income.
        amount.setText("60"); // the server holds no income for this account
        activity.findViewById(R.id.activity_mention_submit).performClick();
        assertTrue(StubServerRule.idleUntil(() -> "可提现金额不足".equals(tip()), 15000));
    }

    @Test
    public void decimalBalanceIsCompared() throws Exception {
        MissionNewActivityTest.login(stub, "13800000064", "提现人");
        // A balance with decimals, "60.50", which the local check has to read as a number.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MentionActivity.class).putExtra("myearn_profit", "60.50");
        MentionActivity activity = Robolectric.buildActivity(MentionActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.activity_mention_amount)).setText("61");
        // 61 > 60.50, so the over-balance tip appears at once.
        activity.findViewById(R.id.activity_mention_submit).performClick();
        assertEquals("提现金额超过您的可提现额度", tip());
    }
}
