/*
 * Checks the received-gifts screen after another user sends two flowers to the viewer through
 * GiftActivityTest.send. The login is then switched to the receiver by rewriting uid and token in
 * shared prefs before the screen opens.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.selvonix.weiliao.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServerRule;

/** My received gifts: the flowers a friend sent me are counted, and 明细 opens my own record. */
@RunWith(RobolectricTestRunner.class)
public class GetGiftActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Test
    public void receivedGiftsAreCounted() throws Exception {
        // The receiver is only registered; the logged-in user below is the sender, so the gifts go
        // from them.
        String me = stub.server.addUser("13800000060", "pw", "收礼人");
        MissionNewActivityTest.login(stub, "13800000061", "送礼人");
        GiftActivityTest.send(me, 0);
        GiftActivityTest.send(me, 0);
        // This condition never holds, so the call just runs the loop for about a second while the
        // sends settle; its result is ignored.
        StubServerRule.idleUntil(() -> false, 1000);

        // Rewriting uid and token makes the next screen act as the receiver.
        com.selvonix.weiliao.utils.SharedPrefs.savePref(RuntimeEnvironment.getApplication(), "uid", me);
        com.selvonix.weiliao.utils.SharedPrefs.savePref(RuntimeEnvironment.getApplication(), "token", stub.server.tokenOf(me));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GetGiftActivity.class).putExtra("look_user_id", me);
        GetGiftActivity activity = Robolectric.buildActivity(GetGiftActivity.class, intent).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.get_gift_gridview);
        // Two flowers give one grid cell with a count of 2, not two cells.
        assertTrue(StubServerRule.idleUntil(() -> grid.getChildCount() == 1, 15000));
        assertEquals("鲜花", ((TextView) grid.getChildAt(0).findViewById(R.id.my_prop_item_name_tv)).getText().toString());
        assertEquals("数量：2", ((TextView) grid.getChildAt(0).findViewById(R.id.my_prop_item_count_tv)).getText().toString());

        // The view with id send is the details button; tapping it must start
        // GetGiftDetailsActivity.
        activity.findViewById(R.id.send).performClick();
        assertEquals(GetGiftDetailsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
