/*
 * Tests the other-user card with two real accounts on the server. A is logged into the app, while
 * B is logged in over its own SocketPeer, so the test can read what reaches B. In the first test
 * the card is built from hand-made zone JSON marking B as a stranger, and 加好友 must deliver a
 * request from A to B. In the second test the two are made friends on the server and the zone
 * comes from the look-user-zone endpoint. 发消息 there must open the chat with B, and a message typed
 * in that chat must reach B.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.StringCodec;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.SocialState;
import server.SocketPeer;
import server.StubServerRule;

/** Another user's card: "加好友" sends the friend request (20021), which reaches that user as a request from me; a friend's "发消息" opens the chat with that friend. */
@RunWith(RobolectricTestRunner.class)
public class OtherPersonActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Test
    public void addFriendRequestReachesTheOtherUser() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LoggedInApp.start(stub, "13800000051", "pw-a", "阿甲");
        String uidA = stub.server.uidOfMobile("13800000051");
        String uidB = stub.server.addUser("13800000052", "pw-b", "阿乙");
        // try-with-resources closes B's socket even when an assertion fails inside.
        try (SocketPeer b = SocketPeer.login(stub.server, "13800000052", "pw-b")) {
            // is_friend "0" marks B as a stranger, which is why the button must read 加好友.
            JSONObject data = new JSONObject().put("uid", uidB).put("username", "13800000052").put("nick_name", "阿乙")
                    .put("sex", "女").put("portrait", "").put("remark", "").put("is_friend", "0").put("level", "3")
                    .put("recently_topic", new JSONArray());
            // Wrapped in a status and data envelope, as the screen expects in its other_result
            // extra.
            String zone = new JSONObject().put("status", "200").put("data", data).toString();
            Intent intent = new Intent(context, OtherPersonActivity.class).putExtra("other_result", zone).putExtra("look_user_id", uidB);
            OtherPersonActivity card = Robolectric.buildActivity(OtherPersonActivity.class, intent).setup().get();
            assertEquals("阿乙", ((TextView) card.findViewById(R.id.txt_name)).getText().toString());

            Button friend = card.findViewById(R.id.btn_friend);
            assertEquals("加好友", friend.getText().toString());
            friend.performClick();
            assertEquals("添加好友已发送", ShadowToast.getTextOfLatestToast());
            // The request reaches B as a 20023 message with msg_type 2, and assertNotNull catches
            // the case where none came.
            JSONObject got = b.next(20023);
            assertNotNull("B got no request", got);
            assertEquals("2", got.optString("msg_type"));
            assertEquals(uidA, got.optString("from_uid"));
            // Nicknames arrive Unicode-escaped, so they are decoded before comparing.
            assertEquals("阿甲", StringCodec.decodeUnicode(got.optString("from_nick_name")));
        }
    }

    @Test
    public void friendsCardOpensTheChatWithThatFriend() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LoggedInApp.start(stub, "13800000053", "pw-a", "阿甲");
        String uidA = stub.server.uidOfMobile("13800000053");
        String uidB = stub.server.addUser("13800000054", "pw-b", "阿乙");
        // Friendship is set directly on the server, so the zone below reports B as A's friend.
        SocialState.makeFriends(stub.server, uidA, uidB);
        try (SocketPeer b = SocketPeer.login(stub.server, "13800000054", "pw-b")) {
            // This time the zone text comes from the server's look-user-zone endpoint for A
            // viewing B.
            String zone = AccountTestSupport.post("v1/user/look-user-zone", "user_id", uidA, "auth_key", stub.server.tokenOf(uidA), "look_user_id", uidB);
            Intent intent = new Intent(context, OtherPersonActivity.class).putExtra("other_result", zone).putExtra("look_user_id", uidB);
            OtherPersonActivity card = Robolectric.buildActivity(OtherPersonActivity.class, intent).setup().get();
            Touch.word(card, "发消息");
            LoggedInApp.onTop(ChatActivity.class);
            // The chat is built from the exact intent the card started, so it opens on B.
            ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(card).getNextStartedActivity()).setup().get();
            assertTrue("not the chat with B", ChatActivityTest.showsText(chat.findViewById(R.id.m_huba_title_bar_view), "阿乙"));
            ((EditText) chat.findViewById(R.id.inputEdit)).setText("找你聊聊");
            Touch.word(chat, "发送");
            // The chat message arrives at B as a 20023 message, the same code the friend request
            // used.
            JSONObject got = b.next(20023);
            assertNotNull("B got nothing", got);
            assertEquals(uidA, got.optString("from_uid"));
            // The message text is Unicode-escaped in transit, like the nickname.
            assertEquals("找你聊聊", StringCodec.decodeUnicode(got.optString("msg")));
        }
    }
}
