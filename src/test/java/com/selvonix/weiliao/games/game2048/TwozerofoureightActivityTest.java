/*
 * Robolectric tests that drive the 2048 activity with synthetic swipe gestures while
 * StubServerRule supplies a stub server. The first two tests save a user's uid, token and nickname
 * in SharedPrefs, and the third saves nothing so it plays as a guest. Each test then launches the
 * activity with the same intent extras. Assertions read the static Game2048Layout.mGame2048Items
 * card array and the activity's score and gameOverState fields. Server-side results are polled
 * with StubServerRule.idleUntil under a time limit, because submission happens asynchronously.
 */
package com.selvonix.weiliao.games.game2048;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.games.game2048.view.Game2048Item;
import com.selvonix.weiliao.games.game2048.view.Game2048Layout;
import com.selvonix.weiliao.utils.SharedPrefs;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StubServerRule;

/** Single-player 2048: swipes merge cards and raise the score; at game over the score dialog shows and the score reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class TwozerofoureightActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    /**
     * Unit steps (dx, dy) in screen coordinates, where y grows downward: left, down, right, up.
     * The loops index this with swipes % 4, so consecutive swipes rotate through all four
     * directions and the board keeps changing.
     */
    private static final int[][] DIRECTIONS = {{-1, 0}, {0, 1}, {1, 0}, {0, -1}};

    /** A quick finger swipe across the board in direction d (dx, dy). */
    static void swipe(Game2048Layout board, int[] d) {
        // The three events share downTime t, so they form one gesture. It starts at (160, 160),
        // moves 60 px and ends 120 px away 20 ms later; for example, d = {1, 0} lifts at (280,
        // 160).
        long t = SystemClock.uptimeMillis();
        float x = 160, y = 160;
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + d[0] * 60, y + d[1] * 60, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x + d[0] * 120, y + d[1] * 120, 0));
    }

    /**
     * Totals the numbers on all 16 cards. A merge keeps this total (4 + 4 becomes 8), so the
     * difference across a swipe is only the newly spawned card.
     */
    private static int sum() {
        int s = 0;
        for (Game2048Item item : Game2048Layout.mGame2048Items) s += item.getNumber();
        return s;
    }

    @Test
    public void swipesMergeUntilGameOverThenScoreIsSubmitted() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        String uid = stub.server.addUser("13800000062", "pw", "小六");
        SharedPrefs.savePref(ctx, "uid", uid);
        SharedPrefs.savePref(ctx, "token", stub.server.tokenOf(uid));
        SharedPrefs.savePref(ctx, "nick_name", "小六");
        Intent intent = new Intent(ctx, TwozerofoureightActivity.class).putExtra("game_id", "2").putExtra("game_url", "")
                .putExtra("game_name", "2048").putExtra("category_id", "1").putExtra("game_type", "2")
                .putExtra("game_icon", "").putExtra("is_Pk", "0");
        TwozerofoureightActivity activity = Robolectric.buildActivity(TwozerofoureightActivity.class, intent).setup().get();
        Game2048Layout board = activity.findViewById(R.id.game);
        // The card array is static and is filled by the activity's setup, so its length confirms a
        // 4x4 board.
        assertEquals(16, Game2048Layout.mGame2048Items.length);

        int swipes = 0;
        // Stops at the first merge, which is when score leaves 0, or after 200 swipes so the loop
        // is bounded.
        while (activity.score == 0 && swipes < 200) {
            int before = sum();
            swipe(board, DIRECTIONS[swipes++ % 4]);
            // a move keeps the total and adds one new 2 or 4 when something moved
            int added = sum() - before;
            // For example, a total of 12 before and 14 after gives added = 2; a swipe that moved
            // nothing gives 0.
            assertTrue("added " + added, added == 0 || added == 2 || added == 4);
        }
        assertTrue("no merge after " + swipes + " swipes", activity.score > 0);
        // The header shows the saved nickname, then the current score on a second line.
        assertEquals("小六\n分数：" + activity.score, ((TextView) activity.findViewById(R.id.my_data)).getText().toString());

        while (activity.gameOverState == 0 && swipes < 20000) swipe(board, DIRECTIONS[swipes++ % 4]);
        // The preceding loop keeps swiping, capped at 20000 swipes, until the activity sets
        // gameOverState to 1.
        assertEquals(1, activity.gameOverState);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(String.valueOf(activity.score), ((TextView) dialog.findViewById(R.id.tv_1)).getText().toString());
        assertEquals("恭喜得分", ((TextView) dialog.findViewById(R.id.tv_least_ditu)).getText().toString());
        long score = activity.score;
        // The score is copied into a final local so the lambda can use it. The server must hold
        // exactly one score, this one, for the user in game 2.
        assertTrue(StubServerRule.idleUntil(() -> stub.server.scoresOf(uid, 2).equals(Collections.singletonList(score)), 15000));
    }

    @Test
    public void gameOverReportsTheHighestTileNotTheFirst() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        String uid = stub.server.addUser("13800000063", "pw", "小七");
        SharedPrefs.savePref(ctx, "uid", uid);
        SharedPrefs.savePref(ctx, "token", stub.server.tokenOf(uid));
        SharedPrefs.savePref(ctx, "nick_name", "小七");
        Intent intent = new Intent(ctx, TwozerofoureightActivity.class).putExtra("game_id", "2").putExtra("game_url", "")
                .putExtra("game_name", "2048").putExtra("category_id", "1").putExtra("game_type", "2")
                .putExtra("game_icon", "").putExtra("is_Pk", "0");
        TwozerofoureightActivity activity = Robolectric.buildActivity(TwozerofoureightActivity.class, intent).setup().get();
        // a full board with no move left: 2048 in the first card, 4096 in the last
        int[] board = {2048, 4, 2, 4, 4, 2, 4, 2, 2, 4, 2, 4, 4, 2, 4, 4096};
        // Overwrites all 16 cards directly, in row order, replacing whatever the activity dealt.
        for (int i = 0; i < 16; i++) Game2048Layout.mGame2048Items[i].setNumber(board[i]);
        // One leftward swipe on the full board moves nothing, which makes the activity check for
        // game over.
        swipe(activity.findViewById(R.id.game), DIRECTIONS[0]);
        assertEquals(1, activity.gameOverState);
        // Achievement "17" must be recorded exactly once; the message ties it to the 4096 in the
        // last card, not the 2048 in the first.
        assertTrue("4096 not reported", StubServerRule.idleUntil(() -> stub.server.achievementCount(uid, "17") == 1, 15000));
    }

    @Test
    public void guestScoresUnderTheGuestLabel() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication(); // no saved account
        Intent intent = new Intent(ctx, TwozerofoureightActivity.class).putExtra("game_id", "2").putExtra("game_url", "")
                .putExtra("game_name", "2048").putExtra("category_id", "1").putExtra("game_type", "2")
                .putExtra("game_icon", "").putExtra("is_Pk", "0");
        TwozerofoureightActivity activity = Robolectric.buildActivity(TwozerofoureightActivity.class, intent).setup().get();
        Game2048Layout board = activity.findViewById(R.id.game);
        int swipes = 0;
        while (activity.score == 0 && swipes < 200) swipe(board, DIRECTIONS[swipes++ % 4]);
        assertTrue("no merge after " + swipes + " swipes", activity.score > 0);
        // With no nickname saved, the header uses the guest label in its place.
        assertEquals("游客\n分数：" + activity.score, ((TextView) activity.findViewById(R.id.my_data)).getText().toString());
    }
}
