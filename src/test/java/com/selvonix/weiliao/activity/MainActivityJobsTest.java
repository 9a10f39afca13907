/*
 * Checks what MainActivity does by itself once LoggedInApp has logged an account in on the stub
 * server. It covers the sign-in dialog, the unread-comment badge, sessions built from chat packets
 * that a second SocketPeer client sends, and logout through SettingActivity. Server state is
 * arranged beforehand through addUser and SocialState. Results are read from MainActivity's fields
 * and its session and message stores, and polled with idleUntil because they arrive
 * asynchronously. The chat helpers build packets with the app's own PacketBuilder, so a peer's
 * message travels the full path from client to server to client.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.model.Session;
import com.selvonix.weiliao.utils.PacketBuilder;
import com.selvonix.weiliao.utils.SharedPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import server.SocialState;
import server.SocketPeer;
import server.StubServerRule;

/** The main screen's own jobs after login: daily sign-in, unread-comment badge, chats pushed by the socket, logout. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityJobsTest {

    /**
     * A fresh server per test keeps users, friendships and queued messages from leaking between
     * tests.
     */
    @Rule
    public final StubServerRule stub = new StubServerRule();

    /**
     * The application context is what PacketBuilder and SharedPrefs are given here.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Searches newsFragment.sessions in order for the conversation with this user. It returns null
     * when there is none, which tests use both to wait for a session to appear and to wait for it
     * to be removed.
     */
    private static Session session(MainActivity main, String uid) {
        for (Session s : main.newsFragment.sessions) if (uid.equals(s.getsChatUserUid())) return s;
        return null;
    }

    /**
     * A shortcut for chat with type "0", the type these tests use for plain text.
     */
    private byte[] text(String fromUid, String fromMobile, String fromNick, String toUid, String msgId, String msg) {
        return chat(fromUid, fromMobile, fromNick, toUid, "0", msgId, msg);
    }

    /**
     * Only the sender, receiver, type, message id and content are filled in, and every other
     * packet field is an empty string. In these tests type "1" carries an image URL and "6" ends
     * the friendship, and the message id is the key countMsgs looks up.
     */
    private byte[] chat(String fromUid, String fromMobile, String fromNick, String toUid, String type, String msgId, String msg) {
        return PacketBuilder.buildChatFriendTextPacket(context, fromUid, fromMobile, "", fromNick, toUid, "", "", "",
                type, msgId, msg, "", "", "", "", "", "", "");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text measuring: the reward line wraps as on a device
    public void dailySignInShowsTheWeek() throws Exception {
        // addUser returns the new account's uid, which SocialState is queried with.
        String me = stub.server.addUser("13800000261", "pw-a", "阿明");
        MainActivity main = LoggedInApp.start(stub, "13800000261", "pw-a");
        // The dialog is opened by the main screen after login without any tap, so the test only
        // waits for it to show.
        assertTrue(StubServerRule.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 15000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = (GridView) dialog.findViewById(R.id.sign_grid_view);
        // The grid always lists seven days, whichever of them are signed.
        assertEquals(7, grid.getAdapter().getCount());
        // an unsigned day's reward line fits in the row the signed first day set
        assertTrue(StubServerRule.idleUntil(() -> grid.getChildCount() == 7, 5000));
        // The second cell's bottom must not pass the grid's inner bottom edge, which means its
        // text did not wrap onto a line the row has no room for.
        assertTrue(grid.getChildAt(1).getBottom() <= grid.getHeight() - grid.getPaddingBottom());
        assertTrue(SocialState.signedToday(stub.server, me));
        // a first sign-in is day 1 of the streak, whatever the weekday
        assertEquals("1", main.signList.get(0).getStatus());
        assertEquals("0", main.signList.get(1).getStatus());
        Touch.word(dialog, "关闭");
        assertFalse(dialog.isShowing());
        // main.signDialog keeps a reference to the same dialog it showed.
        assertEquals(main.signDialog, dialog);
    }

    @Test
    public void unreadCommentsShowOnTheBadge() throws Exception {
        String me = stub.server.addUser("13800000262", "pw-a", "阿明");
        // Gives this account 3 unread comments written by a second user.
        SocialState.unreadComments(stub.server, me, stub.server.addUser("13800000263", "pw", "阿强"), 3);
        MainActivity main = LoggedInApp.start(stub, "13800000262", "pw-a");
        // The badge must become visible and show the exact count when it is below the cap tested
        // further down.
        assertTrue(StubServerRule.idleUntil(() -> main.unreadBadge.getVisibility() == View.VISIBLE
                && "3".equals(main.unreadBadge.getText().toString()), 15000));
    }

    @Test
    public void chatPushedWhileMainIsOpenBecomesASession() throws Exception {
        String me = stub.server.addUser("13800000264", "pw-a", "阿明");
        String bob = stub.server.addUser("13800000265", "pw-b", "阿强");
        MainActivity main = LoggedInApp.start(stub, "13800000264", "pw-a");
        // The session store is created only after login completes, and pushes that arrive before
        // it exists would have nowhere to go.
        StubServerRule.idleUntil(() -> main.getSessionStore() != null, 15000);
        // A condition that is never true turns idleUntil into a fixed one-second idle. Its false
        // result is deliberately ignored.
        StubServerRule.idleUntil(() -> false, 1000); // the loads that follow the login settle
        // try-with-resources closes the peer's socket even when an assertion fails.
        try (SocketPeer b = SocketPeer.login(stub.server, "13800000265", "pw-b")) {
            // The message id is the peer's uid plus a suffix, which keeps ids unique per test.
            b.send(text(bob, "13800000265", "阿强", me, bob + "-1", "在吗"));
            assertTrue(StubServerRule.idleUntil(() -> session(main, bob) != null, 15000));
            assertEquals("在吗", session(main, bob).getsContent());
            // getsMsgColumn holds the session's unread count as a string.
            assertEquals("1", session(main, bob).getsMsgColumn());
            // The pushed message is stored exactly once under its id.
            assertEquals(1, main.getMessageStore().countMsgs(bob + "-1"));
            // A second message to the same session updates it in place, so its unread count goes 1
            // to 2 and its content becomes the newer text.
            b.send(text(bob, "13800000265", "阿强", me, bob + "-2", "回个话"));
            // the unread total on the messages tab: these two and the assistant's welcome
            assertTrue(StubServerRule.idleUntil(() -> "2".equals(session(main, bob).getsMsgColumn())
                    && "3".equals(main.titleTextView.getText().toString()), 15000));
            // the count is a badge beside the title, which stays
            assertTrue(main.titleTextView.isShown());
            // ChatActivityTest.showsText searches the whole window for a view showing the given
            // text.
            assertTrue(ChatActivityTest.showsText(main.getWindow().getDecorView(), "微聊"));
            assertEquals("回个话", session(main, bob).getsContent());
        }
    }

    @Test
    public void messageSentWhileOfflineArrivesAtLogin() throws Exception {
        String me = stub.server.addUser("13800000266", "pw-a", "阿明");
        String bob = stub.server.addUser("13800000267", "pw-b", "阿强");
        try (SocketPeer b = SocketPeer.login(stub.server, "13800000267", "pw-b")) {
            b.send(text(bob, "13800000267", "阿强", me, bob + "-9", "昨天的消息"));
            // Reading the server's 20023 reply before the try block closes the peer makes sure the
            // server has taken the message while the receiver is still offline.
            b.next(20023); // the stand-in's echo: queued
        }
        // The receiver logs in only now, so the session can only come from messages delivered at
        // login.
        MainActivity main = LoggedInApp.start(stub, "13800000266", "pw-a");
        assertTrue(StubServerRule.idleUntil(() -> session(main, bob) != null, 15000));
        assertEquals("昨天的消息", session(main, bob).getsContent());
    }

    @Test
    public void signInOnlyOncePerDayAndBadgeCaps() throws Exception {
        String me = stub.server.addUser("13800000271", "pw-a", "阿明");
        // 120 unread comments is above the count the badge shows in full, so it reads "99+".
        SocialState.unreadComments(stub.server, me, stub.server.addUser("13800000272", "pw", "阿强"), 120);
        MainActivity main = LoggedInApp.start(stub, "13800000271", "pw-a");
        assertTrue(StubServerRule.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && "99+".equals(main.unreadBadge.getText().toString()), 15000));
        Dialog first = ShadowDialog.getLatestDialog();
        // The first dialog is dismissed so that any second dialog would be told apart by identity,
        // not only by its showing state.
        first.dismiss();
        // a second sign-in the same day is refused and shows nothing
        main.requestSignIn();
        // A fixed 1.5 s idle gives the server's answer to the repeated sign-in time to arrive.
        StubServerRule.idleUntil(() -> false, 1500);
        // The latest dialog is still the first one, so the refused request opened nothing new.
        assertEquals(first, ShadowDialog.getLatestDialog());
        assertFalse(first.isShowing());
        // all comments read: the badge goes
        SocialState.readComments(stub.server, me);
        // The count is asked for again. At zero the badge is hidden with GONE, not left showing
        // "0".
        main.requestUnreadCommentCount();
        assertTrue(StubServerRule.idleUntil(() -> main.unreadBadge.getVisibility() == View.GONE, 15000));
    }

    @Test
    public void pushedMessagesByType() throws Exception {
        String me = stub.server.addUser("13800000273", "pw-a", "阿明");
        String bob = stub.server.addUser("13800000274", "pw-b", "阿强");
        // The two accounts are made friends first, because the type "6" packet below ends that
        // friendship.
        SocialState.makeFriends(stub.server, me, bob);
        MainActivity main = LoggedInApp.start(stub, "13800000273", "pw-a");
        StubServerRule.idleUntil(() -> main.getSessionStore() != null, 15000);
        StubServerRule.idleUntil(() -> false, 1000);
        try (SocketPeer b = SocketPeer.login(stub.server, "13800000274", "pw-b")) {
            // For type "1" the session content shows the image label instead of the URL.
            b.send(chat(bob, "13800000274", "阿强", me, "1", bob + "-1", "http://127.0.0.1/a.png"));
            assertTrue(StubServerRule.idleUntil(() -> session(main, bob) != null && "[图片]".equals(session(main, bob).getsContent()), 15000));
            // A message with an empty id is still counted, which takes the unread count from 1 to
            // 2.
            b.send(chat(bob, "13800000274", "阿强", me, "0", "", "没有编号"));
            assertTrue(StubServerRule.idleUntil(() -> "2".equals(session(main, bob).getsMsgColumn()), 15000));
            // the friend deletes the friendship: the conversation goes on this side too
            b.send(chat(bob, "13800000274", "阿强", me, "6", bob + "-3", ""));
            // A type "6" push removes the conversation on the receiver's side.
            assertTrue(StubServerRule.idleUntil(() -> session(main, bob) == null, 15000));
            // Messages stored earlier under the first id are deleted along with the session.
            assertEquals(0, main.getMessageStore().countMsgs(bob + "-1"));
            assertEquals(0, main.getSessionStore().countByUid(bob));
        }
    }

    @Test
    public void logoutClosesTheSocketAndOpensLogin() throws Exception {
        String me = stub.server.addUser("13800000268", "pw-a", "阿明");
        MainActivity main = LoggedInApp.start(stub, "13800000268", "pw-a");
        // The settings screen is built separately while the main screen stays alive, so the checks
        // at the end can see both sides of the logout.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.logoutButton).performClick();
        // The logout button only opens a confirmation dialog, and tv_confirm is what actually logs
        // out.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.findViewById(R.id.tv_confirm).performClick();

        // The next activity the settings screen starts is LoginActivity.
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Once the socket is closed, the server drops this uid from its online set. That happens
        // asynchronously, hence the poll.
        assertTrue(StubServerRule.idleUntil(() -> !stub.server.online().contains(me), 15000));
        // Logout clears the saved uid to an empty string rather than removing the key.
        assertEquals("", SharedPrefs.getString(context, "uid"));
        // The profile tab of the still-open main screen falls back to the name 游客.
        assertEquals("游客", main.profileFragment.nameText.getText().toString());
    }
}
