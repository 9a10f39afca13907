/*
 * Tests reporting a user, starting the way a user would. open builds OtherPersonActivity with the
 * target id and a ready profile reply, taps the report text, and builds ReportActivity from the
 * intent it started. @Before logs a reporter in through preferences. One test sends a report for a
 * real user and expects the screen to close once the tip is confirmed. The other checks that a
 * missing reason is refused locally and that an unknown user id is refused by the server.
 */
package com.selvonix.weiliao.activity;

import static com.selvonix.weiliao.activity.AccountTestSupport.tipText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.RadioButton;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.SharedPrefs;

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

/** Reporting a user, from 举报 on that user's page. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    private ReportActivity activity;

    private ReportActivity open(String lookUserId) {
        // other_result holds a minimal profile reply: status 200, the target uid, and an empty
        // recently_topic list.
        Intent page = new Intent(RuntimeEnvironment.getApplication(), OtherPersonActivity.class).putExtra("look_user_id", lookUserId)
                .putExtra("other_result", "{\"status\":\"200\",\"data\":{\"uid\":\"" + lookUserId + "\",\"recently_topic\":[]}}");
        OtherPersonActivity other = Robolectric.buildActivity(OtherPersonActivity.class, page).setup().get();
        other.findViewById(R.id.report_text).performClick();
        Intent intent = shadowOf(other).getNextStartedActivity();
        // The report screen must be reached from the user page, not started directly.
        assertEquals(ReportActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
    }

    @Before
    public void logIn() {
        Context context = RuntimeEnvironment.getApplication();
        // The reporter's uid and token are saved under the "uid" and "token" keys before any
        // screen opens.
        String uid = stub.server.addUser("13900000081", "abc12345", "举报的人");
        SharedPrefs.savePref(context, "uid", uid);
        SharedPrefs.savePref(context, "token", stub.server.tokenOf(uid));
    }

    @Test
    public void reportIsSentAndScreenCloses() throws Exception {
        String bad = stub.server.addUser("13900000082", "abc12345", "捣乱的人");
        activity = open(bad);
        ((RadioButton) activity.findViewById(R.id.rb_harass)).setChecked(true);
        activity.findViewById(R.id.send).performClick();
        // Any tip counts as the server's answer here; its wording is not checked.
        assertTrue(StubServerRule.idleUntil(() -> tipText() != null, 15000));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noReasonOrUnknownUserIsRefused() throws Exception {
        // No user was added with id "99999", so the server answers "用户不存在".
        activity = open("99999");
        activity.findViewById(R.id.send).performClick();
        // With no reason picked, the toast comes at once, without waiting on the looper.
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        ((RadioButton) activity.findViewById(R.id.rb_other)).setChecked(true);
        activity.findViewById(R.id.send).performClick();
        assertTrue(StubServerRule.idleUntil(() -> "用户不存在".equals(tipText()), 15000));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Unlike the success case, confirming this error tip leaves the report screen open.
        assertFalse(activity.isFinishing());
    }
}
