/*
 * Tests single-player gomoku, where 0 is an empty point, 1 is black (the player) and 2 is white
 * (the computer). The first test logs in by writing uid and token straight into preferences. It
 * taps the board view, waits for the computer's answer and undoes it. It then plants four black
 * stones in the live board array and wins with a fifth tap, checking the elapsed-seconds dialog
 * and the submitted score. The other tests drive ChessGame and BoardEvaluator directly, with no
 * activity, and check turn messages, move rejection and the computer's chosen points.
 */
package com.selvonix.weiliao.games.fivechess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.games.fivechess.model.BoardEvaluator;
import com.selvonix.weiliao.games.fivechess.model.ChessGame;
import com.selvonix.weiliao.games.fivechess.model.ChessPlayer;
import com.selvonix.weiliao.games.fivechess.model.Move;
import com.selvonix.weiliao.games.fivechess.view.FiveChreeGameView;
import com.selvonix.weiliao.utils.SharedPrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StubServerRule;

/** Single-player gomoku against the computer: taps place stones, the computer answers, undo, five in a row wins. Then the rules. */
@RunWith(RobolectricTestRunner.class)
public class FiveChessActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    /**
     * Converts a board point to pixels: the board is a centred square of side min(width, height)
     * split into 15 cells. For a 600x800 view the cell is 40, the x margin is 0 and the y margin
     * is 100, so (7,7) is tapped at x 300, y 400. A down event and then an up event 10 ms later
     * form the tap.
     */
    private static void tap(FiveChreeGameView view, int row, int col) {
        float cell = Math.min(view.getWidth(), view.getHeight()) / 15f;
        float x = (view.getWidth() - cell * 15) / 2 + (col + 0.5f) * cell;
        float y = (view.getHeight() - cell * 15) / 2 + (row + 0.5f) * cell;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Counts the points held by the given player number.
     */
    private static int stones(int[][] board, int who) {
        int n = 0;
        for (int[] row : board) for (int c : row) if (c == who) n++;
        return n;
    }

    @Test
    public void computerAnswersUndoAndFiveInARowWins() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        String uid = stub.server.addUser("13800000064", "pw", "小六");
        SharedPrefs.savePref(ctx, "uid", uid);
        SharedPrefs.savePref(ctx, "token", stub.server.tokenOf(uid));
        SharedPrefs.savePref(ctx, "nick_name", "小六");
        Intent intent = new Intent(ctx, FiveChessActivity.class).putExtra("game_id", "3").putExtra("game_url", "")
                .putExtra("game_name", "五子棋").putExtra("category_id", "2").putExtra("game_type", "2")
                .putExtra("game_icon", "").putExtra("is_Pk", "0");
        FiveChessActivity activity = Robolectric.buildActivity(FiveChessActivity.class, intent).setup().get();
        FiveChreeGameView view = activity.findViewById(R.id.board_view);
        // getBoard returns the game's own array: the assertions below read moves through it, and
        // writes to it change the game.
        int[][] board = activity.game.getBoard();
        TextView data = activity.findViewById(R.id.my_data);

        tap(view, 7, 7);
        assertEquals(1, board[7][7]);
        assertEquals("小六\n步数：1", data.getText().toString());
        // The computer answers asynchronously, so the test waits for one white stone and for the
        // turn to return to player 1.
        assertTrue("computer did not answer", StubServerRule.idleUntil(() -> stones(board, 2) == 1 && activity.game.getActivePlayer() == 1, 15000));

        // A single undo removes both the computer's answer and the player's stone, leaving the
        // board empty and the step count at 0.
        activity.findViewById(R.id.undo_btn).performClick();
        assertEquals(0, stones(board, 1) + stones(board, 2));
        assertEquals("小六\n步数：0", data.getText().toString());

        // four black stones already stand on the top line; the fifth tap wins
        for (int c = 0; c < 4; c++) board[0][c] = 1;
        tap(view, 0, 4);
        assertTrue(StubServerRule.idleUntil(() -> !activity.gameActive, 5000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("仅花了", ((TextView) dialog.findViewById(R.id.tv_least_ditu)).getText().toString());
        // The dialog and the server both carry the elapsed seconds, stored under game id 3.
        long seconds = activity.elapsedSeconds;
        assertEquals(seconds + "s", ((TextView) dialog.findViewById(R.id.tv_1)).getText().toString());
        assertTrue(StubServerRule.idleUntil(() -> stub.server.scoresOf(uid, 3).equals(Collections.singletonList(seconds)), 15000));

        // After the game is decided, taps no longer place stones.
        tap(view, 14, 14); // the decided game takes no more stones
        assertEquals(0, board[14][14]);
    }

    @Test
    public void winDetectionTurnsAndComputerMoves() {
        List<int[]> sent = new ArrayList<>();
        // sendMessage and sendEmptyMessage both pass through sendMessageAtTime. Overriding it
        // records what and arg1 of each message without dispatching it, and returning true reports
        // the message as queued.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
                sent.add(new int[]{msg.what, msg.arg1});
                return true;
            }
        };
        ChessPlayer black = new ChessPlayer("你", 1), white = new ChessPlayer("电脑", 2);
        // Each entry is one direction {row step, column step}: along a row, down a column, and the
        // two diagonals. Black plays five stones from (5,5) along it.
        int[][][] lines = {{{0, 1}}, {{1, 0}}, {{1, 1}}, {{1, -1}}};
        for (int[][] d : lines) {
            ChessGame game = new ChessGame(handler, black, white);
            sent.clear();
            for (int k = 0; k < 5; k++) {
                // White's replies go to row 0, columns 0 to 3, clear of every black line; for
                // {1,-1} black plays (5,5), (6,4), (7,3), (8,2) and (9,1).
                assertTrue(game.addMove(new Move(5 + d[0][0] * k, 5 + d[0][1] * k), black));
                if (k < 4) {
                    // A black move that does not win ends with message what 1.
                    assertEquals(1, sent.get(sent.size() - 1)[0]); // turn passes to the computer
                    assertFalse(game.addMove(new Move(5 + d[0][0] * k, 5 + d[0][1] * k), white)); // taken point
                    assertTrue(game.addMove(new Move(0, k), white));
                }
            }
            // The fifth black stone ends with message what 0 and arg1 1, which names black as the
            // winner.
            assertEquals(0, sent.get(sent.size() - 1)[0]);
            assertEquals(1, sent.get(sent.size() - 1)[1]);
            assertFalse(game.addMove(new Move(14, 14), white)); // game over
        }

        ChessGame game = new ChessGame(handler, black, white);
        // A move is rejected when it is not that player's turn, or when its row or column lies
        // outside 0 to 14.
        assertFalse(game.addMove(new Move(7, 7), white)); // not white's turn
        assertFalse(game.addMove(new Move(15, 0), black)); // off the board
        assertTrue(game.addMove(new Move(7, 7), black));
        // Undoing black's only stone clears the point and gives the turn back to black.
        game.undo();
        assertEquals(0, game.getBoard()[7][7]);
        assertEquals(1, game.getActivePlayer());

        // the computer (2) completes its own four, and otherwise blocks black's four
        BoardEvaluator ai = new BoardEvaluator(15, 15);
        int[][] board = new int[15][15];
        // Black's four at row 7, columns 3 to 6, is closed by white at column 2, so (7,7) is the
        // only point that completes it.
        for (int c = 3; c < 7; c++) board[7][c] = 1;
        board[7][2] = 2;
        ai.evaluate(board);
        Move block = ai.findBestMove(board);
        assertEquals(7, block.row);
        assertEquals(7, block.col);
        // White's own open four at row 11 wins at column 2 or 7, which is picked over blocking
        // black at (7,7).
        for (int c = 3; c < 7; c++) board[11][c] = 2;
        ai.evaluate(board);
        Move win = ai.findBestMove(board);
        assertEquals(11, win.row);
        assertTrue(win.col == 2 || win.col == 7);
    }

    @Test
    public void computerBlocksTheGapBetweenThreeAndFour() {
        // black: three stones, an empty point, then four stones closed by white
        BoardEvaluator ai = new BoardEvaluator(15, 15);
        int[][] board = new int[15][15];
        // Black holds columns 2 to 4 and 6 to 9 of row 7, with white at 10, so (7,5) is the point
        // that would join them into a line longer than five.
        for (int c = 2; c < 5; c++) board[7][c] = 1;
        for (int c = 6; c < 10; c++) board[7][c] = 1;
        board[7][10] = 2;
        ai.evaluate(board);
        Move block = ai.findBestMove(board);
        assertEquals(7, block.row);
        assertEquals(5, block.col);
    }

    @Test
    public void computerPlaysWhereItsTwoOpenTwosCross() {
        // white: open twos on both diagonals through (6,6), and an open two in row 7 beside it
        BoardEvaluator ai = new BoardEvaluator(15, 15);
        int[][] board = new int[15][15];
        // (4,4), (5,5) and (8,4), (7,5) are twos on the two diagonals through (6,6); a stone there
        // makes three on both diagonals.
        board[4][4] = board[5][5] = 2;
        board[8][4] = board[7][5] = 2;
        board[7][6] = 2;
        ai.evaluate(board);
        Move move = ai.findBestMove(board);
        assertEquals(6, move.row);
        assertEquals(6, move.col);
    }
}
