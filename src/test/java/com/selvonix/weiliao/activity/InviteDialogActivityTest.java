/*
 * Checks that a 20018 invitation from a room owner makes the main screen start
 * InviteDialogActivity, and that accepting it starts RoomActivity for that owner. The host opens a
 * room over its own SocketPeer and sends the invitation naming the logged-in user. The test builds
 * the started dialog itself, taps its text and then 接受, and reads the room's players from the stub
 * server.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.SocialState;
import server.SocketPeer;
import server.StubServerRule;

/** A room owner's invitation (20018) opens the PK邀请 dialog over the main screen; 接受 joins the room and opens it. */
@RunWith(RobolectricTestRunner.class)
public class InviteDialogActivityTest {

    /**
     * A fresh stub server for the test.
     */
    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Test
    public void invitationAcceptedJoinsTheRoom() throws Exception {
        MainActivity main = LoggedInApp.start(stub, "13800000431", "pw", "客人");
        String me = stub.server.uidOfMobile("13800000431");
        String host = stub.server.addUser("13800000432", "pw", "主人");
        // The host's socket closes when the try block ends.
        try (SocketPeer peer = SocketPeer.login(stub.server, "13800000432", "pw")) {
            ChooseRoomActivityTest.openRoom(peer, host, "");
            // The invitation names the logged-in user as invited and the host as owner, along with
            // the game and room fields the dialog shows.
            peer.send(20018, Map.of("invited_uid", me, "house_owner_uid", host, "user_name", "主人", "portrait", "",
                    "game_id", "2", "game_name", "2048", "room_name", "擂台", "game_url", ""));

            // A one-element array lets the lambda hand out the intent it dequeues.
            Intent[] next = new Intent[1];
            assertTrue(StubServerRule.idleUntil(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null, 15000));
            assertEquals(InviteDialogActivity.class.getName(), next[0].getComponent().getClassName());
            // The dialog is reported as the top of the task, as a device would report it once the
            // dialog is open.
            LoggedInApp.onTop(InviteDialogActivity.class);
            InviteDialogActivity dialog = Robolectric.buildActivity(InviteDialogActivity.class, next[0]).setup().get();
            Touch.word(dialog, "邀请你玩 2048");
            // Tapping the text of the panel must not dismiss it.
            assertTrue(!dialog.isFinishing()); // a touch on the panel keeps it
            Touch.word(dialog, "接受");

            assertTrue(dialog.isFinishing());
            assertTrue(StubServerRule.idleUntil(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null, 15000));
            // The room opens from the main screen, not from the dialog.
            assertEquals(RoomActivity.class.getName(), next[0].getComponent().getClassName());
            assertEquals(host, next[0].getStringExtra("house_owner_uid"));
            // The server now lists the host first and the guest second.
            assertEquals(List.of(host, me), SocialState.roomPlayers(stub.server, host));
        }
    }
}
