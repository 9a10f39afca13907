/*
 * Checks the profile tab of the main screen against the stub server, with a fresh server and a
 * newly registered phone number in each test. The first test logs in, waits for the header to fill
 * in from the server, and then reads every header field. The second test clicks entries through
 * opened() twice: once while logged in, and again after "uid" is removed from the saved
 * preferences.
 */
package com.selvonix.weiliao.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.LoggedInApp;
import com.selvonix.weiliao.activity.LoginActivity;
import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.activity.MissionNewActivity;
import com.selvonix.weiliao.activity.MyVIPActivity;
import com.selvonix.weiliao.activity.SettingActivity;
import com.selvonix.weiliao.utils.SharedPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.SocialState;
import server.StubServerRule;

/** Profile tab: the header shows the account from v1/user/get-detail; its entries open their screens, or login when logged out. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    /**
     * Clicks the view with the given id and returns the class name of the activity that the click
     * started. Robolectric's getNextStartedActivity consumes the intent it returns, so each call
     * sees only its own click. If the click starts nothing, that method returns null and this line
     * throws NullPointerException.
     */
    private static String opened(MainActivity main, int entry) {
        main.findViewById(entry).performClick();
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void headerShowsTheAccount() throws Exception {
        String me = stub.server.addUser("13800000251", "pw-a", "阿明");
        // The birth year is derived from the current year, so the age asserted below stays 22
        // whenever the test runs.
        SocialState.setProfile(stub.server, me, "女", (java.time.LocalDate.now().getYear() - 22) + "-03-04");
        MainActivity main = LoggedInApp.start(stub, "13800000251", "pw-a");
        UserCenterFragment tab = main.profileFragment;
        // the daily sign-in on login gives 5 points and 5 experience
        assertTrue(StubServerRule.idleUntil(() -> "105".equals(tab.coinsText.getText().toString()), 15000));
        assertEquals("阿明", tab.nameText.getText().toString());
        // the header is on screen, not pushed below it by the entries
        int[] at = new int[2];
        tab.coinsText.getLocationInWindow(at);
        // at[1] is the view's top edge in window coordinates; top plus height below the decor
        // height means the bottom edge is inside the window, and height > 0 rules out a collapsed
        // view.
        assertTrue(tab.coinsText.getHeight() > 0 && at[1] + tab.coinsText.getHeight() < main.getWindow().getDecorView().getHeight());
        assertEquals("1", tab.levelText.getText().toString());
        // The 5 experience from the sign-in, shown against 100.
        assertEquals("5/100", tab.experienceText.getText().toString());
        assertEquals("0", tab.diamondText.getText().toString());
        assertEquals("22", tab.ageText.getText().toString());
        assertEquals(View.VISIBLE, tab.sexAgeLayout.getVisibility());
        // A freshly added user has no VIP badge.
        assertEquals(View.GONE, tab.vipText.getVisibility());
    }

    @Test
    public void entriesOpenTheirScreensOrLoginWhenLoggedOut() throws Exception {
        stub.server.addUser("13800000252", "pw-a", "阿明");
        MainActivity main = LoggedInApp.start(stub, "13800000252", "pw-a");
        assertEquals(MyVIPActivity.class.getName(), opened(main, R.id.vip_layout));
        assertEquals(MissionNewActivity.class.getName(), opened(main, R.id.mission_layout));

        // Removing "uid" logs the user out in place. The same activity instance then opens
        // LoginActivity, so the login check is made on each click.
        SharedPrefs.remove(main, "uid");
        assertEquals(LoginActivity.class.getName(), opened(main, R.id.vip_layout));
        assertEquals(LoginActivity.class.getName(), opened(main, R.id.mission_layout));
        assertEquals(LoginActivity.class.getName(), opened(main, R.id.avatar_iv));
        // Settings opens even while logged out.
        assertEquals(SettingActivity.class.getName(), opened(main, R.id.rl_setting));
    }
}
