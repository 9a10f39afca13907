package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.selvonix.weiliao.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServerRule;

/** The popular-games list shows the page it was given, and loading more appends the server's next page. */
@RunWith(RobolectricTestRunner.class)
public class MoodsRankActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Test
    public void rankShownAndMoreLoaded() throws Exception {
        JSONArray all = new JSONObject(AccountTestSupport.post("v1/game/hot-rank", "start", "0", "length", "100")).getJSONArray("data");
        String firstPage = AccountTestSupport.post("v1/game/hot-rank", "start", "0", "length", "2");
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, MoodsRankActivity.class).putExtra("hot_rank", firstPage);
        MoodsRankActivity activity = Robolectric.buildActivity(MoodsRankActivity.class, intent).setup().get();

        assertTrue(StubServerRule.idleUntil(() -> activity.gameAdapter != null && activity.gameAdapter.getCount() == 2, 15000));
        TextView name = activity.gameAdapter.getView(1, null, activity.listView).findViewById(R.id.tv_name);
        assertEquals(all.getJSONObject(1).getString("game_name"), name.getText().toString());

        activity.onLoadMore();

        assertTrue(StubServerRule.idleUntil(() -> activity.gameAdapter.getCount() == all.length(), 15000));
        name = activity.gameAdapter.getView(all.length() - 1, null, activity.listView).findViewById(R.id.tv_name);
        assertEquals(all.getJSONObject(all.length() - 1).getString("game_name"), name.getText().toString());
    }
}
