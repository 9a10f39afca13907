package com.selvonix.weiliao.games.game2048;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.selvonix.weiliao.activity.PkRoomPath;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServerRule;

/** 2048 PK: both players score over the room, time runs out, the owner commits the ranked record. */
@RunWith(RobolectricTestRunner.class)
public class TwozerofoureightNetActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Test
    public void scoresRelayAndTimeUpCommitsTheRanking() throws Exception {
        PkRoomPath p = PkRoomPath.start(stub, "2", "30");
        TwozerofoureightNetActivity game = p.game(TwozerofoureightNetActivity.class).get();

        // A's board reports a new score: it goes out as 20006.
        game.onScoreChange(8);
        assertTrue(StubServerRule.idleUntil(() -> game.personView.getMyData().equals("甲\n分数：8"), 10000));
        String toB = p.b.await(20006, p.uidA, 5000);
        assertNotNull(toB);
        assertTrue(toB, toB.contains("\"record\":\"8\""));

        // B scores 3 and finishes: A's screen shows it.
        p.otherScoresThreeAndFinishes("2", game.personView);

        // Time runs out: A finishes too, the result dialog shows, and the owner's record ranks A (8) over B (3).
        p.timeRunsOut(stub, "2:" + p.uidA + "=8," + p.uidB + "=3");
    }
}
