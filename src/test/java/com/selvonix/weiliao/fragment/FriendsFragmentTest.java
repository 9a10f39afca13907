/*
 * Seeds four accounts, makes three of them friends of the first, logs in as that account and reads
 * the tab's groups back as initial:nick strings. The test checks grouping and order, isFriend for
 * a friend and a stranger, and indexOfLetter for a letter with no friends. It also checks that
 * each of the 27 letter-bar entries is at least as tall as its text size.
 */
package com.selvonix.weiliao.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.LoggedInApp;
import com.selvonix.weiliao.model.Child;
import com.selvonix.weiliao.model.Group;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.SocialState;
import server.StubServerRule;

/** Messages tab: the friend list from the stand-in, filed under the initials of the names. */
@RunWith(RobolectricTestRunner.class)
public class FriendsFragmentTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    /**
     * Walks the groups in display order, so a single list comparison checks both the grouping and
     * the order.
     */
    private static List<String> friends(FriendsFragment tab) {
        List<String> l = new ArrayList<>();
        for (Group g : tab.groups) for (Child c : g.getChildList()) l.add(g.getGroupName() + ":" + c.getNick_name());
        return l;
    }

    @Test
    public void friendsAreListedByInitial() throws Exception {
        String me = stub.server.addUser("13800000221", "pw-a", "阿明");
        String bob = stub.server.addUser("13800000222", "pw", "Bob");
        String zed = stub.server.addUser("13800000223", "pw", "zed");
        String li = stub.server.addUser("13800000224", "pw", "小李");
        stub.server.addUser("13800000225", "pw", "Stranger");
        // Friends are made in Z, #, B order, so a sorted result cannot come from insertion order.
        SocialState.makeFriends(stub.server, me, zed);
        SocialState.makeFriends(stub.server, me, li);
        SocialState.makeFriends(stub.server, me, bob);
        FriendsFragment tab = LoggedInApp.start(stub, "13800000221", "pw-a").newsFragment;
        assertTrue(StubServerRule.idleUntil(() -> friends(tab).size() == 3, 15000));
        // The Chinese nick is filed under "#", which comes first, and the lower-case "zed" is
        // filed under upper-case "Z".
        assertEquals(List.of("#:小李", "B:Bob", "Z:zed"), friends(tab));
        assertTrue(tab.isFriend(bob));
        // The fifth account is never befriended, so isFriend must return false for it.
        assertFalse(tab.isFriend(stub.server.uidOfMobile("13800000225")));
        // With the groups #, B and Z, the result 2 is the Z group, the first group whose letter
        // follows X.
        assertEquals(2, tab.indexOfLetter("X"));
        // each of the 27 letters of the bar is as high as its text
        ViewGroup bar = tab.getView().findViewById(R.id.letter_bar);
        assertEquals(27, bar.getChildCount());
        for (int i = 0; i < bar.getChildCount(); i++) {
            TextView letter = (TextView) bar.getChildAt(i);
            // The height is compared with the text size, so a letter squeezed shorter than its
            // text fails with its own name in the message.
            assertTrue(letter.getText() + " clipped", letter.getHeight() >= letter.getTextSize());
        }
    }
}
