/*
 * Logs in a fresh account, opens the hub tab and checks that the category list from the test
 * server holds two entries in a fixed order. It then checks that tapping each entry starts its own
 * topic screen. Each started intent is read back from Robolectric's record instead of being
 * launched.
 */
package com.selvonix.weiliao.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.ConstellationActivity;
import com.selvonix.weiliao.activity.FeelingActivity;
import com.selvonix.weiliao.activity.LoggedInApp;
import com.selvonix.weiliao.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServerRule;

/** Community tab: the topic categories from v1/topic/get-category open their topic screens. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverFragmentTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Test
    public void categoriesOpenTheirTopicScreens() throws Exception {
        stub.server.addUser("13800000241", "pw-a", "阿明");
        MainActivity main = LoggedInApp.start(stub, "13800000241", "pw-a");
        main.findViewById(R.id.tab_game_hub_layout).performClick();
        ListView list = (ListView) main.gameHubFragment.getView().findViewById(R.id.discover_category_list);
        // The adapter fills after a server reply, so its count is polled for up to 15 s.
        assertTrue(StubServerRule.idleUntil(() -> list.getAdapter().getCount() == 2, 15000));
        assertEquals("心情", list.getAdapter().getItem(0));
        assertEquals("星座", list.getAdapter().getItem(1));

        // A null view is enough for performItemClick to reach the list's click listener at
        // position 0.
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FeelingActivity.class.getName(), next.getComponent().getClassName());
        // The first category also hands its id on as a string extra.
        assertEquals("2", next.getStringExtra("category_id"));
        list.performItemClick(null, 1, 1);
        // Each getNextStartedActivity call consumes one recorded intent, so this one reads the
        // second tap's screen.
        assertEquals(ConstellationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
