package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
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

import java.util.List;

import server.SocialState;
import server.StubServerRule;

/** Topic detail: like, comment and (as its author) delete, each reaching the stand-in and the screen. */
@RunWith(RobolectricTestRunner.class)
public class CommunityDetailActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    /**
     * open sets author, reader and topicId, and the tests read them afterwards, so open must run
     * before any of them is used.
     */
    private String author;
    private String reader;
    private int topicId;

    private CommunityDetailActivity open(String uid) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        author = stub.server.addUser("13800000403", "pw", "作者");
        reader = stub.server.addUser("13800000404", "pw", "读者");
        topicId = SocialState.addTopic(stub.server, author, 2, "一条话题");
        // Only the exact string author selects the author; any other value opens the screen as the
        // reader.
        String me = "author".equals(uid) ? author : reader;
        SharedPrefs.savePref(context, "uid", me);
        SharedPrefs.savePref(context, "token", stub.server.tokenOf(me));
        SharedPrefs.savePref(context, "status", "1");
        Intent intent = new Intent(context, CommunityDetailActivity.class).putExtra("topic_id", String.valueOf(topicId));
        CommunityDetailActivity activity = Robolectric.buildActivity(CommunityDetailActivity.class, intent).setup().get();
        // The topic loads asynchronously, so open idles until the content text matches the topic
        // created above, at most 15000 ms.
        assertTrue(StubServerRule.idleUntil(() -> "一条话题".equals(activity.contentText.getText().toString()), 15000));
        return activity;
    }

    @Test
    public void likeIsSentAndCounted() throws Exception {
        CommunityDetailActivity activity = open("reader");
        assertEquals("赞 0", activity.praiseCount.getText().toString());
        // The delete button stays hidden for a reader who did not write the topic.
        assertEquals(android.view.View.GONE, activity.deleteButton.getVisibility());

        activity.praiseCount.performClick();

        // The like count on the screen changes only after the server answers, so the test polls
        // for 赞 1.
        assertTrue(StubServerRule.idleUntil(() -> "赞 1".equals(activity.praiseCount.getText().toString()), 15000));
        assertEquals(List.of(reader), SocialState.praisersOf(stub.server, topicId));
        // Besides the text, the screen's topic model must record the like as is_praise "1".
        assertEquals("1", activity.topic.getIs_praise());
    }

    @Test
    public void commentIsSentAndListed() throws Exception {
        CommunityDetailActivity activity = open("reader");

        // Tapping the comment count opens the comment bar, whose input field and send button are
        // used next.
        activity.commentCount.performClick();
        activity.commentLayout.et_sendmessage.setText("说得好");
        activity.commentLayout.btn_send.performClick();

        ListView comments = (ListView) activity.findViewById(R.id.lv_hl_comments);
        assertTrue(StubServerRule.idleUntil(() -> "评论 1".equals(activity.commentCount.getText().toString()), 15000));
        assertEquals(List.of("说得好"), SocialState.commentsOn(stub.server, topicId));
        // The comment list holds exactly the one new comment.
        assertEquals(1, FeelingActivityTest.rows(comments).getCount());
        // the topic (list header) and its comment row are laid out with height, above the comment bar
        assertTrue(StubServerRule.idleUntil(() -> comments.getChildCount() == 2, 5000));
        // Both the topic text and the comment row must have a height, so neither of them is laid
        // out as empty.
        assertTrue(activity.contentText.getHeight() > 0 && comments.getChildAt(1).getHeight() > 0);
        assertTrue("no 评论 heading without praise", comments.getChildAt(0).findViewById(R.id.tv_comment_title).isShown());
    }

    @Test
    public void authorDeletesTopic() throws Exception {
        CommunityDetailActivity activity = open("author");
        assertEquals(android.view.View.VISIBLE, activity.deleteButton.getVisibility());

        // Deletion needs a confirmation first: the dialog that opens is the latest one, and its
        // tv_confirm is pressed.
        activity.deleteButton.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((TextView) confirm.findViewById(R.id.tv_confirm)).performClick();

        assertTrue(StubServerRule.idleUntil(activity::isFinishing, 15000));
        // After the server deletes the topic, the screen finishes with result code 10, and the
        // server no longer knows the topic.
        assertEquals(10, shadowOf(activity).getResultCode());
        assertFalse(SocialState.topicExists(stub.server, topicId));
    }
}
