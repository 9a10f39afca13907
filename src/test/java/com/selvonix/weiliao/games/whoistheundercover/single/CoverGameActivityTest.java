/*
 * Exercises the single-device undercover game under Robolectric: word checking, voting, the win
 * screen, and sharing that screen to the game circle. Most tests skip the menu by building
 * CoverGameActivity with `table`, which seats players with chosen cards. They vote players out
 * with `voteOut`, which long-clicks their cards and returns the next started activity. A null
 * result means the game goes on; otherwise the win intent's `who` extra tells the side that won.
 * As voteRules pairs it with seat counts, 1 is an undercover win and 0 a civilian win.
 */
package com.selvonix.weiliao.games.whoistheundercover.single;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.LoggedInApp;
import com.selvonix.weiliao.activity.Touch;
import com.selvonix.weiliao.model.CoverPlayGame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.SocialState;
import server.StubServerRule;

/** Who-is-the-undercover, pass-and-play: every player checks a word, the table votes, and the win screen names the side that won. */
@RunWith(RobolectricTestRunner.class)
public class CoverGameActivityTest {

    /**
     * Only the sharing test talks to this rule's server, reading posted topics from `stub.server`.
     */
    @Rule
    public final StubServerRule stub = new StubServerRule();

    /** The cards on the table, in seat order (a vote moves the seat's avatar, the cards keep their order). */
    private static List<View> cards(CoverGameActivity game) {
        ViewGroup table = game.findViewById(R.id.layout);
        List<View> cards = new ArrayList<>();
        // Seat numbers in voteOut are positions in this list plus one, so only long-clickable
        // children count as seats.
        for (int i = 0; i < table.getChildCount(); i++) if (table.getChildAt(i).isLongClickable()) cards.add(table.getChildAt(i));
        return cards;
    }

    private static CoverGameActivity table(int... cardPerSeat) {
        ArrayList<CoverPlayGame> players = new ArrayList<>();
        for (int i = 0; i < cardPerSeat.length; i++) {
            CoverPlayGame p = new CoverPlayGame();
            p.setId(i + 1);
            // Card 1 marks the undercover and gets the other word; any other card value gets the
            // civilians' shared word.
            p.setCard(cardPerSeat[i]);
            p.setLexion(cardPerSeat[i] == 1 ? "橙子" : "橘子");
            p.setLive(true);
            players.add(p);
        }
        // The field is static, so it is cleared here to keep values set by earlier tests out of
        // this table.
        CoverCheckInfoActivity.capturedImages = null;
        Bundle bundle = new Bundle();
        // The game reads its players from the "jsons" list in seat order; ids start at 1, so seat
        // n has id n.
        bundle.putParcelableArrayList("jsons", players);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoverGameActivity.class).putExtras(bundle);
        return Robolectric.buildActivity(CoverGameActivity.class, intent).setup().get();
    }

    private static Intent voteOut(CoverGameActivity game, int... seats) {
        List<View> cards = cards(game);
        // Each long click is one vote against a 1-based seat, applied in the order given. Only the
        // next recorded start is returned, or null when the votes started nothing.
        for (int seat : seats) cards.get(seat - 1).performLongClick();
        return shadowOf(game).getNextStartedActivity();
    }

    @Test
    public void playRoundUntilUndercoverIsCaught() {
        Context ctx = RuntimeEnvironment.getApplication();
        CoverMenuActivity menu = Robolectric.buildActivity(CoverMenuActivity.class,
                new Intent(ctx, CoverMenuActivity.class).putExtra("game_id", "6")).setup().get();
        menu.findViewById(R.id.btn_start).performClick(); // 3 players, 1 undercover
        Intent toCheck = shadowOf(menu).getNextStartedActivity();
        // The menu passes both words, so each seat's word can be matched to a side without knowing
        // the seating.
        String under = toCheck.getStringExtra("under"), civilian = toCheck.getStringExtra("civilian");

        CoverCheckInfoActivity check = Robolectric.buildActivity(CoverCheckInfoActivity.class, toCheck).setup().get();
        TextView word = check.findViewById(R.id.text_check_info_card);
        int undercoverSeat = 0;
        // Three seats match the menu's default count. The undercover seat is the one whose shown
        // word equals the undercover word, and every other seat must show the civilian word.
        for (int seat = 1; seat <= 3; seat++) {
            check.findViewById(R.id.btn_check_info_know).performClick(); // the player looks at the word
            if (under.equals(word.getText().toString())) undercoverSeat = seat;
            else assertEquals(civilian, word.getText().toString());
            check.findViewById(R.id.btn_check_info_know).performClick(); // "know": next player, or the table
        }
        Intent toGame = shadowOf(check).getNextStartedActivity();
        assertEquals(CoverGameActivity.class.getName(), toGame.getComponent().getClassName());

        CoverGameActivity game = Robolectric.buildActivity(CoverGameActivity.class, toGame).setup().get();
        // Voting out the found seat on the first vote must end the game at once with a civilian
        // win.
        Intent toWin = voteOut(game, undercoverSeat);
        assertEquals(CoverWinActivity.class.getName(), toWin.getComponent().getClassName());
        Activity win = Robolectric.buildActivity(CoverWinActivity.class, toWin).setup().get();
        assertEquals("平民胜利", ((TextView) win.findViewById(R.id.cover_win_result_title)).getText().toString());
        // Seats are numbered from 1, as in the checking loop.
        assertEquals("卧底：" + undercoverSeat + "号", ((TextView) win.findViewById(R.id.cover_win_winners)).getText().toString());
    }

    @Test
    public void winScreenSharesToTheGameCircle() throws Exception {
        // The uid returned here is the account under which the shared topic is looked up later.
        String uid = LoggedInApp.prefs(stub, "13800000183", "pw-a", "卧底甲");
        // A three-seat table with the undercover at seat 1, voted out at once, gives a
        // civilian-win screen without going through the menu.
        CoverWinActivity win = Robolectric.buildActivity(CoverWinActivity.class, voteOut(table(1, 0, 0), 1)).setup().get();
        Touch.word(win, "分享");
        Touch.popupWord(win, "取消");
        // The popup may not hide at once, so the test waits up to 2 s for it before asserting.
        StubServerRule.idleUntil(() -> !win.popupWindow.isShowing(), 2000);
        assertFalse(win.popupWindow.isShowing());

        Touch.word(win, "分享");
        Touch.popupWord(win, "分享到游戏圈");
        // Choosing the game-circle target opens a dialog for the post's text, taken here as the
        // newest dialog.
        Dialog share = ShadowDialog.getLatestDialog();
        ((TextView) share.findViewById(R.id.et_content)).setText("抓到卧底了");
        Touch.view(share, share.findViewById(R.id.btn_share));
        // The post travels over the network, so the test waits up to 15 s for the topic to appear
        // in the server's state.
        assertTrue("no post", StubServerRule.idleUntil(() -> !SocialState.topicsOf(stub.server, uid).isEmpty(), 15000));
        // topicsOf formats entries as category:content, so 2 is the category the share posts
        // under.
        assertEquals("2:抓到卧底了", SocialState.topicsOf(stub.server, uid).get(0));
    }

    @Test
    public void voteRules() {
        // up to 5 players: one civilian out leaves the game on; when one civilian and the undercover remain, the undercover wins
        CoverGameActivity game = table(1, 0, 0, 0);
        // With table(1,0,0,0), voting out seat 2 leaves three players and the game continues.
        // Voting out seat 3 then leaves seats 1 and 4, one civilian with the undercover, so `who`
        // is 1.
        assertNull(voteOut(game, 2));
        assertEquals(1, voteOut(game, 3).getIntExtra("who", -1));
        // two undercovers at 9 players: both caught, civilians win (not after the first)
        game = table(0, 1, 0, 0, 0, 0, 0, 1, 0);
        // Undercovers sit at seats 2 and 8. After seat 2 goes, the other undercover remains, so
        // nothing starts. After seat 8 goes none remain, so `who` is 0.
        assertNull(voteOut(game, 2));
        assertEquals(0, voteOut(game, 8).getIntExtra("who", -1));
        // more than 5 players: the undercovers win when three are left with one of them among them, and the win screen opens once
        game = table(0, 1, 0, 0, 0, 0, 0, 1, 0);
        // Voting out five civilians leaves seats 2, 7, 8 and 9, four players, so the game goes on.
        // Voting out seat 7 then leaves three with undercovers among them, so `who` is 1.
        assertNull(voteOut(game, 1, 3, 4, 5, 6));
        assertEquals(1, voteOut(game, 7).getIntExtra("who", -1));
        assertNull(shadowOf(game).getNextStartedActivity());
    }
}
