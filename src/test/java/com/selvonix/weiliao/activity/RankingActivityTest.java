package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.AesCipher;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServerRule;

/** A game's ranking: week, month and total tabs show the best players on top and my own place. */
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
        String easy = stub.server.addUser("13800000201", "pw", "初级玩家"), hard = stub.server.addUser("13800000202", "pw", "高级玩家");
        AccountTestSupport.post("v1/game/submit-score", "user_id", easy, "auth_key", stub.server.tokenOf(easy), "game_id", "1",
                "score", new AesCipher().encrypt("30"), "difficulty", "1");
        AccountTestSupport.post("v1/game/submit-score", "user_id", hard, "auth_key", stub.server.tokenOf(hard), "game_id", "1",
                "score", new AesCipher().encrypt("80"), "difficulty", "3");
        MissionNewActivityTest.login(stub, "13800000203", "看客");

        Intent intent = new Intent(context, RankingActivity.class).putExtra("game_id", "1").putExtra("game_name", "扫雷");
        RankingActivity activity = Robolectric.buildActivity(RankingActivity.class, intent).setup().get();
        activity.findViewById(R.id.send).performClick();
        assertTrue(activity.filterPopup.isShowing());
        activity.filterPopup.tv_high.performClick();
        assertEquals("高级", activity.titleBar.mRightBtnText.getText().toString());
        for (int tab = 0; tab < 3; tab++) {
            View page = activity.getSupportFragmentManager().getFragments().get(tab).getView();
            assertTrue("tab " + tab, StubServerRule.idleUntil(() -> "高级玩家".equals(GameDataNewActivityTest.find(page, R.id.game_detail_top_first_name_text)), 15000));
            assertEquals("80", GameDataNewActivityTest.find(page, R.id.game_detail_top_one_integral));
            assertEquals("暂无排名", GameDataNewActivityTest.find(page, R.id.game_rank_own_score_text));
        }
        activity.findViewById(R.id.send).performClick();
        activity.filterPopup.tv_primary.performClick();
        View week = activity.getSupportFragmentManager().getFragments().get(0).getView();
        assertTrue(StubServerRule.idleUntil(() -> "初级玩家".equals(GameDataNewActivityTest.find(week, R.id.game_detail_top_first_name_text)), 15000));
    }
}
