/*
 * Checks the game-history screen against scores posted by the real 2048 screen to the stub server.
 * A test logs a user in, plays rounds with play2048, then opens GameDataNewActivity and reads the
 * first fragment's view. find searches that view tree for a label's text. Both the score posts and
 * the screen's loads run asynchronously, so every check polls with StubServerRule.idleUntil and a
 * 15 s limit.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.games.game2048.TwozerofoureightActivity;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.StubServerRule;

/** 游戏历程: after the 2048 screen submitted my scores, the single-game tab shows my plays, best score and ranks. */
@RunWith(RobolectricTestRunner.class)
public class GameDataNewActivityTest {

    /**
     * Gives each test a fresh stub server, so score counts and ranks start from nothing.
     */
    @Rule
    public final StubServerRule stub = new StubServerRule();

    /** Plays a 2048 round that ends with score, submitted by the game screen itself. */
    static void play2048(StubServerRule stub, String uid, int score, int submittedBefore) throws Exception {
        // game_id "2" matches the game number passed to scoresOf below; the other extras are the
        // fields the game screen is started with.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TwozerofoureightActivity.class).putExtra("game_id", "2")
                .putExtra("game_url", "").putExtra("game_name", "2048").putExtra("category_id", "1").putExtra("game_type", "2")
                .putExtra("game_icon", "").putExtra("is_Pk", "0");
        TwozerofoureightActivity game = Robolectric.buildActivity(TwozerofoureightActivity.class, intent).setup().get();
        // The score is set first and then submitted; submitScore sends whatever score the screen
        // holds.
        game.onScoreChange(score);
        game.submitScore();
        // Waits until the stored count is exactly one more than submittedBefore: the second call
        // passes 1 and waits for 2, so each round is stored before the next starts.
        assertTrue(StubServerRule.idleUntil(() -> stub.server.scoresOf(uid, 2).size() == submittedBefore + 1, 15000));
    }

    /** Text of the first view with this id under root, or null. */
    static String find(View root, int id) {
        // Depth-first, in child order: a matching id on a view that is not a TextView does not end
        // the search, and a ViewGroup is still searched.
        if (root.getId() == id && root instanceof TextView) return ((TextView) root).getText().toString();
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                String s = find(((ViewGroup) root).getChildAt(i), id);
                if (s != null) return s;
            }
        }
        // Null means no such label yet, which the polling lambdas read as not loaded.
        return null;
    }

    @Test
    public void submittedScoresShowInSingleGameHistory() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String uid = MissionNewActivityTest.login(stub, "13800000195", "玩家");
        // Two rounds of 120 and 300 should show two plays and a best of 300.
        play2048(stub, uid, 120, 0);
        play2048(stub, uid, 300, 1);

        GameDataNewActivity activity = Robolectric.buildActivity(GameDataNewActivity.class,
                new Intent(context, GameDataNewActivity.class).putExtra("uid", uid)).setup().get();
        // Fragments come back in tab order; index 0 is the single-game tab.
        List<android.support.v4.app.Fragment> tabs = activity.getSupportFragmentManager().getFragments();
        View single = tabs.get(0).getView();
        // The labels fill in only after the screen's load answers, so the test waits for the game
        // name first.
        assertTrue(StubServerRule.idleUntil(() -> find(single, R.id.tv_game_name) != null, 15000));
        assertEquals("2048", find(single, R.id.tv_game_name));
        assertEquals("参加游戏场次：2", find(single, R.id.tv_game_participate));
        assertEquals("最佳成绩：300分", find(single, R.id.tv_max_total_score));
        // Both ranks are 1 because this user is the only one with scores on the fresh server.
        assertEquals("周排行：1", find(single, R.id.tv_week_rank));
        assertEquals("总排行：1", find(single, R.id.tv_total_rank));
    }

    @Test
    public void rotatedScreenKeepsItsTabs() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String uid = MissionNewActivityTest.login(stub, "13800000197", "玩家");
        play2048(stub, uid, 120, 0);

        // a rotation: the system re-creates the screen and its three tabs
        ActivityController<GameDataNewActivity> screen = Robolectric.buildActivity(GameDataNewActivity.class,
                new Intent(context, GameDataNewActivity.class).putExtra("uid", uid)).setup().recreate();
        List<android.support.v4.app.Fragment> tabs = screen.get().getSupportFragmentManager().getFragments();
        // Exactly three fragments after recreation means the restored tabs were not added a second
        // time.
        assertEquals(3, tabs.size());
        View single = tabs.get(0).getView();
        assertTrue(StubServerRule.idleUntil(() -> find(single, R.id.tv_game_participate) != null, 15000));
        // The recreated single tab still loads and shows the one play.
        assertEquals("参加游戏场次：1", find(single, R.id.tv_game_participate));
    }
}
