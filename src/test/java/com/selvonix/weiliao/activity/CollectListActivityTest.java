package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.SharedPrefs;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.SocialState;
import server.StubServerRule;

/** 更多 beside my favourites on the games tab lists them all, and "取消收藏" on a row removes it here and on the server. */
@RunWith(RobolectricTestRunner.class)
public class CollectListActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Test
    public void favouritesShownAndUncollected() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String me = stub.server.addUser("13800000407", "pw", "收藏家");
        SocialState.collect(stub.server, me, 2);
        SocialState.collect(stub.server, me, 3);
        // The body is kept as one exact string, because the app is expected to cache this same
        // text and the test compares the two for equality.
        String collect = AccountTestSupport.post("v1/collect/get-list", "user_id", me, "auth_key", stub.server.tokenOf(me));
        JSONArray games = new JSONObject(collect).getJSONObject("data").getJSONArray("collect_list");

        MainActivity main = LoggedInApp.launch(stub, "13800000407", "pw").pause().resume().get(); // favourites load on resume
        View tab = LoggedInApp.gamesTab(main);
        // The tab's 更多 link is pressed only after the app has stored the favourites, under the key
        // made of the uid followed by myGame, with the same body as the server returned.
        assertTrue(StubServerRule.idleUntil(() -> collect.equals(SharedPrefs.getString(context, me + "myGame")), 15000));
        tab.findViewById(R.id.collect_more_text).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CollectListActivity.class.getName(), intent.getComponent().getClassName());
        // An empty look_user_id means the list shown is the signed-in user's own favourites.
        assertEquals("", intent.getStringExtra("look_user_id"));
        CollectListActivity activity = Robolectric.buildActivity(CollectListActivity.class, intent).setup().get();

        // The list is filled asynchronously, so the test idles until both favourites are shown,
        // for at most 15000 ms.
        assertTrue(StubServerRule.idleUntil(() -> activity.listView.getAdapter() != null && activity.listView.getAdapter().getCount() == 2, 15000));
        ListAdapter rows = activity.listView.getAdapter();
        View first = rows.getView(0, null, activity.listView);
        // Row 0 must show the first game of the server's collect_list, so the rows keep the
        // server's order.
        assertEquals(games.getJSONObject(0).getString("game_name"), ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("取消收藏", ((TextView) first.findViewById(R.id.tv_subtitle)).getText().toString());

        first.findViewById(R.id.layoutC).performClick();

        // Removing the first row leaves only game 3 on the server, so that row was game 2, the
        // first one collected.
        assertTrue(StubServerRule.idleUntil(() -> SocialState.collectOf(stub.server, me).equals(List.of(3)), 15000));
        assertTrue(StubServerRule.idleUntil(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()), 15000));
        // The removed row is also gone from the screen's adapter once the server has answered.
        assertEquals(1, activity.listView.getAdapter().getCount());
    }

    @Test
    public void twoQuickRemovesDropTheirOwnRows() throws Exception {
        String me = MissionNewActivityTest.login(stub, "13800000408", "收藏家");
        for (int id : new int[] {2, 3, 4}) SocialState.collect(stub.server, me, id);
        String collect = AccountTestSupport.post("v1/collect/get-list", "user_id", me, "auth_key", stub.server.tokenOf(me));
        JSONArray games = new JSONObject(collect).getJSONObject("data").getJSONArray("collect_list");
        // The collect extra carries the server's body, so the screen can show the three favourites
        // without the games tab in between.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectListActivity.class).putExtra("look_user_id", "").putExtra("collect", collect);
        CollectListActivity activity = Robolectric.buildActivity(CollectListActivity.class, intent).setup().get();
        assertTrue(StubServerRule.idleUntil(() -> activity.listView.getAdapter() != null && activity.listView.getAdapter().getCount() == 3, 15000));
        ListAdapter rows = activity.listView.getAdapter();
        // Both row views are made before either click, so the second click comes from a view whose
        // position was fixed before the list was redrawn.
        View first = rows.getView(0, null, activity.listView), second = rows.getView(1, null, activity.listView);

        first.findViewById(R.id.layoutC).performClick();
        second.findViewById(R.id.layoutC).performClick(); // before the first removal is answered and the list redrawn

        assertTrue(StubServerRule.idleUntil(() -> SocialState.collectOf(stub.server, me).size() == 1, 15000));
        // rows is the adapter taken before the clicks; its count of 1 shows that both removals
        // went through that same adapter.
        assertEquals(1, rows.getCount());
        // The row that remains must be the third game, which proves that each click removed its
        // own row and not the first row twice.
        assertEquals(games.getJSONObject(2).getString("game_name"), ((TextView) rows.getView(0, null, activity.listView).findViewById(R.id.tv_name)).getText().toString());
    }
}
