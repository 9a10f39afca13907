package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.selvonix.weiliao.R;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServerRule;

/** The hot lists: a gift makes its receiver top of the charm list and its giver top of the spenders; the level list shows my place. */
@RunWith(RobolectricTestRunner.class)
public class HotListActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    private static String text(View page, int id) {
        return GameDataNewActivityTest.find(page, id);
    }

    @Test
    public void giftRanksReceiverAndGiver() throws Exception {
        String receiver = stub.server.addUser("13800000198", "pw", "收礼人");
        stub.server.addUser("13800000200", "pw", "路人"); // the level list fills only with three or more players
        MissionNewActivityTest.login(stub, "13800000199", "送礼人");
        GiftActivityTest.send(receiver, 1); // a cake: 50 points, 5 charm
        StubServerRule.idleUntil(() -> false, 1000);

        HotListActivity activity = Robolectric.buildActivity(HotListActivity.class).setup().get();
        List<android.support.v4.app.Fragment> tabs = activity.getSupportFragmentManager().getFragments();
        View level = tabs.get(0).getView(), glamour = tabs.get(1).getView(), tyrant = tabs.get(2).getView();
        boolean shown = StubServerRule.idleUntil(() -> "收礼人".equals(text(glamour, R.id.first_name))
                && "送礼人".equals(text(tyrant, R.id.first_name_text)) && "送礼人".equals(text(level, R.id.ownName)), 15000);
        assertTrue(shown);
        assertEquals("5", text(glamour, R.id.first_glamour));
        assertEquals("0", text(glamour, R.id.lv_self_glamour));
        assertEquals("50", text(tyrant, R.id.first_num_text));
        assertEquals("1", text(tyrant, R.id.own_top_text));
        assertEquals("50", text(tyrant, R.id.own_num_text));
        assertEquals("LV1", text(level, R.id.ownLevelTop));
    }
}
