/*
 * Checks the recommend-friend screen against the server that StubServerRule runs. One user is
 * logged in through preferences and a second user is added. The test waits for the list to hold
 * exactly one real row, and checks that the filter panel opens and that reset closes it again. It
 * then renders that row on its own and taps its chat button, expecting a ChatActivity intent for
 * the added user.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selvonix.weiliao.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServerRule;

/** Recommended people come from the server; "聊一聊" on a row opens the chat with that person and pokes them. */
@RunWith(RobolectricTestRunner.class)
public class RecommendFriendAcitivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Test
    public void listsOthersAndChatOpensChat() throws Exception {
        LoggedInApp.prefs(stub, "13800000101", "pw", "我");
        String other = stub.server.addUser("13800000102", "pw", "推荐的人");
        RecommendFriendAcitivity screen = Robolectric.buildActivity(RecommendFriendAcitivity.class).setup().get();
        ListView list = screen.findViewById(R.id.napvc_list);
        // idleUntil runs the looper for up to 15000 ms until the condition holds. rows skips null
        // items. With two users on the server, one row means the logged-in user is not among the
        // people recommended.
        assertTrue(StubServerRule.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0
                && rows(list.getAdapter()) == 1, 15000));

        // the filter is closed over a list with room; 筛选 opens it with its options on screen
        assertEquals(View.GONE, screen.findViewById(R.id.filter_layout).getVisibility());
        // The list must already be laid out with height while the filter panel is gone.
        assertTrue(list.getHeight() > 0);
        screen.findViewById(R.id.btn_filter).performClick();
        // The panel counts as open only when an option inside it is both shown and measured, not
        // just when the panel is visible.
        assertTrue(StubServerRule.idleUntil(() -> screen.findViewById(R.id.filter_age_six).isShown()
                && screen.findViewById(R.id.filter_age_six).getHeight() > 0, 5000));
        screen.findViewById(R.id.filter_reset).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.filter_layout).getVisibility());

        ListAdapter adapter = list.getAdapter();
        View view = null;
        // The loop stops at the first position holding a real item. The row is inflated into a
        // fresh FrameLayout parent, apart from the ListView.
        for (int i = 0; i < adapter.getCount() && view == null; i++) {
            if (adapter.getItem(i) != null) view = adapter.getView(i, null, new FrameLayout(screen));
        }
        assertEquals("推荐的人", ((TextView) view.findViewById(R.id.nick_name)).getText().toString());
        view.findViewById(R.id.chat_textview).performClick();
        // getNextStartedActivity removes the intent it returns, so the chat button must have
        // started exactly this activity.
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(other, chat.getStringExtra("uid"));
        assertEquals("liaoyiliao", chat.getStringExtra("isGiftBarrage"));
    }

    /**
     * Counts the adapter positions that hold a non-null item. For items [null, user], it returns
     * 1.
     */
    private static int rows(ListAdapter adapter) {
        int n = 0;
        for (int i = 0; i < adapter.getCount(); i++) if (adapter.getItem(i) != null) n++;
        return n;
    }
}
