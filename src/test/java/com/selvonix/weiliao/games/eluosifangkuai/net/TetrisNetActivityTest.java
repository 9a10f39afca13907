package com.selvonix.weiliao.games.eluosifangkuai.net;

import com.selvonix.weiliao.activity.PkRoomPath;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServerRule;

/** Tetris PK: both players score over the room, time runs out, the owner commits the ranked record. */
@RunWith(RobolectricTestRunner.class)
public class TetrisNetActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Test
    public void scoresRelayAndTimeUpCommitsTheRanking() throws Exception {
        PkRoomPath p = PkRoomPath.start(stub, "5", "30");
        TetrisNetActivity game = p.game(TetrisNetActivity.class).get();

        // B scores 3 and finishes: A's screen shows it.
        p.otherScoresThreeAndFinishes("5", game.personView);

        // Time runs out: A finishes too, the result dialog shows, and the owner's record ranks B first.
        p.timeRunsOut(stub, "5:" + p.uidB + "=3," + p.uidA + "=0");
    }
}
