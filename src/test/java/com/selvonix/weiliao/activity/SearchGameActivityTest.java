/*
 * Checks SearchGameActivity against the stub server's game catalogue and the searchgamelist
 * preference. A keyword search fills result_list_view with MyGameName items and writes the keyword
 * into history. A freshly built screen reads that history back into history_list_view. The second
 * test stores a keyword containing a comma and reopens the screen to show the comma does not split
 * it into two entries.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.games.saolei.SaoLeiActivity;
import com.selvonix.weiliao.model.MyGameName;
import com.selvonix.weiliao.utils.SharedPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.StubServerRule;

/** Searching the game catalogue by keyword: the matching game is listed and the keyword kept in the history. */
@RunWith(RobolectricTestRunner.class)
public class SearchGameActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Test
    public void searchListsMatchingGameAndKeepsKeyword() throws Exception {
        SearchGameActivity screen = Robolectric.buildActivity(SearchGameActivity.class).setup().get();

        ((EditText) screen.findViewById(R.id.keyword_input)).setText("扫雷");
        screen.findViewById(R.id.game_search_button).performClick();

        ListView results = screen.findViewById(R.id.result_list_view);
        assertTrue(StubServerRule.idleUntil(() -> results.getAdapter() != null && results.getAdapter().getCount() == 1, 15000));
        // Result items are MyGameName objects; the 扫雷 entry must point at SaoLeiActivity as its
        // single-player screen.
        MyGameName game = (MyGameName) results.getAdapter().getItem(0);
        assertEquals("扫雷", game.getGame_name());
        assertEquals(SaoLeiActivity.class, game.getmSingleClass());
        // One search stores one history entry, read back as a list.
        assertEquals(List.of("扫雷"), SharedPrefs.getStringList(screen, "searchgamelist"));
    }

    @Test
    public void keywordWithCommaStaysOneHistoryEntry() throws Exception {
        SearchGameActivity screen = Robolectric.buildActivity(SearchGameActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.keyword_input)).setText("扫雷,五子棋");
        screen.findViewById(R.id.game_search_button).performClick();
        // A non-empty raw history string shows the search finished and its keyword was saved.
        assertTrue(StubServerRule.idleUntil(() -> !SharedPrefs.getString(screen, "searchgamelist").isEmpty(), 15000));

        // A second activity reads the history during setup, so it shows what the first one stored.
        SearchGameActivity again = Robolectric.buildActivity(SearchGameActivity.class).setup().get();
        ListView history = again.findViewById(R.id.history_list_view);
        // One entry with the comma kept, not two entries split at it.
        assertEquals(1, history.getAdapter().getCount());
        assertEquals("扫雷,五子棋", history.getAdapter().getItem(0));
    }
}
