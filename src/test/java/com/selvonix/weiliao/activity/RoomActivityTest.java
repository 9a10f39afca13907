/*
 * Joins a room hosted by another player through the game lobby and tests what the guest sees.
 * joinHostedRoom logs the guest in and adds the host. It can store earlier room chat, lets the
 * host create a room over a socket peer, then opens ChooseRoomActivity, taps its single room, and
 * builds RoomActivity from the intent that starts. The tests then act through the room screen and
 * check the host's side via peer messages and SocialState. me, host and peer are set during the
 * join, olderLines must be set before it, and @After closes the peer.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.model.RoomMsg;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import server.SocialState;
import server.SocketPeer;
import server.StubServerRule;

/** In a room hosted by another player (joined through the lobby): its own stored chat, ready (20004) starting from the state the join reply gives, room chat (20013) both ways, an emoji picked on the chat page, sent and shown as a picture in its row, leave. */
@RunWith(RobolectricTestRunner.class)
public class RoomActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    /**
     * The guest's uid, set by joinHostedRoom.
     */
    private String me;
    /**
     * The room owner's uid, set by joinHostedRoom.
     */
    private String host;
    /**
     * The host's socket session: it creates the room and hears or sends room messages.
     */
    private SocketPeer peer;
    private int olderLines; // lines said in the host's room before the join

    @After
    public void closePeer() throws Exception {
        // peer is still null if a test failed before the host logged in.
        if (peer != null) peer.close();
    }

    private RoomActivity joinHostedRoom() throws Exception { return joinHostedRoom(false); }

    /**
     * Stores one incoming text line (type "0", iscoming "1") in the given owner's room, through
     * MainActivity.instance. That instance is used only after LoggedInApp.start has run in
     * joinHostedRoom.
     */
    private static void store(String roomOwner, String text) {
        RoomMsg said = new RoomMsg();
        said.setRoom_owner_id(roomOwner);
        said.setRoom_msg(text);
        said.setRoom_msg_type("0");
        said.setRoom_iscoming("1");
        said.setRoom_msg_time("12-15 20:00");
        MainActivity.instance.getRoomMsgStore().insert(said);
    }

    private RoomActivity joinHostedRoom(boolean chatStored) throws Exception {
        LoggedInApp.start(stub, "13800000413", "pw", "客人");
        me = stub.server.uidOfMobile("13800000413");
        host = stub.server.addUser("13800000414", "pw", "主人");
        // Older lines go into the host's room as "旧话0", "旧话1" and so on, oldest first.
        for (int i = 0; i < olderLines; i++) store(host, "旧话" + i);
        if (chatStored) { // chat kept from the player's own room, which was the last one, and from the host's room
            store(me, "上个房间的话");
            store(host, "这个房间的话");
            // Setting roomName to the guest marks the guest's own room as the last one visited.
            // Only the host's line "这个房间的话" must then show.
            MainActivity.instance.roomName = me;
        }
        peer = SocketPeer.login(stub.server, "13800000414", "pw");
        // 20001 creates the host's 3-player room for game 2. await blocks for up to 15000 ms for
        // the server's reply.
        peer.send(20001, Map.of("uid", host, "room_name", "主人的房间", "game_id", "2", "game_name", "2048",
                "game_url", "", "total_player_num", "3", "second", "180", "pwd", ""));
        peer.await(20001, 15000);
        Context context = RuntimeEnvironment.getApplication();
        LoggedInApp.onTop(ChooseRoomActivity.class);
        Intent lobbyIntent = new Intent(context, ChooseRoomActivity.class)
                .putExtra("game_id", "2").putExtra("game_name", "2048").putExtra("game_url", "");
        ChooseRoomActivity lobby = Robolectric.buildActivity(ChooseRoomActivity.class, lobbyIntent).setup().get();
        ListView list = (ListView) lobby.findViewById(R.id.lv_room_list);
        assertTrue(StubServerRule.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 15000));
        // Position 0 is the only room. A null view and id 0 are enough for the list's item click
        // listener.
        list.performItemClick(null, 0, 0);
        Intent[] next = new Intent[1];
        assertTrue(StubServerRule.idleUntil(() -> (next[0] = shadowOf(lobby).getNextStartedActivity()) != null, 15000));
        LoggedInApp.onTop(RoomActivity.class);
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, next[0]).setup().get();
        // Two players are listed after the join: the host and the guest.
        assertEquals(2, ((ListView) room.findViewById(R.id.lv_players)).getAdapter().getCount());
        return room;
    }

    @Test
    public void joinedRoomShowsItsOwnChat() throws Exception {
        RoomActivity room = joinHostedRoom(true);

        assertEquals(1, room.roomMessages.size());
        assertEquals("这个房间的话", room.roomMessages.get(0).getRoom_msg());
    }

    @Test
    public void olderChatStillLoadsAfterADelete() throws Exception {
        // Set before the join, because the older lines are stored during joinHostedRoom.
        olderLines = 16;
        RoomActivity room = joinHostedRoom();
        // 16 lines are stored, and the room shows 15 of them at first.
        assertEquals(15, room.roomMessages.size());

        // After deleting one line, 14 remain. The refresh adds the one older line "旧话0" at the
        // top, bringing the count back to 15.
        room.deleteRoomMessage(14);
        room.onRefresh();

        assertEquals(15, room.roomMessages.size());
        assertEquals("旧话0", room.roomMessages.get(0).getRoom_msg());
    }

    @Test
    public void guestTogglesReady() throws Exception {
        RoomActivity room = joinHostedRoom();
        ListView list = room.findViewById(R.id.lv_players);
        // Row 1 is the guest. Its button starts at "准备", matching the not-ready state from the
        // join reply.
        assertEquals("准备", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.ready_button)).getText().toString());

        TextView ready = room.findViewById(R.id.tv_ready);
        ready.performClick();
        // MainActivity.instance.sessionId turning "1" marks the ready reply as handled; the test
        // waits up to 15000 ms.
        assertTrue(StubServerRule.idleUntil(() -> "1".equals(MainActivity.instance.sessionId), 15000));
        assertEquals("取消准备", ready.getText().toString());
        // On the server, a ready player is listed with a "+" after the uid.
        assertEquals(List.of(host, me + "+"), SocialState.roomPlayers(stub.server, host));

        stub.server.addUser("13800000415", "pw", "第三位");
        try (SocketPeer third = SocketPeer.login(stub.server, "13800000415", "pw")) { // the join update keeps his button as it is
            // 20003 with type "1" has the third user join the host's room. The list then grows to
            // three rows.
            third.send(20003, Map.of("house_owner_uid", host, "type", "1", "game_id", "2"));
            assertTrue(StubServerRule.idleUntil(() -> list.getAdapter().getCount() == 3, 15000));
        }
        assertEquals("取消准备", ready.getText().toString());

        ready.performClick();
        // A second tap cancels: sessionId goes back to "0" and the label back to "准备".
        assertTrue(StubServerRule.idleUntil(() -> "0".equals(MainActivity.instance.sessionId), 15000));
        assertEquals("准备", ready.getText().toString());
    }

    @Test
    public void roomChatIsSentAndReceived() throws Exception {
        RoomActivity room = joinHostedRoom();

        ((EditText) room.findViewById(R.id.et_input_msg)).setText("大家好");
        room.findViewById(R.id.bt_send).performClick();
        // The host's peer must hear the guest's chat as 20013, carrying the guest's uid.
        String heard = peer.await(20013, 15000);
        assertNotNull(heard);
        assertEquals(me, new JSONObject(heard).getString("uid"));

        peer.send(20013, Map.of("house_owner_uid", host, "user_name", "主人", "portrait", "", "msg_type", "0", "msg", "欢迎"));

        assertTrue(StubServerRule.idleUntil(() -> room.roomMessages.size() == 2, 15000));
        assertEquals("大家好", room.roomMessages.get(0).getRoom_msg());
        // Rows sent by the guest have iscoming "0", and rows received have "1".
        assertEquals("0", room.roomMessages.get(0).getRoom_iscoming());
        assertEquals("欢迎", room.roomMessages.get(1).getRoom_msg());
        assertEquals("1", room.roomMessages.get(1).getRoom_iscoming());
        // Both row kinds are rendered once, so a failure to build either one fails the test.
        for (int i = 0; i < 2; i++) room.msgAdapter.getView(i, null, room.msgList);
    }

    @Test
    public void emojiPickedInTheChatPageLandsInTheInput() throws Exception {
        RoomActivity room = joinHostedRoom();
        Touch.word(room, "聊天");
        // Touch.word taps the text "聊天", which moves the pager to page 1.
        assertEquals(1, room.viewPager.getCurrentItem());
        room.viewPager.scrollTo(room.viewPager.getWidth(), 0); // where its smooth scroll ends (it runs in drawn frames)
        Touch.view(room, room.findViewById(R.id.btn_face));
        ViewGroup panel = room.findViewById(R.id.emojicons);
        assertTrue(StubServerRule.idleUntil(() -> panel.getHeight() > 0 && panel.getChildCount() == 1, 5000));
        // The emoji panel's only child holds the pages, and the first cell of its first page is
        // tapped.
        GridView firstPage = (GridView) ((ViewGroup) ((ViewGroup) panel.getChildAt(0)).getChildAt(0)).getChildAt(0);
        Touch.view(room, firstPage.getChildAt(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // a list takes a tap once its pressed state has shown
        // The picked emoji goes into the input as its text code, not as a picture.
        assertEquals("/::smiley", ((EditText) room.findViewById(R.id.et_input_msg)).getText().toString());

        Touch.word(room, "发送");
        // The sent message carries the same text code the input showed.
        assertEquals("/::smiley", new JSONObject(peer.await(20013, 15000)).getString("msg"));
        assertTrue(StubServerRule.idleUntil(() -> room.msgList.findViewById(R.id.room_msg_outgoing_content) != null, 5000));
        CharSequence row = ((TextView) room.msgList.findViewById(R.id.room_msg_outgoing_content)).getText();
        // The row shows that code as exactly one ImageSpan over its text.
        assertTrue(row instanceof Spanned && ((Spanned) row).getSpans(0, row.length(), ImageSpan.class).length == 1);
    }

    @Test
    public void guestLeavesRoom() throws Exception {
        RoomActivity room = joinHostedRoom();

        room.findViewById(R.id.tv_back).performClick();

        assertTrue(room.isFinishing());
        // Leaving from the back button ends the room screen with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(room).getResultCode());
        // The host hears a 20007 message, after which the server lists only the host in the room.
        assertNotNull(peer.await(20007, 15000));
        assertEquals(List.of(host), SocialState.roomPlayers(stub.server, host));
    }
}
