/*
 * Follows the stub server's one campaign through each way into it. The first test lets the real
 * draw loop run so the home carousels slide. It taps the top carousel before and after it turns,
 * and the middle carousel after scrolling it into view, checking each started intent. The second
 * test waits for the popup at start, closes one copy and follows 查看活动 on another, loads the page,
 * reads the HTML the server sends, and shares the page to QQ. The third test taps the campaign
 * topic in the feed.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.selvonix.weiliao.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import server.StubServer;
import server.StubServerRule;

/**
 * The stand-in's campaign: the games tab's banners open its web game, its page, and its page in the browser; the popup
 * at start opens the page (关闭 closes it); its topic in the 心情 feed opens the page; the page shares through ShareSDK.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityPageContentActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    /**
     * All three tests expect this one page address, built from the stub server's host and port.
     */
    private static final String PAGE = "http://" + StubServer.HOST + ":" + StubServer.HTTP_PORT + "/campaign/1.html";

    /**
     * Asserts that the intent targets the given screen by comparing component class names.
     */
    private static void opens(Intent intent, Class<?> screen) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /**
     * Advances the main looper's clock, running the tasks that fall due within the given time.
     */
    private static void waitFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the window draws its frames as the clock passes, so the pagers' slides run
    public void bannersOpenTheGameThePageAndTheBrowser() throws Exception {
        ShadowView.setUseRealDrawTraversals(true);
        MainActivity main = LoggedInApp.start(stub, "13800000951", "pw", "看活动");
        ScrollView tab = (ScrollView) LoggedInApp.gamesTab(main);
        waitFor(1000); // the tabs have slid over
        ViewPager top = (ViewPager) main.homepageFragment.getChildFragmentManager().findFragmentById(R.id.top_carousel).getView();
        // The starting item is kept so the wait below can look for exactly the next one.
        int first = top.getCurrentItem();

        // A tap on the first banner must start the web game with id 7 and a URL under /h5/7/.
        Touch.view(main, top);
        Intent game = shadowOf(main).getNextStartedActivity();
        opens(game, NetGameActivity.class);
        assertEquals("7", game.getStringExtra("game_id"));
        assertTrue(game.getStringExtra("game_url").contains("/h5/7/"));

        // the carousel turns to its next banner by itself
        assertTrue(StubServerRule.idleUntil(() -> {
            waitFor(100);
            // Both checks are needed because a smooth-scrolling ViewPager sets its current item
            // when the turn starts, while scrollX reaches width × item only when the slide ends.
            // For a 1080-wide pager turning to item 1, scrollX must reach 1080.
            return top.getCurrentItem() == first + 1 && top.getScrollX() == top.getWidth() * (first + 1);
        }, 15000));
        Touch.view(main, top);
        Intent page = shadowOf(main).getNextStartedActivity();
        opens(page, ActivityPageContentActivity.class);
        assertEquals(PAGE, page.getStringExtra("link"));

        View middle = main.homepageFragment.getChildFragmentManager().findFragmentById(R.id.middle_carousel).getView();
        // The middle carousel sits lower in the scrolling tab, and scrolling to its layout's top
        // brings it under the tap.
        tab.scrollTo(0, main.homepageFragment.middleLayout.getTop());
        Touch.view(main, middle);
        Intent browser = shadowOf(main).getNextStartedActivity();
        // This banner leaves the app, starting a view intent whose data is the page address.
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(PAGE, browser.getDataString());
    }

    @Test
    public void popupOpensThePageWhichShares() throws Exception {
        stub.server.addUser("13800000952", "pw", "看活动");
        MainActivity main = LoggedInApp.launch(stub, "13800000952", "pw").get();
        Intent[] popup = new Intent[1];
        // The popup starts some time after the main screen, so the test waits for any started
        // activity and keeps it.
        assertTrue(StubServerRule.idleUntil(() -> (popup[0] = shadowOf(main).getNextStartedActivity()) != null, 15000));
        opens(popup[0], ActivityPageActivity.class);

        // Two copies are built from the same intent so that the close path and the view path each
        // start fresh.
        ActivityPageActivity closed = Robolectric.buildActivity(ActivityPageActivity.class, popup[0]).setup().get();
        Touch.word(closed, "关闭");
        assertTrue(closed.isFinishing());
        ActivityPageActivity shown = Robolectric.buildActivity(ActivityPageActivity.class, popup[0]).setup().get();
        Touch.word(shown, "查看活动");
        Intent intent = shadowOf(shown).getNextStartedActivity();
        opens(intent, ActivityPageContentActivity.class);
        // Following 查看活动 also finishes the popup, so it does not stay behind the page.
        assertTrue(shown.isFinishing());

        ActivityPageContentActivity page = Robolectric.buildActivity(ActivityPageContentActivity.class, intent).setup().get();
        // Robolectric's WebView shadow records the last URL given to loadUrl, so this checks the
        // address, while the fetch below checks what the server sends.
        assertEquals(PAGE, shadowOf((WebView) page.findViewById(R.id.page_content_webView)).getLastLoadedUrl());
        try (InputStream in = new URL(PAGE).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("点点乐周末赛"));
        }
        Touch.word(page, "分享"); // over the title bar's share picture
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView platforms = share.getContentView().findViewById(R.id.gv_share);
        // The first cell of the share grid is QQ, and getLastShare reads back what was handed to
        // that platform.
        platforms.performItemClick(platforms.getChildAt(0), 0, 0); // QQ
        Platform.ShareParams sent = ShareSDK.getPlatform(page, QQ.NAME).getLastShare();
        assertEquals(PAGE, sent.getUrl());
        assertEquals("微撩点点乐周末赛", sent.getTitle());
    }

    @Test
    public void campaignTopicOpensThePage() throws Exception {
        LoggedInApp.prefs(stub, "13800000953", "pw", "看活动");
        FeelingActivity feed = Robolectric.buildActivity(FeelingActivity.class).setup().get();
        // The feed must hold exactly one row, the campaign topic, before its text is tapped.
        assertTrue(StubServerRule.idleUntil(() -> FeelingActivityTest.rows(feed.listView).getCount() == 1, 15000));

        // Tapping the topic's text must open the page with both its link and its title passed
        // along.
        Touch.word(feed, "周末来玩点点乐，看谁10秒内点得最多！");
        Intent page = shadowOf(feed).getNextStartedActivity();
        opens(page, ActivityPageContentActivity.class);
        assertEquals(PAGE, page.getStringExtra("link"));
        assertEquals("点点乐周末赛", page.getStringExtra("title"));
    }
}
