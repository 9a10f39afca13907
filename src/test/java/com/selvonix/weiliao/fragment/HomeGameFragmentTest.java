package com.selvonix.weiliao.fragment;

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
import android.widget.ListView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.LoggedInApp;
import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.activity.RoomActivity;
import com.selvonix.weiliao.activity.Touch;
import com.selvonix.weiliao.activity.NetGameActivity;
import com.selvonix.weiliao.activity.NetGameActivityTest;
import com.selvonix.weiliao.games.whoistheundercover.single.CoverMenuActivity;
import com.selvonix.weiliao.utils.SharedPrefs;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.SocialState;
import server.SocketPeer;
import server.StubServerRule;

/**
 * Games tab: the home page lists from v1/game/get-home-page and the user's collected games; 更多 beside the PK games, and
 * beside the board games, opens the PK game list; a game's PK quick match (20012) puts the player in another player's waiting room of that game; the
 * undercover and web games open from it; 关闭 closes the PK dialog; the web game's floating menu shares it, to the feed too with
 * 同时分享到游戏圈 on.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeGameFragmentTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    private SocketPeer peer;

    @After
    public void closePeer() throws Exception {
        if (peer != null) peer.close();
    }

    /** The next activity the main screen starts that matches, within 15 s. */
    private static Intent started(MainActivity main, Predicate<Intent> which) throws InterruptedException {
        Intent[] next = new Intent[1];
        assertTrue(StubServerRule.idleUntil(() -> {
            for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) if (which.test(i)) { next[0] = i; return true; }
            return false;
        }, 15000));
        return next[0];
    }

    private static Intent started(MainActivity main, Class<?> screen) throws InterruptedException {
        return started(main, i -> i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName()));
    }

    private static List<String> names(List<? extends com.selvonix.weiliao.model.MyGameName> games) {
        List<String> l = new ArrayList<>();
        for (com.selvonix.weiliao.model.MyGameName g : games) l.add(g.getGame_name());
        return l;
    }

    @Test
    public void homePageAndMyCollectedGamesAreShown() throws Exception {
        String me = stub.server.addUser("13800000231", "pw-a", "阿明");
        SocialState.collect(stub.server, me, 3);
        // the collection is loaded each time the main screen comes back to the front
        HomeGameFragment tab = LoggedInApp.launch(stub, "13800000231", "pw-a").pause().resume().get().homepageFragment;
        assertTrue(StubServerRule.idleUntil(() -> !tab.pkGameList.isEmpty() && !tab.collectList.isEmpty(), 15000));
        assertEquals(List.of("拼图", "扫雷", "2048", "五子棋", "飞鸟", "俄罗斯方块", "点点乐"), names(tab.pkGameList));
        // the built-in games (type "2") open their own single and PK screens
        assertEquals(com.selvonix.weiliao.games.saolei.SaoLeiActivity.class, tab.pkGameList.get(1).getmSingleClass());
        assertEquals(com.selvonix.weiliao.games.saolei.SaoLeiNetActivity.class, tab.pkGameList.get(1).getmClass());
        assertEquals(List.of("五子棋", "飞鸟", "俄罗斯方块"), names(tab.boardGameList));
        assertEquals(8, tab.miniGameList.size());
        assertEquals(List.of("五子棋"), names(tab.collectList));
        assertEquals(View.VISIBLE, tab.collectHeaderLayout.getVisibility());
        assertEquals(1, tab.collectGrid.getAdapter().getCount());
        assertEquals(View.VISIBLE, tab.middleLayout.getVisibility()); // the campaign's middle banner
    }

    @Test
    public void keptHomePageWithAPlainBannerOpens() throws Exception {
        // the home page kept from the last start: its one top banner is a link, with no game_id
        SharedPrefs.savePref(RuntimeEnvironment.getApplication(), "main_page_data",
                "{\"sort\":[],\"map\":{},\"globalMessage\":\"\",\"homePageList\":{\"topAd\":[{\"id\":\"9\",\"title\":\"公告\","
                        + "\"image_url\":\"\",\"type\":\"2\",\"mode\":\"\",\"link_url\":\"http://example.com/\"}],\"webGame\":[],"
                        + "\"pkGame\":[],\"middleAd\":[],\"boardGame\":[],\"miniGame\":{\"gameCategoryList\":[],\"gameList\":[]}}}");
        HomeGameFragment tab = LoggedInApp.start(stub, "13800000238", "pw-a", "阿明").homepageFragment;
        assertEquals(List.of("拼图", "扫雷", "2048", "五子棋", "飞鸟", "俄罗斯方块", "点点乐"), names(tab.pkGameList));
    }

    @Test
    public void morePkGamesOpensThePkGameList() throws Exception {
        MainActivity main = LoggedInApp.start(stub, "13800000232", "pw-a", "阿明");

        main.findViewById(R.id.pk_more_text).performClick();

        Intent list = started(main, i -> "com.selvonix.weiliao.ACTION_NETPKLIST".equals(i.getAction()));
        assertTrue(list.getStringExtra("game_name_pk"), list.getStringExtra("game_name_pk").contains("五子棋"));
        // 更多 beside the board games takes the same path
        main.findViewById(R.id.board_more_text).performClick();
        assertEquals(list.getStringExtra("game_name_pk"), started(main, i -> "com.selvonix.weiliao.ACTION_NETPKLIST".equals(i.getAction())).getStringExtra("game_name_pk"));
    }

    @Test
    public void quickMatchJoinsTheWaitingRoomOfTheGame() throws Exception {
        MainActivity main = LoggedInApp.start(stub, "13800000233", "pw-a", "阿明");
        HomeGameFragment tab = main.homepageFragment;
        assertTrue(StubServerRule.idleUntil(() -> tab.pkGameList.size() > 3, 15000));
        String other = stub.server.addUser("13800000234", "pw-b", "阿亮");
        peer = SocketPeer.login(stub.server, "13800000234", "pw-b");
        peer.send(20012, "uid", other, "user_name", "阿亮", "game_id", "3", "game_name", "五子棋", "game_url", "");
        assertNotNull(peer.await(20012, 15000));

        View pk = tab.pkGameAdapter.getView(3, null, main.findViewById(R.id.pk_game_grid)).findViewById(R.id.oldprice);
        pk.performClick();
        Touch.word(ShadowDialog.getLatestDialog(), "关闭"); // a finger on 关闭 closes the PK dialog
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        pk.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();

        Intent room = started(main, RoomActivity.class);
        assertEquals(other, room.getStringExtra("house_owner_uid"));
        assertEquals("3", room.getStringExtra("game_id"));
        assertNotNull(peer.await(20011, 15000));
        LoggedInApp.onTop(RoomActivity.class);
        RoomActivity screen = Robolectric.buildActivity(RoomActivity.class, room).setup().get();
        assertEquals(2, ((ListView) screen.findViewById(R.id.lv_players)).getAdapter().getCount());
    }

    @Test
    public void undercoverAndWebGameOpen() throws Exception {
        String me = stub.server.addUser("13800000232", "pw-a", "阿明");
        MainActivity main = LoggedInApp.start(stub, "13800000232", "pw-a");
        HomeGameFragment tab = main.homepageFragment;
        assertTrue(StubServerRule.idleUntil(() -> names(tab.miniGameList).contains("谁是卧底") && !tab.webGameList.isEmpty(), 15000));

        // who is the undercover (game_type 4) opens its menu, which reports the play under its id
        tab.miniGameAdapter.getView(names(tab.miniGameList).indexOf("谁是卧底"), null, null).findViewById(R.id.img_icon).performClick();
        Robolectric.buildActivity(CoverMenuActivity.class, started(main, CoverMenuActivity.class)).setup();
        assertTrue(StubServerRule.idleUntil(() -> stub.server.scoresOf(me, 183).equals(List.of(0L)), 15000));

        // a web game (game_type 5) loads its link, a page the stand-in serves, and its play is submitted
        assertEquals("点点乐", tab.webGameList.get(0).getGame_name());
        tab.webGameAdapter.getView(0, null, null).findViewById(R.id.action_sheet_item_rl).performClick();
        Intent intent = started(main, NetGameActivity.class);
        String link = intent.getStringExtra("game_url");
        NetGameActivity game = Robolectric.buildActivity(NetGameActivity.class, intent).setup().get();
        WebView[] web = new WebView[1];
        assertTrue(StubServerRule.idleUntil(() -> (web[0] = NetGameActivityTest.find(game.findViewById(R.id.web_container))) != null
                && shadowOf(web[0]).getLastLoadedUrl().startsWith(link + "&mobile="), 5000));
        try (InputStream page = new URL(link).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("huba.fun1FromAndroid"));
        }
        assertTrue(StubServerRule.idleUntil(() -> stub.server.scoresOf(me, 7).equals(List.of(1L)), 15000));

        // its floating button lies over the page: a finger on it spreads exit, reload and share; shared to QQ with
        // 同时分享到游戏圈 on, the game goes to the app's feed too
        ViewGroup menu = game.findViewById(R.id.ad_suspend_button);
        Touch.view(game, menu.getChildAt(menu.getChildCount() - 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Touch.view(game, menu.getChildAt(2));
        Touch.popupWord(game, "同时分享到游戏圈");
        Touch.popupWord(game, "QQ");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // the grid takes a tap once its press has shown
        assertTrue(StubServerRule.idleUntil(() -> SocialState.topicsOf(stub.server, me).contains("2:微撩，让生活更有趣！"), 15000));
    }
}
