/*
 * Plays single-player tetris against the stub server. The test first logs in through MainActivity
 * with a saved encrypted password, then starts TetrisActivity with the game's intent extras. It
 * reads the private board and current piece of GameView by reflection and fills the bottom row
 * everywhere except under the piece's lowest cells. One drop then completes and clears that row.
 * The test keeps dropping until canSubmit turns false, then checks the result dialog and the
 * single score recorded by the server.
 */
package com.selvonix.weiliao.games.eluosifangkuai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.games.eluosifangkuai.view.GameView;
import com.selvonix.weiliao.utils.AesCipher;
import com.selvonix.weiliao.utils.SharedPrefs;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StubServerRule;

/** Single-player tetris: a dropped piece completes and clears the bottom row and scores; pieces pile up to game over, and the score is shown and submitted. */
@RunWith(RobolectricTestRunner.class)
public class TetrisActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    /**
     * Reads a private GameView field by name; it throws NoSuchFieldException if the field no
     * longer exists.
     */
    private static Object get(GameView view, String name) throws Exception {
        Field f = GameView.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(view);
    }

    /**
     * Counts the non-zero cells of the board, where 0 is an empty cell.
     */
    private static int filled(int[][] court) {
        int n = 0;
        for (int[] row : court) for (int c : row) if (c != 0) n++;
        return n;
    }

    @Test
    public void droppedPieceClearsARowThenGameOverSubmitsScore() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        String uid = stub.server.addUser("13800000067", "pw", "小六");
        // the game's bitmaps are scaled by the main screen (MainActivity.instance), which logs in with the saved account
        SharedPrefs.savePref(ctx, "username", "13800000067");
        SharedPrefs.savePref(ctx, "pwd", new AesCipher().encrypt("pw"));
        Robolectric.buildActivity(MainActivity.class, new Intent(ctx, MainActivity.class).putExtra("is_login_susess", "2")).setup();
        // Login is complete once the saved uid matches the one the stub server issued.
        assertTrue(StubServerRule.idleUntil(() -> uid.equals(SharedPrefs.getString(ctx, "uid")), 15000));
        SharedPrefs.savePref(ctx, "nick_name", "小六");

        Intent intent = new Intent(ctx, TetrisActivity.class).putExtra("game_id", "5").putExtra("game_url", "")
                .putExtra("game_name", "俄罗斯方块").putExtra("category_id", "2").putExtra("game_type", "2")
                .putExtra("game_icon", "").putExtra("is_Pk", "0");
        TetrisActivity activity = Robolectric.buildActivity(TetrisActivity.class, intent).setup().get();
        GameView view = activity.gameView;
        int[][] court = (int[][]) get(view, "court");
        // cells is static (it is invoked with a null receiver) and returns the piece's cells as
        // {column offset, row offset} pairs relative to curX.
        Method cells = GameView.class.getDeclaredMethod("cells", int.class, int.class);
        cells.setAccessible(true);

        // fill the bottom row but for the columns under the falling piece's lowest cells
        int holes = 0;
        // Holding the view's monitor makes the piece read and the row edit one step for any code
        // that also locks the view.
        synchronized (view) {
            int[][] piece = (int[][]) cells.invoke(null, get(view, "curType"), get(view, "curRot"));
            int x = (Integer) get(view, "curX"), lowest = 0;
            // The largest row offset is the piece's bottom row.
            for (int[] c : piece) lowest = Math.max(lowest, c[1]);
            boolean[] hole = new boolean[GameView.COLS];
            // Example: with curX 4 and two bottom cells at column offsets 0 and 1, columns 4 and 5
            // stay empty and every other column of row ROWS - 1 is set to 1.
            for (int[] c : piece) if (c[1] == lowest) hole[x + c[0]] = true;
            for (int col = 0; col < GameView.COLS; col++) {
                if (hole[col]) holes++;
                else court[GameView.ROWS - 1][col] = 1;
            }
        }
        // The drop lands the piece's bottom cells in the holes, which completes the row.
        activity.findViewById(R.id.eluosifangkuai_speeddown).performClick();
        int k = holes;
        // After the clear, only the piece's cells that were above the bottom row remain; assuming
        // four cells, 2 holes leaves 2 filled cells. k is a copy because the lambda needs an
        // effectively final value.
        assertTrue("row not cleared", StubServerRule.idleUntil(() -> filled(court) == 4 - k, 10000));
        assertTrue(TetrisActivity.totalScore >= 100);
        TextView data = activity.findViewById(R.id.my_data);
        // The player panel shows the nickname, then the running score.
        assertTrue(StubServerRule.idleUntil(() -> ("小六\n分数：" + TetrisActivity.totalScore).equals(data.getText().toString()), 5000));

        // keep dropping straight down: the middle fills up to the top and the game ends
        assertTrue("no game over", StubServerRule.idleUntil(() -> {
            // Each poll drops the next piece; canSubmit turning false marks the end of the game.
            activity.findViewById(R.id.eluosifangkuai_speeddown).performClick();
            return !activity.canSubmit;
        }, 60000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("恭喜得分", ((TextView) dialog.findViewById(R.id.tv_least_ditu)).getText().toString());
        long score = Long.parseLong(((TextView) dialog.findViewById(R.id.tv_1)).getText().toString());
        assertTrue(score >= 100); // the score shown is the one sent (the reply then sets the running score back to 0)
        // Exactly one score, the one in the dialog, is stored under game id 5.
        assertTrue(StubServerRule.idleUntil(() -> stub.server.scoresOf(uid, 5).equals(Collections.singletonList(score)), 15000));
    }
}
