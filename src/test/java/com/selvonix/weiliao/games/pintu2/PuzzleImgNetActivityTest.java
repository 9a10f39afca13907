package com.selvonix.weiliao.games.pintu2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.selvonix.weiliao.activity.PkRoomPath;
import com.selvonix.weiliao.games.pintu2.view.PuzzleView;

import java.lang.reflect.Field;
import java.util.Random;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServerRule;

/** Puzzle PK: both players score over the room, time runs out, the owner commits the ranked record. Every picture dealt gives a board. */
@RunWith(RobolectricTestRunner.class)
public class PuzzleImgNetActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Test
    public void scoresRelayAndTimeUpCommitsTheRanking() throws Exception {
        PkRoomPath p = PkRoomPath.start(stub, "0", "30");
        PuzzleImgNetActivity game = p.game(PuzzleImgNetActivity.class).get();

        // B scores 3 and finishes: A's screen shows it.
        p.otherScoresThreeAndFinishes("0", game.gamePersonView);

        // Time runs out: A finishes too, the result dialog shows, and the owner's record ranks B first.
        p.timeRunsOut(stub, "0:" + p.uidB + "=3," + p.uidA + "=0");
    }

    @Test
    public void everyDealtPictureIsAPkPictureAndGivesABoard() throws Exception {
        PkRoomPath p = PkRoomPath.start(stub, "0", "30");
        PuzzleImgNetActivity game = p.game(PuzzleImgNetActivity.class).get();
        Field random = PuzzleImgNetActivity.class.getDeclaredField("random"), dealt = PuzzleImgNetActivity.class.getDeclaredField("imageResId");
        Field board = PuzzleImgNetActivity.class.getDeclaredField("currentPuzzleView"), pieces = PuzzleView.class.getDeclaredField("pieces");
        for (Field f : new Field[]{random, dealt, board, pieces}) f.setAccessible(true);
        // the deal draws each of its 20 positions in turn
        random.set(game, new Random() {
            int next;
            @Override
            public int nextInt(int bound) { return next++ % bound; }
        });
        for (int i = 0; i < 20; i++) {
            game.startNewRound();
            assertEquals("pin" + i, game.getResources().getResourceEntryName((int) dealt.get(game)));
            PuzzleView view = (PuzzleView) board.get(game);
            view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
            assertNotNull("no board from pin" + i, pieces.get(view));
        }
    }
}
