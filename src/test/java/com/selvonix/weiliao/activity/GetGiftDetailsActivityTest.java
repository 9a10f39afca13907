package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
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

/** The gift detail screen: the received tab names the giver and count, the sent tab the receiver. */
@RunWith(RobolectricTestRunner.class)
public class GetGiftDetailsActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    /** The text of view id in the rows of the list inside page, joined. */
    private static String texts(View page, int listId, int id) {
        // The list is looked up inside the given page, so the two fragments' lists stay apart; a
        // missing list yields an empty string.
        ListView list = (ListView) page.findViewById(listId);
        StringBuilder b = new StringBuilder();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView t = (TextView) list.getChildAt(i).findViewById(id);
            // Rows without the label, such as header or footer rows, are skipped; every text gets
            // a trailing ';', so an empty result means no rows.
            if (t != null) b.append(t.getText()).append(';');
        }
        return b.toString();
    }

    @Test
    public void receivedAndSentGiftsAreListed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String me = stub.server.addUser("13800000186", "pw", "我");
        // The giver is logged in, so the next two sends of item 0 go from them to me.
        String giver = MissionNewActivityTest.login(stub, "13800000187", "送花人");
        GiftActivityTest.send(me, 0);
        GiftActivityTest.send(me, 0);
        SharedPrefs.savePref(context, "uid", me);
        SharedPrefs.savePref(context, "token", stub.server.tokenOf(me));
        GiftActivityTest.send(giver, 1);
        StubServerRule.idleUntil(() -> false, 1000);

        Intent intent = new Intent(context, GetGiftDetailsActivity.class).putExtra("look_user_id", me);
        GetGiftDetailsActivity activity = Robolectric.buildActivity(GetGiftDetailsActivity.class, intent).setup().get();
        // Fragment 0 holds the received tab and fragment 1 the sent tab.
        View received = activity.getSupportFragmentManager().getFragments().get(0).getView();
        View sent = activity.getSupportFragmentManager().getFragments().get(1).getView();
        // Both tabs load separately, so the wait lasts until each has at least one row.
        assertTrue(StubServerRule.idleUntil(() -> texts(received, R.id.fragment_xlv, R.id.record_prop_item_nickname_tv).length() > 0
                && texts(sent, R.id.reward_list, R.id.tv_record_nick_name).length() > 0, 15000));
        assertEquals("送花人;送花人;", texts(received, R.id.fragment_xlv, R.id.record_prop_item_nickname_tv));
        // Each row holds one gift, so two sends give two rows of 1, not one row of 2.
        assertEquals("1;1;", texts(received, R.id.fragment_xlv, R.id.record_prop_item_count_tv));
        assertEquals("送花人;", texts(sent, R.id.reward_list, R.id.tv_record_nick_name));
    }
}
