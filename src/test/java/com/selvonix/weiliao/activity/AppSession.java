package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.selvonix.weiliao.utils.AesCipher;
import com.selvonix.weiliao.utils.SharedPrefs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.StubServerRule;

/** Test helper (t4): the main screen logs the saved account in on the app's socket, as at app start. */
final class AppSession {

    private AppSession() {
    }

    /** Returns the uid once MainActivity's socket client is logged in on the stand-in. */
    static String login(StubServerRule stub, String mobile, String nick) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String uid = stub.server.addUser(mobile, "pw", nick);
        SharedPrefs.savePref(context, "username", mobile);
        SharedPrefs.savePref(context, "pwd", new AesCipher().encrypt("pw"));
        Intent intent = new Intent(context, MainActivity.class).putExtra("is_login_susess", "2");
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        assertTrue(StubServerRule.idleUntil(() -> stub.server.online().contains(uid)
                && "1".equals(SharedPrefs.getString2(context, "status"))
                && !"".equals(SharedPrefs.getString2(context, "token")), 15000));
        SharedPrefs.savePref(context, "nick_name", nick);
        return uid;
    }

    /** The task's top activity as a device reports it (Robolectric's ActivityManager lists no tasks by itself). */
    static void onTop(Class<?> screen) {
        Context context = RuntimeEnvironment.getApplication();
        android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
        task.topActivity = new android.content.ComponentName(context, screen);
        org.robolectric.Shadows.shadowOf((android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(java.util.List.of(task));
    }
}
