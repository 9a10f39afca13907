/*
 * Drives the horoscope screen against the stub server through Robolectric. The @Before step
 * creates a user with a March 8 birthday, publishes one category-3 and one category-2 topic, saves
 * the login prefs and starts the activity, so every test begins with requests already sent. Tests
 * poll with waitFor, which also moves the main looper clock, then check the shown sign, the
 * forecast text, the sign chooser's result round trip and the unread bar. Before each test,
 * StubServerRule gives the server a fresh state.
 */
package com.selvonix.weiliao.activity;

import static com.selvonix.weiliao.activity.AccountTestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.SharedPrefs;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import server.SocialState;
import server.StubServerRule;

/**
 * The horoscope page: the user's own sign and the category-3 topics load, a topic's text shown in its row; another
 * sign is picked on ChooseConstellationActivity. The 发现 tab's 星座 opens it (DiscoverFragmentTest); here it is started directly.
 */
@RunWith(RobolectricTestRunner.class)
public class ConstellationActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    private ConstellationActivity activity;

    @Before
    public void openLoggedIn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The mobile number is reused in unreadBarShowsAfterTheCountArrives, which looks the uid
        // up by it and logs this same account in again.
        String uid = stub.server.addUser("13900000101", "abc12345", "看星座的人");
        String token = stub.server.tokenOf(uid);
        // A birthday of 1995-3-8 falls in Pisces, so the screen is expected to show 双鱼座 as the
        // user's own sign.
        post("v1/user/update-detail", "user_id", uid, "auth_key", token, "birthday", "1995-3-8");
        post("v1/topic/publish", "user_id", uid, "auth_key", token, "category_id", "3", "content", "双鱼座今天好运");
        post("v1/topic/publish", "user_id", uid, "auth_key", token, "category_id", "2", "content", "心情不错");
        SharedPrefs.savePref(context, "uid", uid);
        SharedPrefs.savePref(context, "token", token);
        SharedPrefs.savePref(context, "status", "1");
        // setup() runs create, start and resume, so the screen's requests go out before any test
        // body runs.
        activity = Robolectric.buildActivity(ConstellationActivity.class).setup().get();
    }

    /** Waits for the stand-in's answers; the topic answer is held back 500 ms by the app, so the looper clock is moved on too. */
    private static boolean waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        return StubServerRule.idleUntil(() -> {
            // Each poll moves the looper 100 ms, so the 500 ms hold on the topic answer has passed
            // after about five polls.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return done.getAsBoolean();
        }, 15000);
    }

    private String signShown() {
        TextView t = activity.findViewById(R.id.constellation_name);
        // A missing view yields an empty string, so the wait predicate keeps returning false
        // instead of throwing.
        return t == null ? "" : t.getText().toString();
    }

    @Test
    public void ownSignAndTopicsLoadThenAnotherSignIsPicked() throws Exception {
        ListView topics = activity.findViewById(R.id.topic_listview);
        assertTrue(waitFor(() -> "双鱼座".equals(signShown()) && topics.getAdapter().getCount() == 2));
        assertTrue(activity.luckDescText.getText().toString().startsWith("今日运势"));
        assertEquals("速配星座：巨蟹座", ((TextView) activity.findViewById(R.id.month_number)).getText().toString());
        // Selecting the first row after the headers scrolls the first topic into view; the idle
        // that follows lets the list lay it out before its views are searched.
        topics.setSelection(topics.getHeaderViewsCount());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ArrayList<View> texts = new ArrayList<>();
        topics.findViewsWithText(texts, "双鱼座今天好运", View.FIND_VIEWS_WITH_TEXT);
        // Finding the text is not enough; the matching view must be shown, have a height and lie
        // at least partly on screen.
        assertTrue("the topic's text is not shown", texts.stream().anyMatch(v -> v.isShown() && v.getHeight() > 0 && v.getGlobalVisibleRect(new Rect())));

        activity.findViewById(R.id.constellation_icon).performClick();
        // Tapping the icon must start the chooser for a result; 666 is the request code the screen
        // is expected to use.
        ShadowActivity.IntentForResult choose = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(666, choose.requestCode);
        ChooseConstellationActivity chooser = Robolectric.buildActivity(ChooseConstellationActivity.class, choose.intent).setup().get();
        GridView grid = chooser.findViewById(R.id.constellation_grid);
        // Position 6 in the grid is expected to give 狮子座 once the result comes back.
        grid.performItemClick(null, 6, 6);
        assertEquals(9, shadowOf(chooser).getResultCode());
        assertTrue(chooser.isFinishing());

        // The chooser's result intent is handed back to the horoscope screen, so the sign can
        // change without a real activity stack.
        shadowOf(activity).receiveResult(choose.intent, 9, shadowOf(chooser).getResultIntent());
        assertTrue(waitFor(() -> "狮子座".equals(signShown())));
    }

    @Test
    public void dayTabsShowTheirOwnForecast() throws Exception {
        // Tabs are tapped only after the forecast has loaded, so each click has data to switch to.
        assertTrue(waitFor(() -> "双鱼座".equals(signShown())));
        activity.findViewById(R.id.tomorrow_tab).performClick();
        assertTrue(activity.luckDescText.getText().toString().startsWith("明日运势"));
        activity.findViewById(R.id.week_tab).performClick();
        assertTrue(activity.luckDescText.getText().toString().startsWith("本周运势"));
        activity.findViewById(R.id.today_tab).performClick();
        assertTrue(activity.luckDescText.getText().toString().startsWith("今日运势"));
    }

    @Test
    public void unreadBarShowsAfterTheCountArrives() throws Exception {
        String uid = stub.server.uidOfMobile("13900000101");
        String reader = stub.server.addUser("13900000102", "pw", "读者");
        // The topic is made in category 3 and then praised by a second user, giving the owner one
        // unread notice.
        int topic = SocialState.addTopic(stub.server, uid, 3, "星座话题");
        post("v1/topic/praise", "user_id", reader, "auth_key", stub.server.tokenOf(reader), "topic_id", String.valueOf(topic), "action", "add");
        SharedPrefs.savePref(RuntimeEnvironment.getApplication(), "uid", ""); // logged out, then the main screen logs in
        LoggedInApp.start(stub, "13900000101", "abc12345");
        // Waiting for notread_text in prefs makes sure the count has arrived before a fresh screen
        // is built to read it.
        assertTrue(StubServerRule.idleUntil(() -> !"".equals(SharedPrefs.getString(RuntimeEnvironment.getApplication(), "notread_text")), 15000));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        ConstellationActivity again = Robolectric.buildActivity(ConstellationActivity.class).setup().get();

        // notifyLayout is read by reflection, because the test has no accessor for it.
        android.view.View bar = org.robolectric.util.ReflectionHelpers.getField(again, "notifyLayout");
        assertEquals(android.view.View.VISIBLE, bar.getVisibility());
        assertEquals("1条新消息", ((TextView) bar.findViewById(R.id.notify_text)).getText().toString());
    }

    /** A day tab tapped before the forecast has come does nothing; the forecast then shows as usual. */
    @Test
    public void dayTabTappedBeforeTheForecastComes() throws Exception {
        // create() alone leaves the screen unresumed, so the tab is tapped while the forecast
        // request is still pending.
        ConstellationActivity early = Robolectric.buildActivity(ConstellationActivity.class).create().get();
        early.findViewById(R.id.tomorrow_tab).performClick();
        TextView sign = early.findViewById(R.id.constellation_name);
        assertTrue(waitFor(() -> "双鱼座".equals(sign.getText().toString())));
    }
}
