package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.socket.service.Packet;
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

/** Standalone room chat: my text goes to the room on 20013, and a room mate's 20013 shows in the list. */
@RunWith(RobolectricTestRunner.class)
public class RoomChatActivityTest {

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

    @Test
    public void roomTextSentAndReceived() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String uidA = stub.server.addUser("13800000861", "pw-a", "房友甲");
        String uidB = stub.server.addUser("13800000862", "pw-b", "房主乙");
        login(context, "13800000862", "pw-b");
        try (Socket b = new Socket(StubServer.HOST, StubServer.SOCKET_PORT)) {
            b.setSoTimeout(15000);
            DataInputStream fromB = new DataInputStream(b.getInputStream());
            b.getOutputStream().write(PacketBuilder.buildLoginPacket(context));
            assertEquals(200, next(fromB, 20000).optInt("status"));

            login(context, "13800000861", "pw-a");
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            task.topActivity = new ComponentName(context, RoomChatActivity.class);
            shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
            MainActivity main = Robolectric.buildActivity(MainActivity.class,
                    new Intent(context, MainActivity.class).putExtra("is_login_susess", "2")).setup().get();
            assertTrue(StubServerRule.idleUntil(() -> stub.server.online().contains(uidA), 15000));
            b.getOutputStream().write(PacketBuilder.buildGameFastPacket(context, "1", "扫雷", ""));
            assertEquals(uidB, next(fromB, 20012).optString("house_owner_uid"));
            // the room screen has joined B's room and noted it, as RoomActivity does before it
            Packet join = new Packet();
            join.pack(PacketBuilder.buildAddGamePacket(context, uidB, "1", "房主乙", "扫雷", "房友甲", "1", "1", ""));
            main.socketClient.send(join);
            assertEquals(uidA, next(fromB, 20011).getJSONArray("players").getJSONObject(1).optString("uid"));
            main.roomName = uidB;
            main.gameId = "1";

            RoomChatActivity chat = Robolectric.buildActivity(RoomChatActivity.class,
                    new Intent(context, RoomChatActivity.class).putExtra("nick_name", "房友甲").putExtra("icon", "")).setup().get();
            ((EditText) chat.findViewById(R.id.chat_edit)).setText("准备好了吗");
            chat.findViewById(R.id.chat_send).performClick();
            JSONObject heard = next(fromB, 20013);
            assertEquals(uidA, heard.optString("uid"));
            assertEquals("准备好了吗", StringCodec.decodeUnicode(heard.optString("msg")));

            b.getOutputStream().write(PacketBuilder.buildChatTextPacket(context, "1", uidB, "", "0", "开始吧"));
            assertTrue(StubServerRule.idleUntil(() -> chat.messages.size() == 2, 15000));
            assertEquals("准备好了吗", chat.messages.get(0).getRoom_msg());
            assertEquals("0", chat.messages.get(0).getRoom_iscoming());
            assertEquals("开始吧", chat.messages.get(1).getRoom_msg());
            assertEquals("1", chat.messages.get(1).getRoom_iscoming());
            chat.messageAdapter.getView(1, null, null);
        }
    }
}
