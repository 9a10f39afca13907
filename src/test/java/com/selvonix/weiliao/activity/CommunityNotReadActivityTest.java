/*
 * Checks the list of unread replies, CommunityNotReadActivity, and the unread badge on the main
 * screen. Each test has user B comment on A's topics in category 2 and like A's topic in category
 * 3, so three unread records exist in total. The first test opens the category 2 list on its own;
 * it expects two rows, the server's unread count dropping to the one like left in category 3, and
 * a row tap opening the topic at the reply. The second test starts from the badge, opens the list
 * of every category, and checks that the badge is hidden when the list returns.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selvonix.weiliao.R;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import server.SocialState;
import server.StubServerRule;

/**
 * Unread replies on my topics in a category (not those in another): opening the list shows them and marks them read; a row
 * opens the topic at the reply. The main title's unread count (its number or 条回复) opens those of every category and is gone on the way back.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityNotReadActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Test
    public void unreadRepliesShownAndMarkedRead() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The app account is only stored in preferences here, not taken through the main screen;
        // the uid returned is used for the server calls below.
        String uidA = LoggedInApp.prefs(stub, "13800000141", "pw-a", "阿甲");
        String uidB = stub.server.addUser("13800000142", "pw-b", "阿乙");
        SocialState.unreadComments(stub.server, uidA, uidB, 2);
        String token = stub.server.tokenOf(uidA);
        int other = SocialState.addTopic(stub.server, uidA, 3, "星座话题");
        // The like is sent straight to the server as user B, which gives A an unread record
        // outside category 2.
        AccountTestSupport.post("v1/topic/praise", "user_id", uidB, "auth_key", stub.server.tokenOf(uidB), "topic_id", String.valueOf(other));

        Intent intent = new Intent(context, CommunityNotReadActivity.class).putExtra("category_id", "2");
        CommunityNotReadActivity screen = Robolectric.buildActivity(CommunityNotReadActivity.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.not_read_list);
        // The adapter field is null until the list loads, so the check waits for a non-null
        // adapter holding the two category 2 replies.
        assertTrue("no unread list", StubServerRule.idleUntil(() -> screen.adapter != null && screen.adapter.getCount() == 2, 15000));
        assertTrue("not marked read", StubServerRule.idleUntil(() -> "1".equals(count(uidA, token)), 15000)); // the like in category 3 stays unread

        // Position 1 opens notReadList entry 0, as the next lines check, so the list shows a
        // header at position 0 and rows start at position 1.
        list.performItemClick(null, 1, 1);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommunityDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(screen.notReadList.get(0).getTopic_id(), next.getStringExtra("topic_id"));
        // The started intent carries B as the one to reply to, by name and by uid, together with
        // is_comment "2" and the topic of the row.
        assertEquals("2", next.getStringExtra("is_comment"));
        assertEquals("阿乙", next.getStringExtra("reply_name"));
        assertEquals(uidB, next.getStringExtra("reply_uid"));
    }

    @Test
    public void titleBadgeOpensTheUnreadRepliesOfEveryCategory() throws Exception {
        String uidA = stub.server.addUser("13800000143", "pw-a", "阿丙");
        String uidB = stub.server.addUser("13800000144", "pw-b", "阿丁");
        SocialState.unreadComments(stub.server, uidA, uidB, 2);
        int other = SocialState.addTopic(stub.server, uidA, 3, "星座话题");
        AccountTestSupport.post("v1/topic/praise", "user_id", uidB, "auth_key", stub.server.tokenOf(uidB), "topic_id", String.valueOf(other));
        MainActivity main = LoggedInApp.start(stub, "13800000143", "pw-a");
        TextView badge = main.findViewById(R.id.unread);
        // The badge shows 3: the two category 2 replies and the category 3 like, counted across
        // every category.
        assertTrue("no badge", StubServerRule.idleUntil(() -> badge.getVisibility() == View.VISIBLE && "3".contentEquals(badge.getText()), 15000));

        Touch.word(main, "条回复");
        // The main screen starts the list for a result, and that result is what clears the badge
        // on the way back.
        ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CommunityNotReadActivity.class.getName(), next.intent.getComponent().getClassName());
        CommunityNotReadActivity screen = Robolectric.buildActivity(CommunityNotReadActivity.class, next.intent).setup().get();
        // Opened from the badge, the list has no category filter, so all three records are listed.
        assertTrue("not all listed", StubServerRule.idleUntil(() -> screen.adapter != null && screen.adapter.getCount() == 3, 15000));

        // back from the list, the count is gone
        screen.finish();
        // Robolectric does not pass results between activities on its own, so the cancel is handed
        // to the main screen by hand.
        shadowOf(main).receiveResult(next.intent, Activity.RESULT_CANCELED, null);
        // Idling the main looper runs the work that follows the result before the badge is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.unread_word).getVisibility());
    }

    /**
     * Any failure of the request or the JSON gives null rather than an exception, so idleUntil can
     * keep polling until the count is as expected.
     */
    private static String count(String uid, String token) {
        try {
            return new JSONObject(AccountTestSupport.post("v1/topic/get-comment-read-record-count", "user_id", uid, "auth_key", token))
                    .getJSONObject("data").getString("commentReadRecordCount");
        } catch (Exception e) {
            return null;
        }
    }
}
