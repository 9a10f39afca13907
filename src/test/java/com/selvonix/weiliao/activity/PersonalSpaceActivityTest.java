/*
 * Opens PersonalSpaceActivity for another user and for oneself, choosing the layout with the
 * string extra is_my_space. Each test waits for the nickname to arrive from the server before
 * checking the buttons. Another user's space shows the left button group, and its chat button must
 * start ChatActivity with action space_msg, that user's uid and username. One's own space shows
 * edit but not gift or bottom chat. The last test collects two games on the server with no game
 * records and expects both in the games grid.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.selvonix.weiliao.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.SocialState;
import server.StubServerRule;

/** Another user's space loads from the server, shows the stranger's buttons, and its chat button opens the chat with them; one's own space shows only edit, and its favourite games even without game records. */
@RunWith(RobolectricTestRunner.class)
public class PersonalSpaceActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Test
    public void otherSpaceShowsProfileAndOpensChat() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // prefs sets up the visitor's login. Its return value is not needed here, because the
        // space belongs to the other account.
        LoggedInApp.prefs(stub, "13800000061", "pw", "访客");
        String other = stub.server.addUser("13800000062", "pw", "主人");
        // is_my_space "0" selects the layout for someone else's space.
        Intent intent = new Intent(context, PersonalSpaceActivity.class).putExtra("is_my_space", "0").putExtra("look_user_id", other);
        PersonalSpaceActivity space = Robolectric.buildActivity(PersonalSpaceActivity.class, intent).setup().get();
        TextView nick = space.findViewById(R.id.textview_nick_name);
        // The nickname arrives with the server's reply, so it is the signal that the layout has
        // been filled.
        assertTrue(StubServerRule.idleUntil(() -> "主人".equals(nick.getText().toString()), 15000));
        assertEquals(View.VISIBLE, space.findViewById(R.id.button_layout_left).getVisibility());
        // isShown checks the whole parent chain, not just the button.
        assertTrue(space.findViewById(R.id.button_chat).isShown());
        assertEquals(View.GONE, space.findViewById(R.id.button_layout_right).getVisibility());
        assertEquals(View.GONE, space.findViewById(R.id.button_edit_data).getVisibility());

        space.findViewById(R.id.button_chat).performClick();
        Intent chat = shadowOf(space).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("space_msg", chat.getAction());
        assertEquals(other, chat.getStringExtra("uid"));
        assertEquals("13800000062", chat.getStringExtra("username"));
    }

    @Test
    public void ownSpaceShowsOnlyEdit() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // prefs returns the uid of the account it logs in, and that uid is looked at as one's own
        // space.
        String me = LoggedInApp.prefs(stub, "13800000063", "pw", "主人");
        Intent intent = new Intent(context, PersonalSpaceActivity.class).putExtra("is_my_space", "1").putExtra("look_user_id", me);
        PersonalSpaceActivity space = Robolectric.buildActivity(PersonalSpaceActivity.class, intent).setup().get();
        TextView nick = space.findViewById(R.id.textview_nick_name);
        assertTrue(StubServerRule.idleUntil(() -> "主人".equals(nick.getText().toString()), 15000));

        assertEquals(View.VISIBLE, space.findViewById(R.id.button_edit_data).getVisibility());
        // assertFalse on isShown passes whether the button itself or one of its parents is hidden.
        assertFalse(space.findViewById(R.id.button_gift).isShown());
        assertFalse(space.findViewById(R.id.button_chat_bottom).isShown());
    }

    @Test
    public void favouriteGamesShownWithoutGameRecords() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String me = LoggedInApp.prefs(stub, "13800000064", "pw", "主人");
        // Games 2 and 3 are collected as favourites and this account has no game records, so the
        // grid can only come from the favourites.
        SocialState.collect(stub.server, me, 2);
        SocialState.collect(stub.server, me, 3);
        Intent intent = new Intent(context, PersonalSpaceActivity.class).putExtra("is_my_space", "1").putExtra("look_user_id", me);
        PersonalSpaceActivity space = Robolectric.buildActivity(PersonalSpaceActivity.class, intent).setup().get();
        TextView nick = space.findViewById(R.id.textview_nick_name);
        assertTrue(StubServerRule.idleUntil(() -> "主人".equals(nick.getText().toString()), 15000));

        assertTrue(space.findViewById(R.id.relative_to_mygame).isShown());
        // The grid must hold exactly the two collected games.
        assertEquals(2, ((GridView) space.findViewById(R.id.pager_game)).getAdapter().getCount());
    }
}
