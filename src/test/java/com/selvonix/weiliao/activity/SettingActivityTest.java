/*
 * Exercises SettingActivity against the stub server and the shared preferences. loggedInMainScreen
 * saves an account and opens MainActivity in its automatic-login mode. It then waits until the
 * server lists the uid online and status reads "1", which is the state the cache and logout tests
 * start from. Dialog-driven steps are completed through the most recent ShadowDialog. Queued
 * downloads are read back from the shadow DownloadManager, whose request count and order
 * accumulate within a test.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.AesCipher;
import com.selvonix.weiliao.utils.SharedPrefs;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import server.StubServerRule;

/** Settings: the switches are stored as "1"/"0", the update check (none published; a published version offered at 检查更新 and at start), the cache is cleared, and logout signs off from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    /**
     * The application context, shared by the preferences, the cache directory and the download
     * service used below.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Logs in the way the app does after start (main screen, saved account) and returns the uid. */
    private String loggedInMainScreen() throws Exception {
        String uid = stub.server.addUser("13900000091", "abc12345", "设置的人");
        SharedPrefs.savePref(context, "username", "13900000091");
        // The password is saved as AesCipher ciphertext, the form the saved account takes in the
        // start-screen tests too.
        SharedPrefs.savePref(context, "pwd", new AesCipher().encrypt("abc12345"));
        SharedPrefs.savePref(context, "status", "0");
        // is_login_susess "2" is the extra StartActivity passes when it finds a saved account, so
        // MainActivity logs in by itself.
        Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class).putExtra("is_login_susess", "2")).setup();
        // Both conditions are needed: the server must see the uid online, and the app must have
        // switched status from "0" to "1".
        assertTrue(StubServerRule.idleUntil(() -> stub.server.online().contains(uid)
                && "1".equals(SharedPrefs.getString(context, "status")), 15000));
        return uid;
    }

    private static void confirmLatestDialog() {
        // Only the most recently shown dialog is touched, so a call must come right after the
        // click that opened the dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void switchesAreStoredAsOneOrZero() {
        // is_danmu is saved as "0" first, so danmu starts unchecked while the other three start
        // checked; the loop asserts exactly that with !"is_danmu".equals(key).
        SharedPrefs.savePref(context, "is_danmu", "0");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        int[] ids = {R.id.tip_name_button, R.id.toggle_danmu, R.id.sound_notify_button, R.id.vibrator_notify_button};
        String[] keys = {"is_tip", "is_danmu", "is_sound", "news_vibrator"};
        for (int i = 0; i < ids.length; i++) {
            ToggleButton t = activity.findViewById(ids[i]);
            boolean was = t.isChecked();
            assertEquals(keys[i], !"is_danmu".equals(keys[i]), was);
            // Each click flips the switch and stores the new state: is_tip starts checked and
            // stores "0"; is_danmu starts unchecked and stores "1".
            t.performClick();
            assertEquals(keys[i], was ? "0" : "1", SharedPrefs.getString(activity, keys[i]));
        }
    }

    @Test
    public void updateCheckAsksTheServer() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.hubaUpdateButton).performClick();
        // Advancing the main looper by 500 ms lets work the click posted with a delay run before
        // the tip is polled.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        // With no version published, the server's answer leads to the tip 已经是最新版了.
        assertTrue(StubServerRule.idleUntil(() -> "已经是最新版了".equals(AccountTestSupport.tipText()), 15000));
    }

    @Test
    public void publishedVersionIsOfferedForDownload() throws Exception {
        // publishVersion returns the apk URL that the download request must use.
        String apk = stub.server.publishVersion("1.1.0", "新增小游戏，修复已知问题");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.hubaUpdateButton).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertTrue(StubServerRule.idleUntil(() -> "新增小游戏，修复已知问题".equals(AccountTestSupport.dialogText()), 15000));
        Dialog update = ShadowDialog.getLatestDialog();
        // The tv_socre view, used as named, shows 新版本 followed by the published version.
        assertEquals("新版本1.1.0", ((TextView) update.findViewById(R.id.tv_socre)).getText().toString());
        // tv_exit on this dialog starts the download; exactly one request is then queued, carrying
        // the apk URL.
        update.findViewById(R.id.tv_exit).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        assertEquals(apk, shadowOf(downloads.getRequest(0)).getUri().toString());

        // the start's own check shows the same dialog
        Robolectric.buildActivity(MainActivity.class).setup();
        // The start's check opens a new dialog with the same notes; comparing against update rules
        // out the dialog already shown.
        assertTrue(StubServerRule.idleUntil(() -> ShadowDialog.getLatestDialog() != update
                && "新增小游戏，修复已知问题".equals(AccountTestSupport.dialogText()), 15000));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit).performClick();
        // The first request is still counted, so the start's download is the second, at index 1.
        assertEquals(apk, shadowOf(downloads.getRequest(1)).getUri().toString());
    }

    @Test
    public void clearCacheEmptiesTheCacheDirectory() throws Exception {
        loggedInMainScreen();
        File cached = new File(context.getCacheDir(), "img-cache.bin");
        try (FileOutputStream o = new FileOutputStream(cached)) {
            o.write(new byte[4096]);
        }
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView size = activity.findViewById(R.id.cacheClearText);
        // The size is shown in KB with two decimals: 4096 bytes / 1024 = 4.00KB.
        assertEquals("4.00KB", size.getText().toString());
        activity.findViewById(R.id.cacheClearButton).performClick();
        confirmLatestDialog();
        assertFalse(cached.exists());
        // After the confirm, the file is gone and the label is refreshed to 0.00KB.
        assertEquals("0.00KB", size.getText().toString());
    }

    @Test
    public void logoutSignsOffAndOpensLogin() throws Exception {
        String uid = loggedInMainScreen();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The logout button is visible while logged in and turns GONE after logging out.
        assertEquals(View.VISIBLE, activity.logoutButton.getVisibility());
        activity.logoutButton.performClick();
        confirmLatestDialog();

        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Both saved credentials read back as empty strings after logout.
        assertEquals("", SharedPrefs.getString(activity, "uid"));
        assertEquals("", SharedPrefs.getString(activity, "pwd"));
        assertEquals(View.GONE, activity.logoutButton.getVisibility());
        // The server drops the uid from its online set asynchronously, so this check polls.
        assertTrue(StubServerRule.idleUntil(() -> !stub.server.online().contains(uid), 15000));
    }
}
