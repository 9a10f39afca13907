/*
 * Exercises the web game screen. Each test builds NetGameActivity from an intent carrying the game
 * id, URL, name, type, category and PK flag as strings. find then walks the web_container tree to
 * reach the WebView. The first test calls the page's huba bridge by reflection and watches the
 * server's score list, then drives the floating menu and the ranks panel. The second test checks
 * that back moves through the page history. The third recreates the activity, posts a new score
 * straight to the server, and reopens the ranks panel. find is public and reused by the PK game
 * test.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.AesCipher;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

import server.StubServerRule;

/** A web game opens its link in the web view, and the score the page reports through the "huba" bridge is submitted; its floating menu opens the ranks panel, which 关闭 hides. */
@RunWith(RobolectricTestRunner.class)
public class NetGameActivityTest {

    /**
     * JUnit applies this rule around each test method, and the tests reach its server through
     * stub.server.
     */
    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Test
    public void loadsTheLinkAndSubmitsTheReportedScore() throws Exception {
        // start logs the account in and returns the main screen, which serves as the context for
        // the game intent.
        MainActivity main = LoggedInApp.start(stub, "13800000921", "pw", "网页玩家");
        String uid = stub.server.uidOfMobile("13800000921");
        String url = "http://h5.example/games/3/index.html?from=app";
        Intent intent = new Intent(main, NetGameActivity.class).putExtra("game_id", "3").putExtra("game_url", url)
                .putExtra("game_name", "网页五子棋").putExtra("game_type", "1").putExtra("category_id", "2").putExtra("is_Pk", "0");
        NetGameActivity game = Robolectric.buildActivity(NetGameActivity.class, intent).setup().get();

        // A one-element array, because the lambda below can only capture effectively final locals
        // but must hand back the web view it finds.
        WebView[] web = new WebView[1];
        // Waits until the web view exists and has loaded exactly the given URL, query string
        // included.
        assertTrue(StubServerRule.idleUntil(() -> (web[0] = find(game.findViewById(R.id.web_container))) != null
                && url.equals(shadowOf(web[0]).getLastLoadedUrl()), 5000));
        // The shadow keeps the objects registered through addJavascriptInterface under their
        // names. huba is the name the page calls.
        Object huba = shadowOf(web[0]).getJavascriptInterface("huba");
        assertNotNull(huba);

        // setAccessible lets invoke reach the method even when the bridge's class is not public.
        Method report = huba.getClass().getMethod("fun1FromAndroid", String.class);
        report.setAccessible(true);
        // The page's report as JSON, with the game id 3 and the score 120 both given as strings.
        report.invoke(huba, "{\"gameID\":\"3\",\"gameScore\":\"120\"}");

        // The score list must equal [120] exactly. A duplicate submission or a score filed under
        // another game id would fail this check.
        assertTrue(StubServerRule.idleUntil(() -> stub.server.scoresOf(uid, 3).equals(List.of(120L)), 15000));

        // the floating button lies over the page: a finger on it spreads the menu; its ranks item shows the
        // panel (hidden till then) and folds the menu; 关闭 hides the panel
        ViewGroup menu = game.findViewById(R.id.suspend_button);
        View panel = game.findViewById(R.id.menu_page);
        assertEquals(View.GONE, panel.getVisibility());
        // The last child of the menu group is the button that spreads the menu.
        Touch.view(game, menu.getChildAt(menu.getChildCount() - 1));
        // Advances the main looper by 400 ms so the spread animation ends before the items are
        // touched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // Child 2 of the spread menu is the ranks item.
        View ranks = menu.getChildAt(2);
        Touch.view(game, ranks);
        assertEquals(View.VISIBLE, panel.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // Once the fold animation has run, the item is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, ranks.getVisibility());
        Touch.word(game, "关闭");
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void backStepsBackInThePageBeforeLeavingTheGame() throws Exception {
        MainActivity main = LoggedInApp.start(stub, "13800000922", "pw", "网页玩家二");
        String url = "http://h5.example/games/3/index.html?from=app";
        Intent intent = new Intent(main, NetGameActivity.class).putExtra("game_id", "3").putExtra("game_url", url)
                .putExtra("game_name", "网页五子棋").putExtra("game_type", "1").putExtra("category_id", "2").putExtra("is_Pk", "0");
        NetGameActivity game = Robolectric.buildActivity(NetGameActivity.class, intent).setup().get();
        WebView[] web = new WebView[1];
        assertTrue(StubServerRule.idleUntil(() -> (web[0] = find(game.findViewById(R.id.web_container))) != null
                && url.equals(shadowOf(web[0]).getLastLoadedUrl()), 5000));

        shadowOf(web[0]).pushEntryToHistory(url); // the game has moved on from its first page to the next
        shadowOf(web[0]).pushEntryToHistory("http://h5.example/games/3/level2.html");
        // With two history entries to go back through, back must call goBack exactly once and
        // leave the activity running.
        game.onBackPressed();
        assertEquals(1, shadowOf(web[0]).getGoBackInvocations());
        assertFalse(game.isFinishing());
    }

    @Test
    public void ranksPanelOpenedAgainAfterTheScreenTurnsReloadsTheShownRanks() throws Exception {
        MainActivity main = LoggedInApp.start(stub, "13800000923", "pw", "网页玩家三");
        String uid = stub.server.uidOfMobile("13800000923");
        Intent intent = new Intent(main, NetGameActivity.class).putExtra("game_id", "3").putExtra("game_url", "http://h5.example/games/3/index.html")
                .putExtra("game_name", "网页五子棋").putExtra("game_type", "1").putExtra("category_id", "2").putExtra("is_Pk", "0");
        // Keeps the controller so the same activity can be recreated later in the test.
        ActivityController<NetGameActivity> screen = Robolectric.buildActivity(NetGameActivity.class, intent).setup();
        openRanks(screen.get()); // the pager lays out its three rank pages once the panel shows
        Touch.word(screen.get(), "关闭");
        // recreate rebuilds the activity as a configuration change would. The returned instance
        // replaces the old one for the rest of the test.
        NetGameActivity game = screen.recreate().get();
        openRanks(game);
        Touch.word(game, "关闭");
        // Submits a score of 150 straight to the server API, encrypted with the app's AesCipher,
        // so the ranks change behind the open screen.
        AccountTestSupport.post("v1/game/submit-score", "user_id", uid, "auth_key", stub.server.tokenOf(uid), "game_id", "3",
                "score", new AesCipher().encrypt("150"));
        openRanks(game); // opened again, the panel reloads the ranks it shows

        View panel = game.findViewById(R.id.menu_page);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The top rank name reads this player only after the panel has reloaded and picked up the
        // new score.
        assertTrue(StubServerRule.idleUntil(() -> "网页玩家三".equals(GameDataNewActivityTest.find(panel, R.id.game_detail_top_first_name_text)), 15000));
    }

    /**
     * Spreads the menu from its last child, waits 400 ms for the animation, taps the ranks item at
     * child 2, then waits again for the fold.
     */
    private static void openRanks(NetGameActivity game) {
        ViewGroup menu = game.findViewById(R.id.suspend_button);
        Touch.view(game, menu.getChildAt(menu.getChildCount() - 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Touch.view(game, menu.getChildAt(2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /**
     * Depth-first search that checks the view itself first, then each child in order. It returns
     * the first WebView found, or null when the tree holds none.
     */
    public static WebView find(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = find(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        return null;
    }
}
