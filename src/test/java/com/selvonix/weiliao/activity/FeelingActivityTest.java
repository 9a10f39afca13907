/*
 * Checks the feed screen against topics, replies and unread counts seeded on the stub server. One
 * test seeds topics of two categories and reads the rows the feed builds. Another taps 发布 and
 * checks which screen is started for a result, with what request code, and what is saved in prefs.
 * The last seeds unread replies, signs in, and waits for the count to reach prefs before opening
 * the feed, so the feed's unread bar can show it.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.SharedPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import server.SocialState;
import server.StubServerRule;

/** The feed lists only category-2 topics, newest first, with their text on the rows; 发布 opens the publish screen; its unread bar shows the unread replies' count. */
@RunWith(RobolectricTestRunner.class)
public class FeelingActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    /**
     * ListView wraps its adapter in HeaderViewListAdapter when headers or footers are present.
     * Unwrapping it gives counts and positions that cover only the data rows.
     */
    static ListAdapter rows(android.widget.ListView list) {
        ListAdapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    @Test
    public void feedListsCategoryTwoTopics() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String uid = stub.server.addUser("13800000402", "pw", "读者");
        SharedPrefs.savePref(context, "uid", uid);
        SharedPrefs.savePref(context, "token", stub.server.tokenOf(uid));
        // Three topics are seeded: two in category 2 and one in category 3. The second category-2
        // topic is added last, so it is the newest.
        SocialState.addTopic(stub.server, uid, 2, "第一条心情");
        SocialState.addTopic(stub.server, uid, 3, "星座话题");
        SocialState.addTopic(stub.server, uid, 2, "第二条心情");

        FeelingActivity activity = Robolectric.buildActivity(FeelingActivity.class).setup().get();

        assertTrue(StubServerRule.idleUntil(() -> rows(activity.listView).getCount() == 3, 15000)); // and last the stand-in's campaign topic
        ListAdapter rows = rows(activity.listView);
        // Passing a null convertView makes the adapter build a fresh row for that position.
        View first = rows.getView(0, null, activity.listView);
        // The topic added last appears at position 0, which shows the feed is ordered newest
        // first.
        assertEquals("第二条心情", ((TextView) first.findViewById(R.id.topic_title)).getText().toString());
        View second = rows.getView(1, null, activity.listView);
        assertEquals("第一条心情", ((TextView) second.findViewById(R.id.topic_title)).getText().toString());
    }

    @Test
    public void aFingerOnPublishOpensThePublishScreen() throws Exception {
        LoggedInApp.prefs(stub, "13800000407", "pw", "作者");
        FeelingActivity activity = Robolectric.buildActivity(FeelingActivity.class).setup().get();

        Touch.word(activity, "发布");

        ShadowActivity.IntentForResult publish = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PublishTopicActivity.class.getName(), publish.intent.getComponent().getClassName());
        // The test expects request code 2 here and "2" saved as publicType.
        assertEquals(2, publish.requestCode);
        assertEquals("2", SharedPrefs.getString(activity, "publicType"));
    }

    @Test
    public void unreadBarShowsAfterTheCountArrives() throws Exception {
        String uid = stub.server.addUser("13800000405", "pw", "作者");
        // A second user leaves two unread replies for the author.
        SocialState.unreadComments(stub.server, uid, stub.server.addUser("13800000406", "pw", "读者"), 2);
        LoggedInApp.start(stub, "13800000405", "pw");
        // Signing in starts the unread-count fetch. The test waits until prefs hold a non-empty
        // notread_text.
        assertTrue(StubServerRule.idleUntil(() -> !"".equals(SharedPrefs.getString(RuntimeEnvironment.getApplication(), "notread_text")), 15000));
        // Draining the main looper finishes any queued callbacks before the feed is built.
        shadowOf(Looper.getMainLooper()).idle();

        FeelingActivity activity = Robolectric.buildActivity(FeelingActivity.class).setup().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.notread_layout).getVisibility());
        // Two unread replies produce the text "2条新消息".
        assertEquals("2条新消息", ((TextView) activity.findViewById(R.id.notread_text)).getText().toString());
    }
}
