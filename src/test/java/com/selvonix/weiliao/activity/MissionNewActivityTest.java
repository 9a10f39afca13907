/*
 * Tests MissionNewActivity's main-line task list and its EverydayTaskFragment daily list against
 * the stub server. The static login helper, also used by other test classes, adds an account and
 * stores its uid and token in SharedPrefs, so screens act as that user without a login round trip.
 * row finds a task row by its title among a list's current children. Task progress is made through
 * LoginUtils.submitTask with an AES-encrypted payload, and both the server's counts and the rows'
 * status texts are polled with idleUntil.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.fragment.EverydayTaskFragment;
import com.selvonix.weiliao.utils.AesCipher;
import com.selvonix.weiliao.utils.LoginUtils;
import com.selvonix.weiliao.utils.SharedPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import server.StubServerRule;

/** The task screen lists my main-line tasks and claims the reward of a finished one. */
@RunWith(RobolectricTestRunner.class)
public class MissionNewActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    /**
     * Every account made here has the password "pw". The returned uid is what server-side checks
     * key on.
     */
    static String login(StubServerRule stub, String mobile, String nick) {
        Context context = RuntimeEnvironment.getApplication();
        String uid = stub.server.addUser(mobile, "pw", nick);
        SharedPrefs.savePref(context, "uid", uid);
        // The token comes from the server for this uid, so authenticated requests are accepted
        // without a login call.
        SharedPrefs.savePref(context, "token", stub.server.tokenOf(uid));
        return uid;
    }

    /** The row of the first list under root whose title reads title. */
    static View row(View root, String title) {
        // Finds the first task_list anywhere under root. When there is none, the loop is skipped
        // and null comes back.
        ListView list = (ListView) root.findViewById(R.id.task_list);
        // Only the children the list has currently laid out are scanned, so a row that is not yet
        // drawn gives null and callers keep polling.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView t = (TextView) list.getChildAt(i).findViewById(R.id.text_task_title);
            // contentEquals compares the title against the CharSequence directly, with no
            // toString.
            if (t != null && title.contentEquals(t.getText())) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void finishedTaskRewardIsClaimed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String uid = login(stub, "13800000051", "任务人");
        // After this submission, the server counts task "11" once for this uid, which the next
        // line waits for before opening the screen.
        LoginUtils.submitTask(context, new AesCipher().encrypt("ts,11,-1"));
        assertTrue(StubServerRule.idleUntil(() -> stub.server.taskCount(uid, "11") == 1, 15000));

        MissionNewActivity activity = Robolectric.buildActivity(MissionNewActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // Holder array so the polling lambda can hand back the row it found.
        View[] r = new View[1];
        assertTrue(StubServerRule.idleUntil(() -> (r[0] = row(root, "创建一个房间")) != null, 15000));
        TextView status = (TextView) r[0].findViewById(R.id.text_task_status);
        // The finished task offers the claim, while an untouched task shows its not-reached
        // status.
        assertEquals("领取", status.getText().toString());
        assertEquals("未达成", ((TextView) row(root, "分享一次").findViewById(R.id.text_task_status)).getText().toString());

        // The row is looked up again inside the later poll rather than reused, because the list
        // may rebuild its rows after the claim.
        r[0].findViewById(R.id.layout_task_button).performClick();
        assertTrue(StubServerRule.idleUntil(() -> "领取奖励成功".equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertTrue(StubServerRule.idleUntil(() -> "已领取".equals(((TextView) row(root, "创建一个房间").findViewById(R.id.text_task_status)).getText().toString()), 5000));
    }

    @Test
    public void dailyTabEndsWhenAPullUpComesBackShort() throws Exception {
        login(stub, "13800000052", "任务人");
        MissionNewActivity activity = Robolectric.buildActivity(MissionNewActivity.class).setup().get();
        // The daily fragment is found by scanning the manager's fragments. If it were absent,
        // daily would stay null and the next line would throw.
        EverydayTaskFragment daily = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (f instanceof EverydayTaskFragment) daily = (EverydayTaskFragment) f;
        ListView list = (ListView) daily.getView().findViewById(R.id.myTaskListView);
        // The list wraps its data adapter in a HeaderViewListAdapter because of the added footer.
        // getWrappedAdapter().getCount() counts task rows only.
        android.widget.HeaderViewListAdapter rows = (android.widget.HeaderViewListAdapter) list.getAdapter();
        // the stand-in holds 22 daily tasks: each pull-up asks for 10 more of them from the start (20, then 30)
        for (int shown : new int[] {10, 20, 22}) {
            // The first pass checks the initial load of 10. Each later pass pulls up once more: 10
            // to 20, then 20 to 22 when only 2 of the 30 asked for exist.
            if (shown > 10) daily.onLoadMore();
            assertTrue(StubServerRule.idleUntil(() -> rows.getWrappedAdapter().getCount() == shown, 15000));
            // Two seconds of main-looper time pass, so the loading indicators are finished before
            // the next pull-up starts.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the indicators stop after at least 500 ms
        }
        ArrayList<View> end = new ArrayList<>();
        // The last position is the footer. Building its view shows whether the short page switched
        // it to the end-of-data text.
        rows.getView(rows.getCount() - 1, null, list).findViewsWithText(end, "没有更多数据了", View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view carries the text, so it is shown once, not duplicated.
        assertEquals(1, end.size());
    }
}
