/*
 * Checks the two row buttons of AddressBookActivity without the contacts lookup. The test builds
 * the server answer by hand, with one addable user and one invitable contact, and passes it in the
 * address_book extra. Clicking 添加 must make user B's socket receive a 20023 packet with msg_type 2
 * from the logged-in user A. Clicking 邀请 must lead to a toast. B stays connected for the whole
 * test so the request can be observed.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selvonix.weiliao.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.SocketPeer;
import server.StubServerRule;

/** Matched contacts: "添加" on an app user sends them a friend request; "邀请" on a phone contact asks the server to invite them. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    /**
     * Builds row 0 of the given list through its adapter, with a throwaway FrameLayout as parent,
     * and returns that row's action button. The row is never attached to the list, so any click
     * behaviour must be set up inside getView itself.
     */
    private static TextView action(AddressBookActivity book, int listId) {
        ListView list = book.findViewById(listId);
        return list.getAdapter().getView(0, null, new FrameLayout(book)).findViewById(R.id.tv_action_button);
    }

    @Test
    public void addAppUserAndInviteContact() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LoggedInApp.start(stub, "13800000121", "pw-a", "阿甲");
        String uidA = stub.server.uidOfMobile("13800000121");
        String uidB = stub.server.addUser("13800000122", "pw-b", "阿乙");
        // try-with-resources closes B's socket at the end, even when an assertion fails.
        try (SocketPeer b = SocketPeer.login(stub.server, "13800000122", "pw-b")) {
            // not_friend_list entries carry uid, username, nick_name, contact_name, portrait and
            // phone_number; invite_list entries carry only contact_name and phone_number.
            JSONObject directory = new JSONObject()
                    .put("friend_list", new JSONArray())
                    .put("not_friend_list", new JSONArray().put(new JSONObject().put("uid", uidB).put("username", "13800000122")
                            .put("nick_name", "阿乙").put("contact_name", "乙哥").put("portrait", "").put("phone_number", "13800000122")))
                    .put("invite_list", new JSONArray().put(new JSONObject().put("contact_name", "老王").put("phone_number", "13900000001")));
            // status is put as the string "200", and the directory is nested under data.
            String answer = new JSONObject().put("status", "200").put("data", new JSONObject().put("directory", directory)).toString();
            Intent intent = new Intent(context, AddressBookActivity.class).putExtra("address_book", answer);
            AddressBookActivity book = Robolectric.buildActivity(AddressBookActivity.class, intent).setup().get();
            // The condition is never true, so this idles for the full 300 limit and lets the
            // screen's posted work run before the counts are read.
            StubServerRule.idleUntil(() -> false, 300);
            assertEquals("1位好友可添加", ((TextView) book.findViewById(R.id.addable_friend_count)).getText().toString());
            assertEquals("1位好友可邀请", ((TextView) book.findViewById(R.id.invite_friend_count)).getText().toString());

            TextView add = action(book, R.id.not_friend_listview);
            assertEquals("添加", add.getText().toString());
            add.performClick();
            // Reads B's next 20023 packet. msg_type 2 is the friend request, and from_uid must be
            // A's uid.
            JSONObject request = b.next(20023);
            assertNotNull("B got no friend request", request);
            assertEquals("2", request.optString("msg_type"));
            assertEquals(uidA, request.optString("from_uid"));

            // Clears earlier toasts, so the wait below can only succeed on a toast raised after
            // the invite click; any text counts.
            ShadowToast.reset();
            TextView invite = action(book, R.id.invite_listview);
            assertEquals("邀请", invite.getText().toString());
            invite.performClick();
            assertTrue(StubServerRule.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 15000));
        }
    }
}
