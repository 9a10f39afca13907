/*
 * Robolectric tests of the single-player sliding-puzzle activity, run against the stub server from
 * StubServerRule. PuzzleView keeps its state in private fields, so a reflection helper reads them.
 * Each view is drawn into an off-screen bitmap first, and then its board, boardRect and pieces are
 * inspected. A breadth-first solver over 3x3 states turns the shuffled board into a list of cells
 * to tap, and each tap is dispatched at that cell's centre. Other tests replace the activity's
 * Random to step through every picture, and use the settings dialog to switch the next board to
 * 4x4.
 */
package com.selvonix.weiliao.games.pintu2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.Touch;
import com.selvonix.weiliao.games.pintu2.view.PuzzleView;
import com.selvonix.weiliao.utils.SharedPrefs;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StubServerRule;

/** Single-player sliding puzzle (3x3): the shuffled board is solved by taps the view accepts; the time is shown and submitted. Every picture dealt gives a board. The size chosen under 设置 (难度) sizes the next board. */
@RunWith(RobolectricTestRunner.class)
public class PuzzleImgActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    /**
     * Reads a private PuzzleView field by name via reflection; renaming the field makes
     * getDeclaredField throw NoSuchFieldException.
     */
    private static Object field(PuzzleView view, String name) throws Exception {
        Field f = PuzzleView.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(view);
    }

    /** Cells to tap (each next to the gap) that bring the board to 0..8 in order; breadth-first over the 3x3 states. */
    private static List<Integer> solve(int[] start) {
        // A state is a 9-character key in row order. Value 8 marks the gap, so the goal has the
        // gap in the last cell.
        String goal = "012345678";
        // Maps each reached state to its predecessor key plus "," plus the cell tapped to reach
        // it. The start maps to "", which also marks it as already seen.
        Map<String, String> from = new HashMap<>();
        ArrayDeque<String> queue = new ArrayDeque<>();
        String s0 = toKey(start);
        from.put(s0, "");
        queue.add(s0);
        // Breadth-first search stops as soon as the goal is reached, so the tap list is a shortest
        // one.
        while (!queue.isEmpty() && !from.containsKey(goal)) {
            String s = queue.poll();
            int gap = s.indexOf('8');
            // Candidate cells beside the gap: above (-3), below (+3), left only when not in column
            // 0, and right only when not in column 2, with -1 as the filtered-out marker. For
            // example, gap 3 gives 0, 6, -1 and 4.
            for (int n : new int[]{gap - 3, gap + 3, gap % 3 > 0 ? gap - 1 : -1, gap % 3 < 2 ? gap + 1 : -1}) {
                if (n < 0 || n > 8) continue;
                char[] c = s.toCharArray();
                // Tapping cell n slides its tile into the gap, and the gap moves to n.
                c[gap] = c[n];
                c[n] = '8';
                String t = new String(c);
                if (!from.containsKey(t)) {
                    from.put(t, s + "," + n);
                    queue.add(t);
                }
            }
        }
        List<Integer> taps = new ArrayList<>();
        // Walks back from the goal through predecessor keys. The last comma splits "state,cell",
        // and prepending puts the taps in order from the start.
        for (String k = goal; !k.equals(s0); ) {
            String p = from.get(k);
            int comma = p.lastIndexOf(',');
            taps.add(0, Integer.parseInt(p.substring(comma + 1)));
            k = p.substring(0, comma);
        }
        return taps;
    }

    /**
     * Joins the values as single digits, which holds because a 3x3 board only has 0..8.
     */
    private static String toKey(int[] b) {
        StringBuilder sb = new StringBuilder();
        for (int v : b) sb.append(v);
        return sb.toString();
    }

    @Test
    public void tapsSolveThePuzzleAndTheTimeIsSubmitted() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        String uid = stub.server.addUser("13800000065", "pw", "小六");
        SharedPrefs.savePref(ctx, "uid", uid);
        SharedPrefs.savePref(ctx, "token", stub.server.tokenOf(uid));
        SharedPrefs.savePref(ctx, "nick_name", "小六");
        Intent intent = new Intent(ctx, PuzzleImgActivity.class).putExtra("game_id", "0").putExtra("game_url", "")
                .putExtra("game_name", "拼图").putExtra("category_id", "1").putExtra("game_type", "2")
                .putExtra("game_icon", "").putExtra("is_Pk", "0");
        PuzzleImgActivity activity = Robolectric.buildActivity(PuzzleImgActivity.class, intent).setup().get();
        PuzzleView view = activity.findViewById(R.id.left_board);
        // The view is drawn once into a bitmap of its own size before its private fields are read.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        int[] board = (int[]) field(view, "board");
        assertEquals(9, board.length);
        // A board that started solved would give an empty tap list, and the solve path below would
        // never run.
        assertFalse(Arrays.equals(board, new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8}));

        RectF rect = (RectF) field(view, "boardRect");
        List<Integer> taps = solve(board);
        TextView data = activity.findViewById(R.id.my_data);
        for (int i = 0; i < taps.size(); i++) {
            int cell = taps.get(i);
            // Taps the centre of the cell. For example, cell 5 is column 2, row 1, giving x = left
            // + 2.5·w/3 and y = top + 1.5·h/3.
            float x = rect.left + (cell % 3 + 0.5f) * rect.width() / 3, y = rect.top + (cell / 3 + 0.5f) * rect.height() / 3;
            long t = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
            // After the first accepted tap, the header shows the nickname and a step count of 1.
            if (i == 0) assertEquals("小六\n步数：1", data.getText().toString());
        }
        assertTrue(Arrays.equals((int[]) field(view, "board"), new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8}));
        assertEquals("小六", data.getText().toString()); // the board listener drops the step count once solved

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("仅花了", ((TextView) dialog.findViewById(R.id.tv_least_ditu)).getText().toString());
        // The elapsed time is read once and checked against both the dialog text and the server.
        long seconds = activity.elapsedSeconds;
        assertEquals(seconds + "s", ((TextView) dialog.findViewById(R.id.tv_1)).getText().toString());
        // Exactly one score, the elapsed seconds, must reach the server for game 0.
        assertTrue(StubServerRule.idleUntil(() -> stub.server.scoresOf(uid, 0).equals(Collections.singletonList(seconds)), 15000));
    }

    @Test
    public void everyDealtPictureIsAPuzzlePictureAndGivesABoard() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(ctx, PuzzleImgActivity.class).putExtra("game_id", "0").putExtra("is_Pk", "0");
        PuzzleImgActivity activity = Robolectric.buildActivity(PuzzleImgActivity.class, intent).setup().get();
        // The activity's private Random and the resource id of the last dealt picture are reached
        // through reflection.
        Field random = PuzzleImgActivity.class.getDeclaredField("random"), dealt = PuzzleImgActivity.class.getDeclaredField("currentImageResId");
        random.setAccessible(true);
        dealt.setAccessible(true);
        // the deal draws each of its 20 positions in turn
        random.set(activity, new Random() {
            // nextInt returns the call count modulo bound, so successive deals walk through
            // positions 0, 1, 2 and so on instead of drawing at random.
            int next;
            @Override
            public int nextInt(int bound) { return next++ % bound; }
        });
        PuzzleView view = activity.findViewById(R.id.left_board);
        for (int i = 0; i < 20; i++) {
            activity.restartGame();
            // Deal i must produce the drawable named pintuimage followed by i.
            assertEquals("pintuimage" + i, activity.getResources().getResourceEntryName((int) dealt.get(activity)));
            view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
            Bitmap[] pieces = (Bitmap[]) field(view, "pieces");
            // The view must cut one piece for each cell of the board.
            assertEquals(((int[]) field(view, "board")).length, pieces.length);
        }
    }

    @Test
    public void difficultyChosenInItsDialogSizesTheBoard() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PuzzleImgActivity.class).putExtra("game_id", "0").putExtra("is_Pk", "0");
        PuzzleImgActivity activity = Robolectric.buildActivity(PuzzleImgActivity.class, intent).setup().get();
        Touch.word(activity, "设置");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.option3).getVisibility()); // 已选 at the size played
        // Choosing 4x4 moves the 已选 marker from option3 to option4.
        Touch.word(dialog, "中等 4x4");
        assertEquals(View.GONE, dialog.findViewById(R.id.option3).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.option4).getVisibility());
        Touch.word(dialog, "确定");
        try {
            assertFalse(dialog.isShowing());
            PuzzleView view = activity.findViewById(R.id.left_board);
            view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
            // 16 cells confirms the next board is 4x4.
            assertEquals(16, ((int[]) field(view, "board")).length);
        } finally { // the chosen size is kept in static fields for the next game, as on a device
            // Resets all three static difficulty fields to 3 even if an assertion failed, so later
            // tests in the same process get a 3x3 board.
            PuzzleImgActivity.difficulty = GameConfig.defaultDifficulty = GameConfig.difficulty = 3;
        }
    }
}
