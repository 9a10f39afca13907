/*
 * Checks the emoji keyboard in ChatActivity. A logs in while B listens over a SocketPeer, and A
 * picks the first emoji on the first page. The input must then hold the code /::smiley, drawn as
 * exactly one ImageSpan. Sending must deliver that code on 20023. A /::laughs message from B must
 * become the second adapter item and show as one image in its tv view.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.model.Msg;
import com.selvonix.weiliao.utils.PacketBuilder;
import com.selvonix.weiliao.utils.StringCodec;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.SocketPeer;
import server.StubServerRule;

/** Chat emoji keyboard: a picked emoji goes into the input as its code, travels on 20023, and a received one shows as an image. */
@RunWith(RobolectricTestRunner.class)
public class ChatEmojiTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    /**
     * True only for styled text carrying exactly one ImageSpan over its whole length; a plain
     * String fails the instanceof test.
     */
    private static boolean imageShown(Object text) {
        return text instanceof Spanned && ((Spanned) text).getSpans(0, ((Spanned) text).length(), ImageSpan.class).length == 1;
    }

    @Test
    public void emojiPickedSentAndReceivedAsImage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String uidA = stub.server.addUser("13800000851", "pw-a", "表情甲");
        String uidB = stub.server.addUser("13800000852", "pw-b", "表情乙");
        try (SocketPeer b = SocketPeer.login(stub.server, "13800000852", "pw-b")) {
            LoggedInApp.start(stub, "13800000851", "pw-a");
            LoggedInApp.onTop(ChatActivity.class);

            Intent intent = new Intent(context, ChatActivity.class).setAction("space_msg").putExtra("username", "13800000852")
                    .putExtra("uid", uidB).putExtra("nickname", "表情乙").putExtra("portrait", "").putExtra("isGiftBarrage", "not");
            ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
            chat.findViewById(R.id.emojiToggle).performClick();
            // the emoji panel starts hidden: its pages are made once it is laid out
            assertTrue(StubServerRule.idleUntil(() -> chat.findViewById(R.id.emoji).getHeight() > 0, 5000));
            // Takes the emoji view's first child, that child's first child, and its first child
            // again as the first page's GridView. The cast fails if the panel's nesting changes.
            GridView firstPage = (GridView) ((ViewGroup) ((ViewGroup) ((ViewGroup) chat.findViewById(R.id.emoji)).getChildAt(0)).getChildAt(0)).getChildAt(0);
            // A null view at position 0 picks the first emoji.
            firstPage.performItemClick(null, 0, 0);
            EditText input = chat.findViewById(R.id.inputEdit);
            assertEquals("/::smiley", input.getText().toString());
            assertTrue(imageShown(input.getText()));

            chat.findViewById(R.id.send_button).performClick();
            // The code, not an image, is what travels: the decoded msg equals /::smiley.
            assertEquals("/::smiley", StringCodec.decodeUnicode(b.next(20023).optString("msg")));

            b.send(PacketBuilder.buildChatFriendTextPacket(context, uidB, "13800000852", "", "表情乙", uidA, "13800000851",
                    "", "表情甲", "0", uidB + "7", "/::laughs", "", "", "", "", "", "", ""));
            // Two items are expected: A's sent emoji and B's reply.
            assertTrue(StubServerRule.idleUntil(() -> ChatActivity.chatAdapter.getCount() == 2, 15000));
            assertEquals("/::laughs", ((Msg) ChatActivity.chatAdapter.getItem(1)).getsMsgContent());
            // Builds the reply's row with no parent; its tv view must show /::laughs as a single
            // image.
            TextView shown = ChatActivity.chatAdapter.getView(1, null, null).findViewById(R.id.tv);
            assertTrue(imageShown(shown.getText()));
        }
    }
}
