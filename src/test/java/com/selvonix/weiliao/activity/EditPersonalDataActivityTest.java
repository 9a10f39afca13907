/*
 * Registers a user on the stub server, sets profile fields through update-detail, and stores uid,
 * token and status in SharedPrefs so the screen opens as that user. Setup then waits for the
 * nickname to load. The tests check the other loaded fields, save edits and confirm them in both
 * prefs and the server's profile, refuse a blank nickname, and reopen the screen with a token the
 * server rejects.
 */
package com.selvonix.weiliao.activity;

import static com.selvonix.weiliao.activity.AccountTestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.EditText;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.SharedPrefs;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServerRule;

/** Editing one's own profile: it loads from the stand-in, and the title-bar "完成" saves it back; a load the stand-in refuses closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class EditPersonalDataActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    private EditPersonalDataActivity activity;
    private String uid;

    @Before
    public void openScreenLoggedIn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        uid = stub.server.addUser("13900000061", "abc12345", "旧的昵称");
        String token = stub.server.tokenOf(uid);
        // The profile values are set on the server so the screen has non-default values to load
        // and display.
        post("v1/user/update-detail", "user_id", uid, "auth_key", token, "sex", "女", "address", "广东 深圳",
                "birthday", "1995-3-8", "individual_signature", "你好");
        SharedPrefs.savePref(context, "uid", uid);
        SharedPrefs.savePref(context, "token", token);
        SharedPrefs.savePref(context, "status", "1");
        activity = Robolectric.buildActivity(EditPersonalDataActivity.class).setup().get();
        // The nickname serves as the load signal. The assertions in the tests expect the other
        // fields to be filled by the same point.
        assertTrue(StubServerRule.idleUntil(() -> "旧的昵称".equals(activity.nickNameEdit.getText().toString()), 15000));
    }

    @Test
    public void loadedProfileIsShownAndSaved() throws Exception {
        assertEquals("女", activity.sexText.getText().toString());
        assertEquals("广东 深圳", activity.addressText.getText().toString());
        assertEquals("1995-3-8", activity.birthdayText.getText().toString());
        assertEquals("你好", activity.signatureEdit.getText().toString());

        activity.nickNameEdit.setText("新的昵称");
        activity.signatureEdit.setText("今天天气不错");
        activity.findViewById(R.id.send).performClick();
        // The save is asynchronous, so the test waits for the screen to finish before checking the
        // toast and prefs.
        assertTrue(StubServerRule.idleUntil(() -> activity.isFinishing(), 15000));
        assertEquals("修改完成", ShadowToast.getTextOfLatestToast());
        assertEquals("新的昵称", SharedPrefs.getString(activity, "nick_name"));
        assertEquals("今天天气不错", SharedPrefs.getString(activity, "individual_signature")); // as the server kept it
        // Reading the profile back from the server proves the save reached it, not only the local
        // prefs.
        String zone = post("v1/user/look-user-zone", "look_user_id", uid);
        assertTrue(zone, zone.contains("\"nick_name\":\"新的昵称\"") && zone.contains("今天天气不错"));
    }

    @Test
    public void blankNicknameIsNotSent() throws Exception {
        // A nickname of only spaces counts as blank and is refused before any request is sent.
        activity.nickNameEdit.setText("   ");
        activity.findViewById(R.id.send).performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        // Idling for 300 ms gives any stray request time to land before the server's copy is
        // checked for the old nickname.
        StubServerRule.idleUntil(() -> false, 300);
        assertFalse(activity.isFinishing());
        assertTrue(post("v1/user/look-user-zone", "look_user_id", uid).contains("\"nick_name\":\"旧的昵称\""));
    }

    @Test
    public void failedLoadClosesTheScreen() throws Exception {
        // Replacing the token in prefs makes the next screen's load fail on the server.
        SharedPrefs.savePref(activity, "token", "stale");
        EditPersonalDataActivity again = Robolectric.buildActivity(EditPersonalDataActivity.class).setup().get();
        assertTrue(StubServerRule.idleUntil(again::isFinishing, 15000));
        // Once the screen closes, the latest dialog must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("哎呦，小胡巴发现网络不稳定，请再试试！", ShadowToast.getTextOfLatestToast());
    }
}
