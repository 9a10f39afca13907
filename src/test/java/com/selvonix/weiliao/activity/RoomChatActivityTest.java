/*
 * Drives a room chat end to end against the stub server. User B logs in over a raw SocketPeer and
 * opens a 扫雷 room. User A logs in through the app and joins that room, and only then is
 * RoomChatActivity built. The test writes the room into MainActivity's roomName and gameId by hand
 * before building the chat screen. The second test needs only a logged-in app, and it taps the
 * panel words through Touch so the window's real touch handling decides which panel shows.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.PacketBuilder;
import com.selvonix.weiliao.utils.StringCodec;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.SocketPeer;
import server.StubServerRule;

/** Standalone room chat: my text goes to the room on 20013, and a room mate's 20013 shows in the list. */
@RunWith(RobolectricTestRunner.class)
public class RoomChatActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Test
    public void roomTextSentAndReceived() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String uidA = stub.server.addUser("13800000861", "pw-a", "房友甲");
        String uidB = stub.server.addUser("13800000862", "pw-b", "房主乙");
        // try-with-resources closes B's socket when the test ends, including when an assertion
        // fails partway.
        try (SocketPeer b = SocketPeer.login(stub.server, "13800000862", "pw-b")) {
            MainActivity main = LoggedInApp.start(stub, "13800000861", "pw-a");
            LoggedInApp.onTop(RoomChatActivity.class);
            b.send(PacketBuilder.buildGameFastPacket(context, "1", "扫雷", ""));
            // B's room exists once B receives a 20012 naming B as house_owner_uid; A's join below
            // targets that room by B's uid.
            assertEquals(uidB, b.next(20012).optString("house_owner_uid"));
            // the room screen has joined B's room and noted it, as RoomActivity does before it
            Packet join = new Packet();
            join.pack(PacketBuilder.buildAddGamePacket(context, uidB, "1", "房主乙", "扫雷", "房友甲", "1", "1", ""));
            // The join goes out on A's own socket client, so the server counts A among the room's
            // players.
            main.socketClient.send(join);
            // The join is confirmed when B receives a 20011 whose players array has A's uid as its
            // second entry.
            assertEquals(uidA, b.next(20011).getJSONArray("players").getJSONObject(1).optString("uid"));
            main.roomName = uidB;
            main.gameId = "1";

            RoomChatActivity chat = Robolectric.buildActivity(RoomChatActivity.class,
                    new Intent(context, RoomChatActivity.class).putExtra("nick_name", "房友甲").putExtra("icon", "")).setup().get();
            ((EditText) chat.findViewById(R.id.chat_edit)).setText("准备好了吗");
            chat.findViewById(R.id.chat_send).performClick();
            // B receiving A's typed text as a 20013 carrying A's uid proves the send path; msg
            // arrives Unicode-escaped, hence decodeUnicode before comparing.
            JSONObject heard = b.next(20013);
            assertEquals(uidA, heard.optString("uid"));
            assertEquals("准备好了吗", StringCodec.decodeUnicode(heard.optString("msg")));

            // B answers with game id "1" and B's uid, the same values A's screen was given above.
            b.send(PacketBuilder.buildChatTextPacket(context, "1", uidB, "", "0", "开始吧"));
            // The reply arrives asynchronously, so the test idles up to 15 s until the list holds
            // both messages: A's own at index 0 with iscoming "0", then B's at index 1 with "1".
            assertTrue(StubServerRule.idleUntil(() -> chat.messages.size() == 2, 15000));
            assertEquals("准备好了吗", chat.messages.get(0).getRoom_msg());
            assertEquals("0", chat.messages.get(0).getRoom_iscoming());
            assertEquals("开始吧", chat.messages.get(1).getRoom_msg());
            assertEquals("1", chat.messages.get(1).getRoom_iscoming());
            // Rendering row 1 with no convertView and no parent checks that the adapter can build
            // an incoming-message row without throwing.
            chat.messageAdapter.getView(1, null, null);
        }
    }

    /** 表情 opens the emoji panel under the input, 更多 the album and camera panel in its place; the input row stays. */
    @Test
    public void emojiAndMorePanelsOpenUnderTheInput() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LoggedInApp.start(stub, "13800000863", "pw", "房友丙");
        LoggedInApp.onTop(RoomChatActivity.class);
        RoomChatActivity chat = Robolectric.buildActivity(RoomChatActivity.class,
                new Intent(context, RoomChatActivity.class).putExtra("nick_name", "房友丙").putExtra("icon", "")).setup().get();
        // word idles the main looper, finds the shown view whose text is exactly 表情 and taps its
        // centre through the activity window.
        Touch.word(chat, "表情");
        assertTrue(chat.findViewById(R.id.emojicons).isShown());
        Touch.word(chat, "更多");
        // After 更多 the emoji panel is hidden again, so the two panels replace each other rather
        // than stack.
        assertFalse(chat.findViewById(R.id.emojicons).isShown());
        assertTrue(chat.findViewById(R.id.bt_album).isShown());
        assertTrue(chat.findViewById(R.id.chat_edit).isShown());
    }
}
