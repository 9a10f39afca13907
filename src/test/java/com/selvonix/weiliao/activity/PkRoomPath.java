package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.PacketBuilder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.SocketPeer;
import server.StubServerRule;

/**
 * Test helper (t7): the shared PK path. Player A logs in through the app (MainActivity, MyApp.socketClient)
 * and creates a 2-player room (20001); player B (a second connection to the stand-in) joins (20003) and gets
 * ready (20004); A taps start in RoomActivity (20005) and the intent RoomActivity starts for the game is kept.
 */
public final class PkRoomPath {

    public final Context context = RuntimeEnvironment.getApplication();
    public String uidA, uidB;
    public SocketPeer b;
    public MainActivity main;
    public RoomActivity room;
    /** The intent RoomActivity started the game screen with (request 2). */
    public Intent gameIntent;

    public static PkRoomPath start(StubServerRule stub, String gameId, String second) throws Exception {
        PkRoomPath p = new PkRoomPath();
        p.main = LoggedInApp.start(stub, "13800000701", "pk-a", "甲");
        p.uidA = stub.server.uidOfMobile("13800000701");
        p.uidB = stub.server.addUser("13800000702", "pk-b", "乙");

        Packet create = new Packet();
        create.pack(PacketBuilder.buildCreateRoomPacket(p.context, "甲", "甲的房间", "game" + gameId, "", gameId, "2", "1", "1", second, ""));
        p.main.socketClient.send(create);
        Intent roomIntent = p.next(p.main, RoomActivity.class);
        p.room = Robolectric.buildActivity(RoomActivity.class, roomIntent).setup().get();

        p.b = SocketPeer.login(stub.server, "13800000702", "pk-b");
        p.b.send(20003, "uid", p.uidB, "user_name", "乙", "house_owner_uid", p.uidA, "game_id", gameId, "type", "1");
        TextView count = p.room.findViewById(R.id.tv_player_num);
        assertTrue("B not shown in the room", StubServerRule.idleUntil(() -> count.getText().toString().startsWith("人数：2"), 10000));
        p.b.send(20004, "uid", p.uidB, "house_owner_uid", p.uidA, "game_id", gameId, "type", "1");
        assertNotNull(p.b.await(20004, 5000));
        StubServerRule.idleUntil(() -> false, 300);

        assertEquals("开始游戏", ((TextView) p.room.findViewById(R.id.tv_ready)).getText().toString());
        p.room.findViewById(R.id.tv_ready).performClick();
        p.gameIntent = p.next(p.room, null);
        assertEquals(gameId, p.gameIntent.getStringExtra("game_id"));
        assertEquals(second, p.gameIntent.getStringExtra("time"));
        assertNotNull(p.b.await(20005, 5000));
        return p;
    }

    /** The game screen, started from gameIntent as RoomActivity asked. */
    public <T extends Activity> ActivityController<T> game(Class<T> cls) {
        assertEquals(cls.getName(), gameIntent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, gameIntent).setup();
    }

    /** Waits for the next activity the screen starts (of the given class, when not null). */
    private Intent next(Activity from, Class<?> cls) throws InterruptedException {
        Intent[] got = new Intent[1];
        assertTrue("nothing started from " + from.getClass().getSimpleName(), StubServerRule.idleUntil(() -> {
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; )
                if (cls == null || (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName()))) { got[0] = i; return true; }
            return false;
        }, 15000));
        return got[0];
    }
}
