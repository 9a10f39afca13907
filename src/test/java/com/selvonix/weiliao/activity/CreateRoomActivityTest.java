/*
 * Signs a user in on the stub server and opens the room-creation screen with a game passed in as
 * intent extras. The tests then drive the name field, the password option and the create button.
 * One test follows a successful create through to the RoomActivity intent, checks the server's
 * player list, and checks that the room screen shows its right title button. The other test
 * triggers each refusal the screen makes before sending anything, then confirms the server holds
 * no room and no screen was started.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.selvonix.weiliao.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.SocialState;
import server.StubServerRule;

/** Creating a room sends 20001; the stand-in holds the room and the app opens it as its owner, with 邀请. */
@RunWith(RobolectricTestRunner.class)
public class CreateRoomActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Test
    public void createdRoomOpensAsOwner() throws Exception {
        LoggedInApp.start(stub, "13800000410", "pw", "房主");
        String me = stub.server.uidOfMobile("13800000410");
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, CreateRoomActivity.class)
                .putExtra("game_id", "2").putExtra("game_name", "2048").putExtra("game_url", "");
        CreateRoomActivity activity = Robolectric.buildActivity(CreateRoomActivity.class, intent).setup().get();
        // The room name starts out as the signed-in user's nickname, here "房主".
        assertEquals("房主", ((EditText) activity.findViewById(R.id.room_name_et)).getText().toString());

        ((EditText) activity.findViewById(R.id.room_name_et)).setText("一起来玩二零四八");
        activity.findViewById(R.id.bt_add_room).performClick();

        // A one-element array lets the polling lambda keep the intent it found, because a lambda
        // cannot assign a local variable.
        Intent[] next = new Intent[1];
        assertTrue(StubServerRule.idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 15000));
        assertEquals(RoomActivity.class.getName(), next[0].getComponent().getClassName());
        // The test expects "0" in isAddRoom and the creator's own uid as house_owner_uid, which
        // together mark the opened room as this user's.
        assertEquals("0", next[0].getStringExtra("isAddRoom"));
        assertEquals(me, next[0].getStringExtra("house_owner_uid"));
        assertEquals("一起来玩二零四八", next[0].getStringExtra("room_name"));
        assertEquals("180", next[0].getStringExtra("time"));
        // On the server, the room owned by this user lists exactly one player: the owner.
        assertEquals(List.of(me), SocialState.roomPlayers(stub.server, me));

        LoggedInApp.onTop(RoomActivity.class);
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, next[0]).setup().get();
        assertEquals(View.VISIBLE, room.titleBar.mRightBtnText.getVisibility()); // 邀请
    }

    @Test
    public void badNameOrMissingPasswordCreatesNothing() throws Exception {
        LoggedInApp.start(stub, "13800000417", "pw", "房主");
        String me = stub.server.uidOfMobile("13800000417");
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, CreateRoomActivity.class)
                .putExtra("game_id", "2").putExtra("game_name", "2048").putExtra("game_url", "");
        CreateRoomActivity activity = Robolectric.buildActivity(CreateRoomActivity.class, intent).setup().get();
        EditText name = activity.findViewById(R.id.room_name_et);

        // The first click sends the prefilled two-character name "房主", which is refused for its
        // length.
        activity.findViewById(R.id.bt_add_room).performClick();
        assertEquals("输入内容的长度不对", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The full-width exclamation marks count as special characters, so this name is refused as
        // well.
        name.setText("一起来玩吧！！");
        activity.findViewById(R.id.bt_add_room).performClick();
        assertEquals("输入内容不能输入特殊字符", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        name.setText("一起来玩二零四八");
        // Tapping the password control opens a dialog with a list. Picking its first option and
        // leaving the password blank produces the empty-password refusal below.
        activity.findViewById(R.id.password_em).performClick();
        android.widget.ListView options = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        options.performItemClick(null, 0, 0);
        activity.findViewById(R.id.bt_add_room).performClick();
        assertEquals("密码不能为空", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // The condition never holds, so this simply runs the loopers for 1000 ms. Any request sent
        // by mistake would reach the server before the checks below.
        StubServerRule.idleUntil(() -> false, 1000);
        // null means the server has no room at all for this uid.
        assertEquals(null, SocialState.roomPlayers(stub.server, me));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
