/*
 * A game's ranking screen is checked against scores set up on the server. Scores are posted with
 * AccountTestSupport.post, with the score encrypted by AesCipher; only the minesweeper posts add a
 * difficulty. The three fragments from the support fragment manager are the week, month and total
 * tabs, and each is checked on its own because each loads its own data. One test checks the top
 * player and my place, two check the difficulty filter (one after a recreate), and one drives
 * pull-to-refresh and load-more by touch drags, using name to read list rows and atEnd to detect
 * the scrolled-to-end state.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.model.NetGameRankData;
import com.selvonix.weiliao.utils.AesCipher;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServerRule;

/** A game's ranking: week, month and total tabs show the best players on top and my own place; pulling its list refreshes it and loads the next page. */
@RunWith(RobolectricTestRunner.class)
public class RankingActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Test
    public void topPlayersAndMyPlaceAreShown() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String top = MissionNewActivityTest.login(stub, "13800000196", "高手");
        GameDataNewActivityTest.play2048(stub, top, 900, 0);
        String me = MissionNewActivityTest.login(stub, "13800000197", "新手");
        GameDataNewActivityTest.play2048(stub, me, 200, 0);

        Intent intent = new Intent(context, RankingActivity.class).putExtra("game_id", "2").putExtra("game_name", "2048");
        RankingActivity activity = Robolectric.buildActivity(RankingActivity.class, intent).setup().get();
        // Each tab fetches its own data, so each one gets its own wait before its fields are read.
        for (int tab = 0; tab < 3; tab++) {
            View page = activity.getSupportFragmentManager().getFragments().get(tab).getView();
            assertTrue("tab " + tab, StubServerRule.idleUntil(() -> "高手".equals(GameDataNewActivityTest.find(page, R.id.game_detail_top_first_name_text)), 15000));
            assertEquals("900", GameDataNewActivityTest.find(page, R.id.game_detail_top_one_integral));
            assertEquals("新手", GameDataNewActivityTest.find(page, R.id.game_detail_top_second_name_text));
            assertEquals("2", GameDataNewActivityTest.find(page, R.id.game_rank_own_rank));
            assertEquals("200", GameDataNewActivityTest.find(page, R.id.game_rank_own_score_text));
        }
    }

    @Test
    public void difficultyChoiceFiltersAllThreeTabs() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        easyAndHardScores("13800000201", "13800000202");
        MissionNewActivityTest.login(stub, "13800000203", "看客");

        Intent intent = new Intent(context, RankingActivity.class).putExtra("game_id", "1").putExtra("game_name", "扫雷");
        RankingActivity activity = Robolectric.buildActivity(RankingActivity.class, intent).setup().get();
        // The send view in the title bar opens the difficulty popup.
        activity.findViewById(R.id.send).performClick();
        assertTrue(activity.filterPopup.isShowing());
        activity.filterPopup.tv_high.performClick();
        // After picking the hard level, the title bar's right text names that level.
        assertEquals("高级", activity.titleBar.mRightBtnText.getText().toString());
        for (int tab = 0; tab < 3; tab++) {
            View page = activity.getSupportFragmentManager().getFragments().get(tab).getView();
            assertTrue("tab " + tab, StubServerRule.idleUntil(() -> "高级玩家".equals(GameDataNewActivityTest.find(page, R.id.game_detail_top_first_name_text)), 15000));
            assertEquals("80", GameDataNewActivityTest.find(page, R.id.game_detail_top_one_integral));
            // The viewing user has no score, so each tab shows the no-rank text in my score field.
            assertEquals("暂无排名", GameDataNewActivityTest.find(page, R.id.game_rank_own_score_text));
        }
        activity.findViewById(R.id.send).performClick();
        // Switching back to easy is checked on the week tab only.
        activity.filterPopup.tv_primary.performClick();
        View week = activity.getSupportFragmentManager().getFragments().get(0).getView();
        assertTrue(StubServerRule.idleUntil(() -> "初级玩家".equals(GameDataNewActivityTest.find(week, R.id.game_detail_top_first_name_text)), 15000));
    }

    @Test
    public void difficultyChoiceFiltersTheShownRanksAfterTheScreenTurns() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        easyAndHardScores("13800000204", "13800000205");

        Intent intent = new Intent(context, RankingActivity.class).putExtra("game_id", "1").putExtra("game_name", "扫雷");
        // recreate() rebuilds the activity before the filter is used, the way a screen rotation
        // does. The view pager is searched as a whole, whichever page it currently shows.
        RankingActivity activity = Robolectric.buildActivity(RankingActivity.class, intent).setup().recreate().get();
        activity.findViewById(R.id.send).performClick();
        activity.filterPopup.tv_primary.performClick();
        View pages = activity.findViewById(R.id.viewpager);
        assertTrue(StubServerRule.idleUntil(() -> "初级玩家".equals(GameDataNewActivityTest.find(pages, R.id.game_detail_top_first_name_text)), 15000));
    }

    @Test
    public void pullingTheListRefreshesItAndLoadsTheNextPage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The fourteen players score 1000 − 10·i, that is 990 for player 1 down to 860 for player
        // 14, with mobiles 13800000311 to 13800000324.
        for (int i = 1; i <= 14; i++) score(stub.server.addUser("138000003" + (10 + i), "pw", "玩家" + i), 1000 - i * 10);
        MissionNewActivityTest.login(stub, "13800000330", "看客");

        Intent intent = new Intent(context, RankingActivity.class).putExtra("game_id", "2").putExtra("game_name", "2048");
        RankingActivity activity = Robolectric.buildActivity(RankingActivity.class, intent).setup().get();
        ListView list = activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.game_rank_content_list);
        // The count of 11 is the one head row plus ten places, so position 1 holds place 4.
        assertTrue(StubServerRule.idleUntil(() -> list.getCount() == 11 && "玩家4".equals(name(list, 1)), 15000)); // the top three head the list, then places 4 to 13

        // a newcomer takes place 4: the list shows him once it is pulled down at its top
        score(stub.server.addUser("13800000331", "pw", "新人"), 965);
        // 965 falls between player 3's 970 and player 4's 960, so the newcomer takes place 4. A
        // downward drag of 200 at the top triggers the refresh.
        Touch.drag(activity, list, 200);
        assertTrue(StubServerRule.idleUntil(() -> "新人".equals(name(list, 1)), 15000));
        // The refresh replaces the first page instead of adding to it, so the count stays 11.
        assertEquals(11, list.getCount());

        // scrolled to its end and pulled up there, the list asks for the next page (places 14 and 15)
        for (int i = 0; i < 8 && !atEnd(list); i++) Touch.drag(activity, list, -150);
        // Up to eight upward drags of 150 bring the list to its end. The final, longer upward drag
        // is the pull that asks for the next page.
        Touch.drag(activity, list, -240);
        // After the newcomer, places 14 and 15 are players 13 and 14, so the next page adds two
        // rows: 11 + 2 = 13.
        assertTrue(StubServerRule.idleUntil(() -> list.getCount() == 13, 15000));
        assertEquals("玩家13", name(list, 11));
        assertEquals("玩家14", name(list, 12));
    }

    /**
     * Scores for the 2048 game are posted without a difficulty.
     */
    private void score(String uid, int score) throws Exception {
        AccountTestSupport.post("v1/game/submit-score", "user_id", uid, "auth_key", stub.server.tokenOf(uid), "game_id", "2",
                "score", new AesCipher().encrypt(String.valueOf(score)));
    }

    /** 初级玩家 scores 30 at minesweeper's easy level, 高级玩家 80 at its hard level. */
    private void easyAndHardScores(String easyMobile, String hardMobile) throws Exception {
        String easy = stub.server.addUser(easyMobile, "pw", "初级玩家"), hard = stub.server.addUser(hardMobile, "pw", "高级玩家");
        AccountTestSupport.post("v1/game/submit-score", "user_id", easy, "auth_key", stub.server.tokenOf(easy), "game_id", "1",
                "score", new AesCipher().encrypt("30"), "difficulty", "1");
        AccountTestSupport.post("v1/game/submit-score", "user_id", hard, "auth_key", stub.server.tokenOf(hard), "game_id", "1",
                "score", new AesCipher().encrypt("80"), "difficulty", "3");
    }

    private static String name(ListView list, int position) {
        // The row is read back through its adapter item type to get the user name shown at that
        // position.
        return ((NetGameRankData.DataBean.ListBean.TopListBean) list.getItemAtPosition(position)).getUser_name();
    }

    private static boolean atEnd(ListView list) {
        // The list counts as scrolled to its end when its last item is visible and that item's
        // bottom edge lies inside the list's height.
        return list.getLastVisiblePosition() == list.getCount() - 1 && list.getChildAt(list.getChildCount() - 1).getBottom() <= list.getHeight();
    }
}
