/*
 * Tests step three of registration. @Before creates the account on the server, saves its uid and
 * auth_key in preferences, and opens RegisterFinish with pwd and mobile extras. takeAvatarPhoto
 * answers the camera request and then the crop request. pickBirthday confirms the date dialog.
 * clickButton finds a dialog button by its text. One test fills in everything and checks the
 * profile on the server before the main screen opens. The other submits repeatedly and checks what
 * each missing part asks for.
 */
package com.selvonix.weiliao.activity;

import static com.selvonix.weiliao.activity.AccountTestSupport.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.SharedPrefs;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServerRule;

/** Registration step 3: avatar (camera + crop), birthday and sex go to the stand-in; done opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterFinishTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    private RegisterFinish activity;
    private String uid;

    @Before
    public void openStepThree() {
        // This saves the same uid and auth_key preferences that step two leaves after signup.
        uid = stub.server.addUser("13900000021", "abc12345", "快乐的小胖子");
        SharedPrefs.savePref(RuntimeEnvironment.getApplication(), "uid", uid);
        SharedPrefs.savePref(RuntimeEnvironment.getApplication(), "auth_key", stub.server.tokenOf(uid));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterFinish.class)
                .putExtra("pwd", "abc12345").putExtra("mobile", "13900000021");
        activity = Robolectric.buildActivity(RegisterFinish.class, intent).setup().get();
    }

    private void takeAvatarPhoto() {
        activity.findViewById(R.id.rc_image_user_avatar).performClick();
        // The popup is read from the activity's avatarPopup field, which is set by the avatar
        // click.
        activity.avatarPopup.getContentView().findViewById(R.id.btn_take_photo).performClick();
        ShadowActivity sa = shadowOf(activity);
        Intent camera = sa.getNextStartedActivityForResult().intent;
        // The camera result carries no data intent. The activity must still go on to ask for a
        // crop, which the next line takes.
        sa.receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = sa.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Bitmap photo = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // The crop reply returns a 300 by 300 red bitmap under the "data" extra.
        sa.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
    }

    private void pickBirthday() {
        activity.findViewById(R.id.rl_register_choose_birth).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's confirm button is found by its text "确定" inside the dialog's decor view.
        clickButton(picker.getWindow().getDecorView(), "确定");
        // Idling the main looper lets the date callback write the birthday text before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * This searches depth first and stops at the first Button whose text matches and whose
     * performClick returns true. A matching button with no click listener returns false, so the
     * search goes on. If nothing matches, it returns false.
     */
    private static boolean clickButton(View v, String text) {
        if (v instanceof Button && text.equals(((Button) v).getText().toString())) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickButton(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private void submit() {
        activity.findViewById(R.id.tv_finish_register).performClick();
    }

    @Test
    public void profileIsSavedThenMainScreenLogsIn() throws Exception {
        takeAvatarPhoto();
        pickBirthday();
        String birthday = ((TextView) activity.findViewById(R.id.tv_register_user_age)).getText().toString();
        // The birthday is shown as year-month-day, with one or two digits for month and day, as in
        // 2000-1-5.
        assertTrue(birthday.matches("\\d{4}-\\d{1,2}-\\d{1,2}"));
        activity.findViewById(R.id.ll_register_id_sex_boy).performClick();
        submit();

        assertTrue(StubServerRule.idleUntil(() -> "注册成功".equals(dialogText()), 15000));
        String portrait = SharedPrefs.getString(activity, "portrait");
        // A portrait URL containing "/files/" shows that the upload stored the file.
        assertTrue(portrait, portrait.contains("/files/"));
        String zone = AccountTestSupport.post("v1/user/look-user-zone", "look_user_id", uid);
        // The public profile must show sex "男" and the uploaded file name. For a URL ending in
        // /files/a.jpg, the substring checked is "/a.jpg".
        assertTrue(zone, zone.contains("\"sex\":\"男\"") && zone.contains(portrait.substring(portrait.lastIndexOf('/'))));

        // Closing the success dialog is what starts MainActivity and finishes this screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("is_login_susess"));
        assertEquals("0", SharedPrefs.getString(activity, "status"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachMissingPartIsAskedFor() throws Exception {
        // The checks run in this order: avatar, birthday, sex, then the agreement. Each submit
        // reports only the first part still missing.
        submit();
        assertEquals("请上传头像", dialogText());
        takeAvatarPhoto();
        submit();
        assertEquals("请选择生日日期", dialogText());
        pickBirthday();
        submit();
        assertEquals("请选择性别", dialogText());
        activity.findViewById(R.id.ll_register_id_sex_girl).performClick();
        // This click leaves the agreement unchecked, as the toast after the next submit shows.
        activity.findViewById(R.id.user_agreement_checkbox).performClick();
        submit();
        assertEquals("请同意软件协议", ShadowToast.getTextOfLatestToast());
        // After a full 300 ms idle, the screen is still open and no portrait was saved, so nothing
        // was sent.
        StubServerRule.idleUntil(() -> false, 300);
        assertFalse(activity.isFinishing());
        // An unsaved key reads as "" from SharedPrefs.getString here, not as null.
        assertEquals("", SharedPrefs.getString(activity, "portrait"));
    }
}
