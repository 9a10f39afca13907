/*
 * Builds the PK list screen from a literal game_list JSON holding one PK game. It taps that row's
 * PK button and confirms the dialog that opens. It then polls for the started activity, because
 * the room opens only after the server's match reply. The room intent must name the logged-in
 * account as owner and carry over game id 3.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.selvonix.weiliao.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StubServerRule;

/** The PK game list: a game's PK button, quick match (20012), and the room it lands in. */
@RunWith(RobolectricTestRunner.class)
public class NetPKListActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Test
    public void quickMatchOpensTheRoom() throws Exception {
        LoggedInApp.start(stub, "13800000911", "pw", "快手");
        String uid = stub.server.uidOfMobile("13800000911");
        // One game, id 3, with is_pk 1, handed over as text in the game_name_pk extra.
        String list = "{\"status\":\"200\",\"data\":{\"game_list\":[{\"game_id\":\"3\",\"category_id\":\"2\",\"game_name\":\"五子棋\","
                + "\"link\":\"\",\"game_type\":\"2\",\"play_count\":\"0\",\"is_pk\":\"1\",\"image\":\"\",\"desc\":\"五子棋\"}]}}";
        Intent intent = new Intent("com.selvonix.weiliao.ACTION_NETPKLIST").putExtra("game_name_pk", list).putExtra("position", 1)
                .setClass(RuntimeEnvironment.getApplication(), NetPKListActivity.class);
        NetPKListActivity screen = Robolectric.buildActivity(NetPKListActivity.class, intent).setup().get();
        ListView games = screen.findViewById(R.id.pk_list_view);
        assertTrue(StubServerRule.idleUntil(() -> games.getAdapter() != null && games.getAdapter().getCount() == 1, 15000));

        // The row is built by asking the adapter directly. Its oldprice view is the button that
        // opens the PK dialog.
        games.getAdapter().getView(0, null, games).findViewById(R.id.oldprice).performClick();
        // getLatestDialog returns the dialog that the click just opened.
        Dialog pk = ShadowDialog.getLatestDialog();
        pk.findViewById(R.id.tv_confirm).performClick();

        Intent[] next = new Intent[1];
        // The room intent is started asynchronously, after the server's match reply, so it is
        // polled rather than read once.
        assertTrue(StubServerRule.idleUntil(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null, 15000));
        assertEquals("com.selvonix.weiliao.ACTION_ROOM", next[0].getAction());
        // The player who asked for the match becomes the room's owner.
        assertEquals(uid, next[0].getStringExtra("house_owner_uid"));
        assertEquals("3", next[0].getStringExtra("game_id"));
    }
}
