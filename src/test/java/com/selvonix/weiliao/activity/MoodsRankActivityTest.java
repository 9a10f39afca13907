/*
 * Checks that MoodsRankActivity, opened from a game on the games tab, shows the same hot-rank list
 * the server returns. The expected list is fetched first with a direct POST to v1/game/hot-rank
 * asking for up to 100 entries. Every later count and name is compared with that array. Because
 * Robolectric records started activities rather than launching them, the rank screen is built by
 * hand from the intent the main screen started.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.selvonix.weiliao.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StubServerRule;

/** 人气 on a game of the games tab opens the popular-games list with the server's first page; loading more adds no game twice. */
@RunWith(RobolectricTestRunner.class)
public class MoodsRankActivityTest {

    /**
     * Each test gets a freshly seeded server, so the rank list fetched directly matches the one
     * the screen loads.
     */
    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Test
    public void rankShownAndMoreLoaded() throws Exception {
        // A single request with length 100 brings back the whole list the server holds, which
        // serves as the expected data.
        JSONArray all = new JSONObject(AccountTestSupport.post("v1/game/hot-rank", "start", "0", "length", "100")).getJSONArray("data");
        stub.server.addUser("13800000418", "pw", "看榜的人");
        MainActivity main = LoggedInApp.start(stub, "13800000418", "pw");
        GridView pk = LoggedInApp.gamesTab(main).findViewById(R.id.pk_game_grid);
        // Builds the first game's cell outside the grid and clicks its tv_price, whose listener is
        // what opens the rank screen.
        pk.getAdapter().getView(0, null, pk).findViewById(R.id.tv_price).performClick();
        // peek waits without consuming the intent, so the following get still returns it.
        assertTrue(StubServerRule.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 15000));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MoodsRankActivity.class.getName(), intent.getComponent().getClassName());
        MoodsRankActivity activity = Robolectric.buildActivity(MoodsRankActivity.class, intent).setup().get();

        // gameAdapter stays null until the first page arrives. The first page already holds every
        // game, since its count equals the full array's.
        assertTrue(StubServerRule.idleUntil(() -> activity.gameAdapter != null && activity.gameAdapter.getCount() == all.length(), 15000));
        // The name at position 1 shows the server's order is kept, not merely the count.
        TextView name = activity.gameAdapter.getView(1, null, activity.listView).findViewById(R.id.tv_name);
        assertEquals(all.getJSONObject(1).getString("game_name"), name.getText().toString());

        // onLoadMore is called directly, as a pull-up would, and it shows a loading dialog.
        activity.onLoadMore();
        Dialog loading = ShadowDialog.getLatestDialog();
        // The dialog closing marks the end of the load, which is the only signal the test waits
        // on.
        assertTrue(StubServerRule.idleUntil(() -> !loading.isShowing(), 15000));
        // An unchanged count after loading more means no game was added a second time.
        assertEquals(all.length(), activity.gameAdapter.getCount());
        name = activity.gameAdapter.getView(all.length() - 1, null, activity.listView).findViewById(R.id.tv_name);
        assertEquals(all.getJSONObject(all.length() - 1).getString("game_name"), name.getText().toString());
    }
}
