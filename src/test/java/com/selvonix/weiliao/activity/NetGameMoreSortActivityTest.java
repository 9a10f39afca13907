/*
 * Opens the category pager for category_id "2" and waits for its adapter to be attached. It checks
 * that there are three pages in all: a leading 全部 page plus one per server category. The pager
 * must start on index 2, the page titled 休闲. The 搜索 button must then start the game search screen.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.selvonix.weiliao.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServerRule;

/** The category pager: "全部" plus one tab per server category, opened on the asked category; the search button. */
@RunWith(RobolectricTestRunner.class)
public class NetGameMoreSortActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Test
    public void tabsPerCategoryOpenOnTheAskedOne() throws Exception {
        // category_id is passed as a string extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NetGameMoreSortActivity.class).putExtra("category_id", "2");
        NetGameMoreSortActivity screen = Robolectric.buildActivity(NetGameMoreSortActivity.class, intent).setup().get();

        ViewPager pager = screen.findViewById(R.id.pager);
        // The pager adapter is attached only after the categories arrive from the server.
        assertTrue(StubServerRule.idleUntil(() -> pager.getAdapter() != null, 15000));
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("全部", pager.getAdapter().getPageTitle(0));
        assertEquals("休闲", pager.getAdapter().getPageTitle(2));
        // The current item is the page of the asked category, the 休闲 tab checked above.
        assertEquals(2, pager.getCurrentItem());

        Touch.word(screen, "搜索");
        assertEquals(SearchGameActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
