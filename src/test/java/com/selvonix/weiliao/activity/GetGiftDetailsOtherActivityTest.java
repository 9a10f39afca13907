/*
 * Checks another user's gift-detail list from a third user's session. Two users each send her one
 * gift. The viewer then logs in and opens GetGiftDetailsOtherActivity for her. rows pairs each
 * visible row's sender name with the picture the row asks for, through the recording list that
 * HonorMedalOtherActivityTest.pictures() returns.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.selvonix.weiliao.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServerRule;

/** Another user's gift details (明细 of their 收到的礼物): each row names who sent which gift, newest first. */
@RunWith(RobolectricTestRunner.class)
public class GetGiftDetailsOtherActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    /** Each row on screen as "nick:picture", the picture its gift is asked for by. */
    private static List<String> rows(ListView list, List<String> asked) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView nick = list.getChildAt(i).findViewById(R.id.record_prop_item_nickname_tv);
            // Skips rows without a visible name label, such as the list's header and footer.
            if (nick == null || !nick.isShown()) continue;
            // Cleared before each rebind, so the last entry read afterwards is the picture this
            // row asked for.
            asked.clear();
            // Child i sits at adapter position getFirstVisiblePosition() + i, so the rebind uses
            // that position.
            list.getAdapter().getView(list.getFirstVisiblePosition() + i, null, list); // the row bound again, as the list binds it
            l.add(nick.getText() + ":" + asked.get(asked.size() - 1).replaceAll(".*/", ""));
        }
        return l;
    }

    @Test
    public void theirGiftsNameGiverAndGift() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        List<String> asked = HonorMedalOtherActivityTest.pictures();
        String her = stub.server.addUser("13800000196", "pw", "她");
        MissionNewActivityTest.login(stub, "13800000197", "送花人");
        // Each gift comes from a different logged-in sender, so each row's name can be checked
        // against its gift.
        GiftActivityTest.send(her, 0); // 鲜花
        MissionNewActivityTest.login(stub, "13800000198", "送蛋糕人");
        GiftActivityTest.send(her, 1); // 蛋糕
        StubServerRule.idleUntil(() -> false, 1000);

        // A third user views her gifts, so the screen shows someone else's record.
        MissionNewActivityTest.login(stub, "13800000199", "看客");
        Intent intent = new Intent(context, GetGiftDetailsOtherActivity.class).putExtra("look_user_id", her);
        GetGiftDetailsOtherActivity activity = Robolectric.buildActivity(GetGiftDetailsOtherActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.xlv_user_list2);
        assertTrue(StubServerRule.idleUntil(() -> rows(list, asked).size() == 2, 15000));
        // The later cake gift comes first, showing newest-first order.
        assertEquals(List.of("送蛋糕人:2.png", "送花人:1.png"), rows(list, asked));
    }
}
