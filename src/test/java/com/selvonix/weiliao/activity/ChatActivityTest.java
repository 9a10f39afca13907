/*
 * Covers ChatActivity with user A logged into the app and user B connected through a SocketPeer on
 * the stub server. chatWith opens the chat with B through a space_msg intent and marks
 * ChatActivity as on top before building it. Messages are read through the static
 * ChatActivity.chatAdapter: shows checks message content only, while laidOut and showsText check
 * that a row really has height on screen. B sends packets built by PacketBuilder with a message
 * type (0 for text, 2 for a friend request, 5 for a PK invitation) and reads A's replies on 20023
 * and 20027.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.model.Msg;
import com.selvonix.weiliao.utils.PacketBuilder;
import com.selvonix.weiliao.utils.StringCodec;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.SocialState;
import server.SocketPeer;
import server.StubServerRule;

/** One-to-one chat: a text typed and sent reaches the other user through socket 20023, and the other's answer shows in the list; a friend request is refused once; a friend's PK invitation is accepted. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    /**
     * Scans the adapter's items for content equal to text; the row does not need to be drawn.
     */
    private static boolean shows(String text) {
        for (int i = 0; i < ChatActivity.chatAdapter.getCount(); i++) {
            if (text.equals(((Msg) ChatActivity.chatAdapter.getItem(i)).getsMsgContent())) return true;
        }
        return false;
    }

    /** A row of the list, laid out on screen with a height, shows the text (the list itself has a height too). */
    static boolean laidOut(ListView list, String text) {
        // An unmeasured list has height 0, and its children then tell nothing about what is on
        // screen.
        if (list.getHeight() <= 0) return false;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).getHeight() > 0 && showsText(list.getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Walks the view tree depth first. A hidden or zero-height view ends its branch, so text
     * inside a collapsed parent is not found.
     */
    static boolean showsText(View view, String text) {
        if (!view.isShown() || view.getHeight() <= 0) return false;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (showsText(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static ChatActivity chatWith(String uid, String mobile, String nick) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).setAction("space_msg")
                .putExtra("username", mobile).putExtra("uid", uid).putExtra("nickname", nick)
                .putExtra("portrait", "").putExtra("isGiftBarrage", "not");
        LoggedInApp.onTop(ChatActivity.class);
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    @Test
    public void sendTextToFriendAndReceiveAnswer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LoggedInApp.start(stub, "13800000031", "pw-a", "阿甲");
        String uidA = stub.server.uidOfMobile("13800000031");
        String uidB = stub.server.addUser("13800000032", "pw-b", "阿乙");
        try (SocketPeer b = SocketPeer.login(stub.server, "13800000032", "pw-b")) {
            ChatActivity chat = chatWith(uidB, "13800000032", "阿乙");

            ((EditText) chat.findViewById(R.id.inputEdit)).setText("你好");
            chat.findViewById(R.id.send_button).performClick();
            // The condition is never true, so this idles for the full 300, giving the send time to
            // reach B's socket.
            StubServerRule.idleUntil(() -> false, 300);
            JSONObject got = b.next(20023);
            assertNotNull("B got nothing", got);
            assertEquals(uidA, got.optString("from_uid"));
            // The msg field is compared after StringCodec.decodeUnicode.
            assertEquals("你好", StringCodec.decodeUnicode(got.optString("msg")));
            assertTrue(shows("你好"));

            // B replies with a type 0 text: B's fields come first, then A's, then the message id
            // uidB+"1" and the content 收到了.
            b.send(PacketBuilder.buildChatFriendTextPacket(context, uidB, "13800000032", "", "阿乙", uidA, "13800000031", "",
                    "阿甲", "0", uidB + "1", "收到了", "", "", "", "", "", "", ""));
            assertTrue("answer not shown", StubServerRule.idleUntil(() -> shows("收到了"), 15000));
            ListView list = chat.findViewById(R.id.chat_message_list);
            // Besides being in the adapter, both messages must sit in rows with height in the
            // laid-out list.
            assertTrue("messages not on screen", StubServerRule.idleUntil(() -> laidOut(list, "你好") && laidOut(list, "收到了"), 5000));

            // the title bar starts below the status bar's tint
            int[] at = new int[2];
            // getLocationInWindow writes x into at[0] and y into at[1]. The title bar's y must be
            // at least the platform's status_bar_height dimension, in pixels.
            chat.findViewById(R.id.m_huba_title_bar_view).getLocationInWindow(at);
            assertTrue(at[1] >= chat.getResources().getDimensionPixelSize(
                    chat.getResources().getIdentifier("status_bar_height", "dimen", "android")));

            // the more panel and the emoji panel are closed until their buttons open them, with the list still on screen
            View more = chat.findViewById(R.id.morePanel);
            View emoji = chat.findViewById(R.id.emojiPanel);
            assertEquals(View.GONE, more.getVisibility());
            assertEquals(View.GONE, emoji.getVisibility());
            // panelButton must open the more panel. Its location entry must gain height and be
            // shown while 你好 is still laid out in the list.
            chat.findViewById(R.id.panelButton).performClick();
            assertTrue(StubServerRule.idleUntil(() -> chat.findViewById(R.id.location).getHeight() > 0
                    && chat.findViewById(R.id.location).isShown() && laidOut(list, "你好"), 5000));
            // emojiToggle must close the more panel at once, checked without a wait, and then
            // bring up the emoji panel.
            chat.findViewById(R.id.emojiToggle).performClick();
            assertEquals(View.GONE, more.getVisibility());
            assertTrue(StubServerRule.idleUntil(() -> chat.findViewById(R.id.emoji).getHeight() > 0
                    && emoji.isShown() && laidOut(list, "你好"), 5000));

            // B asks to be friends; A refuses (msg_type 7), and the request reloaded from the store can't be refused again
            b.send(PacketBuilder.buildChatFriendTextPacket(context, uidB, "13800000032", "", "阿乙", uidA, "13800000031", "",
                    "阿甲", "2", uidB + "2", "加个好友", "", "", "", "", "", "", ""));
            assertTrue(StubServerRule.idleUntil(() -> shows("加个好友"), 15000));
            // Two passes. Each reloads the messages and clicks the sender name of every type 2
            // message, so the second click lands on the request as read back after the first
            // refusal.
            for (int tap = 0; tap < 2; tap++) {
                chat.reloadMessages();
                for (int i = 0; i < ChatActivity.chatAdapter.getCount(); i++)
                    if ("2".equals(((Msg) ChatActivity.chatAdapter.getItem(i)).getsMsgType()))
                        ChatActivity.chatAdapter.getView(i, null, list).findViewById(R.id.senderName).performClick();
            }
            // Drains B's 20023 packets until none arrives within the 3000 limit, counting those of
            // msg_type 7 from A. Exactly one means the second click sent nothing.
            int refusals = 0;
            for (String f; (f = b.await(20023, 3000)) != null; )
                if ("7".equals(new JSONObject(f).optString("msg_type")) && uidA.equals(new JSONObject(f).optString("from_uid"))) refusals++;
            assertEquals(1, refusals);
        }
    }

    /** A friend's PK invitation in the chat: a touch at 接受 answers the friend with type 0, and the room with both players opens. */
    @Test
    public void friendsPkInvitationAccepted() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LoggedInApp.start(stub, "13800000033", "pw-a", "阿丙");
        String uidA = stub.server.uidOfMobile("13800000033");
        String uidB = stub.server.addUser("13800000034", "pw-b", "阿丁");
        SocialState.makeFriends(stub.server, uidA, uidB);
        try (SocketPeer b = SocketPeer.login(stub.server, "13800000034", "pw-b")) {
            ChatActivity chat = chatWith(uidB, "13800000034", "阿丁");
            // A type 5 packet with content [PK邀请], and 3 and 五子棋 in two of the trailing fields.
            // Its row must show 五子棋 and an 接受 button.
            b.send(PacketBuilder.buildChatFriendTextPacket(context, uidB, "13800000034", "", "阿丁", uidA, "13800000033", "",
                    "阿丙", "5", uidB + "9", "[PK邀请]", "", "", "", "3", "五子棋", "", ""));
            ListView list = chat.findViewById(R.id.chat_message_list);
            assertTrue("no invitation", StubServerRule.idleUntil(() -> laidOut(list, "五子棋") && laidOut(list, "接受"), 15000));
            // Touch.word clicks the on-screen view showing that word, as a user's touch would.
            Touch.word(chat, "接受");
            // B must receive a 20027 packet whose type is 0.
            assertEquals("0", b.next(20027).optString("type"));
            // A one-element array lets the lambda store the intent it finds, since a lambda can
            // only read effectively final locals.
            Intent[] open = new Intent[1];
            assertTrue(StubServerRule.idleUntil(() -> (open[0] = shadowOf(chat).getNextStartedActivity()) != null, 10000));
            assertEquals(RoomActivity.class.getName(), open[0].getComponent().getClassName());
            TextView count = Robolectric.buildActivity(RoomActivity.class, open[0]).setup().get().findViewById(R.id.tv_player_num);
            // The room's player count must come to start with 人数：2. The count's current text
            // serves as the failure message.
            assertTrue(count.getText().toString(), StubServerRule.idleUntil(() -> count.getText().toString().startsWith("人数：2"), 10000));
        }
    }
}
