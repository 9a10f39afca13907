/*
 * Checks MyGameActivity, opened from the games tab's my_game_text, against three games collected
 * on the server through SocialState. open builds the screen from the intent the main screen
 * started and waits until its grid holds all three games. The first opening leaves a selection
 * behind and goes back. The second opening checks that ranking and deletion act on the grid's
 * current rows. Taps go through Touch, either by visible word or by view.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.model.MyPlayGame.DataBean.CollectListBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.SocialState;
import server.StubServerRule;

/** 我的游戏 on the games tab lists my collected games: a row's 排行 opens that game's ranking; 编辑, a game's select icon and 删除 drop it from the collection; a selection left by 返回 is gone on the next opening. */
@RunWith(RobolectricTestRunner.class)
public class MyGameActivityTest {

    /**
     * A fresh server per test, so the collection holds only the three games added below.
     */
    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Test
    public void rankingOpensAndSelectedGameIsDeleted() throws Exception {
        // This overload of start also creates the account with the given nick.
        MainActivity main = LoggedInApp.start(stub, "13800000521", "pw", "收藏家");
        String me = stub.server.uidOfMobile("13800000521");
        // The games are collected after login but before the screen opens, so its first load sees
        // all three.
        SocialState.collect(stub.server, me, 2);
        SocialState.collect(stub.server, me, 3);
        SocialState.collect(stub.server, me, 4);
        MyGameActivity left = open(main);
        Touch.word(left, "编辑");
        // The select icon exists only in edit mode, which is why 编辑 is tapped first.
        Touch.view(left, ((GridView) left.findViewById(R.id.game_grid)).getChildAt(1).findViewById(R.id.ic_sel));
        Touch.word(left, "返回");
        // 返回 finishes the screen, and the selection made on it is not carried into the next
        // opening.
        assertTrue(left.isFinishing());

        // The same open runs again. It expects three games, so the unconfirmed selection deleted
        // nothing on the server.
        MyGameActivity screen = open(main);
        GridView grid = screen.findViewById(R.id.game_grid);
        // Ids are read from the grid's own items in display order, so the test does not assume
        // which collected game comes first.
        String first = ((CollectListBean) grid.getItemAtPosition(0)).getGame_id(), second = ((CollectListBean) grid.getItemAtPosition(1)).getGame_id();
        String third = ((CollectListBean) grid.getItemAtPosition(2)).getGame_id();

        // Touch.word acts on the first view showing the word, so 排行 here belongs to the first row.
        Touch.word(screen, "排行"); // the first row's
        Intent rank = shadowOf(screen).getNextStartedActivity();
        assertEquals(RankingActivity.class.getName(), rank.getComponent().getClassName());
        // The ranking screen receives the row's game id as the string extra game_id.
        assertEquals(first, rank.getStringExtra("game_id"));

        Touch.word(screen, "编辑");
        // Only the first row is selected before 删除 is tapped.
        Touch.view(screen, grid.getChildAt(0).findViewById(R.id.ic_sel));
        Touch.word(screen, "删除");
        // The server's collection must become exactly the second and third ids in that order, and
        // the grid must shrink to 2. The string ids are parsed with Integer.valueOf so they
        // compare with SocialState's integers.
        assertTrue(StubServerRule.idleUntil(() -> SocialState.collectOf(stub.server, me).equals(List.of(Integer.valueOf(second), Integer.valueOf(third)))
                && grid.getAdapter().getCount() == 2, 15000));
    }

    private static MyGameActivity open(MainActivity main) throws Exception {
        // The tap only records a started intent on the main screen, and the next line builds the
        // activity from it.
        LoggedInApp.gamesTab(main).findViewById(R.id.my_game_text).performClick();
        MyGameActivity screen = Robolectric.buildActivity(MyGameActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        GridView grid = screen.findViewById(R.id.game_grid);
        // Returns only once the grid's adapter exists and holds all three collected games.
        assertTrue(StubServerRule.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3, 15000));
        return screen;
    }
}
