/*
 * Checks the public gift-announcement list (an XListView) for order, paging and the footer's
 * load-more state. Gifts are sent through GiftActivityTest.send or posted straight to the prop
 * endpoint. rows joins the shown announcement texts. count reads only the data adapter, unwrapping
 * the one the list adds for its header and footer, so header and footer rows never count. The last
 * test feeds a non-200 answer straight into onGiftsLoaded to check that the footer resets.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.widget.XListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServerRule;

/** The gift announcements list who gave whom what, newest first. */
@RunWith(RobolectricTestRunner.class)
public class GiftNoticeActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    /** Texts of the announcement rows shown (the list's header and footer rows excluded). */
    static String rows(ListView list) {
        // Only rows carrying the announcement label add text, and each ends with ';'.
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = (TextView) list.getChildAt(i).findViewById(R.id.tv_gift_notice_content);
            if (t != null) b.append(t.getText()).append(';');
        }
        return b.toString();
    }

    @Test
    public void sentGiftsAreAnnounced() throws Exception {
        String friend = stub.server.addUser("13800000184", "pw", "收礼人");
        MissionNewActivityTest.login(stub, "13800000185", "送礼人");
        GiftActivityTest.send(friend, 0);
        // Flower first, then cake; newest-first order should list the cake first.
        GiftActivityTest.send(friend, 1);
        StubServerRule.idleUntil(() -> false, 1000);

        GiftNoticeActivity activity = Robolectric.buildActivity(GiftNoticeActivity.class).setup().get();
        XListView list = (XListView) activity.findViewById(R.id.lv_gift_notice);
        assertTrue(StubServerRule.idleUntil(() -> !rows(list).isEmpty(), 15000));
        // Each announcement names giver, receiver, gift and a count of 1.
        assertEquals("送礼人送给收礼人蛋糕X1;送礼人送给收礼人鲜花X1;", rows(list));
    }

    private static boolean hasText(android.view.View v, String text) {
        // Searches the whole subtree, so the footer's text is found wherever it sits inside the
        // row.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) if (hasText(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    private static int count(ListView list) {
        // The list wraps its data adapter with header and footer rows; the wrapped adapter counts
        // announcements only.
        return ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    @Test
    public void pagesAppendOnLoadMoreAndRefreshStartsOver() throws Exception {
        String to = stub.server.addUser("13800000204", "pw", "收礼人");
        // Two senders each post six gifts straight to the server, giving 12 announcements.
        for (String mobile : new String[] {"13800000205", "13800000206"}) {
            String from = stub.server.addUser(mobile, "pw", "送礼人");
            for (int i = 0; i < 6; i++)
                AccountTestSupport.post("v1/prop/send", "user_id", from, "auth_key", stub.server.tokenOf(from), "send_user_id", to,
                        "prop_id", "1", "buy_mode", "1", "buy_num", "1");
        }
        GiftNoticeActivity activity = Robolectric.buildActivity(GiftNoticeActivity.class).setup().get();
        XListView list = (XListView) activity.findViewById(R.id.lv_gift_notice);
        // The first load fills exactly one page of 10.
        assertTrue(StubServerRule.idleUntil(() -> count(list) == 10, 15000));
        // Load-more appends the remaining 2, making 12 rather than replacing the page.
        activity.onLoadMore();
        assertTrue(StubServerRule.idleUntil(() -> count(list) == 12, 15000));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // the list stops loading after at least 500 ms
        android.widget.ListAdapter all = list.getAdapter();
        // The last position of the wrapping adapter is the footer, which now says there is no more
        // data.
        assertTrue(hasText(all.getView(all.getCount() - 1, null, list), "没有更多数据"));
        // Refresh starts over from page one, so the count drops back to 10.
        activity.onRefresh();
        assertTrue(StubServerRule.idleUntil(() -> count(list) == 10, 15000));
    }

    @Test
    public void loadMoreStopsWhenTheAnswerIsNot200() throws Exception {
        // No gifts are seeded, so the first load answers with an empty list.
        GiftNoticeActivity activity = Robolectric.buildActivity(GiftNoticeActivity.class).setup().get();
        XListView list = (XListView) activity.findViewById(R.id.lv_gift_notice);
        java.util.ArrayList<android.view.View> footer = new java.util.ArrayList<>();
        // The footer is found by its first text before any load changes it, since the lookup
        // matches text.
        list.findViewsWithText(footer, "查看更多", android.view.View.FIND_VIEWS_WITH_TEXT);
        StubServerRule.idleUntil(() -> false, 1000); // the first, empty load is answered
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // and over
        // The empty first load has set the footer to no more data.
        assertEquals("没有更多数据", ((TextView) footer.get(0)).getText().toString());
        // Clicking the footer starts a load, shown by its loading text.
        footer.get(0).performClick();
        assertEquals("正在加载...", ((TextView) footer.get(0)).getText().toString());
        // the stand-in answers this list with 200 only: its reply is read as a server's 401 would be
        activity.onGiftsLoaded("{\"status\":401,\"info\":\"请重新登录\",\"data\":{}}", "pullup");
        // After a non-200 answer to the pull-up load, the footer returns to its view-more text.
        assertEquals("查看更多", ((TextView) footer.get(0)).getText().toString());
    }
}
