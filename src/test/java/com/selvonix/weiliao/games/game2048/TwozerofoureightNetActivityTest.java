package com.selvonix.weiliao.games.game2048;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.PkRoomPath;
import com.selvonix.weiliao.activity.Touch;
import com.selvonix.weiliao.utils.StringCodec;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServerRule;

/** 2048 PK: both players score over the room, time runs out, the owner commits the ranked record; the game's 聊天. */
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

    @Test
    public void ownChatLineReachesTheOtherPlayerAndShowsAtTheRight() throws Exception {
        PkRoomPath p = PkRoomPath.start(stub, "2", "300");
        TwozerofoureightNetActivity game = p.game(TwozerofoureightNetActivity.class).get();
        Touch.word(game, "聊天");
        ViewPager pager = game.findViewById(R.id.viewpager);
        pager.scrollTo(pager.getWidth(), 0); // where its smooth scroll ends (it runs in drawn frames)
        ((EditText) game.findViewById(R.id.input)).setText("我的一句话");
        Touch.word(game, "发送");
        assertEquals("我的一句话", StringCodec.decodeUnicode(p.b.next(20013).optString("msg")));

        ListView list = game.findViewById(R.id.chat_list);
        assertTrue(StubServerRule.idleUntil(() -> list.getCount() == 4, 10000)); // its pull header, B's two lines, mine
        View row = list.getAdapter().getView(3, null, list);
        row.measure(MeasureSpec.makeMeasureSpec(list.getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
        assertEquals(0, row.findViewById(R.id.img_message_left_root).getHeight()); // nothing on the left
        View text = row.findViewById(R.id.txt_right_message), avatar = row.findViewById(R.id.img_avatar_right_message);
        assertEquals("我的一句话", ((TextView) text).getText().toString());
        assertEquals(avatar.getLeft(), ((View) text.getParent()).getLeft() + text.getRight()); // the words end at one's avatar
    }
}
