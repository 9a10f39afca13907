package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.Md5Util;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import server.SocialState;
import server.SocketPeer;
import server.StubServerRule;


/** 大厅 on a game of the games tab opens its lobby, which lists another player's room for the game (20002); tapping it joins (20003) and opens the room; 快速挑战 (20012) joins no room with a password; a room with a password opens only with its password. */
@RunWith(RobolectricTestRunner.class)
public class ChooseRoomActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    /** host opens a two-player 2048 room 擂台 with password pwd ("" for none). */
    static void openRoom(SocketPeer peer, String host, String pwd) throws Exception {
        // Every field is a string, as the message carries them, and total_player_num "2" with one
        // player in the room is what later shows as 1/2 in the lobby row; pwd goes to the server
        // exactly as given, so callers that want a locked room must hash it themselves.
        peer.send(20001, java.util.Map.of("uid", host, "room_name", "擂台", "game_id", "2", "game_name", "2048",
                "game_url", "", "total_player_num", "2", "second", "120", "pwd", pwd));
        // The room must exist on the server before any lobby is built, so the test blocks for up
        // to 15000 ms until the 20001 answer arrives and fails if it does not.
        assertNotNull(peer.await(20001, 15000));
    }

    @Test
    public void roomIsListedAndJoined() throws Exception {
        MainActivity main = LoggedInApp.start(stub, "13800000411", "pw", "挑战者");
        // The app account is created during start, so its uid is read back by mobile number to
        // compare with the room's player list later.
        String me = stub.server.uidOfMobile("13800000411");
        String host = stub.server.addUser("13800000412", "pw", "擂主");
        try (SocketPeer peer = SocketPeer.login(stub.server, "13800000412", "pw")) {
            openRoom(peer, host, "");

            GridView pk = LoggedInApp.gamesTab(main).findViewById(R.id.pk_game_grid);
            // Position 2 of the games grid is the 2048 entry, whose game_id "2" and game_name are
            // checked on the next lines; layoutF is the 大厅 part of that cell.
            pk.getAdapter().getView(2, null, pk).findViewById(R.id.layoutF).performClick(); // 大厅 of 2048
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(ChooseRoomActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("2", intent.getStringExtra("game_id"));
            assertEquals("2048", intent.getStringExtra("game_name"));
            // The intent is only recorded by Robolectric, so the lobby is built by hand from that
            // same intent, as the system would start it.
            LoggedInApp.onTop(ChooseRoomActivity.class);
            ChooseRoomActivity activity = Robolectric.buildActivity(ChooseRoomActivity.class, intent).setup().get();
            ListView list = (ListView) activity.findViewById(R.id.lv_room_list);

            // The room list fills only after the lobby's request is answered over the socket, so
            // the main looper is idled until exactly one room, the host's, is listed, for at most
            // 15000 ms.
            assertTrue(StubServerRule.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 15000));
            View row = list.getAdapter().getView(0, null, list);
            assertEquals("擂台", ((TextView) row.findViewById(R.id.room_list_name)).getText().toString());
            // 1/2 is current players over total_player_num: only the host is in the room so far.
            assertEquals("1/2", ((TextView) row.findViewById(R.id.room_list_players)).getText().toString());

            list.performItemClick(row, 0, 0);

            // A one-element array lets the polling lambda keep the intent it found, because a
            // lambda can only capture effectively final locals.
            Intent[] next = new Intent[1];
            assertTrue(StubServerRule.idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 15000));
            assertEquals(RoomActivity.class.getName(), next[0].getComponent().getClassName());
            // isAddRoom "1" and the host as house_owner_uid mark that this RoomActivity joins an
            // existing room rather than creating one; time carries the room's "second" value of
            // 120.
            assertEquals("1", next[0].getStringExtra("isAddRoom"));
            assertEquals(host, next[0].getStringExtra("house_owner_uid"));
            assertEquals("120", next[0].getStringExtra("time"));
            // The server lists players in join order, so the host comes first and the challenger
            // second.
            assertEquals(List.of(host, me), SocialState.roomPlayers(stub.server, host));
        }
    }

    /** The lobby of 2048, as 大厅 opens it. */
    private static ChooseRoomActivity lobby() {
        // Every test that builds a lobby by hand calls LoggedInApp.onTop first, as
        // roomIsListedAndJoined does before building from the recorded intent.
        LoggedInApp.onTop(ChooseRoomActivity.class);
        return Robolectric.buildActivity(ChooseRoomActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ChooseRoomActivity.class).putExtra("game_id", "2").putExtra("game_name", "2048").putExtra("game_url", "")).setup().get();
    }

    @Test
    public void quickChallengePassesOverARoomWithAPassword() throws Exception {
        LoggedInApp.start(stub, "13800000421", "pw", "挑战者");
        String me = stub.server.uidOfMobile("13800000421");
        String host = stub.server.addUser("13800000419", "pw", "擂主");
        try (SocketPeer peer = SocketPeer.login(stub.server, "13800000419", "pw")) {
            openRoom(peer, host, "1234");
            // No wait on the room list here, so quick challenge is pressed whether or not the
            // locked room is already listed.
            ChooseRoomActivity lobby = lobby();

            lobby.findViewById(R.id.tv_quick_challenge).performClick();

            Intent[] next = new Intent[1];
            assertTrue(StubServerRule.idleUntil(() -> (next[0] = shadowOf(lobby).getNextStartedActivity()) != null, 15000));
            // When quick challenge skips the locked room it must start a room owned by the
            // challenger, so house_owner_uid equals the challenger's own uid.
            assertEquals(me, next[0].getStringExtra("house_owner_uid")); // a new room of its own
            // The host's room still holds only the host, which proves the quick challenge did not
            // join it.
            assertEquals(List.of(host), SocialState.roomPlayers(stub.server, host));
        }
    }

    /** The lobby of 2048 once it lists host's room 擂台, locked with pwd as CreateRoomActivity sends it. */
    private static ChooseRoomActivity lobbyWithLockedRoom(SocketPeer peer, String host, String pwd) throws Exception {
        // The lock is sent as Md5Util.md5 of the password, so a room locked with 1234 carries its
        // digest, not the four digits, and the lobby has to compare what is typed against that
        // digest.
        openRoom(peer, host, Md5Util.md5(pwd));
        ChooseRoomActivity lobby = lobby();
        ListView list = (ListView) lobby.findViewById(R.id.lv_room_list);
        assertTrue(StubServerRule.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 15000));
        return lobby;
    }

    /** A touch at the room 擂台, its password typed into the dialog that opens, then 进入. */
    private static void enter(ChooseRoomActivity lobby, String typed) {
        // A touch at the row text, not performItemClick, so the list's own tap handling decides
        // whether the password dialog opens.
        Touch.word(lobby, "擂台");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // a list takes a tap once its pressed state has shown
        // The dialog opened by the tap is taken as the latest one, so a dialog left over from an
        // earlier call is never the one filled in.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etwet_input)).setText(typed);
        Touch.word(dialog, "进入");
    }

    @Test
    public void roomWithAPasswordTakesItsPassword() throws Exception {
        LoggedInApp.start(stub, "13800000441", "pw", "挑战者");
        String me = stub.server.uidOfMobile("13800000441");
        String host = stub.server.addUser("13800000442", "pw", "擂主");
        try (SocketPeer peer = SocketPeer.login(stub.server, "13800000442", "pw")) {
            ChooseRoomActivity lobby = lobbyWithLockedRoom(peer, host, "1234");

            enter(lobby, "4321");
            // A wrong password is refused on the device with a toast, and the next line checks
            // that the server gained no player either.
            assertEquals("输入的密码不对", ShadowToast.getTextOfLatestToast());
            assertEquals(List.of(host), SocialState.roomPlayers(stub.server, host));
            // The same lobby is used again: enter taps the room a second time, opens a fresh
            // dialog and types the right password.
            enter(lobby, "1234");
            Intent[] next = new Intent[1];
            assertTrue(StubServerRule.idleUntil(() -> (next[0] = shadowOf(lobby).getNextStartedActivity()) != null, 15000));
            assertEquals(host, next[0].getStringExtra("house_owner_uid"));
            // With the right password the challenger joins the host's room, as in the unlocked
            // case.
            assertEquals(List.of(host, me), SocialState.roomPlayers(stub.server, host));
        }
    }

    @Test
    public void roomLockedWithAChinesePasswordRefusesAnotherOne() throws Exception {
        LoggedInApp.start(stub, "13800000451", "pw", "挑战者");
        String host = stub.server.addUser("13800000452", "pw", "擂主");
        try (SocketPeer peer = SocketPeer.login(stub.server, "13800000452", "pw")) {
            ChooseRoomActivity lobby = lobbyWithLockedRoom(peer, host, "中");

            enter(lobby, "-"); // U+002D, the low byte of 中 (U+4E2D)
            // As with 4321 above, the wrong password must produce the toast and leave the room to
            // the host alone.
            assertEquals("输入的密码不对", ShadowToast.getTextOfLatestToast());
            assertEquals(List.of(host), SocialState.roomPlayers(stub.server, host));
        }
    }
}
