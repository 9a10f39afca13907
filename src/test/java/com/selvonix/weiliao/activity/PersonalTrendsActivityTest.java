/*
 * Twelve topics are published as one logged-in user by direct form posts, and that user's
 * PersonalTrendsActivity is opened. The test waits until the list holds ten topics, calls
 * onLoadMore, and then waits for all twelve. The topics helper reads the list adapter on each poll
 * and counts only entries whose getItem is not null, so entries without an item are not counted as
 * topics.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.ListAdapter;

import com.selvonix.weiliao.utils.ApiConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import server.StubServerRule;

/** A user's trends list their topics newest first, ten at a time; pulling up adds the older ones below. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTrendsActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    private static void publish(String uid, String token, String content) throws Exception {
        // Only the content is URL-encoded, because it holds non-ASCII text; uid and token are
        // appended as they are. category_id is fixed at 2.
        String q = "user_id=" + uid + "&auth_key=" + token + "&category_id=2&content=" + URLEncoder.encode(content, "UTF-8");
        HttpURLConnection c = (HttpURLConnection) new URL(ApiConfig.topicPublish).openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(q.getBytes(StandardCharsets.UTF_8));
        // Asking for the response code completes the exchange after the body is written, and any
        // status other than 200 fails the test at once.
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    private static int topics(PersonalTrendsActivity trends) {
        ListAdapter a = trends.listView.getAdapter();
        int n = 0;
        for (int i = 0; i < a.getCount(); i++) if (a.getItem(i) != null) n++;
        return n;
    }

    @Test
    public void firstPageThenOlderTopicsBelow() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String me = LoggedInApp.prefs(stub, "13800000111", "pw", "作者");
        // Twelve topics are one full page of ten plus two older ones, so the second page is
        // expected to bring exactly 10 + 2 = 12.
        for (int i = 1; i <= 12; i++) publish(me, stub.server.tokenOf(me), "动态" + i);

        Intent intent = new Intent(context, PersonalTrendsActivity.class).putExtra("look_user_id", me);
        PersonalTrendsActivity trends = Robolectric.buildActivity(PersonalTrendsActivity.class, intent).setup().get();
        assertTrue(StubServerRule.idleUntil(() -> topics(trends) == 10, 15000));

        // The load-more callback is called directly, in place of a pull-up gesture on the list.
        trends.onLoadMore();
        assertTrue("older topics not added below", StubServerRule.idleUntil(() -> topics(trends) == 12, 15000));
    }
}
