/*
 * Seeds the stub server with two users, a topic by 我 and one like from 粉丝. It signs the app in by
 * writing uid and token straight into preferences, then opens TopicPraiseListActivity with the
 * topic id as a string extra. The list fills asynchronously. FeelingActivityTest.rows supplies its
 * adapter, whose single row shows the liker's nickname. A tap on the liker must open
 * PersonalSpaceActivity for that user.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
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

import server.SocialState;
import server.StubServerRule;

/** The likers of a topic are listed by nickname, and tapping one opens that user's space. */
@RunWith(RobolectricTestRunner.class)
public class TopicPraiseListActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Test
    public void likersAreListedAndOpenTheirSpace() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String me = stub.server.addUser("13800000405", "pw", "我");
        String fan = stub.server.addUser("13800000406", "pw", "粉丝");
        // addTopic returns the new topic's id, which the screen receives as a string.
        int topic = SocialState.addTopic(stub.server, me, 2, "被赞的话题");
        SocialState.praise(stub.server, topic, fan);
        SharedPrefs.savePref(context, "uid", me);
        // The saved uid and token are what the screen's request to the server is made with.
        SharedPrefs.savePref(context, "token", stub.server.tokenOf(me));
        Intent intent = new Intent(context, TopicPraiseListActivity.class).putExtra("topic_id", String.valueOf(topic));
        TopicPraiseListActivity activity = Robolectric.buildActivity(TopicPraiseListActivity.class, intent).setup().get();

        // idleUntil polls for up to 15 s until exactly one liker row is present.
        assertTrue(StubServerRule.idleUntil(() -> FeelingActivityTest.rows(activity.listView).getCount() == 1, 15000));
        ListAdapter rows = FeelingActivityTest.rows(activity.listView);
        TextView nick = rows.getView(0, null, activity.listView).findViewById(R.id.tv_nickname);
        assertEquals("粉丝", nick.getText().toString());

        // The click uses list position 1 while the row was read at adapter index 0; the test
        // expects that position to open the liker's space.
        activity.listView.performItemClick(null, 1, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalSpaceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(fan, next.getStringExtra("look_user_id"));
    }
}
