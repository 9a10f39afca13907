/*
 * Tests the friend settings screen against the stub server and a second user's SocketPeer. open
 * builds InfoSetActivity with the friend's uid, a mobile and a look-zone answer, by default a
 * minimal answer with an empty remark. saveRemark types a remark, presses save and waits for any
 * toast. The first test saves settings, reads them back, deletes the friend and checks that a
 * later save fails. The second follows the effects into the main screen's message list and into a
 * muted friend's chat.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.model.Session;
import com.selvonix.weiliao.utils.PacketBuilder;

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

/** Friend settings: a remark and the two switches are saved on the server; deleting the friend tells them (20021 type 2), after which a remark is refused. */
@RunWith(RobolectricTestRunner.class)
public class InfoSetActivityTest {

    /**
     * A fresh stub server for each test.
     */
    @Rule
    public final StubServerRule stub = new StubServerRule();

    /**
     * The default answer is built by hand: status "200" and a data object for the friend with an
     * empty remark and portrait.
     */
    private InfoSetActivity open(Context context, String uidB) throws Exception {
        return open(context, uidB, new JSONObject().put("status", "200")
                .put("data", new JSONObject().put("uid", uidB).put("nick_name", "阿乙").put("portrait", "").put("remark", "")).toString());
    }

    /** Opened with the look-zone answer, as the app opens it. */
    private InfoSetActivity open(Context context, String uidB, String zone) throws Exception {
        // The zone answer goes in as the "result" extra, which the screen fills its fields from.
        Intent intent = new Intent(context, InfoSetActivity.class).putExtra("look_user_id", uidB)
                .putExtra("username", "13800000072").putExtra("result", zone);
        return Robolectric.buildActivity(InfoSetActivity.class, intent).setup().get();
    }

    private static void saveRemark(InfoSetActivity info, String remark) throws Exception {
        ((EditText) info.findViewById(R.id.info_set_remark)).setText(remark);
        info.findViewById(R.id.info_set_save).performClick();
        // Waits for any toast. An earlier toast would end the wait at once, so the code resets the
        // toasts before the save that is expected to fail.
        StubServerRule.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 15000);
    }

    @Test
    public void remarkThenDeleteFriend() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LoggedInApp.start(stub, "13800000071", "pw-a", "阿甲");
        String uidA = stub.server.uidOfMobile("13800000071");
        String uidB = stub.server.addUser("13800000072", "pw-b", "阿乙");
        // The try block closes B's socket when it ends.
        try (SocketPeer b = SocketPeer.login(stub.server, "13800000072", "pw-b")) {
            // B accepts A's request (20023 type 3): the server records the friendship and A is told.
            b.send(PacketBuilder.buildChatFriendTextPacket(context, uidB, "13800000072", "", "阿乙", uidA, "13800000071", "", "阿甲",
                    "3", uidB + "-ok", "", "", "", "", "", "", "", ""));
            // B's own 20023 answer arrives before A's side is checked.
            assertNotNull(b.next(20023));
            // The condition is never true, so this only runs the app for 500 ms to let A take in
            // the new friendship.
            StubServerRule.idleUntil(() -> false, 500);

            // Opened with the minimal answer, so the switches start unchecked and the remark
            // empty.
            InfoSetActivity info = open(context, uidB);
            ((CheckBox) info.findViewById(R.id.info_set_forbid)).setChecked(true);
            ((CheckBox) info.findViewById(R.id.info_set_be_forbid)).setChecked(true);
            saveRemark(info, "老乙");
            assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
            // A successful save closes the screen.
            assertTrue(info.isFinishing());
            // remark and both switches come back with my look at B's zone
            info = open(context, uidB, AccountTestSupport.post("v1/user/look-user-zone", "user_id", uidA, "auth_key", stub.server.tokenOf(uidA), "look_user_id", uidB));
            // This screen was built from the server's look-zone answer for A, so the values come
            // from the server and not from the earlier screen.
            assertEquals("老乙", ((EditText) info.findViewById(R.id.info_set_remark)).getText().toString());
            assertTrue(((CheckBox) info.findViewById(R.id.info_set_forbid)).isChecked());
            assertTrue(((CheckBox) info.findViewById(R.id.info_set_be_forbid)).isChecked());

            info.findViewById(R.id.info_set_delete).performClick();
            // Deleting asks first; the yes button of deleteDialog sends it.
            info.deleteDialog.findViewById(R.id.info_set_dialog_yes).performClick();
            JSONObject gone = b.next(20021);
            assertNotNull("B was not told", gone);
            // The packet type is "2", sent from A.
            assertEquals("2", gone.optString("type"));
            assertEquals(uidA, gone.optString("from_uid"));
            // info is reassigned in this method, so the lambda needs a final copy.
            InfoSetActivity deleting = info;
            assertTrue(StubServerRule.idleUntil(deleting::isFinishing, 15000));
            assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
            // The screen finishes with result code 10.
            assertEquals(10, shadowOf(info).getResultCode());

            // Clearing the toast so that saveRemark waits for the answer to this save.
            ShadowToast.reset();
            saveRemark(open(context, uidB), "又改");
            // The friendship is gone, so the server refuses the remark.
            assertEquals("保存失败！", ShadowToast.getTextOfLatestToast());
        }
    }

    /** What 好友设置 does to the friend list and the chat: a muted friend's message is refused, the remark names the friend, a deleted one leaves the list. */
    @Test
    public void settingsShowInFriendListAndChat() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String uidA = stub.server.addUser("13800000073", "pw-a", "阿甲");
        String uidB = stub.server.addUser("13800000074", "pw-b", "阿乙");
        String uidC = stub.server.addUser("13800000075", "pw-c", "阿丙");
        // The friendships are written straight into the server state, with no socket request.
        SocialState.makeFriends(stub.server, uidA, uidB);
        SocialState.makeFriends(stub.server, uidA, uidC);
        MainActivity main = LoggedInApp.start(stub, "13800000073", "pw-a");
        // Opening the 消息 tab binds the list that is read below.
        Touch.word(main, "消息");
        View list = main.newsFragment.groupListView;
        // Both friends must be listed before any setting changes.
        assertTrue(StubServerRule.idleUntil(() -> ChatActivityTest.showsText(list, "阿乙") && ChatActivityTest.showsText(list, "阿丙"), 15000));
        try (SocketPeer b = SocketPeer.login(stub.server, "13800000074", "pw-b")) {
            InfoSetActivity info = open(context, uidB);
            // Ticks the switch that refuses this friend's messages.
            Touch.word(info, "不接收消息");
            ((EditText) info.findViewById(R.id.info_set_remark)).setText("老乙");
            Touch.word(info, "保存");
            // The save must finish the screen before B writes.
            assertTrue(StubServerRule.idleUntil(info::isFinishing, 15000));
            b.send(PacketBuilder.buildChatFriendTextPacket(context, uidB, "13800000074", "", "阿乙", uidA, "13800000073", "", "阿甲",
                    "0", uidB + "-1", "在吗", "", "", "", "", "", "", ""));
            JSONObject refused = b.next(20023);
            // B is told, with status 2001, that the message was sent but refused.
            assertEquals(2001, refused.optInt("status"));
            assertEquals("消息已发出，但被对方拒收了", refused.optString("msg"));

            InfoSetActivity c = open(context, uidC);
            Touch.word(c, "删除好友");
            Touch.word(c.deleteDialog, "确定");
            // The list shows B under the new remark and no longer lists C.
            assertTrue(StubServerRule.idleUntil(() -> ChatActivityTest.showsText(list, "老乙") && !ChatActivityTest.showsText(list, "阿丙"), 15000));
            // No session with B exists, so the refused message never reached A.
            for (Session s : main.newsFragment.sessions) assertFalse("B's message reached A", uidB.equals(s.getsChatUserUid()));
        }
    }
}
