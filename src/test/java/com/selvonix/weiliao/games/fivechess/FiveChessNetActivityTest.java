package com.selvonix.weiliao.games.fivechess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.PkRoomPath;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StubServerRule;

/** Gomoku PK: both players score over the room, time runs out, the owner commits the ranked record. */
@RunWith(RobolectricTestRunner.class)
public class FiveChessNetActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Test
    public void scoresRelayAndTimeUpCommitsTheRanking() throws Exception {
        PkRoomPath p = PkRoomPath.start(stub, "3", "30");
        FiveChessNetActivity game = p.game(FiveChessNetActivity.class).get();

        // A beats its AI: the game's win message (what 0, winner 1) sends the score as 20006.
        java.lang.reflect.Field h = FiveChessNetActivity.class.getDeclaredField("uiHandler");
        h.setAccessible(true);
        ((android.os.Handler) h.get(game)).obtainMessage(0, 1, 0).sendToTarget();
        assertTrue(StubServerRule.idleUntil(() -> game.personView.getMyData().equals("甲\n分数：1"), 10000));
        String toB = p.b.await(20006, p.uidA, 5000);
        assertNotNull(toB);
        assertTrue(toB, toB.contains("\"record\":\"1\""));

        // B scores 3 and finishes: A's screen shows it.
        p.otherScoresThreeAndFinishes("3", game.personView);

        // Time runs out: A finishes too, the result dialog shows, and the owner's record ranks B first.
        p.timeRunsOut(stub, "3:" + p.uidB + "=3," + p.uidA + "=1");
    }

    @Test
    public void exitAndSurrenderAskThenLeaveAsTheTitleExitDoes() throws Exception {
        PkRoomPath p = PkRoomPath.start(stub, "3", "30");
        FiveChessNetActivity game = p.game(FiveChessNetActivity.class).get();

        // 认输 asks first; cancelling keeps the game
        game.findViewById(R.id.surrender_button).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否退出游戏？", ((TextView) ask.findViewById(R.id.tv_1)).getText().toString());
        ask.findViewById(R.id.tv_cancle).performClick();
        assertTrue(!ask.isShowing() && !game.isFinishing());

        // 退出 asks the same; confirming leaves the game (20007 reaches B) and closes the screen
        game.findViewById(R.id.exit_button).performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit != ask && exit.isShowing());
        exit.findViewById(R.id.tv_confirm).performClick();
        assertNotNull(p.b.await(20007, p.uidA, 5000));
        assertTrue(game.isFinishing());
    }
}
