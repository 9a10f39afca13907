/*
 * Opens the game list for category 2, passed as an int id extra, and waits until the XListView's
 * adapter has rows. It counts only the rows that are games, since the adapter may hold entries of
 * other types. It then builds the first game row directly and clicks its icon to check that the
 * web game screen is started with that game's name. Finally it taps 排行 to check that the ranking
 * screen is started for the same game.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.model.MyGameName;
import com.selvonix.weiliao.widget.XListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServerRule;

/** The games of one category, each opened in the web game screen, and a game's 排行 opens its ranking (nothing in the app opens this screen). */
@RunWith(RobolectricTestRunner.class)
public class NetGameMoreActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Test
    public void listsTheCategoryAndOpensAGame() throws Exception {
        // The category id goes in as an int, unlike the string category_id that the pager screen
        // takes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NetGameMoreActivity.class).putExtra("id", 2);
        NetGameMoreActivity screen = Robolectric.buildActivity(NetGameMoreActivity.class, intent).setup().get();

        XListView list = screen.findViewById(R.id.lv_more_net_game);
        // The adapter is attached asynchronously, so null is ruled out before the count is read.
        assertTrue(StubServerRule.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 15000));
        ListAdapter adapter = list.getAdapter();
        int games = 0;
        // Only MyGameName items count as games. Any other items in the adapter are skipped.
        for (int i = 0; i < adapter.getCount(); i++) if (adapter.getItem(i) instanceof MyGameName) games++;
        assertEquals(3, games);

        // The list's adapter counts header views, so position getHeaderViewsCount() is the first
        // game after them, 五子棋.
        android.view.View row = adapter.getView(list.getHeaderViewsCount(), null, list);
        row.findViewById(R.id.img_icon).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(NetGameActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("五子棋", started.getStringExtra("game_name"));

        // No row is clicked first, so the first 排行 that Touch.word finds belongs to the first
        // game.
        Touch.word(screen, "排行"); // the first game's ranking
        Intent rank = shadowOf(screen).getNextStartedActivity();
        assertEquals(RankingActivity.class.getName(), rank.getComponent().getClassName());
        assertEquals("五子棋", rank.getStringExtra("game_name"));
    }
}
