package com.selvonix.weiliao.fragment;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.utils.AesCipher;
import com.selvonix.weiliao.utils.SharedPrefs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.StubServerRule;

/** Starts the main screen with a saved account (auto-login) and waits for the socket login. */
final class MainTabs {

    private MainTabs() {
    }

    static ActivityController<MainActivity> launch(StubServerRule stub, String mobile, String password) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String uid = stub.server.uidOfMobile(mobile);
        SharedPrefs.savePref(context, "username", mobile);
        SharedPrefs.savePref(context, "pwd", new AesCipher().encrypt(password));
        Intent intent = new Intent(context, MainActivity.class).putExtra("is_login_susess", "2");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        assertTrue("not logged in", StubServerRule.idleUntil(() -> uid.equals(SharedPrefs.getString2(context, "uid"))
                && stub.server.online().contains(uid), 15000));
        return main;
    }

    static MainActivity start(StubServerRule stub, String mobile, String password) throws Exception {
        return launch(stub, mobile, password).get();
    }
}
