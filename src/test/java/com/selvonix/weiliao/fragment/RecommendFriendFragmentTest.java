/*
 * Tests RecommendFriendFragment against accounts seeded on the test server. One test checks that
 * another account is listed and that the pull header has no height until a drag. One test drives
 * the sex and age filter and checks the names shown after each confirm. One test pages through 17
 * extra users and checks the list sizes after refresh and load-more. Each assertion compares the
 * nick names in list order.
 */
package com.selvonix.weiliao.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.LoggedInApp;
import com.selvonix.weiliao.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.SocialState;
import server.StubServerRule;

/** Recommended-users tab: the stand-in's other accounts are listed; the sex/age filter narrows the list. */
@RunWith(RobolectricTestRunner.class)
public class RecommendFriendFragmentTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    /**
     * Collects the nick names in friendList order, so a list comparison checks both content and
     * order.
     */
    private static List<String> shown(RecommendFriendFragment tab) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tab.friendList.size(); i++) names.add(tab.friendList.get(i).getNick_name());
        return names;
    }

    @Test
    public void otherAccountIsRecommended() throws Exception {
        stub.server.addUser("13800000201", "pw-a", "阿明");
        stub.server.addUser("13800000202", "pw-b", "阿强");
        MainActivity main = LoggedInApp.start(stub, "13800000201", "pw-a");
        RecommendFriendFragment tab = main.homeFragment;
        assertTrue(StubServerRule.idleUntil(() -> shown(tab).contains("阿强"), 15000));
        // at rest the pull header takes no room; a pull shows it
        ListView list = main.findViewById(R.id.recommend_friend_list);
        // Child 1 is the first data row, and its height shows the list has been laid out before
        // the header's height is read.
        assertTrue(StubServerRule.idleUntil(() -> list.getChildCount() > 1 && list.getChildAt(1).getHeight() > 0, 5000));
        assertEquals(0, list.getChildAt(0).getHeight());
        // A down at y 10 followed by a move to y 100 makes a 90 px downward drag.
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 100, 0));
        assertTrue(StubServerRule.idleUntil(() -> list.getChildAt(0).getHeight() > 0, 5000));
    }

    @Test
    public void sexAndAgeFilterNarrowTheList() throws Exception {
        String me = stub.server.addUser("13800000211", "pw-a", "阿明");
        SocialState.setProfile(stub.server, me, "男", "1990-01-01");
        // Birth dates fall on 1 January of the current year minus 20 and minus 33, so the ages
        // stay 20 and 33 all year.
        SocialState.setProfile(stub.server, stub.server.addUser("13800000212", "pw", "小芳"), "女", (java.time.LocalDate.now().getYear() - 20) + "-01-01");
        SocialState.setProfile(stub.server, stub.server.addUser("13800000213", "pw", "老王"), "男", (java.time.LocalDate.now().getYear() - 33) + "-01-01");
        MainActivity main = LoggedInApp.start(stub, "13800000211", "pw-a");
        RecommendFriendFragment tab = main.homeFragment;
        // nothing picked: the own sex is asked for (the account itself is not recommended)
        StubServerRule.idleUntil(() -> "男".equals(com.selvonix.weiliao.utils.SharedPrefs.getString(main, "sex")), 15000);
        // the filter is closed over a list with room; 筛选 opens it with its options on screen
        View panel = main.findViewById(R.id.over_flow_hidden);
        assertEquals(View.GONE, panel.getVisibility());
        // Waiting for the list to have height makes sure the screen is laid out before the filter
        // opens.
        assertTrue(StubServerRule.idleUntil(() -> main.findViewById(R.id.recommend_friend_list).getHeight() > 0, 5000));
        main.findViewById(R.id.title_text_btn2).performClick();
        assertTrue(StubServerRule.idleUntil(() -> main.findViewById(R.id.filter_age_six).isShown()
                && main.findViewById(R.id.filter_age_six).getHeight() > 0, 5000));
        // Confirming with nothing picked keeps the own sex, 男, so only the male account should
        // remain.
        main.findViewById(R.id.filter_confirm).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertTrue(StubServerRule.idleUntil(() -> shown(tab).equals(List.of("老王")), 15000));

        // Picking female while the age choice is unchanged should leave only the 20-year-old.
        main.findViewById(R.id.filter_sex_female).performClick();
        main.findViewById(R.id.filter_confirm).performClick();
        assertTrue(StubServerRule.idleUntil(() -> shown(tab).equals(List.of("小芳")), 15000));

        main.findViewById(R.id.filter_sex_all).performClick();
        // The label reads 31-36, so the 33-year-old fits once sex is set back to all.
        assertEquals("31-36岁", ((TextView) main.findViewById(R.id.filter_age_five)).getText().toString());
        main.findViewById(R.id.filter_age_five).performClick();
        main.findViewById(R.id.filter_confirm).performClick();
        assertTrue(StubServerRule.idleUntil(() -> shown(tab).equals(List.of("老王")), 15000));

        // Choosing age_three in place of age_five, with sex still all, should leave only the
        // 20-year-old.
        main.findViewById(R.id.filter_age_three).performClick();
        main.findViewById(R.id.filter_confirm).performClick();
        assertTrue(StubServerRule.idleUntil(() -> shown(tab).equals(List.of("小芳")), 15000));
    }

    @Test
    public void pullUpAppendsTheNextPageAndPullDownStartsOver() throws Exception {
        stub.server.addUser("13800000280", "pw-a", "阿明");
        // The mobiles run from 13800000310 to 13800000326, which adds 17 users besides the
        // logged-in one.
        for (int i = 0; i < 17; i++) stub.server.addUser("138000003" + (10 + i), "pw", "用户" + i);
        RecommendFriendFragment tab = LoggedInApp.start(stub, "13800000280", "pw-a").homeFragment;
        // the first load ran before the login (anonymous: the account itself is among them)
        assertTrue(StubServerRule.idleUntil(() -> shown(tab).contains("阿明"), 15000));
        // A refresh after the login loads again as the account, which drops the own entry.
        tab.onRefresh();
        // The first page holds 15 of the 17 other users.
        assertTrue(StubServerRule.idleUntil(() -> tab.friendList.size() == 15 && !shown(tab).contains("阿明"), 15000));
        tab.onLoadMore();
        // Loading more appends the remaining 2, for 17 in all.
        assertTrue(StubServerRule.idleUntil(() -> tab.friendList.size() == 17, 15000));
        assertTrue(shown(tab).containsAll(List.of("用户0", "用户16")));
        tab.onRefresh();
        // A refresh replaces the list with the first page instead of appending to it, so the size
        // goes back to 15.
        assertTrue(StubServerRule.idleUntil(() -> tab.friendList.size() == 15, 15000));
    }
}
