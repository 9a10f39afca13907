/*
 * Exercises the game hall against the stub server with real socket peers acting as other users.
 * Each peer logs in and opens a PK room by sending message 20001. The hall's grid must then list
 * those rooms, pick up new ones on a pull-down refresh and page in more on a pull-up. Joining from
 * a row must open RoomActivity from the hall only. Peers are kept in fields so the @After method
 * can close every socket, even when an assertion fails midway.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.selvonix.weiliao.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.SocialState;
import server.SocketPeer;
import server.StubServerRule;

/** The game hall lists the open PK rooms (20014), each with its owner's sex-and-age badge; joining one (20003) opens the room screen, once (not also from the main screen). */
@RunWith(RobolectricTestRunner.class)
public class GameHallActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    /**
     * Both peers stay null unless their test opens them; closePeer checks for that.
     */
    private SocketPeer host, second;
    /**
     * Collects every room owner the paging test logs in, so all their sockets are closed.
     */
    private final List<SocketPeer> owners = new ArrayList<>();

    @After
    public void closePeer() throws Exception {
        if (host != null) host.close();
        if (second != null) second.close();
        for (SocketPeer p : owners) p.close();
    }

    @Test
    public void listsRoomsAndJoinsOne() throws Exception {
        // Logs the device user in first; main is kept to check later that it started no room
        // screen.
        MainActivity main = LoggedInApp.start(stub, "13800000901", "pw", "玩家");
        String hostUid = stub.server.addUser("13800000902", "pw", "房主");
        // Setting the host's sex is what gives its room badge the woman style asserted below.
        SocialState.setProfile(stub.server, hostUid, "女", "");
        host = SocketPeer.login(stub.server, "13800000902", "pw");
        host.send(20001, Map.of("uid", hostUid, "room_name", "房主的房间", "game_id", "3", "game_name", "五子棋",
                "game_url", "", "total_player_num", "2", "second", "0", "pwd", ""));
        // Waits for the server's reply to 20001, so the room exists before the hall asks for the
        // list.
        assertNotNull(host.await(20001, 15000));

        LoggedInApp.onTop(GameHallActivity.class);
        GameHallActivity hall = Robolectric.buildActivity(GameHallActivity.class).setup().get();
        GridView grid = hall.findViewById(R.id.pk_room_grid_view);
        // Polls until the adapter exists and lists the one room, since the list arrives
        // asynchronously.
        assertTrue(StubServerRule.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1, 15000));

        // A null convertView makes the adapter inflate and bind a fresh row for position 0.
        View row = grid.getAdapter().getView(0, null, grid);
        // the owner's sex-and-age badge, not the whole row, takes the woman style
        assertEquals(R.drawable.woman2_me, shadowOf(row.findViewById(R.id.ll_pk_room_root).getBackground()).getCreatedFromResId());
        // The age label sitting inside the badge shows the badge is the sub-layout, not the whole
        // row.
        assertEquals(row.findViewById(R.id.ll_pk_room_root), row.findViewById(R.id.tv_age).getParent());

        // a room opened since shows once the grid is pulled down at its top
        String secondUid = stub.server.addUser("13800000903", "pw", "房主二");
        second = SocketPeer.login(stub.server, "13800000903", "pw");
        second.send(20001, Map.of("uid", secondUid, "room_name", "第二个房间", "game_id", "3", "game_name", "五子棋",
                "game_url", "", "total_player_num", "2", "second", "0", "pwd", ""));
        assertNotNull(second.await(20001, 15000));
        // A 200-pixel drag starting at the grid's top counts as a pull-down refresh.
        Touch.drag(hall, grid, 200);
        assertTrue(StubServerRule.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2, 15000));

        // Row 0 after the refresh is still the host's room, as the owner uid checked below proves.
        row = grid.getAdapter().getView(0, null, grid);
        row.findViewById(R.id.btn_join).performClick();

        // A one-slot array lets the polling lambda store the intent it found.
        Intent[] next = new Intent[1];
        assertTrue(StubServerRule.idleUntil(() -> (next[0] = shadowOf(hall).getNextStartedActivity()) != null, 15000));
        assertEquals(RoomActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(hostUid, next[0].getStringExtra("house_owner_uid"));
        assertEquals("3", next[0].getStringExtra("game_id"));
        // The host peer must receive a 20011 message once the join has gone through.
        assertNotNull(host.await(20011, 15000));
        // Drains every intent main started; the null check on getComponent skips implicit intents,
        // which have no class to compare.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; )
            assertFalse("the main screen opened the room too", i.getComponent() != null && RoomActivity.class.getName().equals(i.getComponent().getClassName()));
    }

    @Test
    public void pullUpAddsTheNextPageOfRooms() throws Exception {
        LoggedInApp.start(stub, "13800000911", "pw", "玩家");
        for (int i = 0; i < 21; i++) { // one more than the hall's page of 20
            // Suffixes 20 to 40 give each of the 21 owners its own mobile number, distinct from
            // the device user's.
            String mobile = "138000009" + (20 + i), uid = stub.server.addUser(mobile, "pw", "房主" + i);
            SocketPeer owner = SocketPeer.login(stub.server, mobile, "pw");
            owners.add(owner);
            // Each owner opens a room with an empty password.
            ChooseRoomActivityTest.openRoom(owner, uid, "");
        }

        LoggedInApp.onTop(GameHallActivity.class);
        GameHallActivity hall = Robolectric.buildActivity(GameHallActivity.class).setup().get();
        GridView grid = hall.findViewById(R.id.pk_room_grid_view);
        // The first load shows exactly one page of 20 rooms.
        assertTrue(StubServerRule.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 20, 15000));
        // Calling the footer callback directly stands for a pull-up; it should append the 21st
        // room, not replace the page.
        hall.onFooterRefresh(hall.refreshView);
        assertTrue(StubServerRule.idleUntil(() -> grid.getAdapter().getCount() == 21, 15000));
    }
}
