package com.selvonix.weiliao.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.LoggedInApp;
import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.activity.NetGameActivity;
import com.selvonix.weiliao.activity.NetGameActivityTest;
import com.selvonix.weiliao.games.whoistheundercover.single.CoverMenuActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.SocialState;
import server.StubServerRule;

/** Games tab: the home page lists from v1/game/get-home-page and the user's collected games; the undercover and web games open from it. */
@RunWith(RobolectricTestRunner.class)
public class HomeGameFragmentTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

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
    }

    private static Intent started(Activity from, Class<?> cls) throws InterruptedException {
        Intent[] got = new Intent[1];
        assertTrue(StubServerRule.idleUntil(() -> {
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) if (cls.getName().equals(i.getComponent().getClassName())) got[0] = i;
            return got[0] != null;
        }, 5000));
        return got[0];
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
    }
}
