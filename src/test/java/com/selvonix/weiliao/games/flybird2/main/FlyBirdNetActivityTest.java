package com.selvonix.weiliao.games.flybird2.main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.selvonix.weiliao.activity.PkRoomPath;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServerRule;

/** Flappy bird PK: both players score over the room, time runs out, the owner commits the ranked record. */
@RunWith(RobolectricTestRunner.class)
public class FlyBirdNetActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Test
    public void scoresRelayAndTimeUpCommitsTheRanking() throws Exception {
        PkRoomPath p = PkRoomPath.start(stub, "4", "30");
        FlyBirdNetActivity game = p.game(FlyBirdNetActivity.class).get();

        // A passes two columns: the view counts them and posts what 5, which sends the score as 20006.
        game.score = 2;
        game.getHandler().sendEmptyMessage(5);
        assertTrue(StubServerRule.idleUntil(() -> game.personView.getMyData().equals("甲\n分数：2"), 10000));
        String toB = p.b.await(20006, p.uidA, 5000);
        assertNotNull(toB);
        assertTrue(toB, toB.contains("\"record\":\"2\""));

        // B scores 3 and finishes: A's screen shows it.
        p.otherScoresThreeAndFinishes("4", game.personView);

        // Time runs out: A finishes too, the result dialog shows, and the owner's record ranks B first.
        p.timeRunsOut(stub, "4:" + p.uidB + "=3," + p.uidA + "=2");
    }
}
