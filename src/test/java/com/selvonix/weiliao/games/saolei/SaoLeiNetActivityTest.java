package com.selvonix.weiliao.games.saolei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.PkRoomPath;
import com.selvonix.weiliao.activity.Touch;

import java.time.Duration;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.SocialState;
import server.StubServerRule;

/** Minesweeper PK: both players score over the room, time runs out, the owner commits the ranked record. */
@RunWith(RobolectricTestRunner.class)
public class SaoLeiNetActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Test
    public void clearedBoardsScoreAndTimeUpCommitsTheRanking() throws Exception {
        PkRoomPath p = PkRoomPath.start(stub, "1", "30");
        SaoLeiNetActivity game = p.game(SaoLeiNetActivity.class).get();

        // A opens the chat page and comes back: no new message, so no 新消息 marker
        game.findViewById(R.id.title_text).performClick();
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(0, game.viewPager.getCurrentItem());
        assertEquals(View.GONE, game.findViewById(R.id.window_right).getVisibility());

        // A clears a board: every safe cell tapped; the score goes out as 20006 and reaches B.
        GridAdapter board = game.gridAdapter;
        for (int i = 0; i < board.getCount() && game.gridAdapter == board; i++)
            if (!board.getCell(i).isMine() && !board.getCell(i).isFinished())
                ((android.widget.GridView) game.findViewById(R.id.gvBoard)).performItemClick(null, i, i);
        assertTrue("no new board after clearing", game.gridAdapter != board);
        String toB = p.b.await(20006, p.uidA, 5000);
        assertNotNull(toB);
        assertTrue(toB, toB.contains("\"uid\":\"" + p.uidA + "\"") && toB.contains("\"record\":\"1\""));

        // B scores 3 and finishes: A's screen shows it.
        p.otherScoresThreeAndFinishes("1", game.personView);
        assertTrue(game.personView.getMyData().startsWith("甲\n分数：1"));

        // Time runs out: A finishes too, the result dialog shows, and the owner's record ranks B first.
        p.timeRunsOut(stub, "1:" + p.uidB + "=3," + p.uidA + "=1");
    }

    @Test
    public void longPressInFlagModeFlagsTheCellOnce() throws Exception {
        PkRoomPath p = PkRoomPath.start(stub, "1", "30");
        SaoLeiNetActivity game = p.game(SaoLeiNetActivity.class).get();
        Touch.view(game, game.findViewById(R.id.btn_refresh)); // flag mode
        assertTrue(game.gridAdapter.flagMode);
        GridView grid = game.findViewById(R.id.gvBoard);
        int cell = grid.pointToPosition(grid.getWidth() / 2, grid.getHeight() / 2);
        Touch.hold(game, grid);
        // flagged by the long press alone, not toggled back by a tap after it
        assertTrue(game.gridAdapter.getCell(cell).isFlagged());
        assertEquals("9", game.timeText.getText().toString());
    }

    @Test
    public void repeatedFinishCountsOnceAndALeaverStillRanksByScore() throws Exception {
        PkRoomPath p = PkRoomPath.start(stub, "1", "30");
        SaoLeiNetActivity game = p.game(SaoLeiNetActivity.class).get();

        // B scores 2 and sends its finish twice: marked once, counted once, so the game runs on.
        p.b.send(20006, "house_owner_uid", p.uidA, "game_id", "1", "uid", p.uidB, "record", "2");
        p.b.send(20010, "house_owner_uid", p.uidA, "game_id", "1", "uid", p.uidB);
        p.b.send(20010, "house_owner_uid", p.uidA, "game_id", "1", "uid", p.uidB);
        assertTrue(StubServerRule.idleUntil(() -> game.finishedCount == 1 && game.personView.getOtherData1().endsWith("已结束"), 10000));
        StubServerRule.idleUntil(() -> false, 500);
        assertEquals("乙\n分数：2\n已结束", game.personView.getOtherData1());
        assertEquals(1, game.finishedCount);
        assertTrue(SocialState.pkRecords(stub.server).isEmpty());

        // B leaves (20007): its finished mark becomes "离开".
        p.b.send(20007, "house_owner_uid", p.uidA, "game_id", "1", "uid", p.uidB);
        assertTrue(StubServerRule.idleUntil(() -> game.personView.getOtherData1().equals("乙\n分数：2\n离开"), 10000));

        // Time up: the owner's record still ranks the leaver by its score, ahead of A's 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(StubServerRule.idleUntil(() -> !SocialState.pkRecords(stub.server).isEmpty(), 10000));
        assertEquals(List.of("1:" + p.uidB + "=2," + p.uidA + "=0"), SocialState.pkRecords(stub.server));
    }
}
