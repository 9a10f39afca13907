/*
 * Loads the help article list from the server and opens its sixth article. It checks that the
 * started intent carries id 6, that the article screen loads the intent's url, and that the server
 * really serves that page. It then checks the already-set panel and the tips dialog it opens,
 * which the yes button closes.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selvonix.weiliao.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StubServerRule;

/** The notification-setup help: the list of articles from the server, and an article with its "already set" panel. */
@RunWith(RobolectricTestRunner.class)
public class NewsRemindListActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Test
    public void listOpensArticleWithSetupPanel() throws Exception {
        NewsRemindListActivity list = Robolectric.buildActivity(NewsRemindListActivity.class).setup().get();
        ListView view = list.findViewById(R.id.news_remind_list);
        // Six articles are expected. The message names the failure if the list never fills within
        // 15000 ms.
        assertTrue("no articles", StubServerRule.idleUntil(() -> view.getAdapter().getCount() == 6, 15000));
        // The FrameLayout gives getView a parent to inflate the row against.
        View row = view.getAdapter().getView(5, null, new FrameLayout(list));
        assertEquals("通用设置", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());

        // Position 5 is the sixth article, whose id extra must be "6".
        view.performItemClick(row, 5, 5);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(NewsRemindActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("6", next.getStringExtra("id"));

        NewsRemindActivity article = Robolectric.buildActivity(NewsRemindActivity.class, next).setup().get();
        // The shadow web view only records the loaded URL, so the page body is fetched separately
        // below.
        assertEquals(next.getStringExtra("url"), shadowOf((WebView) article.findViewById(R.id.web_html_view)).getLastLoadedUrl());
        try (InputStream page = new URL(next.getStringExtra("url")).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<h3>通用设置"));
        }
        assertEquals(View.VISIBLE, article.findViewById(R.id.remind_layout).getVisibility());
        // isShown also requires every ancestor to be visible, which checks more than getVisibility
        // alone.
        assertTrue(article.findViewById(R.id.already_set_layout).isShown());
        article.findViewById(R.id.already_set_layout).performClick();
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());
        assertEquals("我已设置", ((TextView) tips.findViewById(R.id.tips_title_text)).getText().toString());
        tips.findViewById(R.id.tips_dialog_yes).performClick();
        // The yes button must dismiss the dialog.
        assertTrue(!tips.isShowing());
    }
}
