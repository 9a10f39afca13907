package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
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
import com.selvonix.weiliao.utils.AesCipher;
import com.selvonix.weiliao.utils.PacketBuilder;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.utils.StringCodec;

import java.io.DataInputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;
import server.StubServerRule;

/** Chat emoji keyboard: a picked emoji goes into the input as its code, travels on 20023, and a received one shows as an image. */
@RunWith(RobolectricTestRunner.class)
public class ChatEmojiTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    private static JSONObject next(DataInputStream in, int id) throws Exception {
        while (true) {
            int got = in.readInt();
            byte[] b = new byte[in.readInt()];
            in.readFully(b);
            if (got == id) return new JSONObject(new String(b, StandardCharsets.UTF_8));
        }
    }

    private static void login(Context context, String mobile, String pw) throws Exception {
        SharedPrefs.savePref(context, "username", mobile);
        SharedPrefs.savePref(context, "pwd", new AesCipher().encrypt(pw));
    }

    private static boolean imageShown(Object text) {
        return text instanceof Spanned && ((Spanned) text).getSpans(0, ((Spanned) text).length(), ImageSpan.class).length == 1;
    }

    @Test
    public void emojiPickedSentAndReceivedAsImage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String uidA = stub.server.addUser("13800000851", "pw-a", "表情甲");
        String uidB = stub.server.addUser("13800000852", "pw-b", "表情乙");
        login(context, "13800000852", "pw-b");
        try (Socket b = new Socket(StubServer.HOST, StubServer.SOCKET_PORT)) {
            b.setSoTimeout(15000);
            DataInputStream fromB = new DataInputStream(b.getInputStream());
            b.getOutputStream().write(PacketBuilder.buildLoginPacket(context));
            assertEquals(200, next(fromB, 20000).optInt("status"));

            login(context, "13800000851", "pw-a");
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            task.topActivity = new ComponentName(context, ChatActivity.class);
            shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
            Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class).putExtra("is_login_susess", "2")).setup();
            assertTrue(StubServerRule.idleUntil(() -> stub.server.online().contains(uidA), 15000));

            Intent intent = new Intent(context, ChatActivity.class).setAction("space_msg").putExtra("username", "13800000852")
                    .putExtra("uid", uidB).putExtra("nickname", "表情乙").putExtra("portrait", "").putExtra("isGiftBarrage", "not");
            ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
            chat.findViewById(R.id.emojiToggle).performClick();
            // the emoji panel starts hidden: its pages are made once it is laid out
            assertTrue(StubServerRule.idleUntil(() -> chat.findViewById(R.id.emoji).getHeight() > 0, 5000));
            GridView firstPage = (GridView) ((ViewGroup) ((ViewGroup) ((ViewGroup) chat.findViewById(R.id.emoji)).getChildAt(0)).getChildAt(0)).getChildAt(0);
            firstPage.performItemClick(null, 0, 0);
            EditText input = chat.findViewById(R.id.inputEdit);
            assertEquals("/::smiley", input.getText().toString());
            assertTrue(imageShown(input.getText()));

            chat.findViewById(R.id.send_button).performClick();
            assertEquals("/::smiley", StringCodec.decodeUnicode(next(fromB, 20023).optString("msg")));

            b.getOutputStream().write(PacketBuilder.buildChatFriendTextPacket(context, uidB, "13800000852", "", "表情乙", uidA, "13800000851",
                    "", "表情甲", "0", uidB + "7", "/::laughs", "", "", "", "", "", "", ""));
            assertTrue(StubServerRule.idleUntil(() -> ChatActivity.chatAdapter.getCount() == 2, 15000));
            assertEquals("/::laughs", ((Msg) ChatActivity.chatAdapter.getItem(1)).getsMsgContent());
            TextView shown = ChatActivity.chatAdapter.getView(1, null, null).findViewById(R.id.tv);
            assertTrue(imageShown(shown.getText()));
        }
    }
}
