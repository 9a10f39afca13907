package com.selvonix.weiliao.games.flybird2.main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.PkRoomPath;
import com.selvonix.weiliao.activity.Touch;
import com.selvonix.weiliao.utils.BitmapDecoder;
import com.selvonix.weiliao.utils.ImageItem;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServerRule;

/** Flappy bird PK: 聊天 opens the chat over the game and a picture picked there reaches the room; both players score over the room, time runs out, the owner commits the ranked record. */
@RunWith(RobolectricTestRunner.class)
public class FlyBirdNetActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Test
    public void scoresRelayAndTimeUpCommitsTheRanking() throws Exception {
        PkRoomPath p = PkRoomPath.start(stub, "4", "30");
        FlyBirdNetActivity game = p.game(FlyBirdNetActivity.class).get();

        Touch.word(game, "聊天");
        View panel = game.findViewById(R.id.layout);
        assertTrue(panel.isShown() && panel.getHeight() > 0);
        Touch.view(game, game.findViewById(R.id.take_photo));
        Touch.word(game, "图片");
        ImageItem picked = new ImageItem(); // as the album leaves it
        picked.path = new File(game.getCacheDir(), "picked.png").getPath();
        try (FileOutputStream out = new FileOutputStream(picked.path)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BitmapDecoder.cachedImages.add(picked);
        shadowOf(game).receiveResult(shadowOf(game).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertTrue("picture not sent", StubServerRule.idleUntil(() -> p.b.received.stream()
                .anyMatch(f -> f.startsWith("20013 ") && f.contains("\"msg_type\":\"1\"") && f.contains("/files/")), 15000));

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
