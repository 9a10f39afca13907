/*
 * Drives the add-friend flow end to end under Robolectric. A fake contacts provider registered for
 * the contacts authority supplies four phone rows. The stub server holds three users, one of whom
 * is already the logged-in user's friend. The test clicks from the messages tab into
 * AddFriendActivity and waits for it to start AddressBookActivity. It then checks the JSON
 * directory passed in the address_book extra, expecting exactly one entry in each of friend_list,
 * not_friend_list and invite_list. The provider is registered before any activity starts, so the
 * contacts query reaches it.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.selvonix.weiliao.R;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.SocialState;
import server.StubServerRule;

/** Opening the hub (添加好友 on the messages tab) reads the phone's contacts, matches them on the server and shows the result split into friends, addable users and invitable contacts. */
@RunWith(RobolectricTestRunner.class)
public class AddFriendActivityTest {

    /**
     * JUnit makes a new test object for each test method, so each test gets a fresh rule instance,
     * used through stub.server to add users, look up uids and make friendships.
     */
    @Rule
    public final StubServerRule stub = new StubServerRule();

    /** The phone's contacts as the contacts provider answers a query on its phone rows. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the URI, selection, arguments and order and returns the same four rows for every
         * query, filling columns in projection order. MatrixCursor.addRow throws
         * IllegalArgumentException when a row's length differs from the column count, so the
         * caller's projection must have exactly four columns.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            // The numbers come in different shapes: spaced digits here, a +86 prefix next, plain
            // digits after. The first two match users created in the test (13800000132 and
            // 13800000133), and the third matches no user, so it is expected in invite_list.
            c.addRow(new Object[]{"丙哥", "138 0000 0132", 0, 1});
            c.addRow(new Object[]{"丁妹", "+86 13800000133", 0, 2});
            c.addRow(new Object[]{"老王", "13900000001", 0, 3});
            // A contact with an empty number; the assertions expect it in none of the lists, since
            // invite_list holds only 老王.
            c.addRow(new Object[]{"没号码", "", 0, 4});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void contactsAreMatchedAndShown() throws Exception {
        // Registers the fake provider under ContactsContract.AUTHORITY before the hub starts, so
        // the hub's contacts query is answered by the rows above.
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
        MainActivity main = LoggedInApp.start(stub, "13800000131", "pw-a", "阿甲");
        String uidA = stub.server.uidOfMobile("13800000131");
        String uidC = stub.server.addUser("13800000132", "pw-c", "阿丙");
        stub.server.addUser("13800000133", "pw-d", "阿丁");
        // A and C become friends, so C is expected in friend_list, while D, a user but not a
        // friend, is expected in not_friend_list.
        SocialState.makeFriends(stub.server, uidA, uidC);

        // Switches to the messages tab first, so newsFragment has a view whose add_friend_text can
        // be clicked.
        main.findViewById(R.id.tab_news_layout).performClick();
        main.newsFragment.getView().findViewById(R.id.add_friend_text).performClick();
        // getNextStartedActivity removes the recorded intent; that same intent then builds the
        // hub, so the hub gets exactly what MainActivity sent.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(AddFriendActivity.class.getName(), open.getComponent().getClassName());
        AddFriendActivity hub = Robolectric.buildActivity(AddFriendActivity.class, open).setup().get();
        // Uses peek so the waiting does not consume the started intent, which the next line then
        // takes.
        assertTrue("no result screen", StubServerRule.idleUntil(() -> shadowOf(hub).peekNextStartedActivity() != null, 15000));
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(AddressBookActivity.class.getName(), next.getComponent().getClassName());
        // The hub finishes itself once it has handed the result on to AddressBookActivity.
        assertTrue(hub.isFinishing());
        // The extra holds the whole server answer as a string; the three lists sit under
        // data.directory.
        JSONObject dir = new JSONObject(next.getStringExtra("address_book")).getJSONObject("data").getJSONObject("directory");
        assertEquals(1, dir.getJSONArray("friend_list").length());
        assertEquals("阿丙", dir.getJSONArray("friend_list").getJSONObject(0).getString("nick_name"));
        assertEquals(1, dir.getJSONArray("not_friend_list").length());
        assertEquals("阿丁", dir.getJSONArray("not_friend_list").getJSONObject(0).getString("nick_name"));
        assertEquals(1, dir.getJSONArray("invite_list").length());
        assertEquals("老王", dir.getJSONArray("invite_list").getJSONObject(0).getString("contact_name"));
    }
}
