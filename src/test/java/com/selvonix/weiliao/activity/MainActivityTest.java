package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.AesCipher;
import com.selvonix.weiliao.utils.SharedPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServerRule;

/** The main screen logs in with the saved account, and its five tabs switch the pager, the first marked as open at start; a turned screen keeps them. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Test
    public void autoLoginThenTabsSwitchPages() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String uid = stub.server.addUser("13800000003", "main-pw", "小红");
        SharedPrefs.savePref(context, "username", "13800000003");
        SharedPrefs.savePref(context, "pwd", new AesCipher().encrypt("main-pw"));
        Intent intent = new Intent(context, MainActivity.class).putExtra("is_login_susess", "2");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        assertTrue(StubServerRule.idleUntil(() -> uid.equals(SharedPrefs.getString(context, "uid"))
                && stub.server.online().contains(uid), 15000));

        // at start the first tab reads as the open one: its icon and label in colours the others don't have
        assertNotEquals(icon(activity.tabNewsIcon), icon(activity.tabHomeIcon));
        assertEquals(context.getColor(R.color.orange), activity.tabHomeLabel.getCurrentTextColor());
        assertEquals(context.getColor(R.color.lightgray), activity.tabNewsLabel.getCurrentTextColor());

        int[] tabs = {R.id.tab_home_layout, R.id.tab_news_layout, R.id.tab_homepage_layout,
                R.id.tab_game_hub_layout, R.id.tab_profile_layout};
        for (int i = tabs.length - 1; i >= 0; i--) {
            activity.findViewById(tabs[i]).performClick();
            assertEquals(i, activity.currentTab);
        }
    }

    @Test
    public void turnedScreenKeepsItsTabsWorking() throws Exception {
        stub.server.addUser("13800000004", "turn-pw", "小蓝");
        MainActivity activity = LoggedInApp.launch(stub, "13800000004", "turn-pw").recreate().get();
        shadowOf(Looper.getMainLooper()).idle();

        // the fields the screen works through are the tabs it shows
        assertTrue(activity.profileFragment.isAdded() && activity.homepageFragment.getView() != null);
        LoggedInApp.gamesTab(activity);
    }

    private static int icon(ImageView view) {
        return ((GradientDrawable) view.getBackground().getCurrent()).getColor().getDefaultColor();
    }
}
