/*
 * Runs a web PK game through PkRoomPath, which supplies the room intent, both uids and a second
 * player's socket, pk.b. scoresAreExchanged calls the page's huba bridge, reads what the peer
 * receives as a 20006 message, then sends the peer's own score and watches the player view.
 * closePeer shuts the peer after every test, whether it passed or failed.
 * resultListsAPlayerWithoutAScore feeds GameOverActivity a result whose second player has an empty
 * score.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.selvonix.weiliao.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

import server.StubServerRule;

/** A web PK game (id 6) started from the room: the page's score goes to the other player (20006), and theirs is shown. */
@RunWith(RobolectricTestRunner.class)
public class NetPKGameActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    private PkRoomPath pk;

    @After
    public void closePeer() throws Exception {
        // Both checks cover a test that failed before PkRoomPath.start returned or before it made
        // the peer.
        if (pk != null && pk.b != null) pk.b.close();
    }

    @Test
    public void scoresAreExchanged() throws Exception {
        pk = PkRoomPath.start(stub, "6", "0");
        // The intent PkRoomPath hands back must carry the web PK game action.
        assertEquals("com.selvonix.weiliao.ACTION_NETPKGAME", pk.gameIntent.getAction());
        LoggedInApp.onTop(NetPKGameActivity.class);
        NetPKGameActivity game = Robolectric.buildActivity(NetPKGameActivity.class, pk.gameIntent).setup().get();

        WebView[] web = new WebView[1];
        // Here the web view sits inside the viewpager, so the search starts there.
        assertTrue(StubServerRule.idleUntil(() -> (web[0] = NetGameActivityTest.find(game.findViewById(R.id.viewpager))) != null, 5000));
        Object huba = shadowOf(web[0]).getJavascriptInterface("huba");
        Method report = huba.getClass().getMethod("fun1FromAndroid", String.class);
        report.setAccessible(true);
        report.invoke(huba, "{\"gameScore\":\"35\"}");

        // Waits up to 15000 ms for the next 20006 message at the peer. assertNotNull catches the
        // case where none arrived.
        String heard = pk.b.await(20006, 15000);
        assertNotNull(heard);
        // The message carries the sender's uid, and the page's score as record.
        assertEquals(pk.uidA, new JSONObject(heard).getString("uid"));
        assertEquals("35", new JSONObject(heard).getString("record"));
        // getMyData joins the nick and the score on two lines, so the text must match exactly.
        assertTrue(StubServerRule.idleUntil(() -> game.personView.getMyData().equals("甲\n分数：35"), 15000));

        // After the message code, send takes alternating keys and values.
        pk.b.send(20006, "uid", pk.uidB, "record", "50", "house_owner_uid", pk.uidA, "game_id", "6");
        assertTrue(StubServerRule.idleUntil(() -> game.personView.getOtherData1().equals("乙\n分数：50"), 15000));
    }

    /** The result screen lists both players even when a score is missing (web PK games send record text). */
    @Test
    public void resultListsAPlayerWithoutAScore() throws Exception {
        LoggedInApp.prefs(stub, "13800000611", "pw", "甲");
        // The second player's score is an empty string, the case the result screen must still
        // list.
        String data = "{\"game_record\":{\"user_list\":[{\"uid\":\"u1\",\"nick_name\":\"乙\",\"score\":\"35\"},"
                + "{\"uid\":\"u2\",\"nick_name\":\"丙\",\"score\":\"\"}]}}";
        GameOverActivity over = Robolectric.buildActivity(GameOverActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GameOverActivity.class).putExtra("data", data)).setup().get();
        ListView list = over.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        // The name in the second row proves the player without a score was not dropped.
        assertEquals("丙", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.user_name_textview)).getText().toString());
    }
}
