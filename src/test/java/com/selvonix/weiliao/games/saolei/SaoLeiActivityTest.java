/*
 * Robolectric tests of the single-player minesweeper activity and of its board model, run against
 * the stub server from StubServerRule. The first test plays through the activity's grid with
 * long-presses and item clicks. It reads each cell from the board adapter to know where mines are,
 * then checks the timer dialog, the server's score, task and achievement counts, and a loss on the
 * next board. The second test builds MineField directly at three sizes and checks each cell's
 * neighbour count against its own recount. It also checks the flood opening from a cell with no
 * mines around it, and that opening every safe cell solves the board.
 */
package com.selvonix.weiliao.games.saolei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.SharedPrefs;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServerRule;

/** Single-player minesweeper: clearing the board shows the time and submits it with its task and achievement; a mine ends the game. Then the board's rules. */
@RunWith(RobolectricTestRunner.class)
public class SaoLeiActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Test
    public void clearBoardSubmitsTimeThenMineLoses() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        String uid = stub.server.addUser("13800000063", "pw", "小六");
        SharedPrefs.savePref(ctx, "uid", uid);
        SharedPrefs.savePref(ctx, "token", stub.server.tokenOf(uid));
        Intent intent = new Intent(ctx, SaoLeiActivity.class).putExtra("game_id", "1").putExtra("game_url", "")
                .putExtra("game_name", "扫雷").putExtra("category_id", "1").putExtra("game_type", "2")
                .putExtra("game_icon", "").putExtra("is_Pk", "0");
        SaoLeiActivity activity = Robolectric.buildActivity(SaoLeiActivity.class, intent).setup().get();
        // 81 cells for the 9x9 board.
        assertEquals(81, activity.boardGrid.getCount());
        TextView mines = activity.findViewById(R.id.fenshu);
        // The counter starts at the board's 10 mines.
        assertEquals("10", mines.getText().toString());

        // flag one mine by long-press: the mine counter drops
        int mine = 0;
        while (!activity.boardAdapter.getCell(mine).isMine()) mine++;
        // The listener is called directly with a null view; the position doubles as the id.
        activity.boardGrid.getOnItemLongClickListener().onItemLongClick(activity.boardGrid, null, mine, mine);
        assertEquals("9", mines.getText().toString());

        // Opens every safe cell that is not already open. Cells uncovered by an earlier flood
        // opening are skipped.
        for (int pos = 0; pos < 81; pos++) {
            CellState cell = activity.boardAdapter.getCell(pos);
            if (!cell.isMine() && !cell.isFinished()) activity.boardGrid.performItemClick(null, pos, pos);
        }
        // Opening the last safe cell ends the game.
        assertFalse(activity.gameRunning);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("仅花了", ((TextView) dialog.findViewById(R.id.tv_least_ditu)).getText().toString());
        long seconds = activity.elapsedSeconds;
        assertEquals(seconds + "s", ((TextView) dialog.findViewById(R.id.tv_1)).getText().toString());
        assertTrue(StubServerRule.idleUntil(() -> stub.server.scoresOf(uid, 1).equals(Collections.singletonList(seconds)), 15000));
        // the win's achievement (9×9) and its time's task count on the server
        String task = seconds <= 10 ? "39" : seconds <= 20 ? "38" : "37";
        // The task depends on the time: for example, 15 s falls in the 11–20 band and gives "38",
        // while 25 s gives "37".
        assertTrue(StubServerRule.idleUntil(() -> stub.server.achievementCount(uid, "19") == 1 && stub.server.taskCount(uid, task) == 1, 15000));

        // "play again" deals a new board; tapping a mine loses
        dialog.findViewById(R.id.bt_single_game_over_start_game).performClick();
        // The replay button deals a new board and restarts play.
        assertTrue(activity.gameRunning);
        mine = 0;
        while (!activity.boardAdapter.getCell(mine).isMine()) mine++;
        // Tapping a mine on the new board loses.
        activity.boardGrid.performItemClick(null, mine, mine);
        assertFalse(activity.gameRunning);
        assertEquals("游戏失败，请重新来过", ShadowToast.getTextOfLatestToast());
        // After a loss, every mine is revealed as finished.
        for (int pos = 0; pos < 81; pos++) {
            CellState cell = activity.boardAdapter.getCell(pos);
            if (cell.isMine()) assertTrue(cell.isFinished());
        }
        // A loss submits nothing, so the server still holds only the win's score.
        assertEquals(1, stub.server.scoresOf(uid, 1).size());
    }

    @Test
    public void mineCountsAndFloodOpening() {
        // Each row is the size passed to MineField, then rows, columns and mine count. For
        // example, 30 gives 30 rows by 16 columns with 99 mines.
        int[][] levels = {{9, 9, 9, 10}, {16, 16, 16, 40}, {30, 30, 16, 99}};
        for (int[] l : levels) {
            MineField field = new MineField(l[0]);
            int rows = l[1], columns = l[2], mines = 0;
            // The cells array is indexed from 1 in both directions. The recount only includes
            // neighbours inside 1..rows and 1..columns.
            for (int r = 1; r <= rows; r++) {
                for (int c = 1; c <= columns; c++) {
                    CellState cell = field.cells[r][c];
                    int around = 0;
                    for (int i = r - 1; i <= r + 1; i++)
                        for (int j = c - 1; j <= c + 1; j++)
                            if (i >= 1 && j >= 1 && i <= rows && j <= columns && field.cells[i][j].isMine()) around++;
                    if (cell.isMine()) mines++;
                    else assertEquals(around, cell.getAdjacentMines());
                }
            }
            assertEquals(l[3], mines);

            // opening a cell with no mines around opens its whole empty region and the numbers bordering it, never a mine
            int zero = -1;
            // Finds the first safe cell by linear index with no adjacent mines.
            for (int p = 0; p < rows * columns && zero < 0; p++) if (!field.cellAt(p).isMine() && field.cellAt(p).getAdjacentMines() == 0) zero = p;
            // A board without such a cell skips the flood checks.
            if (zero < 0) continue;
            field.openCellByIndex(zero);
            for (int p = 0; p < rows * columns; p++) {
                CellState cell = field.cellAt(p);
                assertFalse(cell.isMine() && cell.isFinished());
                if (cell.isFinished() && cell.getAdjacentMines() == 0) {
                    // Converts the 0-based linear index to row and column. For example, p = 20
                    // with 9 columns gives row 2, column 2.
                    int r = p / columns, c = p % columns;
                    for (int i = r - 1; i <= r + 1; i++)
                        for (int j = c - 1; j <= c + 1; j++)
                            if (i >= 0 && j >= 0 && i < rows && j < columns) assertTrue(field.cellAt(i * columns + j).isFinished());
                }
            }
            // The flood opening alone must not open every safe cell.
            assertFalse(field.isSolved());
            // Opening each remaining safe cell must mark the board solved.
            for (int p = 0; p < rows * columns; p++) if (!field.cellAt(p).isMine()) field.openCellByIndex(p);
            assertTrue(field.isSolved());
        }
    }
}
