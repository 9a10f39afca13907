/*
 * Runs a two-step scenario against the test server held by the rule. First a second account opens
 * the first account's personal space. Then the saved uid and token are switched to the first
 * account, and its visitor screen is opened. The test passes when the week count reads 1 and the
 * empty layout is still visible, with the action text inside the action layout.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.SharedPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServerRule;

/** Someone who opened my space counts as this week's visitor on my (non-VIP) visitor screen. */
@RunWith(RobolectricTestRunner.class)
public class VisitorNewActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Test
    public void visitOfMySpaceIsCounted() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String me = stub.server.addUser("13800000091", "pw", "主人");
        LoggedInApp.prefs(stub, "13800000092", "pw", "客人");
        // A "0" in is_my_space together with look_user_id opens someone else's space rather than
        // one's own.
        Intent look = new Intent(context, PersonalSpaceActivity.class).putExtra("is_my_space", "0").putExtra("look_user_id", me);
        PersonalSpaceActivity space = Robolectric.buildActivity(PersonalSpaceActivity.class, look).setup().get();
        TextView nick = space.findViewById(R.id.textview_nick_name);
        // Waiting for the owner's nick to show makes sure the space has loaded before the identity
        // is switched.
        assertTrue(StubServerRule.idleUntil(() -> "主人".equals(nick.getText().toString()), 15000));

        // The uid and token are overwritten before the visitor screen is built, so that screen
        // starts as the space owner without a new login.
        SharedPrefs.savePref(context, "uid", me);
        SharedPrefs.savePref(context, "token", stub.server.tokenOf(me));
        Intent mine = new Intent(context, VisitorNewActivity.class).putExtra("isMySpace", "1");
        VisitorNewActivity visitors = Robolectric.buildActivity(VisitorNewActivity.class, mine).setup().get();
        TextView week = visitors.findViewById(R.id.week_count_text);
        // The count arrives from the server, so the text is polled for up to 15 s rather than read
        // at once.
        assertTrue(StubServerRule.idleUntil(() -> "1".equals(week.getText().toString()), 15000));
        // The empty layout stays visible for this owner even though one visitor is counted.
        assertEquals(View.VISIBLE, visitors.findViewById(R.id.empty_layout).getVisibility());
        View vipWord = visitors.findViewById(R.id.empty_action_text); // the buy-VIP box, tapped, holds its word
        assertTrue(vipWord.isShown());
        assertEquals(R.id.empty_action_layout, ((View) vipWord.getParent()).getId());
    }
}
