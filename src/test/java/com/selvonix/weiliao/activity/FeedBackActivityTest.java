/*
 * Opens the feedback screen either as a registered user, with uid and token in prefs, or with no
 * login, then drives submit and back. One test sends text and waits for the acknowledgement
 * dialog, and the screen closes only when that dialog is dismissed. The other test shows that
 * backing out with text asks first, that confirming sends a logged-out user to LoginActivity, and
 * that submitting empty text closes the screen.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.SharedPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StubServerRule;

/** Sending feedback text to the stand-in; leaving with unsent text asks first; logged-out users go to login. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    /**
     * When loggedIn is false, prefs are left untouched, so the screen sees no uid.
     */
    private FeedBackActivity open(boolean loggedIn) {
        Context context = RuntimeEnvironment.getApplication();
        if (loggedIn) {
            String uid = stub.server.addUser("13900000071", "abc12345", "提意见的人");
            SharedPrefs.savePref(context, "uid", uid);
            SharedPrefs.savePref(context, "token", stub.server.tokenOf(uid));
        }
        return Robolectric.buildActivity(FeedBackActivity.class).setup().get();
    }

    /**
     * Returns the latest dialog's content text only while that dialog is showing, and null
     * otherwise, so waits can poll for a dialog to appear.
     */
    private static String dialogContent() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView t = d == null || !d.isShowing() ? null : d.findViewById(R.id.dialog_content);
        return t == null ? null : t.getText().toString();
    }

    @Test
    public void feedbackIsSentAndAcknowledged() throws Exception {
        FeedBackActivity activity = open(true);
        ((EditText) activity.findViewById(R.id.feedback_content_et)).setText("游戏很好玩");
        activity.findViewById(R.id.feedback_bt_submit).performClick();
        assertTrue(StubServerRule.idleUntil(() -> dialogContent() != null, 15000));
        // The screen stays open while the acknowledgement shows and finishes only after
        // dialog_cancel is tapped.
        assertFalse(activity.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyTextClosesAndUnsentTextAsksBeforeLeaving() throws Exception {
        FeedBackActivity activity = open(false);
        ((EditText) activity.findViewById(R.id.feedback_content_et)).setText("没登录也想说");
        activity.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("给予我们的宝贵意见，你确定不提交就要离开吗？",
                ((TextView) ask.findViewById(R.id.execdialog_title)).getText().toString());
        ask.findViewById(R.id.execdialog_exam).performClick();
        // Running the main looper lets work posted by the click finish before started activities
        // are checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // With no login, confirming opens LoginActivity instead of closing the screen.
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.feedback_content_et)).setText("");
        activity.findViewById(R.id.feedback_bt_submit).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
