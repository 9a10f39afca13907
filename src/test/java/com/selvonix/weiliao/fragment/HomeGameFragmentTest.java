package com.selvonix.weiliao.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.selvonix.weiliao.activity.LoggedInApp;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.SocialState;
import server.StubServerRule;

/** Games tab: the home page lists from v1/game/get-home-page and the user's collected games. */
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
        assertEquals(List.of("拼图", "扫雷", "2048", "五子棋", "飞鸟", "俄罗斯方块"), names(tab.pkGameList));
        // the built-in games (type "2") open their own single and PK screens
        assertEquals(com.selvonix.weiliao.games.saolei.SaoLeiActivity.class, tab.pkGameList.get(1).getmSingleClass());
        assertEquals(com.selvonix.weiliao.games.saolei.SaoLeiNetActivity.class, tab.pkGameList.get(1).getmClass());
        assertEquals(List.of("五子棋", "飞鸟", "俄罗斯方块"), names(tab.boardGameList));
        assertEquals(6, tab.miniGameList.size());
        assertEquals(List.of("五子棋"), names(tab.collectList));
        assertEquals(View.VISIBLE, tab.collectHeaderLayout.getVisibility());
        assertEquals(1, tab.collectGrid.getAdapter().getCount());
    }
}
