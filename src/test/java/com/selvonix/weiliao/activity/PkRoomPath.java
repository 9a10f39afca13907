package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.PacketBuilder;
import com.selvonix.weiliao.widget.GamePersonView;

import java.time.Duration;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.SocialState;
import server.SocketPeer;
import server.StubServerRule;

/**
 * Test helper (t7): the shared PK path. Player A logs in through the app (MainActivity, MyApp.socketClient)
 * and creates a 2-player room (20001); player B (a second connection to the stand-in) joins (20003), says two
 * lines in the room chat (20013) and gets ready (20004); A's start is refused while A is alone (by the stand-in, 20005)
 * or B not ready (by the app), then A taps start in RoomActivity and the intent RoomActivity starts for the game is kept.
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
        p.startIsRefused("耐心等待,小伙伴快来了~");

        p.b = SocketPeer.login(stub.server, "13800000702", "pk-b");
        p.b.send(20003, "uid", p.uidB, "user_name", "乙", "house_owner_uid", p.uidA, "game_id", gameId, "type", "1");
        TextView count = p.room.findViewById(R.id.tv_player_num);
        assertTrue("B not shown in the room", StubServerRule.idleUntil(() -> count.getText().toString().startsWith("人数：2"), 10000));
        for (String line : new String[]{"你好", "来吧"})
            p.b.send(20013, "uid", p.uidB, "house_owner_uid", p.uidA, "user_name", "乙", "portrait", "", "msg_type", "0", "msg", line);
        assertTrue(StubServerRule.idleUntil(() -> p.room.roomMessages.size() == 2, 10000));
        p.startIsRefused("还有玩家没有准备~");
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

    /** The game screen, started from gameIntent as RoomActivity asked, with the room's chat on its chat page. */
    public <T extends Activity> ActivityController<T> game(Class<T> cls) {
        assertEquals(cls.getName(), gameIntent.getComponent().getClassName());
        ActivityController<T> game = Robolectric.buildActivity(cls, gameIntent).setup();
        ListView chat = game.get().findViewById(R.id.chat_list);
        assertEquals(2, chat.getCount() - chat.getHeaderViewsCount());
        return game;
    }

    /** The owner taps start: the room says why not (toast) and no game starts. */
    private void startIsRefused(String toast) throws InterruptedException {
        ShadowToast.reset();
        room.findViewById(R.id.tv_ready).performClick();
        assertTrue(StubServerRule.idleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertNull(shadowOf(room).getNextStartedActivity());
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

    /** B scores 3 and finishes (20006, 20010): A's screen shows it in B's row of the game's person view. */
    public void otherScoresThreeAndFinishes(String gameId, GamePersonView view) throws Exception {
        b.send(20006, "house_owner_uid", uidA, "game_id", gameId, "uid", uidB, "record", "3");
        b.send(20010, "house_owner_uid", uidA, "game_id", gameId, "uid", uidB);
        assertTrue(StubServerRule.idleUntil(() -> view.getOtherData1().equals("乙\n分数：3\n已结束"), 10000));
    }

    /** A's time runs out: A finishes too, the owner's record is {@code record}, the result dialog says 时间到！ and B hears A's finish. */
    public void timeRunsOut(StubServerRule stub, String record) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(StubServerRule.idleUntil(() -> !SocialState.pkRecords(stub.server).isEmpty(), 10000));
        assertEquals(List.of(record), SocialState.pkRecords(stub.server));
        assertEquals("时间到！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_1)).getText().toString());
        assertNotNull(b.await(20010, uidA, 5000));
    }
}
