package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.AesCipher;
import com.selvonix.weiliao.utils.SharedPrefs;

import static org.robolectric.Shadows.shadowOf;

import java.util.Collections;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.StubServerRule;

/**
 * Starts the main screen with a saved account, as the app does, and waits until it is logged in on the socket.
 * Shared by the activity, fragment and game tests.
 */
public final class LoggedInApp {

    private LoggedInApp() {
    }

    /** What a device reports as the top of the running task (Robolectric reports no task at all). */
    public static void onTop(Class<?> activity) {
        Context context = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(context, activity);
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /** The prefs a login leaves behind (uid, token, mobile, nick), for screens that only use HTTP. */
    public static String prefs(StubServerRule stub, String mobile, String password, String nick) {
        Context context = RuntimeEnvironment.getApplication();
        String uid = stub.server.addUser(mobile, password, nick);
        SharedPrefs.savePref(context, "uid", uid);
        SharedPrefs.savePref(context, "token", stub.server.tokenOf(uid));
        SharedPrefs.savePref(context, "mobile", mobile);
        SharedPrefs.savePref(context, "nick_name", nick);
        return uid;
    }

    /** Auto-login of an account already on the stand-in: the main screen is on top and its socket client logged in. */
    public static ActivityController<MainActivity> launch(StubServerRule stub, String mobile, String password) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String uid = stub.server.uidOfMobile(mobile);
        SharedPrefs.savePref(context, "username", mobile);
        SharedPrefs.savePref(context, "pwd", new AesCipher().encrypt(password));
        Intent intent = new Intent(context, MainActivity.class).putExtra("is_login_susess", "2");
        onTop(MainActivity.class);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        assertTrue("not logged in", StubServerRule.idleUntil(() -> uid.equals(SharedPrefs.getString(context, "uid"))
                && stub.server.online().contains(uid)
                && "1".equals(SharedPrefs.getString(context, "status"))
                && !"".equals(SharedPrefs.getString(context, "token")), 15000));
        return main;
    }

    /** As {@link #launch}, and the campaign popup the games tab opens at the day's first start is closed, as the user does. */
    public static MainActivity start(StubServerRule stub, String mobile, String password) throws Exception {
        MainActivity main = launch(stub, mobile, password).get();
        GridView pk = main.homepageFragment.getView().findViewById(R.id.pk_game_grid);
        assertTrue("no home page", StubServerRule.idleUntil(() -> pk.getAdapter().getCount() > 0, 15000));
        Intent next = shadowOf(main).peekNextStartedActivity();
        if (next != null && new ComponentName(main, ActivityPageActivity.class).equals(next.getComponent())) shadowOf(main).getNextStartedActivity();
        return main;
    }

    /** Adds the account to the stand-in, then logs it in as {@link #start(StubServerRule, String, String)}. */
    public static MainActivity start(StubServerRule stub, String mobile, String password, String nick) throws Exception {
        stub.server.addUser(mobile, password, nick);
        MainActivity main = start(stub, mobile, password);
        SharedPrefs.savePref(RuntimeEnvironment.getApplication(), "nick_name", nick);
        return main;
    }

    /** Opens the games tab of the main screen and waits until its game lists are shown; returns the tab's view. */
    public static View gamesTab(MainActivity main) throws Exception {
        main.findViewById(R.id.tab_homepage_layout).performClick();
        View tab = main.homepageFragment.getView();
        GridView pk = tab.findViewById(R.id.pk_game_grid);
        assertTrue("no games", StubServerRule.idleUntil(() -> pk.getAdapter().getCount() > 0, 15000));
        return tab;
    }
}
